package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A click listener whose clicked reports the release of its press wherever the pointer is lifted.
 * A release over the actor is also reported to tap, before clicked, with the running tap count
 * (2 for a double tap) that the click is about to get; tap does not depend on clicked calling
 * super.
 */
public class TouchListener extends ClickListener {
	/** ClickListener's default tap count interval, 0.4 s. */
	private static final long TAP_COUNT_INTERVAL = 400000000L;
	private long lastTapTime;

	public void tap(InputEvent event, float x, float y, int count, int pointer, int button) {
	}

	/**
	 * A null event ends the press without a position to test: clicked is told (with the null
	 * event) if that pointer was pressed, tap is not.
	 */
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (event == null) {
			if (pointer != getPressedPointer()) {
				return;
			}
			// Cancelling first lets the click listener forget the press without testing the
			// pointer against an actor.
			cancel();
			super.touchUp(event, x, y, pointer, button);
			clicked(event, x, y);
			return;
		}
		boolean released = pointer == getPressedPointer();
		boolean tapped = released && isPressed() && isOver(event.getListenerActor(), x, y)
				&& !(pointer == 0 && getButton() != -1 && button != getButton());
		if (tapped) {
			long time = TimeUtils.nanoTime();
			int count = time - lastTapTime > TAP_COUNT_INTERVAL ? 1 : getTapCount() + 1;
			lastTapTime = time;
			tap(event, x, y, count, pointer, button);
		}
		super.touchUp(event, x, y, pointer, button);
		if (released && !tapped) {
			clicked(event, x, y);
		}
	}
}
