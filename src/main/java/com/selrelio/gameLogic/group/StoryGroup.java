/*
 * Shows a dialogue sequence in a single reused overlay. getStoryGroup hands out the shared
 * instance with its story and end callback cleared. have then looks up a story for the currently
 * selected stage type, and initUI builds the portrait, name, text and arrow actors only when have
 * found one. Each tap plays a button sound and moves along the nextId chain. When the chain runs
 * out, the group removes itself and runs the end callback.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.config.StoryConfig;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class StoryGroup extends UIFill {

	/**
	 * Shared instance; each getStoryGroup call clears story, so have must be called after it and
	 * before initUI.
	 */
	private static StoryGroup storyGroup;
	private StoryConfig.Story story;
	private int image;

	private boolean alien;

	private TextureActor roleActor;
	private TextureActor nameActor;

	private TextureActor arrow;

	private GTextActor textActor;
	private int index;
	private Runnable endRunnable;

	private StoryGroup() {

	}

	private void end() {

		// The group is detached before the callback runs, so the callback sees it already removed.
		remove();

		if (endRunnable != null) {
			endRunnable.run();
		}

	}

	public static StoryGroup getStoryGroup() {
		if (storyGroup == null) {
			storyGroup = new StoryGroup();
		}
		storyGroup.story = null;
		storyGroup.endRunnable = null;
		return storyGroup;
	}

	private void next() {

		// index holds the previous item's nextId, so a negative nextId ends the story on the
		// following tap.
		if (index >= 0) {
			StoryConfig.StoryItem item = story.getItem(index);
			if (item != null) {
				alien = false;
				String text;
				image = item.image;
				text = item.text;
				index = item.nextId;
				// image ids of 20 and above refer to aliens
				if (image >= 20) {
					// e.g. image 23 becomes alien 3, while 5 stays boss 5.
					image -= 20;
					alien = true;
				}
				int bodyResId = alien ? A.getAlienBodyResId(image)
						: A.getBossBodyResId(image);
				roleActor.setRegion(Tools.getImage(bodyResId));

				int nameResId = -1;
				if (!alien) {
					nameResId = A.getBossNameResId(image);
				} else {
					nameResId = A.getAlienNameResId(image);
				}
				nameActor.setRegion(Tools.getImage(nameResId));
				System.err.println("item.location==" + item.location
						+ "  nameResId====" + nameResId);
				// Any other location, including null, puts the portrait on the right and the text
				// on the left.
				if ("left".equals(item.location)) {
					roleActor.setPosition(162.5f,
							480 - roleActor.getHeight(), Align.center | Align.bottom);
					nameActor.setPosition(295, 314);
					// These ids are name images from Tools.getImage that get a slightly different
					// x so they line up.
					if (nameResId == 540) {
						nameActor.setPosition(309, 314);
					}
					if (nameResId == 539) {
						nameActor.setPosition(307, 314);
					}
					textActor.setPosition(330, 375);
					arrow.setPosition(812 - 42, 396);
				} else {
					roleActor.setPosition(685.5f, 180,
							Align.center | Align.bottom);
					nameActor.setPosition(33 + 42, 314);

					if (nameResId == 451 || nameResId == 449 || nameResId == 450
							|| nameResId == 452 || nameResId == 453
							|| nameResId == 454 || nameResId == 457) {
						nameActor.setPosition(33 + 22, 314);
					}
					if (nameResId == 455 || nameResId == 456) {
						nameActor.setPosition(68, 314);
					}
					textActor.setPosition(95, 375);
					arrow.setPosition(465 + 35, 396);
				}
				// Clearing first keeps each new line from stacking another looping action on the
				// arrow; count -1 repeats forever a linear CustomActions.goTo toward a point 6
				// units below.
				arrow.clearActions();
				arrow.addAction(Actions.repeat(
						-1,
						CustomActions.goTo(arrow.getX(), arrow.getY() - 6, 1,
								CustomActions.linear)));
				textActor.setText(text);
			} else {
				end();
			}
		} else {
			end();
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setX(Tools.setOffX);
	}

	public boolean have(int type, String a, boolean pass1) {
		// On a type mismatch or a missing config, story is left as it was; otherwise it is
		// overwritten, and set to null when key a is absent.
		if (type == SelectInfo.getSelectIndex(pass1)) {
			StoryConfig storyConfig = EntityData.getStoryconfig(type);
			if (storyConfig != null) {
				story = storyConfig.getStory(a);
				return story != null ? true : false;
			}
		}
		return false;
	}

	@Override
	public void initUI() {
		super.initUI();

		// The dialogue box is added even when no story is set, just before the group removes
		// itself.
		NinePatchActor bgNine = GameAssist.creatNinePatch(800, 175);
		bgNine.setPosition(24, 300);
		addActor(bgNine);

		if (story != null) {
			index = 0;
			roleActor = new TextureActor();
			nameActor = new TextureActor();

			arrow = new TextureActor(Tools.getImage(488));
			arrow.setOrigin(Align.center);
			arrow.setScaleY(-1);

			BitmapFont bitmapFont = GameAssist.getBitmapFont1();

			textActor = new GTextActor(bitmapFont);
			textActor.setColor(Color.WHITE);
			textActor.setWidth(400);
			textActor.setHeight(20);
			textActor.setScale(1.2f);

			addActor(nameActor);
			addActor(textActor);
			addActor(roleActor);
			addActor(arrow);
			// Returning false means this listener does not claim the touch, so it gets no touchUp
			// or drag events for it.
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					Gdx.app.debug("GDX", "StoryGroup.initUI().new InputListener() {...}.touchDown()");
					MS.playButton();
					next();
					
					return false;
				}
			});

			// Shows the first item at once; if item 0 is missing, the story ends immediately.
			next();
		} else {
			remove();
		}
	}

	public void setEndRunnable(Runnable endRunnable) {
		this.endRunnable = endRunnable;
	}

}
