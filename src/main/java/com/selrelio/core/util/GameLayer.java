package com.selrelio.core.util;

/**
 * The stage's layers, drawn in this order: backgrounds, the world, effects and panels, the user
 * interface, the in-game interface and tutorials, and pop-ups above everything.
 */
public enum GameLayer {
	bottom, map, sprite, ui, top, max
}
