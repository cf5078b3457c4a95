package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws one texture region over the actor's bounds, with its colour, origin, scale and rotation. */
public class TextureActor extends Actor {
	private TextureRegion region;

	public TextureActor() {
	}

	/** A null region draws nothing until setRegion is called. */
	public TextureActor(TextureRegion region) {
		if (region != null) {
			setRegion(region);
		}
	}

	public TextureRegion getRegion() {
		return region;
	}

	/** Also sizes the actor to the region. */
	public void setRegion(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (region == null) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
