package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.core.animation.Releasable;

/**
 * Draws a number from a strip image: the glyphs "0123456789" followed by the characters of chars,
 * all of the same width (strip width / (10 + chars.length())). Characters that are not in the
 * strip are skipped. spacing is added between glyphs (negative values overlap them).
 * <p>
 * The anchor says where the actor's position sits on the drawn text. 0 is the top-left corner.
 * Otherwise it is Align bits, as seen on screen: left/right put the position at that edge and no
 * horizontal bit centres the text on it; top/bottom put it at the top/bottom edge (top wins if
 * both are set) and no vertical bit centres it. For example 3 (center|top) is the middle of the
 * top edge and 4 (bottom) the middle of the bottom edge. The width and height are the text's.
 */
public class GNumSprite extends Actor implements Releasable, Pool.Poolable {
	private static final Pool<GNumSprite> pool = new Pool<GNumSprite>() {
		@Override
		protected GNumSprite newObject() {
			return new GNumSprite();
		}
	};

	private TextureRegion[] glyphs = new TextureRegion[0];
	private String chars = "";
	private String text = "";
	private int spacing;
	private int anchor;
	private float cellW, cellH;
	/** The drawn text's size; the anchor works on it even if the actor is resized. */
	private float textW;
	private Pool<GNumSprite> owner;

	public static GNumSprite getNumSprite(TextureRegion region, int num, int spacing, byte anchor) {
		return getNumSprite(region, String.valueOf(num), "", spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion region, int num, String chars, int spacing, byte anchor) {
		return getNumSprite(region, String.valueOf(num), chars, spacing, anchor);
	}

	public static GNumSprite getNumSprite(TextureRegion region, String text, String chars, int spacing, byte anchor) {
		GNumSprite sprite = pool.obtain();
		sprite.owner = pool;
		sprite.init(region, text, chars, spacing, anchor);
		return sprite;
	}

	private GNumSprite() {
	}

	public GNumSprite(TextureRegion region, String text, String chars, int spacing, int anchor) {
		init(region, text, chars, spacing, anchor);
	}

	public GNumSprite(TextureRegion region, int num, int spacing) {
		this(region, String.valueOf(num), "", spacing, 0);
	}

	public GNumSprite(TextureRegion region, int num, int spacing, byte anchor) {
		this(region, String.valueOf(num), "", spacing, anchor);
	}

	private void init(TextureRegion region, String text, String chars, int spacing, int anchor) {
		this.chars = chars;
		this.spacing = spacing;
		this.anchor = anchor;
		int count = 10 + chars.length();
		// Cells are cut by texture coordinates, so a flipped strip gives flipped glyphs.
		glyphs = new TextureRegion[count];
		float u = region.getU(), du = (region.getU2() - u) / count;
		for (int i = 0; i < count; i++) {
			glyphs[i] = new TextureRegion(region.getTexture(), u + du * i, region.getV(), u + du * (i + 1), region.getV2());
		}
		cellW = region.getRegionWidth() / count;
		cellH = region.getRegionHeight();
		setNum(text);
	}

	public void setNum(int num) {
		setNum(String.valueOf(num));
	}

	public void setNum(String text) {
		this.text = text;
		int n = 0;
		for (int i = 0; i < text.length(); i++) {
			if (glyphIndex(text.charAt(i)) >= 0) {
				n++;
			}
		}
		textW = n == 0 ? 0 : n * cellW + (n - 1) * spacing;
		setSize(textW, cellH);
	}

	private int glyphIndex(char c) {
		if (c >= '0' && c <= '9') {
			return c - '0';
		}
		int i = chars.indexOf(c);
		return i < 0 ? -1 : 10 + i;
	}

	/** Where the text's top-left corner lies relative to the actor's position, on x. */
	private float offsetX() {
		if (anchor == 0 || (anchor & Align.left) != 0) {
			return 0;
		}
		if ((anchor & Align.right) != 0) {
			return -textW;
		}
		return -textW / 2;
	}

	/** The same on y (y grows downwards). */
	private float offsetY() {
		if (anchor == 0 || (anchor & Align.top) != 0) {
			return 0;
		}
		if ((anchor & Align.bottom) != 0) {
			return -cellH;
		}
		return -cellH / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float lx = offsetX();
		float ly = offsetY();
		for (int i = 0; i < text.length(); i++) {
			int index = glyphIndex(text.charAt(i));
			if (index < 0) {
				continue;
			}
			// Each glyph is scaled and rotated about the actor's origin, like the whole text.
			batch.draw(glyphs[index], getX() + lx, getY() + ly, getOriginX() - lx, getOriginY() - ly, cellW, cellH,
					getScaleX(), getScaleY(), getRotation());
			lx += cellW + spacing;
		}
	}

	/** Removes it from its parent and, if it came from getNumSprite, hands it back to the pool. */
	@Override
	public void free() {
		clear();
		remove();
		if (owner != null) {
			Pool<GNumSprite> p = owner;
			owner = null;
			p.free(this);
		}
	}

	/** Called by the pool: back to a plain actor. */
	@Override
	public void reset() {
		setName(null);
		setPosition(0, 0);
		setScale(1);
		setOrigin(0, 0);
		setRotation(0);
		setColor(1, 1, 1, 1);
		setVisible(true);
		setTouchable(Touchable.enabled);
	}
}
