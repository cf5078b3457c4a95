/*
 * Shows the level-up result for a role: old and new level, animated stat bonuses and a
 * combat-power count-up with a bobbing arrow. The panel is one shared instance. Callers fetch it
 * with getGameAlienUp, call setInfo, then call initUI and add it to a layer. The confirm button
 * detaches the panel and undoes its page count, and at one tutorial step it also closes the role
 * screens.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * 辉升界面
 */
public class GameAlienUp extends UIFill {
	/** 旧级别 */
	private int oldLevel;
	/** 最新级别 */
	private int level;
	/** 增加生命 */
	private int addHp;
	/** 增加攻击 */
	private int addAttack;
	/** 增加防御 */
	private int addDefence;

	/**
	 * Combat power before and after the level-up; initUI counts the number up from the old value
	 * to the new one.
	 */
	private int newFighting;
	private int oldFighting;
	/**
	 * Controls whether initUI plays the level-up sound. getGameAlienUp resets it to true on every
	 * fetch, so setPlay(false) must come after fetching to mute it.
	 */
	private boolean play;

	private static GameAlienUp gameAlienUp;

	private GameAlienUp() {
	}

	/**
	 * Undoes the pageAdd from initUI. At tutorial group 4, child 14, it also closes ExpUp and
	 * RoleUI and shows MainUI again.
	 */
	private void close() {
		Util.pageRemove();
		if (Teaching.getGroudId() == 4 && Teaching.getChildId() == 14) {
			ExpUp.getExpUp().close();
			RoleUI.getRoleUI().close();
			MainUI.getMainUI().setVisible(true);
		}
	}

	public static GameAlienUp getGameAlienUp() {
		if (gameAlienUp == null) {
			gameAlienUp = new GameAlienUp();
		}
		gameAlienUp.play = true;
		return gameAlienUp;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Pins X to Tools.setOffX on every frame, overriding any horizontal movement.
		setX(Tools.setOffX);
	}

	@Override
	public void initUI() {
		super.initUI();
		MyLog.Log_StackTrace2("角色升级啦");
		// The group moves up 50 and the background moves down 50, so the background stays where it
		// was while the content shifts.
		setPosition(0, 50);
		bgActor.getColor().a = 1;
		bgActor.setY(bgActor.getY() - 50);
		Util.pageAdd();
		//药水
		addActor(GameAssist.getParticleSystem(34, 1, 10).create(480, 90));
		//等级板子
		TextureActor actor = new TextureActor(Tools.getImage(487));
		actor.setName("bgPlank");
		// Centers the plank horizontally on x 424.
		actor.setPosition(424 - actor.getWidth() / 2, 20);
		addActor(actor);

		GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(490), oldLevel, -3, (byte) 0);
		numSprite.setName("oldLevel");
		numSprite.setPosition(426, 133);
		addActor(numSprite);

		numSprite = GNumSprite.getNumSprite(Tools.getImage(490), level, -3, (byte) 0);
		numSprite.setName("newLevel");
		numSprite.setPosition(570, 133);
		addActor(numSprite);
		int[] infos = { addHp, addAttack, addDefence };
		// Each bonus counts up from 0 to its value over 0.6 s with a "+" prefix. The rows sit 20
		// units apart at y 173, 193 and 213.
		for (int i = 0; i < 3; i++) {
			//增加的数值
			numSprite = GNumSprite.getNumSprite(Tools.getImage(510), "+0", "+", -3, (byte) 0);
			numSprite.setPosition(475, i * 20 + 173);
			Gdx.app.error("GDX", "GameAlienUp.initUI():::" + infos[i]);
			addActor(numSprite);
			numSprite.addAction(Util.changeNumAction(numSprite, 0, infos[i], 0.6f, "+"));
		}
		//战力
		numSprite = GNumSprite.getNumSprite(Tools.getImage(490), newFighting, -3, (byte) 0);
		float width = numSprite.getWidth();
		numSprite.setNum(oldFighting);
		numSprite.setPosition(512, 246);
		addActor(numSprite);
		numSprite.addAction(Util.changeNumAction(numSprite, oldFighting, newFighting, 0.8f));
		//箭头
		TextureActor arrowActor = new TextureActor(Tools.getImage(488));
		arrowActor.setName("arrow");
		arrowActor.setPosition(width + 517, 247);
		addActor(arrowActor);
		// Repeats a linear 0.8 s goTo toward 6 units below the arrow's starting point, with no
		// end.
		arrowActor.addAction(Actions.repeat(RepeatAction.FOREVER,
				CustomActions.goTo(arrowActor.getX(), arrowActor.getY() - 6, 0.8f, CustomActions.linear)));
		//确定
		TouchButton touchButton = new TouchButton(Tools.getImage(511), Tools.getImage(512));
		touchButton.setName("sure");
		touchButton.setPosition(522, 337);
		addActor(touchButton);
		touchButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				// The panel is detached before close runs. The banner is refreshed only when
				// PopUp.isD() holds and ad sub-pay is on.
				remove();
				close();
				if (PopUp.isD() && ADInfo.isADSubPayOpen()) {
					GMessage.clearBanner();
					GMessage.showBanner(1);
				}
			}
		});

		if (play) {
			GSound.playSound(59);
		}
	}

	/**
	 * <br/>设置相关信息
	 * @param oldLevel 旧等级
	 * @param level 新等级
	 * @param addHp 增加生命
	 * @param addAttack 增加攻击
	 * @param addDefence 增加防御
	 * @param oldFighting 旧战力
	 * @param newFighting 新战力
	 */
	public void setInfo(int oldLevel, int level, int addHp, int addAttack, int addDefence, int oldFighting,
			int newFighting) {
		// Only stores values; initUI reads them, so call this first.
		this.oldLevel = oldLevel;
		this.level = level;
		this.addHp = addHp;
		this.addAttack = addAttack;
		this.addDefence = addDefence;
		this.oldFighting = oldFighting;
		this.newFighting = newFighting;

	}

	public void setPlay(boolean play) {
		this.play = play;
	}
}
