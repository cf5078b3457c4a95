/*
 * Drives one pooled enemy's behaviour. run(delta) counts down an attack interval and, from the
 * horizontal gap to the alien, chooses to advance, retreat or stand ready; ready() then starts an
 * attack and steps through the attack cycles from AIConfig. The animation callbacks complete, end
 * and event return the state machine to default, handle falls and pass hit events to the enemy.
 * Hits and sliding become knockback states with a negative moveDir, which move(delta) applies to
 * x. setEnemy and setAiConfig must run before the per-frame methods, because those dereference
 * both.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.AIConfig;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.esotericsoftware.spine.Event;

/**
 * Subclasses supply intercept(), which run(delta) asks each frame before any distance logic.
 */
public abstract class AIEnemy implements Pool.Poolable {
	/**
	 * Reaction codes for changeState; runState becomes RunState.getState(code + 100), so STOP_FLY
	 * (5) maps to state id 105.
	 */
	public static final int GO = 0, STOP_FLOATING = 3, STOP_FLY = 5, STOP_DOWN = 11,
			STOP_RECEDE = 21;

	protected static final int COT = 10; // 对象池初始数量
	protected Enemy enemy;

	protected RunState runState = RunState.run;
	protected int distance = 100; // 攻击距离
	protected float modulus = 1; // 攻击倍数
	protected int atkType = 0; // 攻击类型
	/**
	 * Multiplies speed and facing in move(): 1 walks forward, 0 stands, and negative values push
	 * back, e.g. -4 slides away at four times speed.
	 */
	protected float moveDir = 1;
	/**
	 * Accumulates frame delta while no attack is pending; once it exceeds inteval, goAttack is set
	 * and the timer restarts from 0.
	 */
	protected float timer;
	protected AIConfig aiConfig;
	/**
	 * goAttack means the interval has elapsed; isAttack means an attack animation is playing;
	 * atkReset clears both when an ATK animation ends.
	 */
	protected boolean goAttack = false;
	protected boolean isAttack = false;

	protected GParticleSystem hurt3;
	protected GParticleSystem hurt1;

	/**
	 * index selects a cycle in aiConfig.sps; childIndex selects an attack id within that cycle's
	 * atkIds.
	 */
	protected int index = 0; // 循环序标
	protected int childIndex = 0; // 子循环
	protected float inteval = 2;
	protected int atackId = 1;// 攻击编号
	private Pool pool;
	private float showTimer = 0;
	protected StatusConfig.RoleConfig roleConfig;

	private void atkReset() { // 重置攻击状态
		goAttack = false; // 重置攻击
		isAttack = false; // 重置攻击
		runState = RunState.defalut;
	}

	/**
	 * Loads the current attack's number, range, type and multiplier; if childIndex is past the
	 * cycle's list, attack id 0 is looked up instead. The first attack of a cycle waits the
	 * cycle's interval, later ones wait their own.
	 */
	private void changeConing() {
		AIConfig.Cyckes cyckes = aiConfig.sps.get(index);
		inteval = cyckes.inteval;
		int size = cyckes.atkIds.size;
		int atkid = (childIndex < size) ? cyckes.atkIds.get(childIndex) : 0;
		AIConfig.AttackValue atkValue = aiConfig.valueMap.get(atkid);
		atackId = atkValue.number;
		distance = atkValue.distance;
		atkType = atkValue.type;
		modulus = atkValue.modulus;
		if (childIndex > 0)
			inteval = atkValue.inteval;
	}

	/**
	 * Starts the knockback animation and push-back speed; unlisted codes leave the animation and
	 * moveDir unchanged but still set runState.
	 */
	private void changeState(int state) {
		switch (state) {
		case STOP_FLOATING:
			enemy.setAnimation(EnemyState.fall2, true);
			moveDir = 0;
			enemy.moveBy(30 * enemy.getDir(), 0);
			break;
		case STOP_FLY:
			enemy.setAnimation(EnemyState.fall2, true);
			moveDir = -4;
			break;
		case STOP_RECEDE:
			enemy.setAnimation(EnemyState.hurt, true);
			moveDir = -2;
			break;
		case STOP_DOWN:
			enemy.setAnimation(EnemyState.fall2, true);
			moveDir = -2;
			break;
		}
		runState = RunState.getState(state + 100);
	}

	/**
	 * Takes an instance from the shared libGDX pool for the class and records that pool so free()
	 * can hand it back.
	 */
	public static <T extends AIEnemy> AIEnemy createAI(Class<T> cl) {
		Pool<T> pool = Pools.get(cl, COT);
		T ai = pool.obtain();
		ai.setPool(pool);
		return ai;
	}

	/**
	 * Knocks the enemy back at four times speed with a fall animation and a spark at the tracked
	 * bone.
	 */
	protected void death() {
		enemy.setAnimation(EnemyState.fall2, true);
		moveDir = -4;
		runState = RunState.die;
		showParticle(hurt3);
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.death()----------------------");
	}

	/**
	 * Plays the hit sound and a spark at the tracked bone.
	 */
	private void hurt(GParticleSystem particleSystem) { // 头部火花
		GSound.playSound(49);
		showParticle(particleSystem);
	}

	/**
	 * Picks the sound for attack 1 by monsterId; ids not listed only log an error.
	 */
	private void play1() {
		switch (enemy.monsterId) {
		case 1:
		case 2:
		case 6:
		case 7:
			GSound.playSound(55);
			break;
		case 3:
			GSound.playSound(8);
			break;
		case 4:
		case 9:
		case 10:
			GSound.playSound(11);
			break;
		case 5:
			GSound.playSound(54);
			break;
		case 8:
			GSound.playSound(7);
			break;
		case 11:
			GSound.playSound(9);
			break;
		case 12:
			GSound.playSound(62);
			break;
		case 13:
			GSound.playSound(56);
			break;
		default:
			Gdx.app.error("GDX", "AIEnemy.play1()" + enemy.monsterId);
		}
	}

	private void play2() {
		switch (enemy.monsterId) {
		case 5:
		case 6:
		case 13:
			GSound.playSound(5);
			break;
		case 3:
			GSound.playSound(9);
			break;
		case 8:
			GSound.playSound(57);
			break;
		case 9:
			GSound.playSound(76);
			break;
		case 11:
			GSound.playSound(3);
			break;
		case 12:
			GSound.playSound(77);
			break;
		default:
			Gdx.app.error("GDX", "AIEnemy.play2()" + enemy.monsterId);
		}
	}

	private void play3() {
		switch (enemy.monsterId) {
		case 5:
			GSound.playSound(54);
			break;
		case 3:
			GSound.playSound(5);
			break;
		case 8:
			GSound.playSound(56);
			break;
		case 11:
			GSound.playSound(58);
			break;
		case 12:
			GSound.playSound(62);
			break;
		case 13:
			GSound.playSound(8);
			break;
		default:
			Gdx.app.error("GDX", "AIEnemy.play3()" + enemy.monsterId);
		}
	}

	/**
	 * Attack ids other than 1 to 3 play no sound.
	 */
	private void playSkillSound(int id) {
		switch (id) {
		case 1:
			play1();
			break;
		case 2:
			play2();
			break;
		case 3:
			play3();
			break;
		}
	}

	/**
	 * Returns to idle, makes the boss hittable and posts event what=4 to the scene.
	 */
	private void showBossEnd() { // boss出场结束,通知场景
		idle();
		enemy.setCanHit(true);
		Gdx.app.error("GDX", "AIEnemy.runState() send GameEvent " + "showBossEnd:" + runState + " " + moveDir);
		DefaultData data = GEventData.eventData(DefaultData.class);
		data.what = 4;
		GEvents.notice(0, data);
	}

	/**
	 * Bone coordinates are relative to the skeleton, so the actor position is added; the transform
	 * is refreshed first so the position matches this frame.
	 */
	private void showParticle(GParticleSystem particleSystem) {
		enemy.updateWorldTransform(); // 强制更新世界坐标
		float x = enemy.getBone().getWorldX(); // 获取骨骼世界坐标
		float y = enemy.getBone().getWorldY();
		GameParticle particle = particleSystem.create(null, x + enemy.getX(), y + enemy.getY());
		GameLogic.getEffectFS().addActor(particle);
	}

	/**
	 * Chooses the animation by atackId; any other id keeps the current animation.
	 */
	public void attack() {
		switch (atackId) {
		case 1:
			enemy.setAnimation(EnemyState.attack1, true);
			break;
		case 2:
			enemy.setAnimation(EnemyState.attack2, true);
			break;
		case 3:
			enemy.setAnimation(EnemyState.attack3, true);
			break;
		}
		playSkillSound(atackId);
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.attack() " + atackId + " " + atkType + " "
				+ distance + " " + inteval);
	}

	/**
	 * Ignored while already retreating or while the alien is running; retreats at twice speed with
	 * the idle animation.
	 */
	protected void back() { // 退
		if (runState == RunState.back || enemy.alienRun())
			return;

		runState = RunState.back;
		moveDir = -2;
		idle();
		Gdx.app.debug("GDX_DEBUG", "AIDef.run() back");
	}

	/**
	 * 改变周期
	 */
	protected void changeIndex() {
		// Advances through the nested cycles. With two cycles of sizes 2 and 1 the order is (0,0),
		// (0,1), (1,0), then wraps to (0,0); changeConing then loads that attack's values.
		Gdx.app.debug(
				"GDX_DEBUG",
				"AIEnemy.changeIndex() before index:" + index + " childIndex:"
						+ childIndex + " attackId:" + atackId + " inteval:"
						+ inteval);
		int cSize = getChildSize(index); // 子循环长度
		int size = getSize();

		Gdx.app.debug("GDX_DEBUG", "AIEnemy.changeIndex()::: childSize:" + cSize + " size:" + size);
		if (childIndex < cSize - 1) { // 尚未盖头
			++childIndex;

		} else {
			++index;
			if (index >= size) {
				index = 0; // 取头
			}
			childIndex = 0;
		}
		changeConing();
		Gdx.app.debug(
				"GDX_DEBUG",
				"AIEnemy.changeIndex() after index:" + index + " childIndex:"
						+ childIndex + " attackId:" + atackId + " inteval:"
						+ inteval);
	}

	/**
	 * Out and move belong to the boss entrance and are ignored; sliding and the alien-dead state
	 * just queue idle.
	 */
	protected void complete(int trackIndex, int loopCount) {
		if (runState == RunState.out || runState == RunState.move)
			return;
		if (runState == RunState.sliding || runState == RunState.roleAlive) {
			enemy.addAnimation(EnemyState.idle, 0);
			return;
		}
		// The entrance animation finished, so the scene is told the boss show is over.
		if (runState == RunState.show) {
			showBossEnd();
			runState = RunState.defalut;
			return;
		}

		// Any state other than run and back falls back to default so run(delta) can pick the next
		// action.
		if (runState != RunState.run) {
			if (runState != RunState.back)
				runState = RunState.defalut;
		}

		// A finished fall either fades the dead enemy out over one second and then flags it dead,
		// or plays the get-up animation.
		if (enemy.isContais("Fall")) {
			Gdx.app.log("GDX", "AIEnemy.complete() Fall name:" + enemy.getName());
			if (!enemy.isAlive()) {
				moveDir = 0;
				runState = RunState.die;
				enemy.addAction(Actions.sequence(Actions.alpha(0, 1),
						GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								enemy.setDie(true);
								return true;
							}
						})));
			} else {
				enemy.addAnimation(EnemyState.up, 0);
				moveDir = 0;
				runState = RunState.up;
			}
		}

		Gdx.app.debug("GDX_DEBUG", "AIDef.complete() name:" + enemy.getName()
				+ " Animation Name:" + enemy.getCurrentName() + " run State:"
				+ runState + " goAttack:" + goAttack + " isAttack:" + isAttack);
	}

	/**
	 * Clearing the attack flags when an ATK animation ends lets ready() start the next attack.
	 */
	protected void end(int trackIndex) {
		if (runState == RunState.out || runState == RunState.move)
			return;
		if (enemy.isContais("ATK")) {
			atkReset();
		}
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.end() name:" + enemy.getCurrentName()
				+ " goAttack:" + goAttack + " isAttack:" + isAttack);
		Gdx.app.debug("GDX_DEBUG", "AIEnemy.end():" + "runState=" + runState + " moveDir=" + moveDir);
	}

	/**
	 * A "PZ" animation event carries the hit index as its int and the attack number as its string.
	 */
	protected void event(int trackIndex, Event event) {
		if (runState == RunState.out || runState == RunState.move)
			return;
		String name = event.getData().getName();
		int index = event.getInt();
		String skill = event.getString();
		Gdx.app.debug("GDX", "AIEnemy.event() :" + runState + ": skill=" + skill + " index=" + index);
		if ("PZ".equals(name)) {
			int atNum;
			try {
				atNum = Integer.parseInt(skill);
			} catch (Exception e) {
				// An unparsable string counts as attack number 1.
				atNum = 1;
			}
			enemy.attackHit(atNum, index, modulus);
		}
	}

	/**
	 * Without a pool the fields are reset in place; otherwise the pool takes the instance, and
	 * pool is cleared so a second free() does not return it twice.
	 */
	public void free() {
		if (pool == null) {
			reset();
		} else {
			pool.free(this);
			pool = null;
		}
	}

	protected int getAttackId(int index, int childIndex) {
		int id = aiConfig.sps.get(index).atkIds.get(childIndex);
		return id;
	}

	protected int getChildSize(int index) { // 子循环长度
		return aiConfig.sps.get(index).atkIds.size;
	}

	protected float getChindInteval(int index, int childIndex) {
		int id = getAttackId(index, childIndex);
		return aiConfig.valueMap.get(id).inteval;
	}

	protected float getInteval(int index) {
		return aiConfig.sps.get(index).inteval;
	}

	protected int getSize() {
		return aiConfig.sps.size;
	}

	/**
	 * No effect while already running or mid-attack.
	 */
	protected void go() { // 前
		if (runState == RunState.run || isAttack)
			return;

		runState = RunState.run;
		moveDir = 1;
		run();
		Gdx.app.debug("GDX_DEBUG", "AIDef.run() go");
	}

	/**
	 * The reaction code depends on what the enemy was doing: each attack state has its own entry
	 * in the role config, and every other state uses the run entry.
	 */
	protected void hit(int hitType, int type, int round) {
		RunState state = runState;
		StatusConfig.InfoConfig config = roleConfig.getInfoConfig(hitType, type);

		int id;
		switch (state) {
		case attack1:
			id = config.atk1;
			break;
		case attack2:
			id = config.atk2;
			break;
		case attack3:
			id = config.atk3;
			break;
		default:
			id = config.run;
			break;
		}
		changeState(id);
		hurt(hurt3);
	}

	public void idle() {
		enemy.setAnimation(EnemyState.idle, false);
	}

	protected void init() {
		hurt3 = GameAssist.getParticleSystem(6);
		hurt1 = GameAssist.getParticleSystem(13);
	}

	public abstract boolean intercept(); // 返回true不再往下执行

	public void interruptAnimation() {
	}

	public boolean isState(RunState runState) {
		return this.runState == runState;
	}

	/**
	 * For example speed 100, delta 0.02, facing 1 and moveDir -2 move x by -4.
	 */
	protected void move(float delta) {
		if (moveDir == 0 || runState == RunState.sliding)
			return;

		float moveX = enemy.getSpeed() * delta * enemy.getDir() * moveDir;
		float x = enemy.getX();
		x += moveX;
		enemy.setX(x);
	}

	/**
	 * Starts the boss entrance: runs forward until runState(delta) ends the out state.
	 */
	public void outBoss() {
		Gdx.app.error("GDX", "AIEnemy.outBoss()");
		runState = RunState.out;
		moveDir = 1;
		enemy.setAnimation(EnemyState.run, true);
	}

	/**
	 * Stops and plays idle once, then attacks only if the interval has elapsed, no attack is
	 * running and the alien is not ghosting.
	 */
	protected void ready() { // 战备
		moveDir = 0;

		if (!isAttack && runState != RunState.idle) { // 未进入动作则触发
			enemy.addIdle();
			runState = RunState.idle;
			Gdx.app.debug("GDX_DEBUG",
					"AIDef.run() !isAttack &&!enemy.isState(EnemyState.idle)");
		}

		if (!goAttack || isAttack || enemy.alienGhosting())
			return;
		isAttack = true;
		// runState takes the attack's state before changeIndex loads the next attack's values.
		runState = RunState.getState(atackId);
		attack(); // 攻击
		changeIndex(); // 转换序标
	}

	/**
	 * roleConfig, the particle systems and slidingCount keep their values.
	 */
	@Override
	public void reset() {
		runState = RunState.run;
		aiConfig = null;
		timer = 0;
		distance = 100;
		modulus = 1;
		atkType = 0;
		moveDir = 1;
		goAttack = false;
		isAttack = false;
		index = 0;
		childIndex = 0;
		inteval = 2;
		atackId = 1;
		enemy = null;
		showTimer = 0;
	}

	public void run() {
		enemy.setAnimation(EnemyState.run, false);
	}

	/**
	 * Returns early when there is no alien; a dead alien stops the enemy until it is alive again.
	 */
	protected void run(float delta) {
		if (enemy.alien == null)
			return;
		if (enemy.alien.isAlive() == false) { // win
			runState = RunState.roleAlive;
			moveDir = 0;
			return;
		} else if (runState == RunState.roleAlive) { // 复活
			runState = RunState.defalut;
		}

		if (!goAttack) {
			timer = timer + delta;
			if (timer > inteval) {
				timer = 0;
				goAttack = true;
			}
		}
		if (intercept())
			return; // 实现拦截!

		// States with a higher id than back, such as knockbacks and attacks, are left to the
		// animation callbacks.
		if (runState.id > RunState.back.id)
			return;
		float x = Math.abs(enemy.getX() - enemy.alien.getX());
		// A 10-unit band avoids jitter: with distance 100, a gap of 105 means ready and a gap of
		// 115 means go.
		int dis = distance + 10;

		if (x <= dis) { // 距离
			// Ranged type 1 backs off while waiting for the interval, e.g. at a gap of 90.
			if (atkType == 1 && !goAttack && x < distance) // 后退
				back();
			else
				ready(); // 战备
		} else {
			go();
		}
	}

	/**
	 * After 1.8 seconds in the out state the boss stops, idles and posts event what=3.
	 */
	public void runState(float delta) {
		switch (runState) {
		case out:
			showTimer += delta;
			if (showTimer > 1.8f) {
				showTimer = 0;
				runState = RunState.move;
				moveDir = 0;
				enemy.setAnimation(EnemyState.idle, true);
				Gdx.app.error(
						"GDX",
						"AIEnemy.runState() send GameEvent");
				DefaultData data = GEventData.eventData(DefaultData.class);
				data.what = 3;
				GEvents.notice(0, data);
			}
			break;
		}
	}

	/**
	 * Zeroing the interval lets the first attack become ready on the first update with a positive
	 * delta.
	 */
	public void setAiConfig(AIConfig aiConfig) {
		this.aiConfig = aiConfig;
		changeConing();
		inteval = 0;
	}

	public void setEnemy(Enemy enemy) {
		this.enemy = enemy;
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}

	public void setRoleConfig(StatusConfig.RoleConfig roleConfig) {
		this.roleConfig = roleConfig;
	}

	public void showBoss() {
		Gdx.app.error("GDX", "AIEnemy.showBoss()");
		enemy.setAnimation(EnemyState.attack1, true);
		runState = RunState.show;
	}
	
	/**
	 * Counts hits taken during one slide; slidingBegin resets it.
	 */
	private int slidingCount;
	public void sliding() {
		slidingCount++;
		
		enemy.setAnimation(EnemyState.hurt,false);//受击
		hurt(hurt1); // 头部受击
	}

	/**
	 * 当进入滑动
	 */
	public void slidingBegin(){
		slidingCount=0;
		interruptAnimation();
		enemy.setAnimation(EnemyState.idle,true);
		runState = RunState.sliding;
		moveDir = 0;
		enemy.setSlidng(true);
	}
	/**
	 * 当结束滑动
	 */
	public void slidngEnd(){
		// With no hits the enemy just returns to default.
		enemy.setSlidng(false);
		if(slidingCount<=0){
			runState = RunState.defalut;
		}else{
			// Damage is 18% of the alien's attack per hit with ±10% spread: attack 200 and three
			// hits give 108, so 97 to 118 after truncation.
			int damage = (int)(enemy.alien.getAlienData().getAttack()*0.18f*slidingCount*(1+MathUtils.random(-0.1f, 0.1f)));
			if(damage<0){
				damage = 0;
			}
			enemy.hp(-damage);//每次受击按角色攻击力18%算
			if(enemy.getHp()>0){
				changeState(STOP_FLY);
				// A boss that survives posts event what=0 carrying its remaining hp.
				if(enemy.getEnemyType()==EnemyType.boss){
					DefaultData data = GEventData.eventData(DefaultData.class);
					data.what = 0;
					data.floatValue = enemy.getHp();
					GEvents.notice(0, data);
				}
			}else{
				enemy.death();
			}
		}
	}
}
