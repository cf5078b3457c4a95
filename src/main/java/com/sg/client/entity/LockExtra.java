package com.sg.client.entity;

/**
 * Bonus of a fully charged grid: grid, attribute, value. attribute is an AttriEnum id.
 */
public class LockExtra extends Entity {

	private int grid;
	private int attribute;
	private int value;

	public LockExtra(String line) {
		String[] v = fields(line);
		grid = Integer.parseInt(v[0]);
		attribute = Integer.parseInt(v[1]);
		value = Integer.parseInt(v[2]);
	}

	public int getGrid() {
		return grid;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getValue() {
		return value;
	}
}
