/*
 * Hands out one GUI per skin path from a static cache, each loading a Skin from path.json and a
 * flipped texture atlas from path.pack through GRes. Its factory methods build scene2d widgets
 * whose style comes from the aName entry in that skin. Each widget is placed at the given
 * position, and a listener is added when one is passed. dispose releases the skin and drops the
 * cache entry, so the next getInstance for that path loads everything again. The static creatLabel
 * needs no skin: it uses one shared, lazily created BitmapFont.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.AssetManger.GRes;

public class GUI implements Disposable {
	/**
	 * Maps a path to its loaded GUI; an entry lives until that instance is disposed.
	 */
	private static ObjectMap<String, GUI> guiMap = new ObjectMap<String, GUI>(0);

	private static BitmapFont labelFont;

	/**
	 * The font is created on the first call and shared by every label made here; only the colour
	 * differs per label.
	 */
	public static Label creatLabel(CharSequence str, Color color) {
		if (labelFont == null) {
			labelFont = new BitmapFont(true);
		}
		Label.LabelStyle label = new Label.LabelStyle(labelFont, color);
		return new Label(str, label);
	}

	/**
	 * Lazily loads and caches, so repeated calls with the same path share one skin.
	 */
	public static GUI getInstance(String path) {
		GUI result = guiMap.get(path);
		if (result == null) {
			result = new GUI(path);
			guiMap.put(path, result);
		}
		return result;
	}

	private String name;
	private Skin skin;

	/**
	 * Building an instance directly loads a skin without adding it to guiMap.
	 */
	public GUI(String name) {
		this.name = name;
		// Both files are resolved from the same base name; the true argument flips the atlas
		// regions.
		skin = new Skin(GRes.openFileHandle(name + ".json"), new TextureAtlas(GRes.openFileHandle(name + ".pack"), true));
	}

	/**
	 * aName picks the button style from the skin; the listener may be null.
	 */
	public Button creatButton(String styleName, String aName, int x, int y, EventListener l) {
		Button button = new Button(skin, aName);
		button.setPosition(x,y);
		if(l!=null)
		{
			button.addListener(l);
		}
		return button;
	}

	/**
	 * The label is the check box text and aName picks its style from the skin.
	 */
	public CheckBox creatCheckBox(String styleName, String label, String aName, int x, int y, EventListener l) {
		CheckBox checkBox = new CheckBox(label, skin, aName);
		checkBox.setPosition(x,y);
		if(l!=null)
		{
			checkBox.addListener(l);
		}
		return checkBox;
	}

	public Dialog creatDialog(String styleName, String title, String aName, int x, int y, EventListener l) {
		Dialog dialog = new Dialog(title, skin, aName);
		dialog.text("1122");

		dialog.setPosition(x,y);
		if(l!=null)
		{
			dialog.addListener(l);
		}
		return dialog;
	}

	@Override
	public void dispose() {
		// Widgets made from this skin should not be drawn once it is disposed.
		skin.dispose();
		// Removing the entry lets a later getInstance reload this path instead of returning a
		// disposed skin.
		guiMap.remove(name);
	}

	public Image creatImage(String styleName, String aName, int x, int y, EventListener l) {
		Image image = new Image(skin, aName);

		image.setPosition(x,y);
		if(l!=null)
		{
			image.addListener(l);
		}
		return image;
	}

	public ImageButton creatImageButton(String styleName, String aName, int x, int y, EventListener l) {
		ImageButton imageButton = new ImageButton(skin, aName);

		imageButton.setPosition(x,y);
		if(l!=null)
		{
			imageButton.addListener(l);
		}

		return imageButton;
	}

	public ImageTextButton creatImageTextButton(String styleName, String label, String aName, int x, int y, EventListener l) {
		ImageTextButton imgTextButton = new ImageTextButton(label, skin, aName);

		imgTextButton.setPosition(x,y);
		if(l!=null)
		{
			imgTextButton.addListener(l);
		}
		return imgTextButton;
	}

	public Label creatLabel(String styleName, CharSequence str, String aName, int x, int y) {
		Label label = new Label(str, skin, aName);
		label.setPosition(x, y);
		return label;
	}

	/**
	 * The List shows each item using its toString.
	 */
	public <T> List<T> creatList(String styleName, T[] ts, String aName, int x, int y) {
		List<T> list = new List<T>(skin, aName);
		list.setItems(ts);
		list.setPosition(x, y);
		return list;
	}

	public ScrollPane creatScrollPane(String styleName, String aName, int x, int y) {
		// Placeholder content that draws a red rectangle over its own bounds through GShapeTools.
		Actor actor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				GShapeTools.drawRectangle(batch, Color.RED, getX(), getY(), getWidth(), getHeight(), true);
			}
		};
		// ScrollPane scrolls only when the content is larger than the pane, so the content size
		// decides the scroll range.
		actor.setSize(400, 400);
		ScrollPane scrollPane = new ScrollPane(actor, skin,aName);
		scrollPane.setPosition(x, y);

		return scrollPane;
	}

	public Table creatTable() {
		// Giving the table the skin lets its cells look up styles by name.
		return new Table(skin);
	}

	public TextButton creatTextButton(String styleName, String label, String aName, int x, int y, EventListener l) {
		TextButton textButton = new TextButton(label, skin,aName);
		textButton.setPosition(x,y);
		if(l!=null)
		{
			textButton.addListener(l);
		}
		return textButton;
	}
}
