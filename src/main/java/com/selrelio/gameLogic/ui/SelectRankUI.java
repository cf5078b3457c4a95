/*
 * Shows the chapter-select screen, with one chapter strip for the simple mode and one for the
 * elite mode stacked at the same spot; only the strip for the current mode is visible. The arrow
 * buttons move the visible strip, and each strip reports its new index back through change(),
 * which refreshes the arrows, the reward panel and the chapter title. The mode switch calls
 * clicked(Boolean) to swap strips, and setVisible(true) first moves the remembered chapter for
 * each mode forward before showing. initUI must run before the screen is shown, because pattern,
 * reward and both strips are only created there.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.RankIcon;
import com.selrelio.gameLogic.ui.components.RankReward;
import com.selrelio.gameLogic.ui.components.SlideRank;
import com.selrelio.gameLogic.ui.components.SwitchPattern;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.GuangGao;
import com.selrelio.tools.Tools;

/*
 * 关卡选择
 */

public class SelectRankUI extends UIGroup implements SlideRank.SelectListener, ClickCallListener<Boolean> {
    /**
     * Built lazily by getSelectRankUI and reused afterwards, so the same widgets and the simple
     * flag persist between visits.
     */
    private static SelectRankUI selectRankUI;
    GroupButton db, eb, fb; // 礼包按钮
    private TextureButton leftButton, rightButton; // 条目左右旋转按钮
    private TextureActor titleNum; // 章节名
    private SlideRank simpleRank, eliteRank; // 章节选择条
    private SwitchPattern pattern; // 模式切换
    private MainUI mainUI; // 主菜单
    private boolean simple = true; // 标记是否简单模式
    private RankReward reward;
    /**
     * Single taps only. Hides this screen and brings the main menu back. Until initUI has stored a
     * main menu the tap plays its sound and does nothing else.
     */
    private ClickListener closeListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (getTapCount() <= 1) {
                MS.playBlack();
                if (mainUI != null) {
                    setVisible(false);
                    mainUI.setVisible(true);
                    GifLeft.getGifLeft().setMain(true);
                    mainUI.refresh();
                }
            }
        }
    };

    //得到实例
    public static SelectRankUI getSelectRankUI() {
        return selectRankUI == null ? selectRankUI = new SelectRankUI() : selectRankUI;
    }

    // 向左移动
    private void moveLeft() {
        // Sends the move to whichever strip the simple flag marks as visible. clicked(Boolean)
        // keeps the flag and the visible strip in step.
        if (!simple) {
            eliteRank.goLeft();
        } else {
            simpleRank.goLeft();
        }
    }

    // 向右移动
    private void moveRight() {
        if (!simple) {
            eliteRank.goRight();
        } else {
            simpleRank.goRight();
        }
    }

    @Override
    public void change(boolean simple, int index, int indexLeft, int indexRight) {
        MS.playButton();
        leftButton.setVisible(index != indexLeft);
        rightButton.setVisible(index != indexRight);
        Gdx.app.log("GDX", "SelectRankUI.change()1:" + simple + " index:" + index + " leftIndex:" + indexLeft + " rightIndex:" + indexRight);
        reward.update(index, simple);
        titleNum.setRegion(Tools.getImage(240 + index));
    }

    @Override
    public void clicked(Boolean b) {
        // Stores the mode before swapping strips so later arrow taps reach the strip that is now
        // shown. The shown strip is set back to the chapter saved in SelectInfo for that mode.
        simple = b;
        if (!simple) {
            simpleRank.setVisible(false);
            eliteRank.setVisible(true);
            eliteRank.setIndex(SelectInfo.selectEliteChapter);
        } else {
            eliteRank.setVisible(false);
            simpleRank.setVisible(true);
            simpleRank.setIndex(SelectInfo.selectSimpleChapter);
        }
    }

    public void initUI(MainUI mainUI) {
        this.mainUI = mainUI;
        // Removes any children from an earlier call so the screen can be rebuilt without
        // duplicates. The order of addActor calls below sets the drawing order, with the
        // background at the back.
        clear();
        setSize(848, 480);
        //////////////////////////////////////////////// 背景
        addActor(new TextureActor(Tools.getImage(59)));

        ///////////////////////// 精英版条
        eliteRank = new SlideRank();
        // Both strips share y 60. Visibility alone decides which one the player sees.
        eliteRank.setY(60);
        eliteRank.initUI(false);
        eliteRank.addSelectListener(this);

        addActor(eliteRank);

        /////////////////////////// 简单版条
        simpleRank = new SlideRank();
        simpleRank.setY(60);
        simpleRank.initUI(true);
        simpleRank.addSelectListener(this);

        addActor(simpleRank);

        //////////////////////////////////////////////// 左右按钮
        leftButton = new TextureButton(Tools.getImage(359), false);
        leftButton.setPosition(20f, 190f);

        rightButton = new TextureButton(Tools.getImage(360), false);
        rightButton.setPosition(795f, 190f);

        addActor(leftButton);
        addActor(rightButton);

        /** 注册点击事件 **/
        leftButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    moveRight();
                }
            }
        });
        rightButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    moveLeft();
                }
            }
        });

        // 第几章节
        titleNum = new TextureActor(null);
        // Starts with no image; change() sets it when a strip first reports its index. Making it
        // untouchable lets taps pass through the title.
        titleNum.setPosition(310, 340);
        titleNum.setTouchable(Touchable.disabled);
        addActor(titleNum);

        // 精英版切换
        pattern = new SwitchPattern();
        pattern.setName("SwitchPattern");
        pattern.addSwitchListener(this);
        // The switch starts in the current mode and calls clicked(Boolean) on this screen when
        // toggled.
        pattern.initUI(simple);
        pattern.setPosition(610f, 325f);
        addActor(pattern);

        reward = new RankReward();
        reward.setName("RankReward");
        reward.initUI();
        reward.setPosition(490f, 417f);
        addActor(reward);
        // 关闭按钮
        TextureButton closeButton = new TextureButton(Tools.getImage(236));
        closeButton.setPosition(770f, 75f);

        addActor(closeButton);
        closeButton.addListener(closeListener);
        Gdx.app.log("GDX", "SelectRankUI.initUI()0");
        // 硬支付入口
        if (PopUp.isCMCCSDK()) {
            // 入门礼包
            db = new GroupButton(Tools.getImage(314), 1.1f, 1.0f);
            db.setY(35);
            db.setX(20);
            if (!GMessage.isNosdk()) {
                addActor(db);
            }
            // 精英礼包
            eb = new GroupButton(Tools.getImage(307), 1.1f, 1.0f);
            eb.setY(35);
            eb.setX(130);
            if (!GMessage.isNosdk()) {
                addActor(eb);
            }
            // 战神礼包
            fb = new GroupButton(Tools.getImage(339), 1.1f, 1.0f);
            fb.setY(35);
            fb.setX(240);
            if (!GMessage.isNosdk()) {
                addActor(fb);
            }
            // 入门礼包
            db.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (getTapCount() <= 1) {
                        MS.playButton();
                        ReceiveGroup.showGif(PopUp.RuMenLiBao(null));
                    }
                }
            });
            // 精英礼包
            eb.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (getTapCount() <= 1) {
                        MS.playButton();
                        ReceiveGroup.showGif(PopUp.JingYingLiBao(null));
                    }
                }
            });
            // 战神礼包
            fb.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (getTapCount() <= 1) {
                        MS.playButton();
                        ReceiveGroup.showGif(PopUp.ZhanShenLiBao(null));
                    }
                }
            });
        }
    }

    public void reset() {
        // Clears the particle effects kept by RankIcon.
        RankIcon.clearParticle();
    }

    public void setSimple(boolean simple) {
        // Only stores the mode. The switch and strips pick it up on the next setVisible(true).
        this.simple = simple;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Runs only when the screen is being shown, so the mode switch matches the stored flag
            // before the strip swap below.
            pattern.setSimple(simple);
            //标记SelectIndex
            int selectChapter;
            int selectChapterChild;
            //简单模式
            selectChapter = SelectInfo.getSelectChapter(true);
            selectChapterChild = SelectInfo.getSelectChapterChild(true);
            // Moves the remembered chapter forward by one when progress sits at child 0 of exactly
            // the next chapter. For example, stored 2 with progress at chapter 3, child 0 becomes
            // 3. Chapter 6 is never adopted this way, and a chapter further ahead is ignored.
            if (selectChapter == SelectInfo.selectSimpleChapter + 1 && selectChapter != 6 && selectChapterChild == 0) {
                SelectInfo.selectSimpleChapter = selectChapter;
            }
            //精英模式
            selectChapter = SelectInfo.getSelectChapter(false);
            selectChapterChild = SelectInfo.getSelectChapterChild(false);
            if (selectChapter == SelectInfo.selectEliteChapter + 1 && selectChapter != 6 && selectChapterChild == 0) {
                SelectInfo.selectEliteChapter = selectChapter;
            }
            // Reuses the mode-switch handler to show the right strip at the remembered chapter.
            clicked(simple);
            GifLeft.getGifLeft().setMain(false);
            GifBottom.getGifBottom().setVisible(true);
            Teaching.getTeaching().checkTeach(1, 2);
            Teaching.getTeaching().checkTeach(4, 15);
            // The interstitial is skipped when the player got here through SetUp's back-to-menu
            // button, which sets cameFromSetup.
            if (!SetUp.cameFromSetup && PopUp.isD() && ADInfo.isADSubPayOpen()) {
                GuangGao.inter();
            }
        }
        // Called in both cases, so hiding the screen skips all the setup above.
        super.setVisible(visible);
    }

    @Override
    public void refresh() {
    }
}
