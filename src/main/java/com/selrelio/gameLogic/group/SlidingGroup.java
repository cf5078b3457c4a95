/*
 * Runs a timed swipe prompt. Half a second after initUI, act calls start, which hooks a gesture
 * listener onto the stage root. Five seconds later end unhooks it, reports whether any swipe was
 * recognised and removes the group. While it is active, pan events are sampled at most once every
 * 0.08 seconds, and each sample tests the segment from the previous point with GameLogic.slidng
 * and leaves a particle rotated along the motion.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.GRunnable;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Tools;

public class SlidingGroup extends UIFill {

	private GParticleSystem showAlienParticle;
	private GParticleSystem allScreen;
	private float timer = 0;
	private GRunnable<Boolean> gRunnable;
	private float lastX, lastY;

	/**
	 * Seconds counted after start() before end() runs, because act resets timer to 0 when it calls
	 * start.
	 */
	private final int TIME_END = 5;
	private final float interval = 0.08f;
	private float slidingTimer = 0;
	private boolean sliding = false;

	ActorGestureListener actorGestureListener = new ActorGestureListener() {

		@Override
		public void pan(InputEvent event, float x, float y, float deltaX,
				float deltaY) {// touch事件触发
			// Pan samples are dropped until 0.08 s have built up in slidingTimer, which act only
			// advances while end is true.
			if (slidingTimer >= interval) {
				if (GameLogic.slidng(lastX, lastY, x, y)) {
					sliding = true;
				}
				// Angle of the vector from the new point back to the previous one, in degrees;
				// e.g. moving from (100,100) to (200,100) gives atan2(0,-100) = 180.
				float rotation = MathUtils.atan2(lastY - y, lastX - x)
						* MathUtils.radiansToDegrees;
				showAlienParticle.create(GameLogic.getEffectFS(), x, y)
						.setRotation(rotation);
				lastX = x;
				lastY = y;
				slidingTimer = 0;
			}
		}

		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer,
				int button) {// touch事件触发

			// Anchors the first pan segment at the press point.
			lastX = x;
			lastY = y;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {// touch事件触发

		}

	};

	private boolean end = false;
	private boolean start = true;
	TextureActor textureActor;

	private void end() {

		// Cancelling the detector drops any gesture still in progress before the listener is
		// detached from the root.
		actorGestureListener.getGestureDetector().cancel();
		GameStage.getRoot().removeListener(actorGestureListener);

		if (gRunnable != null) {
			gRunnable.end(sliding);
		}
		remove();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setX(Tools.setOffX);
		timer += delta;
		// end acts as the active flag: start() sets it, and from then on both the 5 s countdown
		// and the pan throttle clock run.
		if (end) {
			slidingTimer += delta;
			if (timer >= TIME_END) {
				timer = 0;
				end();
			}
		}
		if (start && timer >= 0.5f) {
			timer = 0;
			start = false;
			start();
		}
	}

	@Override
	public void initUI() {

		// Clearing children and resetting the flags lets the same group be shown again from
		// scratch.
		clear();
		super.initUI();
		end = false;
		start = true;
		sliding = false;
		bgActor.getColor().a = 0.5f;
		TextureRegion image = Tools.getImage(506);
		textureActor = new TextureActor(image);
		textureActor.setPosition(424 - (textureActor.getWidth() / 2), 40);
		textureActor.setOrigin(Align.center);
		addActor(textureActor);
		showAlienParticle = GameAssist.getParticleSystem(15, 1, 10);
		allScreen = GameAssist.getParticleSystem(17);

	}

	public void setRun(GRunnable<Boolean> run) {
		this.gRunnable = run;
	}

	public void start() {
		if (gRunnable != null) {
			gRunnable.start(true);
		}
		Gdx.app.error("GDX", "SlidingGroup.start()");
		GameStage.getRoot().addListener(actorGestureListener);
		end = true;
		allScreen.create(this, 424, 240);
		Teaching.getTeaching().checkTeach(4, 18);
	}
}
