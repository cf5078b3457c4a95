/*
 * Builds the defeat screen: a dimmed backdrop, defeat music, a defeat image and three buttons.
 * Each button leaves for a fresh MainScreen with a fade. They differ only in the
 * MainScreen.setMain and setPop values they set first. Skill-up uses main 0 with pop 1, role-up
 * uses main 0 with pop 0, and confirm uses main 1.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.GMain;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;

/**
 * 游戏失败界面
 */
public class GameFailure extends Group {
	/**
	 * Kept as a field and attached to the confirm button; it returns to MainScreen with main set
	 * to 1.
	 */
	private InputListener listener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// setGDT(0) runs only when ad sub-pay is on and PopUp.isA() is false; all three
			// buttons use this same guard.
			if (ADInfo.isADSubPayOpen() && !PopUp.isA()) {
				GMessage.setGDT( 0 );
			}
			MS.playButton();
			MainScreen.setMain(1);
			GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
			// Returning true claims the touch for this button.
			return true;
		};
	};

	public void initUI() {
		MyLog.Log_StackTrace2("==失败==");
		// clear removes actors from any earlier call, so calling initUI again does not stack
		// duplicates.
		this.clear();
		this.setSize(848, 480);
		//背景
		TextureActor blockActor = new TextureActor(Tools.getImage(2));
		blockActor.getColor().a = 0.7f;
		addActor(blockActor);
		GSound.initMusic(7);
		GSound.playMusic();
		//失败
		TextureActor failureActor = new TextureActor(Tools.getImage(416));
		failureActor.setName("failure");
		failureActor.setPosition(302, 40);
		addActor(failureActor);
		//技能升级
		TextureButton buttonSkind = new TextureButton(Tools.getImage(409));
		buttonSkind.setName("skillUp");
		buttonSkind.setPosition(330, 264);
		addActor(buttonSkind);
		buttonSkind.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (ADInfo.isADSubPayOpen() && !PopUp.isA()) {
					GMessage.setGDT( 0 );
				}
				MS.playButton();
				// Skill-up and role-up both set main to 0 and differ only in pop, 1 here and 0 for
				// role-up; both values are set before the screen switch.
				MainScreen.setMain(0);
				MainScreen.setPop(1);
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				return true;
			};
		});
		//角色升级
		TextureButton buttonAlien = new TextureButton(Tools.getImage(411));
		buttonAlien.setName("reloUp");
		buttonAlien.setPosition(474, 264);
		addActor(buttonAlien);
		buttonAlien.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (ADInfo.isADSubPayOpen() && !PopUp.isA()) {
					GMessage.setGDT( 0 );
				}
				MS.playButton();
				MainScreen.setMain(0);
				MainScreen.setPop(0);
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
				return true;
			};
		});
		//		确定
		TextureButton buttonSure = new TextureButton(Tools.getImage(511));
		buttonSure.setName("sure");
		buttonSure.setPosition(403, 343);
		addActor(buttonSure);
		buttonSure.addListener(listener);
	}
}
