/*
 * A group that shrinks to 0.9 and fades to 0.8 alpha while pressed. It stops Util.autoScale for
 * the length of the press and restarts it on release.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.tools.Util;

public class ScaleButton extends Group
{

	public ScaleButton()
	{
		super();
		Util.autoScale(this);
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button)
			{
				getColor().a = 0.8f;
				Util.autoScaleStop(ScaleButton.this);
				setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				// 恢复
				getColor().a = 1.0f;
				setScale(1.0f);
				Util.autoScale(ScaleButton.this);
			}
		});
	}

	public void addActor(Actor actor, float x, float y)
	{
		actor.setPosition(x, y);
		super.addActor(actor);
	}

	@Override
	protected void sizeChanged()
	{
		super.sizeChanged();
		// Keeping the origin at the center after each resize makes the press scale pivot around
		// the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

}
