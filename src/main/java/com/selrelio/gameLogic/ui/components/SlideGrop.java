/*
 * Shows one actor at a time out of a list, like a carousel: add() stores the actors, and only the
 * current one is a child of the group. A horizontal drag moves the current actor within ±spacing.
 * On release, a drag longer than spacing/8 steps to the next or previous actor, wrapping at both
 * ends, and the actor is put back at (offX, offY). Selection changes are reported to callListener
 * with the new current actor. Direct addActor calls throw, so children come only through add.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.listener.ClickCallListener;

public class SlideGrop<T extends Actor> extends Group{
	/**
	 * Holds every actor that can be shown; only current is attached to the group at any time.
	 */
	private Array<T> array = new Array<T> (5);
	private int leftIndex;
	private int rightIndex;
	/**
	 * Position in array of the shown actor; oldIndex records it at release so the callback fires
	 * only on a real change.
	 */
	private int index;
	private int oldIndex;
	private T current;
	private float offX;
	private float offY;
	private int spacing = 80;
	/**
	 * The default listener does nothing, so selection changes go unreported until setCallListener
	 * is called.
	 */
	private ClickCallListener<T> callListener = new ClickCallListener<T> (){
		@Override
		public void clicked(T t) {
			
		}
	};
	/**
	 * Runs after every change to array: it resets the bounds, pulls index down if the list shrank,
	 * then shows that actor. array.get(index) needs a valid position, so the array must not be
	 * empty here.
	 */
	private void changed() {
		leftIndex = 0;
		rightIndex = array.size- 1;
		if(index > rightIndex){
			index = rightIndex;
		}
		updateActor(index);
		
		boolean noSize = false;
		if(getWidth() <= 0){
			noSize = true;
		}
		// Takes the shown actor's size only while the group has no width or height, so a size set
		// explicitly is kept.
		if(noSize || getHeight() <= 0){
			setSize(current.getWidth(), current.getHeight());
		}
	}
	/**
	 * A left swipe shows the next actor and wraps from the last to the first; with 3 actors, index
	 * goes 0, 1, 2, 0.
	 */
	private void moveToLeft() {
		if(index < rightIndex){
			index ++;
		}else{
			index = leftIndex;
		}
	}
	private void moveToPostion(){
		moveToPostion(true);
	}
	private void moveToPostion(boolean set) {
		updateActor(index);
		if (set && callListener != null) {
			callListener.clicked(current);
		}
	}
	/**
	 * The opposite direction, wrapping from the first actor to the last.
	 */
	private void moveToRight() {
		if(index > leftIndex){
			index --;
		}else{
			index = rightIndex;
		}
	}
	/**
	 * Showing the actor that is already shown only moves it back to (offX, offY). super.addActor
	 * is used because this class's own addActor always throws.
	 */
	private void updateActor(int index) {
		T actor = array.get(index);		
		if(current == actor){
			current.setPosition(offX, offY);
			return;
		}
		// Detaches the previous actor before attaching the new one, so only one is shown.
		removeActor(current);
		
		current = actor;
		current.setPosition(offX, offY);
		super.addActor(current);
	}
	public void add(T actor){
		array.add(actor);
		changed();
	}
	public void add(Array<T> actor){
		// A null or empty array is ignored, which leaves index and the shown actor unchanged.
		if(actor == null || actor.size == 0){
			return;
		}
		array.addAll(actor);
		changed();
	}

	@Override
	public void addActor(Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}

	@Override
	public void addActorAfter(Actor actorAfter, Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}
	
	@Override
	public void addActorAt(int index, Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}
	
	@Override
	public void addActorBefore(Actor actorBefore, Actor actor) {
		throw new UnsupportedOperationException("Use SlideGrop#add.");
	}
	private ActorGestureListener gestureListener = new ActorGestureListener(){
		private float beforeX;
		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			beforeX = x;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			float move = x - beforeX;
			oldIndex = index;
			// With the default spacing of 80 the threshold is 80/8 = 10 pixels by integer
			// division; shorter drags keep the index and only snap back.
			if(move < -spacing/8){
				moveToLeft();
			}else if (move > spacing/8){
				moveToRight();
			}
			// Always repositions the actor to undo the pan, but calls the listener only if the
			// index changed.
			moveToPostion(oldIndex != index);
		}
		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			if(current == null){
				return;
			}
			// Moves only on x, and the clamp keeps the actor within spacing of the group origin
			// (±80 by default).
			current.moveBy(deltaX, 0);
			
			float temp = current.getX();
			if(temp < -spacing){
				current.setX(-spacing);
			}else if(temp > spacing){
				current.setX(spacing);
			}
		}
	};

	/**
	 * Unlike a swipe, these always notify the listener, even when a single actor wraps round to
	 * itself.
	 */
	public void goLeft(){
		moveToLeft();
		moveToPostion();
	}
	public void goRight(){
		moveToRight();
		moveToPostion();
	}

	/**
	 * Group.clear() also removes listeners, so the gesture listener is attached only once per
	 * call.
	 */
	public void initUI() {
		clear();
		addListener(gestureListener);
	}
	public void removeChild(T actor) {

		// Matches by identity; if the removed actor was last, changed() moves index down to the
		// new end.
		array.removeValue(actor, true);
		changed();
	}

	public void setCallListener(ClickCallListener<T> callListener) {
		this.callListener = callListener;
	}

	public void setSelectedIndex(int index){
		setSelectedIndex(index, true);
	}
	/**
	 * Rejects indexes outside the current bounds with IllegalArgumentException; set=false moves
	 * without calling the listener.
	 */
	public void setSelectedIndex(int index, boolean set) {
		if(index < leftIndex || index > rightIndex){
			throw new IllegalArgumentException("index is " + index);
		}
		this.index = index;
		moveToPostion(set);
	}

	/**
	 * Changes both the swipe threshold and the pan clamp.
	 */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}
}
