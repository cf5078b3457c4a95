/*
 * Shows eight face-down cards over a dark mask. The first click flips the chosen card to image
 * 110, then flips the other seven to shuffled faces. Two seconds after the click, a ReceiveGroup
 * reward sequence plays in a child group. When it ends, the runnable field either returns to the
 * game or, when GameSuccess.isLuck is 0, offers buttons whose choice may call allGive before
 * returning. isPressed, choiceID, card and tempcardId carry state between these delayed steps.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Tools;

import java.util.Random;

public class PassRankGroup extends Group {

    /**
     * Set by the first card click and never cleared in this class, so later clicks are ignored.
     */
    private boolean isPressed = false;
    private GShapeSprite shadow;

    /**
     * Replaced in init by a shuffled permutation of 0 to 6, one face for each card not chosen.
     */
    private int[] card = new int[7];
    /**
     * Index into guoguan of the clicked card; otherCardShow skips it.
     */
    private int choiceID;
    Image guoguan001;
    Image[] guoguan;
    TextureActor guoguan002;
    Image qblq;
    Image cha;
    Image gou;

    public PassRankGroup() {
        isPressed = false;
        init();
    }

    /**
     * Fills the array with 0 to leng-1 and then swaps each position with a random one, so the
     * result is always a permutation of those values; leng 0 gives an empty array, and a negative
     * leng throws NegativeArraySizeException.
     */
    public static int[] getSequence(int leng) {
        int[] sequence = new int[leng];
        int temp = 0;
        for (int a = 0; a < leng; a++) {
            sequence[a] = a;
        }
        Random rd = new Random();
        for (int j = 0; j < leng; j++) {
            int i = rd.nextInt(leng);
            temp = sequence[j];
            sequence[j] = sequence[i];
            sequence[i] = temp;
        }

        return sequence;
    }

    /**
     * Adds every reward in one call and then persists with writeData and writeWealth, so the
     * increments are saved together; gold goes up by 1500 in two steps.
     */
    public void allGive() {
        GameData.getExpBook(3).addNumber(1);
        GameData.getExpBook(3).addNumber(2);
        LockUI.getLockUI().addConsumeX(200);
        LockUI.getLockUI().addConsumeX(250);
        WealthGroup.getWealthGroup().addGoldNum(500);
        WealthGroup.getWealthGroup().addGoldNum(1000);
        WealthGroup.getWealthGroup().addDiamondNum(15);
        GameData.writeData();
        GameData.writeWealth();
    }

    public void init() {
        shadow = Luckdraw.createMask(0.8f);
        addActor(shadow);
        shadow.setWidth(800);
        shadow.setHeight(480);
        guoguan001 = new Image(Tools.getImage(100));
        // Centred horizontally on 424 and vertically on 210, 30 pixels above the 240 midline.
        guoguan001.setPosition(424 - guoguan001.getWidth() / 2, 240 - guoguan001.getHeight() / 2 - 30);
        addActor(guoguan001);
        guoguan = new Image[8];

        for (int i = 0; i < guoguan.length; i++) {
            guoguan[i] = new Image(Tools.getImage(101));
            // Four columns 142 apart and two rows 152 apart; for i = 5, in column 1 and row 1, the
            // card centre is x = 142+184+27 = 353 and y = 152+184-30 = 306.
            guoguan[i].setPosition(i % 4 * 142 + 184
                    - guoguan[i].getWidth() / 2 + 27, i / 4 * 152 + 184
                    - guoguan[i].getHeight() / 2 - 30);
            addActor(guoguan[i]);
            // Copied to a final local so each listener and its delayed runnables refer to their
            // own card.
            final int temp = i;
            guoguan[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Every listener shares this flag, so only the first click on any card
                    // proceeds.
                    if (isPressed) {
                        return;
                    }
                    if (!isPressed) {
                        isPressed = true;
                    }
                    choiceID = temp;
                    // Scaling x to 0.1 leaves 10 percent of the width visible from the left edge,
                    // so moving right by 0.45 of the width, half of the lost 90 percent, keeps the
                    // card centred while it narrows.
                    guoguan[temp].addAction(Actions.scaleTo(0.1f, 1, 0.3f));
                    float x1 = guoguan[temp].getX();
                    guoguan[temp].addAction(Actions
                            .moveTo(
                                    x1
                                            + guoguan[temp].getWidth()
                                            * (0.10f + 0.35f), guoguan[temp]
                                            .getY(), 0.3f));
                    // After the 0.3 second narrowing, the face is swapped and the card widens back
                    // while moving left by the same 0.45 width, which reads as a flip.
                    guoguan[temp].addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            float x1 = guoguan[temp].getX();

                            TextureRegionDrawable FightDown = new TextureRegionDrawable(new TextureRegion(Tools.getImage(110)));
                            guoguan[temp].setDrawable(FightDown);


                            guoguan[temp].addAction(Actions.scaleTo(
                                    1, 1, 0.3f));
                            guoguan[temp].addAction(Actions.moveTo(x1
                                    - guoguan[temp].getWidth()
                                    * (0.10f + 0.35f), guoguan[temp].getY(), 0.3f));

                            // The other cards start flipping only after this card has finished,
                            // 0.6 seconds after the click.
                            guoguan[temp].addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    otherCardShow();
                                }
                            })));
                        }
                    })));

                    // Two seconds after the click, once both flips have run, the reward sequence
                    // plays in a new child group, and the runnable field runs 0.2 seconds after
                    // that sequence ends.
                    guoguan[temp].addAction(Actions.delay(2, Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            Group group2 = new Group();
                            addActor(group2);
                            ReceiveGroup.showGif(new Runnable() {
                                @Override
                                public void run() {
                                    addAction(Actions.delay(
                                            0.2f, Actions.run(
                                                    new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            runnable.run();
                                                        }
                                                    })));
                                }
                            }, group2, PopUp.ChoiceGift());
                        }
                    })));
                }
            });
        }

        // Seven values, matching the seven cards other than the chosen one.
        card = getSequence(7);
        qblq = new Image(Tools.getImage(58));
        // (480 - h + h) / 2 is 240, so the image sits at y 420, with its left edge 259 pixels
        // right of where it would be centred on 424.
        qblq.setPosition(424
                - qblq.getWidth()
                / 2 + 200 + 59, (480 - qblq.getHeight() + qblq
                .getHeight()) / 2 + 150 + 30);

        cha = new Image(Tools.getImage(601));
        // Same form as above: y is 240 - 232 = 8, and x is 294 pixels left of where it would be
        // centred on 424.
        cha.setPosition(424
                - cha.getWidth()
                / 2 - 200 - 94, (480 - cha.getHeight() + cha
                .getHeight()) / 2 - 150 - 82);
    }

    /**
     * Next position in card to hand out; otherCardShow resets it and its delayed runnables advance
     * it.
     */
    int tempcardId = 0;

    /**
     * 领奖结束后：isLuck 为 2 时直接返回游戏，为 0 时弹出全部领取界面
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            System.err.println("runnable  GameSuccess.isLuck==" + GameSuccess.isLuck);
            // With isLuck 2, the group and its parent leave the stage at once and the game
            // resumes; with any value other than 0 or 2, nothing happens here and the group stays.
            if (GameSuccess.isLuck == 2) {
                if (getParent() != null) {
                    getParent().remove();
                }
                remove();
                GameSuccess.gotoGame();
            }
            if (GameSuccess.isLuck == 0) {
                // qblq and cha are built in init but added only here, on the isLuck 0 path.
                addActor(qblq);
                qblq.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // The group is removed and isLuck set to 1 before the request is sent, so
                        // a later run of this runnable takes neither branch.
                        remove();
                        GameSuccess.isLuck = 1;
                        // Both branches take the same two callbacks: the first grants the rewards
                        // with allGive and returns to the game, and the second returns to the game
                        // without them.
                        if (PopUp.isCMCCSDK()) {
                            PopUp.sendLoad(PopUp.changeGiftID1, new Runnable() {
                                @Override
                                public void run() {
                                    allGive();
                                    if (getParent() != null) {
                                        getParent().remove();
                                    }
                                    remove();
                                    GameSuccess.gotoGame();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    if (getParent() != null) {
                                        getParent().remove();
                                    }
                                    remove();
                                    GameSuccess.gotoGame();
                                }
                            });
                        } else {
                            PopUp.sendLoad29(new Runnable() {
                                @Override
                                public void run() {
                                    allGive();
                                    if (getParent() != null) {
                                        getParent().remove();
                                    }
                                    remove();
                                    GameSuccess.gotoGame();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    if (getParent() != null) {
                                        getParent().remove();
                                    }
                                    remove();
                                    GameSuccess.gotoGame();
                                }
                            });
                        }
                    }
                });
                addActor(cha);
                // Declining closes the group and its parent and returns to the game without any
                // reward.
                cha.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        if (getParent() != null) {
                            getParent().remove();
                        }
                        remove();
                        GameSuccess.gotoGame();
                    }
                });
                gou = new Image(Tools.getImage(606));
                gou.setPosition(424
                        - gou.getWidth()
                        / 2 + 200 + 98, (480 - gou.getHeight() + gou
                        .getHeight()) / 2 - 150 - 65);
                addActor(gou);
                // gou reuses qblq's first listener, so clicking it takes the same path as clicking
                // qblq.
                gou.addListener(qblq.getListeners().get(0));

                int giftImageId;
                // changeGiftID1 is set here before qblq's listener reads it on click; its values
                // 0, 1 and 2 give images 112, 113 and 114, and any other value gives 0, while
                // without isCMCCSDK image 55 is used.
                if (PopUp.isCMCCSDK()) {
                    PopUp.changeGiftID1 = PopUp.ChoiceGift2();
                    switch (PopUp.changeGiftID1) {
                        case 0:
                            giftImageId = 112;
                            break;
                        case 1:
                            giftImageId = 113;
                            break;
                        case 2:
                            giftImageId = 114;
                            break;
                        default:
                            giftImageId = 0;
                            break;
                    }
                } else {
                    giftImageId = 55;
                }
                TextureActor giftActor = new TextureActor(Tools.getImage(giftImageId));
                giftActor.setPosition(224, 450);
                // getBlur 0 sets alpha to 0.5, 1 tints the gift yellow, 2 sets alpha to 0.2, and
                // other values leave it unchanged.
                switch (GMessage.getBlur()) {
                    case 0:
                        giftActor.addAction(Actions.alpha(0.5f));
                        break;
                    case 1:
                        giftActor.setColor(Color.YELLOW);
                        break;
                    case 2:
                        giftActor.addAction(Actions.alpha(0.2f));
                        break;
                    default:
                        break;
                }
                addActor(giftActor);
            }
        }
    };

    /**
     * Flips every card except choiceID the same way as the chosen one and gives each a face from
     * card, read through tempcardId as the delayed runnables fire; the seven cards use exactly
     * card[0] to card[6].
     */
    public void otherCardShow() {
        tempcardId = 0;
        for (int i = 0; i < guoguan.length; i++) {
            if (i != choiceID) {
                final int temp = i;
                guoguan[i].addAction(Actions.scaleTo(0.10f, 1, 0.3f));
                float x1 = guoguan[i].getX();
                guoguan[i].addAction(Actions
                        .moveTo(
                                x1
                                        + guoguan[i].getWidth()
                                        * (0.10f + 0.35f), guoguan[i]
                                        .getY(), 0.3f));
                guoguan[i].addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        float x1 = guoguan[temp].getX();
                        // The faces are images 103 to 109, since card holds 0 to 6.
                        guoguan[temp].setDrawable(new TextureRegionDrawable(new TextureRegion(Tools.getImage(card[tempcardId] + 103))));
                        guoguan[temp].addAction(Actions.scaleTo(
                                1, 1, 0.3f));
                        guoguan[temp].addAction(Actions.moveTo(x1
                                - guoguan[temp].getWidth()
                                * (0.10f + 0.35f), guoguan[temp].getY(), 0.3f));
                        tempcardId += 1;
                    }
                })));
            }
        }
    }
}
