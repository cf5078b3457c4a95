/*
 * Shows a single shared yes/no dialog over a background image. Yes asks GMessage to place a call,
 * and both answers then close the dialog, undoing the page count added in initUI.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class CallPhone extends UIFill {
    private static CallPhone callPhone;

    public static CallPhone getCallPhone() {
        if (callPhone == null)
            callPhone = new CallPhone();
        return callPhone;
    }

    private CallPhone() {

    }

    @Override
    public void initUI() {
        super.initUI();

        Util.pageAdd();


        final TextureActor backActor = new TextureActor(Tools.getImage(309));
        backActor.setPosition(424, 240, Align.center);
        addActor(backActor);


        TextureButton yes = new TextureButton(Tools.getImage(310));
        // Both buttons share the row y 310, at x 285 and 484.
        yes.setPosition(410 - 125, 310);
        addActor(yes);


        TextureButton no = new TextureButton(Tools.getImage(311));
        no.setPosition(610 - 126, 310);
        addActor(no);


        // Only the first tap of a multi-tap counts, so call runs once per tap sequence.
        yes.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1)
                    return;
                GMessage.call();
                close();
            }
        });
        no.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1)
                    return;
                close();
            }
        });
    }


    /**
     * Both buttons close through here, so each pageAdd in initUI is matched by one pageRemove.
     */
    private void close() {
        Util.pageRemove();
        CallPhone.this.remove();
    }


}
