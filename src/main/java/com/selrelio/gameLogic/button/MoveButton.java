/*
 * A left/right control drawn as three regions side by side, with a slider that shows the held
 * direction. dir is shared state: -1 for the left half, 1 for the right half and 0 when idle.
 * touchDown, and drags across the midline, set dir and report it through
 * DirButtonListener.direction; clicked clears it and reports stop. An even tap count on the same
 * side as the dir saved by clicked reports doubleDirection. draw reads dir to gray the pressed end
 * and move the slider.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.listener.TouchListener;

public class MoveButton extends Actor
{
	private DirButtonListener buttonListener = new DirButtonListener.DirButtonAdapter()
	{
	};

	public void setButtonListener(DirButtonListener buttonListener)
	{
		this.buttonListener = buttonListener;
	}

	private int dir;
	private final float SC = 1.1f;
	private TextureRegion leftRegion;
	private TextureRegion sliderRegion;
	private TextureRegion rightRegion;
	private float ah;
	private float lw;
	private float sw;
	private float sh;
	private float rw;
	private float aw;

	/**
	 * Splits the button at the middle of its scaled total width aw; x is in the actor's local
	 * coordinates.
	 */
	private boolean ltHalf(float x)
	{
		return x < aw / 2;
	}

	private TouchListener clickListener = new TouchListener()
	{
		private int tempDir;

		private void change(InputEvent event, float x, float y)
		{
			dir = ltHalf(x) ? -1 : 1;
			buttonListener.direction(event, x, y, dir);
		}

		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			// The side is saved before it is cleared, so tap can compare the next press with it.
			tempDir = dir;
			dir = 0;
			buttonListener.stop(event, x, y);
			Gdx.app.log("GDX",
					"MoveButton.clickListener.new TouchListener() {...}.clicked()");
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button)
		{
			if (super.touchDown(event, x, y, pointer, button))
			{
				change(event, x, y);
				return true;
			} else
			{
				return false;
			}
		}

		@Override
		public void tap(InputEvent event, float x, float y, int count,
				int pointer, int button)
		{
			dir = ltHalf(x) ? -1 : 1;
			if (count % 2 == 0 && tempDir == dir)
			{
				buttonListener.doubleDirection(event, x, y, dir);
			}
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer)
		{
			if (pointer == this.getPressedPointer())
			{
				if (isOver(event.getListenerActor(), x, y))
				{
					// The direction is re-reported only when the touch crosses the midline; with
					// dir 0, drags change nothing.
					if (dir == 1 && ltHalf(x) || dir == -1 && !ltHalf(x))
					{
						change(event, x, y);
					}
				}
			}
		}
	};

	public MoveButton(TextureRegion leftRegion, TextureRegion sliderRegion,
			TextureRegion rightRegion)
	{
		this.leftRegion = leftRegion;
		this.sliderRegion = sliderRegion;
		this.rightRegion = rightRegion;
		ah = leftRegion.getRegionHeight();
		lw = leftRegion.getRegionWidth();
		sw = sliderRegion.getRegionWidth();
		sh = sliderRegion.getRegionHeight();
		rw = rightRegion.getRegionWidth();
		aw = lw + sw + rw;
		// SC (1.1) widens the total beyond the three regions, so draw leaves spare space, with the
		// right region placed flush against aw.
		aw *= SC;
		this.setSize(aw, ah);
		this.addListener(clickListener);
	}

	public void cancel()
	{
		clickListener.touchUp(null, 0f, 0f, 0, 0);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		final Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		if (dir == -1)
			batch.setColor(Color.GRAY.r, Color.GRAY.g, Color.GRAY.b, color.a * parentAlpha);
		batch.draw(leftRegion, x, y);
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (dir == 1)
			batch.setColor(Color.GRAY.r, Color.GRAY.g, Color.GRAY.b, color.a * parentAlpha);
		batch.draw(rightRegion, aw + x - rw, y);
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// dir -1 0 1
		float rx = aw / 2 + sw / 2 * (dir - 1);
		float ry = ah / 2 - sh / 2;
		batch.draw(sliderRegion, rx + x, y + ry);
	}
}
