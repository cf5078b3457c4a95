/*
 * Pooled projectile base class. createAI takes an instance from the libGDX pool for the concrete
 * class, stores that pool and runs the subclass init hook; a subclass's create then places the
 * bullet and attaches a particle actor. Each act call moves x and y, copies the new position onto
 * the particle and the hit rectangle, and flags the bullet dead once x passes endX in its
 * direction of travel. remove releases the particle, and free hands the bullet back to its pool,
 * which resets it.
 */
package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.Particle.GameParticle;

public abstract class Bullet implements Pool.Poolable {

    protected float x;
    protected float y;
    protected int dir = 1;
    protected GameParticle bulletActor;
    private boolean canHit = true;
    private boolean die = false;
    protected float endX = 0;
    protected int speedX = 300;
    protected int speedY = 0;
    protected Array<Integer> bullets = new Array<Integer>(3);
    protected Rectangle atkRect = new Rectangle();
    protected float attack;
    private Pool<Bullet> pool;

    protected float modulus;
    private int id;
    protected int skillId;
    protected int roleId;
    protected int index;

    /**
     * Pools.get makes a pool for the class on first use, keeping at most 10 free instances. init
     * runs after obtain, so a subclass speed replaces the default 300 that reset or the field
     * initializer left.
     */
    public static <T extends Bullet> T createAI(Class<T> clas) {
        Pool<T> pool = Pools.get(clas, 10);
        Bullet bullet = pool.obtain();
        bullet.setPool(pool);
        bullet.init();
        return (T) bullet;
    }

    /**
     * Does nothing once dead or before create has attached a particle. Example: speedX 300, delta
     * 0.016 and dir -1 move x by -4.8. The hit rectangle keeps the size create gave it and only
     * follows the position.
     */
    public void act(float delta) {
        if (die || bulletActor == null) return;

        x += speedX * delta * dir;
        y += speedY * delta;
        bulletActor.setPosition(x, y);

        atkRect.setX(x);
        atkRect.setY(y);

        // 枪飞行距离
        if (dir == -1 && x < endX || dir == 1 && x >= endX) {
            // Left-moving bullets die strictly below endX, and right-moving ones at or beyond it.
            die = true;
        }
    }

    public abstract void create(float x, float y, int endX, int dir, float angle);

    /**
     * Without a pool (not obtained through createAI, or already freed) only reset runs. Otherwise
     * Pool.free resets the bullet and the reference is cleared, so a later free call only resets
     * it.
     */
    public void free() {
        if (pool == null) reset();
        else {
            pool.free(this);
            pool = null;
        }
    }

    public Rectangle getAtkRect() {
        return atkRect;
    }

    public float getAttack() {
        return attack;
    }

    public Actor getBulletParticle() {
        return bulletActor;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public float getModulus() {
        return modulus;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getSkillId() {
        return skillId;
    }

    public float getX() {
        return x;
    }

    /**
     * The inequalities are strict, so rectangles that merely share an edge do not count as
     * overlapping.
     */
    public boolean hit(Rectangle atkRect) {
        return this.atkRect.x < atkRect.x + atkRect.width
                && this.atkRect.x + this.atkRect.width > atkRect.x
                && this.atkRect.y < atkRect.y + atkRect.height
                && this.atkRect.y + this.atkRect.height > atkRect.y;
    }

    /**
     * Hook that createAI runs after each obtain; empty in the base class.
     */
    protected void init() {
    }

    public boolean isCanHit() {
        return canHit;
    }

    public boolean isDie() {
        return die;
    }

    /**
     * Frees the particle and detaches it before dropping the reference. Call this before free,
     * because reset only nulls the field without freeing the particle.
     */
    public void remove() {
        if (bulletActor != null) {
            bulletActor.free();
            bulletActor.remove();
            bulletActor = null;
        }
    }

    /**
     * bullets and atkRect are cleared in place rather than replaced, so the same objects are
     * reused across pool cycles; modulus keeps its value.
     */
    @Override
    public void reset() {
        id = -1;
        x = 0;
        y = 0;
        dir = 1;
        bulletActor = null;
        canHit = true;
        die = false;
        endX = 0;
        speedX = 300;
        speedY = 0;
        bullets.clear();
        atkRect.set(0, 0, 0, 0);
        attack = 0;
        roleId = 0;
        skillId = 1;
        index = 1;
    }

    public void setAttack(float attack) {
        this.attack = attack;
    }

    public void setCanHit(boolean canHit) {
        this.canHit = canHit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setModulus(float modulus) {
        this.modulus = modulus;
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }
}
