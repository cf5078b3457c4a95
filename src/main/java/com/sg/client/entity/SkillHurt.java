package com.sg.client.entity;

/**
 * One hero skill: type, skillId, name, info, coefficient, cd, addHurtA, addHurtD, goldA, goldD,
 * hurtCount, specific1, specific2. type is the hero id; skill 0 is the plain attack.
 */
public class SkillHurt extends Entity {

	private int type;
	private int skillId;
	private String name;
	/** Description, may hold colour markup. */
	private String info;
	/** Percent of the hero's attack. */
	private int coefficient;
	/** Cool-down in seconds. */
	private int cd;
	private int addHurtA;
	private int addHurtD;
	private int goldA;
	private int goldD;
	/** Number of hits the damage is split over. */
	private int hurtCount;
	private float specific1;
	private float specific2;

	public SkillHurt(String line) {
		String[] v = fields(line);
		type = Integer.parseInt(v[0]);
		skillId = Integer.parseInt(v[1]);
		name = v[2];
		info = v[3];
		coefficient = Integer.parseInt(v[4]);
		cd = Integer.parseInt(v[5]);
		addHurtA = Integer.parseInt(v[6]);
		addHurtD = Integer.parseInt(v[7]);
		goldA = Integer.parseInt(v[8]);
		goldD = Integer.parseInt(v[9]);
		hurtCount = Integer.parseInt(v[10]);
		specific1 = Float.parseFloat(v[11]);
		specific2 = Float.parseFloat(v[12]);
	}

	public int getType() {
		return type;
	}

	public int getSkillId() {
		return skillId;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public int getCoefficient() {
		return coefficient;
	}

	public int getCd() {
		return cd;
	}

	public int getAddHurtA() {
		return addHurtA;
	}

	public int getAddHurtD() {
		return addHurtD;
	}

	public int getGoldA() {
		return goldA;
	}

	public int getGoldD() {
		return goldD;
	}

	public int getHurtCount() {
		return hurtCount;
	}

	public float getSpecific1() {
		return specific1;
	}

	public float getSpecific2() {
		return specific2;
	}
}
