/*
 * An actor that draws one texture region at the region's own pixel size and gives press feedback.
 * On touchDown the alpha becomes the alpha field and, when scaleButton is set, the scale becomes
 * scaleValue. touchUp restores alpha 1 and scale 1.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class TextureButton extends Actor
{
	private void addListener()
	{
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				buttonDown();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				buttonUp();
			}
		});
	}

	/**
	 * 设置按下时的透明度
	 */
	protected float alpha = 1;
	private void buttonDown()
	{
		// alpha defaults to 1, so a press does not fade the button until setAlpha lowers it.
		getColor().a=alpha;
		if (scaleButton)
		{
			setScale(scaleValue);
		}
	}

	private void buttonUp()
	{
		getColor().a=1;
		// The scale is reset even when scaleButton is off.
		setScale(1);
	}

	protected int imgw;

	protected int imgh;

	protected TextureRegion region;

	protected boolean scaleButton = true;
	protected float scaleValue = 0.9f;
	
	

	public TextureButton()
	{
		// No region is set here, so draw paints nothing until setRegion is called.
		addListener();
	}

	public TextureButton(TextureRegion region)
	{
		this(region, true);
	}

	/**
	 * 创建按钮
	 * 
	 * @param region
	 * @param scaleValue
	 *            点击后的大小值
	 */
	public TextureButton(TextureRegion region, float scaleValue)
	{
		setRegion(region);
		this.scaleValue = scaleValue;
		addListener();
	}

	/**
	 * 创建按钮
	 * 
	 * @param region
	 * @param scaleButton
	 *            点击后是否缩放
	 */
	public TextureButton(TextureRegion region, boolean scaleButton)
	{
		setRegion(region);
		this.scaleButton = scaleButton;
		addListener();
	}

	/**
	 * 创建按钮
	 * 
	 * @param region
	 * @param scaleButton
	 *            点击后是否缩放
	 */
	public TextureButton(TextureRegion region, boolean scaleButton,float scaleValue)
	{
		setRegion(region);
		this.scaleButton = scaleButton;
		this.scaleValue = scaleValue;
		addListener();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (region != null)
		{
			final Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// Draws at imgw by imgh, the region's size, not the actor's size, so setSize alone
			// does not stretch the image; rotation and scale apply around the origin.
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), imgw,
					imgh, getScaleX(), getScaleY(), getRotation());
		}
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}
	
	/**
	 * 设置按钮背景纹理
	 * 
	 * @param region
	 */
	public void setRegion(TextureRegion region)
	{
		// A null region is ignored and the previous one stays.
		if (region != null)
		{
			this.region = region;
			imgw = region.getRegionWidth();
			imgh = region.getRegionHeight();
			// Centering the origin makes the press scale shrink toward the middle.
			setOrigin(imgw / 2, imgh / 2);
			setSize(imgw, imgh);
		}
	}

	public void setScaleButton(boolean scaleButton)
	{
		this.scaleButton = scaleButton;
	}
}
