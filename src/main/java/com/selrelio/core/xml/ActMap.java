package com.selrelio.core.xml;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * A level read by ActXmlLoader: map size, background set (ground), rewards per kill of a small,
 * medium or boss enemy, star thresholds and the enemy waves keyed by id.
 */
public class ActMap {

	public float width;
	public float height;
	public float ground;
	public int smallExp;
	public int mediumExp;
	public int bossExp;
	public int smallGold;
	public int mediumGold;
	public int bossGold;
	public int smallX;
	public int mediumX;
	public int bossX;
	/** Seconds within which a win earns a star. */
	public float endTime;
	/** Hp percent a win must keep to earn a star. */
	public float endHp;
	public ObjectMap<Integer, OutEnemy> outEnemys;
}
