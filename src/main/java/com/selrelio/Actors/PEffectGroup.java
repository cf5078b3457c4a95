package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The group that holds the effects drawn above the game world (particles, skeleton effects). */
public class PEffectGroup extends Group {
}
