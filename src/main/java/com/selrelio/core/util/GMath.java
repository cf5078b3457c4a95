/*
 * Geometry helpers for 2D collision and distance tests: point-in-circle checks, point-to-point and
 * point-to-segment distances, and rectangle overlap tests. The plain rectHit compares two
 * axis-aligned rectangles given by centre and half extents. The angled rectHit rotates rectangle A
 * about its centre. It first checks A's bounding box against B, then projects B's corners onto A's
 * two side directions; the box check covers B's own axes. That overload reuses three static
 * scratch arrays on every call, so calls must not run concurrently.
 */
package com.selrelio.core.util;

import java.util.Calendar;

public class GMath {
	// 判断是否碰撞
	private static boolean checkRect(float ax, float ay, float aw, float ah,
									 float bx, float by, float bw, float bh) {
		// Boxes are given as corner plus width and height; the strict comparisons mean boxes that
		// only share an edge still count as hitting, e.g. a at x 0 with width 10 and b at x 10.
		return (ax + aw < bx) || (ax > bx + bw) || (ay + ah < by) || (ay > by + bh) ? false : true;
	}

	// 计时
	public static void computeTime() {
		// Prints the average milliseconds per call of the angled rectHit over 100000 runs.
		long t1 = Calendar.getInstance().getTimeInMillis();
		for (int i = 0; i < 100000; i++) {
			rectHit(10, 10, 20, 30, 50.5f, 10, 10, 5, 5);
		}
		long t2 = Calendar.getInstance().getTimeInMillis();
		System.out.println((t2 - t1) / 100000.0f);

	}

	// 判断两元素是否在圆内，并返回距离
	public static float getDistanceInCircle(float x1, float y1, float x2, float y2, float radiu) {
		// Compares squared distance with squared radius and takes the root only on a hit; e.g.
		// (0,0),(3,4), radius 5 gives 25 ≤ 25 and returns 5, radius 4 returns -1.
		float dis = (float) (Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));

		return dis <= Math.pow(radiu, 2) ? (float) Math.sqrt(dis) : -1;
	}

	/**
	 * Needs at least one argument, since p[0] is read before the loop.
	 */
	private static float getMax(float... p) {
		float max = p[0];
		for (int i = 1; i < p.length; i++) {
			if (p[i] > max) {
				max = p[i];
			}
		}
		return max;
	}

	private static float getMin(float... p) {
		float min = p[0];
		for (int i = 1; i < p.length; i++) {
			if (p[i] < min) {
				min = p[i];
			}
		}
		return min;
	}

	// 已知三点获取第一点到另外两点连线距离
	public static double getP2LDistance(float x, float y, float x1, float y1, float x2, float y2) {

		float dis = 0;

		float a = getP2PDistance(x1, y1, x, y);
		float b = getP2PDistance(x2, y2, x, y);
		float c = getP2PDistance(x1, y1, x2, y2);

		// a and b are the distances from the point to each endpoint and c is the segment length; a
		// + b equal to c means the point lies on the segment.
		if (b + a == c) {
			return dis;
		}
		// An angle of 90 degrees or more at endpoint 1 puts the closest point of the segment at
		// that endpoint, so a is returned; the next test does the same for endpoint 2.
		if (b * b >= c * c + a * a) {
			return a;
		}
		if (a * a >= c * c + b * b) {
			return b;
		}
		// Semi-perimeter for Heron's formula; e.g. point (0,1) with segment (-1,0)-(1,0): a = b ≈
		// 1.414, c = 2, l ≈ 2.414, area 1, height 2 * 1 / 2 = 1.
		float l = (c + a + b) / 2;

		// 海伦公式求面积，高 = 2 * 面积 / 底边
		float s = (float) Math.sqrt((l - b) * ((l - a) * ((l - c) * l)));
		dis = s * 2 / c;

		return dis;
	}

	// 获取两点距离
	public static float getP2PDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	}

	// 判断元素是否在圆内
	public static boolean inCircle(float x, double y, float x2, float y2, float w) {

		// Squared distance against squared radius w, so no root is taken.
		return Math.pow(x - x2, 2) + Math.pow(y - y2, 2) <= Math.pow(w, 2);
	}

	// 判断两个线段是否相交
	private static boolean inLine(float a1, float a2, float b1, float b2) {
		// After both swaps a1 ≥ a2 and b1 ≥ b2, so the test below treats each pair as a closed 1D
		// interval whatever order it came in.
		if (!(a1 > a2)) {
			float a = a1;
			a1 = a2;
			a2 = a;
		}
		if (!(b1 > b2)) {
			float b = b1;
			b1 = b2;
			b2 = b;
		}
		// Disjoint only when one interval's low end is above the other's high end; intervals that
		// only touch overlap.
		if (a2 > b1 || a1 < b2) {
			return false;
		} else {
			return true;
		}
	}

	// 不带角度的矩形碰撞
	// x,y:矩形A图片中心点 HW,Hh:矩形A图片宽高的一半
	// mx,my:矩形B图片的中心点 mHW,mHh:矩形B图片的宽高的一半
	public static boolean rectHit(float x, float y, float HW, float Hh, float mx, float my, float mHW,
								  float mHh) {
		// E.g. A at (0,0) with half extents 5 and B at (9,0) with half extents 5: 5 < 4 is false
		// on every side, so they hit.
		if (x + HW < mx - mHW || x - HW > mx + mHW || y + Hh < my - mHh || y - Hh > my + mHh) {
			return false;
		} else {
			return true;
		}
	}

	// 区域碰撞检测
	// x,y:矩形A图片中心点 HW,Hh:矩形A图片宽高的一半
	// mx,my:矩形B图片的中心点 mHW,mHh:矩形B图片的宽高的一半 angle:图片的角度（0-360）
	private static float[] rotatedCorners = new float[8];
	/**
	 * Scratch buffers shared by every call of the angled rectHit, which rewrites all three before
	 * reading them.
	 */
	private static float[] targetCorners = new float[8];
	private static float[] lines = new float[4];

	public static boolean rectHit(float x, float y, float HW, float Hh, float angle, float mx, float my,
								  float mHW, float mHh) {
		int i;
		float currX;
		float currY;
		// Corners of A relative to its centre, in the order (-HW,-Hh), (-HW,Hh), (HW,-Hh),
		// (HW,Hh).
		rotatedCorners[0] = -HW;
		rotatedCorners[1] = -Hh;
		rotatedCorners[2] = -HW;
		rotatedCorners[3] = Hh;
		rotatedCorners[4] = HW;
		rotatedCorners[5] = -Hh;
		rotatedCorners[6] = HW;
		rotatedCorners[7] = Hh;

		targetCorners[0] = mx - mHW;
		targetCorners[1] = my - mHh;
		targetCorners[2] = mx - mHW;
		targetCorners[3] = my + mHh;
		targetCorners[4] = mx + mHW;
		targetCorners[5] = my - mHh;
		targetCorners[6] = mx + mHW;
		targetCorners[7] = my + mHh;

		// Converts degrees to radians.
		float sin = (float) Math.sin(0.017453292f * angle);
		float cos = (float) Math.cos(0.017453292f * angle);

		for (i = 0; i < rotatedCorners.length; i += 2) {
			// Standard 2D rotation about A's centre, then shifted to (x, y); e.g. at 90 degrees
			// (-HW,-Hh) becomes (Hh,-HW) before the shift.
			currX = rotatedCorners[i] * cos - rotatedCorners[i + 1] * sin;
			currY = rotatedCorners[i] * sin + rotatedCorners[i + 1] * cos;
			rotatedCorners[i] = currX + x;
			rotatedCorners[i + 1] = currY + y;
		}
		// Overlap of A's bounding box with B fails if B's axes separate them; those axes are the x
		// and y axes.
		float minX = getMin(rotatedCorners[0], rotatedCorners[2], rotatedCorners[4], rotatedCorners[6]);
		float maxX = getMax(rotatedCorners[0], rotatedCorners[2], rotatedCorners[4], rotatedCorners[6]);
		float minY = getMin(rotatedCorners[1], rotatedCorners[3], rotatedCorners[5], rotatedCorners[7]);
		float maxY = getMax(rotatedCorners[1], rotatedCorners[3], rotatedCorners[5], rotatedCorners[7]);
		if (!checkRect(minX, minY, maxX - minX, maxY - minY, targetCorners[0], targetCorners[1],
				targetCorners[6] - targetCorners[0], targetCorners[7] - targetCorners[1])) {
			return false;
		}
		// Side from corner 0 to corner 1, with length 2 * Hh.
		lines[0] = rotatedCorners[2] - rotatedCorners[0];
		lines[1] = rotatedCorners[3] - rotatedCorners[1];
		// Side from corner 0 to corner 2, with length 2 * HW.
		lines[2] = rotatedCorners[4] - rotatedCorners[0];
		lines[3] = rotatedCorners[5] - rotatedCorners[1];

		float w;
		float p;
		float uMin;
		float uMax;
		for (i = 0; i < lines.length; i += 2) {
			w = 0;
			// Each side is divided by its own length, so lines ends up holding unit directions.
			if (i != 0) {
				w = HW * 2;
			} else
				w = Hh * 2;
			// A zero half extent leaves a zero vector, so every projection is 0 and that axis
			// cannot separate.
			if (w != 0) {
				lines[i] /= w;
				lines[i + 1] /= w;
			}
			uMin = 0;
			uMax = 0;
			for (int j = 0; j < targetCorners.length; j += 2) {
				// Distance of a corner of B along the side, measured from corner 0 of A; A itself
				// spans 0 to w there.
				p = (targetCorners[j] - rotatedCorners[0]) * lines[i] + (targetCorners[j + 1] - rotatedCorners[1])
						* lines[i + 1];
				if (j != 0) {
					if (p < uMin) {
						uMin = p;
					}
					if (p > uMax) {
						uMax = p;
					}
				} else {
					uMax = p;
					uMin = p;
				}
			}
			// Any side direction where B's span misses A's span [0, w] separates the rectangles.
			if (!inLine(uMin, uMax, 0, w)) {
				return false;
			}
		}
		return true;
	}
}
