package com.sg.client.entity;

/**
 * One spot of a charging grid: grid, index, attribute, value, consumeX. attribute is an AttriEnum
 * id; consumeX is the cost of charging this spot.
 */
public class LockWuling extends Entity {

	private int grid;
	private int index;
	private int attribute;
	private int value;
	private int consumeX;

	public LockWuling(String line) {
		String[] v = fields(line);
		grid = Integer.parseInt(v[0]);
		index = Integer.parseInt(v[1]);
		attribute = Integer.parseInt(v[2]);
		value = Integer.parseInt(v[3]);
		consumeX = Integer.parseInt(v[4]);
	}

	public int getGrid() {
		return grid;
	}

	public int getIndex() {
		return index;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}

	public int getConsumeX() {
		return consumeX;
	}
}
