/*
 * Base for a hero's attack controller, a Role bound to one Alien. Subclasses register RoleStates
 * by id, then setupState installs an animation listener and makes id 0 current. skill and idle
 * switch states. After a skill animation completes while skilling, the listener calls selfComplete
 * and queues idle. The listener forwards animation events to selfEvent, while event handles "PZ",
 * "ATK" and "SOUND" events. hit applies an enemy's strike to the alien, choosing its reaction from
 * the enemy's config and the alien's state.
 */
package com.selrelio.gameLogic.act.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.base.RoleState;
import com.selrelio.gameLogic.act.base.StateAnimation;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Util;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.SkeletonBounds;
import com.sg.client.entity.MonsterValue;

public abstract class Attack extends Role {
	protected Alien alien;
	protected boolean skilling;
	protected int type = -1;
	protected SkeletonBounds bounds;
	protected RoleState currentState;
	/**
	 * Maps state ids to states; filled by setupState(RoleState) and emptied by reset.
	 */
	private ObjectMap<Integer, RoleState> stateMap = new ObjectMap<Integer, RoleState>(
			5);

	protected GParticleSystem hurt1; // XUE

	public boolean atk(int type) {
		this.type = type;
		return true;
	}

	/**
	 * Recomputes bounds from the alien's skeleton and passes them to GameLogic.attBounds with the
	 * given index and skill; always returns false.
	 */
	public boolean atk(int index, int skill) {

		this.updateAlienBound();
		float x = bounds.getMinX();
		float y = bounds.getMinY();
		float w = bounds.getWidth();
		float h = bounds.getHeight();
		int len = bounds.getBoundingBoxes().size;
		if (len > 0) {
			Gdx.app.debug("GDX", "Attack.atk() "
					+ bounds.getBoundingBoxes().get(0).getName());
		}
		Gdx.app.debug("GDX", "Attack.atk() boxes is " + len + " x:" + x
				+ "　y:" + y + " w:" + w + " h:" + h);
		GameLogic.attBounds(alien, bounds, index, skill, -1);

		return false;
	}

	public void complete(int trackIndex, int loopCount) {
	}

	@Override
	public void death() {
		interruptAnimation();
		idle();
	}

	public void end(int trackIndex) {
	}

	public void event(int trackIndex, Event event) {
		EventData data = event.getData();
		String name = data.getName();
		int id = event.getInt();
		// PZ ids 1 to 4 pass through as the skill and any other id attacks as skill 1. ATK clears
		// the alien's attacking flag, and SOUND plays the sound named by the event string.
		switch (name) {
		case "PZ":
			Gdx.app.log("GDX_LOG", "Attack.event()" + this.getId() + " " + id);
			switch (id) {
			case 1:
			case 2:
			case 3:
			case 4:
				this.atk(0, id);
				break;
			default:
				this.atk(0, 1);
				break;
			}
			break;
		case "ATK":
			alien.setAtking(false);
			break;
		case "SOUND":
			String sound = event.getString();
			GSound.playSound(sound);
			break;
		}
	}

	public RoleState getIdel() {
		return stateMap.get(0);
	}

	public RoleState getSkill1() {
		return stateMap.get(1);
	}

	public RoleState getSkill2() {
		return stateMap.get(2);
	}

	public RoleState getSkill3() {
		return stateMap.get(3);
	}

	public RoleState getSkill4() {
		return stateMap.get(4);
	}

	/**
	 * 敌人攻击时候在此处判断敌人与主角的碰撞 id 敌人id skillID 技能id index 类型X
	 */

	public boolean hit(int emeny_id, int skillID, int index, float rolePX) {
		Gdx.app.log("GDX", "Attack.hit()........................" + emeny_id);
		int info = 0;
		// Looks up the enemy, then the status config for category 3 and that monster id; both
		// lookups are expected to succeed.
		MonsterValue mv = EntityData.getEnemyToId(emeny_id);
		int monsterId = mv.getMonsterId();
		int monsterType = mv.getType();
		StatusConfig.RoleConfig rc = EntityData.getStatusConfig(3,monsterId);
		int state = alien.getState();
		Gdx.app.log("GDX_LOG", "Attack.hit() emeny id is " + emeny_id
				+ " skill id is " + skillID + " index:" + index + " state:"
				+ state);
		// The reaction code comes from the config column for the alien's state: run for states 0,
		// 3, 4 and 6, atk1 for 1, atk2 for 2. Any other state leaves info at 0.
		switch (state) {
		case 0: 
		case 3: // 站立
		case 4: // 后退
		case 6:// 空中
			info = rc.getInfoConfig(skillID, index).run;
			if (GameControl.isKeyUp()) {// 没有在闪避则移动位置
				if (!alien.isFast()) {
					// When no key is held and the alien isn't fast-moving, runDir gets +1 if
					// rolePX is right of the alien, otherwise -1.
					int dir = rolePX > alien.getX() ? 1 : -1;
					alien.runDir(dir);
				}

			}
			break;
		case 1:// 攻击1
			info = rc.getInfoConfig(skillID, index).atk1;
			break;
		case 2:// 攻击2
			info = rc.getInfoConfig(skillID, index).atk2;
			break;
		}

		// 伤害动作 info 决定受击动作
		Gdx.app.log("GDX_LOG", "Attack.hit() skill:" + skillID + " index:"
				+ index + " info:" + info + "monsterId:" + monsterId
				+ " monsterType:" + monsterType);
		// Any positive info stops fast movement, shakes the screen, posts a pooled DefaultData
		// with what=1 to event 3, interrupts the current skill and returns to idle.
		if (info > 0) {
			alien.clearFastMove();
			// 震屏
			Util.shakeScreen(5, 2);
			DefaultData data = GEventData.eventData(DefaultData.class);
			data.what = 1;
			GEvents.notice(3, data);// 受伤屏变黑
			this.interruptAnimation();
			idle();
		}
		// Codes 3, 21 and 5 set the animation, back flag, state and move factor. For example, info
		// 21 from a monster of type 0 or less gives state 3 with factor 1, otherwise state 4 with
		// -0.4. Code 11 only logs.
		switch (info) {
		case 3:// 中间跳2
			alien.setAnimation(AlienState.Flight, true);
			alien.setBack(true);
			alien.setState(6);
			alien.setMoveDir(-0.2f);
			break;

		case 11:// 消失 倒下
			Gdx.app.error("GDX", "GingaAttack.hit() AIEnemy.STOP_DOWN....");
			break;

		case 21:

			if (monsterType <= 0) {// 外星人类型//后退
				alien.setAnimation(AlienState.Hit, true);
				alien.setBack(false);
				alien.setState(3);
				alien.setMoveDir(1);
			} else {
				alien.setAnimation(AlienState.Hit, true);
				alien.setBack(true);
				alien.setState(4);
				alien.setMoveDir(-0.4f);// 后退
			}
			break;

		case 5:// 摔倒
			alien.setAnimation(AlienState.Fall2, true);
			alien.setBack(true);
			alien.setState(5);
			alien.setMoveDir(-0.4f);// 后退
			break;

		}
		Gdx.app.log("GDX", "Attack.hit():::: back:" + alien.isBack() + " moveDir:" +
				 alien.getMoveDir() + " state:" + alien.getState());
		// The hurt particle and a 0.2 second red tint run on every hit, even when info is 0.
		alien.particle(hurt1);
		alien.addAction(Actions.sequence(Actions.color(Color.RED),
				Actions.delay(0.2f), Actions.color(Color.WHITE)));
		return false;
	}

	@Override
	public boolean idle() {
		setState(getIdel(), false);
		return true;
	}

	@Override
	public void init() {
		hurt1 = GameAssist.getParticleSystem(12);
		super.init();
	}

	/**
	 * 打断状态
	 */
	protected void interruptAnimation() {
		// Clears skilling plus every attack and movement flag on the alien, and restores move
		// factor 1.
		this.skilling = false;
		alien.setAtking(false);
		alien.setAtkAnimation(false);
		// 重置移动
		alien.setAtkMover(false);
		alien.setSkillMover(false);
		alien.setSkilling(false);
		alien.setBack(false);
		alien.setMoveDir(1);
	}

	public boolean isSkilling() {
		return skilling;
	}

	public void outBoss() {
		Gdx.app.log("GDX_LOG", "Attack.outBoss():::" + currentState);
		// Leaving during skill 4 first undoes its hidden background.
		if (currentState == this.getSkill4()) {
			resetBg();
		}
		interruptAnimation();
		idle();
	}

	@Override
	public void reset() {
		super.reset();
		alien = null;
		skilling = false;
		this.bounds = null;
		this.currentState = null;
		this.stateMap.clear();
	}

	protected void resetBg() {
		// The alien becomes hittable again only if it is visible.
		GameControl.getControl().showBg();
		if (alien.isVisible()) {
			alien.setCanHit(true);
		}
	}

	public void revive() {
	}

	public boolean run() {
		return true;
	}

	protected abstract void selfComplete(int trackIndex, int loopCount);

	protected void selfEnd(int trackIndex) {
	}

	protected abstract void selfEvent(int trackIndex, Event event);

	public void setAlien(Alien alien) {
		// The field is assigned before the null check, and each call builds fresh SkeletonBounds.
		this.alien = alien;
		if (alien == null) {
			throw new IllegalArgumentException("参数alien不能为空");
		}
		bounds = new SkeletonBounds();
	}

	public void setState(RoleState s, boolean loop) {
		this.currentState = s;
		this.setAnimation(s, loop);
	}

	public StateAnimation setupState(RoleState s) {
		// Registering by id lets the getSkill getters find the state; a repeated id replaces the
		// earlier state.
		stateMap.put(s.getId(), s);
		return super.setupState(s);
	}

	@Override
	public void setupState() {
		// Must run after the subclass registers its states, or currentState starts as null.
		addStateListener(Attack.this.listener);
		currentState = stateMap.get(0);
	}

	public boolean skill(int index) {
		// type becomes index + 4. Index 4 also makes the alien unhittable and hides the
		// background, which resetBg undoes; other indexes change only type and skilling.
		type = index + 4;
		skilling = true;

		switch (index) {
		case 1:
			setState(this.getSkill1(), true);
			break;
		case 2:
			setState(this.getSkill2(), true);
			break;
		case 3:
			setState(this.getSkill3(), true);
			break;
		case 4:
			alien.setCanHit(false);
			GameControl.getControl().hideBg();
			setState(this.getSkill4(), true);
			break;
		}
		return true;
	}

	private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {

		@Override
		public void complete(AnimationState.TrackEntry entry) {
			// Fires only for a skill animation finishing while skilling. The loop count is track
			// time over animation length, so 2.5 s on a 1 s animation gives 2; idle is then queued
			// with no delay.
			if (skilling && currentState != getIdel()) {
				selfComplete(entry.getTrackIndex(), (int) (entry.getTrackTime() / (entry.getAnimationEnd() - entry.getAnimationStart())));
				currentState = getIdel();
				addAnimation(currentState, 0);
			}
		}

		@Override
		public void end(AnimationState.TrackEntry entry) {
			selfEnd(entry.getTrackIndex());
		}

		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {
			selfEvent(entry.getTrackIndex(), event);
		}

	};

	protected void updateAlienBound() {
		// Fills bounds from the alien's skeleton, while updateSkillBound uses this role's own.
		alien.computeBounds(bounds);
	}

	protected void updateSkillBound() {
		computeBounds(bounds);
	}
}
