/*
 * Shows queued Receive panels one at a time from a single shared instance. Each panel's sure or
 * close reaches sendSuccess or sendCancel here, which frees the current panel and shows the next.
 * After the last panel, the group removes itself, undoes the page count taken in start and runs
 * the end runnable. Callers must fill the queue through initUI and addReceive before start, as the
 * showGif methods do.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.tools.Util;

public class ReceiveGroup extends UIFill implements NoticeInterface {

    /**
     * Position in receiveArray of the next panel to show.
     */
    private int index;
    private Runnable runnable;
    /**
     * Panel now on screen; null before the first one is shown.
     */
    private Receive receive;
    private Array<Receive> receiveArray = new Array<Receive>(3);
    private static ReceiveGroup receiveGroup;

    /**
     * The end runnable runs after the page count is lowered and the children are cleared, so a
     * sequence that it starts keeps its panels.
     */
    private void end() {
        Util.pageRemove();
        clear();
        setSize(0, 0);
        if (runnable != null) {
            System.err.println("runnable2222");
            runnable.run();
        }
    }

    private void execute() {
        // The previous panel shrinks over 0.02 seconds and is then freed by
        // CustomActions.FreeActor.
        if (receive != null) {
            receive.addAction(Actions.sequence(Actions.scaleTo(0.4f, 0.4f,
                    0.02f), CustomActions.FreeActor()));
        }
        if (index < receiveArray.size) {
            receive = receiveArray.get(index);
            receive.setScale(0.4f);
            // Grows from 0.4 to full size in 0.1 seconds, then to 1.2 in 0.06 seconds.
            receive.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f),
                    CustomActions.scaleTo(1.2f, 1.2f, 0.06f,
                            CustomActions.linear)));

            addActor(receive);
            index++;
        } else {
            // With an empty queue this branch runs on the first call from start, so the end
            // runnable runs at once, before the caller adds the group to a parent.
            remove();
            end();
        }
    }

    public static ReceiveGroup receiveGroup() {
        if (receiveGroup == null) {
            receiveGroup = new ReceiveGroup();
        }
        // Reset on every fetch so an end action set for an earlier sequence does not run for a
        // later one that sets none.
        receiveGroup.runnable = null;
        return receiveGroup;
    }

    public static void showGif(Runnable runnable, Group p, Receive... receives) {
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.setEndRunnable(runnable);
        receiveGroup.addReceive(receives);
        receiveGroup.start();
        p.addActor(receiveGroup);
    }

    public static void showGif(Runnable runnable, Receive... receives) {
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.setEndRunnable(runnable);
        receiveGroup.addReceive(receives);
        receiveGroup.start();
        GameStage.addToLayer(GameLayer.max, receiveGroup);
    }

    public static void showGif(Receive... receives) {
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.addReceive(receives);
        receiveGroup.start();
        GameStage.addToLayer(GameLayer.max, receiveGroup);
    }

    public static void showGifMax(Receive... receives) {
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.addReceive(receives);
        receiveGroup.start();
        GameStage.addToLayer(GameLayer.max, receiveGroup);
    }

    /**
     * Unlike the other entry points, this one adds the group before start; a null group returns
     * before the page count is raised.
     */
    public static void showGifToGroup(Group group_, Receive... aReceive_) {
        if (group_ == null) {
            return;
        }
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.addReceive(aReceive_);
        group_.addActor(receiveGroup);
        receiveGroup.start();
    }

    public void addReceive(Array<Receive> receiveArray_) {
        if (receiveArray_ != null) {
            // Null entries are skipped, and each kept panel gets this group as parent so its
            // buttons advance the queue.
            for (Receive a : receiveArray_) {
                if (a != null) {
                    a.setParentNotice(this);
                    receiveArray.add(a);
                }
            }
        } else {
            Gdx.app.error("GDX", "ReceiveGroup.addReceive() receivers is null");
        }
    }

    public void addReceive(Receive... receives) {
        if (receives != null) {
            for (Receive a : receives) {
                if (a != null) {
                    a.setParentNotice(this);
                    receiveArray.add(a);
                }
            }
        } else {
            Gdx.app.error("GDX", "ReceiveGroup.addReceive() receivers is null");
        }
    }

    @Override
    public void initUI() {
        // Because the instance is shared, clearing first drops panels left over from an earlier
        // sequence.
        receiveArray.clear();
        super.initUI();
    }

    /**
     * Cancel, fail and success all just advance to the next panel.
     */
    @Override
    public void sendCancel() {
        execute();
    }

    @Override
    public void sendFail() {
        execute();
    }

    @Override
    public void sendSuccess() {
        execute();
    }

    public void setEndRunnable(Runnable runnable_) {
        this.runnable = runnable_;
    }

    public void start() {
        // This pageAdd is balanced by the pageRemove in end once the queue runs out.
        index = 0;
        receive = null;
        Util.pageAdd();
        execute();
    }
}
