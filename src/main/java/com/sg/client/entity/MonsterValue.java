package com.sg.client.entity;

/**
 * One monster row: id, monsterId, name, animation, scale, hpA, hpB, attackA, attackB, defenceA,
 * defenceB, speed, type, hpHeight, ai. A stat at rank r is A * r + B. type is 0 small, 1 medium or
 * 2 boss; ai is an AIConfig id.
 */
public class MonsterValue extends Entity {

	private int id;
	/** Which monster it is (1..13): sounds, boss head and the hero's hit reactions. */
	private int monsterId;
	private String name;
	/** Spine skeleton name. */
	private String animation;
	private float scale;
	private float hpA;
	private float hpB;
	private float attackA;
	private float attackB;
	private float defenceA;
	private float defenceB;
	private int speed;
	private int type;
	/** Height of the hp bar above the feet at scale 1. */
	private float hpHeight;
	private int ai;

	public MonsterValue(String line) {
		String[] v = fields(line);
		id = Integer.parseInt(v[0]);
		monsterId = Integer.parseInt(v[1]);
		name = v[2];
		animation = v[3];
		scale = Float.parseFloat(v[4]);
		hpA = Float.parseFloat(v[5]);
		hpB = Float.parseFloat(v[6]);
		attackA = Float.parseFloat(v[7]);
		attackB = Float.parseFloat(v[8]);
		defenceA = Float.parseFloat(v[9]);
		defenceB = Float.parseFloat(v[10]);
		speed = Integer.parseInt(v[11]);
		type = Integer.parseInt(v[12]);
		hpHeight = Float.parseFloat(v[13]);
		ai = Integer.parseInt(v[14]);
	}

	public int getId() {
		return id;
	}

	public int getMonsterId() {
		return monsterId;
	}

	public String getName() {
		return name;
	}

	public String getAnimation() {
		return animation;
	}

	public float getScale() {
		return scale;
	}

	public float getHpA() {
		return hpA;
	}

	public float getHpB() {
		return hpB;
	}

	public float getAttackA() {
		return attackA;
	}

	public float getAttackB() {
		return attackB;
	}

	public float getDefenceA() {
		return defenceA;
	}

	public float getDefenceB() {
		return defenceB;
	}

	public int getSpeed() {
		return speed;
	}

	public int getType() {
		return type;
	}

	public float getHpHeight() {
		return hpHeight;
	}

	public int getAi() {
		return ai;
	}
}
