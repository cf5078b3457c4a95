/*
 * A horizontal slider made of a progress bar and a draggable knob. Dragging maps the knob's x
 * across the bar's width onto [min, max] and pushes the result into the bar through setValue.
 * setValue then re-centers the knob at the bar's percent position. On release, the bar's progress
 * is reported to the SlideListener.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;

/**
 * 滑块控件
 *
 */
public class SlideProgress extends Group
{
	private GProgressActor progressActor;
	private TextureActor slideActor;
	private SlideListener listener;
	private float min;
	private float max;
	private float setpSize;
	private float progressWidth;

	public SlideProgress(TextureRegion bg, TextureRegion fg,
			TextureRegion slide)
	{
		if (bg == null || fg == null || slide == null)
		{
			throw new IllegalArgumentException("bg==null||fg==null||slide==null");
		}
		setSize(bg.getRegionWidth(), bg.getRegionHeight());
		progressActor = new GProgressActor(bg, fg);
		// Cached once; the pan mapping divides by this width.
		progressWidth = progressActor.getWidth();
		slideActor = new TextureActor(slide);
		slideActor.setOrigin(Align.center);
		addActor(progressActor);
		addActor(slideActor);

		slideActor.addListener(new ActorGestureListener()
		{
			private float tempX = 0;

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY)
			{
				// The running x is clamped to [0, progressWidth] before deltaX is added. Example:
				// min 0, max 100, width 200 and tempX 50 give a value of 25.
				if (tempX < 0)
				{
					tempX = 0;
				}
				if (tempX > progressWidth)
				{
					tempX = progressWidth;
				}
				tempX += deltaX;
				float value = min + (max - min) * (tempX / progressWidth);
				setValue(value);
			}

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				// The drag starts from the knob's current center, in the group's coordinates.
				tempX = slideActor.getX(Align.center);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				if (listener != null)
				{
					listener.change(progressActor.getChildProgress());
				}
			}
		});
	}

	private void setSlideX(float x)
	{
		// Centers the knob vertically on the group at the given x.
		slideActor.setPosition(x, getHeight() / 2, Align.center);
	}

	/**
	 * 设置进度改变监听器
	 * 
	 * @param listener
	 */
	public void setListener(SlideListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 设置进度值
	 * 
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 * @param setpSize
	 *            每一个进度间隔精度
	 */
	public void setMax(float min, float max, float setpSize)
	{
		this.min = min;
		this.max = max;
		this.setpSize = setpSize;
		// Starts the knob at the max end.
		setValue(max);
	}

	/**
	 * 设置数值
	 * 
	 * @param value
	 */
	public void setValue(float value)
	{
		// The maximum is re-sent before every progress update, so the bar follows the latest
		// setMax.
		progressActor.setMax(max);
		progressActor.setProgress(value);
		setSlideX(progressActor.getPercentX());
	}

	public interface SlideListener
	{
		/**
		 * 当进度改变，触发
		 */
		public void change(float value);
	}
}
