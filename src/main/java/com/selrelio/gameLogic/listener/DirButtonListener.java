/*
 * Callbacks for a directional control: a direction, a doubled direction and a stop, each with the
 * event's position and an int direction. DirButtonAdapter makes all three no-ops, so implementers
 * override only what they use.
 */
package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public interface DirButtonListener {
	public abstract void direction(InputEvent event, float x, float y, int direction);
	public abstract void doubleDirection(InputEvent event, float x, float y, int direction);
	public abstract void stop(InputEvent event, float x, float y);
    public abstract class DirButtonAdapter implements DirButtonListener{
		@Override
		public void direction(InputEvent event, float x, float y, int direction) {
			
		}
		@Override
		public void doubleDirection(InputEvent event, float x, float y,
				int direction) {
			
		}
		@Override
		public void stop(InputEvent event, float x, float y) {
			
		}
    }
}
