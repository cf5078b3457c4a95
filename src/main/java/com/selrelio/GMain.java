/*
 * libGDX game entry point. The constructor stores the singleton and version string and stamps the
 * loading start time. create() then runs initialisation in a fixed order: the ad countdown,
 * unzipping the assets for that version, recording the real screen size, silencing logs, and
 * building an 848×480 stage and the tools. It picks the first screen from the OS flag and
 * registers an update service that runs the exit action once per BACKSPACE press.
 */
package com.selrelio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.selrelio.core.util.GDirectedGame;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.Util;
import com.selrelio.gameLogic.ad.ADCountdown;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.ShowScreen;
import com.selrelio.screen.MenuScreen;
import com.selrelio.tools.Tools;

public class GMain extends GDirectedGame {
	public static final int	GAME_WIDTH	= 848;
	public static final int	GAME_HEIGHT	= 480;
	/**
	 * Half of the virtual size: 424 and 240.
	 */
	public final static float	GW2	= GAME_WIDTH/2.0f;
	public final static float	GH2	= GAME_HEIGHT/2.0f;
	
	/**
	 * Set by the constructor; getGMain returns null before a GMain is constructed.
	 */
	private static GMain me;

	public static float sceenWidth;
	public static float sceenHeight;

	public static String version;
	
	public static boolean	isTeachJump = false;
	public static boolean	index		= false;
	
	public static boolean isStartGameGift = false;
	
	/**
	 * False starts on ShowScreen and true on MenuScreen.
	 */
	public static boolean OS = false;

	public static Integer kbz1 = 1;
	
	public GMain(String string) {
		me = this;
		version = string;
		LoadingGroup.startCountTime = System.currentTimeMillis();
	}

	public static GMain getGMain() {
		return me;
	}
	
	public static boolean is4399;
	public static boolean isHuaWei;

	@Override
	public void create() {
		ADCountdown.initADCountdown();

		// Relies on version having been set by the constructor, which runs before create().
		Util.unzipToLocal(version);
		sceenWidth = Gdx.graphics.getWidth();
		sceenHeight = Gdx.graphics.getHeight();
		// LOG_NONE also suppresses later Gdx.app.error calls, including the one in
		// ErrorTipHandler.
		Gdx.app.setLogLevel(Application.LOG_NONE);
		GameStage.init(GAME_WIDTH, GAME_HEIGHT);
		Tools.initTools(false);
		com.selrelio.tools.Util.pauseExit();
		GameAssist.initColos();
		if (!OS) {
			setScreen(new ShowScreen());
		} else {
			setScreen(new MenuScreen());
		}

		GameStage.registerUpdateService("deviceKeyUpdate", new GameStage.GUpdateService() {
			// Edge latch: the exit action runs once per press and re-arms only after BACKSPACE is
			// released.
			private boolean isKeyPressed = false;

			@Override
			public boolean update(float dt) {
				if (!isKeyPressed && GScreen.isKeyPressed(Keys.BACKSPACE)) {
					isKeyPressed = true;
					// When an exit is already in progress, it returns with the latch still set, so
					// nothing happens until the key is released and pressed again.
					if (com.selrelio.tools.Util.isExit()) {
						return false;
					}
					System.out.println("GUpdateService().update():Key");
					Runnable exit = com.selrelio.tools.Util.getExit();
					if (null != exit) {
						exit.run();
					}
				}
				if (!GScreen.isKeyPressed(Keys.BACKSPACE)) {
					isKeyPressed = false;
				}
				return false;
			}
		});
	}
}
