/*
 * Builds a single shared left column: the shared Activitys menu sits at offset (0, 0), with two
 * gift buttons at y 83 and 168, each opening a PopUp gift through ReceiveGroup.showGif. The gift
 * buttons are added only when an SDK is present, and the menu is visible only when
 * PopUp.isActivity is true. setMain toggles this column's parts, so initUI must run first to
 * create the fields it reads.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class GifLeft extends Group {
	private static GifLeft gifLeft;
	private GroupButton newActivityButton, crystalBoxButton, superGiftButton;
	private Activitys activitys;

	public static GifLeft getGifLeft() {
		if (null == gifLeft) {
			gifLeft = new GifLeft();
		}
		return gifLeft;
	}

	private GifLeft() {
	}

	public void initUI() {
		clear();
		// Activitys is a shared singleton; init rebuilds it, and setButtonParent makes this column
		// the place it returns to after closing.
		activitys = Activitys.getActivitys();
		activitys.init();
		activitys.setButtonParent(this, 0, 0);
		addActor(activitys);
		// Hidden unless PopUp.isActivity is true, although the menu is still added.
		activitys.setVisible(PopUp.isActivity());
		
		newActivityButton = new GroupButton(Tools.getImage(348), 1.1f, 1f);
		GameAssist.addButtonParticle(20, newActivityButton);
		CustomActions.rotateTo(6, 0.2f, CustomActions.linear);
		DelayAction delay = Actions.delay(1f);
		newActivityButton.addAction(delay);

		crystalBoxButton = new GroupButton(Tools.getImage(352), 1.1f, 1f);
		crystalBoxButton.setY(83);
		if (!GMessage.isNosdk()) {
			addActor(crystalBoxButton);
		}
		GameAssist.addButtonParticle(20, crystalBoxButton);
		superGiftButton = new GroupButton(Tools.getImage(350), 1.1f, 1f);
		superGiftButton.setY(168);
		if (!GMessage.isNosdk()) {
			addActor(superGiftButton);
		}
		GameAssist.addButtonParticle(20, superGiftButton);
		superGiftButton.addAction(GameAssist.shakeAction());
        
		superGiftButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(PopUp.ChaoRenDaLiBao());
			}
		});
		crystalBoxButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				ReceiveGroup.showGif(PopUp.ShuijingBaoXiang());
			}
		});
		newActivityButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				// This handler only plays the button sound and writes a log line.
				Gdx.app.error("GDX", "GifLeft.initUI().clicked() 最新活动");
				
			}
		});
	}
	
	/**
	 * The menu becomes visible only when isVis and PopUp.isActivity are both true. superGiftButton
	 * is not changed by this call.
	 */
	public void setMain(boolean isVis) {
		crystalBoxButton.setVisible(isVis);
		newActivityButton.setVisible(isVis);
		activitys.setVisible(isVis && PopUp.isActivity());
	}

}
