/*
 * Pages horizontally through six SelectChapter panels, each 848 wide, laid side by side in
 * groupContent inside a clipping group. The page shown is chosen by moving groupContent to x =
 * -index*spacing, animated over 0.2 seconds. Swipes, goLeft and goRight keep index within
 * leftIndex..rightIndex, and setIndex keeps it within 0..size-1. Each real change is reported to
 * selectListener along with the mode flag and the bounds. initUI must run first; it picks the
 * starting page from the chapter saved in SelectInfo.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.gameLogic.data.SelectInfo;

public class SlideRank extends Group {
	private final int CHAPTER = 6;
	private GClipGroup scrollPane;
	private Group groupContent;
	private Array<SelectChapter> selectChapters = new Array<SelectChapter> (CHAPTER);
	private int spacing;
	private boolean simple;
	private int index = 0;
	/**
	 * -1 means unset; checkBorder replaces -1 with the full range 0..size-1 before gestures and
	 * button moves.
	 */
	private int leftIndex = -1;
	private int rightIndex = -1;
	private int panelWidth;
	/**
	 * The default listener only prints the change; addSelectListener replaces it.
	 */
	private SelectListener selectListener = new SelectListener(){

		@Override
		public void change(boolean simple, int index, int left, int right) {
			System.out.println("SlideRank.selectListener.change():"+simple+" index:"+index+" leftIndex:"+left+" rightIndex:"+right);
		}};
	private void checkBorder(){
		if(rightIndex < 0){
			rightIndex = selectChapters.size - 1;
		}
		if(leftIndex < 0){
			leftIndex = 0;
		}
	}
	/**
	 * A left swipe advances to the next page; unlike SlideGrop it stops at rightIndex instead of
	 * wrapping.
	 */
	private void moveToLeft() {
		if(index < rightIndex){
			index ++;
		}else{
			index = rightIndex;
		}
	}

	private void moveToPostion() {
		// Page 2 with a spacing of 848 moves the content to x = -1696.
		groupContent.addAction(Actions.moveTo(-index * spacing, 0, 0.2f, Interpolation.linear));
	}

	private void moveToRight() {
		if(index > leftIndex){
			index --;
		}else{
			index = leftIndex;
		}
	}
	
	private ActorGestureListener gestureListener = new ActorGestureListener(){
		private float beforeX;
		private int beforeIndex;
		@Override
		public void touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			beforeX = x;
			// Kept so that touchUp notifies only when the release changed the page.
			beforeIndex = index;
			checkBorder();
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			float move = x - beforeX;
			// The threshold is 848/8 = 106 pixels; shorter drags snap back to the same page.
			if(move < -spacing/8){
				moveToLeft();
			}else if (move > spacing/8){
				moveToRight();
			}
			// Always animates to index, which undoes any partial drag.
			moveToPostion();
			if(beforeIndex != index && selectListener != null){
				selectListener.change(simple, index, leftIndex, rightIndex);
			}
		}
		@Override
		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
			groupContent.moveBy(deltaX, 0);
			
			// Keeps the drag between the first page (x=0) and the rightIndex page; with rightIndex
			// 5 the lower limit is -4240.
			float leftBorder = -rightIndex * spacing;
			float temp = groupContent.getX();
			if(temp < leftBorder){
				groupContent.setX(leftBorder);
			}else if(temp > 0){
				groupContent.setX(0);
			}
		}
	};

	public void addSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Animates and notifies only when index actually changed, so pressing this on the last allowed
	 * page does nothing.
	 */
	public void goLeft() {
		checkBorder();
		int old = index;
		moveToLeft();
		if(old != index){
			moveToPostion();
			if(selectListener != null){
				selectListener.change(simple, index, leftIndex, rightIndex);
			}
		}
	}

	public void goRight() {
		checkBorder();
		int old = index;
		moveToRight();
		if(old != index){
			moveToPostion();
			if(selectListener != null){
				selectListener.change(simple, index, leftIndex, rightIndex);
			}
		}
	}

	/**
	 * Rebuilds everything: clear() removes the old children and the previous gesture listener, the
	 * borders reset to 0..5, and chapter page i is placed at spacing*i.
	 */
	public void initUI(boolean simple) {
		this.simple = simple;
		clear();
		selectChapters.clear();
		setBorder(0, CHAPTER-1);
		setSize(848, 420);
		spacing = 848;
		scrollPane = new GClipGroup();
		scrollPane.setSize(getWidth(), getHeight());
		addActor(scrollPane);
		
		index = SelectInfo.getSelectChapter(simple);
		// A saved chapter beyond rightIndex, for example 7 with bounds 0..5, falls back to page 0.
		if(index > rightIndex){
			index = leftIndex;
		}
		groupContent = new Group();
		groupContent.setHeight(getHeight());
		for(int i = 0; i < CHAPTER; i++){
			SelectChapter chapter = new SelectChapter();
			chapter.initUI(simple, i);
			chapter.setX(spacing * i);
			groupContent.addActor(chapter);
			selectChapters.add(chapter);
		}
		panelWidth = spacing * selectChapters.size;
		groupContent.setWidth(panelWidth);
		// Jumps straight to the starting page, with no animation and no listener call.
		groupContent.setX(-index * spacing);
		scrollPane.addActor(groupContent);
		// Gestures are read on the clipping group, so a drag anywhere in the visible area moves
		// the pages.
		scrollPane.addListener(gestureListener);
	}

	public void setBorder(int left, int right) {
		leftIndex = left;
		rightIndex = right;
	}

	public void setIndex(int index) {
		int old = this.index;
		// Clamps to all pages, not to leftIndex..rightIndex; with six pages, 9 becomes 5.
		index = MathUtils.clamp(index, 0, selectChapters.size - 1);
		if(old != index){
			this.index = index;
			moveToPostion();
			if(selectListener != null){
				selectListener.change(simple, this.index, leftIndex, rightIndex);
			}
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if(visible){
			int selectChapter = SelectInfo.getSelectChapter(simple);
			SelectChapter selectChapters2 = selectChapters.get(selectChapter);
			selectChapters2.update();
			if(selectListener != null){
				selectListener.change(simple, index, leftIndex, rightIndex);
			}
		}
	}

	/**
	 * Receives the mode flag, the new page index and the current bounds.
	 */
	public interface SelectListener{
		void change(boolean simple, int index, int left, int right);
	}

	public void uptateIcons() {
		
	}
}
