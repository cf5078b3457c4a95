/*
 * Draws one texture region as a touchable actor and tints it gray while a touch is held with the
 * pointer still over it. The input listener tracks whether a touch is down and whether the pointer
 * is inside. On a release inside, it calls the CheckUpListener's up only when its check returns
 * true.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gameLogic.listener.CheckUpListener;

/**
 * 描述:游戏属性按钮
 */
public class AttackButton extends Actor {
	private TextureRegion region;
	/**
	 * isDown follows touch down and up; over follows the enter and exit events.
	 */
	private boolean isDown, over;

	private CheckUpListener checkuplistener;

	private InputListener handleListener = new InputListener() {
		@Override
		public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
			over = true;
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
			over = false;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			isDown = true;

			// Returning true claims the touch, so this actor still gets touchUp if the pointer
			// leaves.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			isDown = false;
			// A release after dragging outside does nothing, so sliding off cancels the press.
			if (!over) return;
			if (checkuplistener != null) {
				if (checkuplistener.check(event, x, y, pointer, button)) {
					checkuplistener.up(event, x, y, pointer, button);
				}
			}
		}
	};

	public AttackButton() {
		addListener(handleListener);
	}

	public AttackButton(TextureRegion texture) {
		this();
		this.region = texture;
		setSize();
	}

	private boolean isGray() {
		return isDown && over;
	}

	private void setSize() {
		// With no region, the size stays as it was.
		if (region != null) { 
			setSize(region.getRegionWidth(), region.getRegionHeight());
		}
	}

	/**
	 * Clearing both flags drops the gray tint, and a later touchUp does nothing until an enter
	 * event sets over again.
	 */
	public void cancel() {
		isDown = false;
		over = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		if (isGray()) {
			// While pressed, plain gray replaces the actor's color and the parent alpha.
			batch.setColor(Color.GRAY);
		}
		if (region != null) {
			batch.draw(region, x, y);
		}
	}

	public void setCheckuplistener(CheckUpListener checkuplistener) {
		this.checkuplistener = checkuplistener;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
		setSize();
	}

}
