/*
 * Runs the in-battle screen. loadAssets queues the spine animations, sounds, texture packs,
 * particle effects and act map for the selected alien. init then builds GameLogic, GameControl and
 * GameUI, puts the control on the bottom layer and the UI on the top layer, and starts the battle
 * music. Each run tick advances the game logic, can show a banner once, and can open a gift dialog
 * that pauses play until one of its callbacks resumes it. Keyboard input drives movement, skills
 * and attacks, but only once the tutorial group reaches 5 and while the pause button is off.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.ManageBg;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.my.MyLog;
import com.selrelio.tools.DebugTools;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

/**
 * 游戏界面
 */
public class GameScreen extends GScreen {
	/**
	 * Created in init; gameControl and gameUI are linked both ways through the constructor and
	 * setUIGroup, and run and the gift callbacks use gameLogic and gameUI.
	 */
	GameLogic gameLogic;
	GameControl gameControl;
	GameUI gameUI;
	/**
	 * The same name is passed to GameControl in init, loaded in loadAssets and unloaded in
	 * unloadAssets, so the three always refer to one act map.
	 */
	public static String act = "act.xml";
	public static String music = "bgm_zhandou1.mp3";
	/**
	 * Reset to 1 in init and by the fail and cancel callbacks; only the success callback of the
	 * in-game gift sets it to 2.
	 */
	public static int doubleAttack = 1;
	/**
	 * When true, render passes half the frame delta: at 60 fps each step sees about 0.0083 s
	 * instead of 0.0167 s, so the whole stage runs at half speed.
	 */
	public static boolean decelerate = false;
	/**
	 * True from the moment the gift dialog is shown until any of its three callbacks fires.
	 */
	public static boolean gameBaginLiBao=false;

	/**
	 * Reads the static music field at call time, so assigning music first changes which track
	 * starts.
	 */
	public static void playGameMusic() {
		GSound.initMusic(music);
		GSound.playMusic();
	}

	Rule rule;
	/**
	 * Double-tap state: dir is the last movement key, timer is when the current 200 ms tap window
	 * began, and count is the number of presses in that window.
	 */
	private int dir;
	private long timer;
	private int count;

	/**
	 * Static game state and the screen offset are cleared before the background and assets are
	 * released.
	 */
	public void dispose() {
		GameAssist.clearObject();
		Tools.setOffXY(0, 0);
		GameLogic.clear();
		ManageBg.unloadBg();
		unloadAssets();
		Gdx.app.error("GDX", "GameScreen.dispose()");
	}

	public boolean gKeyDown(int keycode) {
		if (Teaching.getGroudId() < 5) {
			return false;
		}
		if (GameControl.isButtonPause()) {
			return false;
		}
		switch (keycode) {
		case Keys.LEFT:
		case Keys.RIGHT:
		case Keys.A:
		case Keys.D:
			// A new window starts after 200 ms or once a pair is complete. For example, RIGHT at 0
			// ms gives count 1 and a slow move; RIGHT again at 150 ms keeps the window, gives
			// count 2 and a fast move; a third press resets count because count >= 2.
			if (TimeUtils.millis() - timer > 200 || count >= 2) {
				count = 0;
				timer = TimeUtils.millis();
			}
			count++;
			// moveKey holds Keys.RIGHT only for the comparison, then becomes the direction: +1 for
			// RIGHT or D, -1 for LEFT or A.
			int moveKey = Keys.RIGHT;
			if (keycode == moveKey || keycode == Keys.D) {
				moveKey = 1;
			} else {
				moveKey = -1;
			}

			// A fast move needs the same key twice in one window; LEFT then A also reaches count
			// 2, but dir differs, so it stays slow.
			if (count == 2 && dir == keycode) {
				gameControl.moveFast(moveKey);
			} else {
				gameControl.moveSlow(moveKey);
			}
			dir = keycode;
			break;
		case Keys.NUMPAD_1:
		case Keys.NUMPAD_2:
		case Keys.NUMPAD_3:
		case Keys.NUMPAD_4:
			if (!gameControl.isControl()) {
				// Keys.NUMPAD_1 to NUMPAD_4 map to skills 1 to 4 by subtracting NUMPAD_0; nothing
				// fires while isControl() is true.
				gameControl.skill(keycode - Keys.NUMPAD_0);
			}
			break;

		default:
			break;
		}
		return super.gKeyDown(keycode);
	}

	/**
	 * Gated the same way as gKeyDown. Releasing any movement key stops movement, and the attack
	 * fires on SPACE release, not on press.
	 */
	public boolean gKeyUp(int keycode) {
		if (Teaching.getGroudId() < 5) {
			return false;
		}
		if (GameControl.isButtonPause()) {
			return false;
		}
		switch (keycode) {
		case Keys.LEFT:
		case Keys.RIGHT:
		case Keys.A:
		case Keys.D:
			gameControl.stopMove();
			break;
		case Keys.SPACE:
			if (!gameControl.isControl()) {
				gameControl.attack();
			}
			break;

		default:
			break;
		}
		return super.gKeyUp(keycode);
	}

	@Override
	public void init() {
		//进入游戏界面,将状态改为此状态
		if(ADInfo.isADSubPayOpen() && !PopUp.isA()){
			GMessage.setGDT(1);
		}
		// Ends the timing begun in loadAssets, so it spans asset loading through screen setup.
		DebugTools.timeEnd();
		gameLogic = new GameLogic();
		gameControl = new GameControl(act);
		// GameUI is built from gameControl and then handed back to it, so both must exist before
		// they go on the stage.
		gameUI = new GameUI(gameControl);
		gameControl.setUIGroup(gameUI);
		GameStage.addToLayer(GameLayer.bottom, gameControl);
		GameStage.addToLayer(GameLayer.top, gameUI);
		playGameMusic();
		GameAssist.iniContinuous();
		// act re-derives X as Tools.setOffX + 300 every frame, so it overrides the x set by
		// setPosition.
		GTextActor actor = new GTextActor() {
			@Override
			public void act(float delta) {
				super.act(delta);
				setX(Tools.setOffX + 300);
			}
		};
		actor.setSize(200, 20);
		actor.setText("this is game screen\ntest game");
		actor.setColor(Color.RED);
		actor.setPosition(300, 50);
		MyLog.Log_StackTrace2("====初始化游戏====");
		
		// Resets the banner and gift timers and the attack multiplier, so each entry to the screen
		// starts from zero.
		isBanner=0;
		isGAME_LB=0;
		doubleAttack = 1;
	}
	private int selectRoleId;
	@Override
	public void loadAssets() {
		DebugTools.timeBegin();
		// The id is kept so unloadAssets frees the same alien animation even if the current alien
		// changes in the meantime.
		selectRoleId = GameData.getCurrentAlienId();
		GAssetsManager.loadSpine(A.alienAnimationName(selectRoleId));
		GAssetsManager.loadSpine(25);// 敌人血条
		GAssetsManager.loadSpine(0);// 主角
		GAssetsManager.loadSpine(3);// 陷阱
		GAssetsManager.loadSpine(2);//----------动物
		// Loads spine ids 11 through 23.
		for (int i = 0; i < 13; i++) {
			GAssetsManager.loadSpine(i+11);//怪物
		}
		GAssetsManager.loadMusic(7); //打怪音效
		GAssetsManager.loadMusic(0);//按钮  
		for (int i = 0; i < MS.soundGames.length; i++) {
			GAssetsManager.loadSound(MS.soundGames[i]);
		}
		for (int i = 0; i < MS.soundGameEnemys.length; i++) {
			GAssetsManager.loadSound(MS.soundGameEnemys[i]);
		}
		//只需要获取技能音效
		int[] roleSound=MS.getRoleSound(selectRoleId);
		// Loads only the skill sounds for the selected role, plus its single sound from
		// getChuSound.
		for (int i = 0; i < roleSound.length; i++) {
			GAssetsManager.loadSound(roleSound[i]);
		}
		GAssetsManager.loadSound(MS.getChuSound(selectRoleId));
		
		Tools.loadPackTextureRegion(7);// ui
		Tools.loadPackTextureRegion(3);// 怪物攻击01
		Tools.loadPackTextureRegion(4);// 怪物攻击02

		Tools.loadParticleEffect(35);// 剑气02环爆炸
		Tools.loadParticleEffect(2);// 蝎子模型
		Tools.loadParticleEffect(14);
		Tools.loadParticleEffect(15);
		Tools.loadParticleEffect(17);
		Tools.loadParticleEffect(16);
		Tools.loadParticleEffect(0);// zhuling
		Tools.loadParticleEffect(1);// zhuling
		Tools.loadParticleEffect(3);// zhuling
		Tools.loadParticleEffect(12);// zhuling
		Tools.loadParticleEffect(13);// zhuling
		Tools.loadParticleEffect(8);// 剑气
		Tools.loadParticleEffect(9);// 剑气01左
		Tools.loadParticleEffect(10);// 剑气02线
		Tools.loadParticleEffect(11);// 宠物魔法
		Tools.loadParticleEffect(7);// 剑气02环爆炸
		Tools.loadParticleEffect(4);// 枪剑气
		Tools.loadParticleEffect(5);// 枪剑气
		Tools.loadParticleEffect(6);// 枪剑气
		GAssetsManager.loadActMap(act);
	}

	@Override
	public void pause() {
		Gdx.app.error("GDX", "GameScreen.pause()");
	}

	@Override
	public void render(float delta) {
		super.render(decelerate ? delta / 2 : delta);
	}

	@Override
	public void resume() {
		Gdx.app.error("GDX", "GameScreen.resume()");
	}

	/**
	 * Seconds accumulated in run; each is set to 99 after firing, so its window check cannot match
	 * again until init resets it.
	 */
	float isBanner=0;
	float isGAME_LB=0;
	int time=0;
	@Override
	public void run(float delta) {
		super.run(delta);
		gameLogic.run(delta);
		// The banner timer advances only while kbz1 is 1, and the banner is shown on the first
		// tick that lands between 3 and 4 seconds.
		if(GMain.kbz1.intValue()==1){
			isBanner+=delta;
			if(isBanner>3&&isBanner<4){
				GMessage.showBanner(0);
				isBanner=99;
			}
		}
		
		// time is 5 while Teaching.groudId is below 8 and 4 otherwise; it is only recomputed while
		// isBestirAd is true.
		if(GMessage.isBestirAd()){
			if(Teaching.groudId<8){
				time=5;
			}else
			{
				time=4;
			}
		}
		
		// The gift timer runs only while the ad flag is on and tutorial child 28 is active. For
		// example, with groudId 6, time is 5 and the gift opens on the first tick between 5 and 6
		// seconds.
		if (GMessage.isBestirAd()&&Teaching.getChildId() == 28) {
			isGAME_LB += delta;
			if (isGAME_LB > time && isGAME_LB < time+1) {
				gameBaginLiBao=true;
				// Order: build the group, add the gift with its callbacks, lock the timer, pause
				// the logic and UI, start the group, place it at the camera offset, and put it on
				// the max layer.
				final ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
				isGameAD=true;
				receiveGroup.initUI();
				// All three callbacks unpause the logic and UI, clear gameBaginLiBao and reset the
				// group position; only success doubles the attack.
				receiveGroup.addReceive(ADMessage.initActivityGiftAD(7,new ADNoticeInterface() {
					@Override
					public void sendSuccess() {//试听成功
						doubleAttack = 2;
						gameBaginLiBao=false;
						GameLogic.setPause(false);
						gameUI.pauseButton(false);
						receiveGroup.setPosition(0, 0);
					}
					
					@Override
					public void sendFail() {//试听失败
						doubleAttack = 1;
						gameBaginLiBao=false;
						GameLogic.setPause(false);
						gameUI.pauseButton(false);
						receiveGroup.setPosition(0, 0);
					}

					@Override
					public void sendCancel() {//不打开或打开未回调
						doubleAttack = 1;
						gameBaginLiBao=false;
						GameLogic.setPause(false);
						gameUI.pauseButton(false);
						receiveGroup.setPosition(0, 0);
					}
				}));
				isGAME_LB = 99;
				GameLogic.setPause(true);
				gameUI.pauseButton(true);
				receiveGroup.start();
				receiveGroup.setPosition(Tools.setOffX, Tools.setOffY);
				GameStage.addToLayer(GameLayer.max, receiveGroup);
			}
		}
		
	}

	/**
	 * Set to true when the gift dialog opens; nothing in this class clears it.
	 */
	public static boolean isGameAD=false;
	

	/**
	 * Mirrors the spine loading in loadAssets, using the stored selectRoleId, and also drops all
	 * sounds, UI pack 7 and the act map.
	 */
	public void unloadAssets() {
		GAssetsManager.unloadSpine(A.alienAnimationName(selectRoleId));
		GAssetsManager.unloadSpine(25);// 敌人血条

		GAssetsManager.unloadSpine(0);// 主角
		GAssetsManager.unloadSpine(3);// 陷阱
		GAssetsManager.unloadSpine(2);//----------动物
		for (int i = 0; i < 13; i++) {
			GAssetsManager.unloadSpine(i+11);//怪物
		}
		GSound.clear();
		Tools.unloadPackTextureRegion(7);// ui
		GAssetsManager.unloadActMap(act);
	}

}
