/*
 * On each "FIRE" animation event, creates an Enemy12Bullet at the enemy's own position, taking its
 * skill id from the event's string value; the skill picks the bullet's size flag and its scale.
 */
package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.Gdx;
import com.selrelio.gameLogic.act.bullet.Bullet;
import com.selrelio.gameLogic.act.bullet.Enemy12Bullet;
import com.esotericsoftware.spine.Event;

public class AIE12 extends AIEnemy {

	@Override
	protected void complete(int trackIndex, int loopCount) {
		super.complete(trackIndex, loopCount);
	}

	@Override
	protected void event(int trackIndex, Event event) {
		super.event(trackIndex, event);
		String eventName = event.getData().getName();
		// The integer value is only logged; the skill comes from the string.
		int index = event.getInt();
		String skill=event.getString();
		Gdx.app.debug("GDX_DEBUG", "AIE12.event() :" + runState + ": skill="+skill+ " index=" + index);
		
		/**
		 * 发射子弹
		 */
		if ("FIRE".equals(eventName)) {
			
			// the event string carries the skill id; fall back to 1 if it is not a number
			int sk = 1;
			try {
				sk = Integer.parseInt(skill);
			} catch (Exception e) {

			}
			Enemy12Bullet e12Bullet = Bullet.createAI(Enemy12Bullet.class);
			e12Bullet.setAttack(this.enemy.getAttack());
			e12Bullet.setModulus(modulus);
			e12Bullet.setRoleId(enemy.enemyId);
			e12Bullet.setSkillId(sk);
			e12Bullet.setIndex(1);
			// Only skill 1 is marked small.
			e12Bullet.setSmal(sk==1?true:false);
			
			float tx = enemy.getX();
			float ty = enemy.getY();
			Gdx.app.log("GDX", "AIE12.event() x:"+tx+" y:"+ty);
			// Skill 3 is created at scale 1.0 and every other skill, including the fallback 1, at
			// 0.7.
			e12Bullet.create(tx, ty, distance, enemy.getDir(), sk==3?1.0f:0.7f);
		}
	}

	@Override
	public boolean intercept() {
		return false;
	}
}
