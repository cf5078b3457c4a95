/*
 * A cooldown button. A release over the button that the CheckUpListener accepts starts a countdown
 * of endTimer seconds. During the countdown, presses are refused, a translucent progress ring
 * drains from 100 and a text shows the seconds left. act drives the countdown each frame unless
 * the button is available or paused, and endCount makes the button usable again. While a press is
 * held with the pointer over the button, the down overlay shows.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.listener.CheckUpListener;

import java.text.DecimalFormat;

public class SkillButton extends Group
{
	/**
	 * A formatter shared by all instances that gives one decimal place, for example 10.5.
	 */
	public static DecimalFormat df1 = new DecimalFormat("#0.0");

	private TextureActor bgActor;
	private TextureActor downActor;
	private ProgressCircle circle;
	private GTextActor progressText;

	/**
	 * 是否可用
	 */
	private boolean isAvailable = true;

	/**
	 * 是否暂停，暂停的按钮会停止计数
	 */
	private boolean pause;

	/**
	 * 计时器
	 */
	private float timer;
	private float endTimer = 15.5f;
	private boolean over;
	private boolean isDown;

	public SkillButton()
	{
		super();
		progressText = new GTextActor();
		progressText.setText("10.0");
		progressText.setAlignment(Align.center);
		progressText.setPosition(0, 30);
		progressText.setVisible(false);
		// The text is added first, but setBgActor, setDownActor and createCircle insert at indices
		// 0, 1 and 2, which leaves the text drawn on top.
		this.addActor(progressText);
		addListener(handleListener);
	}

	private CheckUpListener checkuplistener;

	public SkillButton(TextureRegion bgR, TextureRegion downR, TextureRegion circleR)
	{
		this();
		setBgActor(bgR);
		setDownActor(downR);
		setCircle(circleR);
	}

	private void createCircle(TextureRegion circleR)
	{
		if (!"Helio".equals(GMessage.getMessage().extend()))
		{
			circle = new ProgressCircle(circleR);
			circle.setOrigin(Align.topLeft);
			circle.setScaleY(-1);
			circle.moveBy(0, 1);
		} else
		{
			HelioProgressActor ca = new HelioProgressActor(circleR);
			ca.setTB(3, 7);
			circle = ca;
		}
		circle.setVisible(false);
		circle.getColor().a = 0.7f;
		circle.setPercentage(100);
		addActorAt(2, circle);
	}

	private void endCount()
	{
		Gdx.app.debug("GDX", "SkillButton.endCount()");
		isAvailable = true;
		circle.setVisible(false);
		progressText.setVisible(false);
	}

	private InputListener handleListener = new InputListener()
	{
		@Override
		public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
		{
			over = true;
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
		{
			over = false;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// Returning false during a countdown declines the touch, so touchUp is not delivered
			// for it.
			if (isAvailable)
			{
				isDown = true;
				return true;
			} else
			{
				return false;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button)
		{
			isDown = false;
			// over is kept by enter and exit, so a release after dragging off the button does
			// nothing; cancel clears over and has the same effect.
			if (over)
			{
				if (checkuplistener != null && checkuplistener.check(event, x, y, pointer, button))
				{
					// startCount runs before up, so the listener already sees the button as
					// unavailable.
					startCount();
					checkuplistener.up(event, x, y, pointer, button);
				}
			}
		}
	};

	private boolean isGray()
	{
		return isDown && over;
	}

	private void startCount()
	{
		Gdx.app.debug("GDX", "SkillButton.startCount()");
		circle.setVisible(true);
		circle.setPercentage(100);
		// The placeholder text is overwritten by the first act, which formats endTimer - timer.
		progressText.setText("10.0");
		progressText.setVisible(true);
		isAvailable = false;
		timer = 0;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (downActor != null)
			downActor.setVisible(this.isGray());
		if (isAvailable || pause)
		{
			return;
		}
		timer += delta;
		// Example: endTimer 15.5 and timer 5 give about 67.7 percent and the text 10.5.
		float percent = 100f - timer * 100 / endTimer;
		circle.setPercentage(percent);
		progressText.setText(df1.format(endTimer - timer));
		// endCount hides the ring and text in the same frame that the timer reaches endTimer.
		if (timer >= endTimer)
		{
			endCount();
		}
	}

	public void cancel()
	{
		over = false;
	}

	public boolean isPause()
	{
		return pause;
	}

	public void setBgActor(TextureRegion region)
	{
		if (bgActor != null)
		{
			bgActor.setRegion(region);
		} else
		{
			bgActor = new TextureActor(region);
			this.addActorAt(0, bgActor);
		}
		setSize(region.getRegionWidth(), region.getRegionHeight());
		// The text box spans the button's width, so the centered alignment centers the text over
		// the button.
		progressText.setSize(region.getRegionWidth(), 20);
	}

	public void setCheckuplistener(CheckUpListener checkuplistener)
	{
		this.checkuplistener = checkuplistener;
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

	public void setDownActor(TextureRegion downR)
	{
		if (downActor != null)
		{
			downActor.setRegion(downR);
		} else
		{
			downActor = new TextureActor(downR);
			downActor.setVisible(false);
			downActor.getColor().a = 0.5f;
			this.addActorAt(1, downActor);
		}
	}

	public void setEndTimer(float endTimer)
	{
		this.endTimer = endTimer;
	}

	public void setPause(boolean pause)
	{
		this.pause = pause;
	}
}
