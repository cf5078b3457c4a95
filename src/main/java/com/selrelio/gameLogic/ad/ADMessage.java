/*
 * Connects in-game reward buttons and popups to the platform ad request, then grants goods when
 * the result comes back. Each builder (free gift, activity popup, shop button, countdown button)
 * attaches click listeners that call sendAD with a payid and a callback. sendAD keeps only that
 * latest callback in noticeArrays, raises the isSendStart guard for one second, and calls
 * GMessage.sendGuangGao. The platform reports back through the singleton's
 * sendSuccess/sendCancel/sendFail, which delayToDo defers 0.6 s before it grants goods through
 * successAD and calls the stored callback. The shop button's actors are static fields, so
 * initShopADButton must run before setShow, and only the most recently built shop button is
 * refreshed.
 */
package com.selrelio.gameLogic.ad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.ActorImage;
import com.selrelio.Actors.ActorSprite;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.my.GuangGao;
import com.selrelio.my.MyLog;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;

import java.util.Calendar;

public class ADMessage {

	private static ADMessage instance;
	private static int bADCount;
	private static GNumSprite left, right;
	public static int ADButtonYSet = 0;
	private static ActorSprite shopBackground;
	private static GameParticle particleEffect;
	private static Group buttonGroup;

	/**
	 * Runs when an ad was not completed. Payid 0 still grants half of successAD's holiday reward
	 * (1000 vs 2000 consumeX, 3 vs 6 books, 2000 vs 4000 gold), payids 1 and 7 grant nothing, and
	 * other payids only log.
	 */
	public static void cancelAD(int payid) {
		Goods reward = new Goods();
		System.err.println("观看广告失败 =====");
		switch (payid) {
		case 0:
			System.err.println("观看广告失败 ===== HOLIDAY +++");

			reward.consumeX = 1000;
			reward.expBookA = 3;
			reward.gold = 2000;
			// Applies the goods, shows a toast for them, then persists the wealth before the
			// activity is counted.
			PayItem.executeGoods(reward);
			initPrintOut(reward);
			GameData.writeWealth();
			Teaching.buyOneActivity();
			break;
		case 1:
			break;
		case 7:
			if (!GameScreen.gameBaginLiBao) {
				System.out.println("观看广告失败 ===== GAME +++");
			}
			break;
		default:
			System.out.println("观看广告失败 ===== default +++");
			break;
		}
	}

	/**
	 * Maps isSuccess 0/1/2 to success/cancel/fail. The work runs 0.6 s later from an action on a
	 * throwaway 848x480 actor on the max layer, so it executes during the stage update. It relies
	 * on sendAD having registered a callback in noticeArrays.
	 */
	private static void delayToDo(final int id, final int isSuccess) {
		System.out.println("ADMessage.delayToDo()");
		final Actor tempActor = new Actor();
		tempActor.setBounds(0, 0, 848, 480);
		tempActor.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
			@Override
			public void run() {
				switch (isSuccess) {
				case 0:
					System.err.println("sendSuccess!");
					// Goods are granted before the callback runs, so the callback already sees the
					// updated wealth.
					ADMessage.successAD(id);
					noticeArrays.peek().sendSuccess();
					break;
				case 1:
					System.err.println("sendCancel!");
					// Arms the double-gold hint before the callback, so the sendCancel handlers
					// that call tipsDoubleGold actually show it.
					ADMessage.isOpenDouble = true;

					noticeArrays.peek().sendCancel();
					break;
				case 2:
					System.err.println("sendFail!");

					noticeArrays.peek().sendFail();
					break;

				default:
					break;
				}
				// Clears sendAD's guard whatever the outcome, so a new request is allowed without
				// waiting for sendAD's own one-second reset.
				isSendStart = false;
				GameStage.removeActor(tempActor);
			}
		})));
		GameStage.addToLayer(GameLayer.max, tempActor);
	}

	/**
	 * Lazily creates the single instance whose sendX methods receive ad results.
	 */
	public static ADMessage getADMessage() {
		if (instance == null) {
			instance = new ADMessage();
		}
		return instance;
	}

	/**
	 * Gives the frame index for the shop background. When SHOWNUM[i] is true it returns 1 in click
	 * mode (0), 2 in watch mode (1), and 1 for any other mode. When it is false it returns 0.
	 */
	private static int getBtnImageNum(int i) {

		int number = 0;
		// 取出正确的图片编号

		if (ADInfo.SHOWNUM[i] == true) {
			switch (ADInfo.getBtn_Click_Or_Watch()) {
			case 0:// 点击
				number = 1;
				break;
			case 1:// 看广告
				number = 2;
				break;
			default:
				number = 1;
				break;
			}

		} else {
			int lastIndex = ADInfo.SHOWNUM.length - 1;
		}

		return number;
	}

	/**
	 * Image 43 is the default. For payid 7 it uses 18 or 46 depending on gameBaginLiBao, and x,y
	 * are overridden with (100, -35). The listener only plays the sound: callers attach the
	 * listener that requests the ad.
	 */
	public static TouchButton initADButton(float x, float y, Receive g, int payid) {

		int num = 43;
		switch (payid) {
		case 7:

			if (GameScreen.gameBaginLiBao) {
				num = 18;
			} else {
				num = 46;
			}

			x = 100;
			y = -35;
			break;
		default:
			num = 43;
			break;
		}
		TouchButton tb = new TouchButton(region(num), region(num));
		tb.setPosition(x, y);
		tb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		if (g != null) {
			g.addActor(tb);
		}
		return tb;

	}

	/**
	 * 初始化看视频获取关数的按钮
	 * 
	 * @param x
	 *            初始化该按钮绝对坐标x
	 * @param y
	 *            初始化该按钮绝对坐标y
	 * @param g
	 *            p的引用，接收器
	 */
	public static void initADButton4Time(final float x, final float y,
			final int align, final Group g) {

		// Wrapping the sprite in a group lets the countdown be drawn over it and lets the caller
		// place the whole button by align.
		final Group thisGroup = new Group();

		// Frames 1/2 are the ready states and 3/4 the cooling-down states, each pair chosen by
		// click-or-watch mode.
		int button[] = new int[] { 22, 31, 29, 32, 30 };
		final ActorSprite buttonas = new ActorSprite(button);
		thisGroup.setSize(buttonas.getWidth(), buttonas.getHeight());
		thisGroup.setPosition(x, y, align);
		thisGroup.addActor(buttonas);

		// A countdown left from an earlier ad starts the button disabled. The countdown's Runnable
		// restores the ready frame and touch.
		if (ADCountdown.getCurSec() > 0) {
			if (ADInfo.getBtn_Click_Or_Watch() != 0) {
				buttonas.setTexture(4);
			} else {
				buttonas.setTexture(3);
			}
			buttonas.setTouchable(Touchable.disabled);
			ADCountdown.showADCountdown(thisGroup, buttonas.getCenterX(),
					buttonas.getCenterY(), new Runnable() {
						@Override
						public void run() {
							if (ADInfo.getBtn_Click_Or_Watch() != 0) {
								buttonas.setTexture(2);
							} else {
								buttonas.setTexture(1);
							}
							buttonas.setTouchable(Touchable.enabled);
						}
					});
		} else {
			if (ADInfo.getBtn_Click_Or_Watch() != 0) {
				buttonas.setTexture(2);
			} else {
				buttonas.setTexture(1);
			}
			buttonas.setTouchable(Touchable.enabled);

		}

		buttonas.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				// Payid 8 is rewarded by successAD's case 8 goods. Only success restarts the
				// cooldown; cancel and fail leave the button ready.
				sendAD(8, new ADNoticeInterface() {
					@Override
					public void sendCancel() {
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendSuccess() {

						if (ADInfo.getBtn_Click_Or_Watch() != 0) {
							buttonas.setTexture(4);
						} else {
							buttonas.setTexture(3);
						}
						buttonas.setTouchable(Touchable.disabled);
						ADCountdown.showADCountdown(thisGroup,
								buttonas.getCenterX(), buttonas.getCenterY(),
								new Runnable() {
									@Override
									public void run() {
										if (ADInfo.getBtn_Click_Or_Watch() != 0) {
											buttonas.setTexture(2);
										} else {
											buttonas.setTexture(1);
										}
										buttonas.setTouchable(Touchable.enabled);
									}
								});

					}
				});
			}
		});

		if (g != null) {
			g.addActor(thisGroup);
		}

	}

	/**
	 * 创建游戏免费礼抱
	 */
	public static Group initADFreeGift(float sx, float sy,
			final ADNoticeInterface ADNoticeAdapter) {

		// Image 34 is scaled to 0.85 and shakes. A click requests payid 1, which successAD answers
		// with 80 diamonds and a daily gift count increment. Each outcome is forwarded to the
		// optional adapter.
		ActorImage gift = new ActorImage(34);
		final Group group = new Group();
		group.addActor(gift);

		gift.setScale(0.85f);

		// (sx + 65, sy - 10) is the gift's lower-left corner.
		gift.setPosition(sx + 65, sy - 10, Align.bottomLeft);

		gift.addAction(GameAssist.shakeAction());

		gift.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the later taps of a multi-tap, so one click sends one request.
				if (getTapCount() > 1) {
					return;
				}
				// 播放按钮音效
				MS.playButton();

				sendAD(1, new ADNoticeInterface() {
					@Override
					public void sendCancel() {
						if (ADNoticeAdapter != null) {
							ADNoticeAdapter.sendCancel();
						}
					}

					@Override
					public void sendFail() {
						if (ADNoticeAdapter != null) {
							ADNoticeAdapter.sendFail();
						}
					}

					@Override
					public void sendSuccess() {
						if (ADNoticeAdapter != null) {
							ADNoticeAdapter.sendSuccess();
						}

					}
				});

			}

		});

		return group;
	}

	/**
	 * 领取奖励
	 * 
	 * @param payid
	 *            领取的类型
	 * @param ADNoticeAdapter
	 */
	public static Receive initActivityGiftAD(final int payid,
			final ADNoticeInterface ADNoticeAdapter) {

		MyLog.Log_StackTrace("===奖励视频===");

		// Background and close offset by payid: 1 uses 37 at (250,-160), 7 uses 18 or 38 at
		// (250,-160), 0 uses 632 at (250,-160), 4 uses 36 at (670,-200). Other payids keep 632 at
		// offset (0,0).
		int num = 632;
		int cx = 0, cy = 0;

		switch (payid) {

		case 1:
			num = 37;
			cx = 250;
			cy = -160;
			break;
		case 7:
			if (GameScreen.gameBaginLiBao) {
				num = 18;
			} else {
				num = 38;
			}
			cx = 250;
			cy = -160;
			break;
		case 0:
			num = 632;
			cx = 250;
			cy = -160;
			break;
		case 4:
			num = 36;
			cx = 670;
			cy = -200;
			break;
		default:
			break;
		}

		FreeActor back = FreeActor.createTextureActor(region(num));

		// Half-size of the background, taken before it is moved. It sets the close button offset
		// and centres the double-gold hint.
		final float centerX = back.getWidth() / 2;
		final float centerY = back.getHeight() / 2;

		final Receive g = Receive.receive();
		// A one-element array so listeners and the timeout Runnable can share a mutable flag. Once
		// the reward is taken or the popup is cancelled, the payid 7 timeout does nothing.
		final boolean[] claimed = { false };
		g.addActor(back);
		g.setSize(back.getWidth(), back.getHeight());

		float sureX = back.getWidth() / 2;
		float sureY = back.getHeight() / 2;

		// The receive button sits at centre plus (155, 120). For example, a 400x300 background
		// puts it at (355, 270).
		sureX += 170 - 15;
		sureY += 150 - 30;

		// Lowering the background does not move the buttons, since their positions come from its
		// size and not its position.
		back.setY(back.getY() - 30);

		if (payid == 7) {
			back.setX(back.getX() + 100);
		}

		TouchButton receive = initADButton(sureX, sureY, g, payid);
		TextureButton close = GameAssist.getCloseButton();

		g.addActor(close);
		// The extra -30 matches the 30-unit drop applied to the background.
		close.setPosition(centerX + cx, centerY + cy - 30);
		close.setScale(1.5f);
		close.setVisible(false);
		close.addAction(Actions.delay(2, Actions.show()));
		close.setVisible(false);
		close.addAction(Actions.delay(2, Actions.show()));

		TextureButton release;
		if (payid != 7) {

			release = new TextureButton(region(50));
		} else {
			release = new TextureButton(region(47));
		}

		release.setVisible(false);
		release.addAction(Actions.delay(2, Actions.show()));

		// x is two thirds across the background, plus half the receive width, minus half the
		// release width, plus 58. y is the background top plus the receive height, minus 58.
		release.setPosition(
				back.getX() + back.getWidth() / 3 * 2 + receive.getWidth() / 2
						- release.getWidth() / 2 + 58,
				back.getY() + back.getHeight() + receive.getHeight() - 58);

		ClickListener sonRunonceLiBao = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}

				// 播放按钮音效
				MS.playButton();

				// Requests the same payid. On cancel for payids 0, 1 and 7 it shows the
				// double-gold hint at the popup centre; this only appears if delayToDo armed
				// isOpenDouble.
				sendAD(payid, new ADNoticeInterface() {
					@Override
					public void sendCancel() {
						switch (payid) {
						case 1:
						case 7:
						case 0:
							ADMessage.tipsDoubleGold(centerX, centerY, g);
							break;
						default:
							break;
						}
					}

					@Override
					public void sendFail() {
					}

					@Override
					public void sendSuccess() {
						// The flag is set before g.sure() so the payid 7 timeout cannot fire on a
						// popup that was already claimed.
						claimed[0] = true;
						g.sure();
						if (ADNoticeAdapter != null) {
							ADNoticeAdapter.sendSuccess();
						}
					}
				});
			}
		};

		ClickListener cancelRunonceLiBao = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// 播放按钮音效
				MS.playButton();

				// Unlike the receive listener, the sound plays before the multi-tap check.
				if (getTapCount() > 1) {
					return;
				}
				// When isVidoGuoGuan is true, closing still plays an ad with the same outcomes as
				// receiving. Otherwise the popup closes at once with cancelAD's reduced reward and
				// a cancel notice.
				if (GuangGao.isVidoGuoGuan()) {
					sendAD(payid, new ADNoticeInterface() {
						@Override
						public void sendCancel() {
							switch (payid) {
							case 1:
							case 7:
							case 0:
								ADMessage.tipsDoubleGold(centerX, centerY, g);
								break;
							default:
								break;
							}
						}

						@Override
						public void sendFail() {
						}

						@Override
						public void sendSuccess() {
							claimed[0] = true;
							g.sure();
							if (ADNoticeAdapter != null) {
								ADNoticeAdapter.sendSuccess();
							}
						}
					});
				} else {
					claimed[0] = true;
					cancelAD(payid);
					g.close();
					if (ADNoticeAdapter != null) {
						ADNoticeAdapter.sendCancel();
					}
				}

			}
		};
		System.out.println("PopUp.createPopWindows() sure,X:"
				+ receive.getX() + ",Y:" + receive.getY());
		System.out.println("PopUp.createPopWindows() close,X:"
				+ close.getX() + ",Y:" + close.getY());

		// Payid 7 has no close button. After 5 s of stage time a delayed action closes the popup as
		// a failure, unless the gift was claimed or the popup closed by then.
		if (payid == 7) {
			// The shine action scales around the middle.
			g.setOrigin(Align.center);
			g.addAction(GameAssist.shineAction());
			g.removeActor(close);

			// The timer is an action on g, so it advances only while g is being acted on the
			// stage.
			g.addAction(Actions.delay(5f, Actions.run(new Runnable() {
				@Override
				public void run() {
					if (claimed[0]) {
						return;
					}
					cancelAD(payid);
					g.close();
					if (ADNoticeAdapter != null) {
						ADNoticeAdapter.sendFail();
					}
					// The timeout notifies sendFail, where the close path notifies sendCancel, and
					// then detaches and empties the popup.
					g.remove();
					g.clear();
				}
			})));

		}

		receive.addListener(sonRunonceLiBao);

		close.addListener(cancelRunonceLiBao);
		release.addListener(cancelRunonceLiBao);

		// The popup is centred on (344, 260).
		g.setPosition(344, 260, Align.center);

		return g;
	}

	/**
	 * Lists each positive reward field in a fixed order, and setName joins them with commas. For
	 * consumeX 1000, expBookA 3 and gold 2000 the toast shows three entries followed by "!". A
	 * reward with no positive field yields just "!".
	 */
	public static void initPrintOut(Goods reward) {
		String str = "";
		if (reward.diamond > 0) {
			str = str + setName(str, "钻石", reward.diamond);
		}

		if (reward.consumeX > 0) {
			str = str + setName(str, "光影石", reward.consumeX);
		}

		if (reward.expBookA > 0) {
			str = str + setName(str, "初级经验书", reward.expBookA);
		}

		if (reward.expBookB > 0) {
			str = str + setName(str, "中级经验书", reward.expBookB);
		}

		if (reward.expBookC > 0) {
			str = str + setName(str, "高级经验书", reward.expBookC);
		}

		if (reward.gold > 0) {
			str = str + setName(str, "金币", reward.gold);
		}
		GMessage.toast(str + "!", 1);
	}

	public static void initShopADButton(final float x, final float y,
			final int align, final Group g) {
		buttonGroup = new Group();

		// 记录看广告次数
		if (GameData.getShowShopADTime() != Calendar.getInstance().get(
				Calendar.DAY_OF_YEAR)) {

			GameData.setShowShopADCount(0);
			GameData.setShowShopADTime(Calendar.getInstance().get(
					Calendar.DAY_OF_YEAR));
		}
		// 记录商店第几次看广告
		bADCount = ADInfo.getShowShopADCount();

		int button[] = new int[] { 22, 27, 25, 28, 26 };

		shopBackground = new ActorSprite(button);
		buttonGroup.setSize(shopBackground.getWidth(),
				shopBackground.getHeight());
		buttonGroup.setPosition(x, y, align);
		buttonGroup.addActor(shopBackground);

		// 获得宽高,计算出数字的位置
		float bg_x = shopBackground.getWidth() / 2f;
		float bg_y = shopBackground.getHeight() / 2f;

		// Past the end of LNUM or RNUM the number shows 0 instead of indexing out of range.
		int count = bADCount < ADInfo.LNUM.length ? ADInfo.LNUM[bADCount] : 0;

		left = GNumSprite.getNumSprite(Tools.getImage(41), count,
				":", -1, (byte) 0);
		left.setPosition(bg_x - 22, bg_y - 5);
		buttonGroup.addActor(left);
		// 取到右边方块的数量值
		count = bADCount < ADInfo.RNUM.length ? ADInfo.RNUM[bADCount] : 0;
		right = GNumSprite.getNumSprite(Tools.getImage(41),
				count, ":", -1, (byte) 0);
		right.setPosition(bg_x + 8, bg_y - 5);
		buttonGroup.addActor(right);
		g.addActor(buttonGroup);
		// Kept static so setShow can hide the particle while the button is inactive or cooling
		// down.
		particleEffect = GameAssist.addParticle(38, g, x, y);

		setShow(g);

		MyLog.Log_StackTrace2("55555555555555555");
		buttonGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				// 播放音效
				MS.playButton();

				// When this step needs no ad, successAD(3) raises the count and grants the case 8
				// goods directly. Otherwise payid 2 runs, whose success only raises the count.
				if (ADInfo.SHOWNUM[bADCount] == false) {
					successAD(3);
					setShow(g);
				} else {
					sendAD(2, new ADNoticeInterface() {
						@Override
						public void sendFail() {
						}

						@Override
						public void sendCancel() {
							// isOnceGet selects image 39 instead of 33, and the hint goes onto the
							// stage at (424, 240).
							ADMessage.isOnceGet = true;
							tipsDoubleGold(424, 240, null);
						}

						@Override
						public void sendSuccess() {
							// Refreshes using the count that successAD has already incremented.
							setShow(g);

						}
					});
				}
			}
		});

	}

	private static TextureRegion region(int num) {
		return Tools.getImage(num);
	}

	/**
	 * Replaces any stored callback, so only the latest caller hears the result. While the guard is
	 * up, only payid 18 is re-sent and every other payid is dropped, even though its callback has
	 * already replaced the old one. Payids 3 and 6 and values outside 0..18 take the default
	 * branch, which only logs.
	 */
	public static void sendAD(int payid, ADNoticeInterface adni) {

		System.out.println("ADMessage.sendAD() payid:" + payid
				+ ",isSendStart:" + isSendStart);
		if (noticeArrays.size != 0) {
			noticeArrays.clear();
		}
		noticeArrays.add(adni);

		/**
		 * 这个是为了避免重复点击出现两个广告的问题
		 **/
		if (isSendStart) {
			switch (payid) {
			case 18:
				if (GMessage.isBestirAd()) {
					ADInfo.setVideoAD(true);
					MyLog.Log_StackTrace("====视频====");
				}

				System.err.println("++++视频++++");

				GMessage.sendGuangGao(payid);
				break;

			default:
				break;
			}
			return;
		}

		switch (payid) {
		case 0:
		case 1:
		case 2:
		case 4:
		case 5:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			System.err.println("GMessage.isBestirAd():" + GMessage.isBestirAd());
			if (GMessage.isBestirAd()) {
				ADInfo.setVideoAD(true);
				MyLog.Log_StackTrace2("====视频====");
			}
			break;
		default:
			if (GMessage.isAD()) {
				MyLog.Log_StackTrace2("===插屏===");
			}
			break;
		}

		// The guard drops back after 1 s through a throwaway stage actor, or sooner when delayToDo
		// delivers a result.
		isSendStart = true;
		final Actor tempActor = new Actor();
		tempActor.setBounds(0, 0, 848, 480);
		tempActor.addAction(Actions.delay(1f, Actions.run(new Runnable() {
			@Override
			public void run() {
				isSendStart = false;
				GameStage.removeActor(tempActor);
			}
		})));
		GameStage.addToLayer(GameLayer.max, tempActor);

		System.out.println("ADMessage.sendAD() isSendStart->true");

		GMessage.sendGuangGao(payid);
	}

	/**
	 * True from a sendAD call until one second later or until a result is delivered.
	 */
	private static boolean isSendStart = false;

	/**
	 * Armed by a cancel result and consumed by the next tipsDoubleGold call.
	 */
	static boolean isOpenDouble = false;

	/**
	 * Returns only the fragment to append. An empty str means it is the first entry and gets the
	 * leading prefix instead of a comma.
	 */
	private static String setName(String str, String sx, int num) {
		if (str.equals("")) {
			return "获得" + sx + "X" + num;
		} else {
			return "," + sx + "X" + num;
		}
	}

	/**
	 * Shown only while the count is below SHOWNUM.length - 1; with length 5, counts 0 to 3 show
	 * and 4 or more hide. When the countdown ends it calls itself again to pick up the current
	 * state.
	 */
	private static void setShow(final Group g) {
		bADCount = ADInfo.getShowShopADCount();
		if (bADCount < ADInfo.SHOWNUM.length - 1) {
			buttonGroup.setVisible(true);
			shopBackground.setTexture(getBtnImageNum(bADCount));
			left.setNum(ADInfo.LNUM[bADCount]);
			right.setNum(ADInfo.RNUM[bADCount]);
			left.setVisible(ADInfo.SHOWNUM[bADCount]);
			right.setVisible(ADInfo.SHOWNUM[bADCount]);

			if (ADInfo.SHOWNUM[bADCount] == false) {
				particleEffect.setVisible(false);
			} else {

				if (ADCountdown.getCurSec() > 0) {
					if (ADInfo.getBtn_Click_Or_Watch() != 0) {
						shopBackground.setTexture(4);
					} else {
						shopBackground.setTexture(3);
					}
					buttonGroup.setTouchable(Touchable.disabled);
					// The countdown is centred on buttonGroup in g's coordinates.
					ADCountdown.showADCountdown(g, buttonGroup.getX(com.badlogic.gdx.utils.Align.center),
							buttonGroup.getY(com.badlogic.gdx.utils.Align.center), new Runnable() {
								@Override
								public void run() {
									if (ADInfo.getBtn_Click_Or_Watch() != 0) {
										shopBackground.setTexture(2);
									} else {
										shopBackground.setTexture(1);
									}
									buttonGroup.setTouchable(Touchable.enabled);
									setShow(g);
								}
							});
					particleEffect.setVisible(false);
				} else {
					particleEffect.setVisible(true);
				}

			}

		} else {
			buttonGroup.setVisible(false);
		}
	}

	/**
	 * Holds at most one callback, the one from the latest sendAD call.
	 */
	private static Array<ADNoticeInterface> noticeArrays = new Array<ADNoticeInterface>(
			1);

	/**
	 * 隐藏广告成功
	 * 
	 * @param payid
	 */
	public static void successAD(int payid) {
		Goods reward = new Goods();
		switch (payid) {
		case 1:
			System.out.println("ADMessage.successAD()=== AD_FREE_LB +++");

			reward.diamond = 80;
			PayItem.executeGoods(reward);
			initPrintOut(reward);
			GameData.setDailyADGiftCount(GameData.getDailyADGiftCount() + 1);
			GameData.writeWealth();
			break;
		case 0:
			System.out.println("ADMessage.successAD()=== AD_HOLIDAY_LB +++");

			reward.consumeX = 2000;
			reward.expBookA = 6;
			reward.gold = 4000;
			PayItem.executeGoods(reward);
			initPrintOut(reward);
			GameData.writeWealth();
			Teaching.buyOneActivity();
			break;

		case 2:
			System.out.println("ADMessage.successAD()=== AD_SHOPFREE_PLUS +++");

			ADInfo.setShowShopADCount(ADInfo.getShowShopADCount() + 1);
			break;

		case 3:
			System.out.println("ADMessage.successAD()=== AD_SHOPFREE_LB +++");
			// There is no break, so payid 3 raises the shop count and then grants the same goods
			// as payid 8.
			ADInfo.setShowShopADCount(ADInfo.getShowShopADCount() + 1);
		case 8:

			reward.consumeX = 200;
			reward.expBookC = 1;
			reward.gold = 200;
			reward.diamond = 10;
			PayItem.executeGoods(reward);
			initPrintOut(reward);
			GameData.writeWealth();
			break;

		case 7:
			if (!GameScreen.gameBaginLiBao) {
				System.out.println("ADMessage.successAD()=== AD_GAME_LB +++");
			}
			break;
		// Payid 10 grants 1000 gold and raises the daily gold-ad count.
		case 10:
			reward.gold = 1000;
			PayItem.executeGoods(reward);
			initPrintOut(reward);
			GameData.setDailyADGoldCount(GameData.getDailyADGoldCount() + 1);
			GameData.writeWealth();
			break;
		default:
			break;
		}
		GameData.writeData();
		System.err.println("43214ADInfo.getShowShopADCount() == "
				+ ADInfo.getShowShopADCount());

	}

	/**
	 * 是否提示获取双倍金币图片
	 */
	public static boolean isOnceGet = false;

	/**
	 * Shows only when isOpenDouble is armed, and disarms it. isOnceGet is reset after it selects
	 * the image.
	 */
	public static void tipsDoubleGold(final float x, final float y,
			final Group group) {

		if (isOpenDouble == false) {
			System.out.println("ADMessage.tipsDoubleGold() 不进提示");
			return;
		} else {
			isOpenDouble = false;
		}

		int num = 33;
		if (isOnceGet) {
			num = 39;
		}
		isOnceGet = false;

		// The image is offset by half its size from (x, y) so that it is centred there.
		final GroupButton imageGroup = new GroupButton(Tools.getImage(num));
		imageGroup
				.setPosition(x - imageGroup.getWidth() / 2,
						y - imageGroup.getHeight() / 2, 12);

		imageGroup.addAction(GameAssist.shakeAction());
		imageGroup.setTouchable(Touchable.disabled);

		final TextureActor mengban = new TextureActor(Tools.getImage(2));// 读黑背景图
		mengban.setVisible(true);
		mengban.setPosition(x - mengban.getWidth() / 2,
				y - mengban.getHeight() / 2, 12);
		mengban.setTouchable(Touchable.disabled);

		// A group the size of the dim layer, added last, so that any tap on it removes all three
		// actors.
		final Group allTouch = new Group();
		allTouch.setSize(mengban.getWidth(), mengban.getHeight());
		allTouch.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				} else {
					if (group != null) {
						group.removeActor(imageGroup);
						group.removeActor(mengban);
						group.removeActor(allTouch);
					} else {
						GameStage.removeActor(mengban);
						GameStage.removeActor(imageGroup);
						GameStage.removeActor(allTouch);
					}
				}
			}
		});

		if (group != null) {

			group.addActor(mengban);
			group.addActor(imageGroup);
			group.addActor(allTouch);
		} else {
			GameStage.addActor(mengban, GameLayer.max);
			GameStage.addActor(imageGroup, GameLayer.max);
			GameStage.addActor(allTouch, GameLayer.max);
		}

		// After 5 s the same three actors are removed, whether or not a tap already removed them.
		imageGroup.addAction(Actions.delay(5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				if (group != null) {
					group.removeActor(imageGroup);
					group.removeActor(mengban);
					group.removeActor(allTouch);
				} else {
					GameStage.removeActor(mengban);
					GameStage.removeActor(imageGroup);
					GameStage.removeActor(allTouch);
				}

			}
		})));

	}

	/**
	 * Entry points for the platform's ad result. type is the payid that successAD receives on
	 * success.
	 */
	public void sendCancel(int type) {
		delayToDo(type, 1);
	}

	public void sendFail(int type) {
		delayToDo(type, 2);
	}

	public void sendSuccess(int type) {
		delayToDo(type, 0);
	}

}
