/*
 * Drives one fighter character's state machine: combo attacks, skills, running and short dashes,
 * taking damage, dying and reviving. Each action sets `state`, starts a Spine animation and
 * forwards the call to the `Attack` object built in `setAlienData`. The animation listener,
 * attached in `setupState`, receives animation completions and returns the character to idle or
 * run through `completeChangeState`. `setAlienData` must run before attacking, skills or hits,
 * because those calls use `attackAI` without a null check. Position and flip changes are mirrored
 * onto `attackAI` so it stays aligned with the body.
 */
package com.selrelio.gameLogic.act.alien;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.TimeUtils;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.base.RoleState;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.act.skill.Attack;
import com.selrelio.gameLogic.act.skill.AttackEnum;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameControl;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Util;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

public class Alien extends Role {
	/**
	 * States above S_SKILL count as control states in `isControl`, and they are the only ones the
	 * listener's completion switch handles.
	 */
	public static final int S_ATK = 1;
	public static final int S_DIE = 7;
	public static final int S_REVIVE = 8;
	public static final int S_DEFAULT = 0;
	public static final int S_SKILL = 2;
	public static final int S_RECEDE = 3;
	public static final int S_BACK = 4;
	public static final int S_FLY = 5;
	public static final int S_FLOATING = 6;

	/**
	 * 0 is standing, 1 is a normal run and 2 is a dash; `isFast` and `getCameraSpeed` test for 2.
	 */
	protected int moveType = 0;
	protected boolean move, atkMover, skillMover, back, atking, skilling;
	private boolean atkAnimation;
	protected Attack attackAI;
	protected long endTimer, diff;
	/**
	 * Counts 1 to 4 through the combo; `attack` resets it after a pause longer than TIME_LONG or
	 * after the fourth hit.
	 */
	protected int atkCount; // 攻击次数
	/**
	 * Set to -0.4 on death and 0 on revive, and read only through `getMoveDir`.
	 */
	protected float moveDir = 1;
	protected AlienData alienData;
	/**
	 * Holds the pending delayed action that ends a dash, so a new dash or `clearFastMove` can
	 * remove it.
	 */
	private Action fastMove;
	public int state = S_DEFAULT;
	private int speed;
	/**
	 * The combo window in milliseconds, compared against the time since the previous attack began.
	 */
	private final int TIME_LONG = 1 * 1000;

	/**
	 * Spine callbacks: completions advance the state machine, and events and ends are passed to
	 * `attackAI` with their track index.
	 */
	private AnimationState.AnimationStateAdapter listener = new AnimationState.AnimationStateAdapter() {

		// fade out, then mark the role as dead
		private void die() {
			// Guards against adding a second fade once the role is already marked dead.
			if (!die) {
				SequenceAction action = Actions.sequence(Actions.alpha(0, 1), Actions.run(new Runnable() {

					@Override
					public void run() {
						setDie(true);
					}
				}));
				addAction(action);
			}
		}

		@Override
		public void complete(AnimationState.TrackEntry entry) {
			int trackIndex = entry.getTrackIndex();
			// The number of whole passes through the animation, e.g. a track time of 2.5 s on a 1
			// s animation gives 2.
			int loopCount = (int) (entry.getTrackTime() / (entry.getAnimationEnd() - entry.getAnimationStart()));
			Gdx.app.debug("GDX_LOG", "Alien.listener.complete() before state:"
					+ state + " " + Alien.this.getCurrentName()
					+ " alive:" + alive + " atkAnimation:" + atkAnimation
					+ " skilling:" + skilling);
			if (atkAnimation) {
				atking = false;
				atkAnimation = false;
				completeChangeState();
			}
			// A skill's completion returns to the default state only when `attackAI` no longer
			// reports a skill running.
			if (skilling) {
				skilling = false;
				if (!attackAI.isSkilling()) {
					completeChangeState();
				}
			}
			Gdx.app.debug("GDX_LOG", "Alien.listener.complete() after state:"
					+ state + " " + Alien.this.getCurrentName()
				+ "  alive:" + alive + " atkAnimation:" + atkAnimation
				+ " skilling:" + skilling);
			// `back` is cleared here, and the floating case sets it again while the character is
			// still airborne.
			if (state > S_SKILL) {
				back = false;
				switch (state) {
				case S_RECEDE:
				case S_BACK:
					completeChangeState();
					break;
				case S_FLY:
					if (!isContais("Fall")) {
						completeChangeState();
					} else {
						// GetUp is queued instead, and its own completion comes back through this
						// same case.
						addAnimation(AlienState.GetUp, 0);
					}
					break;
				case S_FLOATING:
					if (!isState(AlienState.Flight)) {
						if (!isState(AlienState.Fall)) {
							completeChangeState();
						} else {
							addAnimation(AlienState.GetUp, 0);
						}
					} else if (loopCount < 2) {
						back = true;
					} else {
						addAnimation(AlienState.Fall, 0);
					}
					break;
				case S_DIE:
					die();
					break;
				case S_REVIVE:
					// GetUp has finished after `revive`, so the role becomes alive and hittable
					// again here.
					alive = true;
					completeChangeState();
					canHit = true;
					die = false;
					break;
				}
				// `attackAI` is told about completions only for control states.
				attackAI.complete(trackIndex, loopCount);
			}
		}

		@Override
		public void event(AnimationState.TrackEntry entry, Event event) {
			attackAI.event(entry.getTrackIndex(), event);
		}

		@Override
		public void end(AnimationState.TrackEntry entry) {
			attackAI.end(entry.getTrackIndex());
		}
	};

	private boolean isSkillRuning() {
		return skilling || attackAI.isSkilling();
	}

	private boolean isAtkAndSkillAnimation() {
		return atkAnimation || isSkillRuning();
	}

	/**
	 * Runs 0.3 s after a dash starts: the character keeps running if movement is still held and
	 * the key is not up, otherwise it stands.
	 */
	private void fastEnd() {
		if (!alive) {
			return;
		}
		if (move) {
			moveType = 1;
			if (!GameControl.isKeyUp()) {
				run();
			} else {
				move = false;
				moveType = 0;
				idle();
			}
		} else {
			moveType = 0;
			idle();
		}
	}

	private final float FAST_TIMG_LONG = 0.3f;

	private Action getFastMove() {
		return Actions.delay(FAST_TIMG_LONG, Actions.run(new Runnable() {

			@Override
			public void run() {
				fastEnd();
			}
		}));
	}

	/**
	 * Spawns the effect at the bone's world position plus the actor's position; `a` chooses which
	 * effect layer receives it.
	 */
	private void particle(GParticleSystem ps, boolean a) {
		updateWorldTransform();
		float x = getBone().getWorldX(), y = getBone().getWorldY();
		GameParticle gParticle = ps.create(null, x + getX(), y + getY());
		if (a)
			GameLogic.getpEffectFS().addActor(gParticle);
		else
			GameLogic.getEffectFS().addActor(gParticle);
	}

	private void setMove(boolean move) {
		this.move = move;
	}

	/**
	 * Example: attacks 0.4 s and then 0.8 s apart play ATK1 then ATK2; a gap over 1000 ms or a
	 * fifth press starts again at ATK1. Returns false while already attacking or using a skill, or
	 * when dead.
	 */
	public boolean attack() {
		if (isAtkOrSkill() || !alive) {
			return false;
		}
		diff = TimeUtils.millis() - endTimer;
		if (diff > TIME_LONG || atkCount >= 4) {
			atkCount = 0;
		}
		atkCount++;
		endTimer = TimeUtils.millis();
		atking = true;
		atkAnimation = true;
		state = S_ATK;

		switch (atkCount) {
		case 1:
			setAnimation(AlienState.attack1, true);
			break;
		case 2:
			setAnimation(AlienState.attack2, true);
			break;
		case 3:
			setAnimation(AlienState.attack3, true);
			break;
		case 4:
			setAnimation(AlienState.attack4, true);
			break;
		}
		attackAI.atk(atkCount);

		return true;
	}

	public void clearFastMove() {
		moveType = 0;
		removeAction(fastMove);
	}

	/**
	 * The state is reset even when the early return follows, so a run or idle animation already
	 * playing is left as is.
	 */
	public void completeChangeState() {
		state = S_DEFAULT;
		if (isState(AlienState.run) || isState(AlienState.idle) || !alive) {
			return;
		}
		if (!move) {
			addAnimation(AlienState.idle, 0);
		} else {
			addAnimation(AlienState.run, 0);
		}
	}

	/**
	 * Fall2 starts with state S_DIE, so its completion triggers the fade-out and `setDie(true)`.
	 */
	@Override
	public void death() {
		canHit = false;
		alive = false;
		attackAI.death();
		fall2();
		move = false;
		back = true;
		state = S_DIE;
		moveDir = -0.4f;

	}

	public void enemyHItAlien(float attack, float rate, int hitType, int hitLevel, int hitCount, float hitDelay) {
		if (!alive || !this.canHit)
			return;

		float hurt = 0;

		// Example: attack 100, defence 20, rate 1.5 and hurtReduce 10 give 80 × 1.5 × 0.9 = 108,
		// scaled by 0.97 to 1.03.
		hurt = MathUtils.random(0.97f, 1.03f) * ((attack - this.defence) * rate) * ((100f - this.hurtReduce) / 100f);
		// Negative damage, or a `Teaching.getGroudId()` below 5, is replaced by exactly 1 point.
		if (hurt < 0 || Teaching.getGroudId() < 5) {
			hurt = 1;
		}

		hp(-hurt);

		Util.shakeScreen(5, 2);

		GameAssist.addHitNumber((int) -hurt, getX(), showHidth(), false);

		DefaultData data = GEventData.eventData(DefaultData.class);

		data.floatValue = this.hp;
		data.what = 0;

		// On death the death notice (what 6) is sent before the hp notice, and the hit reaction is
		// skipped.
		if (this.hp <= 0) {
			// 死亡
			this.death();
			Gdx.app.error("GDX", "Alien.enemyHItAlien():role is death");
			DefaultData deathData = GEventData.eventData(DefaultData.class);
			deathData.what = 6;
			GEvents.notice(1, deathData);
		} else {
			this.attackAI.hit(hitType, hitLevel, hitCount, hitDelay);
		}
		// Always sent, with the remaining hp as `floatValue`.
		GEvents.notice(1, data);

	}

	public boolean fall2() {
		return setAnimation(AlienState.Fall2, true);
	}

	public AlienData getAlienData() {
		return alienData;
	}

	public int getAtkCount() {
		return atkCount;
	}

	public Attack getAttackAI() {
		return attackAI;
	}

	public int getCameraSpeed() {
		// For example, speed 200 gives 200 normally and 500 while dashing.
		return moveType != 2 ? this.speed : getSpeedFast();
	}

	public float getMoveDir() {
		return moveDir;
	}

	public int getMoveType() {
		return moveType;
	}

	public int getSpeedFast() {
		// 2.5 times the speed, truncated toward zero.
		return (int) (this.speed * 2.5f);
	}

	public int getState() {
		return state;
	}

	public boolean ghosting() {
		return setAnimation(AlienState.ghosting, false);
	}

	@Override
	public boolean idle() {
		return setAnimation(AlienState.idle, false);
	}

	public boolean isAtkMover() {
		return atkMover || skillMover;
	}

	public boolean isAtkOrSkill() {
		return atking || isSkillRuning();
	}

	public boolean isBack() {
		return back;
	}

	public boolean isControl() {
		return state > S_SKILL;
	}

	public boolean isCrit() {
		// `crit` acts as a percent chance: 25 succeeds for rolls 1 to 25, 0 never succeeds and 100
		// or more always does.
		return MathUtils.random(1, 100) <= this.crit;
	}

	public boolean isFast() {
		return moveType == 2;
	}

	public boolean isMove() {
		return move;
	}

	public boolean isMoveing() {
		// True only when movement is held and the character is alive and free of attack, skill and
		// control states.
		if (isAtkAndSkillAnimation() || isControl() || !alive) {
			return false;
		} else
			return this.move;
	}

	public boolean isSkillMover() {
		return skillMover;
	}

	public boolean isSkilling() {
		return skilling;
	}

	public void moveFast() {
		// Ignored while already dashing, dead, in a control state or attacking. Setting `move`
		// lets `fastEnd` continue into a run.
		if (moveType == 2 || !alive || isControl() || isAtkAndSkillAnimation()) {
			return;
		}
		removeAction(fastMove);
		moveType = 2;
		fastMove = getFastMove();
		setMove(true);
		addAction(fastMove);
		ghosting();
	}

	public void moveSlow() {
		// The intent to move is recorded even when the run can't start yet, so
		// `completeChangeState` later chooses run over idle.
		setMove(true);
		if (moveType == 2 || isAtkAndSkillAnimation() || isControl()) {
			return;
		}
		run();
		moveType = 1;
	}

	public void outBoss() {
		attackAI.outBoss();
		idle();
		setMove(false);
		state = S_DEFAULT;
	}

	public void particle(GParticleSystem ps) {
		particle(ps, false);
	}

	public void particleA(GParticleSystem ps) {
		particle(ps, true);
	}

	@Override
	public void reset() {
		super.reset();
		this.speed = 0;
		if (attackAI != null) {
			attackAI.free();
		}
		attackAI = null;
		alienData = null;
		moveType = 0;
		move = atkMover = skillMover = back = atking = atkAnimation = skilling = false;
		endTimer = diff = 0;
		atkCount = 0;
		fastMove = null;
		state = S_DEFAULT;
	}

	/**
	 * The role stays dead until the listener sees GetUp complete in state S_REVIVE.
	 */
	public void revive() {
		getColor().a = 1;
		setVisible(true);
		hp = maxHp;
		setAnimation(AlienState.GetUp, true);
		back = false;
		state = S_REVIVE;
		moveDir = 0;
		Gdx.app.error("GDX", "Alien.revive()");
	}

	@Override
	public boolean run() {
		return setAnimation(AlienState.run, false);
	}

	public void runDir(int dir) {
		// A direction of -1 flips the body horizontally. Changes are refused during control
		// states, dashes, attacks and skills.
		if (this.dir == dir || isControl() || moveType == 2 || isAtkOrSkill()) {
			return;
		}
		this.setFlipX(dir == -1 ? true : false);
		this.dir = dir;
	}

	public boolean sendSkill(int index) {
		// An index outside 1 to 4 starts no animation, but still marks a skill as running and
		// calls `attackAI.skill`.
		if (isAtkOrSkill() || !alive) {
			return false;
		}
		skilling = true;
		state = S_SKILL;
		switch (index) {
		case 1:
			setAnimation(AlienState.skill1, true);
			break;
		case 2:
			setAnimation(AlienState.skill2, true);
			break;
		case 3:
			setAnimation(AlienState.skill3, true);
			break;
		case 4:
			setAnimation(AlienState.skill4, true);
			break;
		}
		attackAI.skill(index);
		return true;
	}

	public void setAlienData(AlienData data) {
		this.alienData = data;
		this.setSpeed(data.getSpeed());
		this.setHp(data.getHp());
		this.setAttack(data.getAttack());
		this.setDefence(data.getDefence());
		this.setHurtReduce(data.getHurtReduce());
		this.setCrit(data.getCrit());

		// The hit rectangle is a fixed 100 × 150 at the origin, whatever the data holds.
		this.setDefRect(new Rectangle(0, 0, 100, 150));
		Gdx.app.error("GDX", "Alien.setAlienData() idddddddddd:" + id);
		System.err.println("Alien.setAlienData() idddddddddd:" + id);
		shadow();
		// The attack object is chosen from this role's `id` and then bound back to this Alien.
		attackAI = (Attack) createRole(AttackEnum.getEnum(id), "Skill", 1);
		attackAI.setupState();
		attackAI.setAlien(this);
		attackAI.idle();
	}

	@Override
	public boolean setAnimation(RoleState state, boolean loop) {
		Gdx.app.log("GDX", "Alien.setAnimation():" + state + " " + loop);
		return super.setAnimation(state, loop);
	}

	public void setAtkAnimation(boolean atkAnimation) {
		this.atkAnimation = atkAnimation;
	}

	public void setAtkMover(boolean atkMover) {
		this.atkMover = atkMover;
	}

	public void setAtking(boolean atking) {
		this.atking = atking;
	}

	public void setBack(boolean back) {
		this.back = back;
	}

	@Override
	public void setFlip(boolean flipX, boolean flipY) {
		super.setFlip(flipX, flipY);
		if (attackAI != null) {
			attackAI.setFlip(flipX, flipY);
		}
	}

	@Override
	public void setFlipX(boolean flipX) {
		super.setFlipX(flipX);
		if (attackAI != null) {
			attackAI.setFlipX(flipX);
		}
	}

	@Override
	public void setFlipY(boolean flipY) {
		super.setFlipY(flipY);
		if (attackAI != null) {
			attackAI.setFlipY(flipY);
		}
	}

	public void setMoveDir(float moveDir) {
		this.moveDir = moveDir;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if (attackAI != null) {
			attackAI.setPosition(x, y);
		}
	}

	public void setSkillMover(boolean skillMover) {
		this.skillMover = skillMover;
	}

	public void setSkilling(boolean skilling) {
		this.skilling = skilling;
	}

	@Override
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public void setVisible(boolean visible) {
		// A hidden role also stops being hittable, and showing it makes it hittable again.
		super.setVisible(visible);
		setCanHit(visible);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		if (attackAI != null)
			attackAI.setPosition(x, getY());
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		if (attackAI != null)
			attackAI.setPosition(getX(), y);
	}

	/**
	 * 注册动画状态
	 */
	@Override
	public void setupState() {
		// Registers every animation state and the mixes between them, then attaches the listener.
		// Without this, completions never reach the state machine.
		for (AlienState aState : AlienState.values()) {
			setupState(aState);
		}
		for (AlienMixState mixState : AlienMixState.values()) {
			setMix(mixState.getFrom().getAnimationName(), mixState.getTo().getAnimationName(), mixState.getMix());
		}
		addStateListener(listener);

	}

	public float showHidth() {
		// For example, y = 300 gives a number height between 140 and 160.
		return getY() + MathUtils.random(10, 30) - 170;
	}

	public void stopMove() {
		// A dash ignores the stop, so `fastEnd` decides what follows. During attacks or control
		// states only the intent to move is cleared.
		if (moveType == 2 || !alive) {
			return;
		}
		setMove(false);
		if (isAtkAndSkillAnimation() || isControl()) {
			return;
		}
		idle();
	}
}
