/*
 * Draws a coloured cross-hair inside a scene2d Group, with a label showing its integer
 * coordinates, for checking positions on screen. Touching or dragging on the group moves the
 * marker to the touch point, and setKeyDown shifts it by one unit per arrow key. Both of these
 * only change pX and pY, and act copies those values to the cross and the label every frame.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.util.GUI;

/**
 * 测试坐标校准类
 */
public class Rule extends Group {
	/**位置*/
	private float pX = 424, pY = 424;
	
	/**字体*/
	private Label lable;
	
	/**十字架*/
	private CrossLine cross;
	
	public Rule() {this(10, 10, Color.RED);}

	public Rule(int w, int h) {this(w, h, Color.RED);}

	public Rule(int size,Color color) {
		this(size,size,color);
	}

	/**
	 * The group itself is 100 by 40, while w and h set the arm lengths of the cross. The label
	 * reads "[424.0,424.0]" until the first act reformats it with integers.
	 */
	public Rule(int w, int h,Color color) {
		setSize(100, 40);
		cross = new CrossLine(w, h, color);
		cross.setPosition(pX, pY);
		lable = GUI.creatLabel("["+pX+","+pY+"]",color);
		lable.setPosition(pX, pY+10);
		addActor(cross);
		addActor(lable);
		// listener is an instance field initializer, so it is already built when this line runs.
		addListener(listener);
	}
	
	private void showTranslate(float distX, float distY) {
		pX += distX;
		pY += distY;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		cross.setPosition(pX, pY);
		// The int cast truncates, so a position of 12.7 shows as 12.
		lable.setText("["+(int)pX+","+(int)pY+"]");
		lable.setPosition(pX, pY+10);
	}
	
	private InputListener listener = new InputListener() {
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			setShowPostion(x, y);
			// Returning true claims the touch, so the group also receives the drag events that
			// follow.
			return true;
		}
		
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			setShowPostion(x, y);
		}
		
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
		}
	};
	
	/**获取颜色*/
	@Override
	public Color getColor() {
		return cross.getColor();
	}
	
	/**获取高度*/
	public int getH() {
		return cross.getH();
	}
	
	/**获取宽度*/
	public int getW() {
		return cross.getW();
	}
	
	/**设置颜色*/
	public void setColor(Color color) {
		cross.setColor(color);
	}

	public void setKeyDown(int keycode) {
		switch (keycode) {
		case Input.Keys.UP:
			showTranslate(0, -1);
			break;
		case Input.Keys.DOWN:
			showTranslate(0, 1);
			break;
		case Input.Keys.LEFT:
			showTranslate(-1, 0);
			break;
		case Input.Keys.RIGHT:
			showTranslate(1, 0);
			break;
		}
	}
	
	/**设置显示位置*/
	public void setShowPostion(float x, float y) {
		this.pX = x;
		this.pY = y;
	}

	private class CrossLine extends Group{
		
		/**横线*/
		private GShapeSprite line1;
		
		/**竖线*/
		private GShapeSprite line2;
		
		int w,h;
		Color color;
		public CrossLine(int w,int h,Color color) {
			line1 = new GShapeSprite();
			line2 = new GShapeSprite();
			this.color = color;
			this.w = w;this.h = h;
			// Integer halving centres each arm on the origin. Both w = 10 and w = 11 give an arm
			// from -5 to 5.
			line1.createLine(-w/2, 0, w/2, 0);
			line2.createLine(0, -h/2, 0, h/2);
			line1.setColor(color);
			line2.setColor(color);
			addActor(line1);
			addActor(line2);
		}
		
		/**获取颜色*/
		@Override
		public Color getColor() {
			return color;
		}
		
		/**获取高度*/
		public int getH() {
			return h;
		}
		
		/**获取宽度*/
		public int getW() {
			return w;
		}
		
		/**设置颜色*/
		@Override
		public void setColor(Color color) {
			line1.setColor(color);
			line2.setColor(color);
		}
	}
}
