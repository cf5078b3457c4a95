/*
 * Shows a single shared exit confirmation: a framed box with a tip image, a question line and two
 * buttons. Confirming hands straight to GMessage.exit. Cancelling plays a sound, undoes the page
 * count from initUI, runs an optional callback once and removes the panel.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class ExitPanel extends UIFill {
    private static ExitPanel exit;


    public static ExitPanel getExitPanel() {
        if (exit == null)
            exit = new ExitPanel();
        return exit;
    }

    private ExitPanel() {
    }

    public void initUI() {
        super.initUI();

        Util.pageAdd();

        TextureRegion small_back = new TextureRegion(Tools.getImage(485));
        NinePatch not_continueNP = NinePatchActor.creatNinePatch(small_back, 60, 60, 60, 60);
        // The box is 480x260, centred on the 848x480 stage at 424,240.
        NinePatchActor NPA = new NinePatchActor(not_continueNP, 0, 0, 480, 260);
        NPA.setPosition(424, 240, Align.center);
        addActor(NPA);

        FreeActor tips = FreeActor.createTextureActor(Tools.getImage(538));
        tips.setPosition(82+63, 70+25);
        addActor(tips);


        BitmapFont smallfont = GameAssist.getBitmapFont1();
        GTextActor desc = new GTextActor(smallfont);
        desc.setColor(Color.WHITE);
        desc.setSize(360, 20);
        // 1 is the value of Align.center.
        desc.setAlignment(1);
        desc.setPosition(424, 195, Align.center);
        addActor(desc);
        desc.setText("是否确认退出游戏");


        // w and h keep the confirm button's size so the cancel button can be set to match.
        TouchButton sureButton = new TouchButton(Tools.getImage(511), Tools.getImage(512));
        float w = sureButton.getWidth();
        float h = sureButton.getHeight();
        sureButton.setName("sure");
        sureButton.setPosition(467, 270);
        addActor(sureButton);
        // Confirm goes straight to GMessage.exit, with no sound, page count change or removal
        // here.
        sureButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GMessage.exit();
            }
        });
        TouchButton cancleButton = new TouchButton(Tools.getImage(625), Tools.getImage(626));
        cancleButton.setName("cancel");
        cancleButton.setSize(w, h);
        cancleButton.setPosition(244, 270);
        addActor(cancleButton);
        cancleButton.addListener(closeListener);

    }

    /**
     * Only the first tap of a multi-tap counts, pageRemove balances the pageAdd in initUI, and
     * closeRunnable runs once and is then cleared.
     */
    private ClickListener closeListener = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (getTapCount() > 1)
                return;
            MS.playButton();
            Util.pageRemove();
            if (closeRunnable != null) {
                closeRunnable.run();
            }
            closeRunnable = null;
            remove();
        }
    };
    /**
     * Set by callers before the panel closes; closeListener reads it and then clears it.
     */
    private Runnable closeRunnable;

    public void setCloseRunnable(Runnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

}
