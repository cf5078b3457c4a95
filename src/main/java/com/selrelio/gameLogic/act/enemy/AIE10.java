/*
 * Fires a type 10 bullet at the "handL1" bone each time the Spine animation sends "FIRE"; the bone
 * comes from setEnemy and is cleared by reset, so setEnemy must precede the first event.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.Enemy04Bullet;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class AIE10 extends AIEnemy {

	Bone fire = null;


	@Override
	protected void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
	}

	@Override
	protected void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		String eventName = event.getData().getName();
		Gdx.app.debug("GDX", "AIE10.event()" + eventName);
		/** 发射火苗 */
		if ("FIRE".equals(eventName)) {
			// World transform is refreshed first so the bone reads the current pose.
			enemy.getSkeleton().updateWorldTransform();
			Enemy04Bullet e10Bullet = Bullet.createAI(Enemy04Bullet.class);
			e10Bullet.setAttack(this.enemy.getAttack());
			e10Bullet.setModulus(modulus);
			e10Bullet.setRoleId(enemy.enemyId);
			e10Bullet.setSkillId(1);
			e10Bullet.setIndex(1);
			// Bone offset is scaled and added to the enemy position; x 50, bone x 8 and scale 0.5
			// give 54.
			float tx = enemy.getX() + fire.getWorldX() * enemy.getScaleX();
			float ty = enemy.getY() + fire.getWorldY() * enemy.getScaleX();
			e10Bullet.type = 10;
			e10Bullet.create(tx, ty, distance, enemy.getDir(), 1.0f);
			Gdx.app.log("GDX", "AIE10.event()" + e10Bullet.toString() + " x:" + tx + " y:" + ty + " WX:" + fire.getWorldX());
		}
	}

	@Override
	public void setEnemy(Enemy enemy) {
		super.setEnemy(enemy);
		fire = enemy.getSkeleton().findBone("handL1");
	}
	
	@Override
	public boolean intercept() {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		// Cleared so nothing of the previous enemy's skeleton is kept until setEnemy assigns a new
		// bone.
		fire = null;
	}
}
