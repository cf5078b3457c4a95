/*
 * A bar that draws a background region and then a fill region cropped to value/valueMax of the
 * fill's width. The fill is shifted by offX and offY from the bar. setValue and addValue keep
 * value within [0, valueMax], and setHpBg sizes the actor to the background.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 不抠去边缘部分
 */
public class SProgressActor extends Actor
{
	protected float value = 0;
	protected float valueMax = 0;
	private int bgHeight;
	private int bgWidth;
	private TextureRegion bgRegion;
	private int fgHeight;
	private int fgWidth;
	private TextureRegion fgRegion;
	protected float offX;
	protected float offY;

	public SProgressActor(TextureRegion bar, TextureRegion fill)
	{
		setBgAndFg(bar, fill);
	}

	public void addValue(float value)
	{
		this.value += value;
		this.value = MathUtils.clamp(this.value, 0, valueMax);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		float originX = getOriginX();
		float originY = getOriginY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		if (bgRegion != null)
		{
			batch.draw(bgRegion, x, y, originX, originY, bgWidth, bgHeight,
					scaleX, scaleY, 0);
		}
		if (fgRegion != null)
		{
			float p = value / valueMax;
			// Example: a value of 30 out of 120 with a 200-pixel fill gives w 50. While valueMax
			// is 0, value clamps to 0 and 0/0 is NaN, which the int cast turns into 0, so no fill
			// shows.
			int w = (int) Math.min(fgWidth, p * fgWidth);
			// The shared region is cropped in place for this one draw, so its UVs are saved here
			// and restored below for any other user of the same region.
			float u = fgRegion.getU();
			float v = fgRegion.getV();
			float u2 = fgRegion.getU2();
			float v2 = fgRegion.getV2();
			fgRegion.flip(false, true);
			int rx = fgRegion.getRegionX();
			int ry = fgRegion.getRegionY();
			// Keeps the region's left edge and full height and narrows only the width.
			fgRegion.setRegion(rx, ry, w, fgHeight);
			fgRegion.flip(false, true);
			batch.draw(fgRegion, x + offX, y + offY, originX, originY, w,
					fgRegion.getRegionHeight(), scaleX, scaleY, 0);

			fgRegion.setRegion(u, v, u2, v2);
		}
	}

	public float getHpMax()
	{
		return valueMax;
	}

	public float getValue()
	{
		return value;
	}

	public void reset()
	{
	}

	public void setBgAndFg(TextureRegion bar, TextureRegion fill)
	{
		setHpBg(bar);
		setHpFg(fill);
	}

	public void setHpBg(TextureRegion region)
	{
		this.bgRegion = region;
		if (region != null)
		{
			bgWidth = region.getRegionWidth();
			bgHeight = region.getRegionHeight();
			this.setSize(bgWidth, bgHeight);
		}
	}

	public void setHpFg(TextureRegion region)
	{
		this.fgRegion = region;
		if (region != null)
		{
			fgWidth = region.getRegionWidth();
			fgHeight = region.getRegionHeight();
		}
	}

	public void setOffX(float offX)
	{
		this.offX = offX;
	}

	public void setOffXY(float offX, float offY)
	{
		setOffX(offX);
		setOffY(offY);
	}

	public void setOffY(float offY)
	{
		this.offY = offY;
	}

	public void setValue(float value)
	{
		this.value = MathUtils.clamp(value, 0, valueMax);
	}

	public void setValue(float value, float valueMax)
	{
		// The maximum is set first so that the clamp uses the new range.
		setValueMax(valueMax);
		setValue(value);
	}

	public void setValueMax(float valueMax)
	{
		this.valueMax = valueMax;
	}
}
