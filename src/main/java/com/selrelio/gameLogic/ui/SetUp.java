/*
 * Builds the settings panel as an overlay, in one of two layouts chosen by the play flag. In-game
 * it offers continue and back-to-menu; otherwise it offers about and exit. Each pair shares the
 * positions y 244 and y 310, and only one pair is visible. Two sliders change and save the music
 * and sound volumes. initUI calls Util.pageAdd, and every way out of the panel calls
 * Util.pageRemove. The static cameFromSetup flag is read by SelectRankUI to skip its interstitial
 * after leaving a game from here.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class SetUp extends Group {

    /**
     * Set to true when the player leaves a game through the back-to-menu button. No code here
     * resets it.
     */
    public static boolean cameFromSetup = false;

    private Runnable closeRunnable;
    private boolean play;

    /**
     * Shared by the continue button and the corner close button. The runnable runs at most once
     * per setting, because it is cleared afterwards. The game is unpaused only in the in-game
     * layout.
     */
    private ClickListener closeListener = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (getTapCount() <= 1) {
                MyLog.Log_StackTrace("====继续游戏====");

                Util.pageRemove();//SDK，计费点移除
                if (closeRunnable != null) {
                    closeRunnable.run();
                }
                if (play) {
                    MS.playButton();
                    GameLogic.setPause(false);
                }
                closeRunnable = null;
                remove();
            }

        }
    };

    public static void exitGame() {
        // When exitGameShow returns false the app exits at once. Otherwise an ExitPanel is built
        // and put on the top layer, above this panel's layer.
        if (!GMessage.exitGameShow()) {
            GMessage.exit();
            return;
        }
        ExitPanel ui = ExitPanel.getExitPanel();
        ui.initUI();
        GameStage.addToLayer(GameLayer.max, ui);
    }

    public void initUI(boolean play) {
        this.play = play;
        // Removes the widgets from an earlier call so the panel can be rebuilt with a different
        // play flag.
        clear();

        Util.pageAdd();//SDK，计费点添加
        setSize(848, 480);
        TextureActor view = new TextureActor(Tools.getImage(2));
        // The full-screen image at 70% opacity dims whatever lies behind the panel.
        view.getColor().a = 0.7f;
        addActor(view);
        // Nine-patch with 60-unit borders, so the frame can stretch to 274 by 330 without
        // distorting its corners.
        NinePatch np = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(485)), 60, 60, 60, 60);
        addActor(new NinePatchActor(np, 294, 70, 274, 330));
        view = new TextureActor(Tools.getImage((this.play ? 336 : 337)));
        view.setPosition(285, 86);
        addActor(view);
        // 游戏音效
        view = new TextureActor(Tools.getImage(491));
        view.setPosition(324, 144);
        addActor(view);

        SlideProgress sp, sp1;
        sp = new SlideProgress(Tools.getImage(500), Tools.getImage(492), Tools.getImage(493));
        sp1 = new SlideProgress(Tools.getImage(500), Tools.getImage(492), Tools.getImage(493));
        sp1.setPosition(400, 156);
        sp.setPosition(400, 198);
        // Both sliders cover 0 to 1 in steps of 0.01 and start from the current GSound volumes.
        // sp1 at y 156 controls music and sp at y 198 controls sound.
        sp1.setMax(0, 1, 0.01f);
        sp1.setValue(GSound.getMusicVolume());
        sp.setMax(0, 1, 0.01f);
        sp.setValue(GSound.getSoundVolume());
        addActor(sp1);
        addActor(sp);
        sp1.setListener(new SlideProgress.SlideListener() {

            @Override
            public void change(float value) {
                // Each slider change applies the volume, plays a click at that volume and saves it
                // at once.
                GSound.setMusicVolume(value);
                MS.playButton();
                GameData.writeMSData();
            }
        });
        sp.setListener(new SlideProgress.SlideListener() {

            @Override
            public void change(float value) {
                GSound.setSoundVolume(value);
                MS.playButton();
                GameData.writeMSData();
            }
        });
        TouchButton btn = new TouchButton(Tools.getImage(496), Tools.getImage(497));
        btn.setPosition(376, 244);
        btn.setVisible(this.play);
        addActor(btn);

        btn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The log line runs before the tap check, so it is also written on multi-taps.
                MyLog.Log_StackTrace("====暂停退出游戏====");
                if (getTapCount() <= 1) {
                    if (ADInfo.isADSubPayOpen()) {
                        GMessage.clearBanner();
                        GMessage.setGDT(0);
                    }
                    cameFromSetup = true;
                    MS.playButton();

                    Util.pageRemove();//SDK，计费点移除
                    // Unpauses before the screen switch so game logic is not left paused.
                    // setMain(1) is called before the new MainScreen is created.
                    GameLogic.setPause(false);
                    MainScreen.setMain(1);
                    GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
                    return;
                }
            }
        });
        btn = new TouchButton(Tools.getImage(494), Tools.getImage(495));
        btn.setPosition(376, 310);
        btn.addListener(closeListener);

        btn.setVisible(this.play);
        addActor(btn);

        btn = new TouchButton(Tools.getImage(498), Tools.getImage(499));
        btn.setPosition(376, 244);
        btn.setVisible(!this.play);
        addActor(btn);
        btn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    // Removes this panel first so that About, on the ui layer, replaces it.
                    remove();
                    Util.pageRemove();//SDK，计费点移除
                    About about = About.getAbout();
                    about.initUI();
                    GameStage.addToLayer(GameLayer.ui, about);
                }
            }
        });
        btn = new TouchButton(Tools.getImage(501), Tools.getImage(502));
        btn.setVisible(this.play ? false : true);
        btn.setPosition(376, 310);
        addActor(btn);
        btn.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    Util.pageRemove();//SDK，计费点移除
                    remove();
                    // Removes the panel before exitGame may add ExitPanel.
                    exitGame();
                }
            }
        });
        // Corner close button from GameAssist, wired to the same handler as the continue button.
        TextureButton tb = GameAssist.getAllClose();
        tb.setPosition(517, 86);
        addActor(tb);
        tb.addListener(closeListener);

    }

    public void setCloseRunnable(Runnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    public void setPlay(boolean play) {
        // Only stores the flag. The close handler reads it, and the layout changes only when
        // initUI runs again, which also sets the flag itself.
        this.play = play;
    }
}
