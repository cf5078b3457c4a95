/*
 * Draws a horizontally scrolling parallax background from layered texture regions. The caller sets
 * a shared scroll offset through setOffx. The back layer moves by the full offset, and each middle
 * layer moves by a ratio from its width against the map width. The front layer stays fixed.
 * Background holds one region with its own offset; BackgroundGroup draws several Backgrounds at
 * one position.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;

//滚动背景
public class ScrollingBg extends Group {

	/**
	 * Screen size used for parallax ratios and for aligning layers to the top edge.
	 */
	private static final int SW = 848;
	private static final int SH = 480;
	private Background bg;
	private Background fg;
	private Background[] middle;
	private float offx;
	/**
	 * Defaults to the front layer's width and is the divisor base in Background.getV.
	 */
	private float mpaWidth;
	private float parallaxRatio;

	public ScrollingBg(Background bg, Background fg, Background... middle) {
		super();
		if (bg != null) {
			this.bg = bg;
		}

		if (fg != null) {
			this.fg = fg;
			mpaWidth = fg.width;
		}
		this.middle = middle;
	}

	public float getMpaWidth() {
		return mpaWidth;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color temp = getColor();
		batch.setColor(temp.r, temp.g, temp.b, temp.a * parentAlpha);
		float x = getX();
		float y = getY();
		if (bg != null) {
			bg.draw(batch, offx + x, y, parentAlpha);
		}
		if (middle != null) {
			for (Background background : middle) {
				// Example: map width 2000 and layer width 1424 give 1 - 576/1152 = 0.5, so the
				// layer moves half as far. A layer 848 wide gives 1, and one as wide as the map
				// gives 0.
				parallaxRatio = background.getV(mpaWidth);
				background.draw(batch, (offx * parallaxRatio) + x, y,
						parentAlpha);
			}
		}
		if (fg != null) {
			// No offset is applied, so the front layer stays still while the others scroll.
			fg.draw(batch, x, y, parentAlpha);
		}
	}

	public void setMpaWidth(float mpaWidth) {
		this.mpaWidth = mpaWidth;
	}

	public void setOffx(float offx) {
		this.offx = offx;

	}

	static public class Background {

		TextureRegion region;

		float offx, offy, rate = 1;
		int width, height;

		public Background() {
		}

		public Background(TextureRegion region) {
			setRegion(region);
		}

		/**
		 * When false, getV returns 1 so the layer scrolls with the full offset like the back
		 * layer.
		 */
		private boolean isMove = true;

		public void setMoveStop() {
			isMove = false;
		}

		public void addOffXY(float offx, float offy) {
			this.offx += offx;
			this.offy += offy;
		}

		public void draw(Batch batch, float x, float y, float parentAlpha) {
			if (region != null) {

				// Offsets are added to the position passed in, and the region is stretched to the
				// stored width and height.
				batch.draw(region, x + offx, y + offy, width, height);

			}
		}

		public int getHeight() {
			return height;
		}

		public float getOffx() {
			return offx;
		}

		public float getOffy() {
			return offy;
		}

		public TextureRegion getRegion() {
			return region;
		}

		public float getV(float mpaWidth) {
			if (!isMove) {
				return 1;
			}
			return 1 - (width - SW) * 1.0f / (mpaWidth - SW);
		}

		public float getWidth() {
			return width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setOffset(float offx, float offy) {
			setOffx(offx);
			setOffy(offy);
		}

		public void setOffx(float offx) {
			this.offx = offx;
		}

		public void setOffy(float offy) {
			this.offy = offy;
		}

		public void setRegion(TextureRegion region) {
			if (region == null) {
				throw new IllegalArgumentException("Background region cannot be null");
			}
			this.region = region;
			width = region.getRegionWidth();
			height = region.getRegionHeight();
			// Sets the vertical offset so the region's top edge meets the screen top in y-up
			// coordinates; height 300 gives offy 180.
			setOffy(SH - height);
		}

		public void setWidth(int width) {
			this.width = width;
		}

	}

	static public class BackgroundGroup extends Background {

		/**
		 * Ordered, initial capacity 4; the snapshot lets draw iterate while the list changes.
		 */
		final SnapshotArray<Background> children = new SnapshotArray<Background>(true, 4, Background.class);

		public BackgroundGroup() {

			super();

		}

		public void add(Background background) {

			children.add(background);

		}

		public void add(Background... background) {

			children.addAll(background);

		}

		public void clear() {
			children.clear();
		}

		@Override
		public void draw(Batch batch, float x, float y, float parentAlpha) {
			// Children are drawn at the same position; the group's own region and offsets are not
			// used here.
			SnapshotArray<Background> children = this.children;
			Background[] background = children.begin();
			for (int i = 0, n = children.size; i < n; i++) {

				background[i].draw(batch, x, y, parentAlpha);

			}
			children.end();

		}

	}

}
