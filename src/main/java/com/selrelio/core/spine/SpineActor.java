package com.selrelio.core.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.selrelio.AssetManger.GAssetsManager;

/**
 * An actor that plays a spine skeleton (spine/<name>.json, loaded on demand).
 * <p>
 * The skeleton stays at the actor's origin, so bone world positions are relative to the actor
 * (callers add getX()/getY()). It is turned over on Y for the y-down stage: bones above the feet
 * have negative world Y. Only for drawing and for {@link #computeBounds} is it moved onto the
 * stage, at the actor's position and scale.
 * <p>
 * Listeners hear "end" as older spine runtimes told it: when an entry is replaced, or when a
 * finished one-shot track with nothing queued is cleared, and while that entry is still the
 * track's current one.
 */
public class SpineActor extends Actor {
	private static SkeletonRenderer defaultRenderer;

	protected AnimationState animationState;
	protected ObjectMap<String, Animation> nameMap = new ObjectMap<String, Animation>();

	private Skeleton skeleton;
	private AnimationStateData stateData;
	private SkeletonRenderer renderer;
	private float skeletonScale = 1;
	private boolean flipX, flipY, pause;

	private final SnapshotArray<AnimationStateListener> listeners = new SnapshotArray<AnimationStateListener>(
			AnimationStateListener.class);
	/** The entry whose end is being told; getCurrent still answers it meanwhile. */
	private TrackEntry ending;
	/** The finished entry whose end act is telling; its interrupt is not told again. */
	private TrackEntry told;
	private float rootX, rootY, rootScaleX, rootScaleY;

	private final AnimationStateListener relay = new AnimationStateListener() {
		public void start(TrackEntry entry) {
			AnimationStateListener[] items = listeners.begin();
			for (int i = 0, n = listeners.size; i < n; i++)
				items[i].start(entry);
			listeners.end();
		}

		public void interrupt(TrackEntry entry) {
			if (entry != told)
				tellEnd(entry, true);
		}

		public void end(TrackEntry entry) {
			// Told already on interrupt, or by act when it clears a finished track.
		}

		public void dispose(TrackEntry entry) {
		}

		public void complete(TrackEntry entry) {
			AnimationStateListener[] items = listeners.begin();
			for (int i = 0, n = listeners.size; i < n; i++)
				items[i].complete(entry);
			listeners.end();
		}

		public void event(TrackEntry entry, Event event) {
			AnimationStateListener[] items = listeners.begin();
			for (int i = 0, n = listeners.size; i < n; i++)
				items[i].event(entry, event);
			listeners.end();
		}
	};

	public SpineActor() {
		renderer = getDefaultRenderer();
	}

	public SpineActor(String spineName) {
		this(spineName, 1);
	}

	public SpineActor(String spine, float scale) {
		this();
		setSpine(spine, scale);
	}

	public static SkeletonRenderer getDefaultRenderer() {
		if (defaultRenderer == null) {
			defaultRenderer = new SkeletonRenderer();
		}
		return defaultRenderer;
	}

	public void setRenderer(SkeletonRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Loads the skeleton (if needed) and starts over with a new pose, animation state and no
	 * listeners. scale sizes the skeleton on top of the actor's own scale.
	 */
	public void setSpine(String name, float scale) {
		SkeletonData data = GAssetsManager.getSpineData(name).getSkeletonData();
		skeleton = new Skeleton(data);
		skeletonScale = scale;
		skeleton.setFlip(flipX, !flipY);
		stateData = new AnimationStateData(data);
		animationState = new AnimationState(stateData) {
			@Override
			public TrackEntry getCurrent(int trackIndex) {
				if (ending != null && ending.getTrackIndex() == trackIndex)
					return ending;
				return super.getCurrent(trackIndex);
			}
		};
		animationState.addListener(relay);
		listeners.clear();
		nameMap.clear();
		for (Animation animation : data.getAnimations()) {
			nameMap.put(animation.getName(), animation);
		}
		skeleton.updateWorldTransform();
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public void setAnimation(int trackIndex, String name, boolean loop) {
		animationState.setAnimation(trackIndex, name, loop);
	}

	public void addAnimation(int trackIndex, String name, boolean loop, float delay) {
		animationState.addAnimation(trackIndex, name, loop, delay);
	}

	public void addStateListener(AnimationStateListener listener) {
		listeners.add(listener);
	}

	public void removeStateListener(AnimationStateListener listener) {
		listeners.removeValue(listener, true);
	}

	public void setMix(String fromName, String toName, float duration) {
		stateData.setMix(fromName, toName, duration);
	}

	public void setDefaultMix(float duration) {
		stateData.setDefaultMix(duration);
	}

	public float getTimeScale() {
		return animationState.getTimeScale();
	}

	/** A paused actor keeps its pose and stops its animations (and their events). */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void setFlip(boolean flipX, boolean flipY) {
		setFlipX(flipX);
		setFlipY(flipY);
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
		if (skeleton != null)
			skeleton.setFlipX(flipX);
	}

	/** flipY true turns the skeleton upside down on screen. */
	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
		if (skeleton != null)
			skeleton.setFlipY(!flipY);
	}

	/** Tells the entry's end to the listeners while it still counts as the current one. */
	private void tellEnd(TrackEntry entry, boolean replaced) {
		TrackEntry outer = ending;
		ending = replaced ? entry : null;
		AnimationStateListener[] items = listeners.begin();
		for (int i = 0, n = listeners.size; i < n; i++)
			items[i].end(entry);
		listeners.end();
		ending = outer;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (skeleton == null)
			return;
		if (!pause) {
			animationState.update(delta);
			// A one-shot that completed last frame and got nothing queued ends its track.
			Array<TrackEntry> tracks = animationState.getTracks();
			for (int i = 0; i < tracks.size; i++) {
				TrackEntry entry = tracks.get(i);
				if (entry != null && !entry.getLoop() && entry.getNext() == null
						&& entry.getAnimationLast() >= entry.getAnimationEnd()) {
					told = entry;
					tellEnd(entry, false);
					told = null;
					if (tracks.get(i) == entry)
						animationState.clearTrack(i);
				}
			}
			animationState.apply(skeleton);
		}
		skeleton.updateWorldTransform();
	}

	/** Moves the skeleton onto the stage (actor position and scale) or back to the actor's origin. */
	private void placeOnStage(boolean onStage) {
		Bone root = skeleton.getRootBone();
		if (onStage) {
			rootX = root.getX();
			rootY = root.getY();
			rootScaleX = root.getScaleX();
			rootScaleY = root.getScaleY();
			float scaleX = getScaleX() * skeletonScale, scaleY = getScaleY() * skeletonScale;
			root.setPosition(rootX * scaleX, rootY * scaleY);
			root.setScale(rootScaleX * scaleX, rootScaleY * scaleY);
			skeleton.setPosition(getX(), getY());
		} else {
			root.setPosition(rootX, rootY);
			root.setScale(rootScaleX, rootScaleY);
			skeleton.setPosition(0, 0);
		}
		skeleton.updateWorldTransform();
	}

	/** Fills bounds with the current pose's bounding boxes in stage coordinates. */
	public void computeBounds(SkeletonBounds bounds) {
		placeOnStage(true);
		bounds.update(skeleton, true);
		placeOnStage(false);
	}

	/** Drawn under the skeleton, in stage coordinates. */
	protected void drawBefore(Batch batch, float parentAlpha) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (skeleton == null)
			return;
		drawBefore(batch, parentAlpha);
		Color color = getColor();
		skeleton.getColor().set(color.r, color.g, color.b, color.a * parentAlpha);
		placeOnStage(true);
		renderer.draw(batch, skeleton);
		placeOnStage(false);
	}
}
