package com.selrelio.gameLogic.data;

/**
 * A numbered point of a UI layout, read from the JSON spot files.
 */
public class Spot {

	public int id;
	public int x;
	public int y;

	public Spot(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
