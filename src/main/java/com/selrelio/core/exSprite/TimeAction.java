package com.selrelio.core.exSprite;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * A timed action: begin, then update(percent) each frame with the interpolated progress, then
 * end, over setDuration seconds.
 */
public abstract class TimeAction extends TemporalAction {
}
