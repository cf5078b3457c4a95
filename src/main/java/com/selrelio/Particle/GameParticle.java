package com.selrelio.Particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One pooled particle effect on the stage, made by a GParticleSystem. The effect sits at
 * setEffectXY inside this group. A non-looping effect removes and frees itself once complete; a
 * looping one starts over.
 */
public class GameParticle extends Group {
	private final GParticleSystem system;
	private final ParticleEffect effect;
	private boolean loop;
	private float effectX, effectY;

	GameParticle(GParticleSystem system, ParticleEffect effect) {
		this.system = system;
		this.effect = effect;
	}

	/** Makes a particle fresh from the pool look new. */
	void start(boolean loop) {
		clearActions();
		setTransform(true);
		setPosition(0, 0);
		setSize(0, 0);
		setOrigin(0, 0);
		setScale(1);
		setRotation(0);
		setColor(1, 1, 1, 1);
		setVisible(true);
		this.loop = loop;
		effectX = effectY = 0;
		effect.reset(true);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void scaleEffect(float scaleX, float scaleY) {
		effect.scaleEffect(scaleX, scaleY);
	}

	public void setEffectXY(float x, float y) {
		effectX = x;
		effectY = y;
	}

	/** Plays the effect again from its start. */
	public void reset() {
		effect.reset(false);
	}

	/** Back to the pool; the caller also removes it from its parent. */
	public void free() {
		system.free(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Without transform the effect is placed on the parent's coordinates.
		if (isTransform()) {
			effect.setPosition(effectX, effectY);
		} else {
			effect.setPosition(getX() + effectX, getY() + effectY);
		}
		effect.update(delta);
		if (effect.isComplete()) {
			if (loop) {
				effect.reset(false);
			} else {
				remove();
				free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		effect.draw(batch);
		drawChildren(batch, parentAlpha);
		if (isTransform()) {
			resetTransform(batch);
		}
	}
}
