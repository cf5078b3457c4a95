/*
 * Enemy projectile whose particle effect depends on type, which has to be set before create.
 * create moves left-facing shots 50 units back, turns endX into an absolute stop point and
 * attaches a 50x50 particle scaled 0.6 with a 25x25 hit box. It then registers the bullet through
 * GameLogic.addEBullet. init raises the speed to 500.
 */
package com.selrelio.gameLogic.act.bullet;

import com.selrelio.Particle.GameParticle;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;

public class Enemy04Bullet extends Bullet {
	public static final int TYPE_4 = 4;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	public int type = TYPE_4;

	@Override
	public void create(float x, float y, int endX, int dir, float angle) {
		super.y = y;
		super.dir = dir;
		if (dir == -1) {
			x -= 50;
		}

		super.x = x;
		// Example: x 100, endX 400 and dir -1 give a start of 50 and an endX of -350.
		super.endX = endX * dir + super.x;

		GameParticle p = null;
		switch (type) {
		case TYPE_4:
			p = GameAssist.getParticel(8, super.x, super.y, 1, 5);
			break;
		case TYPE_9:
			p = GameAssist.getParticel(10, super.x, super.y, 1, 5);
			break;
		case TYPE_10:
			p = GameAssist.getParticel(11, super.x, super.y, 1, 5);
			break;
		default:
			break;
		}
		p.setTransform(false);
		p.setSize(50, 50);
		p.setOrigin(25, 25);
		int y2 = 0;
		// Only TYPE_4 lowers the effect's y offset by 50.
		if (type == TYPE_4) {
			y2 = -50;
		}
		p.setEffectXY(25, 25 + y2);
		p.setScale(0.6f);
		atkRect.set(0, 0, 25, 25);
		bulletActor = p;

		GameLogic.addEBullet(this);
	}

	@Override
	protected void init() {
		speedX = 500;
	}
}
