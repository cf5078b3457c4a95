/*
 * Draws one texture region cropped in height to show a fill level set by a percentage, then
 * restores the region's full UVs. setTB and setTexture keep hight equal to the height minus the
 * top and bottom margins.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HelioProgressActor extends ProgressCircle {
	private int top, botton, hight;
	private float percent;

	public HelioProgressActor(TextureRegion region) {
		super(region);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float u = texture.getU();
		float v = texture.getV();
		float u2 = texture.getU2();
		float v2 = texture.getV2();
		texture.flip(false, true);
		// Example: height 100, top 10 and bottom 10 give hight 80; at 50 percent cy is 40 + 10 =
		// 50, and the crop is 60 px tall.
		int cy = (int) (hight * percent + top);
		texture.setRegion(texture.getRegionX(), texture.getRegionY(), texture.getRegionWidth(), cy + top);
		texture.flip(false, true);
		batch.draw(texture, getX(), getY());
		// Restores the full UVs, since setRegion cropped the shared region in place.
		texture.setRegion(u, v, u2, v2);
		setColor(color);
	}

	@Override
	protected void init(TextureRegion region, PolygonSpriteBatch batch) {
		// Only sets the texture; the batch is not used.
		setTexture(region);
	}

	@Override
	public void setPercentage(float percentage) {
		// Takes a value from 0 to 100, so 50 becomes 0.5.
		percent = percentage / 100f;
	}

	public void setTB(int top, int botton) {
		this.top = top;
		this.botton = botton;
		// Uses the current height, so the texture must already set the size.
		hight = (int) (getHeight() - top - botton);
	}

	@Override
	public void setTexture(TextureRegion texture) {
		this.texture = texture;
		setSize(texture.getRegionWidth(), texture.getRegionHeight());
		hight = (int) (getHeight() - top - botton);
	}

}
