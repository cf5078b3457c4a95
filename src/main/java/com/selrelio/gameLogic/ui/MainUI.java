/*
 * Builds and runs the main menu screen as a single shared group. `initUI` clears it and then
 * builds it in a fixed order: the left column of four attribute rows, the right panel with a
 * carousel of five `AlienItem`s, the bottom buttons, the side buttons, and finally `refresh`.
 * Picking a carousel item stores its id in `roleId` and in `GameData`, then slides in that
 * creature's stats and name. Most buttons open another screen and give it `endRun` or `endLeftRun`
 * to run on close, so this menu redraws when the player returns. Hiding or showing the menu also
 * pauses or resumes `Util`'s exit handling and runs the `Teaching` checks.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.GifBottom;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.ActiveGiftsData;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

import java.util.Calendar;

public class MainUI extends UIGroup {
	/**
	 * Index of the selected creature. It starts at 0 and is changed only by the carousel callback;
	 * it indexes both `alienItems` and the `GameData` lookups.
	 */
	private int roleId;
	/**
	 * Created on the first `getMainUI` call and reused afterwards, so every later `initUI`
	 * rebuilds this same instance.
	 */
	private static MainUI mainUI;
	private Group rightRole;
	private TextureActor roleName;
	/**
	 * Filled by `initRight` with items initialised for indices 0 to 4; `initUI` clears it first,
	 * so rebuilding never leaves duplicates.
	 */
	private Array<AlienItem> alienItems = new Array<AlienItem>(5);
	/**
	 * Four rows made by `initLeft`; `initLeftIn` and `changeLeft` address them by index 0 to 3.
	 */
	private Array<AttriItem> attriItems = new Array<AttriItem>(4);
	private TextureButton leftButton;
	private TextureButton rightButton;
	private SlideGrop<AlienItem> slideGrop;

	/**
	 * Y slots for the right-hand button column: `callPhone` uses the first and `cdKey2` the
	 * second.
	 */
	private final int[] rightPY = { 105, 175, 250 };
	/**
	 * `MX` and `MY` anchor the attribute slide-in. For row i=2 the row starts at (-56, 207), moves
	 * to (100, 207), then settles at (120, 207).
	 */
	private final int MX = 62;
	private final int MY = 105;

	private SelectRankUI rankUI;
	private Group freeGift;

	public static TextureButton miGift2Button11;
	/**
	 * Static so other code can reach it; it is assigned only when `initOtherButton` meets its
	 * condition, which is why `refresh` checks it for null.
	 */
	public static TextureButton unlockRoleAD;

	/**
	 * Private, so instances come only from `getMainUI`.
	 */
	private MainUI() {

	}

	public Array<AlienItem> getAlienItems() {
		return alienItems;
	}

	public static MainUI getMainUI() {
		if (mainUI == null) {
			mainUI = new MainUI();
		}
		return mainUI;
	}

	/*** 抽卡UI创建 */
	public static void ZhaoHuan(int type, Runnable unlockRun) {
		Receive item = null;
		switch (type) {
		case 1:
			item = PopUp.JinBiDaBaoXiang();
			break;
		case 2:
			item = PopUp.ZhaoHuanMengBiYouSi(unlockRun);
			break;
		case 3:
			item = PopUp.ZhaoHuanDiJa(unlockRun);
			break;
		case 4:
			item = PopUp.ZhaoHuanX(unlockRun);
			break;

		}

		// The group is initialised, filled and started before it joins the layer.
		ReceiveGroup group = ReceiveGroup.receiveGroup();
		group.initUI();
		group.addReceive(item);
		group.start();
		GameStage.addToLayer(GameLayer.ui, group);
	}

	/**
	 * Reads `roleId` when it runs, not when it is created, so it unlocks whichever item is
	 * selected at that moment.
	 */
	private Runnable unlockRun = new Runnable() {
		@Override
		public void run() {
			/** 解锁当前生物 */
			alienItems.get(roleId).unlock();
			Gdx.app.error("GDX", "MainUI.unlockRun.new Runnable() {...}.run()"
					+ roleId);
		}
	};

	/**
	 * `initRight` must run before `refresh`, because `refresh` uses `slideGrop` and `alienItems`.
	 * `clear()` drops the previous children so that repeated calls rebuild the screen instead of
	 * stacking copies.
	 */
	public void initUI(SelectRankUI rankUI) {
		this.rankUI = rankUI;
		alienItems.clear();
		attriItems.clear();

		clear();
		initLeft();
		initRight();
		initBotton();
		initGift();
		initOtherButton();
		refresh();

	}

	/** 底部主按钮 */
	private void initBotton() {

		// 进入关卡按钮
		TouchButton intoLayer = new TouchButton(Tools.getImage(365),
				Tools.getImage(366));
		intoLayer.setName("进入关卡");
		GameAssist.addParticle(25, intoLayer, intoLayer.getWidth() / 2f,
				intoLayer.getHeight() / 2f + 4);
		intoLayer.setPosition(684, 426, Align.center);
		addActor(intoLayer);
		intoLayer.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// A second tap of a quick sequence is ignored, so one double tap cannot fire the
				// action twice.
				if (getTapCount() > 1) {
					return;
				}

				MyLog.Log_StackTrace("===进入关卡===");
				MS.playButton();
				// If `initUI` was given null, this button only logs.
				if (rankUI != null) {
					// Calls the `setVisible` override below, so leaving the menu also runs
					// `Util.pauseExit`.
					setVisible(false);
					rankUI.setVisible(true);
				}

			}
		});

		// 角色升级按钮
		TouchButton expAdd = new TouchButton(Tools.getImage(344),
				Tools.getImage(347));
		expAdd.setPosition(132, 332);
		expAdd.setName("角色升级");
		addActor(expAdd);
		expAdd.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();

				// A locked creature 1 is bought outright when gold is at least 30000. For example,
				// 45000 gold leaves 15000 after the unlock, and both wealth and data are written
				// before `unlockRun` updates the item. Any other locked creature goes through
				// `ZhaoHuan` with its id as the popup type.
				if (!GameData.getAlienData(roleId).isUnlock()) {
					if (PopUp.isA()) {
						GameAssist.tip(Tools.getImage(508));// 未解锁
					} else {
						if (roleId == 1 && GameData.getWealth().getGold() >= 30000) {
							GameData.unlockAlien(roleId);
							WealthGroup.getWealthGroup().addGoldNum(-30000);
							GameData.writeWealth();
							GameData.writeData();
							unlockRun.run();
						} else {
							ZhaoHuan(roleId, unlockRun);
						}
					}

				} else {
					// `goExpUpUI` runs right after `sendAD` returns, whatever the callbacks later
					// report.
					if (ADInfo.isADSubPayOpen()) {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}

					});
						goExpUpUI();
					} else {
						if (!PopUp.isA()) {
							PopUp.isCanLiBao = true;
							Group actor = new Group();
							GameStage.addToLayer(GameLayer.max, actor);
							ReceiveGroup.showGif(new Runnable() {

								@Override
								public void run() {

								}
							}, actor, PopUp.ChoiceGift());

						}
						goExpUpUI();
					}

				}

			}
		});

		// 技能升级按钮
		TouchButton skillAdd = new TouchButton(Tools.getImage(345),
				Tools.getImage(346));
		skillAdd.setPosition(331, 331);
		skillAdd.setName("技能升级");
		addActor(skillAdd);
		skillAdd.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();

				// Same lock handling as the level-up button, but the gold is read through
				// `GameData.getGold()`.
				if (!GameData.getAlienData(roleId).isUnlock()) {
					if (PopUp.isA()) {
						GameAssist.tip(Tools.getImage(508));// 未解锁
					} else {
						if (roleId == 1 && GameData.getGold() >= 30000) {
							GameData.unlockAlien(roleId);
							WealthGroup.getWealthGroup().addGoldNum(-30000);
							GameData.writeWealth();
							GameData.writeData();
							unlockRun.run();
						} else {
							ZhaoHuan(roleId, unlockRun);
						}
					}
				} else {
					if (ADInfo.isADSubPayOpen()) {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}

					});
						goSkillUpUI();
					} else {
						if (!PopUp.isA()) {
							PopUp.isCanLiBao = true;
							Group actor = new Group();
							GameStage.addToLayer(GameLayer.max, actor);
							ReceiveGroup.showGif(new Runnable() {

								@Override
								public void run() {

								}
							}, actor, PopUp.ChoiceGift());

						}
						goSkillUpUI();
					}

				}

			}
		});

		// 设置按钮
		TextureButton setUp = new TextureButton(Tools.getImage(354),
				true, 1.1f);
		setUp.setPosition(422, 386);
		setUp.setName("设置");
		setUp.setOrigin(Align.center);
		addActor(setUp);
		setUp.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				showSetUp();

			}
		});

		// 商店按钮
		GroupButton stote = new GroupButton(Tools.getImage(355), 1.1f,
				1.0f);
		stote.setPosition(333, 386);
		stote.setName("商店");
		stote.setOrigin(Align.center);
		GameAssist.addButtonParticle(24, stote);
		// The listener is attached either way, but the button joins the group only when
		// `GMessage.isNosdk()` is false.
		if (!GMessage.isNosdk()) {
			addActor(stote);
		}

		stote.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				
				// There is no `MS.playButton()` here because `gotoShop` calls it itself.
				if (ADInfo.isADSubPayOpen()) {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}

					});
					gotoShop();
				} else {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group actor = new Group();
						GameStage.addToLayer(GameLayer.max, actor);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, actor, PopUp.ChoiceGift());

					}
					gotoShop();
				}
				
			}
		});

		// 宇宙火花按钮
		TextureButton lockLayer = new TextureButton(Tools.getImage(356),
				true, 1.1f);
		lockLayer.setPosition(248, 386);
		lockLayer.setName("宇宙火花");
		lockLayer.setOrigin(Align.center);
		addActor(lockLayer);
		lockLayer.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				if (ADInfo.isADSubPayOpen()) {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}

					});
					goLockUI();
				} else {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group actor = new Group();
						GameStage.addToLayer(GameLayer.max, actor);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, actor, PopUp.ChoiceGift());

					}
					goLockUI();
				}
				

			}
		});

		// 绝技按钮
		TextureButton soon = new TextureButton(Tools.getImage(357),
				true, 1.1f);
		soon.setPosition(160, 386);
		soon.setName("绝技");
		soon.setOrigin(Align.center);
		addActor(soon);
		soon.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				if (ADInfo.isADSubPayOpen()) {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}

					});
					goSkillUpUI();
				} else {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group actor = new Group();
						GameStage.addToLayer(GameLayer.max, actor);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, actor, PopUp.ChoiceGift());

					}
					goSkillUpUI();
				}
				

			}
		});

		// 角色按钮
		TextureButton role = new TextureButton(Tools.getImage(358),
				true, 1.1f);
		role.setPosition(72, 386);
		role.setName("角色");
		role.setOrigin(Align.center);
		addActor(role);
		role.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				if (ADInfo.isADSubPayOpen()) {
					ADMessage.sendAD(6, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {

						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}

					});
					goRoleUI();
				} else {
					if (!PopUp.isA()) {
						PopUp.isCanLiBao = true;
						Group actor = new Group();
						GameStage.addToLayer(GameLayer.max, actor);
						ReceiveGroup.showGif(new Runnable() {

							@Override
							public void run() {

							}
						}, actor, PopUp.ChoiceGift());

					}
					goRoleUI();
				}
				
			}
		});

		// Runs inside `initUI` before `refresh`, so the items already show creatures 1 to 4 as
		// unlocked on the first draw.
		if (GMessage.isNosdk()) {
			GameData.unlockAlien(1);
			GameData.unlockAlien(3);
			GameData.unlockAlien(2);
			GameData.unlockAlien(4);
		}
	}

	/**
	 * Builds a fresh `SetUp` on each click instead of reusing one.
	 */
	private void showSetUp() {
		SetUp setUp = new SetUp();
		setUp.initUI(false);
		GameStage.addToLayer(GameLayer.ui, setUp);
	}

	/**
	 * One attribute row: a background that sets the row size, an icon, and a number sprite that
	 * `setNum` updates.
	 */
	public class AttriItem extends Group {
		AttriEnum attriEnum;

		private GNumSprite numSprite;

		public AttriItem(AttriEnum attriEnum) {
			this.attriEnum = attriEnum;
			TextureActor bg = new TextureActor(Tools.getImage(377));
			setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);

			// 属性图标
			int iconIndex = 373 + attriEnum.getId() + 1;
			TextureActor icon = new TextureActor(Tools.getImage(iconIndex));
			icon.setPosition(75, 20, Align.center);
			addActor(icon);

			// 属性值
			numSprite = GNumSprite.getNumSprite(Tools.getImage(372),
					34000, 0, (byte) 3);
			numSprite.setPosition(240, 15);
			numSprite.setWidth(100);
			addActor(numSprite);
		}

		/**
		 * Guarded so that calling it before the sprite exists does nothing.
		 */
		public void setNum(int num) {
			if (numSprite != null) {
				numSprite.setNum(num);
			}
		}
	}

	private void initLeft() {
		for (int i = 0; i < 4; i++) {
			// Loop indices 0 to 3 pass -1, 0, 1 and 2 to `AttriEnum.get`, and the rows keep that
			// order in `attriItems`. No position is set here; `initLeftIn` places the rows.
			AttriEnum attriEnum = AttriEnum.get(i - 1);
			AttriItem attriItem = new AttriItem(attriEnum);
			attriItem.setName(attriEnum.getAttriName());
			addActor(attriItem);
			attriItems.add(attriItem);
		}
	}

	public int getRoleId() {
		return roleId;
	}

	/**
	 * Puts each row back off-screen and clears its running actions, so a new selection restarts
	 * the animation. It fills in the numbers, then moves the row in two steps: a pow2In approach,
	 * followed by a damped 20-pixel settle. Each lower row takes 0.01 s longer, so the rows arrive
	 * staggered.
	 */
	private void initLeftIn(int roleId) {

		AlienData alienData = GameData.getAlienData(roleId);
		for (int i = 0; i < 4; i++) {
			AttriItem attriItem = attriItems.get(i);
			// 从左侧屏幕外滑入
			attriItem.setPosition(-MX + i * 3, MY + i * 51);
			attriItem.clearActions();
			attriItem.setNum(attriToNum(attriItem.attriEnum, alienData));

			Action action = Actions.sequence(CustomActions.goTo(MX + i * 19,
					MY + 51 * i, 0.3f + i * 0.01f, Interpolation.pow2In),
					CustomActions.goTo(MX + 20 + 19 * i, MY + i * 51,
							0.8f + i * 0.01f, CustomActions.damp2));

			attriItem.addAction(action);
		}
	}

	/** 属性值 */
	private int attriToNum(AttriEnum attriEnum, AlienData alienData) {
		int num = 0;
		switch (attriEnum) {
		case lv:
			num = alienData.getLevel();
			break;

		case hp:
			num = alienData.getHp();
			break;

		case attack:
			num = alienData.getAttack();
			break;

		case defence:
			num = alienData.getDefence();
			break;
		}
		return num;
	}

	/**
	 * The panel starts at x=800, the same point `actionRight` resets to. The name image is taken
	 * from `GameData`'s current creature, not from `roleId`.
	 */
	private void initRight() {
		int currentAlienId = GameData.getCurrentAlienId();
		rightRole = new Group();
		rightRole.setSize(300, 370);
		rightRole.setPosition(800, 35);

		addActor(rightRole);

		roleName = new TextureActor(Tools.getImage(A
				.getAlienNameResId(currentAlienId)));
		roleName.setPosition(150, 340, Align.center);

		slideGrop = new SlideGrop<AlienItem>();
		slideGrop.initUI();
		slideGrop.setY(30);

		for (int i = 0; i < 5; i++) {
			AlienItem alienItem = new AlienItem();
			alienItem.initUI(i);
			alienItems.add(alienItem);
		}

		slideGrop.add(alienItems);
		slideGrop.setCallListener(new ClickCallListener<AlienItem>() {

			@Override
			public void clicked(AlienItem item) {
				Gdx.app.log("GDX_LOG",
						"MainUI.initRight().new ClickCallListener() {...}.clicked()"
								+ item.getId());
				/** 切换生物 */
				MainUI.this.roleId = item.getId();
				GameData.setCurrentAlien(roleId);

				/** 属性刷新 */
				initLeftIn(roleId);


				/** 名字刷新 */
				roleName.setRegion(Tools.getImage(A
						.getAlienNameResId(roleId)));
				// Re-applies the centred placement after the region changes, as `initRight` did.
				roleName.setPosition(150, 340, Align.center);

				/** 滑动 */
				actionRight();

			}
		});
		leftButton = new TextureButton(Tools.getImage(359), true, 1.1f);
		leftButton.setPosition(0, 255);

		rightButton = new TextureButton(Tools.getImage(360), true,
				1.1f);
		rightButton.setPosition(264, 255);

		rightRole.addActor(slideGrop);
		rightRole.addActor(leftButton);
		rightRole.addActor(rightButton);
		rightRole.addActor(roleName);

		leftButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				// The left arrow calls `goRight` and the right arrow calls `goLeft`; keep this
				// pairing in mind if the carousel's directions change.
				slideGrop.goRight();

			}
		});

		rightButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				slideGrop.goLeft();

			}
		});
	}

	/** 滑动 */
	private void actionRight() {
		rightRole.clearActions();
		rightRole.setPosition(800, 35);
		Action action1 = CustomActions.goTo(520, 35, 0.2f,
				Interpolation.pow2In);
		Action action2 = CustomActions.goTo(540, 35, 0.6f, CustomActions.damp1);
		rightRole.addAction(Actions.sequence(action1, action2));
	}

	/**
	 * Reuses the `LockUI` singleton. It is initialised again on each open and calls `refresh`
	 * through `endRun` on close.
	 */
	public void goLockUI() {

		LockUI storeUI = LockUI.getLockUI();
		storeUI.initUI();
		storeUI.setClose(endRun);

		GameStage.addActor(storeUI, GameLayer.sprite);

	}

	private void initOtherButton() {

		/** 更多游戏 */
		TextureButton moreGame = new TextureButton(Tools.getImage(379), 1.1f);
		moreGame.setPosition(40, 190, Align.center);
		// Shown only when `PopUp.isA()` is true, and added only for two specific channel names
		// when `GMessage.moreGameShow()` also holds.
		moreGame.setVisible(PopUp.isA());
		if ((GMessage.channalName().equals("cmcc") || GMessage
				.channalName().equals("ctcc")) && GMessage.moreGameShow()) {
			addActor(moreGame);
		}

		/** 更多游戏监听 */
		moreGame.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				GMessage.moreGame();

			}
		});

		TextureButton exit = new TextureButton(Tools.getImage(380),
				1.1f);
		exit.setPosition(818, 40, Align.center);
		addActor(exit);
		exit.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				SetUp.exitGame();
			}

		});

		TextureButton callPhone = new TextureButton(Tools.getImage(312),
				1.1f);
		callPhone.setPosition(810, rightPY[0], Align.center);
		callPhone.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				CallPhone callPhone = CallPhone.getCallPhone();
				callPhone.initUI();
				GameStage.addToLayer(GameLayer.top, callPhone);

			}
		});

		TextureButton cdKey2 = new TextureButton(Tools.getImage(246),
				1.1f);
		cdKey2.setPosition(810, 175, Align.center);
		addActor(cdKey2);
		cdKey2.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();

				// Opens the platform text prompt. Entered text goes to `ActiveGiftsData`, and
				// cancelling shows a short toast.
				Gdx.input.getTextInput(new Input.TextInputListener() {
					@Override
					public void input(String text) {
						ActiveGiftsData.getActiveGifts(text);

					}

					@Override
					public void canceled() {
						GMessage.toast("取消兑换", 1);
					}
				}, "兑换码", null, "请输入兑换码");

			}
		});

		// On a day other than the stored show day, the daily gift reopens if its count is at most
		// 4. The widget is then built only while the gift is not closed.
		if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			if (GameData.getDailyADGiftShowTime() != Calendar.getInstance()
					.get(Calendar.DAY_OF_YEAR)) {
				if (GameData.getDailyADGiftCount() <= 4) {
					GameData.setDailyADGiftclose(false);
					GameData.setDailyADGiftShowTime(0);
				}
			}
			if (!GameData.isDailyADGiftclose()) {
				/** 每日免费 */
				freeGift = ADMessage
						.initADFreeGift(-60, 60,
								new ADNoticeInterface() {

									@Override
									public void sendSuccess() {
										// The gift hides only when the count is exactly 5 after a
										// success, and wealth is written on every success.
										if (GameData.getDailyADGiftCount() == 5) {
											freeGift.setVisible(false);
											ADInfo.setDailyADGiftclose(true);
										}
										GameData.writeWealth();
									}

									@Override
									public void sendFail() {

									}

									@Override
									public void sendCancel() {

									}
								});

				addActor(freeGift);

			}
		}
		if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			// The gold icon is added only when the stored day differs from today and the count is
			// at most 4. A success at count 5 records today, resets the count and writes wealth,
			// so the next rebuild that day skips the icon and the next day shows it again.
			if (GameData.getDailyADGoldTime() != Calendar.getInstance().get(
					Calendar.DAY_OF_YEAR)) {
				if (GameData.getDailyADGoldCount() <= 4) {
					GameData.setDailyADGoldTime(0);
					System.err.println("goldIcon");
					// Declared final so the nested callbacks can capture it.
					final Image goldIcon = new Image(Tools.getImage(35));
					goldIcon.setScale(0.8f);
					goldIcon.setPosition(45, 170, Align.center);
					goldIcon.addAction(GameAssist.shakeAction());
					addActor(goldIcon);

					goldIcon.addListener(new ClickListener() {
						public void clicked(InputEvent event, float x, float y) {
							if (getTapCount() > 1) {
								return;
							}
							MS.playButton();
							ADMessage.sendAD(10, new ADNoticeInterface() {

								@Override
								public void sendSuccess() {
									if (GameData.getDailyADGoldCount() == 5) {
										goldIcon.setVisible(false);
										GameData.setDailyADGoldTime(Calendar
												.getInstance().get(
														Calendar.DAY_OF_YEAR));
										GameData.setDailyADGoldCount(0);
										GameData.writeWealth();
									}
								}

								@Override
								public void sendFail() {

								}

								@Override
								public void sendCancel() {
									// A cancel at count 5 hides the icon but leaves the stored day
									// and the count unchanged.
									if (GameData.getDailyADGoldCount() == 5) {
										goldIcon.setVisible(false);
									}
								}
							});

						}
					});
				}
			}
		}

		// 解锁英雄视频
		if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			// Rebuilt on every `initUI` when the condition holds, but added only while creature 1
			// is locked.
			unlockRoleAD = new TextureButton(Tools.getImage(62), 1.1f);
			unlockRoleAD.setPosition(458, 30, Align.center);
			unlockRoleAD.addAction(GameAssist.shakeAction());
			if (!GameData.getAlienData(1).isUnlock()) {
				addActor(unlockRoleAD);
			}
			unlockRoleAD.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() > 1) {
						return;
					}
					MS.playButton();
					System.err.println("lockRole");
					ADMessage.sendAD(5, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {
							// The unlock is written before `refresh` runs, and `refresh` then
							// hides this button because creature 1 now reads as unlocked.
							GameData.unlockAlien(1);
							GameData.writeData();
							alienItems.get(1).unlock();
							refresh();
						}

						@Override
						public void sendFail() {

						}

						@Override
						public void sendCancel() {

						}
					});

				}
			});
		}

		if (cdKey2.isVisible()) {
			cdKey2.setPosition(810, rightPY[1], Align.center);
		}

		/** 活动二 */
		final TextureButton miGift2Button = new TextureButton(Tools.getImage(96), 1.1f);
		miGift2Button.setPosition(810, 110, Align.center);
		// Added only when `PopUp.isActivity()` and `GMessage.isMIUI()` both hold. Its listener
		// opens the `MiuiGift` singleton on the ui layer.
		if (PopUp.isActivity() && GMessage.isMIUI()) {
			addActor(miGift2Button);
		}

		miGift2Button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MiuiGift miuiGift = MiuiGift.getMiuiGift();
				miuiGift.initUI();
				GameStage.addToLayer(GameLayer.ui, miuiGift);
			}
		});

	}

	/**
	 * Unlike the other sub-screens, this one calls `MS.playButton()` itself, and opens the store
	 * with `initUI(0)`.
	 */
	private void gotoShop() {
		MS.playButton();
		StoreUI storeUI = StoreUI.getStoreUI();
		storeUI.initUI(0);
		storeUI.setClose(endRun);// 关闭后刷新
		GameStage.addToLayer(GameLayer.sprite, storeUI);
	}

	public void goExpUpUI() {
		// At maximum level the tip is shown, but `ExpUp` still opens.
		if (GameData.getAlienData(roleId).isMaxLevel()) {
			GameAssist.tip(Tools.getImage(503), 424, 160);
		}

		ExpUp storeUI = ExpUp.getExpUp();
		// Closing runs `endLeftRun`, which updates only the attribute numbers, not the carousel.
		storeUI.setClose(endLeftRun);// 关闭后刷新
		storeUI.initUI();
		GameStage.addToLayer(GameLayer.sprite, storeUI);
	}

	public void goSkillUpUI() {
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		skillUpUI.setClose(endRun);// 关闭后刷新
		skillUpUI.initUI();
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}

	public void goRoleUI() {
		RoleUI skillUpUI = RoleUI.getRoleUI();
		skillUpUI.setClose(endRun);// 关闭后刷新
		skillUpUI.hideGBattle();
		skillUpUI.initUI();
		GameStage.addActor(skillUpUI, GameLayer.sprite);
	}

	/**
	 * Close callback for most sub-screens: a full `refresh`.
	 */
	private Runnable endRun = new Runnable() {

		@Override
		public void run() {
			refresh();
		}
	};

	/**
	 * Close callback for `ExpUp`: reloads the numbers without replaying the slide-in.
	 */
	private Runnable endLeftRun = new Runnable() {

		@Override
		public void run() {
			changeLeft();
		}
	};

	/** 左部属性快速刷新 */
	private void changeLeft() {
		AlienData alienData = GameData.getAlienData(roleId);
		for (int i = 0; i < 4; i++) {
			AttriItem attriItem = attriItems.get(i);
			attriItem.setNum(attriToNum(attriItem.attriEnum, alienData));
		}
	}

	private void initGift() {

	}

	public boolean isUnlockMan() {
		// True only for creature ids 2, 3 and 4.
		return getRoleId() == 2 || getRoleId() == 3 || getRoleId() == 4;
	}

	@Override
	public void refresh() {
		int currentAlienId = GameData.getCurrentAlienId();
		slideGrop.setSelectedIndex(currentAlienId, true);
		for (int i = 0; i < 5; i++) {
			alienItems.get(i).refresh();
		}
		if (GameData.getAlienData(1).isUnlock() && unlockRoleAD != null)
			unlockRoleAD.setVisible(false);
		Teaching.popActivityGif();
	}
	
	/**
	 * Same item and button update as `refresh`, but without moving the carousel or calling
	 * `Teaching`.
	 */
	public void roleRefresh() {
		for (int i = 0; i < 5; i++) {
			alienItems.get(i).refresh();
		}
		if (GameData.getAlienData(1).isUnlock() && unlockRoleAD != null)
			unlockRoleAD.setVisible(false);
	}

	@Override
	public void setVisible(boolean visible) {
		// Hiding calls `Util.pauseExit`. Showing calls `Util.resumeExit`, hides `GifBottom` and
		// runs five `Teaching.checkTeach` calls in order.
		super.setVisible(visible);
		if (!visible) {
			Util.pauseExit();
		} else {
			Util.resumeExit();
			GifBottom.getGifBottom().setVisible(false);
			Teaching.getTeaching().checkTeach(1, 1);
			Teaching.getTeaching().checkTeach(3, 11);
			Teaching.getTeaching().checkTeach(4, 14);
			Teaching.getTeaching().checkTeach(6, 22);
			Teaching.getTeaching().checkTeach(8, 25);
		}
	}

}
