/*
 * Runs the title screen. loadAssets queues the screen's own textures, music and spine. init then
 * plays an intro animation whose end reveals a logo, a tap hint and a full-screen touch area that
 * opens MainScreen. render queues and pumps the shared game assets over the following frames. Four
 * seconds after init a stage action calls initGame, and init may also request an ad while
 * GMessage's GDT value is held at 1.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.tools.GluckPreferences;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;

public class StartScreen extends GScreen {
    public static float needTime;
    private Group allScreen;
    private TextureActor touchTip;
    private TextureActor logoName;
    private SpineActor spineActor;
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            GameStage.addToLayer(GameLayer.ui, spineActor, logoName, touchTip, allScreen);
            GMessage.loginJinli();
        }
    };
    /**
     * Static, so it outlives each StartScreen instance; initGame uses it to do its work only once
     * per process.
     */
    public static int loginNum = 0;
    private static final int TOUCH_TEACH_COUNT = 6;
    /**
     * Static, so BACK presses made on earlier StartScreen instances still count toward
     * TOUCH_TEACH_COUNT.
     */
    private static int count = 0;

    /**
     * Only queues assets; the loading happens as render keeps calling GAssetsManager.update.
     */
    public static void initAessets() {
        Tools.loadPackTextureRegion(5);
        // The loader runs GameData.initGameData inside the queue and stores true as the asset, so
        // game data is ready once isFinished reports true.
        GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {
            @Override
            public Object load(String fileName, FileHandle file) {
                GameData.initGameData();
                return true;
            }

        });

        GAssetsManager.loadBitmapFont("font/font1.fnt");
        GAssetsManager.loadBitmapFont("font/info.fnt");
        Tools.loadTextureRegion(3);
        Tools.loadTextureRegion(2);

        Tools.loadTextureRegion(59);

        Tools.loadPackTextureRegion(8);
        Tools.loadPackTextureRegion(10);
        Tools.loadPackTextureRegion(11);

        Tools.loadPackTextureRegion(3);
        Tools.loadPackTextureRegion(4);

    }

    /**
     * Releases what loadAssets took, apart from the music, and clears every sound held by GSound.
     */
    public void dispose() {

        Tools.unloadTextureRegion(51);
        Tools.unloadTextureRegion(60);
        Tools.unloadTextureRegion(54);

        GSound.clear();
        GAssetsManager.unloadSpine(7);
    }

    /**
     * BACK is counted, and from the sixth press on GMain.isTeachJump is set; returning false
     * leaves the key to other handlers.
     */
    @Override
    public boolean gKeyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            if (++count >= TOUCH_TEACH_COUNT) {
                GMain.isTeachJump = true;
            }
        }
        return false;
    }

    @Override
    public void init() {

        touchTip = new TextureActor(Tools.getImage(60));
        touchTip.setPosition(424, 400, Align.center);
        touchTip.setVisible(false);

        logoName = new TextureActor(Tools.getImage(54));
        // Half the size plus 10 puts the unscaled image 10 units in from the corner, e.g. a
        // 200x100 image is centred at 110,60.
        logoName.setPosition(logoName.getWidth() / 2 + 10, logoName.getHeight() / 2 + 10, Align.center);
        logoName.setScale(0.8f);
        logoName.setVisible(false);

        // This invisible 848x480 group covers the whole stage. Because it is added last, it lies
        // above the other actors and takes the tap that opens MainScreen.
        allScreen = new Group();
        allScreen.setSize(848, 480);
        allScreen.setVisible(false);
        allScreen.addListener(new InputListener() {
                                  @Override
                                  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                                      setScreen(new MainScreen());
                                      return true;
                                  }
                              }
        );
        spineActor = new SpineActor("fengmian");
        spineActor.setPosition(424, 240);
        spineActor.setAnimation(0, "chuxian", false);
        // Runs when "chuxian" ends: it queues the looping "putong" and shows the hidden actors.
        // The listener removes itself, so later completions of the loop do not run it again.
        spineActor.addStateListener(new AnimationState.AnimationStateAdapter() {

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                spineActor.addAnimation(0, "putong", true, 0);
                touchTip.setVisible(true);
                logoName.setVisible(true);
                allScreen.setVisible(true);
                spineActor.removeStateListener(this);
            }
        });


        GameStage.addToLayer(GameLayer.ui, spineActor, logoName, touchTip, allScreen);

        GMessage.loginJinli();


        GameData.readMSData();
        Teaching.readTeach();


        GSound.initMusic(6);
        GSound.playMusic();

        // Runs initGame after 4 seconds of stage time.
        GameStage.getStage().addAction(Actions.delay(4f, Actions.run(new Runnable() {
            @Override
            public void run() {
                initGame();
            }
        })));

        // Sends the ad only when PopUp.isA() is false, getIntoSelectGift is 0, delayTime is not
        // positive and ADInfo reports its switch open. GDT goes to 1 before sending and back to 0
        // on success, failure or cancel.
        if (!PopUp.isA() && GMessage.getIntoSelectGift() == 0) {
            if (GameData.delayTime <= 0 && ADInfo.isADSubPayOpen()) {
                GMessage.setGDT(1);
                ADMessage.sendAD(6, new ADNoticeInterface() {
                    @Override
                    public void sendSuccess() {
                        GMessage.setGDT(0);
                    }

                    @Override
                    public void sendFail() {
                        GMessage.setGDT(0);
                    }

                    @Override
                    public void sendCancel() {
                        GMessage.setGDT(0);
                    }
                });
            }
        }


    }

    private int index = 0;

    public StartScreen() {

    }
    public static boolean luckdrawing = false;
    public static float time = 0;
    public static Luckdraw luckdraw;

    public static boolean isStartGame = false;

    /**
     * Steps through frames: the first call only advances, the second queues initAessets, and from
     * the third on update is pumped until loading finishes. After that index stays at 3 and the
     * switch does nothing.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        switch (index) {
            case 0:
                index++;
                break;
            case 1:
                index++;
                initAessets();
                break;
            case 2:
                GAssetsManager.update();
                if (GAssetsManager.isFinished()) {
                    index++;
                }
                break;
        }


    }


    /**
     * The first call raises loginNum to 1, so every later call skips the body. It saves the login
     * time when getFirstLogin reports the day's first login, logs which case applied, and zeroes
     * needTime and time.
     */
    public void initGame() {
        if (loginNum == 0) {
            loginNum++;
            if (GluckPreferences.getFirstLogin()) {//今天是第一次登陆,那么就记录第一次登陆的时间,存入
                System.err.println("今天第一次登陆");
                GluckPreferences.saveloginTime();
            } else {
                System.err.println("今天第N次登陆");
            }
            needTime = 0;
            time = 0;

            System.err.println("残忍拒绝:" + GluckPreferences.getIsFirstCancleGif());
        }
    }

    @Override
    public void loadAssets() {


        Tools.loadTextureRegion(51);

        Tools.loadTextureRegion(60);

        Tools.loadTextureRegion(54);

        GAssetsManager.loadMusic(6);

        GAssetsManager.loadSpine(7);
    }





}
