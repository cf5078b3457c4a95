/*
 * Supplies custom curves and pooled scene2d actions that move, spin, rotate or scale an actor, or
 * pan and zoom the game stage. Each static factory takes an instance from libGDX's action pool
 * through Actions.action, stores the target values, and returns it to be added to an actor. Most
 * action classes read the actor's current state in begin() and write a new position, rotation,
 * scale or zoom on every update(percent). So a target set through a factory is only compared
 * against the actor once the action starts running, not when it is built. The Interpolation fields
 * are curves that callers can pass to these factories.
 */
package com.selrelio.core.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selrelio.core.animation.Releasable;
import com.selrelio.core.exSprite.TimeAction;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameControl;

public class CustomActions {

	/** pow2Out 曲线，输入加倍 */
	public static final Parabola parabola = new Parabola(2);

	/**
	 * A triangle curve rather than libGDX's Interpolation.linear: a=0.25 gives 0.5, a=0.5 gives 1,
	 * a=0.75 gives 0.5, and both ends give 0.
	 */
	public static final Interpolation linear = new Interpolation() {

		@Override
		public float apply(float a) {
			if (a < 0.5f) {
				return a * 2;
			} else {
				return 2 * (1 - a);
			}
		}
	};
	/**
	 * Damped wobbles that make 1, 2, 3 and 4 full sine cycles across the action.
	 */
	public static Damp damp1 = new Damp(1);
	public static Damp damp2 = new Damp(2);
	public static Damp damp3 = new Damp(3);
	public static Damp damp4 = new Damp(4);

	static class Parabola extends Interpolation.PowOut {

		public Parabola(int power) {
			super(power);
		}

		@Override
		public float apply(float a) {
			// For an even power, PowOut computes 1-(x-1)^2, so with x=2a the peak is at a=0.5 and
			// the value falls back to 0 at a=1.
			return super.apply(a * 2);
		}

	}
	public static FreeActorAction FreeActor() {
		return Actions.action(FreeActorAction.class);
	}

	/**
	 * X2 is the absolute end x. Y2 becomes the apex height after setAcme negates it, and the end y
	 * is forced to the start y in begin().
	 */
	public static ParabolaMoveAction PMove(float X2, float Y2, float duration, Interpolation interpolation) {
		ParabolaMoveAction action = Actions.action(ParabolaMoveAction.class);
		action.setPosition(X2);
		action.setAcme(Y2);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * rotation is the arc angle in degrees swept around the circle centre that begin() works out
	 * from the start and end points.
	 */
	public static ARCMoveAction arcMove(float x, float y, float rotation, float duration, Interpolation interPolation) {
		ARCMoveAction action = Actions.action(ARCMoveAction.class);
		action.setPosition(x, y);
		action.degrees = rotation;
		action.setDuration(duration);
		action.setInterpolation(interPolation);
		return action;
	}

	public static GoByAction goBy(float amountX, float amountY, float duration) {
		return goBy(amountX, amountY, duration, null);
	}

	public static GoByAction goBy(float amountX, float amountY, float duration, Interpolation interpolation) {
		GoByAction action = Actions.action(GoByAction.class);
		action.setAmount(amountX, amountY);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static GoToAction goTo(float x, float y, float duration) {
		return goTo(x, y, duration, null);
	}

	public static GoToAction goTo(float x, float y, float duration, Interpolation interpolation) {
		GoToAction action = Actions.action(GoToAction.class);
		action.setPosition(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static InvertedSpinAction invertedSpin(float x, float y, float degree, float duration,
			Interpolation interPolation) {
		InvertedSpinAction action = Actions.action(InvertedSpinAction.class);
		action.setPosition(x, y, degree);
		action.setDuration(duration);
		action.setInterpolation(interPolation);
		return action;
	}

	public static LocalAction local(Actor actor, float duration, Interpolation interpolation) {
		LocalAction action = Actions.action(LocalAction.class);
		action.setPosition(actor);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static RotateToAction rotateTo(float rotation, float duration, Interpolation interpolation) {
		RotateToAction action = Actions.action(RotateToAction.class);
		action.setRotation(rotation);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static ScaleToAction scaleTo(float x, float y, float duration, Interpolation interpolation) {
		ScaleToAction action = Actions.action(ScaleToAction.class);
		action.setScale(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * No duration is set here; SpeedSpinAction.begin() derives it from speed and the starting
	 * distance.
	 */
	public static SpeedSpinAction speedSpin(float x, float y, float omega, float speed, Interpolation interpolation) {
		SpeedSpinAction action = Actions.action(SpeedSpinAction.class);
		action.setPosition(x, y);
		action.speed = speed;
		action.omega = omega;
		action.setInterpolation(interpolation);
		return action;
	}

	public static SpinAction spin(float x, float y, float degrees, float duration, Interpolation interpolation) {
		SpinAction action = Actions.action(SpinAction.class);
		action.setPosition(x, y, degrees);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static StageMoveByAction stageMoveBy(float x, float y) {
		// A zero duration makes the TemporalAction complete on its first act, so the whole shift
		// is applied in one frame.
		return stageMoveBy(x, y, 0, null);
	}

	public static StageMoveByAction stageMoveBy(float x, float y, float duration) {
		return stageMoveBy(x, y, duration, null);
	}

	public static StageMoveByAction stageMoveBy(float x, float y, float duration, Interpolation interpolation) {
		StageMoveByAction action = Actions.action(StageMoveByAction.class);
		action.setAmount(x, y);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static StageScaleToAction stageScale(float stand, float duration, Interpolation interPolotion) {
		StageScaleToAction action = Actions.action(StageScaleToAction.class);
		action.setToScale(stand);
		action.setDuration(duration);
		action.setInterpolation(interPolotion);
		return action;
	}

	/**
	 * Moves the actor along a circular arc from its start position to (endX, endY), sweeping
	 * `degrees` around a centre chosen so that both points lie on the circle.
	 */
	public static class ARCMoveAction extends TimeAction {
		private float endX;
		private float endY;
		private float startX;
		private float startY;
		private float degrees;
		private float ox;
		private float oy;
		private float startDegrees;
		private float radius;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
			float x = endX - startX;
			float y = endY - startY;
			// c is the chord length; after the division, (x, y) is the unit vector from start to
			// end. The check avoids dividing by zero when the actor already sits at the end point.
			float c = (float) Math.sqrt(x * x + y * y);
			if (c != 0) {
				x /= c;
				y /= c;
			}
			// a is the distance from the chord midpoint to the centre, (c/2)/tan(degrees/2).
			// Example: start (0,0), end (10,0), 90 degrees gives a=5, so the centre is (5,5) and
			// the radius is about 7.07.
			float a = (float) (c / 2f / Math.tan(Math.toRadians(degrees / 2f)));
			// The centre is offset from the midpoint along the chord's left normal (-y, x). In the
			// example, the start angle is -135 and the end angle is -45, which lands exactly on
			// (10,0).
			ox = (startX + endX) / 2f - y * a;
			oy = (startY + endY) / 2f + x * a;
			startDegrees = MathUtils.atan2(startY - oy, startX - ox) * MathUtils.radiansToDegrees;
			radius = (float) Math.sqrt(Math.pow(startX - ox, 2) + Math.pow(startY - oy, 2));
		}

		public void setPosition(float x, float y) {
			this.endX = x;
			this.endY = y;
		}

		@Override
		protected void update(float percent) {
			// At the final step the actor is placed on the exact end point, so trigonometric
			// rounding cannot leave it slightly off.
			if (percent == 1) {
				actor.setPosition(endX, endY);
				return;
			}
			float d = startDegrees + degrees * percent;
			actor.setPosition(ox + MathUtils.cosDeg(d) * radius, oy + MathUtils.sinDeg(d) * radius);
		}
	}

	/**
	 * Because pow2Out(a)=1-(1-a)^2, the result is (1-a)^2*sin(2π·time·a), a sine wave that dies
	 * out and is 0 at both ends. With time=1 and a=0.25 this gives 0.5625.
	 */
	public static class Damp extends Interpolation {

		private float time;

		public Damp(float time) {
			this.time = time;
		}

		@Override
		public float apply(float a) {
			return (float) ((1 - Interpolation.pow2Out.apply(a)) * Math.sin(Math.PI * 2 * time * a));
		}
	}

	public static class FreeActorAction extends Action {

		/**
		 * Makes the free or remove happen once per use, even if act is called again.
		 */
		private boolean complete;

		@Override
		public boolean act(float delta) {
			if (!complete) {
				// Set before the free: free() may clear the actor's actions, which pools and
				// resets this one.
				complete = true;
				if (!(actor instanceof Releasable)) {
					actor.remove();
				} else {
					((Releasable) actor).free();
				}
				// The action reports itself finished after its first act, whether or not the actor
				// was Releasable.
				return true;
			} else {
				return true;
			}
		}

		@Override
		public void reset() {
			super.reset();
			// Clearing the flag lets a pooled instance free another actor when it is reused.
			complete = false;
		}
	}

	public static class GoByAction extends TimeAction {
		private float amountX, amountY;
		private float startX, startY;
		private float endX;
		private float endY;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
			endX = startX + amountX;
			endY = startY + amountY;
		}

		public float getAmountX() {
			return amountX;
		}

		public float getAmountY() {
			return amountY;
		}

		public void setAmount(float x, float y) {
			amountX = x;
			amountY = y;
		}

		public void setAmountX(float x) {
			amountX = x;
		}

		public void setAmountY(float y) {
			amountY = y;
		}

		protected void update(float percent) {
			actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
		}
	}

	/**
	 * Moves the actor in a straight line from its position at begin() to an absolute target.
	 */
	public static class GoToAction extends TimeAction {
		private float startX;
		private float startY;
		private float endX;
		private float endY;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
		}

		public float getX() {
			return endX;
		}

		public float getY() {
			return endY;
		}

		public void setPosition(float x, float y) {
			this.endX = x;
			this.endY = y;
		}

		public void setX(float x) {
			this.endX = x;
		}

		public void setY(float y) {
			this.endY = y;
		}

		@Override
		protected void update(float percent) {
			actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
		}
	}

	/**
	 * Spirals outward from the actor's start point and ends on the given centre point. Example:
	 * start (0,0), centre (10,0), 90 degrees gives startDegree -90; at percent 0.5 the actor is at
	 * about (3.54,-3.54), and at percent 1 it reaches (10,0).
	 */
	public static class InvertedSpinAction extends TimeAction {
		private float startX;
		private float startY;
		// 旋转中心坐标
		private float endX;
		private float endY;
		// 绕旋转中心点选择的角度
		private float endDegree;
		// 当前帧逻辑条件下所需角度
		private float degree;
		// 绕旋转中心点绕转的半径
		private float radius;
		// 运动开始时，物体坐标相较于旋转中心的半径和角度
		private float startRadius;
		private float startDegree;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
			// Subtracting endDegree means that startDegree+endDegree at percent 1 equals the
			// direction from the start point to the centre.
			startDegree = MathUtils.atan2(endY - startY, endX - startX) * MathUtils.radiansToDegrees - endDegree;
			startRadius = (float) Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
		}

		public void setPosition(float x, float y, float degrees) {
			endX = x;
			endY = y;
			endDegree = degrees;
		}

		@Override
		protected void update(float percent) {
			// The radius grows from 0 and is measured from the start point, so the actor begins
			// exactly where it stood.
			radius = startRadius * percent;
			degree = startDegree + endDegree * percent;
			actor.setPosition(startX + MathUtils.cosDeg(degree) * radius, startY + MathUtils.sinDeg(degree) * radius);
		}
	}

	/**
	 * Reads the target actor's position on every update, so the path follows a moving target and
	 * reaches the target's position at percent 1.
	 */
	public static class LocalAction extends TimeAction {
		private float startX, startY;
		private Actor end;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
		}

		public void setPosition(Actor end) {
			this.end = end;
		}

		protected void update(float percent) {
			actor.setPosition(startX + (end.getX() - startX) * percent, startY + (end.getY() - startY) * percent);
		}
	}

	/**
	 * Moves horizontally to an absolute x while tracing a parabola that starts and ends at the
	 * same height.
	 */
	public static class ParabolaMoveAction extends TemporalAction {

		private float startX;
		private float startY;
		private float endX;
		private float endY;
		private float acmeH; // 顶点高度

		private float quadraticCoefficient; // 二次项系数
		private float linearCoefficient; // 一次项系数

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
			// 默认抛物线起始结束高度相同

			this.endY = this.startY;
			// With y1=0 the solution is a=-4h/x1^2 and b=4h/x1, so y=h at x=x1/2. Example: x1=100
			// and Y2=20 give h=-20, a=0.008 and b=-0.8, which puts the curve at -20 at x=50.
			float x1 = this.endX - this.startX; // 执行动画时的x1距离

			float y1 = this.endY - this.startY; // 执行动画时的y1距离
			// 抛物线 y = ax^2 + bx 经过点 (x1, y1)，且在 x1/2 处高度为 h
			// 此时x1,y1,h全部是已知量，只需要求a,b即可

			float x1Div = x1 / 2f;
			// 二次型系数分母
			float denominator = x1 * x1 * x1Div - x1 * (x1Div * x1Div);

			// 分子
			float molecule = y1 * x1Div - this.acmeH * x1;

			// 二次型系数
			this.quadraticCoefficient = molecule / denominator;
			// 一次项系数
			this.linearCoefficient = (this.acmeH - this.quadraticCoefficient * x1Div * x1Div) / x1Div;

		}

		@Override
		protected void end() {
			// The actor is placed on the exact end point when the action completes.
			actor.setPosition(endX, endY);
		}

		// 顶点高度,所有抛物线都设置出口向下
		public void setAcme(float Y2) {
			// The sign is flipped here, so the apex ends up at startY - Y2.
			this.acmeH = -Y2;
		}

		public void setPosition(float x) {
			this.endX = x;
		}

		@Override
		protected void update(float percent) {
			// x grows linearly with the interpolated percent, and y is taken from the curve at
			// that x, both relative to the start point.
			float x = (this.endX - this.startX) * percent;
			float endY = this.quadraticCoefficient * x * x + this.linearCoefficient * x;
			actor.setPosition(x + this.startX, endY + this.startY);
		}
	}

	/**
	 * Blends the rotation linearly without wrapping: going from 350 to 10 turns back through 340
	 * degrees instead of forward by 20.
	 */
	public static class RotateToAction extends TimeAction {
		private float start, end;

		@Override
		protected void begin() {
			start = actor.getRotation();
		}

		public float getRotation() {
			return end;
		}

		public void setRotation(float rotation) {
			this.end = rotation;
		}

		@Override
		protected void update(float percent) {
			actor.setRotation(start + (end - start) * percent);
		}
	}

	/**
	 * Blends scaleX and scaleY linearly from their values at begin() to the targets.
	 */
	public static class ScaleToAction extends TimeAction {
		private float startX, startY;
		private float endX, endY;

		@Override
		protected void begin() {
			startX = actor.getScaleX();
			startY = actor.getScaleY();
		}

		public float getX() {
			return endX;
		}

		public float getY() {
			return endY;
		}

		public void setScale(float x) {
			endX = x;
			endY = x;
		}

		public void setScale(float x, float y) {
			endX = x;
			endY = y;
		}

		public void setX(float x) {
			endX = x;
		}

		public void setY(float y) {
			endY = y;
		}

		protected void update(float percent) {
			actor.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
		}
	}

	/**
	 * Spirals in toward a centre, from the starting distance down to `offset` units, at a given
	 * radial speed and angular rate.
	 */
	public static class SpeedSpinAction extends TimeAction {
		private float startX;
		private float startY;
		// 旋转中心坐标
		private float endX;
		private float endY;
		// 绕旋转中心点选择的角度
		private float endDegree;
		// 当前帧逻辑条件下所需角度
		private float degree;
		// 绕旋转中心点绕转的半径
		private float radius;
		// 角速度
		private float omega;
		// 运动开始时，物体坐标相较于旋转中心的半径和角度
		private float startRadius;
		private float startDegree;
		// 运动结束后的缓冲空隙
		private float offset = 50f;

		private float speed;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
			startDegree = MathUtils.atan2(startY - endY, startX - endX) * MathUtils.radiansToDegrees;
			startRadius = (float) Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
			// rr is the radial distance to cover; duration = rr/speed, and the swept angle is
			// omega times that duration. Example: startRadius 250, speed 100 and omega 90 give a
			// duration of 2 and 180 degrees.
			float rr = Math.max(0, startRadius - offset);
			float d = rr / speed;
			setDuration(d);
			// If the actor starts within `offset` of the centre, rr is 0, so the duration and
			// sweep are 0.
			endDegree = rr * omega / speed;
		}

		public void setPosition(float x, float y) {
			this.endX = x;
			this.endY = y;
		}

		protected void update(float percent) {
			// The radius shrinks linearly from startRadius to offset; the angle is measured around
			// the centre.
			radius = offset + (1 - percent) * (startRadius - offset);
			degree = startDegree + endDegree * percent;

			actor.setPosition(endX + MathUtils.cosDeg(degree) * radius, endY + MathUtils.sinDeg(degree) * radius);
		}
	}

	/**
	 * Spirals inward around (endX, endY), turning endDegree while the radius falls linearly to 0,
	 * so the actor ends on the centre.
	 */
	public static class SpinAction extends TimeAction {
		private float startX;
		private float startY;
		// 旋转中心坐标
		private float endX;
		private float endY;
		// 绕旋转中心点选择的角度
		private float endDegree;
		// 当前帧逻辑条件下所需角度
		private float degree;
		// 绕旋转中心点绕转的半径
		private float radius;
		// 运动开始时，物体坐标相较于旋转中心的半径和角度
		private float startRadius;
		private float startDegree;

		@Override
		protected void begin() {
			startX = actor.getX();
			startY = actor.getY();
			startDegree = MathUtils.atan2(startY - endY, startX - endX) * MathUtils.radiansToDegrees;
			startRadius = (float) Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
		}

		public void setPosition(float x, float y, float degrees) {
			this.endX = x;
			this.endY = y;
			this.endDegree = degrees;
		}

		protected void update(float percent) {

			radius = startRadius * (1 - percent);
			degree = startDegree + endDegree * percent;

			actor.setPosition(endX + MathUtils.cosDeg(degree) * radius, endY + MathUtils.sinDeg(degree) * radius);
		}
	}

	/**
	 * Pans the game view by amountX over the duration.
	 */
	public static class StageMoveByAction extends RelativeTemporalAction {
		private float amountX, amountY;

		public float getAmountX() {
			return amountX;
		}

		public float getAmountY() {
			return amountY;
		}

		public void setAmount(float x, float y) {
			amountX = x;
			amountY = y;
		}

		public void setAmountX(float x) {
			amountX = x;
		}

		public void setAmountY(float y) {
			amountY = y;
		}

		@Override
		protected void updateRelative(float percentDelta) {
			// RelativeTemporalAction passes the change in percent since the last frame; these
			// steps add up to 1, so the total translation is amountX.
			GameControl.getControl().translate(amountX * percentDelta);
		}
	}

	/**
	 * Blends the stage zoom linearly from its value at begin() to the target.
	 */
	public static class StageScaleToAction extends TimeAction {
		private float start, end;

		@Override
		protected void begin() {
			start = GameStage.getZoom();
		}

		public float getEnd() {
			return end;
		}

		public void setToScale(float end) {
			this.end = end;
		}

		@Override
		protected void update(float percent) {
			float scale = start + (end - start) * percent;
			GameStage.setZoom(scale);
		}

	}

}
