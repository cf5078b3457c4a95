package com.selrelio.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GUI;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.ShowScreen;

/**
 * The developers' menu (GMain.OS): one line per test screen; a click opens it. It needs no loaded
 * assets.
 */
public class MenuScreen extends GScreen {

	private interface Entry {
		GScreen create();
	}

	private void add(String name, int y, final Entry entry) {
		Label label = GUI.creatLabel(name, Color.WHITE);
		label.setPosition(340, y);
		label.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GMain.getGMain().setScreen(entry.create(), GTransitionFade.init(1));
			}
		});
		GameStage.addToLayer(GameLayer.ui, label);
	}

	@Override
	public void init() {
		add("ShowScreen", 40, new Entry() { public GScreen create() { return new ShowScreen(); } });
		add("TestScreen", 80, new Entry() { public GScreen create() { return new TestScreen(); } });
		add("XmlScreen", 120, new Entry() { public GScreen create() { return new XmlScreen(); } });
		add("TestSkillScreen", 160, new Entry() { public GScreen create() { return new TestSkillScreen(); } });
		add("GameDataScreen", 200, new Entry() { public GScreen create() { return new GameDataScreen(); } });
		add("FlyScreen", 240, new Entry() { public GScreen create() { return new FlyScreen(); } });
		add("EditRankScreen", 280, new Entry() { public GScreen create() { return new EditRankScreen(); } });
		add("UIScreen", 320, new Entry() { public GScreen create() { return new UIScreen(); } });
	}
}
