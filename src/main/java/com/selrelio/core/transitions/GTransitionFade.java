package com.selrelio.core.transitions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A screen change that fades the new screen in over the given seconds; 0 shows it at once.
 */
public class GTransitionFade {
	private final float duration;

	private GTransitionFade(float duration) {
		this.duration = duration;
	}

	public static GTransitionFade init(float duration) {
		return new GTransitionFade(duration);
	}

	public void begin(Group root) {
		if (duration > 0) {
			root.getColor().a = 0;
			root.addAction(Actions.fadeIn(duration));
		}
	}
}
