package com.selrelio.Particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;

/**
 * The particles of one effect id (dataPartical/DATAPARTICAL_NAME[id]): a pool of GameParticle,
 * registered by id when constructed.
 */
public class GParticleSystem {
	private static final IntMap<GParticleSystem> systems = new IntMap<GParticleSystem>();

	private final ParticleEffect effect;
	private final Pool<GameParticle> pool;
	/** Particles handed out and not freed yet. */
	private final Array<GameParticle> actives = new Array<GameParticle>();
	private boolean loop;

	public GParticleSystem(int id) {
		this(id, 1, 1);
	}

	/**
	 * @param min particles made at once
	 * @param max free particles the pool keeps
	 */
	public GParticleSystem(int id, int min, int max) {
		effect = GAssetsManager.getParticleEffect(id);
		GAssetManagerImpl.initParticle(effect);
		pool = new Pool<GameParticle>(min, max) {
			@Override
			protected GameParticle newObject() {
				return new GameParticle(GParticleSystem.this, new ParticleEffect(effect));
			}
		};
		pool.fill(min);
		systems.put(id, this);
	}

	/** The system registered for id, or null. */
	public static GParticleSystem getGParticleSystem(int id) {
		return systems.get(id);
	}

	/** Takes every particle of every system off the stage and back to its pool. */
	public static void freeAll() {
		for (GParticleSystem system : systems.values()) {
			system.clear();
		}
	}

	/** Applies to the particles created afterwards. */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public GameParticle create() {
		GameParticle particle = pool.obtain();
		particle.start(loop);
		actives.add(particle);
		return particle;
	}

	public GameParticle create(float x, float y) {
		GameParticle particle = create();
		particle.setPosition(x, y);
		return particle;
	}

	/** parent may be null. */
	public GameParticle create(Group parent, float x, float y) {
		GameParticle particle = create(x, y);
		if (parent != null) {
			parent.addActor(particle);
		}
		return particle;
	}

	/** A particle freed twice goes back only once. */
	void free(GameParticle particle) {
		if (actives.removeValue(particle, true)) {
			pool.free(particle);
		}
	}

	/** Takes this system's particles off the stage and back to the pool. */
	public void clear() {
		for (GameParticle particle : actives) {
			particle.remove();
			pool.free(particle);
		}
		actives.clear();
	}
}
