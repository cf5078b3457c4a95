/*
 * Shows image 51 full-screen on the top layer, then hands off to StartScreen. One actor carries
 * two timed actions. After 0.1 s it loads textures 51, 60 and 54, music 6 and spine 7, and reads
 * the game and tutorial data. After 3 s it prepares StartScreen's assets, loads that screen behind
 * a LoadingGroup and then removes itself. dispose unloads texture 51.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.tools.Tools;

/**
 * 广拍界面
 */
public class ShowScreen extends GScreen {

	@Override
	public void dispose() {
Tools.unloadTextureRegion(51);
	}

	@Override
	public void init() {
		TextureActor textureRegionActor=new TextureActor(Tools.getImage(51));
		GameStage.addToLayer(GameLayer.top, textureRegionActor);
	   // The custom action returns true, so it runs once before the sequence removes the actor;
	   // because the 0.1 s preload finishes first, the data reads happen before StartScreen is
	   // loaded.
	   textureRegionActor.addAction(Actions.delay(3, Actions.sequence(new Action() {
		@Override
		public boolean act(float delta) {
			StartScreen.initAessets();
			System.out.println("baidudenglu");
			loadScreen(new StartScreen(), null, new LoadingGroup());
			return true;
		}
	},Actions.removeActor())));
		textureRegionActor.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
			public void run() {
				Tools.loadTextureRegion(51);
				Tools.loadTextureRegion(60);
				Tools.loadTextureRegion(54);
				GAssetsManager.loadMusic(6);
				GAssetsManager.loadSpine(7);
				GameData.readMSData();
				Teaching.readTeach();
			}
		})));
	}

}
