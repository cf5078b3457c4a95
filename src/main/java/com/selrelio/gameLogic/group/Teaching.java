/*
 * Runs a step-by-step tutorial whose progress is a group number (groudId) and a step number
 * (childId). Both are saved to record slot 4 together with a try-out counter, a gift-purchase
 * bitmask and a bulletin counter. A screen calls checkTeach with its group and step. If the group
 * matches, the step may be rolled back, and executeTeaching places a highlight TeachShape, usually
 * with a tip, over the button to press. Tapping the highlight calls next(), which saves progress,
 * then touchDU replays the tap at the highlight centre on the stage and runs teachRun. For steps
 * that set it, teachRun calls executeTeaching again, so later steps on the same screen follow
 * without another checkTeach.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.GMain;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GRecord;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.constant.UnitResIds;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.GameUI;
import com.selrelio.gameLogic.ui.Bulletin;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//教学类
public class Teaching
{
	/**
	 * Single shared instance, created on the first getTeaching call; the private constructor
	 * blocks any other instance.
	 */
	private static Teaching teaching;

	public static Teaching getTeaching()
	{
		if (teaching == null)
		{
			teaching = new Teaching();
		}
		return teaching;
	}

	private Teaching()
	{
	}

	/**
	 * Highlight now on screen; each creat* helper removes it before building a new one, and
	 * callers store the result back here.
	 */
	private TeachShape shape;

	public final static int T_OFF = 0;
	public final static int T_BENG = 1;
	public final static int T_ING = 2;
	public final static int T_SWITCH = 3;
	public final static int T_EDN = 4;

	/**
	 * Group numbers held in groudId; checkTeach rejects every call once groudId reaches G_10.
	 */
	public final static int G_1 = 1;
	public final static int G_2 = 2;
	public final static int G_3 = 3;
	public final static int G_4 = 4;
	public final static int G_5 = 5;
	public final static int G_6 = 6;
	public final static int G_7 = 7;
	public final static int G_8 = 8;
	public final static int G_9 = 9;
	public final static int G_10 = 10;

	/**
	 * Step ids in tutorial order: next() moves childId forward by exactly one, so the numeric
	 * order is the order the steps are shown.
	 */
	public final static int C_GO_RANK = 1;// 1.进入关卡
	public final static int C_SELECT_RANK = 2;// 2.选择第一关
	public final static int C_GO_GAME = 3;// 3.战斗按钮

	public final static int C_ROLE_MOVE = 4;// 4.遥杆移动角色

	public final static int C_ATTACK = 5;// 5.普通攻击
	public final static int C_ROLE_DOUBLE = 6;// 6.双击按钮
	public final static int C_SKILL = 7;// 7.技能按钮
	public final static int C_RANK_ONE = 8;// 8.第一关卡
	public final static int C_SUCCESS = 9;// 9.胜利键
	public final static int C_PASS = 10;// 10.过关斩将
	public final static int C_GO_ROLE = 11;// 11.进入角色
	public final static int C_GO_UP = 12;// 12.提升点击升级
	public final static int C_USE_EXPBOOK = 13;// 13.使用经验书
	public final static int C_GO_RANK_TOW = 14;// 14.进入关卡
	public final static int C_SELECT_RANK_TOW = 15;// 15.选择关卡
	public final static int C_GO_GAME_TOW = 16;// 16.战斗按钮
	public final static int C_KILL = 17;// 17.绝技提示
	public final static int C_SLIDE = 18;// 18.滑动提示
	public final static int C_RANK_TOW = 19;// 19.第二关卡
	public final static int C_SUCCESS_TOW = 20;// 20.胜利键
	public final static int C_PASS_TOW = 21;// 21.过关斩将
	public final static int C_GO_LOCK = 22;// 22.进入召唤器
	public final static int C_CHARGED = 23;// 23.点击充能
	public final static int C_CHARGED_SUCCESS = 24;// 24.充能成功！
	public final static int C_GO_SKILL = 25;// 25.进入技能
	public final static int C_SKILL_UP = 26;// 26.技能升级
	public final static int C_SKILL_UP_SUCCESS = 27;// 27.技能升级成功！
	public final static int C_END = 28;// 28.教学完成

	/**
	 * Progress state shared by all callers; loaded by readTeach and saved by writeTeach.
	 */
	public static int groudId = G_1;
	public static int childId = C_GO_RANK;

	/**
	 * Set to 1 when checkTeach promotes group 5 to 6, raised by nextTryOut, and set to 4 by
	 * TryEnd.
	 */
	private static int tryOut = 4;// 試用條件 下次要+ 1 1.普通 2.精英 3.英雄 4.結束

	public final static int TRY = 1;// 試用條件 上次是普通難度
	/**
	 * Each buy method ORs in its bit, so earlier purchases stay set; e.g. gifBuy 1 after
	 * buyOneActivity becomes 5.
	 */
	private static int gifBuy = 0;// 二进制位：1购买了3件豪华礼包，2购买单一礼包，4购买活动礼包
	/**
	 * popActivityGif sets this to 1, so its bulletin branch runs only while it is still 0.
	 */
	private static int bulletinTime = 0;// 弹窗出现次数
	private final static int ONE_XS = 1;
	private final static int ONE_GIFS = 2;
	private final static int ONE_ACTIVITY = 4;

	/**
	 * Marks the try-out as finished (4) and saves at once.
	 */
	public static void TryEnd()
	{
		tryOut = 4;
		writeTeach();
	};

	public static void buyOneActivity()
	{
		gifBuy |= ONE_ACTIVITY;
		writeTeach();
	}

	public static void buyXS_Gif()
	{
		gifBuy |= ONE_XS;
		writeTeach();
	}

	/**
	 * Invisible helper actor that only hosts timed actions; each user clears it first so stale
	 * delays or polls don't fire again.
	 */
	private Actor actor = new Actor();

	/**
	 * The polled callback returns false while enemies remain and calls executeTeaching once the
	 * enemy list is empty. The actor must be on the stage for it to be polled, which the C_ATTACK
	 * case ensures.
	 */
	private void addCheckSkillAction()
	{
		actor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface()
		{
			@Override
			public boolean run(float delta, Actor actor)
			{
				if (GameLogic.getEnemys().size != 0)
					return false;
				executeTeaching();
				return true;
			}
		}));
	}

	/**
	 * Writes five ints in a fixed order; readTeach reads them in the same order, so both must
	 * change together or later fields shift.
	 */
	private static void writeTeach()
	{
		GRecord.writeRecord(4, new GRecord.RecordWriter()
		{
			@Override
			public void write(DataOutputStream dos) throws IOException
			{
				dos.writeInt(groudId);
				dos.writeInt(childId);
				dos.writeInt(tryOut);
				dos.writeInt(gifBuy);
				dos.writeInt(bulletinTime);
			}
		});
	}

	public static void readTeach()
	{
		GRecord.readRecord(4, new GRecord.RecordReader()
		{
			@Override
			public void read(DataInputStream dis) throws IOException
			{
				groudId = dis.readInt();
				childId = dis.readInt();
				tryOut = dis.readInt();
				gifBuy = dis.readInt();
				bulletinTime = dis.readInt();
			}
		});
	}

	/**
	 * False from the moment a step is shown until next() runs, so a repeated checkTeach can't
	 * launch the same step twice.
	 */
	private boolean canNext = true;

	/**
	 * Returns true only when a step was launched. Only callers whose group equals groudId or
	 * groudId + 1 are considered; e.g. with groudId 2, a call with excuteId 4 is rejected.
	 */
	public boolean checkTeach(int excuteId, int indexId)
	{
		if (GMain.isTeachJump)
			return false;
		Gdx.app.log("GDX_LOG", "Teaching.checkTeach() excuteId=" + excuteId + " indexId=" + indexId + " groudId="
				+ groudId + " childId=" + childId);
		if (!canNext || groudId >= G_10 || excuteId < groudId || excuteId > groudId + 1)
			return false;
		// At groups 2, 5, 7 and 9 the player may leave before finishing, so a caller from the next
		// group promotes progress. E.g. groudId 2, childId 10 (C_PASS) and excuteId 3 becomes
		// group 3 at C_GO_ROLE, and the matching branch below then runs.
		switch (groudId)
		{
		case G_2:
			if (excuteId != G_2 && childId >= C_SUCCESS)
			{
				groudId = G_3;
				childId = C_GO_ROLE;
			}
			break;
		case G_5:
			if (excuteId != G_5 && childId >= C_SUCCESS_TOW)
			{
				groudId = G_6;
				childId = C_GO_LOCK;
				tryOut = 1;
			}
			break;
		case G_7:
			if (excuteId != G_7 && childId >= C_CHARGED_SUCCESS)
			{
				groudId = G_8;
				childId = C_GO_SKILL;
			}
			break;
		case G_9:
			// Group 9 has no later step that next() would promote, so any caller from group 10
			// finishes the tutorial here and saves it.
			if (excuteId != G_9)
			{
				groudId = G_10;
				childId = C_END;
				writeTeach();
			}
			break;
		}
		// Only a matching group launches a step. Several groups first roll childId back to a step
		// this screen can show; e.g. in G_1, childId 3 with indexId 1 returns to C_GO_RANK.
		if (groudId == excuteId)
		{
			switch (excuteId)
			{
			case G_1:
				if (childId > indexId && indexId == C_GO_RANK)
				{
					childId = C_GO_RANK;
				} else if (childId > indexId && indexId == C_SELECT_RANK)
				{
					childId = C_SELECT_RANK;
				}
				// Hides the skill and kill buttons during the movement step; C_SKILL and C_KILL
				// show them again later.
				if(indexId == C_ROLE_MOVE)
				{
					GameUI gUI=GameUI.getGameUI();
					if(gUI!=null)
					{
						gUI.setSkillShow(false);
						gUI.setKillSow(false);
					}
				}
				break;
			case G_2:
			case G_5:
				break;
			case G_3:
				if (childId > C_GO_ROLE)
				{
					childId = C_GO_ROLE;
				}
				break;
			case G_4:
				if (childId > indexId && indexId == C_GO_RANK_TOW)
				{
					childId = C_GO_RANK_TOW;
				} else if (childId > indexId && indexId == C_SELECT_RANK_TOW)
				{
					childId = C_SELECT_RANK_TOW;
				}
				break;
			case G_6:
				if (childId > C_GO_LOCK)
				{
					childId = C_GO_LOCK;
				}
				break;
			case G_7:
				break;
			case G_8:
				if (childId > C_GO_SKILL)
					childId = C_GO_SKILL;
				break;
			case G_9:
				break;
			// Any other group number shows nothing and leaves canNext unchanged.
			default:
				return false;
			}
			// Blocked before executeTeaching so nothing triggered while the step is built can
			// relaunch it.
			canNext = false;
			executeTeaching();
			return true;
		}
		return false;
	}

	/**
	 * Only one highlight is on stage at a time. The new shape is returned rather than stored, and
	 * the particle effect is placed at its centre (getTx, getTy).
	 */
	private TeachShape creatShapeNoTip(float x, float y, float w, float h)
	{
		if (shape != null)
			shape.remove();
		TeachShape shape = TeachShape.teachShape(x, y, w, h);
		GameAssist.addParticle(38, shape, shape.getTx(), shape.getTy());
		return shape;
	}

	private TeachShape creatShapeNoTip(float x, float y)
	{
		return creatShapeNoTip(x, y, 130, 130);
	}

	/**
	 * Same as creatShapeNoTip, plus a tip bubble at (50, 60) inside the shape.
	 */
	private TeachShape creatShape(float x, float y, float w, float h, String tipStr)
	{
		if (shape != null)
			shape.remove();
		TeachShape shape = TeachShape.teachShape(x, y, w, h);
		Group group = tip(tipStr);
		group.setPosition(50, 60);
		shape.addActor(group);
		GameAssist.addParticle(38, shape, shape.getTx(), shape.getTy());
		MyLog.Log_StackTrace2("4444444444444444");
		return shape;
	}

	private TeachShape creatShape(float x, float y, String tipStr)
	{
		return creatShape(x, y, 130, 130, tipStr);
	}

	/**
	 * Builds a panel-style highlight with a tip and an image that slides from x 550 to 320 in one
	 * second, repeated forever. The image takes no touches, so the panel's own listener gets them.
	 */
	private TeachShape creatShapeSlide(String tipStr)
	{
		if (shape != null)
			shape.remove();
		TeachShape shape = TeachShape.teachShapePanel();
		Group group = tip(tipStr);
		group.setPosition(40, 50);
		shape.addActor(group);
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(207));
		actor.setPosition(550, 260);
		actor.setTouchable(Touchable.disabled);
		actor.addAction(Actions.repeat(-1, CustomActions.goTo(320, 260, 1, CustomActions.linear)));
		shape.addActor(actor);
		return shape;
	}
	/**
	 * Picks the step from childId alone; groudId is not read. Each case builds a highlight, sets
	 * its touch area and listener, and puts it on the top layer. A step with no case here, such as
	 * C_END, shows nothing.
	 */
	private void executeTeaching()
	{
		Gdx.app.log("GDX_LOG", "Teaching.executeTeaching() groud " + groudId + " child " + childId);
		switch (childId)
		{
		case C_GO_RANK:
			shape = creatShape(685, 424, 130, 130, "点击“进入关卡”，开启铠甲勇士的冒险之旅吧!");
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SELECT_RANK:
			shape = creatShapeNoTip(88, 170);
			shape.setHitBounds(30, 20, 110, 110);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_GAME_TOW:
		case C_GO_GAME:
			shape = creatShapeNoTip(670, 436);
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		// The highlight takes no touches, so arrow presses reach the game. Event 4, registered by
		// gameTeachingEvent, decides when this step advances.
		case C_ROLE_MOVE:
			shape = creatShape(180, 404 + ADMessage.ADButtonYSet, 130, 130, "点击左右箭头可以控制角色移动哦~");
			shape.setTouchable(Touchable.disabled);
			GameStage.addToLayer(GameLayer.top, shape);
			gameTeachingEvent();
			break;
		// Waits 0.3 s on the helper actor before showing the attack tip.
		case C_ATTACK:
			actor.clear();
			GameStage.addToLayer(GameLayer.ui, actor);
			actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					gameTeachingAattack();
				}
			})));
			break;
		case C_ROLE_DOUBLE:
			shape = creatShape(180, 404 + ADMessage.ADButtonYSet, 130, 130, "快速双击按钮，可以向前冲刺一大段距离");
			shape.setHitBounds(20, 30, 100, 100);
			shape.setTouchable(Touchable.enabled);
			// Advances only on a double tap. It replays press, release, press at the shape centre
			// in screen coordinates, leaving the second press held as a real double tap would. The
			// replay is posted so it runs after the current event is handled.
			shape.setCircleListener(new TouchListener()
			{
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button, int pointer)
				{
					if (count == 2)
					{
						Vector2 vector = new Vector2(Tools.setOffX + shape.getTx(), shape.getTy());
						GameStage.getStage().stageToScreenCoordinates(vector);
						final int sx = (int) vector.x;
						final int sy = (int) vector.y;
						Gdx.app.postRunnable(new Runnable()
						{
							@Override
							public void run()
							{
								GameStage.getStage().touchDown(sx, sy, 0, 0);
								GameStage.getStage().touchUp(sx, sy, 0, 0);
								GameStage.getStage().touchDown(sx, sy, 0, 0);
							}
						});
						event.cancel();
						shape.setTouchable(Touchable.disabled);
						shape.addAction(CustomActions.FreeActor());
						next();
					}
				}
			});
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SKILL:
			actor.clear();
			GameStage.addToLayer(GameLayer.ui, actor);
			actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					GameUI gUI = GameUI.getGameUI();
					if (gUI != null)
					{
						gUI.setSkillShow(true);
					}
					gameTeachingSkill();
				}
			})));
			break;
		// These steps need no highlight. Advancing from C_RANK_ONE reaches C_SUCCESS, where next()
		// also moves to the next group.
		case C_RANK_ONE:
		case C_RANK_TOW:
			next();
			break;
		case C_SUCCESS_TOW:
		case C_SUCCESS:
			// The button's height depends on the ad state: y 366 when both ad checks hold, 400
			// otherwise.
			if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd())
			{
				shape = creatShapeNoTip(520, 366);
			} else
			{
				shape = creatShapeNoTip(520, 400);
			}
			shape.setHitBounds(0, 40, 130, 90);
			// After the tap is replayed, teachRun shows the following step on the same screen.
			// E.g. C_SUCCESS tapped → childId 10 → C_PASS highlight.
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_PASS_TOW:
		case C_PASS:
			shape = creatShapeNoTip(560, 410);
			shape.setHitBounds(0, 40, 130, 90);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_ROLE:
			shape = creatShape(107, 435, "提升角色等级能带来大幅的战力提升哦~快来看看吧~");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_UP:
			shape = creatShape(715, 188, "点击【升级】，让王鲨将变得更加强力吧");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			// Gives the player at least one primary experience book before the C_USE_EXPBOOK step
			// that follows.
			ExpBook dan = GameData.getExpBook(ExpBook.BookType.primary.getId());
			if (dan.getNumber() < 1)
			{
				dan.setNumber(1);
			}
			break;
		case C_USE_EXPBOOK:
			shape = creatShape(670, 185, "使用经验书可以快速提升角色等级哦~");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_RANK_TOW:
			shape = creatShapeNoTip(645, 424);
			shape.setHitBounds(0, 40, 130, 100);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SELECT_RANK_TOW:
			shape = creatShapeNoTip(200, 235);
			shape.setHitBounds(30, 20, 110, 110);
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		// Sends event 3 (what 0, intValue 50) and pauses the buttons, then resumes them after 0.3
		// s, shows the kill button and opens the kill tip.
		case C_KILL:
			DefaultData dd = GEventData.eventData(DefaultData.class);
			dd.what = 0;
			dd.intValue = 50;
			GEvents.notice(3, dd);
			actor.clear();
			GameStage.addToLayer(GameLayer.ui, actor);
			GameControl.buttonPause();
			actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					GameControl.buttonResume();
					GameUI gUI = GameUI.getGameUI();
					if (gUI != null)
					{
						gUI.setKillSow(true);
					}
					gameTeachingKill();
				}
			})));
			break;
		// The first touch forwards only a press, without a release, so the player's finger goes on
		// as a slide in the game.
		case C_SLIDE:
			shape = creatShapeSlide("手指快速滑动屏幕，对怪兽造成连续伤害！");
			shape.setTouchable(Touchable.enabled);
			shape.setCircleListener(new ClickListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					Vector2 vector = new Vector2(Tools.setOffX + x, y);
					GameStage.getStage().stageToScreenCoordinates(vector);
					final int sx = (int) vector.x;
					final int sy = (int) vector.y;
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run()
						{
							GameStage.getStage().touchDown(sx, sy, 0, 0);
						}
					});
					event.cancel();
					shape.setTouchable(Touchable.disabled);
					shape.addAction(CustomActions.FreeActor());
					next();
					return false;
				}
			});
			// Advances by itself after 5 s. The childId check stops a second advance if the player
			// already touched.
			shape.addAction(Actions.delay(5, Actions.sequence(Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					if (childId == C_SLIDE)
					{
						next();
					}
				}
			}), CustomActions.FreeActor())));
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_LOCK:
			shape = creatShape(289, 435, "铠甲召唤器是铠甲勇士们力量的源泉，为铠甲召唤器充能能大幅提升角色战力");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			Wealth w = GameData.getWealth();
			// Raises the wealth consumeX value to at least 221 before the charge steps.
			if (w.getConsumeX() < 221)
			{
				w.setConsumeX(221);
			}
			break;
		case C_CHARGED:
			shape = creatShape(474, 420, "战斗中收集到的光影石可以用来给铠甲召唤器充能~");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_CHARGED_SUCCESS:
			shape = creatShape(775, 83, "太棒了！你完成了铠甲召唤器第一步的充能，铠甲勇士们变得更加强大了！快去关卡中收集更多的光影石吧！");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_GO_SKILL:
			shape = creatShape(200, 435, "提升技能等级能大幅增加技能的威力，快去试试吧~");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			// The assignment is posted. If this step is launched inside touchDU's runnable, that
			// runnable's final teachRun = null would otherwise wipe it at once.
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					teachRun = getRun();
				}
			});
			break;
		case C_SKILL_UP:
			shape = creatShape(715, 145, "消耗金币提升技能等级，让技能威力无穷！");
			teachRun = getRun();
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		case C_SKILL_UP_SUCCESS:
			shape = creatShape(779, 90, "太棒了！恭喜你完成了技能的升级，铠甲勇士的技能拥有了更大的威力，快去关卡中一展身手吧！");
			shape.setCircleListener(touchListener);
			GameStage.addToLayer(GameLayer.top, shape);
			break;
		}
	}

	/**
	 * Pauses game logic until touchListenerTow is tapped, which resumes it. Only on Android, it
	 * calls enter on each InputListener of the actor named AttackButton.
	 */
	private void gameTeachingAattack()
	{
		GameLogic.setPause(true);
		shape = creatShape(770, 403, 130, 130, "使用普通攻击打倒怪兽！");
		shape.setHitBounds(20, 10, 120, 120);
		shape.setCircleListener(touchListenerTow);
		// Once every enemy is gone, the poll runs the next step; after the attack tap that is
		// C_ROLE_DOUBLE.
		addCheckSkillAction();
		GameStage.addToLayer(GameLayer.top, shape);
		if (Gdx.app.getType() == Application.ApplicationType.Android)
		{
			Actor btn = GameStage.getActorAtLayer(GameLayer.top, "AttackButton");
			if (btn != null)
			{
				Array<EventListener> list = btn.getListeners();
				for (int i = 0; i < list.size; i++)
				{
					EventListener l = list.get(i);
					if (l instanceof InputListener)
					{
						((InputListener) l).enter(null, 0, 0, 0, null);
					}
				}
			}
		}
	}

	private void gameTeachingKill()
	{
		GameLogic.setPause(true);
		shape = creatShape(590, 405 + ADMessage.ADButtonYSet, "在战斗中通过攻击怪兽可以积攒怒气，怒气值满便可释放绝技，对敌人造成连续伤害！");
		shape.setCircleListener(touchListenerTow);
		GameStage.addToLayer(GameLayer.top, shape);
	}

	/**
	 * Handles event 4 only in rank 1 with what 0. Side 0 dismisses the movement highlight,
	 * advances and shows C_ATTACK. Side 1 shows the current step again, and its creat* helper
	 * removes the old highlight.
	 */
	private void gameTeachingEvent()
	{
		GEvent e = GEvent.event(4);
		e.setExecute(new GEvent.Execute<DefaultData>()
		{
			@Override
			public void execute(DefaultData data)
			{
				switch (data.what)
				{
				case 0:
					int side = data.intValue;
					if (GameLogic.getRank() == 1)
					{
						switch (side)
						{
						case 0:
							shape.addAction(CustomActions.FreeActor());
							next();
							executeTeaching();
							break;
						case 1:
							executeTeaching();
							break;
						}
					}
					break;
				}
			}
		});
		GEvents.addEvent(e);
	}

	/**
	 * Same pattern as gameTeachingAattack for the skill button, using SkillButton1 on Android.
	 */
	private void gameTeachingSkill()
	{
		GameLogic.setPause(true);
		shape = creatShape(670, 430 + ADMessage.ADButtonYSet, "释放技能，可以击倒一大片敌人哟~");
		shape.setHitBounds(50, 40, 90, 100);
		shape.setCircleListener(touchListenerTow);
		GameStage.addToLayer(GameLayer.top, shape);
		if (Gdx.app.getType() == Application.ApplicationType.Android)
		{
			Actor btn = GameStage.getActorAtLayer(GameLayer.top, "SkillButton1");
			if (btn != null)
			{
				Array<EventListener> list = btn.getListeners();
				for (int i = 0; i < list.size; i++)
				{
					EventListener l = list.get(i);
					if (l instanceof InputListener)
					{
						((InputListener) l).enter(null, 0, 0, 0, null);
					}
				}
			}
		}
	}

	public static int getChildId()
	{
		return childId;
	}

	public static boolean getGifBuy(int id)
	{
		return (gifBuy & ONE_XS) == ONE_XS;
	}

	public static int getGroudId()
	{
		return groudId;
	}

	/**
	 * Continuation used once by touchDU: end posts executeTeaching to the next frame, by which
	 * time childId has moved on; start does nothing.
	 */
	private GRunnable<Object> getRun()
	{

		return new GRunnable<Object>()
		{
			@Override
			public void end(Object c)
			{
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						executeTeaching();
					}
				});
			}

			@Override
			public void start(Object c)
			{
			}
		};
	}

	public static int getTryOut()
	{
		return tryOut;
	}

	public static boolean isActivity()
	{
		return (gifBuy & ONE_ACTIVITY) == ONE_ACTIVITY;
	}

	public static boolean isGifBuy()
	{
		return (gifBuy & ONE_XS) == ONE_XS;
	}

	public static boolean isOneGif()
	{
		return (gifBuy & ONE_GIFS) == ONE_GIFS;
	}

	/**
	 * Lets checkTeach run again and moves groudId up when the new step opens a group; e.g. childId
	 * 10 → 11 (C_GO_ROLE) moves groudId from 2 to 3. Saves every time.
	 */
	private void next()
	{
		childId++;
		canNext = true;
		switch (childId)
		{
		case C_SUCCESS:
		case C_GO_ROLE:
		case C_GO_RANK_TOW:
		case C_SUCCESS_TOW:
		case C_GO_LOCK:
		case C_CHARGED_SUCCESS:
		case C_GO_SKILL:
		case C_SKILL_UP_SUCCESS:
			groudId++;
			break;
		}
		writeTeach();
	}

	public static void nextTryOut()
	{
		tryOut++;
		writeTeach();
	}

	/**
	 * After the tutorial ends (C_END), shows the bulletin at most once when PopUp allows, adding
	 * it to the stage only when GMessage.isNosdk() is false. It separately offers the spring-day
	 * gift while the activity bit is unset, and buying it sets that bit and saves.
	 */
	public static void popActivityGif()
	{
		 if(!PopUp.isA())
		 {
			 if(bulletinTime==0 && childId==C_END && PopUp.isActivity())
			 {
				bulletinTime=1;
				Bulletin bulletin = Bulletin.getBulletin();
				bulletin.init();
				if (!GMessage.isNosdk())
				{
					GameStage.addToLayer(GameLayer.ui, bulletin);
				}
			 }
		 }
		System.err.println("PopUp.isActivity()=="+PopUp.isActivity());
		System.err.println("!isActivity()=="+!isActivity());
		System.err.println("childId == C_END==="+(childId == C_END));
		if(PopUp.springDayActive && !isActivity() && childId == C_END)
		{
			ReceiveGroup.showGif(PopUp.activityGift(new Runnable() {
				@Override
				public void run() {
					buyOneActivity();
				}
			}));
		}

	}

	public void clearRun()
	{
		teachRun = null;
	}
	/**
	 * next() runs before touchDU, so a screen opened by the replayed tap sees the new childId and
	 * canNext already true when it calls checkTeach.
	 */
	private ClickListener touchListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (shape != null)
			{
				event.cancel();
				shape.setTouchable(Touchable.disabled);
				shape.addAction(CustomActions.FreeActor());
				next();
				Gdx.app.log("GDX_LOG", "Teaching.touchListene.clicked() x" + x + " y" + y + " tx" + shape.getTx()
						+ " ty" + shape.getTy() + " ix" + Gdx.input.getX() + " iy" + Gdx.input.getY());
				touchDU((int) shape.getTx(), (int) shape.getTy());
			}
		}
	};

	/**
	 * Same as touchListener, but first resumes the game logic paused by the gameTeaching* methods.
	 */
	private ClickListener touchListenerTow = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			if (shape != null)
			{
				GameLogic.setPause(false);
				event.cancel();
				shape.setTouchable(Touchable.disabled);
				shape.addAction(CustomActions.FreeActor());
				next();
				Gdx.app.log("GDX_LOG", "Teaching.touchListene.clicked() x" + x + " y" + y + " tx" + shape.getTx()
						+ " ty" + shape.getTy() + " ix" + Gdx.input.getX() + " iy" + Gdx.input.getY());
				touchDU((int) shape.getTx(), (int) shape.getTy());
			}
		}
	};

	/**
	 * One-shot continuation: touchDU runs it once and then clears it.
	 */
	private GRunnable<Object> teachRun;

	// 把教学圈中心的点击转发给舞台，再继续教学流程
	private void touchDU(final int x, final int y)
	{
		// Stage.touchDown expects screen coordinates, so the stage point, shifted by
		// Tools.setOffX, is converted first. The replay is posted to run after the current touch
		// is handled.
		Vector2 vector = new Vector2(Tools.setOffX + x, y);
		GameStage.getStage().stageToScreenCoordinates(vector);
		final int ix = (int) vector.x;
		final int iy = (int) vector.y;
		Gdx.app.log("GDX_LOG", "Teaching.touchDU(...)" + x + " " + y + " " + Gdx.input.getX() + " " + Gdx.input.getY()
				+ " [" + ix + ":" + iy + "]" + (shape != null ? shape.hashCode() : null));
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				GameStage.getStage().touchDown(ix, iy, 0, 0);
				GameStage.getStage().touchUp(ix, iy, 0, 0);
				if (teachRun != null)
					teachRun.end(null);
				teachRun = null;
			}
		});
	}

	/**
	 * Lets other code supply the continuation that the next forwarded tap runs.
	 */
	public void setRun(GRunnable<Object> teachRun)
	{
		this.teachRun = teachRun;
	}

	/**
	 * Builds the tip bubble in draw order: a 304×160 nine-patch box, a mirrored image at 0.7
	 * scale, a head image at 0.75, then the text on top. The text is a 220×70 area at x 80 (50 +
	 * 14 + 16), font size 19.
	 */
	public Group tip(String str)
	{
		Group send = FreeGroup.group();

		NinePatchActor messageBox = GameAssist.creatNinePatch(304, 160);
		messageBox.setPosition(30, 52);

		FreeActor talkFrom = FreeActor.createTextureActor(Tools.getImage(538));
		talkFrom.setScale(0.7f);
		talkFrom.getRegion().flip(true, false);

		FreeActor head = FreeActor.createTextureActor(Tools.getImage(UnitResIds.getAlienNameResId(5)));
		head.setScale(0.75f);
		head.setPosition(54, 71);

		GTextActor dialog = new GTextActor(GameAssist.getBitmapFont1());
		dialog.setSize(220, 70);
		dialog.setText(str);
		dialog.setAlignment(12);
		dialog.setColor(Color.WHITE);
		float oldPlateSize=19.0f;
		dialog.setFontSzie(oldPlateSize);
		dialog.setPosition(50 + 14 + 16, 107);
		send.addActor(messageBox);
		send.addActor(talkFrom);
		send.addActor(head);
		send.addActor(dialog);

		return send;
	}
}
