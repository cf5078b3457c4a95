package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Shapes drawn with the batch inside an actor's draw, from one white pixel. */
public class GShapeTools {
	private static TextureRegion pixel;

	public static TextureRegion getPixel() {
		if (pixel == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			pixel = new TextureRegion(new Texture(pixmap));
			pixmap.dispose();
		}
		return pixel;
	}

	public static void drawRectangle(Batch batch, Color color, float x, float y, float w, float h, boolean filled) {
		Color old = batch.getColor().cpy();
		batch.setColor(color);
		if (filled) {
			batch.draw(getPixel(), x, y, w, h);
		} else {
			batch.draw(getPixel(), x, y, w, 1);
			batch.draw(getPixel(), x, y + h - 1, w, 1);
			batch.draw(getPixel(), x, y, 1, h);
			batch.draw(getPixel(), x + w - 1, y, 1, h);
		}
		batch.setColor(old);
	}
}
