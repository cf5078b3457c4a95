/*
 * Builds the main menu screen, which holds both the main menu UI and the level-select UI; the
 * static main value picks which one is visible. loadAssets queues the menu music, UI sounds,
 * texture packs and particle effects. init adds the background, wealth bar, three gif panels and
 * both menus. It can also offer a gift or ad on return from setup, open an upgrade panel requested
 * through setPop, register the exit handler, start the music and replay stored payment records.
 * setMain and setPop only take effect if called before init; pop is consumed each init, while main
 * persists.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.gameLogic.ui.SelectRankUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.GifLeft;
import com.selrelio.gameLogic.ui.components.GifTop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

import java.util.Map;

/**
 * 主界面存在 mainUI(主菜单UI)和SelectRankUI(闯关界面)
 * UI
 */
public class MainScreen extends GScreen {
	/**
	 * TYPE values are for main; POP_ROLEUP and POP_SKILLUP match cases 0 and 1 of the switch in
	 * init, and POP_DEF means no panel.
	 */
	public static final int TYPE_MAIN = 0;
	public static final int TYPE_RANK = 1;
	public static final int POP_ROLEUP = 0;
	public static final int POP_SKILLUP = 1;
	public static final int POP_DEF = -1;
	/**
	 * main keeps its value across inits, while pop is set back to -1 at the end of each init, so a
	 * panel request applies only once.
	 */
	private static int main = 0;
	private static int pop = -1;

	public static void setMain(int main) {
		MainScreen.main = main;
	}

	public static void setPop(int pop) {
		MainScreen.pop = pop;
	}

	@Override
	public void dispose() {
		// The rank UI is a singleton that outlives this screen, so it is reset here.
		SelectRankUI.getSelectRankUI().reset();
		GSound.stopMusic();// 停止音效
	}

	/**
	 * Only when the GMain platform flag is set, each stored key's value is parsed into
	 * GMessage.payId and the success handler is called. A non-numeric value throws and is skipped,
	 * but the key is deleted either way, so each record is handled at most once.
	 */
	public void huaweiBudan() {
		if (GMain.isHuaWei) {
			Map<String, String> sharedPreferences = GMessage.getSharedPreferences();
			for (String key : sharedPreferences.keySet()) {
				System.out.println("key====="+key);
				try {
					GMessage.payId = Integer
							.valueOf((String) sharedPreferences.get(key));
					GMessage.sendSuccesshuawei();
				} catch (Exception e) {
				}
				GMessage.delete(key);
			}
		}
	}

	@Override
	public void init() {
		// ---------背景
		Image image = new Image(Tools.getImage(3));
		// Added to the bottom layer first, so it sits behind everything else.
		GameStage.addActor(image, GameLayer.bottom);
		// ---------获取资源加载界面
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		wealthGroup.intiUI();
		// 获取金币钻石
		wealthGroup.setPosition(50, 8);
		GameStage.addActor(wealthGroup, GameLayer.ui);
		// 播放动画
		GifLeft gifLeft;
		GifTop gifTop;
		GifBottom gifBottom;
		
		// The three gif singletons are placed and initialised here but only reach the stage in the
		// addToLayer call after the gift check.
		gifLeft = GifLeft.getGifLeft();
		gifLeft.setPosition(0, 148);
		gifLeft.initUI();
		
		gifTop = GifTop.getGifTop();
		gifTop.setPosition(480, -5);
		gifTop.initUI();
		
		gifBottom = GifBottom.getGifBottom();
		gifBottom.setPosition(5, 380);
		gifBottom.initUI();
		
		// ---------获取主界面
		MainUI mainUI = MainUI.getMainUI();
		SelectRankUI selectRankUI = SelectRankUI.getSelectRankUI();
		// The two menus are given references to each other, then exactly one is made visible
		// according to main.
		mainUI.initUI(selectRankUI);
		selectRankUI.initUI(mainUI);
		mainUI.setVisible(main == TYPE_MAIN);
		selectRankUI.setVisible(main == TYPE_RANK);
		// Runs only on return from setup to level select, with a nonzero multi-pack and no delay,
		// and clears cameFromSetup so it fires once. It shows the gift dialog directly unless isE
		// and the ad subscription are both true; otherwise it sends ad 6, whose callbacks do
		// nothing.
		if (SetUp.cameFromSetup && main == TYPE_RANK && GMessage.getMultiPag()!=0
				 && GameData.delayTime==0) {
			SetUp.cameFromSetup=false;
			PopUp.drawMax=true;
			if (!PopUp.isE()||!ADInfo.isADSubPayOpen()) {
				ReceiveGroup.showGifMax(PopUp.ChoiceGift());
			}else {
				ADMessage.sendAD(6, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {// 试听成功
						
					}

					@Override
					public void sendFail() {
						
					}

					@Override
					public void sendCancel() {
						
					}

				});
			}
		}
		GameStage.addToLayer(GameLayer.sprite, mainUI, selectRankUI, gifLeft,
				gifTop, gifBottom);
		// A pending panel opens only on the main menu: 0 opens the exp-up panel, 1 the skill-up
		// panel, and any other value is ignored.
		if (main == TYPE_MAIN) {
			switch (pop) {
			case 0:
				mainUI.goExpUpUI();
				break;
			case 1:
				mainUI.goSkillUpUI();
				break; 
			}
		}
		pop = -1;
		Gdx.app.error("GDX", "MainScreen.init()");
		// The exit handler does nothing while a window is open or while tutorial child id is 25 or
		// less; otherwise it calls SetUp.exitGame.
		Util.addExit(new Runnable() {
			@Override
			public void run() {
				if (Util.isHaveTow()){ // 是否有提示框即Window
					return;
				} else {
					if(Teaching.getChildId()<=25){
						return;
					}
					SetUp.exitGame();
				}
			}
		});
		
		// Plays music 2, the track queued in loadAssets.
		GSound.initMusic(2);
		GSound.playMusic();
	
		huaweiBudan();
		Luckdraw.isLoadingin=false;
		// Clears the banner under the same kbz1 flag that GameScreen uses to show one.
		if(GMain.kbz1.intValue()==1){
		GMessage.clearBanner();
		}
		MyLog.Log_StackTrace("===主菜单 ===");
	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadMusic(2);// 主菜单音乐
		Gdx.app.error("GDX", "MainScreen.loadAssets()");
		for (int i = 0; i < MS.soundUis.length; i++) {
			GAssetsManager.loadSound(MS.soundUis[i]);
		}
		Tools.loadPackTextureRegion(6);// 主菜单卡瑞亚平铺图片
		Tools.loadPackTextureRegion(9);// 主菜单
		Tools.loadPackTextureRegion(3);// 怪物攻击01
		Tools.loadPackTextureRegion(4);// 怪物攻击02
		Tools.loadParticleEffect(20);// 主界面武器动画01白光
		Tools.loadParticleEffect(22);// 主界面武器动画骑兵
		Tools.loadParticleEffect(23);// 主界面装备店升星动画开始
		Tools.loadParticleEffect(24);// 主界面装备店升星动画循环
		Tools.loadParticleEffect(25);// 主界面装备店升星动画结束
		Tools.loadParticleEffect(26);// 主界面装备动画02
		Tools.loadParticleEffect(27);// 主界面装备动画03
		Tools.loadParticleEffect(28);// 主界面缘分店升星动画开始
		Tools.loadParticleEffect(29);// 主界面缘分店升星动画循环
		Tools.loadParticleEffect(30);// 主界面缘分店升星动画结束
		Tools.loadParticleEffect(31);// 战斗中药水01
		Tools.loadParticleEffect(21);// 主界面武器动画02闪亮
		Tools.loadParticleEffect(32);// 主菜单装备店升星动画01开始
		Tools.loadParticleEffect(33);// 主菜单装备店升星动画02循环
		Tools.loadParticleEffect(36);//光芒
		Tools.loadParticleEffect(37);//升星_02
		Tools.loadParticleEffect(34);//升星_01
		Tools.loadParticleEffect(38);//主宠物加动画
	}
}
