/*
 * Presenter for the role screen that acts on one alien, looked up by index in GameData. It levels
 * the alien up in one step, opens the skill-upgrade and experience-upgrade screens, and redraws
 * the view. The only state is the view passed to init. Every method except remove uses that view,
 * so init must run before any of them. The level and lock checks show a tip at (424,160) and
 * return before anything changes.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.SkillUpUI;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.tools.Tools;

public class RolePresenter implements Contract.IRolePresenter {
	
	/**
	 * Set once by init. A null here would make every method that refreshes the view throw.
	 */
	private Contract.IRoleView reloView;

	@Override
	public void init(Contract.IRoleView view) {
		this.reloView = view;
		this.reloView.create();
	}

	@Override
	public void oneKeyUp(final int alienIndex) {
		// Nothing changes in this method itself: the level-up runs only if the confirmation step
		// later calls sendSuccess on the callback built below.
		final AlienData alienData = GameData.getAlienData(alienIndex);
		if (!alienData.isUnlock()) {
			GameAssist.tip(Tools.getImage(508),424,160);
			return;
		}
		if (alienData.isMaxLevel()) {
			GameAssist.tip(Tools.getImage(503),424,160);
			return;
		}
		NoticeInterface.NoticeAdapter notice = new NoticeInterface.NoticeAdapter() {
				@Override
				public void sendCancel() {
				}

				@Override
				public void sendSuccess() {
					// Stats are read before upLevel20 so the gains can be worked out afterwards.
					// For example, hp 100 before and 160 after gives endHp 60.
					int level = alienData.getLevel();
					int hp = alienData.getHp();
					int attack = alienData.getAttack();
					int defence = alienData.getDefence();
					int fighting = alienData.getFighting();
						
					alienData.upLevel20();
					reloView.onShowView(alienData);
						
					// Level and fighting go to the popup as before/after pairs, while hp, attack
					// and defence go as gains only.
					int endLevel = alienData.getLevel();
					int endHp = alienData.getHp() - hp;
					int endAttack = alienData.getAttack() - attack;
					int endDefence = alienData.getDefence() - defence;
					int endFighting = alienData.getFighting();
						
					GameAlienUp gameAlienUp = GameAlienUp.getGameAlienUp();
					gameAlienUp.setInfo(level,endLevel, endHp, endAttack, endDefence, fighting, endFighting);
					gameAlienUp.initUI();
					GameStage.addToLayer(GameLayer.top, gameAlienUp);
					// The buy-success effect goes on the same top layer, after the popup, so it is
					// added above it.
					GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
				}
			};
		// Either way the same message id 14 and the same callback are used. Only the way
		// confirmation is asked for differs.
		if (!PopUp.isA()) {
			System.err.println("GMessage.send888888");
			GMessage.send(14,notice);
		}
		else {
			TowSure ui = TowSure.getTowSure();
			ui.initUI(14,notice);
			GameStage.addToLayer(GameLayer.top, ui);
		}
	}

	@Override
	public void remove() {
	}

	@Override
	public void skillUp(int alienIndex) {
		final AlienData alienData = GameData.getAlienData(alienIndex);
		// Unlike up and oneKeyUp, max level is not checked here, so a max-level alien can still
		// open the skill screen.
		if (!alienData.isUnlock()) {
			GameAssist.tip(Tools.getImage(508),424,160);
			return;
		}
		
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.initUI(alienIndex);
		skillUpUI.setClose(new Runnable() {
			@Override
			public void run() {
				// When the skill screen closes, the role view is shown again through show(), not
				// redrawn with onShowView.
				reloView.show();
			}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);

	}

	@Override
	public void transform(int alienIndex) {
		final AlienData alienData = GameData.getAlienData(alienIndex);
		// Redraws only, with no unlock or level check, so locked aliens can be displayed.
		reloView.onShowView(alienData);
	}

	@Override
	public void up(final int alienIndex) {
		final AlienData alienData = GameData.getAlienData(alienIndex);
		if (!alienData.isUnlock()) {
			GameAssist.tip(Tools.getImage(508),424,160);
			return;
		}
		if (alienData.isMaxLevel()) {
			GameAssist.tip(Tools.getImage(503),424,160);
			return;
		}
		
		ExpUp expUp = ExpUp.getExpUp();
		// The close callback keeps a reference to alienData and redraws from it when the screen
		// closes, so the view reflects any experience gained.
		expUp.setClose(new Runnable() {
			@Override
			public void run() {
				reloView.onShowView(alienData);
			}
		});
		expUp.initUI(alienIndex);
		GameStage.addToLayer(GameLayer.sprite, expUp);

	}

}
