package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows a radial part of a texture: percentage 100 shows all of it, 50 the half swept clockwise
 * (as seen on screen) from twelve o'clock, 0 nothing. The part is a fan of triangles from the
 * centre to the texture's edge, drawn with a polygon batch and placed like any actor (position,
 * origin, scale, rotation).
 */
public class ProgressCircle extends Actor {
	/** One polygon batch for every circle; it draws with the stage batch's matrices. */
	private static PolygonSpriteBatch sharedBatch;

	protected TextureRegion texture;
	private PolygonSpriteBatch polyBatch;
	private float percent;

	/** centre, the twelve o'clock point, up to four corners and the end point: x, y, colour, u, v. */
	private final float[] vertices = new float[7 * 5];
	private final short[] triangles = new short[5 * 3];
	private int vertexCount;

	public ProgressCircle(TextureRegion region) {
		if (sharedBatch == null) {
			sharedBatch = new PolygonSpriteBatch();
		}
		init(region, sharedBatch);
	}

	protected void init(TextureRegion region, PolygonSpriteBatch batch) {
		polyBatch = batch;
		setTexture(region);
	}

	/** Also sizes the actor to the texture. */
	public void setTexture(TextureRegion texture) {
		this.texture = texture;
		setSize(texture.getRegionWidth(), texture.getRegionHeight());
	}

	/** 0 to 100; values outside are held to that range. */
	public void setPercentage(float percentage) {
		percent = MathUtils.clamp(percentage / 100f, 0, 1);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (percent <= 0) {
			return;
		}
		Color color = getColor();
		float packed = Color.toFloatBits(color.r, color.g, color.b, color.a * parentAlpha);
		float w = getWidth(), h = getHeight();
		float cx = w / 2, cy = h / 2;
		vertexCount = 0;
		putVertex(cx, cy, packed);
		putVertex(cx, 0, packed);
		// Corners in clockwise order on screen (y grows downwards), with their angle from twelve
		// o'clock.
		float a = MathUtils.atan2(cx, cy);
		float[] cornerAngles = { a, MathUtils.PI - a, MathUtils.PI + a, MathUtils.PI2 - a };
		float[] cornerX = { w, w, 0, 0 };
		float[] cornerY = { 0, h, h, 0 };
		float end = percent * MathUtils.PI2;
		for (int i = 0; i < 4 && cornerAngles[i] < end; i++) {
			putVertex(cornerX[i], cornerY[i], packed);
		}
		// Where the ray at the end angle leaves the rectangle.
		float dx = MathUtils.sin(end), dy = -MathUtils.cos(end);
		float t = Math.min(Math.abs(dx) > 0.0001f ? cx / Math.abs(dx) : Float.MAX_VALUE,
				Math.abs(dy) > 0.0001f ? cy / Math.abs(dy) : Float.MAX_VALUE);
		putVertex(cx + dx * t, cy + dy * t, packed);

		int triangleCount = vertexCount - 2;
		for (int i = 0; i < triangleCount; i++) {
			triangles[i * 3] = 0;
			triangles[i * 3 + 1] = (short) (i + 1);
			triangles[i * 3 + 2] = (short) (i + 2);
		}

		batch.end();
		polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polyBatch.setTransformMatrix(batch.getTransformMatrix());
		polyBatch.begin();
		polyBatch.draw(texture.getTexture(), vertices, 0, vertexCount * 5, triangles, 0, triangleCount * 3);
		polyBatch.end();
		batch.begin();
	}

	/** Adds a vertex given in the texture's box (y down), placed by the actor's transform. */
	private void putVertex(float lx, float ly, float packedColor) {
		float ox = getOriginX(), oy = getOriginY();
		float px = (lx - ox) * getScaleX(), py = (ly - oy) * getScaleY();
		float cos = MathUtils.cosDeg(getRotation()), sin = MathUtils.sinDeg(getRotation());
		int i = vertexCount * 5;
		vertices[i] = getX() + ox + cos * px - sin * py;
		vertices[i + 1] = getY() + oy + sin * px + cos * py;
		vertices[i + 2] = packedColor;
		// As the sprite batch does: the top of the box (y = 0) takes v2.
		vertices[i + 3] = texture.getU() + (texture.getU2() - texture.getU()) * lx / getWidth();
		vertices[i + 4] = texture.getV2() + (texture.getV() - texture.getV2()) * ly / getHeight();
		vertexCount++;
	}
}
