/*
 * Builds an InputListener that lets the user drag a Group along one axis (x when isX, else y),
 * keeping its position within -(mapW - stageW) to 0, and then flings it with an eased move on
 * release. The drag state lives in static fields, so every listener made here shares one set of
 * values. touchDown records the start, touchDragged moves and clamps, and touchUp clamps again or
 * adds the inertia action.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class GameUITools {

	/**
	 * Set once the map has moved more than 15 units from where the drag started, and cleared on
	 * touchUp, so other code can tell a drag from a tap.
	 */
	public static boolean isDragged;
	private static float mapX;
	private static float mapOX;
	private static float mapChoiceX;

	public static InputListener getMoveListener(final Group map, final float mapW, final float stageW,
			final float powerValue, final boolean isX) {
		return new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { // 拖动地图
				// Returning false when the map fits on the stage means this touch gets no drag or
				// up events.
				if (mapW < stageW)
					return false;
				mapX = isX ? x : y;
				mapChoiceX = isX ? map.getX() : map.getY();
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if ((isX ? map.getX() - mapChoiceX : map.getY() - mapChoiceX) > 15
						|| (isX ? map.getX() - mapChoiceX : map.getY() - mapChoiceX) < -15) {
					isDragged = true;
				}
				// Offset of the pointer from the touchDown point along the chosen axis.
				mapOX = (isX ? x : y) - mapX;
				if((isX ? map.getX() : map.getY()) == -(mapW - stageW) && mapOX < 0) return;// 限制右边滑动
				if((isX ? map.getX() : map.getY()) == 0 && mapOX > 0) return;// 限制左边滑动
				// Clamps the move; with mapW 1000 and stageW 800 the range is -200..0, so a map at
				// -150 dragged by -80 reaches -230 and is set to -200. Every setPosition here also
				// forces the other axis to 0.
				if(isX ? map.getX() + mapOX < -(mapW - stageW) : map.getY() + mapOX < -(mapW - stageW)){// 右滑动边界判断
					if(isX) map.setPosition(-(mapW - stageW), 0);// 限制右边界
					else map.setPosition(0, -(mapW - stageW));
				}else if(isX ? map.getX() + mapOX > 0 : map.getY() + mapOX > 0){// 左滑动边界判断
					map.setPosition(0, 0);// 限制左边界
				}
				else{
					if(isX) map.setPosition(map.getX() + mapOX, 0);
					else map.setPosition(0, map.getY() + mapOX);
				}
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isDragged = false;
				//边界判断
				if((isX ? map.getX() : map.getY()) == -(mapW - stageW) && mapOX < 0) return;// 限制右边滑动
				if((isX ? map.getX() : map.getY()) == 0 && mapOX > 0) return;// 限制左边滑动
				if(isX ? map.getX() < -(mapW - stageW) : map.getY()  < -(mapW - stageW)){// 右滑动边界判断
					if(isX) map.setPosition(-(mapW - stageW), 0);// 限制右边界
					else map.setPosition(0, -(mapW - stageW));
				}else if(isX ? map.getX() > 0 : map.getY() > 0){// 左滑动边界判断
					map.setPosition(0, 0);// 限制左边界
				}else{
					if(isX) map.setPosition(map.getX() + mapOX, 0);
					else map.setPosition(0, map.getY() + mapOX);
					//惯性滑动
					TemporalAction action =((isX ? map.getX() : map.getY()) + mapOX + mapOX * powerValue) < 0 && ((isX ? map.getX() : map.getY()) + mapOX + mapOX * powerValue) > -(mapW - stageW)
							? (isX ? Actions.moveBy(mapOX * powerValue, 0, 0.5f, Interpolation.pow5Out) : Actions.moveBy(0, mapOX * powerValue, 0.5f, Interpolation.pow5Out))
							: ((isX ? map.getX() : map.getY()) + mapOX + mapOX * powerValue) >= 0
							? (isX ? Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out) : Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out))
							: (isX ? Actions.moveTo(-(mapW - stageW), 0, 0.5f, Interpolation.pow5Out) : Actions.moveTo(0, -(mapW - stageW), 0.5f, Interpolation.pow5Out));
					map.addAction(action);
				}
				// Clearing the offsets keeps a stale mapOX out of the next gesture's edge checks.
				mapX = 0;
				mapOX = 0;
			}
		};
	}
}
