/*
 * Loads three XML data files through the asset manager and shows one ComeBoss group for
 * inspection. loadAssets hands each file to its own callback: the status and shake callbacks parse
 * their file into the reader objects built in the constructor, while the AI callback only logs.
 * init places the boss group on the UI layer, and the key handler prints the AI file's load flag
 * or the readers' contents on demand. Keys C and D therefore show data only after the matching
 * callback has run.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.selrelio.AssetManger.GAssetManagerImpl.GDataAssetLoad;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.ShakeReader;
import com.selrelio.gameLogic.config.StatusXmlReader;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.tools.Tools;

/**
 * 用于加载XML配置文件
 */
public class XmlScreen extends GScreen {

	/**
	 * Printed entry by entry on key B; created with an initial capacity of 5.
	 */
	ObjectMap<Integer, AIConfig> configs;
	/**
	 * Holds the parsed status entries once the StatusConfig.xml callback has called load on it.
	 */
	StatusXmlReader stataus;
	ShakeReader shakereader;

	/**
	 * The readers are created here so the callbacks registered later in loadAssets always have an
	 * object to load into.
	 */
	public XmlScreen() {
		configs = new ObjectMap<Integer, AIConfig>(5);

		stataus = new StatusXmlReader();
		shakereader = new ShakeReader();
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean gKeyUp(int keycode) {
		// Debug keys: A reports whether the AI file is loaded, and B to D dump the held config
		// entries to standard output.
		switch (keycode) {
		case Keys.A:
			Gdx.app.debug("GDX", "XmlScreen.gKeyUp() "
					+ GAssetsManager.isLoaded("database/AIConfig.xml"));
			break;
		case Keys.B:
			for (Entry<Integer, AIConfig> entry : configs) {
				System.out.println(entry.key + " " + entry.value);
			}
			break;
		case Keys.C:
			for (Entry config : stataus.getConfigs()) {
				System.out.println(config.value);
			}
			break;
		case Keys.D:
			for (Entry entry : shakereader.getShakeRoleConfig()) {
				System.out.println(entry.value);
			}
			break;
		}
		// Every key, including the debug ones, still goes on to the parent handler, so the base
		// screen's key behaviour is kept.
		return super.gKeyUp(keycode);
	}

	@Override
	public void init() {
		ComeBoss comeBoss = new ComeBoss();
		comeBoss.setPosition(Tools.setOffX, 0);
		comeBoss.initUI(1);

		// debugAll turns on scene2d debug outlines for the group and all of its children.
		comeBoss.debugAll();

		GameStage.addToLayer(GameLayer.ui, comeBoss);
	}

	@Override
	public void loadAssets() {
		final GDataAssetLoad aiConfig = new GDataAssetLoad() {

			@Override
			public Object load(String key, FileHandle data) {

				// Only logs the key and the file path; nothing is parsed from this file.
				System.out.println("XmlScreen.loadAssets().new GDataAssetLoad() {...}.load()"
						+ key + " " + data.path());

				return true;
			}

		};
		final GDataAssetLoad aiStatusConfig = new GDataAssetLoad() {

			@Override
			public Object load(String key, FileHandle data) {
				stataus.load(data);
				return true;
			}

		};

		final GDataAssetLoad aiShakeConfig = new GDataAssetLoad() {

			@Override
			public Object load(String key, FileHandle data) {
				Gdx.app.log("GDX", "XmlScreen.loadAssets().new GDataAssetLoad() {...}.load()");
				shakereader.load(data);
				return true;
			}

		};

		// Each file is paired with its own callback, so each reader receives only its own file.
		GAssetsManager.loadCustomData("database/AIConfig.xml", aiConfig);
		GAssetsManager.loadCustomData("database/StatusConfig.xml", aiStatusConfig);
		GAssetsManager.loadCustomData("database/ShakeConfig.xml", aiShakeConfig);
	}

}
