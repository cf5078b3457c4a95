package com.selrelio.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that shows its children only inside a clip rectangle, in its own coordinates. Until
 * setClip is called the clip is the group's bounds. Touches outside the clip reach no child.
 */
public class GClipGroup extends Group {
	private boolean clip;
	private float clipX, clipY, clipW, clipH;

	public GClipGroup() {
	}

	public void setClip(int x, int y, int w, int h) {
		clip = true;
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = clip ? clipX : 0, y = clip ? clipY : 0;
		float w = clip ? clipW : getWidth(), h = clip ? clipH : getHeight();
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		} else {
			// Without a transform the batch works in the parent's coordinates.
			x += getX();
			y += getY();
		}
		batch.flush();
		if (clipBegin(x, y, w, h)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		float cx = clip ? clipX : 0, cy = clip ? clipY : 0;
		float cw = clip ? clipW : getWidth(), ch = clip ? clipH : getHeight();
		if (x < cx || x >= cx + cw || y < cy || y >= cy + ch) {
			return null;
		}
		return super.hit(x, y, touchable);
	}
}
