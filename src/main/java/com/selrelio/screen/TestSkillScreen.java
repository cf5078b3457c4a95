/*
 * A skill test screen. Keys A, S, D and F pick one of four alien skill states and play the
 * matching "gingaSkillN" animation on a separate "Skill" spine actor. When that actor fires an
 * "effects" event, a one-shot particle is spawned in the ui layer. autoBg is shared state here:
 * skill 4 hides it, and a delayed action on the particle shows it again one second later. init
 * also adds a back button to the menu and a progress bar driven by a half-second countdown.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class TestSkillScreen extends GScreen {

	private Alien alien;

	private SpineActor skill;

	GameParticle gameParticle;

	GParticleSystem system;

	AutoBg autoBg;
	Rule rule;

	@Override
	public void dispose() {

	}

	@Override
	public boolean gKeyDown(int keyCode) {
		rule.setKeyDown(keyCode);
		// index stays 0 for any key other than A, S, D or F. A keeps the default skill1 with index
		// 1, while S sets skill2 with index 2, so "gingaSkill2" is the name played.
		int index = 0;
		AlienState s = AlienState.skill1;
		switch (keyCode) {
		case Keys.A:
			index = 1;
			break;
		case Keys.S:
			s = AlienState.skill2;
			index = 2;
			break;
		case Keys.D:
			s = AlienState.skill3;
			index = 3;
			break;
		case Keys.F:
			s = AlienState.skill4;
			index = 4;
			break;
		default:
			break;
		}
		// Unmapped keys leave index at 0 and skip straight to the default handling.
		if (index <= 0 || index >= 5) {
			return super.gKeyDown(keyCode);
		}
		// ignore input while a skill animation is still playing
		if (alien.getCurrentName().contains("Skill") && !alien.isEnd()) {
			return super.gKeyDown(keyCode);
		}
		// Only F (skill4) hides the background. The delayed action attached to the particle in the
		// "effects" listener shows it again.
		if (index == 4) {
			autoBg.setVisible(false);
		}
		alien.setAnimation(s, true);
		// Track 0 with no loop, so the effect runs once. Its name is built from index: D gives
		// index 3, which plays "gingaSkill3".
		skill.setAnimation(0, "gingaSkill" + index, false);


		// Every path returns the base class result, so this method never consumes the key itself.
		return super.gKeyDown(keyCode);
	}

	@Override
	public void init() {

		/** 加背景 *****/
		AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(7));
		bg.setRate(0.5f);
		AutoBg.BgGroup small = new AutoBg.BgGroup();
		small.setRate(0);
		AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(6));

		AutoBg.Bg bg2 = new AutoBg.Bg(Tools.getImage(4));

		bg2.setPosition(95, 380);

		AutoBg.Bg bg3 = new AutoBg.Bg(Tools.getImage(5));
		small.setWidth(bg1.getWidth());
		bg3.setPosition(745, 384);
		small.add(bg1, bg2, bg3);

		// autoBg is kept in a field because gKeyDown and the particle's delayed action both toggle
		// its visibility.
		autoBg = new AutoBg(900, bg, small);
		GameStage.addToLayer(GameLayer.bottom, autoBg);

		rule = new Rule();
		rule.setShowPostion(440, 400);

		GameStage.addToLayer(GameLayer.max, rule);

		
		//测试攻击按钮
		AttackButton attackButton=new AttackButton(Tools.getImage(517));
		
		attackButton.setPosition(300, 300);
		attackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter() {
			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				
			}
		});
		MoveButton moveButton=new MoveButton(Tools.getImage(429), Tools.getImage(430),Tools.getImage(428));
		moveButton.setPosition(10, 360);
		
		
		system = new GParticleSystem(3, 1, 10);

		alien = GameLogic.createAlien(0);
		alien.setAnimation(AlienState.idle, true);
		alien.setPosition(424, 340);

		alien.addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				// Any finished non-idle animation returns to idle; idle is set to loop, as at
				// startup.
				if (!alien.isState(AlienState.idle)) {

					alien.setAnimation(AlienState.idle, true);

					return;
				}
			}
		});
		// Bone world positions are only current after updateWorldTransform, so it must run before
		// bone "X" is read below.
		alien.getSkeleton().updateWorldTransform();
		Bone findBone = alien.getSkeleton().findBone("X");
		Gdx.app.debug("GDX", "TestSkillScreen.init() " + (findBone == null));
		Gdx.app.debug("GDX", "TestSkillScreen.init() " + findBone.getWorldX() + " " + findBone.getWorldY());
		// The name "Skill" matches the spine data that loadAssets queues.
		skill = new SpineActor("Skill");
		skill.setPosition(424, 340);
		skill.setAnimation(0, "stand", false);

		skill.addStateListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				// Only events named "effects" spawn a particle. The previous particle is removed
				// first, so at most one of them stays in the ui layer.
				if ("effects".equals(event.getData().getName())) {
					GameStage.removeActor(GameLayer.ui, gameParticle);
					
					// The particle is created at (440, 280) and set not to loop, so each event
					// produces a single burst.
					gameParticle = system.create(440, 280);
					gameParticle.setLoop(false);
					System.out.println(
							"TestSkillScreen.init().new AnimationStateAdapter() {...}.event()" + System.currentTimeMillis());
					// One second after the event, the background hidden by the F skill becomes
					// visible again.
					gameParticle.addAction(Actions.delay(1, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

						@Override
						public boolean run(float delta, Actor actor) {
							autoBg.setVisible(true);
							return true;
						}
					})));
					GameStage.addToLayer(GameLayer.ui, gameParticle);

				}
			}
		});
		// alien and skill share the position (424, 340), so the effect plays on top of the alien.
		GameStage.addToLayer(GameLayer.ui, alien, skill);

		/** 返回 **/
		TextureButton back = new TextureButton(Tools.getImage(421));
		back.setPosition(760, 10);
		back.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true from touchDown claims the touch in scene2d, so later touch events
				// for this pointer go to this listener.
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				return true;
			}

		});
		GameStage.addToLayer(GameLayer.ui, back);

		/*** test ***/

		AutoBg.Bg a = new AutoBg.Bg(Tools.getImage(422));
		AutoBg.Bg b = new AutoBg.Bg(Tools.getImage(423));
		b.setPosition(0, 10);
		b.setCycle(true);
		AutoBg.BgGroup s = new AutoBg.BgGroup();
		s.setWidth(500);
		s.setHeight(30);
		s.add(a, b);
		s.setRate(1.0f);
		a.setRate(0.7f);
		b.setRate(1.0f);

		GProgressActor fun = new GProgressActor(Tools.getImage(419), //
				Tools.getImage(432), //
				Tools.getImage(433), //
				Tools.getImage(434), //
				Tools.getImage(435), //
				Tools.getImage(436));

		fun.setFgXY(8, 20);

		fun.setLeft(true);

		// The maximum of 100 matches the countdown's starting count below.
		fun.setMax(100);
		fun.setPosition(300, 200);
		fun.setChangeListener(new GProgressActor.ProgressChange() {

			@Override
			public void end() {
				Gdx.app.debug("GDX", "TestSkillScreen.init().new ProgressChange() {...}.end()");

			}

			@Override
			public void change(int index) {
				Gdx.app.debug("GDX",
						"TestSkillScreen.init().new ProgressChange() {...}.change() "
								 +index);
			}
		});
		// counts the progress down by one every half second
		fun.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float timer = 0;
			int count = 100;

			@Override
			public boolean run(float delta, Actor actor) {
				// Frame deltas accumulate until more than half a second has passed.
				timer += delta;
				if (timer > 0.5) {
					// The timer is reset to 0 rather than reduced by 0.5, so any time past 0.5 s
					// is dropped and each step takes slightly longer than half a second.
					timer = 0;
					// The progress is set before count is decremented, so the values run 100, 99,
					// …, 0, -1, …, -5. That is 106 steps, about 53 seconds.
					fun.setProgress(count);
					count--;
					Gdx.app.debug("GDX", "TestSkillScreen.init().new GActInterface() {...}.run()" + fun.getPercentX());

				}
				// After -5 has been set, count becomes -6 and this returns true for the first
				// time.
				return count < -5;
			}
		}));
		GameStage.addToLayer(GameLayer.ui, fun);
	}

	@Override
	public void loadAssets() {
		GAssetsManager.loadSpine(8);
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		// This loads the "Skill" spine, which the SpineActor in init needs, in addition to the
		// assets TestScreen loads.
		GAssetsManager.loadSpine("Skill");
		
		// This loads particle effect 3, the same id passed to GParticleSystem in init.
		Tools.loadParticleEffect(3);
		Tools.loadPackTextureRegion(7);

		GAssetsManager.loadCustomData("gameData", new GAssetManagerImpl.GDataAssetLoad() {

			@Override
			public Object load(String path, FileHandle file) {
				GameData.initGameData();
				return true;
			}
		});
	}

}
