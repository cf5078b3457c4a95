/*
 * Shows the shared RoleUI instance, set up through initUI, on the ui layer, together with a corner
 * button that returns to a new MenuScreen through a fade transition. loadAssets queues a bitmap
 * font, texture pack 7 and a custom gameData asset.
 */
package com.selrelio.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.tools.Tools;

public class GameDataScreen extends GScreen {

	
	
	
	@Override
	public void dispose() {

	}
	
	@Override
	public void init() {
		RoleUI role = RoleUI.getRoleUI();
		role.initUI();
		GameStage.addActor(role, GameLayer.ui);
		
		
		TextureButton dibutton= new TextureButton(Tools.getImage(421));
		dibutton.setPosition(760, 10);
		dibutton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				return true;
			}
		});
		GameStage.addToLayer(GameLayer.ui,dibutton);
	}

	@Override
	public void loadAssets() {
		
		GAssetsManager.loadBitmapFont("font/font1.fnt");
		Tools.loadPackTextureRegion(7);
		// The loader's load step ignores its file handle and runs GameData.initGameData, returning
		// true as the loaded value.
		GAssetsManager.loadCustomData("gameData", new  GAssetManagerImpl.GDataAssetLoad() {
			public Object load(String assetName, FileHandle file) {
				GameData.initGameData();
			return true;
			}
		});
		
	
	}

}
