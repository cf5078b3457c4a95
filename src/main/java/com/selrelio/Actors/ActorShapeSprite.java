package com.selrelio.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.util.GShapeTools;

/**
 * Draws a polygon given as x, y pairs in stage coordinates (a hit area shown for debugging), as
 * an outline or filled, in the actor's colour.
 */
public class ActorShapeSprite extends Actor {
	private float[] vertices = new float[0];
	private boolean filled;
	private final float[] quad = new float[20];

	public ActorShapeSprite() {
	}

	/** Takes a copy of the vertices, so later changes to the caller's array do not show. */
	public void createMyRect(boolean filled, float[] vertices) {
		this.filled = filled;
		if (this.vertices.length != vertices.length) {
			this.vertices = new float[vertices.length];
		}
		System.arraycopy(vertices, 0, this.vertices, 0, vertices.length);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		int n = vertices.length / 2;
		if (n < 2) {
			return;
		}
		Color color = getColor();
		TextureRegion pixel = GShapeTools.getPixel();
		if (filled) {
			// A fan from the first vertex; each triangle is sent as a quad with its last corner
			// doubled.
			float c = Color.toFloatBits(color.r, color.g, color.b, color.a * parentAlpha);
			for (int i = 1; i < n - 1; i++) {
				putCorner(0, vertices[0], vertices[1], c, pixel);
				putCorner(1, vertices[i * 2], vertices[i * 2 + 1], c, pixel);
				putCorner(2, vertices[i * 2 + 2], vertices[i * 2 + 3], c, pixel);
				putCorner(3, vertices[i * 2 + 2], vertices[i * 2 + 3], c, pixel);
				batch.draw(pixel.getTexture(), quad, 0, 20);
			}
			return;
		}
		Color old = batch.getColor().cpy();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < n; i++) {
			float x1 = vertices[i * 2], y1 = vertices[i * 2 + 1];
			float x2 = vertices[(i + 1) % n * 2], y2 = vertices[(i + 1) % n * 2 + 1];
			float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
			float angle = MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
			batch.draw(pixel, x1, y1 - 0.5f, 0, 0.5f, length, 1, 1, 1, angle);
		}
		batch.setColor(old);
	}

	private void putCorner(int corner, float x, float y, float color, TextureRegion pixel) {
		int i = corner * 5;
		quad[i] = x;
		quad[i + 1] = y;
		quad[i + 2] = color;
		quad[i + 3] = pixel.getU();
		quad[i + 4] = pixel.getV();
	}
}
