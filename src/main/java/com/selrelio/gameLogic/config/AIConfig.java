package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * One enemy behaviour read by AiXmlReader. model picks the AI class, status the StatusConfig of
 * its hit reactions; the enemy attacks in cycles of attack ids.
 */
public class AIConfig {

	/**
	 * One attack: number is the ATK animation (1..3), modulus the damage rate, distance the range
	 * in px. Type 1 backs off when the hero is closer than distance.
	 */
	public static class AttackValue {
		public int id;
		public int number;
		public float modulus;
		public int distance;
		public int type;
		/** Wait in seconds before this attack when it is not the first of its cycle. */
		public float inteval;
	}

	/**
	 * A cycle of attacks played in order; inteval is the wait before its first attack.
	 */
	public static class Cyckes {
		public int id;
		public float inteval;
		public IntArray atkIds = new IntArray(4);
	}

	public int id;
	public String name;
	public int model;
	public int status;
	public ObjectMap<Integer, AttackValue> valueMap = new ObjectMap<Integer, AttackValue>(4);
	public Array<Cyckes> sps = new Array<Cyckes>(2);
}
