package com.selrelio.core.util;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.transitions.GTransitionFade;

/**
 * Runs one {@link GScreen} at a time. A new screen's assets are loaded before its init, either at
 * once (setScreen) or behind a {@link LoadScreen} that shows the loading progress (loadToScreen).
 */
public abstract class GDirectedGame implements ApplicationListener {
	private static GDirectedGame game;
	private GScreen screen;

	public GDirectedGame() {
		game = this;
	}

	static GDirectedGame getGame() {
		return game;
	}

	public GScreen getScreen() {
		return screen;
	}

	public void setScreen(GScreen next) {
		setScreen(next, null);
	}

	public void setScreen(GScreen next, GTransitionFade transition) {
		change(next, transition, true);
	}

	public void loadToScreen(final GScreen next, final GTransitionFade transition, LoadScreen.LoadingActor loadingActor) {
		change(new LoadScreen(new LoadScreen.LoadTask() {
			@Override
			public void begin() {
				load();
			}

			@Override
			public void load() {
				next.loadAssets();
			}

			@Override
			public void end() {
				change(next, transition, false);
			}
		}, loadingActor), null, true);
	}

	private void change(GScreen next, GTransitionFade transition, boolean load) {
		if (screen != null) {
			screen.hide();
			screen.dispose();
		}
		GameStage.clear();
		screen = next;
		if (load) {
			next.loadAssets();
			GAssetsManager.finishLoading();
		}
		next.show();
		next.init();
		if (transition != null) {
			transition.begin(GameStage.getRoot());
		}
	}

	@Override
	public void render() {
		if (screen != null) {
			screen.render(Math.min(Gdx.graphics.getDeltaTime(), 1 / 20f));
		}
	}

	@Override
	public void resize(int width, int height) {
		GameStage.resize(width, height);
		if (screen != null) {
			screen.resize(width, height);
		}
	}

	@Override
	public void pause() {
		if (screen != null) {
			screen.pause();
		}
	}

	@Override
	public void resume() {
		if (screen != null) {
			screen.resume();
		}
	}

	@Override
	public void dispose() {
		if (screen != null) {
			screen.hide();
			screen.dispose();
			screen = null;
		}
	}
}
