package com.selrelio.Actors;

import com.selrelio.ActorsExtra.ActorSpriteExtra;

/** A multi-frame image actor: one image id per frame, chosen with setTexture. */
public class ActorSprite extends ActorSpriteExtra {

	public ActorSprite(int... ids) {
		super(ids);
	}
}
