/*
 * Sets up a test scene. loadAssets queues spine data, a texture pack and a custom "gameData" entry
 * whose loader calls GameData.initGameData. init builds a two-part AutoBg background on the bottom
 * layer, then places a Rule and a RuleGroup on the max layer. Each key press is passed to the Rule
 * before the default handling runs.
 */
package com.selrelio.screen;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class TestScreen extends GScreen {

	private final int RX=200;
	private final int RY=200;
	AutoBg auto;
	Rule rule;
	private Array<SpineActor> spines = new Array<SpineActor>(4);

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean gKeyDown(int keyCode) {
		// rule is only assigned in init, so a key press that arrives before init would dereference
		// a null field.
		rule.setKeyDown(keyCode);
		return super.gKeyDown(keyCode);
	}
	

	@Override
	public void init() {
		
		AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(7));
		bg.setRate(0.5f);
		AutoBg.BgGroup small = new AutoBg.BgGroup();
		small.setRate(0);
		AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(6));
		
		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(4));
		
		bg2.setPosition(95, 380);
		
		AutoBg.Bg bg3 = new AutoBg.Bg(Tools.getImage(5));
		// The group is given bg1's width, so bg2 and bg3 are positioned inside a span the size of
		// the first image.
		small.setWidth(bg1.getWidth());
		bg3.setPosition(745, 384);
		small.add(bg1, bg2, bg3);
		
		AutoBg a = new AutoBg(900, bg, small);
		GameStage.addToLayer(GameLayer.bottom, a);
		
		rule =new Rule();
		// RX and RY are both 200, which puts the rule's display at (200, 200).
		rule.setShowPostion(RX, RY);
		
		GameStage.addToLayer(GameLayer.max, rule);
		
		RuleGroup r =new RuleGroup();
		
		r.setPosition(100, 100);
		GameStage.addToLayer(GameLayer.max, r);
	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadSpine(8);
		
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		
		Tools.loadPackTextureRegion(7);
		
		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {
			
			@Override
			public Object load(String path, FileHandle file) {
				// The path and file arguments are ignored; all data setup happens inside
				// GameData.initGameData.
				GameData.initGameData();
				// A non-null result is returned in place of a loaded object, since the data lives
				// in GameData.
				return true;
			}
		});
	}

}
