/*
 * Shows a revive dialog over the game and reports the player's choice to the callback given
 * through setNotice. initUI builds the layout from GMessage.getMultiPag() and GMessage.getBlur(),
 * and from whether GameData.firstRelive is set. It then attaches one shared continue listener and
 * one shared close listener to the buttons. Continuing either plays an ad (isADRevive) or runs
 * noticeInterface, which may send GMessage request 4, and a second one when PopUp.isTowMBSDK().
 * Either way, a granted revive ends in success(). Closing reports cancel, and both outcomes remove
 * the dialog from its parent.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;

public class Revive extends UIFill {

	/**
	 * Set to this dialog in initUI. The ad cancel callback inside continueListener uses this
	 * field, because the local FreeGroup also named group is declared later in initUI.
	 */
	Group group;
	FreeActor smallImage;
	/**
	 * Caller's callback. It may stay null; success and close then only update game data and remove
	 * the dialog.
	 */
	private NoticeInterface notice;
	/**
	 * Paid revive path. When PopUp.isA() is true or the free first revive is spent, the revive
	 * goes through GMessage request 4. Otherwise it is granted at once and firstRelive is set to 1
	 * and saved. Example: with firstRelive 0 and isA false, the revive is free and the next one
	 * goes through request 4.
	 */
	private NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter() {
		@Override
		public void sendCancel() {

			Revive.this.close();

		}

		@Override
		public void sendSuccess() {
			if (PopUp.isA() || GameData.firstRelive != 0) {
				GMessage.send(4, new NoticeInterface.NoticeAdapter() {

					@Override
					public void sendSuccess() {
						success();
					}

					@Override
					public void sendCancel() {

						// A declined request is retried once, only when isTowMBSDK is true;
						// otherwise the dialog closes.
						if (!PopUp.isTowMBSDK()) {

							Revive.this.close();

						} else {
							GMessage.send(4, new NoticeInterface.NoticeAdapter() {

								@Override
								public void sendSuccess() {
									success();
								}

								@Override
								public void sendCancel() {

									Revive.this.close();

								}

							});

						}
					}

				});

			} else {
				success();
				// Set after success() so the current revive still counts as the free one, then
				// saved so the flag survives a restart.
				GameData.firstRelive = 1;
				GameData.writeData();
			}
		}

	};

	private void cancel() {
		if (notice != null) {
			notice.sendCancel();
		}
		MS.playBlack();
		remove();
	}

	/**
	 * The runnable runs at once, so the sound plays before the cancel callback, and removal comes
	 * last.
	 */
	private void close() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				if (notice != null) {
					notice.sendCancel();
				}
			}
		};
		MS.playBlack();
		runnable.run();
		remove();
	}

	/**
	 * All four conditions must hold. GameData.isFirstRelive is cleared after a rewarded ad
	 * succeeds, so this path offers an ad revive once.
	 */
	private boolean isADRevive() {
		return ADInfo.isADSubPayOpen() && !PopUp.isA()
				&& GameData.isFirstRelive && GMessage.isBestirAd();
	}

	private void sendPay() {
		MS.playBuyButton();
		noticeInterface.sendSuccess();
	}

	public void setNotice(NoticeInterface notice) {
		this.notice = notice;
	}

	/**
	 * Notifies the caller first, then adds 5000 gold and saves wealth before the dialog leaves the
	 * stage.
	 */
	private void success() {
		if (notice != null) {
			notice.sendSuccess();
		}
		WealthGroup.getWealthGroup().addGoldNum(5000);
		GameData.writeWealth();
		remove();
	}

	@Override
	public void initUI() {

		// super.initUI runs first so the base UIFill content sits beneath the actors added here.
		super.initUI();
		group = this;
		GSound.playSound(13);
		MyLog.Log_StackTrace2("==\u590d\u6d3b===");
		TextureActor bgImage = new TextureActor(Tools.getImage(642));

		bgImage.setPosition(344, 235, Align.center);

		addActor(bgImage);

		// Image 581 is used when PopUp.isC() or multiPag is 5, else 567. When PopUp.isD() is true
		// this is replaced by GMessage.getBuy(): 1 picks 581, any other value 567.
		smallImage = FreeActor.createTextureActor(Tools.getImage(
				(PopUp.isC() || GMessage.getMultiPag() == 5) ? 581 : 567));
		if (PopUp.isD()) {

			smallImage = null;

			if (GMessage.getBuy() != 1) {
				smallImage = FreeActor.createTextureActor(Tools.getImage(567));
			} else {
				smallImage = FreeActor.createTextureActor(Tools.getImage(581));

			}

		}

		// Shared by every continue control. Ignoring a tap count above 1 stops a quick double
		// click from starting two revive flows.
		ClickListener continueListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playBuyButton();
				if (!isADRevive()) {
					noticeInterface.sendSuccess();
				} else {

					// Ad revive. Success grants the revive and clears isFirstRelive. Failure does
					// nothing. Cancel sets isOnceGet and shows a tip at (424, 240) on the dialog.
					ADMessage.sendAD(4, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

							success();
							GameData.isFirstRelive = false;
							GameData.writeWealth();

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {
							ADMessage.isOnceGet = true;
							ADMessage.tipsDoubleGold(424, 240, group);
						}
					});

				}
			}
		};

		ClickListener closeListener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				close();

			}

		};

		TouchButton button;

		// Which pair of images the main button gets depends on firstRelive. When nonzero it uses
		// 607 and 608; when zero it uses 618 for both.
		button = new TouchButton(Tools.getImage(
				(GameData.firstRelive != 0) ? 607 : 618),
				Tools.getImage((GameData.firstRelive != 0) ? 608 : 618));

		button.setPosition(495, 384);

		button.addListener(continueListener);
		GameAssist.addButtonParticle(button);
		TouchButton buyButton = GameAssist.getBuyButton();
		buyButton.addListener(continueListener);
		GameAssist.addButtonParticle(buyButton);
		TouchButton cancel = GameAssist.getCancel();
		cancel.addListener(closeListener);
		TextureButton sureButton = GameAssist.getSureButton();
		sureButton.addListener(continueListener);
		FreeActor bkImage = FreeActor.createTextureActor(Tools.getImage(591));
		// An 848x480 area with the continue listener; in layout 1 a tap anywhere on it continues.
		FreeGroup group = FreeGroup.group();
		group.setSize(848, 480);
		group.addListener(continueListener);
		TextureButton awardButton = new TextureButton(Tools.getImage(601), 1.1f);
		awardButton.addListener(closeListener);
		awardButton.setPosition(640, 135);
		// Layout by multiPag. Value 2 and unlisted values fall to default; 4 and 5 share one
		// branch.
		switch (GMessage.getMultiPag()) {
		case 0:
			bkImage.setPosition(269, 86);

			addActor(bkImage);
			buyButton.setPosition(260, 400);
			addActor(buyButton);

			cancel.setPosition(555, 400);
			addActor(cancel);

			break;
		case 1:
			addActor(group);
			awardButton.setRegion(Tools.getImage(601));
			awardButton.setPosition(216, 84);
			addActor(awardButton);
			sureButton.setPosition(614, 96);
			addActor(sureButton);
			button = new TouchButton(Tools.getImage(622), Tools.getImage(623));
			button.setPosition(495, 384);
			button.addListener(continueListener);
			addActor(button);
			break;
		case 3:

			// The mask is widened to 1800 and shifted left and down so it covers the whole view;
			// tapping it continues.
			GShapeSprite mask = PopUp.createMask(0.05f);
			mask.addListener(continueListener);

			if (GMessage.getMultiPag() == 3) {
				addActor(mask);
			}
			mask.setWidth(1800);
			mask.setHeight(480);
			mask.moveBy(-200, -50);

			awardButton.setRegion(Tools.getImage(601));

			awardButton.setPosition(220, 85);
			awardButton.setVisible(false);
			if (GMessage.getMultiPag() != 5) {

				awardButton.setPosition(220, 85);

			} else
				awardButton.setPosition(635, 85);
			sureButton.setPosition(614, 99);

			button = new TouchButton(Tools.getImage(622), Tools.getImage(623));
			button.setPosition(495, 384);
			button.addListener(continueListener);

			// After the free revive is used, the button becomes the buy button when getBuy is 1 or
			// the receive button when it is 0. Other values keep the 622/623 button.
			if (GameData.firstRelive != 0) {

				if (GMessage.getBuy() != 1) {
					if (GMessage.getBuy() == 0) {
						button = GameAssist.getReceiveButton();
						button.addListener(continueListener);
						button.setPosition(495, 384);
					}
				} else {
					button = GameAssist.getBuyButton();
					button.addListener(continueListener);
					button.setPosition(495, 384);
				}

			}

			addActor(sureButton);
			addActor(button);

			addActor(awardButton);
			// The close control stays hidden for two seconds and then appears.
			awardButton.addAction(Actions.delay(2, Actions.show()));
			break;
		case 4:

		case 5:

			bkImage.setPosition(277, 85);

			// Only after the free revive is spent: layout 5 adds smallImage and layout 4 adds
			// bkImage. The award button drops 50 from (640, 135) to (640, 85).
			if (GameData.firstRelive != 0) {

				if (GMessage.getMultiPag() != 4) {
					addActor(smallImage);
				} else
					addActor(bkImage);

			}

			awardButton.setPosition(awardButton.getX(),
					awardButton.getY() - 50);
			addActor(awardButton);
			addActor(button);

			break;

		default:
			awardButton.setPosition(awardButton.getX(),
					awardButton.getY() - 48);
			addActor(awardButton);
			addActor(button);
			break;
		}

		// Price hint style by blur value. Images are centred on x 424 and shifted 30 right, e.g.
		// width 100 gives x 404 at y 460.
		if (!PopUp.isAE()) {
			switch (GMessage.getBlur()) {
			case 0:
				System.err.println("000000000000000000000");
				smallImage.setColor(Color.WHITE);
				// Keeps the white colour set above and lowers only alpha to 0.2.
				smallImage
						.setColor(smallImage.getColor().r,
								smallImage.getColor().g,
								smallImage.getColor().b, 0.2f);
				smallImage.setPosition(
						(424 - smallImage.getWidth() / 2) + 30, 460);
				addActor(smallImage);
				break;
			case 1:
				System.err.println("111111111111111111111");
				smallImage.setColor(Color.YELLOW);
				smallImage.setPosition(
						(424 - smallImage.getWidth() / 2) + 30, 460);
				addActor(smallImage);
				break;
			case 2:
				smallImage.setVisible(false);
				GTextActor textA;
				BitmapFont font1 = GameAssist.getBitmapFont1();
				textA = new GTextActor(font1);
				textA.setColor(Color.WHITE);
				textA.setAlignment(Align.center);
				String temp1;
				// Builds the price label from PopUp.price[4].
				temp1 = "仅需" + (PopUp.price[4]) + "元";

				textA.setText(temp1);
				textA.setScale(0.60f);
				textA.setSize(100, 18);
				textA.setColor(textA.getColor().r, textA.getColor().g,
						textA.getColor().b, 0.2f);
				// Size 100 gives x = 424 - 50 + 210 = 584 at y 360.
				textA.setPosition((424 - textA.getWidth() / 2) + 210, 360);
				addActor(textA);
				if (GameData.firstRelive == 0) {
					textA.setVisible(false);
				}

				break;
			default:

				break;
			}

		}
		// On the first revive, which is free, the price image is hidden.
		if (GameData.firstRelive == 0) {
			smallImage.setVisible(false);
		}
		System.err.println("isADRevive:" + isADRevive());
		// Ad revive layout replaces the background and buy button with image 36 and an ad button.
		// It shows the close control at once and hides the other controls.
		if (isADRevive()) {
			MyLog.Log_StackTrace2("===\u9996\u6b21\u590d\u6d3b===");

			removeActor(bgImage);
			removeActor(buyButton);
			TextureActor reviveImage = new TextureActor(Tools.getImage(36));

			reviveImage.setPosition(344, 235, Align.center);
			TouchButton get;
			get = ADMessage.initADButton(350, 382, null, -1);
			get.addListener(continueListener);

			awardButton.setPosition(606, 82);
			awardButton.setVisible(true);

			addActor(reviveImage);
			addActor(get);
			addActor(awardButton);
			button.setVisible(false);
			cancel.setVisible(false);
			sureButton.setVisible(false);
			bkImage.setVisible(false);
			smallImage.setVisible(false);
		}

		// Only during the teaching step with child id 28 is ad 6 requested; a fail or cancel
		// resets GDT to 0.
		if (ADInfo.isADSubPayOpen() && Teaching.getChildId() == 28) {

			ADMessage.sendAD(6, new ADNoticeInterface() {

				@Override
				public void sendSuccess() {
				}

				@Override
				public void sendFail() {
					GMessage.setGDT(0);
				}

				@Override
				public void sendCancel() {
					GMessage.setGDT(0);
				}
			});

		}

}
}
