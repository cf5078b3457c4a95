package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.core.transitions.GTransitionFade;

/**
 * A screen of the game. The director calls loadAssets, waits for the loads, then init; every
 * frame render runs the screen's logic (run) and then the stage. Keys pressed on the stage reach
 * gKeyDown and gKeyUp.
 */
public abstract class GScreen implements Screen {
	private final InputListener keyListener = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			return gKeyDown(keycode);
		}

		@Override
		public boolean keyUp(InputEvent event, int keycode) {
			return gKeyUp(keycode);
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {
			return gMouseMoved(event, x, y);
		}
	};

	public static boolean isKeyPressed(int keycode) {
		return Gdx.input.isKeyPressed(keycode);
	}

	/** The pointer's last x in window coordinates. */
	public static int getX() {
		return Gdx.input.getX();
	}

	/** The pointer's last y in window coordinates. */
	public static int getY() {
		return Gdx.input.getY();
	}

	public abstract void init();

	/** Queues what the screen needs before init. */
	public void loadAssets() {
	}

	/** The screen's logic for one frame. */
	public void run(float delta) {
	}

	@Override
	public void render(float delta) {
		run(delta);
		GameStage.render(delta);
	}

	@Override
	public void dispose() {
	}

	public boolean gKeyDown(int keycode) {
		return false;
	}

	public boolean gKeyUp(int keycode) {
		return false;
	}

	public boolean gMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	public void setScreen(GScreen screen) {
		GDirectedGame.getGame().setScreen(screen);
	}

	public void loadScreen(GScreen screen, GTransitionFade transition, LoadScreen.LoadingActor loadingActor) {
		GDirectedGame.getGame().loadToScreen(screen, transition, loadingActor);
	}

	@Override
	public void show() {
		GameStage.getRoot().addListener(keyListener);
	}

	@Override
	public void hide() {
		GameStage.getRoot().removeListener(keyListener);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
