/*
 * Integer rectangle stored as two corners, (x, y) and (w, h), with operations for size, emptiness,
 * ordering the corners, mirroring, swapping axes and moving.
 */
package com.selrelio.tools;

public class Rect {
	public int x, y, w, h, transform;

	public Rect() {
		x = y = w = h = 0;
	}

	public Rect(int xx, int yy, int ww, int hh) {
		setRect(xx, yy, ww, hh);
	}

	public Rect(Rect f) {
		setRect(f);
	}

	public boolean equals(Rect c) {
		if (c != null) {
			return (x == c.x && y == c.y && w == c.w && h == c.h);
		}
		return false;
	}

	public int getHeight() {
		// w and h are corner coordinates, so the size is their distance from y or x, whichever
		// corner is larger.
		if (y >= h) {
			return (y - h);
		}
		return (h - y);
	}

	public int getWidth() {
		if (x >= w) {
			return (x - w);
		}
		return (w - x);
	}

	public boolean isEmpty() {
		// Empty when either pair of corner coordinates is equal.
		return (x == w || y == h);
	}

	/**
	 * Swaps the coordinates so that x <= w and y <= h afterward.
	 */
	public void normalize() {
		int temp = 0;
		if (x > w) {
			temp = x;
			x = w;
			w = temp;
		}
		if (y > h) {
			temp = y;
			y = h;
			h = temp;
		}
	}

	public void setRect(int xx, int yy, int ww, int hh) {
		x = xx;
		y = yy;
		w = ww;
		h = hh;
	}

	public void setRect(Rect f) {
		if (f == null) {
			x = y = w = h = 0;
		} else {
			x = f.x;
			y = f.y;
			w = f.w;
			h = f.h;
		}
	}

	/**
	 * The flags combine: bit 2 mirrors x, bit 1 mirrors y, and bit 4 swaps the axes after any
	 * mirroring; type 6 turns (1, 2, 3, 4) into (2, -1, 4, -3).
	 */
	public void transform(int type) {
		if (type == 0) {
			return;
		}
		// 水平镜像
		if ((type & 2) != 0) {
			x = -x;
			w = -w;
		}
		// 垂直镜像
		if ((type & 1) != 0) {
			y = -y;
			h = -h;
		}
		// 交换横纵坐标
		if ((type & 4) != 0) {
			int tmp = x;
			x = y;
			y = tmp;
			tmp = w;
			w = h;
			h = tmp;
		}
	}

	public void translate(float tx, float ty) {
		// The compound assignment truncates the float sum to int, so translate(1.7f, 0) on x = 0
		// gives x = 1.
		x += tx;
		y += ty;
		w += tx;
		h += ty;
	}
}
