/*
 * Toggles a selected state on click and adds or removes a selector actor to match, with a callback
 * that can veto selection. The click listener is added at once, or only after the given delay.
 * Entering the button shakes it; act then calls autoScale2 once no actions remain and moves to
 * wait, where it stays until the next enter.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.tools.Util;

public class CheckButton extends Group {
	private Actor select; // 选中标识
	private boolean isChecked; // 是否已经被选中
	private CheckCallBack callBack; // 回调接口 选中之前 选中之后
	/**
	 * stop at start, move after the pointer enters, and wait after autoScale2 runs; act only works
	 * in stop and move.
	 */
	private State state = State.stop;

	public CheckButton() {
		addClickListener();
	}

	public CheckButton(float delay) {
		// Until this delayed action runs there is no click listener, so clicks are ignored.
		addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			@Override
			public void run() {
				addClickListener();
			}
		})));
	}

	private enum State {
		stop, wait, move
	}

	private void flip() {
		state = State.move;
		Util.shake(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		switch (state) {
		case stop:
		case move:
			// Waits until every action is done, so autoScale2 runs after the shake, and with the
			// delay constructor only after the delay.
			if (getActions().size == 0) {
				Util.autoScale2(this);
				state = State.wait;
			}
			break;
		default:
			break;
		}
	}

	// 添加单个actor
	public void addActor(Actor actor, float x, float y) {
		addActor(actor);
		actor.setPosition(x, y);
	}

	// 单击事件
	public boolean addClickListener() {
		addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				int count = getTapCount();
				// The second and later taps of a quick multi-tap are ignored, so a double tap
				// toggles only once.
				if (count > 1) {
					return;
				}
				if (!isChecked()) {
					if (callBack != null) {
						// If the callback returns false, the button stays unchecked.
						if (callBack.run()) {
							check(true);
						}
					} else {
						check(true);
					}
				} else {
					check(false);
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				super.enter(event, x, y, pointer, fromActor);
				flip();
			}
			
		});
		return true;
	}

	// isChecked 是否选中
	public void check(boolean isChecked) {
		this.isChecked = isChecked;
		// isChecked is stored even without a selector, but the callbacks run only when a selector
		// is set.
		if (select == null) return;
		if (!isChecked) {
			select.remove();
			if (callBack != null) {
				callBack.cancel();
			}
		} else {
			addActor(select);
			if (callBack != null) {
				callBack.select();
			}
		}
	}

	public void checkCallBack(CheckCallBack callBack) {
		this.callBack = callBack;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setSelecetor(Actor actor) {
		this.select = actor;
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Keeps the origin centred, so scaling and rotation act around the middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public interface CheckCallBack {
		boolean run(); // 选中之前

		void select(); // 选中之后

		void cancel(); // 选中后取消之后
	}

}
