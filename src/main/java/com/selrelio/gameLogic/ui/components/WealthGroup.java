/*
 * Shows the player's gold and diamond totals as two tappable counters and keeps them in step with
 * the Wealth record from GameData. getWealthGroup returns one shared instance, and intiUI rebuilds
 * its children. The add, set and trundle methods change Wealth first and then refresh the matching
 * GNumSprite, either at once or as a count animated over END_TIME. Taps go through the
 * ClickListener in AddWealth, which asks a CheckUpListener whether to react and then reaches
 * gotoShop, sometimes after an ad or gift popup. The canClick flag gates taps and is cleared when
 * the store opens.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class WealthGroup extends Group {

	/**
	 * Created lazily by getWealthGroup; every caller shares this one instance and its counters.
	 */
	private static WealthGroup		wealthGroup;
	
	/**
	 * Wealth cached from GameData. It is null after reset and is refilled on demand by
	 * resetWealth, so the mutators work even before intiUI has run.
	 */
	private Wealth					wealth;
	
	/**
	 * Counter sprites are null until intiUI builds them and again after reset. While they are
	 * null, the mutators still change the data and skip the display.
	 */
	private GNumSprite				diamondNum;
	private GNumSprite				goldNum;
	
	private final float				END_TIME	= 0.4f;
	
	/**
	 * Gate read by the tap listeners' check. It starts true, gotoShop clears it, check clears it
	 * whenever GMessage.isNosdk() is true, and only setCanClick sets it back.
	 */
	private boolean					canClick;
	
	private WealthGroup() {
		canClick = true;
	}

	public static WealthGroup getWealthGroup() {
		if (wealthGroup == null)
			wealthGroup = new WealthGroup();
		return wealthGroup;
	}

	/**
	 * Opens the store on a tab (1 from the gold counter, 2 from the diamond counter) on the sprite
	 * layer. It then blocks further counter taps until setCanClick(true) is called.
	 */
	private void gotoShop(int type) {
		MS.playButton();
		StoreUI storeUI = StoreUI.getStoreUI();
		storeUI.initUI(type);
		setCanClick(false);
		GameStage.addToLayer(GameLayer.sprite, storeUI);
	}

	/**
	 * Releases both number sprites, drops the cached Wealth and removes all children, so intiUI
	 * starts from an empty group and a fresh GameData.getWealth().
	 */
	private void reset() {
		if (goldNum != null) {
			goldNum.free();
			goldNum = null;
		}
		if (diamondNum != null) {
			diamondNum.free();
			diamondNum = null;
		}
		wealth = null;
		clear();
	}

	private void resetWealth() {
		if (wealth == null)
			wealth = GameData.getWealth();
	}

	public void addDiamondNum(int num) {
		resetWealth();
		wealth.addDiamond(num);
		if (diamondNum != null)
			diamondNum.setNum(wealth.getDiamond());
	}

	public void addGoldNum(int num) {
		resetWealth();
		wealth.addGold(num);
		if (goldNum != null)
			goldNum.setNum(wealth.getGold());
	}

	/**
	 * The old total must be read before addDiamond so the sprite can count from it. Example: with
	 * 100 diamonds and num 20, the data holds 120 at once and the sprite animates from 100 to 120.
	 */
	public void addTrundeDiamond(int num) {
		resetWealth();
		int diamond = wealth.getDiamond();
		wealth.addDiamond(num);
		if (diamondNum != null) {
			Action a = Util.changeNumAction(diamondNum, diamond, wealth.getDiamond(), END_TIME);
			diamondNum.addAction(a);
		}
	}

	public void addTrundleGold(int num) {
		resetWealth();
		int gold = wealth.getGold();
		wealth.addGold(num);
		if (goldNum != null) {
			Action a = Util.changeNumAction(goldNum, gold, wealth.getGold(), END_TIME);
			goldNum.addAction(a);
		}
	}

	/**
	 * Calls reset first so that repeated calls do not stack duplicate children. It then builds
	 * both counters from the current totals, each wrapped in an AddWealth with its own tap
	 * routing.
	 */
	public void intiUI() {
		reset();
		this.setSize(400, 52);

		resetWealth();

		int gold = wealth.getGold();
		int diamond = wealth.getDiamond();
		TextureRegion num = Tools.getImage(343);

		goldNum = GNumSprite.getNumSprite(num, gold, -2, (byte) 3);
		goldNum.setName("goldNum");
		goldNum.setWidth(goldNum.getWidth());

		AddWealth addGoldWealth = new AddWealth(Tools.getImage(340), goldNum, 32);
		addActor(addGoldWealth);
		addGoldWealth.setCheckUpListener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public boolean check(InputEvent event, float x, float y, int pointer, int button) {
				// Without an SDK the flag is cleared, so this tap and later ones are refused until
				// setCanClick(true).
				if (GMessage.isNosdk())
					canClick = false;
				return isCanClick();
			}
			@Override
			public void up(InputEvent event, float x, float y, int pointer, int button) {
				// Routing order: PopUp.isA() or a non-zero GameData.delayTime opens the store
				// directly. Otherwise, if isE() is true and the sub-pay ad is open, an ad is sent
				// and each outcome (success, fail, cancel) opens the store. Otherwise, if isE() is
				// false and the random-pay flag is open, a gift popup is shown on a new ui-layer
				// group and its callback opens the store. Any other case opens the store directly.
				if (PopUp.isA() || GameData.delayTime != 0)
					gotoShop(1);
				else if (PopUp.isE() && ADInfo.isADSubPayOpen())
					ADMessage.sendAD(6, new ADNoticeInterface() {
						@Override
						public void sendSuccess() {
							gotoShop(1);
						}
						@Override
						public void sendFail() {
							gotoShop(1);
						}
						@Override
						public void sendCancel() {
							gotoShop(1);
						}
					});
				else if (!PopUp.isE() && ADInfo.isADSubRandomPayOpen()) {
					Group group = new Group();
					GameStage.addToLayer(GameLayer.ui, group);
					ReceiveGroup.showGif(new Runnable() {
						@Override
						public void run() {
							gotoShop(1);
						}
					}, group, PopUp.ChoiceGift());
				} else 
					gotoShop(1);
			}
		});
		addGoldWealth.moveBy(-43, -7);

		diamondNum = GNumSprite.getNumSprite(num, diamond, -2, (byte) 3);
		diamondNum.setName("diamondNum");
		diamondNum.setWidth(diamondNum.getWidth());

		AddWealth addDiamondWealth = new AddWealth(Tools.getImage(341), diamondNum, 33);
		addDiamondWealth.setPosition(172, -7);
		addActor(addDiamondWealth);
		addDiamondWealth.setCheckUpListener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public boolean check(InputEvent event, float x, float y, int pointer, int button) {
				if (GMessage.isNosdk())
					canClick = false;
				return isCanClick();
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer, int button) {
				if (PopUp.isA() || GameData.delayTime != 0)
					gotoShop(2);
				else if (PopUp.isE() && ADInfo.isADSubPayOpen())
					ADMessage.sendAD(6, new ADNoticeInterface() {
						@Override
						public void sendSuccess() {
							gotoShop(2);
						}
						@Override
						public void sendFail() {
							gotoShop(2);
						}
						@Override
						public void sendCancel() {
							gotoShop(2);
						}
					});
				else if (PopUp.isE() || !ADInfo.isADSubRandomPayOpen()) {
					Group group = new Group();
					GameStage.addToLayer(GameLayer.ui, group);
					ReceiveGroup.showGif(new Runnable() {
						@Override
						public void run() {
							gotoShop(2);
						}
					}, group, PopUp.ChoiceGift());
				} else
					gotoShop(2);
			}
		});
	}
	
	

	public boolean isCanClick() {
		return canClick;
	}

	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
	}

	/**
	 * Overwrites the total without animation, and the sprite shows num itself.
	 */
	public void setDiamondNum(int num) {
		resetWealth();
		wealth.setDiamond(num);
		if (diamondNum != null)
			diamondNum.setNum(num);
	}

	public void setGoldNum(int num) {
		resetWealth();
		wealth.setGold(num);
		if (goldNum != null)
			goldNum.setNum(num);
	}

	/**
	 * Sets an absolute total and animates the sprite up or down from the previous value. The data
	 * changes even when no sprite exists.
	 */
	public void trundleDiamondToNum(int num) {
		resetWealth();
		int diamond = wealth.getDiamond();
		wealth.setDiamond(num);
		if (diamondNum == null)
			return;
		Action a = Util.changeNumAction(diamondNum, diamond, num, END_TIME);
		diamondNum.addAction(a);
	}

	public void trundleGoldToNum(int num) {
		resetWealth();
		int gold = wealth.getGold();
		wealth.setGold(num);
		if (goldNum == null)
			return;
		Action a = Util.changeNumAction(goldNum, gold, num, END_TIME);
		goldNum.addAction(a);
	}

	/**
	 * One tappable counter made of a background image, a number sprite and a particle effect. When
	 * an SDK is present it also gets a plus icon and the click listener; without an SDK the
	 * listener is never added, so the counter ignores taps.
	 */
	public class AddWealth extends Group {

		private CheckUpListener	checkUpListener;

		public void setCheckUpListener(CheckUpListener checkUpListener) {
			this.checkUpListener = checkUpListener;
		}

		/**
		 * Scales the whole counter to 1.1 while it is pressed with the pointer inside, and back to
		 * 1.0 on exit or release.
		 */
		private ClickListener clickListener = new ClickListener() {
			
			private boolean isDown;
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the second and later taps of a quick multi-tap, so one burst triggers up
				// only once.
				if (getTapCount() > 1)
					return;
				checkUpListener.up(event, x, y, 0, 0);
			}
			
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				super.enter(event, x, y, pointer, fromActor);
				if (isDown)
					setScale(1.1f);
			}
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				super.exit(event, x, y, pointer, fromActor);
				if (isDown)
					setScale(1.0f);
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false when there is no listener or check refuses means the press is
				// not captured, so clicked never fires.
				if (checkUpListener == null || !checkUpListener.check(event, x, y, 0, 0))
					return false;
				isDown = true;
				setScale(1.1f);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				isDown = false;
				setScale(1.0f);
			}

		};

		public AddWealth(TextureRegion num, GNumSprite numSprite, int wealthType) {
			setSize(num.getRegionWidth(), num.getRegionHeight());
			setOrigin(Align.center);

			TextureActor bgActor = new TextureActor(num);
			bgActor.setName("bgActor");
			addActor(bgActor);

			numSprite.setPosition(100, 15);
			addActor(numSprite);

			// wealthType (32 for gold, 33 for diamond, as passed by intiUI) selects the particle
			// system.
			GameParticle particle = GameAssist.getParticleSystem(wealthType, 1, 1).create(50, 20);
			particle.setPosition(98, 26);
			addActor(particle);

			TextureRegion num1 = Tools.getImage(342);

			if (!GMessage.isNosdk()) {
				TextureActor addActor = new TextureActor(num1);
				addActor.setName("addActor");
				addActor.setPosition(150, 11);
				addActor(addActor);
				addListener(clickListener);
			}
		}
		
	}

}
