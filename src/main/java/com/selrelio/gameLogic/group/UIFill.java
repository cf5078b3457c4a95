package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.tools.Tools;

/**
 * A full-screen panel: the group covers the 848x480 screen over a dimmed backdrop (the black
 * mask image 2) that takes every touch, so nothing below it gets them. Subclasses call
 * super.initUI() first and then add their own children.
 */
public class UIFill extends Group {
	protected TextureActor bgActor;

	/** Drops every child, action and listener and puts the backdrop back. */
	public void initUI() {
		clear();
		setSize(848, 480);
		bgActor = new TextureActor(Tools.getImage(2));
		bgActor.setSize(848, 480);
		bgActor.getColor().a = 0.7f;
		addActor(bgActor);
	}
}
