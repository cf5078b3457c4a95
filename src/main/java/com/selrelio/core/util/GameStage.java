package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrelio.tools.Tools;

/**
 * The one stage of the game: a y-down camera over the virtual screen, one group per
 * {@link GameLayer}, and update services that run once per frame. The camera follows the draw
 * offset Tools.setOffX/setOffY, which translate moves.
 */
public class GameStage {

	/** Runs once per frame before the stage acts; returning true unregisters it. */
	public interface GUpdateService {
		boolean update(float delta);
	}

	/** A layer whose actors stop acting while it is paused. */
	public static class LayerGroup extends Group {
		private boolean pause;

		public void setPause(boolean pause) {
			this.pause = pause;
		}

		@Override
		public void act(float delta) {
			if (!pause) {
				super.act(delta);
			}
		}
	}

	private static Stage stage;
	private static OrthographicCamera camera;
	private static float width, height;
	private static final Array<LayerGroup> layers = new Array<LayerGroup>();
	private static final OrderedMap<String, GUpdateService> services = new OrderedMap<String, GUpdateService>();
	private static final Array<String> serviceNames = new Array<String>();

	public static void init(int w, int h) {
		width = w;
		height = h;
		camera = new OrthographicCamera();
		camera.setToOrtho(true, w, h);
		stage = new Stage(new StretchViewport(w, h, camera));
		layers.clear();
		for (int i = 0; i < GameLayer.values().length; i++) {
			LayerGroup layer = new LayerGroup();
			layer.setName(GameLayer.values()[i].name());
			layers.add(layer);
			stage.addActor(layer);
		}
		Gdx.input.setInputProcessor(stage);
	}

	public static Stage getStage() {
		return stage;
	}

	public static Group getRoot() {
		return stage.getRoot();
	}

	public static Batch getBatch() {
		return stage.getBatch();
	}

	public static LayerGroup getLayer(GameLayer layer) {
		return layers.get(layer.ordinal());
	}

	public static void addToLayer(GameLayer layer, Actor... actors) {
		for (Actor actor : actors) {
			getLayer(layer).addActor(actor);
		}
	}

	public static void addActor(Actor actor, GameLayer layer) {
		getLayer(layer).addActor(actor);
	}

	public static void addActor(Actor actor, int layer) {
		layers.get(layer).addActor(actor);
	}

	public static void addActorToMyStage(GameLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void removeActor(Actor actor) {
		actor.remove();
	}

	public static void removeActor(GameLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static Actor getActorAtLayer(GameLayer layer, String name) {
		return getLayer(layer).findActor(name);
	}

	public static void registerUpdateService(String name, GUpdateService service) {
		if (service == null) {
			services.remove(name);
		} else {
			services.put(name, service);
		}
	}

	/** Pans the camera; the draw offset moves with it. */
	public static void translate(float dx, float dy) {
		Tools.setOffX += dx;
		Tools.setOffY += dy;
	}

	public static float getZoom() {
		return camera.zoom;
	}

	public static void setZoom(float zoom) {
		camera.zoom = zoom;
	}

	/** Empties every layer and the stage's own actions, for the next screen. */
	public static void clear() {
		for (LayerGroup layer : layers) {
			layer.clear();
			layer.setPause(false);
		}
		stage.getRoot().clearActions();
		stage.getRoot().getColor().a = 1;
		stage.unfocusAll();
	}

	public static void render(float delta) {
		serviceNames.clear();
		serviceNames.addAll(services.orderedKeys());
		for (String name : serviceNames) {
			GUpdateService service = services.get(name);
			if (service != null && service.update(delta) && services.get(name) == service) {
				services.remove(name);
			}
		}
		stage.act(delta);
		camera.position.set(width / 2 + Tools.setOffX, height / 2 + Tools.setOffY, 0);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.getViewport().apply();
		stage.draw();
	}

	public static void resize(int w, int h) {
		stage.getViewport().update(w, h, false);
	}
}
