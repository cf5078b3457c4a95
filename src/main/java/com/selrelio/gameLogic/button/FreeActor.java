/*
 * Texture actor drawn from a per-class Pools pool that keeps at most 50 free instances. free
 * clears and detaches the actor; it goes back to that pool only if setPool was called first, and
 * otherwise it is just reset in place.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.selrelio.core.animation.Releasable;

public class FreeActor extends TextureActor implements Pool.Poolable,Releasable {
	private Pool pool;

	public static <T extends FreeActor> T freeActor(Class<T> type) {
		// obtain makes a new instance when the pool is empty; the 50 caps how many free ones are
		// kept.
		return Pools.get(type, 50).obtain();
	}

	public static FreeActor createTextureActor() {
		return freeActor(FreeActor.class);
	}

	public static FreeActor createTextureActor(TextureRegion reg) {
		FreeActor actor = freeActor(FreeActor.class);
		actor.setRegion(reg);
		return actor;
	}

	@Override
	public void free() {
		// clear drops actions and listeners, and remove detaches from the parent, so a reused
		// actor keeps nothing from its last use.
		clear();
		remove();
		if (pool == null)
			reset();
		else{
			pool.free(this);
			// Clearing the reference means a second free only resets and does not put the actor in
			// the pool twice.
			pool = null;
		}
		Gdx.app.log("GDX_LOG","FreeActor.free():" + hashCode());
	}

	public Pool getPool() {
		return pool;
	}

	@Override
	public void reset() {
		this.setName(null);
		this.setScale(1);
		this.setPosition(0, 0);
		this.setColor(1, 1, 1, 1);
		this.setSize(0, 0);
		this.setOrigin(0, 0);
		this.setRotation(0);
		this.setDebug(false);
		this.setVisible(true);
		this.setTouchable(Touchable.enabled);
	}

	public void setPool(Pool pool) {
		this.pool = pool;
	}
}
