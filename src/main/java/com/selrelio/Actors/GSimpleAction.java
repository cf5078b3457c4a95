package com.selrelio.Actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** An action that runs a callback every frame until the callback reports it is done. */
public class GSimpleAction extends Action {

	public interface GActInterface {
		/** Called once per frame; returns true when the action is finished. */
		boolean run(float delta, Actor actor);
	}

	private GActInterface act;

	public static Action simpleAction(GActInterface act) {
		GSimpleAction action = Actions.action(GSimpleAction.class);
		action.act = act;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return act.run(delta, actor);
	}

	@Override
	public void reset() {
		super.reset();
		act = null;
	}
}
