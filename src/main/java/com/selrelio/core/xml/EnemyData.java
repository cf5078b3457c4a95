package com.selrelio.core.xml;

/**
 * number enemies of the MonsterValue id, with extra hp, attack and defence.
 */
public class EnemyData {

	public int id;
	public int level;
	public int type;
	public int number;
	public int addHp;
	public int addAttack;
	public int addDefence;

	public EnemyData() {
	}

	public EnemyData(int id, int level, int type, int number) {
		this.id = id;
		this.level = level;
		this.type = type;
		this.number = number;
	}
}
