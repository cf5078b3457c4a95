/*
 * Spine-skeleton projectile built on Role rather than Bullet. Each act moves it horizontally until
 * it passes endX, then hides it and flags die, and afterwards recomputes its SkeletonBounds. hit
 * treats those bounds as an axis-aligned box against a target rectangle. addIndex records enemies
 * already struck, and fastCheck returns true for targets to skip: null, not alive, not hittable or
 * already recorded. init has to run before use because it allocates the bounds and the id list,
 * and reset nulls the bounds again.
 */
package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.act.base.Role;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.esotericsoftware.spine.SkeletonBounds;

public class SpineBullet extends Role {

	protected int speedX = 700;
	protected int speedY = 0;
	protected SkeletonBounds bounds;
	protected int skillId;
	protected int particular;
	protected int segment = 1;

	protected int index;
	protected Array<Integer> enemyIds;
	protected float endX = 600;

	@Override
	public void act(float delta) {
		if (!die) {
			// Example: speedX 700, delta 0.02 and dir 1 move the bullet 14 units.
			moveBy(speedX * delta * dir, 0);
			// 枪飞行距离到达目标点
			if (dir == -1 && getX() < endX || dir == 1 && getX() >= endX) {
				die = true;
				setVisible(false);
			}
		}
		super.act(delta);
		// Refreshed after super.act, so hit sees bounds from this act call.
		updateBounds();
	}

	@Override
	public void addIndex(int id) {
		enemyIds.add(id);
	}

	public void create(float x, float y, int dir) {
		setPosition(x, y);
		// endX comes in as a travel distance and becomes an absolute position here. Example: the
		// default 600 from x 200 facing left gives -400. A second create call would treat that
		// absolute value as a distance.
		endX = getX() + endX * dir;
		this.dir = dir;
		setFlipX(dir == -1);
		Gdx.app.log("GDX_LOG", "SpineBullet.create():" + endX + " " + getX() + " " + getY() + " " + dir + " " + die);
	}

	@Override
	public void death() {
		remove();
	}

	@Override
	public boolean fastCheck(Enemy enemy) {
		if (enemy == null || !enemy.isAlive() || !enemy.isCanHit()) return true;

		if (enemyIds.size > 0) {
			int id = enemy.getId();
			// Checks the newest ids first. An empty list and an id that is not found both end in
			// false, meaning the enemy may be hit.
			for (int i = enemyIds.size - 1; i >= 0; i--) {
				if (id == enemyIds.get(i)) return true;
			}
		} else {
			return false;
		}
		return false;
	}

	public SkeletonBounds getBounds() {
		return bounds;
	}

	@Override
	public int getDir() {
		return super.getDir();
	}

	public int getIndex() {
		return index;
	}

	@Override
	public Array<Integer> getIndexs() {
		return enemyIds;
	}

	public int getParticular() {
		return particular;
	}

	public int getSegment() {
		return segment;
	}

	public int getSkillId() {
		return skillId;
	}

	public boolean hit(Rectangle atkRect) {
		float x = bounds.getMinX();
		float y = bounds.getMinY();
		float width = bounds.getWidth();
		float height = bounds.getHeight();

		// Bounds of zero or negative size never hit.
		if (width <= 0 || height <= 0) return false;
		return x < atkRect.x + atkRect.width && x + width > atkRect.x && y < atkRect.y + atkRect.height
				&& y + height > atkRect.y;
	}

	@Override
	public boolean idle() {
		return false;
	}

	@Override
	public void init() {
		bounds = new SkeletonBounds();
		enemyIds = new Array<Integer>(12);
	}

	@Override
	public void reset() {
		super.reset();
		// enemyIds is not cleared here; init replaces it with a new list.
		skillId = 0;
		index = 0;
		segment = 1;
		endX = 600;
		// act and hit need the bounds that a later init call recreates.
		bounds = null;
	}

	@Override
	public boolean run() {
		return false;
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	/**
	 * Sets the id inherited from Role along with skillId, index and particular; the five-argument
	 * form also sets segment.
	 */
	public void setInof(int id, int skillId, int index, int particular) {
		this.id = id;
		this.skillId = skillId;
		this.index = index;
		this.particular = particular;
	}

	public void setInof(int id, int skillId, int index, int particular, int nextSegment) {
		setInof(id, skillId, index, particular);
		segment = nextSegment;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}

	@Override
	public void setupState() {
	}

	protected void updateBounds() {
		computeBounds(bounds);
	}
}
