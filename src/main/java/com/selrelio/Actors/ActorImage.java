package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ActorsExtra.ActorImageExtra;

/** A single-image actor, looked up by image id. */
public class ActorImage extends ActorImageExtra {

	public ActorImage(int imgIndex) {
		super(imgIndex);
	}

	/** Placed at x, y (top-left) and added to the group. */
	public ActorImage(int imgIndex, int x, int y, Group group) {
		super(imgIndex, x, y, group);
	}
}
