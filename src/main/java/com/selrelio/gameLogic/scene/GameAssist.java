/*
 * Static helpers for in-game feedback: floating hit, crit and experience numbers, flying coins and
 * pickup icons, tip popups, stock buttons with click sounds and particles, nine-patch panels and
 * looping actions. Most effects are free actors or groups whose scene2d action sequence ends in
 * CustomActions.FreeActor(). They are added to GameLogic.numberUi or to the top GameStage layer.
 * Particle helpers go through getParticleSystem, which reuses a system already registered for an
 * id before constructing a new one. The static continuous counter is shared with the overlay built
 * by iniContinuous and is reset by clearObject.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.action.CHBezierToAction;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.FreeGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/** 侧助ui* */
public class GameAssist {
	/**
	 * Both fonts are loaded lazily on first request and then cached here; the two getters read the
	 * same font file but keep separate fields.
	 */
	private static BitmapFont bitmapFont;
	private static BitmapFont bitmapFontSkill;
	/**连续打击计数*/
	public static int continuous=0;

	/**飞动画*/
	public static void addActivitys(float x, float y, int flag) {
		// Nothing is spawned unless PopUp.isActivity() reports true.
		if (!PopUp.isActivity()) {
			return;
		}
		// getActivtiy returns a weighted random index or -1. Only 0 through 3 are accepted, so -1
		// and any larger index drop the effect before GameLogic.setActivity is called.
		int activtiy = getActivtiy();
		if (activtiy < 0 || activtiy > 3) {
			return;
		}
		GameLogic.setActivity(activtiy);
		// The chosen index is offset by 381 to pick its image, so index 2 draws image 383.
		activtiy += 381;
		// MathUtils.random(int,int) is inclusive, so the start lands between 30 below and 40 above
		// each coordinate.
		float dx = MathUtils.random(-30, 40) + x;
		float dy = MathUtils.random(-30, 40) + y;
		FreeGroup group = FreeGroup.group();
		FreeActor addActor = FreeActor.createTextureActor(Tools.getImage(activtiy));
		GameParticle particel = getParticel(34, 1, 2);
		particel.scaleEffect(0.3f, 0.3f);
		particel.setPosition(20, 22);
		group.addActor(particel);
		group.addActor(addActor);
		group.setPosition(dx, dy);

		// flag mirrors the flight horizontally. With dx 200 and flag 1, the two legs end at x 100
		// and then 65; with flag -1 they end at 300 and 335. Both legs end back at the start y.
		Vector2 control1 = new Vector2(dx - flag * 55, dy - 120);
		Vector2 end1 = new Vector2(dx - flag * 100, dy);
		Vector2 control2 = new Vector2(dx - flag * 110, dy - 80);
		Vector2 end2 = new Vector2(dx - flag * 135, dy);

		Bezier<Vector2> bezier1 = new Bezier<Vector2>(control1, end1);
		Bezier<Vector2> bezier2 = new Bezier<Vector2>(control2, end2);

		// The second leg takes half of the random first-leg duration, and the closing FreeActor
		// action runs only after both legs.
		float duration = MathUtils.random(0.5f, 0.8f);
		group.addAction(Actions.sequence(
				CHBezierToAction.action(bezier1, duration, Interpolation.linear),
				CHBezierToAction.action(bezier2, duration / 2, Interpolation.linear),
				CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(group);
	}

	public static void addButtonParticle(int id, Group group) {
		// Centres the particle on the group and passes 1 and 10 as minA and maxA.
		addParticle(id, group, group.getWidth() / 2, group.getHeight() / 2, 1, 10);
	}

	public static void addButtonParticle(Group group) {
		// Same as above with the fixed particle id 31 used by the button factories below.
		addParticle(31, group, group.getWidth() / 2, group.getHeight() / 2, 1, 10);
	}

	public static void addBuySuccess(Group group) {
	}

	public static void addCritNumber(int num, float x, float y) {
		TextureActor text = FreeActor.createTextureActor(Tools.getImage(425));
		GNumSprite num2 = GNumSprite.getNumSprite(Tools.getImage(427), num, 0, (byte) 0);
		FreeGroup light = buildNumber(text, num2);
		// The origin is centred after buildNumber has sized the group, so the 1.4 pop scales
		// around the middle. The whole sequence, pop, settle and a -40 drift on y, lasts 0.9 s.
		light.setOrigin(Align.center);
		light.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.3f),
				Actions.scaleTo(1f, 1f, 0.3f), Actions.moveBy(0, -40, 0.3f),
				CustomActions.FreeActor()));
		light.setPosition(x, y);
		GameLogic.numberUi.addActor(light);
	}

	public static void addExpNumber(int num, float x, float y) {
		TextureActor text = FreeActor.createTextureActor(Tools.getImage(397));
		GNumSprite num2 = GNumSprite.getNumSprite(Tools.getImage(396), "+" + num, "+", 0, (byte) 0);
		FreeGroup light = buildNumber(text, num2);
		// Subtracting half the built width centres the label on x.
		light.setPosition(x - light.getWidth() / 2, y);
		light.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveBy(0, -50, 0.3f),
				CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(light);
	}

	public static void addGold(int gold, float x, float y, int flag) {

		// Creates one coin actor per unit of gold, each on the same two-leg curve as addActivitys
		// from its own random start. Zero or negative gold spawns nothing.
		for (int i = 0; i < gold; i++) {
			float dx = MathUtils.random(-30, 30) + x;
			float dy = MathUtils.random(-30, 30) + y;
			TextureActor gold2 = FreeActor.createTextureActor(Tools.getImage(467));
			gold2.setPosition(dx, dy);

			Vector2 control1 = new Vector2(dx - flag * 55, dy - 120);
			Vector2 end1 = new Vector2(dx - flag * 100, dy);
			Vector2 control2 = new Vector2(dx - flag * 110, dy - 80);
			Vector2 end2 = new Vector2(dx - flag * 135, dy);

			Bezier<Vector2> bezier1 = new Bezier<Vector2>(control1, end1);
			Bezier<Vector2> bezier2 = new Bezier<Vector2>(control2, end2);

			float duration = MathUtils.random(0.5f, 0.8f);
			gold2.addAction(Actions.sequence(
					CHBezierToAction.action(bezier1, duration, Interpolation.linear),
					CHBezierToAction.action(bezier2, duration / 2, Interpolation.linear),
					CustomActions.FreeActor()));

			GameLogic.numberUi.addActor(gold2);
		}
	}

	public static void addHitNumber(int num, float x, float y, boolean isCrit) {
		// isCrit only switches the digit image. The number then waits 0.4 s, moves -50 on y over
		// 0.3 s and is freed.
		GNumSprite num2 = GNumSprite.getNumSprite(Tools.getImage(isCrit ? 399 : 398),
				String.valueOf(num), "-", 0, (byte) 4);
		num2.setPosition(x, y);
		num2.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveBy(0, -50, 0.3f),
				CustomActions.FreeActor()));
		GameLogic.numberUi.addActor(num2);
	}

	/**创建粒子*/
	public static GameParticle addParticle(int id, Group group, float x, float y) {
		// Uses 1 and 1 for minA and maxA when the system has to be created.
		return getParticleSystem(id, 1, 1).create(group, x, y);
	}

	public static GameParticle addParticle(int id, Group group, float x, float y, int minA, int maxA) {
		return getParticleSystem(id, minA, maxA).create(group, x, y);
	}

	/**创建粒子*/
	public static GameParticle addParticle(int id, Group group, float x, float y, boolean loop) {
		// Looks the system up directly, so unlike the other overloads nothing is constructed when
		// the id is unknown.
		return addParticle(GParticleSystem.getGParticleSystem(id), group, x, y, loop);
	}

	/**创建粒子*/
	public static GameParticle addParticle(GParticleSystem gs, Group group, float x, float y,
			boolean loop) {
		// A missing system is logged and null is returned, so callers of the loop overloads may
		// receive null.
		if (gs == null) {
			Gdx.app.error("GDX", "GameLogic.addParticle() gs==null");
			return null;
		}
		gs.setLoop(loop);
		// With a null group, the particle is created through the parentless create(x, y).
		if (group != null) {
			return gs.create(group, x, y);
		}
		return gs.create(x, y);
	}

	private static FreeGroup buildNumber(TextureActor text, GNumSprite num2) {
		// Lays the number directly to the right of the label; the group width is the sum of both
		// widths.
		float x = text.getWidth();
		float height = text.getHeight();
		num2.setPosition(x, 0);
		x += num2.getWidth();
		float height2 = num2.getHeight();
		// If the number is taller, the label is raised by the height difference and the group
		// takes the number's height. For example, a label 20 high and a number 30 high give label
		// y 10 and group height 30. A taller label keeps its own height, with the number at y 0.
		if (height < height2) {
			text.setY(height2 - height);
			height = height2;
		}
		FreeGroup light = FreeGroup.group();
		light.setSize(x, height);
		light.addActor(text);
		light.addActor(num2);
		return light;
	}

	public static void clearObject() {
		// Only the counter is reset; the overlay's visibility is left as it is.
		continuous=0;
	}

	/**创建九宫*/
	public static NinePatchActor creatNinePatch(float width, float height) {
		// Each side keeps a 60-pixel unstretched border; the small variant below uses 30.
		NinePatch np = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(485)), 60, 60, 60, 60);
		return new NinePatchActor(np, 0, 0, width, height);
	}

	/**创建九宫*/
	public static NinePatchActor creatNinePatchSmal(float width, float height) {
		NinePatch np = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(486)), 30, 30, 30, 30);
		return new NinePatchActor(np, 0, 0, width, height);
	}

	private static int getActivtiy() {
		// Weights come from A.getActivity for the chapter of the current rank. Index i is chosen
		// with probability weight[i] divided by the total.
		int[] activity = A.getActivity(SelectInfo.rankToChapter(GameLogic.getRank()));
		int sum = 0;
		for (int i = 0; i < activity.length; i++) {
			sum += activity[i];
		}
		// All-zero or empty weights yield -1.
		if (sum == 0) {
			return -1;
		}
		// Walks a running sum until it reaches the inclusive random draw. Weights {2,0,1,1} with
		// draw 3 give sums 2, 2, 3, so index 2 is returned.
		int num = MathUtils.random(1, sum);
		sum = 0;
		for (int i = 0; i < activity.length; i++) {
			sum += activity[i];
			if (sum >= num) {
				return i;
			}
		}
		return -1;
	}

	/**all 关闭通用*/
	public static TextureButton getAllClose() {
		// Only the name and the click sound are set here; the caller attaches what the button
		// actually does.
		TextureButton b = new TextureButton(Tools.getImage(484), true, 1.1f);
		b.setName("close");
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return b;
	}

	public static BitmapFont getBitmapFont1() {
		if (bitmapFont == null) {
			bitmapFont = GAssetsManager.getBitmapFont("font/font1.fnt");
		}
		return bitmapFont;
	}

	/**技能字体*/
	public static BitmapFont getBitmapFontSkill() {
		if (bitmapFontSkill == null) {
			bitmapFontSkill = GAssetsManager.getBitmapFont("font/font1.fnt");
		}
		return bitmapFontSkill;
	}

	public static Action getBoxAction(float x, float y) {

		// Cubic curve whose two control points sit 220 below on y and whose end is 180 to the
		// right at the starting height. A full -360 turn runs alongside over the same 0.5 s.
		Vector2 control1 = new Vector2(x + 60, y - 220);
		Vector2 control2 = new Vector2(x + 120, y - 220);
		Vector2 end1 = new Vector2(x + 180, y);
		Bezier<Vector2> bezier1 = new Bezier<Vector2>(control1, control2, end1);
		return Actions.parallel(CHBezierToAction.action(bezier1, 0.5f, Interpolation.linear),
				Actions.rotateBy(-360, 0.5f));
	}

	/**购买按钮*/
	public static TouchButton getBuyButton() {
		// The two images are consecutive indices. Besides the shared id-31 particle, an id-38
		// particle is placed at the centre, since width*2/4 is half the width.
		TouchButton b = new TouchButton(region(607), region(607 + 1));
		b.setName("buy");
		addButtonParticle(b);
		addParticle(38, b, b.getWidth() * 2 / 4, b.getHeight() / 2, 1, 10);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBuyButton();
			}
		});
		MyLog.Log_StackTrace2("11111111111111111");
		return b;
	}

	/**取消按钮*/
	public static TouchButton getCancel() {
		// Same pattern as getBuyButton, with the regular button sound and only the shared
		// particle.
		TouchButton b = new TouchButton(region(625), region(625 + 1));
		b.setName("cancel");
		addButtonParticle(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	/**关闭*/
	public static TextureButton getCloseButton() {
		TextureButton b = new TextureButton(Tools.getImage(601), true, 1.1f);
		b.setName("close");
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return b;
	}

	public static Color getColor(int abgr) {
		// Unpacks four bytes, from the high byte down, into red, green, blue and alpha, each
		// divided by 255; 0xff0000ff gives opaque red. The unsigned shift keeps the top byte from
		// turning negative.
		return new Color(((abgr & 0xff000000) >>> 24) / 255f, ((abgr & 0x00ff0000) >>> 16) / 255f,
				((abgr & 0x0000ff00) >>> 8) / 255f, (abgr & 0x000000ff) / 255f);
	}

	/**立即购买按钮*/
	public static TouchButton getImmediatelyBuyButton() {
		// Same shape as getBuyButton, including the second particle, with its own pair of
		// consecutive images.
		TouchButton b = new TouchButton(region(620), region(620 + 1));
		b.setName("immediately buy");
		addButtonParticle(b);
		addParticle(38, b, b.getWidth() * 2 / 4, b.getHeight() / 2, 1, 10);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBuyButton();
			}
		});
		MyLog.Log_StackTrace2("22222222222222222222");
		return b;
	}

	public static TouchButton getMi1Button() {
		// Passes the same image for both TouchButton images.
		TouchButton b = new TouchButton(region(86), region(86));
		b.setName("IMG_MI1");
		addButtonParticle(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	public static GameParticle getParticel(int id, float x, float y) {
		// Unlike addParticle, these create the particle without a parent; the caller adds it to a
		// group, as addActivitys does.
		return getParticleSystem(id, 1, 1).create(x, y);
	}

	public static GameParticle getParticel(int id, float x, float y, int minA, int maxA) {
		return getParticleSystem(id, minA, maxA).create(x, y);
	}

	public static GameParticle getParticel(int id, int minA, int maxA) {
		return getParticleSystem(id, minA, maxA).create();
	}

	public static GParticleSystem getParticleSystem(int id) {
		return getParticleSystem(id, 1, 1);
	}

	/**创建粒子*/
	public static GParticleSystem getParticleSystem(int id, int minA, int maxA) {
		// Reuses the system already registered for the id. minA and maxA only matter when the
		// lookup returns null and a new system is constructed.
		GParticleSystem gs = GParticleSystem.getGParticleSystem(id);
		if (gs == null) {
			gs = new GParticleSystem(id, minA, maxA);
		}
		return gs;
	}

	/**领取按钮*/
	public static TouchButton getReceiveButton() {
		TouchButton b = new TouchButton(region(622), region(622 + 1));
		b.setName("receive");
		addButtonParticle(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	/**领取按钮--广告*/
	public static TouchButton getReceiveButtonAD() {
		// The same image is passed for both TouchButton images, as in getMi1Button.
		TouchButton b = new TouchButton(region(43), region(43));
		b.setName("receive");
		addButtonParticle(b);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
			}
		});
		return b;
	}

	/**确定按钮*/
	public static TextureButton getSureButton() {
		// Same as getCloseButton apart from the image and the name.
		TextureButton b = new TextureButton(Tools.getImage(606), true, 1.1f);
		b.setName("sure");
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playBlack();
			}
		});
		return b;
	}

	/**连续打击计数*/
	public static void iniContinuous() {
		final Group continuousGroup = new Group() {
			@Override
			public void act(float delta) {
				super.act(delta);
				// Reapplying x every frame keeps the overlay at 723 past Tools.setOffX, even when
				// that offset changes after creation.
				setX(Tools.setOffX+723);
			}
		};
		TextureActor create = new TextureActor(Tools.getImage(424));
		create.setPosition(44, 30);
		continuousGroup.addActor(create);
		final GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(426), 47, -3,
				(byte) 6);
		numSprite.setPosition(33, 29);
		continuousGroup.addActor(numSprite);
		continuousGroup.setY(105);
		continuousGroup.setSize(120, 70);
		continuousGroup.setOrigin(Align.center);
		// Starts hidden; it is shown only through event 3.
		continuousGroup.setVisible(false);
		GameLogic.numberUi.addActor(continuousGroup);
		// Event 3 drives the overlay: what 0 shows it once the counter is 3 or more, and what 1
		// resets the counter and hides it. The handler only reads continuous for what 0; it never
		// increments it.
		GEvent event = GEvent.event(3);
		event.setExecute(new GEvent.Execute<DefaultData>() {
			@Override
			public void execute(DefaultData data) {
				switch (data.what) {
				case 0:
					if (continuous >= 3) {
						continuousGroup.setVisible(true);
						numSprite.setNum(continuous);
						// Clearing first restarts the 1.4 pop on every qualifying hit instead of
						// stacking sequences.
						continuousGroup.clearActions();
						continuousGroup.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 0.2f),
								Actions.scaleTo(1, 1, 0.1f)));
					}
					break;
				case 1:
					continuous = 0;
					continuousGroup.setVisible(false);
					break;
				}
			}
		});
		// Each call builds a fresh overlay and registers another event; no earlier one is removed
		// here.
		GEvents.addEvent(event);
	}

	public static void initColos() {
		// Registers named colours for libGDX markup such as [SN]. The colours come from
		// GTools.getColor, not from getColor above.
		Colors.put("SN", GTools.getColor(0xfdff57ff));
		Colors.put("CD", GTools.getColor(0xeaaaffff));
		Colors.put("GD", GTools.getColor(0xffffffff));
		Colors.put("NL", GTools.getColor(0xd9ff57ff));
		Colors.put("JC", GTools.getColor(0x68f9fbff));
	}

	public static TextureRegion region(int index) {
		return Tools.getImage(index);
	}

	/**转圈*/
	public static Action rotateAction() {
		// A count of -1 repeats forever, giving one full turn per second.
		return Actions.repeat(-1, Actions.rotateBy(360, 1));
	}

	/**抖动*/
	public static Action shakeAction() {
		// Each cycle waits 2.5 s, then over 0.4 s rotates to 22 degrees and shifts -12 on y
		// together, both eased by damp3. It never ends, so the actor's actions have to be cleared
		// to stop it.
		return Actions.repeat(
				-1,
				Actions.delay(2.5f, Actions.parallel(CustomActions.rotateTo(22, 0.4f, CustomActions.damp3),
						CustomActions.goBy(0, -12, 0.4f, CustomActions.damp3))));
	}

	/**抖动*/
	public static Action shakeAction2() {
		// Rotation-only variant with a 2 s pause.
		return Actions.repeat(-1, Actions.delay(2.0f, CustomActions.rotateTo(22, 0.4f,CustomActions.damp3)));
	}

	public static Action shineAction() {
		// Pulses forever, scaling to 1 over 0.5 s and then to 1.2 over 1.5 s.
		return Actions.repeat(-1,
				Actions.sequence(Actions.scaleTo(1, 1, 0.5f), Actions.scaleTo(1.2f, 1.2f, 1.5f)));
	}

	public static void tip(int index, int count, float x, float y) {
		FreeGroup group = FreeGroup.group();
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(505));
		group.addActor(actor);
		// The backing image sets the group size before centring on x, y. The number starts at
		// index and is handed count and 0.5 s through Util.changeNumAction, inside a fixed
		// 60-pixel-wide slot at 147, 11.
		group.setSize(actor.getWidth(), actor.getHeight());
		group.setPosition(x, y, Align.center);
		GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(507), index, -4, (byte) 0);
		numSprite.setWidth(60);
		numSprite.setPosition(147, 11);
		numSprite.addAction(Util.changeNumAction(numSprite, index,count, 0.5f));
		group.addActor(numSprite);
		group.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, group);
	}

	public static void tip(TextureRegion region) {
		// 424, 160 is the default centre for the tip overloads without a position.
		tip(region, 424, 160);
	}

	public static void tip(TextureRegion region, float x, float y) {
		FreeActor actor = FreeActor.createTextureActor(region);
		actor.setPosition(x, y, Align.center);
		actor.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, actor);
	}

	public static void tip(String string) {
		tip(string, 424, 160);
	}

	/**提示框*/
	public static void tip(String string, float x, float y) {
		FreeGroup group = FreeGroup.group();
		FreeActor addActor = FreeActor.createTextureActor(Tools.getImage(509));
		group.addActor(addActor);
		group.setSize(addActor.getWidth(), addActor.getHeight());
		group.setPosition(x, y, Align.center);
		GTextActor label = new GTextActor(getBitmapFont1());
		// The label spans the full width and half the height of the backing image, lifted 15 on y,
		// with its text centred.
		label.setSize(addActor.getWidth(), addActor.getHeight() / 2);
		label.setAlignment(Align.center);
		label.setY(15);
		label.setText(string);
		group.addActor(label);
		group.addAction(upaAction());
		GameStage.addToLayer(GameLayer.top, group);
	}

	private static Action upaAction() {
		// Moves -80 on y over 0.5 s, fades out over 0.4 s, then frees the actor; every tip
		// overload uses it.
		return Actions.sequence(Actions.moveBy(0, -80, 0.5f,Interpolation.linear), Actions.alpha(0, 0.4f),
				CustomActions.FreeActor());
	}
}
