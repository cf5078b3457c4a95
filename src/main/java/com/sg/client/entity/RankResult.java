package com.sg.client.entity;

/**
 * Reward for winning a rank: id (rank 1..42), exp, gold, xCrystal.
 */
public class RankResult extends Entity {

	private int id;
	private int exp;
	private int gold;
	private int xCrystal;

	public RankResult(String line) {
		String[] v = fields(line);
		id = Integer.parseInt(v[0]);
		exp = Integer.parseInt(v[1]);
		gold = Integer.parseInt(v[2]);
		xCrystal = Integer.parseInt(v[3]);
	}

	public int getId() {
		return id;
	}

	public int getExp() {
		return exp;
	}

	public int getGold() {
		return gold;
	}

	public int getXCrystal() {
		return xCrystal;
	}
}
