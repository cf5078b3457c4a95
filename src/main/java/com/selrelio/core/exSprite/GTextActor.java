package com.selrelio.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.selrelio.AssetManger.GAssetsManager;

/**
 * Text in a box: the actor's size is the box, the text wraps at its width (when it has one) and
 * is placed in it by the alignment, in the actor's colour (markup colours still apply). The
 * alignment is Align bits as seen on screen, as a Label does with a flipped font: top is the top
 * of the box. The font size is in pixels of line height.
 */
public class GTextActor extends Actor {
	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	private final Color textColor = new Color();
	private CharSequence text = "";
	private int alignment = Align.topLeft;
	/** Scale from the font's own line height to the wanted size. */
	private float fontScale = 1;

	public GTextActor() {
		this(GAssetsManager.getBitmapFont("font/font1.fnt"));
	}

	public GTextActor(BitmapFont font) {
		this.font = font;
	}

	/** center true centres the text in its box. */
	public GTextActor(BitmapFont font, CharSequence text, boolean center) {
		this(font);
		setText(text);
		if (center) {
			setAlignment(Align.center);
		}
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/** size is the height of a line in pixels, e.g. 15; the font is scaled to it. */
	public void setFontSzie(float size) {
		fontScale = size / (font.getLineHeight() / font.getData().scaleY);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		BitmapFont.BitmapFontData data = font.getData();
		float oldScaleX = data.scaleX, oldScaleY = data.scaleY;
		data.setScale(fontScale * getScaleX(), fontScale * getScaleY());

		// The box scales about the origin, like the other actors.
		float width = getWidth() * getScaleX(), height = getHeight() * getScaleY();
		float x = getX() + getOriginX() * (1 - getScaleX());
		float y = getY() + getOriginY() * (1 - getScaleY());

		textColor.set(getColor());
		textColor.a *= parentAlpha;
		layout.setText(font, text, 0, text.length(), textColor, width, alignment, width > 0, null);
		// The font is flipped, so y is the top of the text.
		if ((alignment & Align.top) == 0) {
			if ((alignment & Align.bottom) != 0) {
				y += height - layout.height;
			} else {
				y += (height - layout.height) / 2;
			}
		}
		font.draw(batch, layout, x, y);

		data.setScale(oldScaleX, oldScaleY);
	}
}
