package com.sg.client.entity;

/**
 * One hero: id, name, animation, hpA, hpD, attackA, attackD, defenceA, defenceD, crit, speed. A
 * stat at level lv is D * (lv - 1) + A.
 */
public class AlienValue extends Entity {

	private int id;
	private String name;
	/** Spine skeleton name. */
	private String animation;
	private int hpA;
	private int hpD;
	private int attackA;
	private int attackD;
	private int defenceA;
	private int defenceD;
	/** Percent chance of a critical hit. */
	private int crit;
	private int speed;

	public AlienValue(String line) {
		String[] v = fields(line);
		id = Integer.parseInt(v[0]);
		name = v[1];
		animation = v[2];
		hpA = Integer.parseInt(v[3]);
		hpD = Integer.parseInt(v[4]);
		attackA = Integer.parseInt(v[5]);
		attackD = Integer.parseInt(v[6]);
		defenceA = Integer.parseInt(v[7]);
		defenceD = Integer.parseInt(v[8]);
		crit = Integer.parseInt(v[9]);
		speed = Integer.parseInt(v[10]);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAnimation() {
		return animation;
	}

	public int getHpA() {
		return hpA;
	}

	public int getHpD() {
		return hpD;
	}

	public int getAttackA() {
		return attackA;
	}

	public int getAttackD() {
		return attackD;
	}

	public int getDefenceA() {
		return defenceA;
	}

	public int getDefenceD() {
		return defenceD;
	}

	public int getCrit() {
		return crit;
	}

	public int getSpeed() {
		return speed;
	}
}
