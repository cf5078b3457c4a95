/*
 * Moves its actor toward a target actor every frame at a fixed speed. When a maximum turn is
 * given, the heading may change by no more than that many degrees per frame. The action ends when
 * the actor is close to the target or on top of it.
 */
package com.selrelio.tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 追行动，让Actor通过不断改值的方式跟踪目标移动。
 */
public class MyTrackAction extends Action {

	private Actor target;
	private float speed;
	/**
	 * -1 means unlimited turning; in that case curDegree is not used.
	 */
	private float maxDegree = -1;// 允许最大偏转角
	private float curDegree;

	public static MyTrackAction absorb(Actor target, float speed) {
		// Actions.action takes the instance from the libGDX pool, so each field the action reads
		// must be set here.
		MyTrackAction action = Actions.action(MyTrackAction.class);
		action.target = target;
		action.speed = speed;
		action.maxDegree = -1;
		return action;
	}

	public static MyTrackAction absorb(Actor target, float speed, float defatultDegree, float maxDegree) {
		MyTrackAction action = Actions.action(MyTrackAction.class);
		action.target = target;
		action.speed = speed;
		action.curDegree = defatultDegree;
		action.maxDegree = maxDegree;
		return action;
	}

	@Override
	public boolean act(float delta) {
		float x = actor.getX();
		float y = actor.getY();
		float tX = target.getX();
		float tY = target.getY();
		float ai = (float) Math.sqrt((x - tX) * (x - tX) + (y - tY) * (y - tY));
		// Ends the action when the two positions coincide, which also avoids dividing by zero
		// below.
		if (ai == 0) {
			return true;
		}

		// 弧度转角度
		float degreeAngle = (float) (Math.acos((tX - x) / ai) * 57.2957763671875);
		// acos only gives 0 to 180, so targets with larger y are mapped to 180 to 360, matching
		// the negated sine used for the y step.
		if (tY > y) {
			degreeAngle = 360 - degreeAngle;
		}

		// 本次追踪，所允许的最大角度
		if (maxDegree != -1) {
			float degreeAngleChange = degreeAngle - curDegree;
			// Wraps the change into -180 to 180 so that the shorter turn is taken: a heading of 10
			// toward 350 gives 340, then (340 + 540) % 360 - 180 = -20, which is clamped to -5
			// when maxDegree is 5.
			degreeAngleChange = ((degreeAngleChange % 360) + 540) % 360 - 180;
			if (Math.abs(degreeAngleChange) > maxDegree) {
				if (degreeAngleChange > 0) {
					degreeAngleChange = maxDegree;
				} else {
					degreeAngleChange = -maxDegree;
				}
			}
			degreeAngle = degreeAngleChange + curDegree;
			curDegree = degreeAngle;
		}

		float xpos = speed * MathUtils.cosDeg(degreeAngle) * delta;
		float ypos = -speed * MathUtils.sinDeg(degreeAngle) * delta;
		actor.moveBy(xpos, ypos);

		// Completion is tested on the position before this frame's move and needs the actor to be
		// within 10 units of the target on both axes.
		return Math.abs(x - tX) <= 10 && Math.abs(y - tY) <= 10;
	}

}
