/*
 * Draws a progress bar made of several foreground regions over one background. setMax splits the
 * maximum evenly among the regions, fills the bar and selects the last region. setProgress clamps
 * the value, recomputes which region is partly filled, and tells the listener when that index
 * changes. draw paints every region before the current one in full and crops the current one to
 * its filled share. setMax must come before setProgress, since childProgressMax starts at zero.
 */
package com.selrelio.gameLogic.button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class GProgressActor extends Actor {

	// 最大值
	protected float progressMax;
	// 当前值
	protected float progress;
	/**
	 * Each region's share of the maximum: progressMax divided by the number of regions.
	 */
	private float childProgressMax;
	/**
	 * Width, height and texture x of the current region, refreshed by changeFgWH.
	 */
	private int fgW, fgH,fgX;
	protected TextureRegion regionBg;
	protected Array<TextureRegion> regionFgs;
	// 坐标
	protected float fgx, fgy;
	// 开始显示的进度条
	protected int currentFgIndex;
	/**
	 * true 进度条 从左向右<br>
	 * false 进度条 从右向左
	 */
	protected boolean left = false;
	protected boolean cancel;
	protected ProgressChange changeListener;

	public GProgressActor(TextureRegion bg, TextureRegion ... fgs) {
		regionFgs = new Array<TextureRegion>(5);
		currentFgIndex = 0;
		regionBg = bg;
		if (regionBg != null) {
			this.setSize(bg.getRegionWidth(), bg.getRegionHeight());
		}
		regionFgs.addAll(fgs);
		// Starts with the last region's size, matching the index that setMax selects.
		changeFgWH(getFgIndexMax());
	}

	private void changeFgWH(int index) {
		TextureRegion region = regionFgs.get(index);
		if (region != null) {
			fgW = region.getRegionWidth();
			fgH = region.getRegionHeight();
			fgX = region.getRegionX();
		}
		Gdx.app.debug("GDX", "GProgressActor.changeFgWH() " + fgW + " " + fgH);
	}

	private void changeIndex() {
		int index = currentFgIndex;
		// Example: 4 regions with max 100 give shares of 25 and a last index of 3; progress 60
		// gives (100 - 60) / 25 = 1.6, cut to 1, so index 2, and progress 0 gives 4, so index -1.
		currentFgIndex = getFgIndexMax() - (int) ((progressMax - progress) / childProgressMax);
		// Index -1 has no region, so the sizes are kept.
		if (currentFgIndex != index && currentFgIndex >= 0) {
			changeFgWH(currentFgIndex);
		}
		if (currentFgIndex != index && changeListener != null) {
			// Reaching -1 reports end instead of change.
			if (currentFgIndex != -1) {
				changeListener.change(currentFgIndex);
			} else {
				changeListener.end();
			}
		}
	}

	private int getChildWidth() {
		return (int) Math.min(fgW, getChildPercent() * fgW);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		if (regionBg != null) {
			batch.draw(regionBg, x, y);
		}
		// At index -1 only the background is drawn.
		if (currentFgIndex >= 0) {
			for (int i = 0; i < currentFgIndex; i++) {
				batch.draw(regionFgs.get(i), fgx + x, fgy + y);
			}
			TextureRegion region = regionFgs.get(currentFgIndex);
			float percent = getChildPercent();
			// Example: fgW 200 with progress 60 in region 2 of the case above gives (60 - 50) / 25
			// = 0.4, so cw is 80; min stops it going past the full width.
			int cw = (int) Math.min(fgW, percent * fgW);
			// The full UVs are saved because setRegion below crops the shared region object in
			// place.
			float u = region.getU();
			float v = region.getV();
			float u2 = region.getU2();
			float v2 = region.getV2();
			int cx = 0;
			region.flip(false, true);
			int rx = region.getRegionX();
			int ry = region.getRegionY();
			if (!left) {
				region.setRegion(rx, ry, cw, fgH);
			} else {
				// With left set, cx is 200 - 80 = 120, so the crop takes the right-hand 80 px and
				// draws them 120 px in.
				cx = fgW - cw;
				region.setRegion(fgX + cx, ry, cw, fgH);
			}
			region.flip(false, true);
			batch.draw(region, cx + x + fgx, fgy + y);
			// Restores the full region; without this the next frame would crop an already cropped
			// region.
			region.setRegion(u, v, u2, v2);
		}
	}

	public float getChildPercent() {
		return getChildProgress() / childProgressMax;
	}

	public float getChildProgress() {
		if (currentFgIndex >= 0) {
			float pm = childProgressMax * currentFgIndex;
			return progress - pm;
		}
		return 0;
	}

	public float getChildProgressMax() {
		return childProgressMax;
	}

	public int getCurrentFgIndex() {
		return currentFgIndex;
	}

	public int getFgIndexMax() {
		return regionFgs.size - 1;
	}

	/** 获得当前百分比 */
	public float getPercent() {
		return progress / progressMax;
	}

	/** 获得进度条当前末端的X坐标 */
	public float getPercentX() {
		// Matches draw's layout: the fill ends after the filled width, or at the left edge of the
		// right-aligned fill when left is true.
		float f = getX() + fgx;
		if (currentFgIndex >= 0) {
			if (!left) {
				f += getChildWidth();
			} else {
				f += fgW - getChildWidth();
			}
		} else {
			// When empty with left set, the end lies at the right edge.
			if (left) {
				f += fgW;
			}
		}
		return f;
	}

	public boolean isCancel() {
		return cancel;
	}

	public boolean isLeft() {
		return left;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setChangeListener(ProgressChange changeListener) {
		this.changeListener = changeListener;
	}

	/** 设置显示位置 */
	public void setFgXY(float fgx, float fgy) {
		setFgx(fgx);
		setFgy(fgy);
	}

	public void setFgx(float fgx) {
		this.fgx = fgx;
	}

	public void setFgy(float fgy) {
		this.fgy = fgy;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setMax(float max) {
		progress = max;
		progressMax = max;
		currentFgIndex = getFgIndexMax();
		childProgressMax = progressMax / ((float) regionFgs.size);
	}

	public void setProgress(float progress) {
		// While cancel is set, progress and index stay frozen.
		if (cancel) {
			return;
		}
		this.progress = MathUtils.clamp(progress, 0, progressMax);
		changeIndex();
	}

	public interface ProgressChange {
		void change(int curIndex);

		void end();
	}

}
