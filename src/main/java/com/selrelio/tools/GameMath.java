/*
 * Angle helpers for screen points whose y grows downward, so the angles read counterclockwise from
 * the positive x axis as seen on screen.
 */
package com.selrelio.tools;

import com.selrelio.ActorsExtra.ActorInterface;

public class GameMath {
	/**
	 * Degrees from point 1 toward point 2: beta is the offset from vertical and each quadrant adds
	 * or subtracts it, so (0,0) to (1,1) gives 270 + 45 = 315, while equal points give 90.
	 */
	public static final float calcNormalAngle(float x1, float y1, float x2, float y2) {
		float beta, alpha = 270;
		beta = (float) (Math.atan(Math.abs(x1 - x2) / Math.abs(y1 - y2)) * 180 / Math.PI);
		if (x1 > x2) {
			if (y1 > y2) {
				alpha = (90 + beta);
			} else {
				alpha = (270 - beta);
			}
		} else if (x1 < x2) {
			if (y1 > y2) {
				alpha = (90 - beta);
			} else {
				alpha = (270 + beta);
			}
		} else if (x1 == x2) {
			if (y1 < y2) {
				alpha = 270;
			} else {
				alpha = 90;
			}
		} else if (y1 == y2) {
			if (x1 < x2) {
				alpha = 0;
			} else {
				alpha = 180;
			}
		} else {
			alpha = 0;
		}
		return alpha;
	}

	/**
	 * Truncates atan2 to whole degrees and adds 360 when y is negative, giving 0 to 359; for
	 * example, getA(-1, 1) yields -45 + 360 = 315.
	 */
	static int getA(int y, int x) {
		int y1 = (int) (Math.atan2(y, x) * 180 / Math.PI);
		if (y == 0) {
			return x <= 0 ? 180 : 0;
		} else {
			if (y > 0 && x >= 0) {
				return y1;
			}
			if (y > 0 && x < 0) {
				return y1;
			}
			if (y < 0 && x >= 0) {
				return y1 + 360;
			}
			if (y < 0 && x < 0) {
				return y1 + 360;
			}
		}
		return 0;
	}

	public static int getAngel(int fromX, int fromY, int toX, int toY) {
		// fromY - toY flips the screen y axis before the angle is taken.
		return getA(fromY - toY, toX - fromX);
	}

	/**
	 * 计算从a的中心指向s的角度
	 * 
	 * @param s
	 *            精灵
	 */
	public static final float getR(ActorInterface a, ActorInterface s) {
		// Measures from a's centre but to s's raw x and y, not to s's centre.
		return calcNormalAngle(a.getX() + a.w / 2, a.getY() + a.h / 2,
				s.getX(), s.getY());
	}

	/**
	 * 计算两点之间形成的角度，弧度值
	 */
	public static float getRad(float x1, float y1, float x2, float y2) {
		// acos gives 0 to π and the sign comes from the y order, so the result lies in -π to π;
		// coincident points divide zero by zero and give NaN.
		float alpha;
		alpha = (float) Math
				.acos((x2 - x1)
						/ (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y1 - y2, 2)));
		if (y2 < y1)
			alpha = -alpha;
		return alpha;
	}
}
