package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.esotericsoftware.spine.Animation;

/**
 * The spine animation registered for a RoleState.
 */
public class StateAnimation {

	public Animation animation;
	public boolean loop;
	/**
	 * Time to start at when this animation replaces the keyed one; others start at
	 * defaultStartTime.
	 */
	public ObjectFloatMap<Animation> startTimes = new ObjectFloatMap<Animation>();
	public float defaultStartTime;
}
