/*
 * Spawns a type 9 bullet on each "FIRE" animation event from the "footL1" bone, which setEnemy
 * caches and reset clears, so setEnemy must come first.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.Enemy04Bullet;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class AIE09 extends AIEnemy {

	Bone fire = null;


	@Override
	protected void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
	}

	@Override
	protected void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		String eventName = event.getData().getName();
		Gdx.app.debug("GDX", "AIE09.event()" + eventName);
		/** 发射火苗 */
		if ("FIRE".equals(eventName)) {
			// Brings bone world coordinates up to date so the spawn point follows the pose being
			// played rather than the last computed one.
			enemy.getSkeleton().updateWorldTransform();
			Enemy04Bullet e09Bullet = Bullet.createAI(Enemy04Bullet.class);
			e09Bullet.setAttack(this.enemy.getAttack());
			e09Bullet.setModulus(modulus);
			e09Bullet.setRoleId(enemy.enemyId);
			e09Bullet.setSkillId(1);
			e09Bullet.setIndex(1);
			System.err.println("fire:" + fire);
			System.err.println("enemy:" + enemy.getName());
			// The bone offset is scaled by the enemy's scale before it is added to the position.
			float tx = enemy.getX() + fire.getWorldX() * enemy.getScaleX();
			// With enemy y 40, bone y 12 and y scale 1.5 the bullet starts at 40 + 18 = 58.
			float ty = enemy.getY() + fire.getWorldY() * enemy.getScaleY();
			e09Bullet.type = 9;
			e09Bullet.create(tx, ty, distance, enemy.getDir(), 1.0f);
			Gdx.app.log("GDX", "AIE09.event()" + e09Bullet.toString() + " x:" + tx + " y:" + ty + " WX:" + fire.getWorldX());
		}
	}

	@Override
	public void setEnemy(Enemy enemy) {
		super.setEnemy(enemy);
		// Looked up once per enemy here so each shot reads the cached bone instead of searching
		// the skeleton.
		fire = enemy.getSkeleton().findBone("footL1");
	}
	
	@Override
	public boolean intercept() {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		fire = null;
	}

	
}
