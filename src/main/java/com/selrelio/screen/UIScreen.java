/*
 * UIScreen is a screen that loads assets and then builds UI panels on the shared GameStage layers,
 * so the panels can be shown together. loadAssets queues a spine asset, five texture packs, the
 * game data and one particle effect, and init builds the background, particles, wealth bar,
 * sliders, store, reward list and dialogs. Key presses in gKeyDown and the helper methods build
 * further actors. Most helpers wrap their result in a new RuleGroup on the max layer, which
 * replaces the group field that the H and S keys act on. SActor repeats the scene2d event
 * propagation inside its own fire and notify.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.action.CHBezierToAction;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Revive;
import com.selrelio.gameLogic.group.RuleGroup;
import com.selrelio.gameLogic.group.TeachShape;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.listener.TouchListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.ui.ExitPanel;
import com.selrelio.gameLogic.ui.ExpUp;
import com.selrelio.gameLogic.ui.GameAlienUp;
import com.selrelio.gameLogic.ui.GameFailure;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.SetUp;
import com.selrelio.gameLogic.ui.SkillUpUI;
import com.selrelio.gameLogic.ui.StoreUI;
import com.selrelio.gameLogic.ui.TowSure;
import com.selrelio.gameLogic.ui.components.AlienItem;
import com.selrelio.gameLogic.ui.components.SlideGrop;
import com.selrelio.gameLogic.ui.components.SlideRound;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class UIScreen extends GScreen {
	/**
	 * The H and S keys always act on the RuleGroup stored here, which is the one assigned most
	 * recently. It starts with a bare instance so those keys work even before any helper runs.
	 */
	private RuleGroup group = new RuleGroup();
	BitmapFont font;

	/**
	 * A new RuleGroup is made for each call and replaces the field. The earlier RuleGroup is not
	 * removed from its layer here.
	 */
	protected void addTarget(Actor actor) {
		group = new RuleGroup();
		group.setTarget(actor);
		GameStage.addToLayer(GameLayer.max, group);
	}

	/**
	 * Same as addTarget, but the RuleGroup is given a whole Group through setTargetGroup rather
	 * than a single actor.
	 */
	protected void addTest(Group actor) {
		group = new RuleGroup();
		group.setTargetGroup(actor);
		GameStage.addToLayer(GameLayer.max, group);
	}

	/**
	 * Builds a two-image TouchButton with an overlay image at x=117 as a child, so the overlay
	 * moves with the button. The button then goes on the top layer and is wrapped in a RuleGroup.
	 */
	protected void button() {
		TouchButton b = new TouchButton(Tools.getImage(494),
				Tools.getImage(495));
		b.setPosition(200, 200);
		TextureActor a = new TextureActor(Tools.getImage(493));
		a.setPosition(117, 0);
		b.addActor(a);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener counts clicks that fall within its tap interval, so a single click
				// returns here at once.
				if (getTapCount() <= 1) {
					return;
				}
			}
		});
		GameStage.addActor(b, GameLayer.top);
		group = new RuleGroup();
		group.setTarget(b);
		GameStage.addToLayer(GameLayer.max, group);
	}

	@Override
	public void dispose() {
	}

	/**
	 * Reads entries 0 to 2 of the exp book list, so GameData must already hold at least three
	 * books. Each of them gets 2 added before the ExpUp panel is built with 4.
	 */
	public void expUp() {
		for (int i = 0; i < 3; i++) {
			ExpBook book = GameData.getExpBooks().get(i);
			book.addNumber(2);
		}
		WealthGroup.getWealthGroup().addDiamondNum(1000);
		ExpUp up = ExpUp.getExpUp();
		up.initUI(4);
		GameStage.addToLayer(GameLayer.sprite, up);
	}

	@Override
	public boolean gKeyDown(int keycode) {
		// Only A, B, C, D, H and S do anything here. Every key, handled or not, still goes to
		// super, whose result is returned.
		switch (keycode) {
		case Keys.A:
			FreeActor actor = FreeActor.createTextureActor(Tools.getImage(467));
			actor.setPosition(40, 320);
			actor.setScale(.6f);
			actor.debug();
			Vector2 c = new Vector2(95, 200);
			Vector2 a = new Vector2(140, 320);
			Vector2 b = new Vector2(150, 240);
			Vector2 e = new Vector2(175, 320);
			// A libgdx Bezier built from two points is a straight segment. The first runs from
			// (95,200) to (140,320) and the second from (150,240) to (175,320).
			Bezier<Vector2> bezier = new Bezier<>(c, a);
			Bezier<Vector2> bezier2 = new Bezier<>(b, e);
			// The sequence runs the 0.7 s move, then the 0.5 s move, then
			// CustomActions.FreeActor(), so the last step starts only after both moves end.
			actor.addAction(Actions.sequence(
					CHBezierToAction.action(bezier, 0.7f, Interpolation.linear),
					CHBezierToAction.action(bezier2, 0.5f,
							Interpolation.linear), CustomActions.FreeActor()));
			GameStage.addToLayer(GameLayer.map, actor);
			break;
		case Keys.H:
			// Acts on the current group field, so the result depends on which helper last replaced
			// it.
			group.setDebug(false, true);
			break;
		case Keys.S:
			group.debugAll();
			break;
		case Keys.B:
			GameAssist.tip(Tools.getImage(503), 400f, 160f);
			break;
		case Keys.C:
			GameAssist.tip(
					"这个是自定义提示，我就看看能用多长",
					400f, 160f);
			break;
		case Keys.D:
			// Same tip position as B and C, with the two numeric arguments 0 and 1234.
			GameAssist.tip(0, 1234, 400f, 160f);
			break;
		}
		return super.gKeyDown(keycode);
	}

	protected void gameAlienUp() {
		GameAlienUp up = GameAlienUp.getGameAlienUp();
		up.initUI();
		addTest(up);
	}

	protected void gamefailure() {
		GameFailure g = new GameFailure();
		g.initUI();
		addTest(g);
	}

	protected void gamesuccess() {
		GameSuccess s = new GameSuccess();
		// setNumber receives 60 (6 * 10) and 120 before initUI, so these values are set before the
		// panel builds itself.
		s.setInfo(1, 100, 20);
		s.setNumber(6 * 10, 120);
		s.setComplete(true, false);
		s.initUI();
		addTest(s);
	}

	/**
	 * Uses the stock scene2d Button with up and down drawables instead of TouchButton, and it is
	 * not wrapped in a RuleGroup. The listener logs the tap count for single clicks.
	 */
	protected void gdxButton() {
		TextureRegionDrawable checkUp = new TextureRegionDrawable(
				Tools.getImage(494));
		TextureRegionDrawable checkDown = new TextureRegionDrawable(
				Tools.getImage(495));
		final Button b = new Button(checkUp, checkDown);
		b.setPosition(200, 200);
		TextureActor a = new TextureActor(Tools.getImage(493));
		a.setPosition(117, 0);
		b.addActor(a);
		GameStage.addActor(b, GameLayer.top);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					Gdx.app.error("GDX", "UIScreen.init().new ClickListener()"
							+ " {...}.clicked()" + getTapCount());
					return;
				}
			}
		});

	}

	/**
	 * Follows the same path as key A but builds the moves with obtain, which takes no
	 * interpolation argument. It also draws four line segments: from the start (40,320) to c, c to
	 * a, a to b and b to e.
	 */
	protected void gold() {
		FreeActor actor = FreeActor.createTextureActor(Tools.getImage(467));
		actor.setPosition(40, 320);
		actor.setScale(.6f);
		actor.debug();
		Vector2 c = new Vector2(95, 200);
		Vector2 a = new Vector2(140, 320);
		Vector2 b = new Vector2(150, 240);
		Vector2 e = new Vector2(175, 320);
		Bezier<Vector2> bezier = new Bezier<>(c, a);
		Bezier<Vector2> bezier2 = new Bezier<>(b, e);
		actor.addAction(Actions.sequence(
				CHBezierToAction.obtain(bezier, 0.7f),
				CHBezierToAction.obtain(bezier2, 0.5f),
				CustomActions.FreeActor()));

		// Each line gets its own new GShapeSprite, and none of them is kept in a field.
		new GShapeSprite().createLine(40, 320, c.x, c.y);
		new GShapeSprite().createLine(c.x, c.y, a.x, a.y);
		new GShapeSprite().createLine(a.x, a.y, b.x, b.y);
		new GShapeSprite().createLine(b.x, b.y, e.x, e.y);
		GameStage.addToLayer(GameLayer.map, actor);
	}

	@Override
	public void init() {
		// The background image goes on the bottom layer, so everything added later draws over it.
		Image p = new Image(Tools.getImage(3));
		GameStage.addActor(p, GameLayer.bottom);
		// None of these particle systems is stored in a variable. Seven take only an id, while ids
		// 31 and 38 also take the extra arguments 1 and 5.
		new GParticleSystem(26);
		new GParticleSystem(32);
		new GParticleSystem(33);
		new GParticleSystem(34);
		new GParticleSystem(29);
		new GParticleSystem(30);
		new GParticleSystem(25);
		new GParticleSystem(31, 1, 5);
		new GParticleSystem(38, 1, 5);

		// Resets group to a bare RuleGroup at (200,200) with no target. Until another helper runs,
		// H and S act on it.
		group = new RuleGroup();
		group.setPosition(200, 200);
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		wealthGroup.intiUI();
		wealthGroup.setPosition(50, 8);
		GameStage.addActor(wealthGroup, GameLayer.ui);
		SlideGrop<AlienItem> mSlideGrop = new SlideGrop<>();
		mSlideGrop.initUI();
		mSlideGrop.setPosition(500, 50);
		Array<AlienItem> a = new Array<>();
		// Builds five AlienItems with indices 0 to 4, so the index 2 chosen below is the middle
		// one.
		for (int i = 0; i < 5; i++) {
			AlienItem actor = new AlienItem();
			actor.initUI(i);
			a.add(actor);
		}
		mSlideGrop.add(a);
		mSlideGrop.debug();
		mSlideGrop.setSelectedIndex(2, true);
		LockUI u = LockUI.getLockUI();
		u.initUI();
		// SelectButton is an inner class, so it is built through the LockUI instance u.
		LockUI.SelectButton b = u.new SelectButton(5, null);
		b.setPosition(200, 200);
		b.setGrid(0);
		b.setColor(Color.RED);
		StoreUI m = StoreUI.getStoreUI();
		m.initUI(0);
		// Three addAll calls add 5, 5 and 3 rewards, so 13 Receive entries reach receiveGroup in
		// this order.
		Array<Receive> receives = new Array<>();
		receives.addAll(PopUp.ChaoRenDaLiBao(), PopUp.ZhanliChongCiLiBao(),
				PopUp.passRank(0, 123), PopUp.XianShiDaBaoXiang(),
				PopUp.TiYanDiJa(null));
		receives.addAll(PopUp.ZhaoHuanDiJa(null),
				PopUp.ZhaoHuanMengBiYouSi(null), PopUp.ZhaoHuanX(null),
				PopUp.battlefieldBox(456), PopUp.ZuanSiDaBaoXiang());
		receives.addAll(PopUp.ShuijingBaoXiang(), PopUp.XinShouBaoXiang(null),
				PopUp.JinBiDaBaoXiang());
		ReceiveGroup receiveGroup = ReceiveGroup.receiveGroup();
		receiveGroup.initUI();
		receiveGroup.addReceive(receives);
		Image image = new Image(Tools.getImage(211));
		TextureActor textureActor = new TextureActor(Tools.getImage(210));
		textureActor.setY(100);
		textureActor.debug();
		image.debug();
		ExitPanel.getExitPanel().initUI();
		TowSure s = TowSure.getTowSure();
		// NoticeAdapter is passed as the callback, and the dialog is then placed on the top layer.
		s.initUI(0,new NoticeInterface.NoticeAdapter());
		GameStage.addToLayer(GameLayer.top, s);
		GameLogic.setRank(5);
		Revive r = new Revive();
		r.initUI();

		if (receiveGroup == null) {
			// The move button takes three images, and its listener logs direction, doubleDirection
			// and stop.
			MoveButton moveButton = new MoveButton(Tools.getImage(429),
					Tools.getImage(430), Tools.getImage(428));
			moveButton.setPosition(550, 360);
			moveButton.setButtonListener(new DirButtonListener() {

				@Override
				public void direction(InputEvent event, float x, float y,
						int pointer) {
					Gdx.app.log("GDX_LOG",
							"UIScreen.init().new DirButtonListener() {...}.direction()");
				}

				@Override
				public void doubleDirection(InputEvent event, float x, float y,
						int pointer) {
					Gdx.app.log("GDX_LOG",
							"UIScreen.init().new DirButtonListener() {...}.doubleDirection()");
				}

				@Override
				public void stop(InputEvent event, float x, float y) {
					Gdx.app.log("GDX_LOG",
							"UIScreen.init().new DirButtonListener() {...}.stop()");
				}
			});

			// The shape is created at (645,424) with size 130x130, but its hit area is set to the
			// 80x80 square starting at its local origin.
			TeachShape circleButton = TeachShape.teachShape(645, 424, 130, 130);
			circleButton.setHitBounds(0, 0, 80, 80);
			circleButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.log("GDX", "UIScreen.init().new ClickListener()"
							+ " {...}.clicked()");
				}
			});
			circleButton.setCircleListener(new TouchListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.error("GDX",
							"UIScreen.init().new TouchListener() {...}.clicked()");
				}

				@Override
				public void tap(InputEvent event, float x, float y,
						int tapCount, int button, int pointer) {
					// Only the second tap of a double tap acts. The runnable is posted to run
					// later, on the render thread. Before it runs, the circle is made untouchable,
					// the event is cancelled and the circle is removed. So the synthetic
					// touchDown, touchUp, touchDown at the GScreen coordinates reach whatever lies
					// under the removed circle.
					if (tapCount == 2) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								 GameStage.getStage().touchDown(GScreen.getX(),
								 GScreen.getY(), 0, 0);
								 GameStage.getStage().touchUp(GScreen.getX(),
								 GScreen.getY(), 0, 0);
								 GameStage.getStage().touchDown(GScreen.getX(),
								 GScreen.getY(), 0, 0);
							}
						});
						circleButton.setTouchable(Touchable.disabled);
						event.cancel();
						circleButton.remove();
					}
				}
			});
			// The tip group is added as a child of circleButton at (50,60), so it moves with the
			// button and is removed together with it.
			Group group1 = Teaching
					.getTeaching()
					.tip("点击“进入关卡”，开启宇宙卫队的冒险之旅吧!点击左右箭头可以控制角色移动哦~");
			Group add = group1;
			add.setPosition(50, 60);
			circleButton.addActor(add);
			// Particle 38 is placed at the circle's getTx and getTy coordinates with circleButton
			// as its parent.
			GameAssist.addParticle(38, circleButton, circleButton.getTx(),
					circleButton.getTy(), true);
			GameStage.addToLayer(GameLayer.max, moveButton, circleButton);
			Rule rule = new Rule();
			rule.setShowPostion(200, 200);
		}
	}

	protected void killButton() {
		KillButton k = new KillButton(Tools.getImage(474), Tools.getImage(473));
		k.setPosition(200, 200);
		GameStage.addToLayer(GameLayer.top, k);
	}

	@Override
	public void loadAssets() {
		// Loads are only queued here. Their order is the order of the calls, and the game data
		// loader comes before the particle effect.
		Gdx.app.error("GDX", "UIScreen.loadAssets()");
		GAssetsManager.loadSpine(8);
		Tools.loadPackTextureRegion(7);
		Tools.loadPackTextureRegion(5);
		Tools.loadPackTextureRegion(6);
		Tools.loadPackTextureRegion(3);
		Tools.loadPackTextureRegion(4);
		GAssetsManager.loadCustomData("gameData",
				new GAssetManagerImpl.GDataAssetLoad() {

					// The file name and handle are ignored. The loader fills GameData through
					// initGameData and returns true as the loaded object.
					@Override
					public Object load(String fileName, FileHandle f) {
						GameData.initGameData();
						return true;
					}
				});

		GAssetsManager.loadParticleEffect(26);

	}

	protected void setUp() {
		SetUp s = new SetUp();
		// The panel is built with false and then wrapped in a RuleGroup by addTest.
		s.initUI(false);
		addTest(s);
	}

	public void skill() {
		SkillUpUI skillUpUI = SkillUpUI.getSkillUpUI();
		// transform(0) is called before the panel is added to the sprite layer. The close callback
		// passed in does nothing.
		skillUpUI.transform(0);
		skillUpUI.setClose(new Runnable() {
			@Override
			public void run() {
			}
		});
		GameStage.addToLayer(GameLayer.sprite, skillUpUI);
	}
	public void slideGroup() {
		SlideGrop<TextureActor> g = new SlideGrop<>();
		g.initUI();
		g.setPosition(100, 100);
		Array<TextureActor> data = new Array<>();
		// Five alien body images are named "0actor" to "4actor". Index 2, the third item, is
		// selected with the true flag.
		for (int j = 0; j < 5; j++) {
			TextureActor a = new TextureActor(Tools.getImage(A.getAlienBodyResId(j)));
			a.setName(j + "actor");
			data.add(a);
		}
		g.add(data);
		g.debug();
		g.setSelectedIndex(2, true);
		GameStage.addToLayer(GameLayer.max, g);
	}
	public void slideRound() {
		Array<Actor> a = new Array<>(5);
		// The images come from ids 330 to 334, and actor j is named "::::_id=" followed by j, for
		// example "::::_id=3".
		for (int j  = 0; j < 5; j++) {
			TextureActor actor = new TextureActor(Tools.getImage(j + 330))  ;
			actor.setName("::::_id="+j) ;
			a.add(actor);
		}
		SlideRound<Actor> slideRound = new SlideRound<>(400,100);
		// Size and clip are both set to the same 240x80 rectangle starting at the local origin.
		slideRound.setSize(240, 80);
		 slideRound.setClip(0, 0, 240, 80);
		slideRound.add(a);
		slideRound.initUI();
		 slideRound.debug();
		slideRound.setPosition(200, 100);
		// After 2 seconds the action runs a runnable that does nothing.
		slideRound.addAction(Actions.delay(2f, Actions.run(new Runnable() {
			@Override
			public void run() {
			}
		})));
		GameStage.addToLayer(GameLayer.max, slideRound);
	}
	protected void sound() {
		GSound.playSound("win.ogg");
	}

	public void wealth() {
		WealthGroup wealthGroup = WealthGroup.getWealthGroup();
		// The number sprite is built with 1234, -2 and byte 3, and it is named "diamondNum".
		GNumSprite s = GNumSprite.getNumSprite(Tools.getImage(343), 1234, -2,
				(byte) 3);
		s.setName("diamondNum");
		s.setWidth(s.getWidth());
		WealthGroup.AddWealth a;
		// AddWealth is an inner class of WealthGroup, so it is created through the wealthGroup
		// instance. The RuleGroup below takes its width and height.
		a = wealthGroup.new AddWealth(Tools.getImage(341), s, 33);
		group = new RuleGroup();
		group.setSize(a.getWidth(), a.getHeight());
		group.setPosition(50, 10);
		group.setTargetGroup(a);
		GameStage.addToLayer(GameLayer.max, group);
	}

	/**
	 * fire delivers an event in four phases: capture on each ancestor from the root down, capture
	 * on this actor, normal listeners on this actor, then bubbling from the parent up to the root.
	 * The result is event.isCancelled() at whichever phase stops it.
	 */
	public class SActor extends TextureActor {
		@Override
		public boolean fire(Event event) {
			if (event.getStage() == null)
				event.setStage(getStage());
			event.setTarget(this);

			// Collect ancestors.
			Array ancestors = Pools.obtain(Array.class);
			Group parent = getParent();
			while (parent != null) {
				ancestors.add(parent);
				parent = parent.getParent();
			}

			try {
				// Notify all parent capture listeners, starting at the root.
				// Ancestors may stop the event.
				Object[] ancestorsArray = ancestors.items;
				// Walks backwards so the root gets the capture phase first and the direct parent
				// last.
				for (int i = ancestors.size - 1; i >= 0; i--) {
					Group currentTarget = (Group) ancestorsArray[i];
					currentTarget.notify(event, true);
					if (event.isStopped())
						return event.isCancelled();
				}

				// Notify the target capture listeners.
				notify(event, true);
				if (event.isStopped())
					return event.isCancelled();

				// Notify the target listeners.
				notify(event, false);
				// For a non-bubbling event, only this actor's own listeners run after the capture
				// phase.
				if (!event.getBubbles())
					return event.isCancelled();
				if (event.isStopped())
					return event.isCancelled();

				// Notify all parent listeners, starting at the target. Children
				// may stop the event.
				for (int i = 0, n = ancestors.size; i < n; i++) {
					Group currentTarget = (Group) ancestorsArray[i];
					currentTarget.notify(event, false);
					if (event.isStopped())
						return event.isCancelled();
				}
				return event.isCancelled();
			} finally {
				// The list is cleared before it is freed, so the pooled array holds no references
				// to the actors.
				ancestors.clear();
				Pools.free(ancestors);
			}
		}

		@Override
		public boolean notify(Event event, boolean capture) {
			if (event.getTarget() == null)
				throw new IllegalArgumentException(
						"The event target cannot be null.");

			DelayedRemovalArray<EventListener> listeners = capture ? getCaptureListeners()
					: getListeners();
			if (listeners.size == 0)
				return event.isCancelled();

			event.setListenerActor(this);
			event.setCapture(capture);
			if (event.getStage() == null)
				event.setStage(getStage());

			// begin and end make the DelayedRemovalArray hold back removals made by a listener
			// until the loop ends. n is read once, so listeners added during the loop are not
			// visited.
			listeners.begin();
			for (int i = 0, n = listeners.size; i < n; i++) {
				EventListener listener = listeners.get(i);
				if (listener.handle(event)) {
					event.handle();
					if (event instanceof InputEvent) {
						InputEvent inputEvent = (InputEvent) event;

						// When a touchDown is handled, touch focus is added for that pointer and
						// button, so the stage also sends later touchDragged and touchUp events to
						// this listener.
						if (inputEvent.getType() == InputEvent.Type.touchDown) {
							event.getStage().addTouchFocus(
									listener,
									this,
									inputEvent.getTarget(),
									inputEvent.getPointer(),
									inputEvent.getButton());
						}
					}
				}
			}
			listeners.end();

			return event.isCancelled();
		}
	}

}
