/*
 * Shows one character card, 300x340, chosen by id. It plays the character's Spine animation, shows
 * an unlock button and either a gold price tag or an ad prompt, and hides them once GameData marks
 * the character unlocked. A tap on the unlock button takes one of three paths: id 1 with ads
 * enabled unlocks after a successful ad, id 1 otherwise spends 30000 gold if the player has it,
 * and other ids go through MainUI.ZhaoHuan. Each success path ends in unlock, which refreshes
 * visibility and plays a particle effect. initUI must run before refresh, unlock or toString,
 * because they read the actors it creates.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.BuyType;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.MainUI;
import com.selrelio.tools.Tools;

public class AlienItem extends Group {
	private BuyType buyType = BuyType.gold;
	private Group goldGroup;
	private int id;
	private GNumSprite goldNum;
	private SpineActor relo;
	private TouchButton unlockButton;
	// 金币个数
	private final int[] goldNumber = { 0, 30000, 10, 20, 29 };
	// 解锁方式
	private final BuyType[] buyTypes = { BuyType.free, BuyType.gold, BuyType.rmb, BuyType.rmb, BuyType.rmb };
	/**
	 * Built during field initialization, while the width is still 0, so the label is centered at x
	 * = 0/2 + 150 = 150.
	 */
	GTextActor gta = watchADUlock();

	private ClickListener clickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1) {
				return;
			}
			MS.playButton();

			// The ad path applies only to id 1. A failed or cancelled ad leaves the character
			// locked.
			if (isADOpen() && id == 1) {
				ADMessage.sendAD(5, new ADNoticeInterface() {

					@Override
					public void sendSuccess() {
						// The unlock is written to saved data before the card refreshes.
						GameData.unlockAlien(id);
						GameData.writeData();
						unlock();
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendCancel() {
					}
				});

			} else if (id == 1 && GameData.getGold() >= 30000) {
				GameData.unlockAlien(id);
				WealthGroup.getWealthGroup().addGoldNum(-30000);
				GameData.writeWealth();
				GameData.writeData();
				unlock();
			} else {
				// Only id 1 shows the not-enough-gold toast; other ids hand over to ZhaoHuan and
				// pass unlock as the callback to run on success.
				if (id != 1) {
					MainUI.ZhaoHuan(id, new Runnable() {
						@Override
						public void run() {
							unlock();
						}
					});
				} else {
					toast("金币不足!");
				}

			}

			Gdx.app.log("GDX_LOG", "AlienItem.clickListener().clicked unlockButton" + id);
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			event.cancel();
			return super.touchDown(event, x, y, pointer, button);
		}
	};

	/**
	 * With the bestir-ad flag, only the sub-pay ad switch counts; otherwise, PopUp.isD must also
	 * be true.
	 */
	public static boolean isADOpen() {
		if (GMessage.isBestirAd()) {
			return ADInfo.isADSubPayOpen();
		} else {
			return ADInfo.isADSubPayOpen() && PopUp.isD();
		}

	}

	public int getId() {
		return id;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled) {
			return null;
		}
		return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? super.hit(x, y, touchable) : null;
	}

	public void initUI(int id) {
		clear();
		setSize(300, 340);
		this.id = id;
		buyType = buyTypes[id];
		relo = new SpineActor(A.reloAnimationName(id));
		relo.setAnimation(0, "animation", true);
		relo.setScale(0.9f);
		relo.setSize(100, 100);
		// Default position; ids 2, 3 and 4 are raised to y 190, 190 and 180.
		relo.setPosition(175, 170);
		if (id == 2)
			relo.setPosition(175, 190);
		if (id == 3)
			relo.setPosition(175, 190);
		if (id == 4)
			relo.setPosition(175, 180);
		addActor(relo);

		unlockButton = new TouchButton(Tools.getImage(363), Tools.getImage(364));
		unlockButton.setVisible(true);
		unlockButton.addListener(clickListener);
		unlockButton.setPosition(getWidth() / 2, 214, Align.center);
		addActor(unlockButton);

		goldGroup = new Group();
		goldGroup.setSize(116, 32);
		TextureActor textureActor = new TextureActor(Tools.getImage(362));
		goldGroup.addActor(textureActor);
		goldNum = new GNumSprite(Tools.getImage(378), goldNumber[id], -1, (byte) 3);
		goldNum.setWidth(100);
		goldNum.setPosition(65, 7);
		goldGroup.addActor(goldNum);
		// The price tag is centered slightly right of the card's middle and scaled to 0.7 around
		// its center.
		goldGroup.setPosition(getWidth() / 2 + 5, 280, Align.center);
		goldGroup.setOrigin(Align.center);
		goldGroup.setScale(0.7f);
		addActor(goldGroup);

		refresh();
	}

	public void refresh() {
		AlienData alienData = GameData.getAlienData(id);
		unlockButton.setVisible(!alienData.isUnlock());
		// Ad mode applies only to characters bought with gold (id 1 in buyTypes). addActor runs on
		// every refresh, and re-adding the label moves it to the top; the shared
		// MainUI.unlockRoleAD is toggled with it.
		if (isADOpen() && buyType == BuyType.gold) {// 广告按钮
			gta.setVisible(!alienData.isUnlock());
			if (MainUI.unlockRoleAD != null) {
				MainUI.unlockRoleAD.setVisible(!alienData.isUnlock());
			}
			addActor(gta);
			goldGroup.setVisible(false);
		} else {// 金币按钮
			// The price tag shows only while a gold-bought character is still locked.
			if (alienData.isUnlock() || buyType != BuyType.gold) {
				goldGroup.setVisible(false);
			} else {
				goldGroup.setVisible(true);
			}
		}
	}

	@Override
	public String toString() {
		return id + "[" + relo.getName() + "]";
	}

	void toast(String message) {
		GMessage.toast(message, 0);
	}

	public void unlock() {
		refresh();
		// Particle system 37 plays at the card's center.
		GameAssist.getParticleSystem(37).create(this, getWidth() / 2, getHeight() / 2);
	}

	public GTextActor watchADUlock() {
		BitmapFont font = GameAssist.getBitmapFont1();
		GTextActor gtaLiuliang = new GTextActor(font);
		gtaLiuliang.setColor(Color.WHITE);
		gtaLiuliang.setAlignment(Align.center);
		gtaLiuliang.setText("观看广告解锁角色");
		gtaLiuliang.setScale(0.8f);
		gtaLiuliang.setSize(120, 18);
		// Keeps the current RGB and forces alpha to 1.
		gtaLiuliang.setColor(gtaLiuliang.getColor().r, gtaLiuliang.getColor().g, gtaLiuliang.getColor().b, 1);
		gtaLiuliang.setPosition(getWidth() / 2 + 150, 284, Align.center);
		return gtaLiuliang;
	}
}
