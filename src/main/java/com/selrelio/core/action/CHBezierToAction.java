package com.selrelio.core.action;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor along a Bezier curve that starts at the actor's position when the action
 * begins and goes through the given points: one point gives a straight move to it, two a
 * quadratic curve, three a cubic one.
 */
public class CHBezierToAction extends TemporalAction {
	private Bezier<Vector2> bezier;
	private final Bezier<Vector2> path = new Bezier<Vector2>();
	private final Vector2[] points = { new Vector2(), new Vector2(), new Vector2(), new Vector2() };
	private final Vector2 tmp = new Vector2();

	public static Action action(Bezier<Vector2> bezier, float duration, Interpolation interpolation) {
		CHBezierToAction action = Actions.action(CHBezierToAction.class);
		action.bezier = bezier;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static Action obtain(Bezier<Vector2> bezier, float duration) {
		return action(bezier, duration, null);
	}

	@Override
	protected void begin() {
		points[0].set(actor.getX(), actor.getY());
		for (int i = 0; i < bezier.points.size; i++) {
			points[i + 1].set(bezier.points.get(i));
		}
		path.set(points, 0, bezier.points.size + 1);
	}

	@Override
	protected void update(float percent) {
		path.valueAt(tmp, percent);
		actor.setPosition(tmp.x, tmp.y);
	}

	@Override
	public void reset() {
		super.reset();
		bezier = null;
	}
}
