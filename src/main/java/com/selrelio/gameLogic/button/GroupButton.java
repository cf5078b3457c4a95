/*
 * Group button whose first child is a TextureActor background. Pressing sets the group's alpha
 * and, if scaleButton is set, its scale; releasing restores alpha 1 and scale 1. setRegion and
 * changeBg size the group to the background and centre the origin, so pressing shrinks it around
 * its middle. Other children added later draw on top of the background.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class GroupButton extends Group {

	private int id;
	/**
	 * Alpha used while pressed.
	 */
	protected float alpha = 0.8f;
	protected boolean scaleButton = true;
	/**
	 * Scale used while pressed.
	 */
	protected float scaleValue = 0.9f;
	private TextureActor bg;

	public GroupButton() {
		super();
		// Every constructor goes through this one first, so bg exists before setRegion is called.
		bg = new TextureActor();
		addActor(bg);
		addListener();
	}

	public GroupButton(TextureRegion region) {
		this();
		setRegion(region);
	}

	public GroupButton(TextureRegion region, float alpha) {
		this();
		setRegion(region);
		this.alpha = alpha;
	}

	public GroupButton(TextureRegion region, float scaleD, float alpha) {
		this();
		setRegion(region);
		this.scaleValue = scaleD;
		this.alpha = alpha;
	}

	public GroupButton(TextureRegion region, float scaleD, boolean scaleButton) {
		this();
		setRegion(region);
		this.scaleButton = scaleButton;
		this.scaleValue = scaleD;
	}

	public GroupButton(TextureRegion region, boolean scaleButton) {
		this();
		setRegion(region);
		this.scaleButton = scaleButton;
	}

	private void addListener() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				buttonDown();
				// Returning true claims the touch, so touchUp arrives even when released outside.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonUp();
			}
		});
	}

	private void buttonDown() {
		getColor().a = alpha;
		if (scaleButton) {
			this.setScale(scaleValue);
		}
	}

	private void buttonUp() {
		getColor().a = 1;
		// The scale is reset even when scaleButton is off.
		this.setScale(1);
	}

	public void addActor(Actor actor, float x, float y) {
		actor.setPosition(x, y);
		addActor(actor);
	}

	public void changeBg(TextureActor bg) {
		if (bg != null) {
			// The old background is detached; the new one goes in at index 0, so it draws behind
			// the other children.
			this.removeActor(this.bg);
			this.bg = bg;
			this.addActorAt(0, this.bg);
			float w = bg.getWidth();
			float h = bg.getHeight();
			this.setSize(w, h);
			this.setOrigin(w / 2, h / 2);
		}
	}

	public int getId() {
		return id;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRegion(TextureRegion region) {
		// A null region leaves the background and size unchanged.
		if (region != null) {
			bg.setRegion(region);
			float w = region.getRegionWidth();
			float h = region.getRegionHeight();
			this.setSize(w, h);
			this.setOrigin(w / 2, h / 2);
		}
	}

	public void setScaleButton(boolean scaleButton) {
		this.scaleButton = scaleButton;
	}

	public void setScaleValue(float scaleValue) {
		this.scaleValue = scaleValue;
	}
}
