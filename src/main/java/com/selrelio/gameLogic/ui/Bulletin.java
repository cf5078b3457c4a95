/*
 * Shows a single shared bulletin over the whole stage, with two pages in a SlideGrop, two arrow
 * buttons that page between them, and a close button. Closing undoes the page count from init and
 * may pop a gift receive group when GameData, PopUp and GMessage checks all pass. It then removes
 * the bulletin.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class Bulletin extends Group {
    private static Bulletin bulletin;
    private Group panel;


    private Bulletin() {

    }

    /**
     * Wraps the Receive from PopUp.miHappyGift in a ReceiveGroup, initialises and starts it, then
     * puts it on the UI layer above other content.
     */
    public static void MiGiftHappy() {
        Receive receive = PopUp.miHappyGift();
        ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
        receiveGroup.initUI();
        receiveGroup.addReceive(receive);
        receiveGroup.start();
        GameStage.addToLayer(GameLayer.ui, receiveGroup);
    }


    public static Bulletin getBulletin() {
        if (bulletin == null)
            bulletin = new Bulletin();
        return bulletin;
    }

    public void init() {


        // Spans the 848x480 stage; the 652x389 panel is centred inside it at 424,240.
        setSize(848, 480);
        Util.pageAdd();

        float w = 652;
        panel = new Group();
        panel.setSize(w, 389f);
        panel.setPosition(424, 240, Align.center);
        addActor(panel);

        NinePatchActor panelBox1 = GameAssist.creatNinePatch(w, 389f);
        panel.addActor(panelBox1);
        TextureActor title = new TextureActor(Tools.getImage(69));
        title.setPosition(22, 5f);
        panel.addActor(title);


        final SlideGrop slideGrop = new SlideGrop();
        slideGrop.initUI();
        slideGrop.setSize(583, 272);
        slideGrop.setSpacing(0);
        // 653 / 2 is integer division giving 326, the horizontal centre of the 652-wide panel; the
        // close button uses the same x.
        slideGrop.setPosition(653 / 2, 216f - 10, Align.center);
        slideGrop.add(new TextureActor(Tools.getImage(72)));
        slideGrop.add(new TextureActor(Tools.getImage(73)));
        panel.addActor(slideGrop);

        TextureButton left = new TextureButton(Tools.getImage(359), true, 1.1f);
        left.setPosition(0, 160f);
        TextureButton right = new TextureButton(Tools.getImage(360), true, 1.1f);
        right.setPosition(617f, 160f);
        panel.addActor(left);
        panel.addActor(right);

        // The left arrow calls goRight and the right arrow calls goLeft; for both, only the first
        // tap of a multi-tap counts.
        left.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1)
                    return;
                MS.playButton();
                slideGrop.goRight();
            }
        });
        right.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1)
                    return;
                MS.playButton();
                slideGrop.goLeft();
            }
        });


        TouchButton touchButton = new TouchButton(Tools.getImage(70), Tools.getImage(71));
        touchButton.setPosition(653 / 2, 363, Align.center);
        panel.addActor(touchButton);
        touchButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1)
                    return;
                MS.playBlack();
                // Pairs with the pageAdd in init.
                Util.pageRemove();
                // The gift pops only while getMi1Giftget is 0, PopUp.isActivity is true and the
                // GMessage platform check passes; remove runs in every case.
                if (GameData.getMi1Giftget() == 0 && PopUp.isActivity() && GMessage.isMIUI()) {
                    MiGiftHappy();
                }
                remove();
            }
        });
    }


}
