/*
 * Builds the in-battle HUD for an 848x480 layout: the player's and the boss's health bars, the
 * attack, four skill, kill and move buttons, a pause button and a blinking "go" prompt. Button
 * presses go to the GameControl passed to the constructor. Three GEvent handlers (ids 1, 3 and 0)
 * push health, kill-charge and boss-stage changes back into the widgets. Boss defeat, player death
 * and the slide sequence stop GameLogic, hide this group and drive stage zoom or camera moves
 * through the hidden `actions` actor, then resume play or open a result screen. The static
 * instance is set at the end of construction and cleared by clear().
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.GMain;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GImage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.SkillButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.ActivityFrame;
import com.selrelio.gameLogic.group.ComeBoss;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.SlidingGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.sg.client.entity.RankResult;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏界面
 */
public class GameUI extends Group {

	/**
	 * Last constructed instance. It is assigned as the constructor's final step and reset to null
	 * in clear(), so getGameUI() returns null before construction and after clearing.
	 */
	private static GameUI gameUI;

	public static GameUI getGameUI() {
		return gameUI;
	}

	/** 怪兽头像 */
	private TextureActor head;

	/**
	 * Captured once at construction. It selects the attack, skill and kill-button images, so an
	 * alien change made later does not reach these buttons.
	 */
	private int alienId;

	private MoveButton moveButton;
	private KillButton killButton;
	/** 敌兵血条 */
	private GProgressActor enemyHp;
	private Group enemyHpGroup;
	private Group alienHpGroup;
	/** 使者血条 */
	private GProgressActor alienHp;
	/** 警报 */
	private GameParticle alienHpRed;

	/** boss到来动画 */
	private ComeBoss boss;

	/** 用于执行舞台动作的载体 */
	private Actor actions = new Actor();

	/**
	 * Receives every forwarded press and supplies the map width and max HP used by the sliding
	 * clamp and the health bar.
	 */
	private GameControl gameControl;

	public GameUI(GameControl control) {
		// When sub-pay ad mode is on and PopUp.isA() is false, the vertical button offset is
		// zeroed before any button is placed, because every button's y adds ADButtonYSet.
		if (ADInfo.isADSubPayOpen()) {
			if (!PopUp.isA()) {
				ADMessage.ADButtonYSet = 0;
			}
		}
		low30 = false;
		alienId = GameData.getCurrentAlienId();
		this.setTransform(false);
		this.gameControl = control;
		this.setSize(848, 480);

		addActor(actions);

		// gameControl must already be set because leftHp reads getMaxHp(). The widgets are built
		// before addEvents so the handlers find alienHp, enemyHp, killButton and head in place.
		leftHp();
		rightHp();
		addButtonAttack();
		addSkillButton();
		addButtonMove();
		addPause();
		addGo();
		addEvents();
		// Starts hidden. The overridden setVisible also pauses the skill buttons and cancels the
		// move button until a boss event shows the HUD.
		this.setVisible(false);
		gameUI = this;
	}

	/** 攻击键 */
	private void addButtonAttack() {
		int id = A.getAttackIconResId(alienId);
		AttackButton buttonAttack = new AttackButton(Tools.getImage(id));
		buttonAttack.setName("AttackButton");
		buttonAttack.setPosition(717, ADMessage.ADButtonYSet + 345);
		// check vetoes the press while gameControl.isControl() is true; only then does up fire the
		// attack.
		buttonAttack.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {

			@Override
			public boolean check(InputEvent event, float x, float y,
					int pointer, int button) {
				return !gameControl.isControl();
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				gameControl.attack();
			}
		});
		this.addActor(buttonAttack);
	}

	/** 移动键 */
	private void addButtonMove() {

		moveButton = new MoveButton(Tools.getImage(429),
				Tools.getImage(430), Tools.getImage(428));
		moveButton.setPosition(33, ADMessage.ADButtonYSet + 360);

		moveButton.setButtonListener(new DirButtonListener() {

			@Override
			public void stop(InputEvent event, float x, float y) {
				gameControl.stopMove();
			}

			@Override
			public void direction(InputEvent event, float x, float y, int dir) {
				// Direction input is dropped while the game is paused, but stop still reaches
				// gameControl so movement can end.
				if (GameLogic.isGamePause()) {
					return;
				}
				gameControl.moveSlow(dir);

			}

			@Override
			public void doubleDirection(InputEvent event, float x, float y,
					int dir) {
				if (GameLogic.isGamePause()) {
					return;
				}
				// Fast movement from a double press stays off until the teaching child id passes
				// 5.
				if (Teaching.getChildId() <= 5) {
					return;
				}
				gameControl.moveFast(dir);
			}
		});
		this.addActor(moveButton);
	}

	/** 事件监听 */
	private void addEvents() {
		// Event 1 carries alien state: what 0 is a health update in floatValue, and what 6 is
		// death.
		GEvent event = GEvent.event(1);
		event.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData data) {
				int eType = data.what;
				Gdx.app.debug("GDX", "GameUI.addEvents().new Execute() {...}."
						+ "E_ALIEN:" + eType);
				switch (eType) {
				case 0:
					alienHp.setProgress(data.floatValue);
					// low30 latches the first time HP falls below 30 percent, so this branch runs
					// once per life. It is reset on revive and at construction.
					if (!low30 && alienHp.getPercent() < 0.3f) {
						low30 = true;
						float sx = alienHpGroup.getWidth() / 2;
						float sy = alienHpGroup.getHeight() / 2;
						Gdx.app.error("GDX", "GameUI.addEvents().new Execute() {...}.execute() "
								+ "血量不足");
					}
					break;
				// Death first plays the slow-motion zoom in gameShow, and only when that finishes
				// does the revive or failure flow open.
				case 6:
					gameShow(new Runnable() {

						@Override
						public void run() {
							gameOverFailure();
						}
					});
					break;
				}
			}
		});
		GEvents.addEvent(event);

		// Event 3 with what 0 adds intValue charge to the kill button.
		event = GEvent.event(3);
		event.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData data) {
				Gdx.app.debug("GDX",
						"GameUI.addEvents().execute():" + data.toString());
				switch (data.what) {
				case 0:
					int size = data.intValue;
					killButton.addValue(size);
					break;
				}
			}
		});
		GEvents.addEvent(event);

		// Event 0 drives the boss stage: 0 updates boss HP, 1 sets max HP and starts the intro, 2
		// is boss defeat, 3 pans the camera, and 4 ends the intro.
		event = GEvent.event(0);
		event.setExecute(new GEvent.Execute<DefaultData>() {

			@Override
			public void execute(DefaultData data) {
				int eType = data.what;
				Gdx.app.error("GDX",
						"GameUI.addEvents().new Execute() {...}."
								+ "E_BOSS:" + eType);
				switch (eType) {
				case 0:
					enemyHp.setProgress(data.floatValue);
					break;
				case 1:
					// Intro setup hides the HUD, pauses the buttons, picks the boss portrait from
					// the monster id and switches to the boss music.
					enemyHp.setMax(data.floatValue);
					int mId = GameLogic.getEnemyBoss().getMonsterId();
					int resId = A.getBossHeadResId(mId);
					head.setRegion(Tools.getImage(resId));
					enemyHpGroup.setVisible(true);
					GameUI.this.setVisible(false);
					GameControl.buttonPause();
					GameScreen.music = "bgm_boss.mp3";
					GameScreen.playGameMusic();
					break;
				case 2:
					enemyHpGroup.setVisible(false);
					success();
					break;
				case 3:
					moveScreen();
					break;
				case 4:
					// Ends the ComeBoss intro, restores zoom 1, then re-enables the buttons, the
					// HUD, the alien and game start.
					boss.setPause();
					GameStage.setZoom(1f);
					GameControl.buttonResume();
					GameUI.this.setVisible(true);
					GameLogic.alienVisible(true);
					GameLogic.setStart(true);

					Teaching.getTeaching().checkTeach(4, 17);
					break;
				}
			}
		});
		GEvents.addEvent(event);
	}

	/**
	 * Skill buttons in creation order: index i holds skill id i+1. pauseButton and setSkillShow
	 * walk this array.
	 */
	private Array<SkillButton> skillButtons = new Array<SkillButton>(4);

	/** 技能按钮 位置 */
	private int[][] skillPostion = { { 646, 402 }, { 653, 329 }, { 711, 278 },
			{ 781, 279 } };

	private void addSkillButton() {
		ObjectMap<Integer, SkillData> skills = GameData.getCurrentAlien()
				.getSkills();
		// Skill ids are 1-based both for the alien's skill map and for gameControl.skill, so the
		// map must hold keys 1 to 4 for getCd to be read.
		for (int i = 0; i < 4; i++) {
			int id = A.getSkillResId(alienId, i);
			final int skillId = i + 1;

			SkillButton skill = new SkillButton(Tools.getImage(id),
					Tools.getImage(431), Tools.getImage(431));
			skill.setName("SkillButton" + skillId);
			// Like every button, the y value adds the ad offset.
			skill.setPosition(skillPostion[i][0], skillPostion[i][1]
					+ ADMessage.ADButtonYSet);
			skill.setEndTimer(skills.get(skillId).getCd());
			skill.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {

				@Override
				public boolean check(InputEvent event, float x, float y,
						int pointer, int button) {
					return !gameControl.isControl();
				}

				@Override
				public void up(InputEvent event, float x, float y, int pointer,
						int button) {
					gameControl.skill(skillId);
				}
			});
			skillButtons.add(skill);
			this.addActor(skill);
		}
		// The ad overlay on the kill button appears only when sub-pay ad mode is open, bestir ads
		// are on and the teaching child id is past 28.
		final boolean iskillAD = ADInfo.isADSubPayOpen() && GMessage.isBestirAd()
				&& Teaching.getChildId() > 28;
		killButton = new KillButton(Tools.getImage(alienId + 474),
				Tools.getImage(473));
		killButton.setPosition(533, ADMessage.ADButtonYSet + 368);
		// The kill button is shown only after the teaching child id passes 17.
		killButton.setVisible(Teaching.getChildId() > 17 ? true : false);
		this.addActor(killButton);
		// A rotating ring and a head image sit over the kill button. When they are added, they
		// offer an ad-funded use while the charge is incomplete.
		final Image shipinAgain = new Image(Tools.getImage(61));
		shipinAgain.setPosition(532, ADMessage.ADButtonYSet + 365);
		shipinAgain.setOrigin(Align.center);
		shipinAgain.addAction(GameAssist.rotateAction());
		final Image shipinHead = new Image(Tools.getImage(15));
		shipinHead.setPosition(537, ADMessage.ADButtonYSet + 369);
		if (iskillAD) {
			addActor(shipinAgain);
			addActor(shipinHead);
		}
		// A press needs no active control and GameLogic.isSliding() to be true. It resets the
		// charge, flags the overlay to return and starts the slide sequence.
		killButton.setUplistener(new CheckUpListener() {

			@Override
			public boolean check(InputEvent event, float x, float y,
					int pointer, int button) {
				return !gameControl.isControl() && GameLogic.isSliding();
			}

			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				GSound.playSound(10);
				killButton.reset();
				isShowSkill = true;
				sliding();
			}
		});

		shipinHead.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.err.println("killButton.isComplete():"
						+ killButton.isComplete());
				// With a full charge, a tap acts like the kill button. Otherwise ad 14 is
				// requested, and on success the slide starts without resetting the charge.
				if (killButton.isComplete()) {
					if (!gameControl.isControl() && GameLogic.isSliding()) {
						GSound.playSound(10);
						killButton.reset();
						isShowSkill = true;
						sliding();
					}
				} else {
					ADMessage.sendAD(14, new ADNoticeInterface() {

						@Override
						public void sendSuccess() {
							if (!gameControl.isControl() && GameLogic.isSliding()) {
								GSound.playSound(10);
								sliding();
							}
						}

						@Override
						public void sendFail() {
						}

						@Override
						public void sendCancel() {
						}

					});

				}
			}
		});
		// A per-frame action that never finishes because it returns false. It hides the overlay
		// once the charge is full and shows it again after a kill is used, clearing isShowSkill.
		shipinHead.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if (killButton.isComplete() && iskillAD) {
					shipinHead.setVisible(false);
					shipinAgain.setVisible(false);
				}
				if (isShowSkill && iskillAD) {
					shipinHead.setVisible(true);
					shipinAgain.setVisible(true);
					isShowSkill = false;
				}
				return false;
			}
		});
	}

	public void setKillSow(boolean show) {
		killButton.setVisible(show);
	}

	/**
	 * Set when a kill is used; the overlay action reads it on the next frame and clears it.
	 */
	boolean isShowSkill = false;

	/**
	 * Only changes visibility; input pausing is handled separately by pauseButton.
	 */
	public void setSkillShow(boolean show) {
		for (int i = 0; i < skillButtons.size; i++) {
			skillButtons.get(i).setVisible(show);
		}

	}

	/**
	 * Callback for SlidingGroup: start moves the camera to the slide target, and end moves it back
	 * and restores play.
	 */
	private GRunnable<Boolean> gRunnable = new GRunnable<Boolean>() {

		@Override
		public void start(Boolean killed) {
			GameLogic.alienVisible(false);
			// Keeps a half screen (424) inside the map. A target below 424 leaves the camera where
			// it is. With map width 2000, a newX of 1800 is pinned to 1576.
			if (newX < 424) {
				newX = oldX;
			} else if (newX > gameControl.getMapWidth() - 424) {
				newX = gameControl.getMapWidth() - 424;
			}
			// end applies the exact opposite delta (oldX - newX), so newX must not change between
			// start and end.
			GameControl.getControl().translate(newX - oldX);

		}

		@Override
		public void end(Boolean killed) {
			if (killed) {
				// A kill during the slide refunds 5 charge.
				killButton.addValue(5);
			}
			GameUI.this.setVisible(true);
			GameLogic.alienVisible(true);
			GameControl.getControl().translate(oldX - newX);
			GameLogic.slidingEnd();
			GameLogic.setStart(true);
			GameControl.buttonResume();
		}
	};

	/** 滑动 */
	private float oldX = 0;
	/**
	 * oldX is the current screen centre (offset plus half of 848), and newX is the slide target
	 * from slidingBegin. Both stay valid from sliding() until gRunnable.end.
	 */
	private float newX = 0;

	/**
	 * Freezes play, hides the HUD, makes the alien unhittable, records both positions, then adds a
	 * SlidingGroup to the bottom layer, which drives gRunnable.
	 */
	private void sliding() {

		GameLogic.setStart(false);
		GameControl.buttonPause();
		GameUI.this.setVisible(false);
		GameLogic.getAlien().setCanHit(false);

		oldX = Tools.setOffX + 424;
		newX = GameLogic.slidingBegin();
		gameControl.showAlienChange();
		SlidingGroup sliding = new SlidingGroup();
		sliding.setRun(gRunnable);
		sliding.initUI();
		GameStage.addToLayer(GameLayer.bottom, sliding);
	}

	private boolean low30 = false;

	/** 游戏失败 */
	private void gameOverFailure() {

		// Leaves the slow motion set by gameShow and shows the HUD again before offering a revive.
		GameScreen.decelerate = false;
		setVisible(true);
		Revive revive = new Revive();
		revive.initUI();
		// On a revive, the bar max is restored, the alien revives and low30 is cleared. On cancel,
		// the run's rewards are paid and the failure screen is added.
		revive.setNotice(new NoticeInterface.NoticeAdapter() {

			@Override
			public void sendSuccess() {
				alienHp.setMax(gameControl.getMaxHp());
				gameControl.revive();
				low30 = false;
				GameAssist.addBuySuccess(gameUI);
			}

			@Override
			public void sendCancel() {
				failureGive();
				GameFailure failure = new GameFailure();
				failure.initUI();
				GameUI.this.addActor(failure);
			}
		});
		// Without an SDK, the revive offer is skipped and the failure path runs at once.
		if (GMessage.isNosdk()) {
			failureGive();
			GameFailure failure = new GameFailure();
			failure.initUI();
			GameUI.this.addActor(failure);
		} else {
			addActor(revive);
		}
	}

	/**
	 * Credits the run's exp, its gold plus extra gold and its consumed X, then writes both wealth
	 * and data.
	 */
	private void failureGive() {
		int exp = GameLogic.getGameExp();
		int gold = GameLogic.getGameGold() + GameLogic.getExtraGold();
		int x = GameLogic.getGameX();
		GameData.getWealth().addGold(gold);
		GameData.getWealth().addConsumeX(x);
		GameData.getCurrentAlien().addExp(exp);
		GameData.writeWealth();
		GameData.writeData();
	}

	/** 游戏胜利 */
	private void gameOverSuccess() {
		GameSuccess success = new GameSuccess();
		RankResult result = EntityData.getRankToId(GameLogic.getRank());
		int exp = result.getExp();
		int gold = result.getGold();
		int x = result.getXCrystal();

		// Rank type 2 scales the rewards and rounds up: exp ×2, gold ×1.8, crystals ×1.6. For
		// example, 7 crystals give ceil(11.2) = 12.
		if (GameLogic.getRankType() == 2) {
			exp = (int) Math.ceil(result.getExp() * 2);
			gold = (int) Math.ceil(result.getGold() * 1.8f);
			x = (int) Math.ceil(result.getXCrystal() * 1.6f);
		}

		success.setInfo(exp, gold, x);
		int scoreHp = GameControl.getControl().getEndHp();
		int scoreTime = GameControl.getControl().getEndTime();
		success.setNumber(scoreHp, scoreTime);
		float time = GameLogic.getGameTime();
		// The HP goal compares the remaining fraction ×100 with scoreHp, so 0.45 gives 45 and
		// meets a target of 40. The time goal is met when the game time is at most scoreTime.
		boolean complete = alienHp.getPercent() * 100 >= scoreHp;
		boolean tComplete = time <= scoreTime;
		success.setComplete(complete, tComplete);
		success.initUI();
		addActor(success);
	}

	/**
	 * Stops the warning sound, plays an effect at screen centre, hides the HUD, zooms to 0.85 and
	 * turns on slow motion, then scales the stage back to 1 over 3 s before running the runnable.
	 */
	private void gameShow(Runnable runnable) {
		stopLow30();
		GSound.playSound(78);
		GameParticle effect = GameAssist.addParticle(2,
				GameLogic.getpEffectFS(), Tools.setOffX + 424, 240);
		// Returning false each frame keeps the particle following the screen centre as setOffX
		// changes.
		effect.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				actor.setX(Tools.setOffX + 424);
				return false;
			}
		}));
		setVisible(false);
		GameStage.setZoom(0.85f);
		GameScreen.decelerate = true;
		Action p = CustomActions.stageScale(1, 3, Interpolation.fade);
		Action run = Actions.run(runnable);
		SequenceAction sequence = Actions.sequence(p, run);
		actions.addAction(sequence);
	}

	/** 初始化左边血条 */
	private void leftHp() {
		alienHpGroup = new Group();
		alienHp = new GProgressActor(Tools.getImage(418),
				Tools.getImage(420));
		alienHp.setFgXY(82, 10);
		alienHp.setMax(gameControl.getMaxHp());
		alienHp.setPosition(0, 0);
		int id = GameData.getCurrentAlienId() + 468;
		TextureActor alien = new TextureActor(Tools.getImage(id));
		alien.setPosition(17, 7);

		alienHpGroup.setSize(alienHp.getWidth(), alienHp.getHeight());

		alienHpGroup.addActor(alienHp);
		alienHpGroup.addActor(alien);
		this.addActor(alienHpGroup);
		// The activity frame is added only when an activity is running.
		if (PopUp.isActivity()) {
			ActivityFrame frame = ActivityFrame.getActivityFrame();
			frame.init();
			frame.setPosition(98, 47);
			frame.setScale(0.7f);
			this.addActor(frame);
		}
	}

	/** 初始化右边血条 */
	private void rightHp() {
		enemyHpGroup = new Group();
		// The label shows the remaining health layers; it starts at "x5" and is rewritten by the
		// change callback.
		final GNumSprite bossHpCount = GNumSprite.getNumSprite(
				Tools.getImage(395), "x5", "x", -5,
				(byte) 0);
		bossHpCount.setPosition(-37, 4);

		enemyHp = new GProgressActor(Tools.getImage(419),
				Tools.getImage(432), Tools.getImage(433),
				Tools.getImage(434), Tools.getImage(435),
				Tools.getImage(436));
		enemyHp.setFgXY(31, 8);
		enemyHp.setLeft(true);
		enemyHp.setPosition(0, 0);
		// The max starts at 100 and is replaced when boss event what 1 arrives.
		enemyHp.setMax(100);
		enemyHpGroup.setSize(enemyHp.getWidth(), enemyHp.getHeight());
		enemyHpGroup.setPosition(480, 0);
		enemyHpGroup.setVisible(false);
		enemyHpGroup.addActor(bossHpCount);
		enemyHpGroup.addActor(enemyHp);
		head = new TextureActor();
		head.setPosition(207, 7);
		enemyHpGroup.addActor(head);
		addActor(enemyHpGroup);
		enemyHp.setChangeListener(new GProgressActor.ProgressChange() {

			@Override
			public void end() {
				Gdx.app.debug("GDX", "GameUI.rightHp().new ProgressChange() "
						+ "{...}.end()");
			}

			@Override
			public void change(int change) {
				// The callback index is shown plus one, so a change of 2 displays "x3".
				bossHpCount.setNum("x" + (change + 1));
			}
		});
	}
	

	/** boss到来 */
	private void showBoss() {

		// Runs after the camera pan or the "out" story. It hides the alien, zooms to 0.9 and adds
		// ComeBoss to the top layer; boss event what 4 later pauses it.
		GameLogic.alienVisible(false);
		GameStage.setZoom(0.9f);
		boss = new ComeBoss();
		boss.initUI(GameLogic.getEnemyBoss().getMonsterId());
		GameStage.addToLayer(GameLayer.top, boss);
	}

	@Override
	public void act(float delta) {
		// Follows the horizontal camera offset every frame so the HUD stays fixed on screen.
		this.setX(Tools.setOffX);
		super.act(delta);
	}

	/** 镜头移动 */
	private void moveScreen() {
		// Pans the stage 160 to the right over 2 s, then shows the boss directly or first plays
		// the rank's "out" story with showBoss as its end.
		Action mv = CustomActions.stageMoveBy(160, 0, 2f);
		final Runnable endRunnable = new Runnable() {

			@Override
			public void run() {
				showBoss();
			}
		};
		final StoryGroup outStory = StoryGroup.getStoryGroup();
		// The story lookup uses the current rank, and the flag is true only for rank type 1.
		final boolean have = outStory.have(GameLogic.getRank(), "out",
				GameLogic.getRankType() == 1);
		SequenceAction sequence = Actions.sequence(mv,
				Actions.run(new Runnable() {

					@Override
					public void run() {
						if (!have) {
							endRunnable.run();
						} else {
							outStory.initUI();
							outStory.setEndRunnable(endRunnable);
							GameStage
									.addToLayer(GameLayer.top, outStory);
						}
						Gdx.app.error("GDX",
								"GameUI.addEvents():::::::::move");
					}
				}));
		actions.addAction(sequence);
	}

	/** 游戏胜利 */
	private void success() {
		// Plays the win sound, then the slow-motion zoom, then the "end" story if one exists, and
		// finally the result screen.
		stopLow30();
		GSound.playSound(69);
		final StoryGroup endStory = StoryGroup.getStoryGroup();
		final boolean have = endStory.have(GameLogic.getRank(), "end",
				GameLogic.getRankType() == 1);
		final Runnable endRunnable = new Runnable() {

			@Override
			public void run() {
				gameOverSuccess();
			}
		};
		gameShow(new Runnable() {

			@Override
			public void run() {
				// Slow motion is turned off and the HUD shown before the story or result appears.
				GameScreen.decelerate = false;
				GameUI.this.setVisible(true);

				if (!have) {
					endRunnable.run();
				} else {
					endStory.initUI();
					endStory.setEndRunnable(endRunnable);
					GameStage.addToLayer(GameLayer.top, endStory);
				}

			}
		});
	}

	private void stopLow30() {
		GSound.stopSound(73);
		if (alienHpRed != null) {
			alienHpRed.free();
		}
	}

	public void addGo() {
		GImage go = new GImage(Tools.getImage(437)) {
			@Override
			public void act(float delta) {
				// While paused, act returns early, so the blink freezes and visibility keeps its
				// last value.
				if (GameLogic.isGamePause()) {
					return;
				}
				super.act(delta);
				this.setVisible(gameControl.isGo());
			}
		};
		go.setPosition(700, 195);
		// Blinks forever: fades to 0.4 over 0.6 s, snaps back to 1, then waits 1 s.
		go.addAction(Actions.repeat(-1, Actions.sequence(
				Actions.alpha(0.4f, 0.6f, Interpolation.linear),
				Actions.alpha(1.0f, 0.0f, Interpolation.linear),
				Actions.delay(1f))));
		this.addActor(go);
	}

	public void addPause() {
		MyLog.Log_StackTrace("====addPause====");
		TextureButton pauses = new TextureButton(Tools.getImage(421));
		pauses.setPosition(790, 10);
		addActor(pauses);
		pauses.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only a single tap counts; rapid repeated taps are ignored.
				if (getTapCount() <= 1) {
					if (ADInfo.isADSubPayOpen()) {
						// The banner is shown only when kbz1 is 0, matching the condition under
						// which the close runnable clears it.
						if (GMain.kbz1.intValue() == 0) {
							GMessage.showBanner(0);
						}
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
					}
					// The check runs on a java.util.Timer thread, not the render thread, 2 s after
					// the tap. Each tap creates a new Timer, which ends after that one run.
					final Timer dialTimer = new Timer();
					dialTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							// Cancelling inside the task ends the timer thread after its single
							// run.
							dialTimer.cancel();
							System.err.println("GMessage.getDial():"
									+ GMessage.getDial());
							if (GMessage.getDial() == 1) {
								ADMessage.sendAD(18, new ADNoticeInterface() {

									@Override
									public void sendSuccess() {
										System.err
												.println("+++AD_Pause sendSuccess+++");
									}

									@Override
									public void sendFail() {
									}

									@Override
									public void sendCancel() {
									}
								});
							}
						}
					}, 1000 * 2l);
					MS.playButton();
					// Pauses the buttons and the game logic and notifies GMessage before opening
					// SetUp. SetUp's close runnable re-enables the buttons and clears the banner.
					pauseButton(true);
					GameLogic.setPause(true);
					GMessage.pauseGame();
					SetUp setUp = new SetUp();
					setUp.initUI(true);
					setUp.setCloseRunnable(new Runnable() {

						@Override
						public void run() {
							if (ADInfo.isADSubPayOpen() && GMain.kbz1.intValue() == 0) {
								GMessage.clearBanner();
							}
							pauseButton(false);
						}
					});
					addActor(setUp);
					// The gift group appears only when PopUp.isA() is false, delayTime is 0 and ad
					// mode is off.
					if (!PopUp.isA() && GameData.delayTime == 0
							&& !ADInfo.isADSubPayOpen()) {
						ReceiveGroup.showGifToGroup(GameUI.this, PopUp.ChoiceGift());
					}
				}
			}

		});
	}

	@Override
	public void clear() {
		super.clear();
		// Drops the static reference so getGameUI() no longer returns a cleared HUD.
		gameUI = null;
	}

	/**
	 * true pauses each skill and cancels any press in progress on the skills and the move button;
	 * false only unpauses the skills.
	 */
	public void pauseButton(boolean show) {
		for (int i = 0; i < skillButtons.size; i++) {
			SkillButton skill = skillButtons.get(i);
			skill.setPause(show);
			if (show) {
				skill.cancel();
			}
		}
		if (show) {
			moveButton.cancel();
		}
	}

	@Override
	public void setVisible(boolean visible) {
		// Ties input to visibility: hiding pauses the buttons and showing unpauses them. Every
		// call goes through here, including the constructor's and the boss and slide flows.
		super.setVisible(visible);
		pauseButton(!visible);
	}

}
