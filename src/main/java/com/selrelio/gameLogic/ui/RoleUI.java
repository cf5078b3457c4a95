/*
 * Builds and runs a shared character-selection screen with three parts: a left area where a list
 * of five items and a rotating head carousel stay in sync, a right panel showing level, power,
 * four stat bars and four skill levels, and a start button. When either selector is clicked, it
 * stores the chosen index in roleId and calls presenter.transform with it. onShowView then takes
 * an AlienData and fills the right panel. Callers set the stage with showGoBattle or hide the
 * button with hideGBattle before initUI, which picks the starting roleId and may switch to a trial
 * alien. The start button runs checkRole, which handles unlocking, ads or gifts before goGame
 * records the stage and loads the game screen.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.RolePresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * Single shared view (see getRoleUI) that implements the role view contract, so the presenter can
 * push data and visibility back into it.
 */
public class RoleUI extends UIGroup implements com.selrelio.gameLogic.ui.mvp.Contract.IRoleView {
    /**
     * right() builds its text actors with whatever font is stored here at that moment, so initUI,
     * which assigns it, has to run before create for the labels to get this font.
     */
    public BitmapFont bitmapFont;
    private RolePresenter presenter = new RolePresenter();
    /**
     * Held statically so the ad cancel callback in checkRole can reset roleId through getRoleUI()
     * instead of through the enclosing instance.
     */
    private static RoleUI roleUI;
    private com.selrelio.gameLogic.button.TextureButton leftButton;
    private com.selrelio.gameLogic.button.TextureButton rightButton;
    private com.selrelio.gameLogic.button.TouchButton goBattle;
    private com.selrelio.gameLogic.ui.components.SlideGrop<AlienItem> slideGrop;
    private com.selrelio.gameLogic.ui.components.SlideRound<RoleHead> slideRound;
    private Group panelRight;
    private com.selrelio.core.exSprite.GNumSprite lvNum;
    private com.selrelio.core.exSprite.GNumSprite fightingNum;
    private com.selrelio.gameLogic.button.TextureActor nameActor;
    /**
     * Index 0..4 shared by the list items, the carousel heads and the columns of the max tables
     * below; unlockRun and onShowView read it at run time.
     */
    private int roleId = 0;
    /**
     * Filled with exactly five items by left(), in id order, so alienItems.get(roleId) is the item
     * for the selected alien.
     */
    private Array<AlienItem> alienItems = new Array<AlienItem>(5);
    /**
     * The four arrays run in parallel: entry i in each belongs to stat type i as mapped in value()
     * (0 hp, 1 attack, 2 defence, 3 crit) and to skill i+1.
     */
    private Array<com.selrelio.core.exSprite.GNumSprite> nums = new Array<com.selrelio.core.exSprite.GNumSprite>(4);
    private Array<com.selrelio.gameLogic.button.SProgressActor> pros = new Array<com.selrelio.gameLogic.button.SProgressActor>(4);
    private Array<com.selrelio.gameLogic.button.TextureActor> skillIcons = new Array<com.selrelio.gameLogic.button.TextureActor>(4);
    private Array<com.selrelio.core.exSprite.GTextActor> skillLvs = new Array<com.selrelio.core.exSprite.GTextActor>(4);
    /**
     * True until hideGBattle; it sets the start button's visibility when other() builds it and
     * gates the trial and teaching steps in initUI. showGoBattle sets it back to true.
     */
    private boolean visible = true;
    /**
     * Set only by showGoBattle; checkRole, initUI and goGame all read these, so showGoBattle must
     * come first for the stage checks and the level file name to be right.
     */
    private int rank, rankType;

    /**
     * Private so every caller goes through getRoleUI and shares one instance.
     */
    private RoleUI() {
    }

    /**
     * Returns a listener that tints the touched actor on press and on release. Color(int) reads
     * RGBA8888, so 0x00ffffff is opaque cyan and 0xff0000ff is opaque red.
     */
    public static InputListener getListener(final Runnable runnable) {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(new Color(0x00ffffff));
                // Returning true claims the touch, which is what makes libGDX deliver the matching
                // touchUp below.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().setColor(new Color(0xff0000ff));
                // Runs on every release, including one that ends outside the actor, because no hit
                // test is done here.
                runnable.run();
            }
        };
    }

    /**
     * Creates the instance on first call and reuses it afterwards; there is no locking around the
     * null check.
     */
    public static RoleUI getRoleUI() {
        if (roleUI == null) {
            roleUI = new RoleUI();
        }
        return roleUI;
    }

    private void checkRole() {
        // Trial case: on rank 2, at trial step 2, while alien 1 is still locked, a receive popup
        // is shown whose runnable starts the game. The return skips all unlock and ad checks
        // below.
        if (rank == 2 && Teaching.getTryOut() == 2 && !GameData.getAlienData(1).isUnlock()) {
            ReceiveGroup group = ReceiveGroup.receiveGroup();
            group.initUI();
            group.addReceive(PopUp.TiYanDiJa(new Runnable() {
                @Override
                public void run() {
                    goGame();
                }
            }));
            group.start();
            GameStage.addToLayer(GameLayer.ui, group);
            return;
        }
        // From here the choice depends on whether the selected alien is already unlocked.
        final AlienData alienData = GameData.getAlienData(roleId);
        if (!alienData.isUnlock()) {
            // A locked alien is handled only when PopUp.isA() is false; otherwise the player just
            // gets the tip image and nothing starts.
            if (!PopUp.isA()) {
                if (AlienItem.isADOpen() && roleId == 1 && !PopUp.isA()) {
                    // Alien 1 with the ad feature on goes through ad type 5. Success unlocks,
                    // saves and marks the list item, but does not start the game, so another press
                    // of the start button starts it. Cancel falls back to alien 0 both in saved
                    // data and in roleId, then starts. Fail leaves the screen as it is.
                    ADMessage.sendAD(5, new ADNoticeInterface() {
                        @Override
                        public void sendSuccess() {
                            GameData.unlockAlien(roleId);
                            GameData.writeData();
                            unlockRun.run();
                        }

                        @Override
                        public void sendCancel() {
                            GameData.setCurrentAlien(0);
                            RoleUI.getRoleUI().roleId = 0;
                            goGame();
                        }

                        @Override
                        public void sendFail() {

                        }
                    });
                } else {
                    // Paying in gold works only for alien 1. With 45000 gold the wealth group
                    // drops it to 15000, then wealth and data are both written before the item is
                    // marked unlocked and the game starts. Any other locked alien, or too little
                    // gold, goes to MainUI.ZhaoHuan with unlockRun as its callback.
                    if (roleId == 1 && GameData.getGold() >= 30000) {
                        GameData.unlockAlien(roleId);
                        WealthGroup.getWealthGroup().addGoldNum(-30000);
                        GameData.writeWealth();
                        GameData.writeData();
                        unlockRun.run();
                        goGame();
                    } else {
                        MainUI.ZhaoHuan(roleId, unlockRun);
                    }
                }
            } else {
                GameAssist.tip(Tools.getImage(508));
            }
        } else {
            // Unlocked alien: the game starts at once unless the game is in its in-game message
            // mode, PopUp.isA() is false and delayTime is zero.
            if (!GMessage.isInGame() || PopUp.isA() || GameData.delayTime != 0) {
                goGame();
            } else {
                if (PopUp.isE() && com.selrelio.gameLogic.ad.ADInfo.isADSubPayOpen()) {
                    // Ad type 6 starts the game on success, cancel and fail alike, so the ad
                    // result never blocks play.
                    ADMessage.sendAD(6, new ADNoticeInterface() {
                        @Override
                        public void sendSuccess() {
                            goGame();
                        }

                        @Override
                        public void sendCancel() {
                            goGame();
                        }

                        @Override
                        public void sendFail() {
                            goGame();
                        }
                    });
                } else {
                    if (!PopUp.isE() && com.selrelio.gameLogic.ad.ADInfo.isADSubRandomPayOpen()) {
                        // A new empty group is put on the UI layer to host the gift display, and
                        // the game starts from its runnable when the gift flow ends.
                        Group group = new Group();
                        GameStage.addToLayer(GameLayer.ui, group);
                        ReceiveGroup.showGif(new Runnable() {
                            @Override
                            public void run() {
                                goGame();
                            }
                        }, group, PopUp.ChoiceGift());
                    } else {
                        goGame();
                    }
                }
            }
        }
    }

    /**
     * Turns rank into a chapter and a child index. A rankType of 1 updates the simple chapter
     * selection; any other value updates the elite one. The level file name uses both indices plus
     * one: chapter 0 with child 2 gives "act_1_3.xml".
     */
    private void goGame() {
        GameLogic.setRank(rank);
        GameLogic.setRankType(rankType);
        int chapter = SelectInfo.rankToChapter(rank);
        if (rankType != 1) {
            SelectInfo.setSelectEliteChapter(chapter);
        } else {
            SelectInfo.setSelectSimpleChapter(chapter);
        }
        GameScreen.act = "act_" + (chapter + 1) + "_" + (SelectInfo.rankToChild(rank) + 1) + ".xml";
        // Free data is written before the screen switch, so the chosen chapter is saved before the
        // loading screen starts.
        GameData.writeFreeData();
        GMain.getGMain().loadToScreen(new GameScreen(), GTransitionFade.init(0), new LoadingGroup());
        Gdx.app.error("GDX", "RoleUI.other().clicked()" + rank + " " + rankType + " " + GameScreen.act);
    }

    /**
     * Builds both selectors and the two arrow buttons, and links the selectors so a click in
     * either one updates the other and the presenter.
     */
    private void left() {
        slideGrop = new SlideGrop<AlienItem>();
        slideGrop.initUI();
        alienItems.clear();
        for (int i = 0; i < 5; i++) {
            AlienItem item = new AlienItem();
            item.initUI(i);
            alienItems.add(item);
        }
        slideGrop.setPosition(16, 70);
        slideGrop.add(alienItems);


        //头像 切换
        Array<RoleHead> heads = new Array<RoleHead>(5);
        for (int i = 0; i < 5; i++) {
            // Head i uses image 330+i and id i, so the carousel order matches the item order and
            // the max table columns.
            TextureRegion headImage = Tools.getImage(330 + i);
            RoleHead head = new RoleHead(headImage);
            head.setId(i);
            heads.add(head);
        }
        slideRound = new com.selrelio.gameLogic.ui.components.SlideRound<RoleHead>(240, 80);
        slideRound.setSize(240, 80);
        slideRound.setPosition(45, 390);
        slideRound.add(heads);
        slideRound.initUI();

        slideRound.setCallListener(new ClickCallListener<RoleHead>() {
            @Override
            public void clicked(RoleHead actor) {
                roleId = actor.getId();
                MS.playButton();
                // The list selection is posted to the next frame instead of being done inside the
                // carousel's click handling; roleId is read when the runnable runs.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        slideGrop.setSelectedIndex(roleId, false);
                    }
                });
                presenter.transform(roleId);
                Gdx.app.log("GDX_LOG", "RoleUI.left() slideRound() {...}.clicked()" + roleId);
            }
        });
        slideGrop.setCallListener(new ClickCallListener<AlienItem>() {
            @Override
            public void clicked(AlienItem actor) {
                // No button sound here, unlike the carousel click. The carousel is moved to the
                // same index so both selectors agree.
                roleId = actor.getId();
                slideRound.setIndex(roleId);
                presenter.transform(roleId);
                Gdx.app.log("GDX_LOG", "RoleUI.left() slideGrop() {...}.clicked()" + roleId);
            }
        });

        leftButton = new com.selrelio.gameLogic.button.TextureButton(Tools.getImage(359), true, 1.1f);
        leftButton.setPosition(0, 250);
        rightButton = new com.selrelio.gameLogic.button.TextureButton(Tools.getImage(360), true, 1.1f);
        rightButton.setPosition(297, 250);

        addActor(slideGrop);
        addActor(slideRound);
        addActor(leftButton);
        addActor(rightButton);

        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getTapCount() > 1 drops fast repeated taps, and clicks are ignored while the
                // carousel reports a click in progress. The left arrow calls goRight and the right
                // arrow calls goLeft.
                if (getTapCount() > 1 || slideRound.isClick()) {
                    return;
                }
                MS.playButton();
                slideGrop.goRight();
            }
        });
        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() > 1 || slideRound.isClick()) {
                    return;
                }
                MS.playButton();
                slideGrop.goLeft();
            }
        });
    }

    private void other() {
        goBattle = new com.selrelio.gameLogic.button.TouchButton(Tools.getImage(328), Tools.getImage(329));
        goBattle.setPosition(580, 390);
        // Visibility is read only once, when the button is built, so hideGBattle has to be called
        // before create to hide it.
        goBattle.setVisible(visible);
        GameAssist.addButtonParticle(goBattle);
        addActor(goBattle);
        goBattle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MS.playButton();
                checkRole();
                MyLog.Log_StackTrace("===dianJiGuanKa===");
            }
        });
    }

    /**
     * Builds the right panel in the order it is drawn, so later actors draw over the nine-patch
     * backgrounds. onShowView later overwrites the level, power, bars, name and skill labels set
     * here.
     */
    private void right() {
        panelRight = new Group();
        panelRight.setSize(500, 340);
        panelRight.setPosition(335, 70);

        NinePatchActor patch = GameAssist.creatNinePatch(500, 340);
        panelRight.addActor(patch);
        // 标签页背景
        com.selrelio.gameLogic.button.TextureActor titleBg = new com.selrelio.gameLogic.button.TextureActor(Tools.getImage(335));
        titleBg.setName("titleBg");
        titleBg.setPosition(21, 15);
        panelRight.addActor(titleBg);

        // 名称
        nameActor = new com.selrelio.gameLogic.button.TextureActor(Tools.getImage(A.getAlienNameResId(roleId)));
        // Centred at y 32 here; onShowView moves the swapped name to y 35.
        nameActor.setPosition(240.5f, 32, Align.center);
        nameActor.setName("name");
        panelRight.addActor(nameActor);

        // 背景
        com.selrelio.gameLogic.button.TextureActor lvAndfBg = new com.selrelio.gameLogic.button.TextureActor(Tools.getImage(315));
        lvAndfBg.setPosition(20, 51);
        lvAndfBg.setName("lvAndfBg");
        panelRight.addActor(lvAndfBg);

        // 等级
        String lv = "44/60";
        String str = "/";
        int interval = -4;
        lvNum = com.selrelio.core.exSprite.GNumSprite.getNumSprite(Tools.getImage(316), lv, str, interval, (byte) 0);
        lvNum.setName("lvNum");
        lvNum.setPosition(127, 65);
        panelRight.addActor(lvNum);

        // 战斗力
        int number = 1234;
        interval = -2;
        fightingNum = com.selrelio.core.exSprite.GNumSprite.getNumSprite(Tools.getImage(317), number, interval, (byte) 0);
        fightingNum.setName("fightingNum");
        fightingNum.setPosition(384, 65);
        panelRight.addActor(fightingNum);

        // 底色图
        NinePatchActor shadowPatch = GameAssist.creatNinePatchSmal(435, 130);
        shadowPatch.setPosition(30, 94);
        shadowPatch.setName("shadowPatch");
        panelRight.addActor(shadowPatch);

        com.selrelio.gameLogic.button.TextureActor leftActor = new com.selrelio.gameLogic.button.TextureActor(Tools.getImage(318));
        leftActor.setPosition(43, 108);
        leftActor.setName("leftActor");
        panelRight.addActor(leftActor);

        // 线
        com.selrelio.gameLogic.button.TextureActor line = new com.selrelio.gameLogic.button.TextureActor(Tools.getImage(288));
        line.setName("line");
        line.setPosition(240, 224, Align.center);
        panelRight.addActor(line);

        // 属性组
        nums.clear();
        pros.clear();
        skillIcons.clear();
        skillLvs.clear();
        // Row i sits 26 units below the previous one: numbers at y 115, 141, 167, 193 and bars 5
        // units lower. The bars start with scale 1, 0.9, 0.8, 0.7 until onShowView sets scales
        // from the tables.
        for (int i = 0; i < 4; i++) {
            AttriEnum attri = AttriEnum.get(i);
            String blank = "%";
            int inter = -3;
            number = 1234;
            com.selrelio.core.exSprite.GNumSprite num = com.selrelio.core.exSprite.GNumSprite.getNumSprite(Tools.getImage(251), number, blank, inter, (byte) 0);
            num.setName(attri.getAttriName() + "num");
            num.setPosition(120, i * 26 + 115);
            nums.add(num);
            panelRight.addActor(num);

            com.selrelio.gameLogic.button.SProgressActor progress = new com.selrelio.gameLogic.button.SProgressActor(Tools.getImage(321), Tools.getImage(320));
            progress.setPosition(160, i * 26 + 110);
            progress.setScaleX(1 - i * .1f);
            progress.setValue(50, 100);
            progress.setName(attri.getAttriName() + "progress");
            pros.add(progress);
            panelRight.addActor(progress);

            com.selrelio.gameLogic.button.TextureActor skillIcon = new com.selrelio.gameLogic.button.TextureActor(Tools.getImage(A.getSkillResId(roleId, i)));
            skillIcon.setName("skillIcon" + i);
            // Skill icons are centred 65 units apart starting at x 68, and each level label sits
            // under its icon at 42 + 66·i.
            skillIcon.setPosition(68 + i * 65, 263, Align.center);
            skillIcons.add(skillIcon);
            panelRight.addActor(skillIcon);

            com.selrelio.core.exSprite.GTextActor textActor1 = new com.selrelio.core.exSprite.GTextActor(bitmapFont);
            textActor1.setColor(Color.WHITE);
            textActor1.setAlignment(Align.center);
            textActor1.setText("1级");
            textActor1.setSize(50, 18);
            textActor1.setName("skill txt " + i);
            textActor1.setPosition(42 + i * 66, 290);
            skillLvs.add(textActor1);
            panelRight.addActor(textActor1);
        }

        TouchButton lv_up = new TouchButton(Tools.getImage(326), Tools.getImage(327));
        lv_up.setName("升级");
        lv_up.setPosition(330, 109);
        panelRight.addActor(lv_up);


        TouchButton upAll = new TouchButton(Tools.getImage(324), Tools.getImage(325));
        upAll.setName("一键升级");
        upAll.setPosition(330, 154);
        // The one-key upgrade button and its cost label are added only when isNosdk() is false.
        // The particle is attached to the button either way.
        if (!GMessage.isNosdk()) {
            panelRight.addActor(upAll);
        }
        GameAssist.addButtonParticle(21, upAll);

        com.selrelio.core.exSprite.GTextActor allMoneyActor = new com.selrelio.core.exSprite.GTextActor(bitmapFont, "(花费10元)", true);
        allMoneyActor.setPosition(353, 200, Align.center);
        allMoneyActor.setColor(Color.WHITE);
        allMoneyActor.setName("提示文字");
        allMoneyActor.setScale(.8f);
        allMoneyActor.setSize(90, 20);
        if (!GMessage.isNosdk()) {
            panelRight.addActor(allMoneyActor);
        }

        TouchButton skill_up = new TouchButton(Tools.getImage(322), Tools.getImage(323));
        skill_up.setName("技能升级");
        skill_up.setPosition(330, 239);
        panelRight.addActor(skill_up);

        // 升级按钮事件
        lv_up.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // 获取点击次数
                if (getTapCount() <= 1) {
                    // 播放按钮声音
                    MS.playButton();
                    presenter.up(roleId);
                }
            }
        });
        // Every upgrade listener acts only when getTapCount() is at most 1, so a quick double tap
        // sends one presenter request, not two.
        upAll.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    presenter.oneKeyUp(roleId);
                }
            }
        });
        skill_up.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    presenter.skillUp(roleId);
                }
            }
        });

        TextureButton allClose = GameAssist.getAllClose();
        allClose.setPosition(440, 15);
        panelRight.addActor(allClose);
        allClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The screen closes first. After that, when PopUp.isD() and the sub-pay ad switch
                // are both true, GuangGao.inter() is called.
                close();
                MyLog.Log("====人物选择界面,关闭按钮====");
                if (PopUp.isD() && com.selrelio.gameLogic.ad.ADInfo.isADSubPayOpen()) {
                    GuangGao.inter();
                }
            }
        });

        addActor(panelRight);
    }

    private void tryAlien() {
        // Switches both the saved current alien and roleId to alien 1 without unlocking it, so the
        // trial stage is played with an alien that is still locked.
        GameData.setCurrentAlien(1);
        roleId = 1;
    }

    /**
     * Maps stat index 0..3 to hp, attack, defence and crit; any other index gives 0.
     */
    private int value(AlienData alienData, int type) {
        int v = 0;
        switch (type) {
            case 0:
                v = alienData.getHp();
                break;
            case 1:
                v = alienData.getAttack();
                break;
            case 2:
                v = alienData.getDefence();
                break;
            case 3:
                v = alienData.getCrit();
                break;
            default:
                break;
        }
        return v;
    }

    @Override
    public void close() {
        // Updates the page counter that create increments, detaches this group from its parent,
        // then runs the base close.
        Util.pageRemove();
        remove();
        super.close();
    }

    @Override
    public void create() {
        // Clearing first means a repeated create rebuilds the screen instead of stacking a second
        // copy of every actor.
        clear();
        Util.pageAdd();

        setSize(848, 480);

        //背景
        addActor(new Image(Tools.getImage(3)));
        // 异星选择界面
        left();
        // 属性等信息
        right();
        // 其它
        other();

        // Opens the list on the current roleId, which initUI set beforehand.
        slideGrop.setSelectedIndex(roleId);
    }

    public void hideGBattle() {
        visible = false;
    }

    public void initUI() {
        // Starts from the alien saved as current, unless the trial logic below replaces it.
        int _roleId = GameData.getCurrentAlienId();
        initUI(_roleId);
    }

    public void initUI(int _roleId) {
        System.err.println("roleId:" + _roleId);
        roleId = _roleId;
        if (visible) {
            AlienData alienData = null;
            // Trial step 1 at rank 2 puts the player on alien 1 if it is locked and always moves
            // to the next step. Step 3 at rank 4 either puts the player on a still-locked alien 1
            // and stays on step 3, or moves on once it is unlocked.
            switch (Teaching.getTryOut()) {
                case 1:
                    alienData = GameData.getAlienData(1);
                    if (rank == 2) {
                        if (!alienData.isUnlock()) {
                            tryAlien();
                        }
                        Teaching.nextTryOut();
                    }
                    break;
                case 3:
                    alienData = GameData.getAlienData(1);
                    if (rank == 4) {
                        if (!alienData.isUnlock()) {
                            tryAlien();
                        } else {
                            Teaching.nextTryOut();
                        }
                    }
            }
        }
        bitmapFont = GameAssist.getBitmapFont1();
        // The font is set before the presenter is attached and initialised with this view, so
        // anything the presenter pushes finds it in place.
        addPresenters(presenter);
        presenter.init(this);

        if (visible) {
            // The teaching checks run only when the start button is shown, meaning on the path
            // that leads into a stage.
            Teaching.getTeaching().checkTeach(1, 3);
            Teaching.getTeaching().checkTeach(4, 16);
        }
    }

    @Override
    public void onShowView(AlienData alienData) {
        // Storing roleId as the current alien here means browsing a new selection also changes the
        // saved choice, not only pressing start.
        GameData.setCurrentAlien(roleId);
        Gdx.app.log("GDX_LOG", "RoleUI.onShowView()..................................");
        lvNum.setNum(alienData.getLevel() + "/60");
        fightingNum.setNum(alienData.getFighting());
        nameActor.setRegion(Tools.getImage(A.getAlienNameResId(roleId)));
        nameActor.setPosition(240.5f, 35, Align.center);
        int[][] max = this.max;
        ObjectMap<Integer, SkillData> skills = alienData.getSkills();
        for (int i = 0; i < 4; i++) {
            int v = value(alienData, i);
            com.selrelio.core.exSprite.GNumSprite num = nums.get(i);
            // Row i is the stat and column roleId is this alien's cap. The bar shows v out of that
            // cap, with its width set relative to the row's top value. For attack with roleId 2
            // that is 3633/4592 ≈ 0.79.
            int max_v = max[i][roleId];
            // The divisor is the row maximum (column 4), so the strongest alien's bar has its base
            // width. For hp, roleId 0 gives 24732/40736 ≈ 0.61.
            float scaleX = max_v * 1f / max[i][4];// 最高属性
            if (i != 3) {
                num.setNum(v);
            } else {
                num.setNum(v + "%");
                // Crit bars are halved after scaling. For roleId 0, 26/32 ≈ 0.81 is drawn at ≈
                // 0.41. The number also gains a "%" suffix.
                scaleX /= 2;
            }
            com.selrelio.gameLogic.button.SProgressActor actor = pros.get(i);
            actor.setScaleX(scaleX);
            actor.setValue(v, max_v);
            skillIcons.get(i).setRegion(Tools.getImage(A.getSkillResId(roleId, i)));
            // Skills are keyed from 1, so label i shows skill i+1 and each alien's skill map needs
            // keys 1 through 4.
            SkillData skillData = skills.get(i + 1);
            skillLvs.get(i).setText(skillData.getLevel() + "级");
        }
    }

    @Override
    protected void refresh() {
        // Sends the current roleId back through the presenter, the same way a selector click does.
        presenter.transform(roleId);
    }

    @Override
    public void show() {
        setVisible(true);
        refresh();
    }

    /**
     * Stores the stage for checkRole, initUI and goGame, and makes the start button visible the
     * next time it is built.
     */
    public void showGoBattle(int rank, int rankType) {
        visible = true;
        this.rank = rank;
        this.rankType = rankType;
    }

    @Override
    public void visible(boolean visible) {
        // Changes only the actor's visibility; the visible field and the start button are not
        // touched.
        setVisible(visible);
    }

    /**
     * Each column is one alien by roleId. The values never drop from left to right, so column 4
     * holds the highest value in each row, which onShowView uses as the divisor.
     */
    private final int[] hpMax = {24732, 27615, 32028, 37088, 40736};
    private final int[] atackMax = {2863, 3182, 3633, 4207, 4592};
    private final int[] defMax = {499, 564, 692, 821, 947};
    private final int[] critMax = {26, 26, 28, 28, 32};
    private final int[][] max = {hpMax, atackMax, defMax, critMax};
    private final String UP = "级";

    /**
     * Carousel entry that carries its alien index. It is a non-static inner class, so it holds a
     * reference to this RoleUI.
     */
    public class RoleHead extends com.selrelio.gameLogic.button.TextureActor {
        /**
         * Stays 0 unless setId is called, which left() does for every head.
         */
        int id;

        public RoleHead() {

        }

        public RoleHead(TextureRegion region) {
            super(region);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Reads roleId when it runs, not when it is created, so it marks the list item of whichever
     * alien is selected when the unlock callback fires.
     */
    private Runnable unlockRun = new Runnable() {
        @Override
        public void run() {
            ((AlienItem) alienItems.get(roleId)).unlock();
            Gdx.app.log("GDX_LOG", "RoleUI.unlockRun.run()" + roleId);
        }
    };
}
