/*
 * Pooled panel of the reward sequence, created through freeGroup because the constructor is
 * private. sure and close forward success or cancel to the NoticeInterface set as parent, and do
 * nothing when none is set.
 */
package com.selrelio.gameLogic.group;

import com.selrelio.core.message.NoticeInterface;

public class Receive extends FreeGroup {
    private NoticeInterface parentNotice;

    private Receive() {
    }

    public static Receive receive() {
        return freeGroup(Receive.class);
    }

    /**
     * 收到cancel
     */
    public void close() {
        if (parentNotice != null) {
            parentNotice.sendCancel();
        }
    }

    public NoticeInterface getParentNotice() {
        return parentNotice;
    }

    public void sure() {
        if (parentNotice != null) {
            parentNotice.sendSuccess();
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Cleared on reset so a reused panel cannot notify its previous owner.
        parentNotice = null;
    }

    public void setParentNotice(NoticeInterface parentNotice) {
        this.parentNotice = parentNotice;
    }
}
