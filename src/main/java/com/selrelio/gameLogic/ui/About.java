/*
 * Shows a single shared info panel. initUI draws a framed box with the app name, a
 * channel-dependent notice, contact lines, the version and a confirm button. Closing undoes the
 * page count added in initUI, runs an optional callback once and removes the panel.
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
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class About extends UIFill {
    private static About about;


    public static About getAbout() {
        if (about == null)
            about = new About();
        return about;
    }

    private About() {
    }

    public void initUI() {
        super.initUI();

        Util.pageAdd();

        TextureRegion small_back = new TextureRegion(Tools.getImage(485));
        NinePatch not_continueNP = NinePatchActor.creatNinePatch(small_back, 60, 60, 60, 60);
        // The box is 460x340, centred on the 848x480 stage at 424,240.
        NinePatchActor NPA = new NinePatchActor(not_continueNP, 0, 0, 480 - 20, 340);
        NPA.setPosition(424, 240, Align.center);
        addActor(NPA);


        BitmapFont smallfont = GameAssist.getBitmapFont1();
        // Enables colour markup on the font object returned by getBitmapFont1, and the flag stays
        // set on that object.
        smallfont.getData().markupEnabled = true;
        GTextActor info = new GTextActor(smallfont);
        info.setColor(Color.WHITE);
        info.setSize(480 - 110, 340 - 80);
        info.setPosition(424, 270, Align.center);
        addActor(info);

        StringBuilder s = new StringBuilder();

        s.append("游戏名称:  ").append(GMessage.getAppName()).append("\n");

        // One channel name gets a notice paragraph; every other channel gets three blank lines
        // instead.
        if (GMessage.channalName().equals("ctcc")) {
            s.append("本游戏版权归示例游戏工作室所有,游戏中的问题,图片等内容均为游戏版权所有者的个人态度或立场,炫彩互动(中国电信)对此不承担任何法律责任。").append("\n");
        } else {
            s.append("\n" + "\n" + "\n");
        }

        s.append("客服电话:").append(" 4000000000").append("\n");
        s.append("客服邮箱:").append(" service@mail.example").append("\n");
        s.append("版本：v").append(GMessage.getAppVersionName()).append("\n");

        info.setText(s.toString());
        TouchButton sureButton = new TouchButton(Tools.getImage(511), Tools.getImage(512));
        sureButton.setName("sure");
        sureButton.setPosition(424, 355, Align.center);
        addActor(sureButton);
        sureButton.addListener(closeListener);

    }

    /**
     * Only the first tap of a multi-tap counts. pageRemove pairs with pageAdd in initUI. The
     * callback is cleared after it runs, so reopening the panel does not repeat it unless it is
     * set again.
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
    private Runnable closeRunnable;

    public void setCloseRunnable(Runnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

}
