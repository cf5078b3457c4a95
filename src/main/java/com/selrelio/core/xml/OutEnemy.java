package com.selrelio.core.xml;

import com.badlogic.gdx.utils.Array;

/**
 * One enemy wave. It comes out once the hero passes startX; leftX and rightX bound the camera
 * while it lasts. nextId -1 marks the last wave; both makes enemies alternate sides.
 */
public class OutEnemy {

	public int id;
	public int previousId;
	public int nextId;
	public String name;
	public float startX;
	public float leftX;
	public float rightX;
	public boolean both;
	public boolean drop;
	public Array<EnemyData> enemyDatas;
}
