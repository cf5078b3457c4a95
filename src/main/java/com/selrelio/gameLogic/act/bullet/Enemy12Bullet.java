/*
 * Enemy projectile with a 126x200 hit box whose top-centre sits at the bullet position, drawn by a
 * particle scaled by angle. After setSmal(false), each setCanHit call increments index and
 * restarts a 0.1 s timer. act turns hitting back on when that timer runs out, while index is at
 * most 3.
 */
package com.selrelio.gameLogic.act.bullet;

import com.badlogic.gdx.Gdx;
import com.selrelio.Particle.GameParticle;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;

public class Enemy12Bullet extends Bullet {

    final int width = 126;
    final int height = 200;
    private boolean isSmal = true;
    private boolean start;
    private final float IN = .1f;
    private float timer;

    public Enemy12Bullet() {
        timer = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Replaces the position super.act just set. Example: x 300 and y 400 put the box corner at
        // (237, 200).
        atkRect.setPosition(super.x - width / 2, super.y - height);

        // Small bullets skip the re-enable cycle entirely.
        if (isSmal || isDie() || bulletActor == null) return;
        if (start) {
            if (index <= 3) {
                timer += delta;
                // re-enable hitting once the delay has passed
                if (timer >= IN) {
                    // This call goes through the override below, which bumps index again and
                    // restarts the timer. start is cleared right after, so the cycle waits for the
                    // next outside setCanHit.
                    super.setCanHit(true);
                    start = false;
                }
            }
        }
    }

    @Override
    public void create(float x, float y, int endX, int dir, float angle) {
        super.dir = dir;
        // The spawn point moves 60 units ahead in the facing direction, and endX is measured from
        // that shifted point.
        x += dir * 60;
        super.y = y;
        super.x = x;
        super.endX = endX * dir + x;

        GameParticle p;
        p = GameAssist.getParticel(7, x, y, 1, 5);
        p.setTransform(true);
        p.setScaleY(angle);
        // angle acts as a scale factor. scaleX is negated by dir, so a right-facing shot (dir 1)
        // is mirrored.
        p.setScaleX(-dir * angle);

        atkRect.set(0, 0, width, height);
        bulletActor = p;
        GameLogic.addEBullet(this);
        Gdx.app.log("GDX_LOG", "Enemy12Bullet.create()::" + super.endX);
    }

    @Override
    protected void init() {
        speedX = 500;
    }

    /**
     * Also restores the small flag, so each pooled reuse needs setSmal(false) again to enable the
     * cycle.
     */
    @Override
    public void reset() {
        super.reset();
        isSmal = true;
        start = false;
        timer = 0;
    }

    @Override
    public void setCanHit(boolean canHit) {
        super.setCanHit(canHit);
        if (isSmal) return;
        start = true;
        timer = 0;
        Gdx.app.log("GDX_LOG", "Enemy12Bullet.setCanHit()" + index);
        index++;
    }

    public void setSmal(boolean isSmal) {
        this.isSmal = isSmal;
    }

}
