/*
 * A Group that can be pooled. freeGroup takes an instance from the libGDX pool for the given class
 * and records that pool. free releases every Releasable child from last to first, clears the
 * group, detaches it from its parent, and then either returns it to the pool, which resets it
 * through Poolable, or resets it directly when there is no pool. Setting pool to null after
 * returning means a second free only resets.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.core.animation.Releasable;

/**
 * Description: FreeGroup.
 */
public class FreeGroup extends Group implements Pool.Poolable,Releasable{

    private Pool pool;

    /** 从对象池中取得一个Group.
     *
     * @param clazz 请以继承FreeGroup的类
     * @return
     */
    public static <T extends FreeGroup> T freeGroup(Class<T> clazz){
        // Pools.get keeps one pool per class and holds at most 15 free instances; the pool creates
        // instances through the class's no-argument constructor.
        Pool rcPool = Pools.get(clazz, 15);
        FreeGroup group = (FreeGroup) rcPool.obtain();
        group.setPool(rcPool);

        return (T)group;
    }

    public static FreeGroup group() {
        return freeGroup(FreeGroup.class);
    }

    @Override
    public void free() {
        SnapshotArray<Actor> children = getChildren();
        Actor[] actors = children.begin();
        // Iterates backwards over a begin/end snapshot, so children that detach themselves while
        // being freed do not disturb the loop.
        for (int i = children.size - 1; i >= 0; i--) {
            Actor actor = actors[i];
            if (actor instanceof Releasable) {
                ((Releasable) actor).free();
            }
        }
        children.end();

        clear();
        remove();

        if (pool == null) {
            reset();
        } else {
            // Pool.free calls reset() on Poolable objects, so position, scale, color and other
            // fields are restored before reuse.
            pool.free(this);

            pool = null;
        }
        Gdx.app.log("GDX_LOG", "FreeGroup.free()" + toString() + " " + hashCode());
    }

    public Pool getPool() {
        return pool;
    }

    @Override
    public void reset() {
        // Puts transform, color, size, debug and visibility back to defaults so a reused group
        // starts clean.
        setPosition(0, 0);
        setScale(1);
        setColor(1,1,1,1);
        setSize(0, 0);
        setOrigin(0, 0);
        setRotation(0);
        setDebug(false);
        setVisible(true);
    }

    public void setPool(Pool pool) {
        this.pool = pool;
    }
}
