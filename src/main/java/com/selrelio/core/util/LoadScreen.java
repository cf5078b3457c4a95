/*
 * A screen that pumps GAssetsManager every frame, feeds progress to an optional LoadingActor on
 * the top layer, and ends the LoadTask once assets finish. When PopUp.isA() is false, the end is
 * run once through a delayed action; the delay comes from LoadingGroup.startCountTime and the load
 * time in GMessage. When it is true, the task ends on the spot.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.group.LoadingGroup;
import com.selrelio.gameLogic.group.PopUp;

public class LoadScreen extends GScreen {
	private LoadTask task;
	private LoadingActor loadingActor;
	private boolean isCompleted;

	public LoadScreen(LoadTask task, LoadingActor loadingActor) {
		this.task = task;
		this.loadingActor = loadingActor;
	}

	@Override
	public void dispose() {
		task = null;
	}

	public float getProgress() {
		// Reports 100 once loading is finished; otherwise it passes on the manager's progress.
		if (GAssetsManager.isFinished()) {
			return 100;
		}
		return GAssetsManager.getProgress();
	}

	@Override
	public void init() {
		// render schedules the end of this load only while delayTime is 0.
		LoadingGroup.delayTime = 0;
		if (loadingActor != null) {
			loadingActor.init();
			GameStage.addToLayer(GameLayer.top, loadingActor);
		}
		task.begin();
	}

	public boolean isCompleted() {
		return isCompleted && GAssetsManager.isFinished();
	}

	@Override
	public void render(float delta) {
		GAssetsManager.update();
		isCompleted = GAssetsManager.isFinished();
		if (loadingActor != null) {
			loadingActor.upDate(getProgress(), isCompleted());
		}
		super.render(delta);
		if (GAssetsManager.isFinished()) {
			if (!PopUp.isA()) {
				if (LoadingGroup.delayTime == 0) {
					int loadTime = GMessage.getLoadTime() / 1000;
					// Replaces the stored start timestamp with the seconds elapsed since it, less the load time.
					LoadingGroup.startCountTime = (System.currentTimeMillis() - LoadingGroup.startCountTime) / 1000f - loadTime;
					// E.g. 3 s elapsed against a load time of 5 gives -2, so a logged-in user
					// waits 2 s. If not logged in, or the load time has already passed, the wait
					// is 1 s.
					if (LoadingGroup.isLoginIn == 0 || LoadingGroup.startCountTime >= 0) {
						LoadingGroup.delayTime = 1;
					} else if (LoadingGroup.startCountTime < 0) {
						LoadingGroup.delayTime = 0.0f - LoadingGroup.startCountTime;
					}

					LoadingGroup.jixu = true;
					
					// Runs through the actor's actions, so it fires only while the actor is being
					// acted on the stage.
					loadingActor.addAction(Actions.delay(LoadingGroup.delayTime, Actions.run(new Runnable() {
						@Override
						public void run() {
							task.end();
							if (loadingActor != null) {
								loadingActor.reset();
							}
						}
					})));
				}
			} else {
				// Without the delayTime guard, this runs on every frame in which loading is
				// finished and PopUp.isA() is true.
				task.end();
				if (loadingActor != null) {
					loadingActor.reset();
				}
			}
		}
	}
	
	public static class LoadingActor extends Group {
		protected float progress;
		protected boolean isCompleted;

		/**
		 * Private, yet LoadScreen can call it because the class is nested.
		 */
		private void upDate(float progress, boolean isCompleted) {
			this.progress = progress;
			this.isCompleted = isCompleted;
		}

		public void init() {
		}

		public void reset() {
			// Only progress is cleared; isCompleted keeps its value until the next upDate.
			progress = 0;
		}
	}

	/**
	 * LoadScreen calls begin from init and end once assets finish; it does not call load.
	 */
	public interface LoadTask {
		void begin();

		void end();

		void load();
	}
	
}
