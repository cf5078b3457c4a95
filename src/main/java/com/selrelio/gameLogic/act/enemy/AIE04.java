/*
 * Launches a fire bullet whenever the Spine animation emits a "FIRE" event, placing it at the
 * "tail2" bone cached by setEnemy, so setEnemy must run before any such event; reset drops the
 * bone again.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.Enemy04Bullet;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

public class AIE04 extends AIEnemy {


	Bone fire = null;


	@Override
	protected void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
	}

	@Override
	protected void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		String eventName = event.getData().getName();
		Gdx.app.debug("GDX", "AIE04.event()" + eventName);
		
		/**
		 * 发射火苗
		 */
		if ("FIRE".equals(eventName)) {
			// Refreshes bone world positions to the current pose before the bone is read below.
			enemy.getSkeleton().updateWorldTransform();
			Enemy04Bullet e01Bullet = Bullet.createAI(Enemy04Bullet.class);
			e01Bullet.setAttack(this.enemy.getAttack());
			e01Bullet.setModulus(modulus);
			e01Bullet.setRoleId(enemy.enemyId);
			e01Bullet.setSkillId(1);
			e01Bullet.setIndex(1);
			// Scaled bone offset plus 20 units per facing step; enemy x 100, bone x 10, scale 2
			// and dir 1 give 100 + 20 + 20 = 140.
			float tx = enemy.getX() + fire.getWorldX() * enemy.getScaleX() + enemy.getDir()*20;
			float ty = enemy.getY() + fire.getWorldY() * enemy.getScaleX();
			e01Bullet.type= 4;
			e01Bullet.create(tx, ty, distance, enemy.getDir(), 1.0f);
			Gdx.app.log("GDX", "AIE04.event()" + e01Bullet.toString() + " x:"+tx+" y:"+ty+" WX:"+fire.getWorldX());
		}
	}

	@Override
	public void setEnemy(Enemy enemy) {
		super.setEnemy(enemy);
		fire = enemy.getSkeleton().findBone("tail2");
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
