/*
 * A charge button made of a background texture with a progress ring over it. addValue or setValue
 * fills the ring toward maxValue. Once the value reaches maxValue the ring is full, and a particle
 * effect created at the button's center becomes visible. After that, a release that the
 * CheckUpListener accepts calls its up method; before that, a press only enlarges the button
 * briefly. reset empties the charge and hides the particle again.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.scene.GameAssist;

public class KillButton extends Group
{
	private int maxValue = 50;
	private int value;
	private ProgressCircle circle;
	private TextureActor bgActor;
	private CheckUpListener uplistener = new CheckUpListener.CheckUpAdapter()
	{
	};
	private GameParticle gameParticle;

	public KillButton(TextureRegion bgR, TextureRegion circleR)
	{
		this.setBgActor(bgR);
		this.setCircle(circleR);
		// The background is set first, so getWidth and getHeight already hold its size here and
		// the particle is placed at the center.
		this.gameParticle = GameAssist.getParticleSystem(16).create(this,
				getWidth() / 2, getHeight() / 2);
		gameParticle.setVisible(false);
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				// The enlargement happens around the center because setBgActor puts the origin
				// there.
				if (!isComplete())
				{
					setScale(1.1f);
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				setScale(1.0f);
				// A release always restores scale 1, but up fires only on a full charge that check
				// approves.
				if (isComplete() && uplistener != null
						&& uplistener.check(event, x, y, pointer, button))
				{
					uplistener.up(event, x, y, pointer, button);
				}
			}
		});
	}

	public void addValue(int add)
	{
		this.setValue(value + add);
	}

	public void createCircle(TextureRegion circleR)
	{
		if (!"Helio".equals(GMessage.getMessage().extend()))
		{
			circle = new ProgressCircle(circleR);
			circle.setOrigin(Align.bottomRight);
			circle.setVisible(true);
			circle.setRotation(180);
			circle.moveBy(-1, circle.getHeight() - 7);
		} else
		{
			HelioProgressActor pa = new HelioProgressActor(circleR);
			pa.setTB(2, 12);
			circle = pa;
		}
		circle.setPercentage(0);
		// Index 1 keeps the ring above the background, which sits at index 0.
		addActorAt(1, circle);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	public boolean isComplete()
	{
		return value >= maxValue;
	}

	public void reset()
	{
		value = 0;
		circle.setPercentage(0);
		gameParticle.setVisible(false);
	}

	public void setBgActor(TextureRegion region)
	{
		if (bgActor != null)
		{
			bgActor.setRegion(region);
		} else
		{
			bgActor = new TextureActor(region);
			addActorAt(0, bgActor);
		}
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(region.getRegionWidth() / 2, region.getRegionHeight() / 2);
	}

	public void setCircle(TextureRegion circleR)
	{
		if (circle != null)
		{
			circle.setTexture(circleR);
		} else
		{
			createCircle(circleR);
		}

	}

	public void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;
	}

	public void setUplistener(CheckUpListener uplistener)
	{
		this.uplistener = uplistener;
	}

	public void setValue(int value)
	{
		// The guard reads the stored value, not the new one: from 40 with max 50, addValue(20)
		// stores 60, and every later call is ignored until reset sets it back to 0. As an example
		// of the ring, a value of 25 out of 50 gives a 50 percent ring.
		if (this.value <= this.maxValue)
		{
			this.value = value;
			circle.setPercentage(value * 100f / maxValue);
			gameParticle.setVisible(isComplete());
		}

	}
}
