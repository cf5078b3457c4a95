/*
 * Runs one battle through static state: the player's alien, the current wave's enemies and boss,
 * the enemy spawn queue, both bullet lists, reward totals and pause flags, plus the scene2d groups
 * they draw in. The constructor attaches those groups to stage layers, and run(delta) is the
 * per-frame step. outEnemy fills a wave, which enemyRun then releases onto the map one enemy at a
 * time, or the boss at once. att and attBounds hit-test attack areas against enemies and report
 * boss HP and hit counts through GEvents; the sliding methods handle swipes. clear frees
 * everything, and reset zeroes the counters.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.Actors.PEffectGroup;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.alien.AlienEnum;
import com.selrelio.gameLogic.act.base.GPool;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.SpineBullet;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.enemy.EnemyEnum;
import com.selrelio.gameLogic.act.enemy.EnemyType;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.config.StatusConfig;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;
import com.esotericsoftware.spine.SkeletonBounds;
import com.sg.client.entity.MonsterValue;

// 游戏中所有逻辑类
public class GameLogic {
	/**
	 * Seconds that must build up in outTimer before enemyRun releases the next queued enemy.
	 */
	private static final float			interval	= 0.25f;
	
	/**
	 * pauseGame stops all bullet and enemy work in run; pauseFlag is a lighter pause that
	 * setPauseFlag ignores while either of the other two is set; pauseTime only stops gameTime.
	 */
	private static boolean				pauseGame	= false;
	private static boolean				pauseFlag	= false;
	private static boolean				pauseThach	= false;
	private static boolean				pauseTime;
	
	// 我方人物
	private static Alien				alien;
	/**
	 * Holds the alien and its attack-detection actor, registered in addlien.
	 */
	private static Group				alienGroup	= new Group();
	
	private static Group				enemyGroup	= new Group();
	private static Group				eBulletGroup= new Group();
	private static Group				aBulletGroup= new Group();
	
	/**
	 * enemys lists every enemy of the current wave, boss included, even those not yet on the map;
	 * enemyTemp holds the non-boss enemies still waiting to enter, popped from its end.
	 */
	private static Array<Enemy>			enemys		= new Array<Enemy>();
	private static Array<Enemy>			enemyTemp	= new Array<Enemy>();
	/**
	 * Enemy bullets are acted by hand in bulletRun; only their particle actor sits in
	 * eBulletGroup. Player SpineBullets are actors themselves.
	 */
	private static Array<Bullet>		ebullets	= new Array<Bullet>();
	private static Array<SpineBullet>	abullets	= new Array<SpineBullet>();

	// 敌方boss
	private static Enemy				enemyBoss	= null;
	
	private static Group				effectBG	= new Group();	// 下层动画包含
	private static Group				effectFS	= new Group();	// 最上层动画图片
	private static PEffectGroup			pEffectFS	= new PEffectGroup();	// 最上层动画骨骼
	
	static Group						numberUi	= new Group();	// 最上层数字包含

	/**
	 * Played at each enemy's entry point in addEnemyToMap.
	 */
	GParticleSystem						outParticle	= GameAssist.getParticleSystem(14, 1, 15);
	GParticleSystem						overParticle	= GameAssist.getParticleSystem(2, 1, 1);	// 结束动画
	
	/**
	 * isOut stays true while enemyTemp still has enemies to release; both makes getLocation
	 * alternate sides instead of choosing at random.
	 */
	private static boolean				isOut		= false;
	private static boolean				both;							// 是否两边同时出怪
	
	/**
	 * Queued enemies are released only while start is true; a boss entry clears it.
	 */
	private static boolean				start		= true;
	private static boolean				bossOut		= false;			// 是否boss在怪群中
	static boolean						lastWave	= false;		// 是否是最后一波怪
	private static boolean				bossDeath	= false;			// boss死亡
	private static boolean				gameOver	= false;			// 游戏完美结束不会立刻结束，boss死后会有动画等

	/**
	 * Reward scaling and rankRate compare these against rankType; rank itself is only passed to
	 * setMonsterValue.
	 */
	public static final int				RANK_SIMPLE	= 1;
	public static final int				RANK_ELITE	= 2;
	private static int					rank		= RANK_SIMPLE;
	private static int					rankType	= 1;			// 1 普通 2 精英
	
	private static float				gameTime	= 0;			// 玩了多久
	private static int					gameExp		= 0;			// 经验总和
	private static int					gameGold	= 0;			// 金币
	private static int					extraGold	= 0;			// 额外金币，没杀死，boss关
	private static int					gameX		= 0;			// X结晶
	
	private static int					activity	= -1;
	
	/**
	 * Last side chosen by getLocation. Starting at -1 makes the first alternating pick 1.
	 */
	private static int					location	= -1;

	private static float				outTimer	= 0f;
	
	public GameLogic() {
		initGameLogic();
	}
	
	public static void addABullet(SpineBullet bullet) {
		abullets.add(bullet);
		aBulletGroup.addActor(bullet);
	}
	
	public static void addEBullet(Bullet bullet) {
		ebullets.add(bullet);
		eBulletGroup.addActor(bullet.getBulletParticle());
	}
	
	/**
	 * Places an enemy 200–300 units from the alien, on the side given by its location (±1).
	 * Example: alien at 700, location 1, random 250, setOffX 0 gives x 950; that is beyond right
	 * (848), so the enemy goes to 450 instead. The mirrored spot is not checked again. A boss
	 * always enters at the right edge with hits off. Y was already set in creatEnemy.
	 */
	private void addEnemyToMap(Enemy enemy) {
		if (enemy != null) {
			float right = 848 + Tools.setOffX;
			float offset = MathUtils.random(200, 300) * enemy.getLocation();
			float x = alien.getX() + offset;
			enemy.out();

			if (EnemyType.boss.equals(enemy.getEnemyType())) {
				enemy.setCanHit(false);
				x = right;
				Gdx.app.debug("GDX", "GameLogic.addEnemyToMap() enemy is boss" + enemy.toString());
			}
			else {
				if (x > right || x < Tools.setOffX) {
					x = alien.getX() - offset;
				}
			}
			
			Gdx.app.log("GDX", "GameLogic.addEnemyToMap() x:" + x + " alien x is:" + alien.getX());
			
			enemy.setX(x);
			enemy.setAlien(alien);
			enemyGroup.addActor(enemy);
			
			GSound.playSound(15);
			outParticle.create(effectFS, x, enemy.getY());
		}
	}
	
	/**
	 * Elite rank doubles the experience, so 15 becomes 30.
	 */
	public static int addExp(int type) {
		int exp = GameControl.getControl().getEnemyExp(type);
		if (rankType == RANK_ELITE) {
			exp *= 2;
		}
		gameExp += exp;
		return exp;
	}
	
	/**
	 * Elite rank multiplies gold by 1.8 and rounds up: 7 gives 12.6, which becomes 13.
	 */
	public static int addGold(int type) {
		int gold = GameControl.getControl().getEnemyGold(type);
		if (rankType == RANK_ELITE) {
			gold = (int) Math.ceil(1.8f * gold);
		}
		gameGold += gold;
		return gold;
	}
	
	/**
	 * Adds gold directly, with no rank scaling.
	 */
	public static void addToGold(int gold) {
		gameGold += gold;
	}
	
	/**
	 * Elite rank multiplies X by 1.6 and rounds up: 3 gives 4.8, which becomes 5.
	 */
	public static int addX(int type) {
		int x = GameControl.getControl().getEnemyX(type);
		if (rankType == RANK_ELITE) {
			x = (int) Math.ceil(1.6f * x);
		}
		gameX += x;
		return x;
	}
	
	/**
	 * Sets the static alien that creatEnemy, addEnemyToMap and bulletRun read, so it must be
	 * called before a wave is spawned.
	 */
	public static void addlien(Alien alien) {
		alienGroup.addActor(alien);
		alienGroup.addActor(alien.getAttackAI());	// 攻击侦测逻辑类
		GameLogic.alien = alien;
	}
	
	public static void alienVisible(boolean visible) {
		if (alien != null) alien.setVisible(visible);
	}
	
	/**
	 * 攻击判定
	 * @param role
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param sid
	 * @param index
	 * @param particular
	 */
	public static void att(Role role, float x, float y, float w, float h, int sid, int index, int particular) {
		// Single-segment form of att.
		att(role, x, y, w, h, sid, index, particular, 1);
	}
	
	/**
	 * Enemies for which role.fastCheck returns true are skipped. Every other enemy whose defence
	 * rectangle overlaps the area takes the hit, and its id is recorded on the role with addIndex.
	 * The event map gets key 0 with the boss's HP after the hit and key 3 with the hit count. The
	 * shake level comes from the current alien's config, with separate values for hit and miss.
	 */
	public static void att(Role role, float x, float y, float w, float h,	int sid, int index, int particular, int segment) {
		boolean hit = false;
		// 添加Event事件，添加boss血量信息，连击数
		ObjectMap<Integer, GEventData> data = new ObjectMap<Integer, GEventData>(2);
		
		int num = 0;
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy enemy = enemys.get(i);
			// 快速检查优化性能，索引检查在里面
			if (role.fastCheck(enemy))
				continue; 
				
			if (hit(enemy.getDefRect(), x, y, w, h)) {
				MyLog.Log("===\u653b\u51fb\u654c\u4eba===" + GameScreen.doubleAttack);
				enemy.alienHitEnemy(sid, index, particular, segment);
				num++;
				hit = true;
				role.addIndex(enemy.getId());

				if (enemy.getEnemyType() == EnemyType.boss) {
					DefaultData d2 = GEventData.eventData(DefaultData.class);
					d2.what = 0;
					d2.floatValue = enemyBoss.getHp();
					data.put(0, d2); // 打击boss血量
				}
			}
		}
		
		final StatusConfig.RoleConfig cfg = EntityData.getShakeConfig(GameData.getCurrentAlienId());
		int shake = 0;
		if (!hit) {
			shake = cfg.getInfoConfig(sid, index).unhit;
		}
		else {
			shake = cfg.getInfoConfig(sid, index).hit;

			// Adds the number of enemies hit by this one attack to the running combo.
			GameAssist.continuous += num; // 累加连续点击

			DefaultData d3 = GEventData.eventData(DefaultData.class);
			d3.what = 0;
			d3.intValue = num;
			data.put(3, d3); // 击中数量
		}
		// Levels 1–3 shake harder each step; any other value gives no shake.
		switch (shake) {
		case 1:
			Util.shakeScreen(5, 2);
			break;
		case 2:
			Util.shakeScreen(7, 3);
			break;
		case 3:
			Util.shakeScreen(8, 5);
			break;
		}
		
		// Sent even when nothing was hit, in which case the map is empty.
		GEvents.notice(data);
	}
	
	public static void attBounds(Role role, SkeletonBounds bounds, int sid, int index, int particular) {
		attBounds(role, bounds, sid, index, particular, 1);
	}
	
	/**
	 * Uses the skeleton bounds' axis-aligned box as the attack rectangle.
	 */
	public static void attBounds(Role role, SkeletonBounds bounds, int sid, int index, int particular, int segment) {
		att(role, bounds.getMinX(), bounds.getMinY(), bounds.getWidth(), bounds.getHeight(), sid, index, particular, segment);
	}
	
	/**
	 * Dead bullets leave the stage, go back to their pool and drop out of the list. The loops run
	 * backwards so removeIndex does not skip the next entry.
	 */
	private void bulletRemove() {
		for (int i = ebullets.size - 1; i >= 0; i--) {
			Bullet bullet = ebullets.get(i);
			if (bullet != null) {
				if (bullet.isDie()) {
					bullet.remove();
					bullet.free();
					ebullets.removeIndex(i);
				}
			}
			else {
				ebullets.removeIndex(i);
			}
		}

		for (int i = abullets.size - 1; i >= 0; i--) {
			SpineBullet bullet = abullets.get(i);
			if (bullet.isDie()) {
				bullet.remove();
				bullet.free();
				abullets.removeIndex(i);
			}
		}
	}
	
	/**
	 * Enemy bullets are tested against the alien once each, since a hit turns canHit off. Player
	 * bullets go through attBounds every frame.
	 */
	private void bulletRun(float delta) {
		for (int i = ebullets.size - 1; i >= 0; i--) {
			Bullet bullet = ebullets.get(i);
			if (bullet != null) {
				bullet.act(delta);
				if (bullet.isCanHit()) {
					if (bullet.hit(alien.getDefRect())) {
						bullet.setCanHit(false);	// 命中致空
						alien.enemyHItAlien(bullet.getAttack(), bullet.getModulus(), bullet.getRoleId(),
								bullet.getSkillId(), bullet.getIndex(), bullet.getX());
					}
				}
			}
			else {
				ebullets.removeIndex(i);
			}
		}
		
		// 我方子弹攻击判定
		for (int i = abullets.size - 1; i >= 0; i--) {
			SpineBullet bullet = abullets.get(i);
			if (bullet != null) {
				attBounds(bullet, bullet.getBounds(), bullet.getSkillId(), bullet.getIndex(), bullet.getParticular(),
						bullet.getSegment());
			}
			else {
				abullets.removeIndex(i);
			}
		}
	}
	
	/**
	 * Resets the counters, empties every group and list, frees the enemies, boss and alien, then
	 * releases the particle and role pools.
	 */
	public static void clear() {
		reset();
		eBulletGroup.clear();
		aBulletGroup.clear();

		alienGroup.clear();

		enemyGroup.clear();
		abullets.clear();
		ebullets.clear();

		clearEnemy();

		effectBG.clear();
		effectFS.clear();
		numberUi.clear();

		pEffectFS.clear();
		GEvents.clear();

		if (alien != null) {
			alien.free();
		}
		alien = null;
		
		GParticleSystem.freeAll();
		GPool.freeAll();
	}
	
	/**
	 * enemyTemp is cleared without freeing, because each queued enemy is also in enemys and is
	 * freed there.
	 */
	private static void clearEnemy() {
		enemyTemp.clear();
		
		for (Enemy enemy : enemys) {
			enemy.free();
		}
		enemys.clear();

		if (enemyBoss != null) {
			enemyBoss.free();
		}
		enemyBoss = null;
	}
	
	/**
	 * True if either end of the segment (x,y)-(x1,y1) is inside r, or if the segment crosses any
	 * of r's four edges. Example: for r (0,0,10,10), the segment (-5,5)-(15,5) has both ends
	 * outside but crosses the left edge, so the result is true.
	 */
	public static boolean collision(Rectangle r, float x, float y, float x1, float y1) {
		if (r.contains(x, y) || r.contains(x1, y1)) {
			return true;
		}
		
		float _x = r.getX();
		float _y = r.getY();
		float w = r.getWidth();
		float h = r.getHeight();
		if (Intersector.intersectSegments(_x, _y, _x, _y+h, x, y, x1, y1, null)) {
			return true;
		}
		
		if (Intersector.intersectSegments(_x+w, _y, _x+w, _y+h, x, y, x1, y1, null)) {
			return true;
		}
		
		if (Intersector.intersectSegments(_x, _y, _x+w, _y, x, y, x1, y1, null)) {
			return true;
		}
		
		if (Intersector.intersectSegments(_x, _y+h, _x+w, _y+h, x, y, x1, y1, null)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Builds an enemy from its monster value, scaled by rank and rankRate, plus the per-wave extra
	 * HP, attack and defence. It matches the alien's Y, so the alien must already be set.
	 */
	public static Enemy creatEnemy(EnemyData data) {
		MonsterValue v = EntityData.getEnemyToId(data.id);
		Gdx.app.log("GDX_LOG", "GameLogic.creatEnemy():" + v.getId() + " " + v.getMonsterId() + " " + data.id + " rank:" + rank);
		Enemy enemy = (Enemy) Role.createRole(EnemyEnum.enemy, v.getAnimation(), 1f);
		enemy.setDefaultMix(0);
		enemy.setMonsterValue(v, rank, rankRate());
		enemy.addExtra(data.addHp, data.addAttack, data.addDefence);
		if (GameControl.getControl() != null)
			enemy.setExp(GameControl.getControl().getEnemyExp(v.getType()));
		enemy.setScale(0.65f);
		enemy.setY(alien.getY());
		enemy.setupState();
		enemy.run();
		return enemy;
	}
	
	/**
	 * Builds and idles the alien but does not register it; addlien does that.
	 */
	public static Alien createAlien(int id) {
		AlienData data = GameData.getAlienData(id);

		Alien alien = (Alien) Role.createRole(AlienEnum.alien, data.getAnimation(), 1f);
		alien.setId(id);
		alien.setName(data.getAnimation());
		alien.setDefaultMix(0);
		alien.setAlienData(data);
		alien.setupState();

		Gdx.app.log("GDX", "GameLogic.createAlien()" + id + " " + alien.getDir());

		alien.idle();
		return alien;
	}
	
	/**
	 * 移除怪
	 */
	private static void enemyRemove() {
		// The boss dying ends the game: every other living enemy is killed and the boss-death
		// event is sent. Clearing enemyBoss makes this branch run once.
		if (enemyBoss != null && !enemyBoss.isAlive()) {
			bossDeath = true;
			gameOver = true;
			enemyBoss = null;
			Util.shakeScreen(5, 2);
			
			for (int i = enemys.size - 1; i >= 0; i--) {
				Enemy enemy = enemys.get(i);
				if (enemy.isAlive()) {
					enemy.die();
				}
			}
			sendBossDeath();
		}
		
		// Enemies leave enemys as soon as they are no longer alive, but stay drawn until isDie
		// reports their death finished.
		for (int i = enemys.size - 1; i >= 0; i--) {
			if (!enemys.get(i).isAlive()) {
				enemys.removeIndex(i);
			}
		}
		
		SnapshotArray<Actor> s = enemyGroup.getChildren();
		for (int i = s.size - 1; i >= 0; i--) {
			// Assumes enemyGroup holds only Enemy actors.
			Enemy enemy = (Enemy) s.get(i);
			if (enemy.isDie()) {
				enemy.remove();
				enemy.free();
			}
		}
	}
	
	/**
	 * 敌人跑动
	 * @param delta
	 */
	private void enemyRun(float delta) {
		if (bossOut) {
			bossOut = false;
			start = false;
			alien.outBoss();
			Gdx.app.error("GDX", "GameLogic.enemyRun() 0");
			// 恢复HP条
			DefaultData data = GEventData.eventData(DefaultData.class);
			data.what = 1;
			data.floatValue = enemyBoss.getMaxHp();
			GEvents.notice(0, data);
			enemyBoss.outBoss();
			
			addEnemyToMap(enemyBoss);
		}
		else {
			if (isOut && start) {
				outTimer += delta;
				if (outTimer >= interval) {
					if (enemyTemp.size > 0) {
						outTimer = 0;
						Enemy enemy = enemyTemp.pop();
						addEnemyToMap(enemy);
					}
				}
				if (enemyTemp.size <= 0) {
					isOut = false;
				}
			}
		}
	}
	
	public static void extraGold(int extra) {
		extraGold += extra;
	}
	
	/**
	 * 根据状态得到是哪个活动的
	 * @return
	 */
	public static int getActivty() {
		return activity;
	}
	
	public static Alien getAlien() {
		return alien;
	}
	
	public static Group getAlienGroup() {
		return alienGroup;
	}
	
	public static Group getEffectBG() {
		return effectBG;
	}
	
	public static Group getEffectFS() {
		return effectFS;
	}
	
	public static Enemy getEnemyBoss() {
		return enemyBoss;
	}
	
	public static Group getEnemyGroup() {
		return enemyGroup;
	}
	
	public static Array<Enemy> getEnemys() {
		return enemys;
	}
	
	public static int getExtraGold() {
		return extraGold;
	}
	
	public static int getGameExp() {
		return gameExp;
	}
	
	public static int getGameGold() {
		return gameGold;
	}
	
	/**
	 * 玩了多久
	 * @return
	 */
	public static float getGameTime() {
		return gameTime;
	}
	
	public static int getGameX() {
		return gameX;
	}
	
	/**
	 * Random side when both is false. Otherwise the side flips on each call and carries over
	 * between waves until reset.
	 */
	private static int getLocation() {
		if (!both) {
			location = MathUtils.random(1) == 1 ? -1 : 1;
		}
		else {
			location = -location;
		}
		return location;
	}
	
	public static Group getNumberUi() {
		return numberUi;
	}

	public static int getRank() {
		return rank;
	}
	
	public static int getRankType() {
		return rankType;
	}
	
	public static Group getaBulletGroup() {
		return aBulletGroup;
	}
	
	public static Group geteBulletGroup() {
		return eBulletGroup;
	}
	
	public static PEffectGroup getpEffectFS() {
		return pEffectFS;
	}
	
	/**
	 * 命中判断
	 * @param target 人物
	 * @param x 攻击区域X
	 * @param y 攻击区域Y
	 * @param width 攻击区域宽
	 * @param height 攻击区域高
	 * @return
	 */
	public static boolean hit(Rectangle target, float x, float y, float width, float height) {
		return x < target.x + target.width && x + width > target.x
				&& y < target.y + target.height && y + height > target.y ;
	}
	
	public static void initGameLogic() {
		GameStage.addToLayer(GameLayer.map, effectBG);
		GameStage.addToLayer(GameLayer.map, enemyGroup);
		GameStage.addToLayer(GameLayer.map, alienGroup);
		GameStage.addToLayer(GameLayer.map, eBulletGroup);
		GameStage.addToLayer(GameLayer.map, aBulletGroup);

		GameStage.addToLayer(GameLayer.sprite, effectFS);
		GameStage.addToLayer(GameLayer.sprite, numberUi);
		GameStage.addToLayer(GameLayer.sprite, pEffectFS);
	}
	
	public static boolean isBossDeath() {
		return bossDeath;
	}
	
	public static boolean isGamePause() {
		return pauseGame;
	}
	
	public static boolean isPauseFlag() {
		return pauseFlag;
	}
	
	/**
	 * Also true for enemies still queued off the map.
	 */
	static boolean isSliding() {
		return enemyBoss != null || enemys.size > 0;
	}
	
	/**
	 * Creates d.number enemies for each EnemyData, all with hits off. Clearing enemyTemp drops
	 * still-queued enemies of an earlier wave from the queue, though they stay in enemys.
	 */
	public static void outEnemy(OutEnemy enemy) {
		Array<EnemyData> data = enemy.enemyDatas;
		if (data != null) {
			enemyTemp.clear();
			both = enemy.both;

			for (EnemyData d : data) {
				for (int i = 0; i < d.number; i++) {
					Enemy e = creatEnemy(d);
					e.setLocation(getLocation());
					e.setCanHit(false); // 攻击侦测给关闭
					if (e.getEnemyType() != EnemyType.boss) {
						enemyTemp.add(e);
					}
					else {
						// The boss still uses up a getLocation call, which shifts the alternation
						// for the enemies after it.
						e.setLocation(1);
						e.setCanHit(false);
						enemyBoss = e;
						enemyBoss.setScale(1);
						bossOut = true;
					}
					enemys.add(e);
				}
			}
			
			start = true;
			isOut = true;
			outTimer = 0;

			DefaultData d = GEventData.eventData(DefaultData.class);
			d.what = 0;
			d.intValue = enemy.id;
			d.obj = bossOut;
			// Event 4 carries the wave id and whether the wave has a boss.
			GEvents.notice(4, d);
		}
		else {
			Gdx.app.error("GDX", "GameLogic.outEnemy() enemyDatas is null");
		}
	}
	
	private static void pauseLayer(boolean bo) {
		GameStage.getLayer(GameLayer.bottom).setPause(bo);
		GameStage.getLayer(GameLayer.map).setPause(bo);
		GameStage.getLayer(GameLayer.sprite).setPause(bo);
	}
	
	/**
	 * 1.5 for any rankType other than RANK_SIMPLE.
	 */
	public static float rankRate() {
		return rankType != RANK_SIMPLE ? 1.5f : 1;
	}
	
	/**
	 * Leaves rank, rankType, activity, pauseGame, pauseFlag and pauseThach untouched.
	 */
	public static void reset() {
		gameTime = 0;
		gameExp = 0;
		gameGold = 0;
		extraGold = 0;
		gameX = 0;
		location = -1;
		pauseTime = false;
		isOut = false;
		start = true;
		bossOut = false;
		lastWave = false;
		bossDeath = false;
		gameOver = false;
	}
	
	/**
	 * Sent both when the boss dies and when a last wave is cleared.
	 */
	private static void sendBossDeath() {
		DefaultData d = GEventData.eventData(DefaultData.class);
		d.what = 2;
		GEvents.notice(0, d);
	}
	
	public static void setActivity(int activity) {
		GameLogic.activity = activity;
	}
	
	public static void setPause(boolean pause) {
		pauseGame = pause;
		pauseLayer(pauseGame);
	}
	
	public static void setPauseFlag(boolean pause) {
		// Keeps this lighter pause from unpausing layers that the game or tutorial pause set.
		if (pauseGame || pauseThach)
			return;
		Gdx.app.log("GDX_LOG", "GameLogic.setPauseFlag():" + pause);
		pauseFlag = pause;
		pauseLayer(pauseFlag);
	}
	
	public static void setPauseTeach(boolean pause) {
		pauseThach = pause;
		pauseLayer(pauseThach);
	}
	
	public static void setPauseTime(boolean pause) {
		pauseTime = pause;
	}

	public static void setRank(int rank) {
		GameLogic.rank = rank;
	}
	
	public static void setRankType(int rankType) {
		GameLogic.rankType = rankType;
	}
	
	static void setStart(boolean start) {
		GameLogic.start = start;
	}
	
	public static void showBoss() {
		if (enemyBoss != null) {
			enemyBoss.showBoss();
		}
	}
	
	/**
	 * 滑动开始
	 * 返回滑动目标怪的X坐标
	 * @return
	 */
	static float slidingBegin() {
		// Boss优先；其次图鉴id大的优先，id相同时离玩家近的优先
		Enemy last = enemyBoss;
		if (enemys.size != 0)
			last = enemys.first();

		float x = alien.getX();

		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			e.setTouchable(Touchable.childrenOnly);
			
			if (!e.isAlive()) {
				continue;
			}
			
			if (e.isCanHit()) {
				e.slidngBegin();
				
				// 不在boss阶则此次生效
				if (enemyBoss == null) {
					// 比较距离
					int sid = e.getEnemyId(); // 图鉴id
					if (last.getEnemyId() >= sid) {
						if (last.getEnemyId() == sid) {
							float lastX = last.getX();
							float x1 = e.getX();
							if ((Math.abs(x - lastX) > Math.abs(x - x1))) {
								last = e;
							}
						}
					}
					else {
						last = e;
					}
				}
			}

		}
		// If no hittable enemy beats it, the first listed enemy is returned even when it is dead.
		return (enemyBoss != null) ? enemyBoss.getX() : last.getX();
	}
	
	static void slidingEnd() {
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			if (e.isCanHit()) {
				e.slidngEnd();
			}
		}
	}
	
	/**
	 * The swipe is treated as the segment (left,top)-(right,buttom). Each hittable enemy it
	 * crosses adds one to the combo, and one event 3 is sent if anything was hit.
	 */
	public static boolean slidng(float left, float top, float right, float buttom) {
		boolean hit = false;
		for (int i = enemys.size - 1; i >= 0; i--) {
			Enemy e = enemys.get(i);
			if (e.isCanHit()) {
				if (collision(e.getDefRect(), left, top, right, buttom)) {
					e.slidng();
					GameAssist.continuous++; // 累加连续点击
					hit = true;
				}
			}
		}
		
		if (hit) {
			DefaultData d = GEventData.eventData(DefaultData.class);
			d.what = 0;
			GEvents.notice(3, d);
		}
		return hit;
	}
	
	/**
	 * Removal runs before the update so nothing killed last frame is acted again. gameOver set
	 * during this frame skips the last-wave check, which otherwise ends the game once, when the
	 * final wave has neither boss nor enemies left.
	 */
	public void run(float delta) {
		if (!pauseTime) {
			gameTime += delta;
		}

		if (!pauseGame) {
			bulletRemove();
			bulletRun(delta);
			enemyRemove();
			enemyRun(delta);

			if (gameOver) return;

			if (lastWave) {
				if (enemyBoss == null && enemys.size == 0) {
					gameOver = true;
					sendBossDeath();
				}
			}
		}
	}
	
}
