package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.core.util.GShapeTools;

/**
 * Draws one plain shape (rectangle, line or circle) in the actor's colour. The shape's coordinates
 * are relative to the actor's position; the actor's size is left alone, so it only sets the area
 * that takes touches.
 */
public class GShapeSprite extends Actor {
	private static final int RECTANGLE = 1, LINE = 2, CIRCLE = 3;
	/** Sides of the polygon an outlined circle is drawn as. */
	private static final int CIRCLE_SEGMENTS = 32;

	private int shape;
	private boolean filled;
	/** Line: both ends. Rectangle: x1, y1 and the size in x2, y2. Circle: x1, y1 and radius. */
	private float x1, y1, x2, y2, radius;

	public void createRectangle(boolean filled, float x, float y, float w, float h) {
		shape = RECTANGLE;
		this.filled = filled;
		x1 = x;
		y1 = y;
		x2 = w;
		y2 = h;
	}

	public void createLine(float x1, float y1, float x2, float y2) {
		shape = LINE;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void createCircle(boolean filled, float x, float y, float r) {
		shape = CIRCLE;
		this.filled = filled;
		x1 = x;
		y1 = y;
		radius = r;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		Color old = batch.getColor().cpy();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		TextureRegion pixel = GShapeTools.getPixel();
		float x = getX(), y = getY();
		switch (shape) {
		case RECTANGLE:
			GShapeTools.drawRectangle(batch, batch.getColor(), x + x1, y + y1, x2, y2, filled);
			break;
		case LINE:
			drawLine(batch, pixel, x + x1, y + y1, x + x2, y + y2);
			break;
		case CIRCLE:
			if (filled) {
				// One 1-pixel row per step of y across the disc.
				for (float dy = -radius; dy < radius; dy++) {
					float half = (float) Math.sqrt(radius * radius - (dy + 0.5f) * (dy + 0.5f));
					batch.draw(pixel, x + x1 - half, y + y1 + dy, half * 2, 1);
				}
			} else {
				float step = MathUtils.PI2 / CIRCLE_SEGMENTS;
				for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
					drawLine(batch, pixel, x + x1 + MathUtils.cos(step * i) * radius,
							y + y1 + MathUtils.sin(step * i) * radius, x + x1 + MathUtils.cos(step * (i + 1)) * radius,
							y + y1 + MathUtils.sin(step * (i + 1)) * radius);
				}
			}
			break;
		}
		batch.setColor(old);
	}

	/** A 1-pixel-wide line: the pixel stretched to the length and turned to the angle. */
	private static void drawLine(Batch batch, TextureRegion pixel, float ax, float ay, float bx, float by) {
		float length = (float) Math.sqrt((bx - ax) * (bx - ax) + (by - ay) * (by - ay));
		float angle = MathUtils.atan2(by - ay, bx - ax) * MathUtils.radiansToDegrees;
		batch.draw(pixel, ax, ay - 0.5f, 0, 0.5f, length, 1, 1, 1, angle);
	}
}
