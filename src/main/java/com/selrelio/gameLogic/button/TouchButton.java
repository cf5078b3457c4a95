/*
 * A scene2d Button styled from up, down and optional checked regions. A null down or checked
 * region leaves that drawable null in the style, and the button's size is taken from the style's
 * preferred size. id is a plain integer tag for callers.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TouchButton extends Button
{
	public TouchButton(TextureRegion upR, TextureRegion downR)
	{
		this(upR, downR, null);
	}

	public TouchButton(TextureRegion upR, TextureRegion downR,TextureRegion checkedR)
	{
		TextureRegionDrawable upDr = new TextureRegionDrawable(upR);
		TextureRegionDrawable downDr = downR == null ? null
				: new TextureRegionDrawable(downR);
		TextureRegionDrawable checkedDr = checkedR!=null?new TextureRegionDrawable(
				checkedR):null;
		ButtonStyle bs = new ButtonStyle(upDr, downDr, checkedDr);
		setStyle(bs);
		setSize(getPrefWidth(), getPrefHeight());
	}

	private int id;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
}
