/*
 * Lets actors be positioned by hand at run time. setTarget re-parents them into this group and
 * makes them untouchable, so a listener registered on the whole stage handles input. A left click
 * picks the topmost child under the pointer, mouse movement drags it, and a right click drops it.
 * Arrow keys nudge the picked actor by one unit and P prints every child's position. draw shows
 * the picked actor's coordinates.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameAssist;

import java.util.ArrayList;

/**
 * <b>用于调试<b>
 */
public class RuleGroup extends Group
{
	/**
	 * Distance from the actor's origin to the grab point, so dragging keeps the actor where it was
	 * grabbed.
	 */
	private float offsetX, offsetY;
	private Actor target;
	/**
	 * Kept in add order; the searches run backwards so the last-added actor, drawn on top, wins.
	 */
	private ArrayList<Actor> childrens = new ArrayList<Actor>(10);
	/**
	 * True when no drag is active. While dragging, a touch sets it to whether the button was
	 * right, so only a right click drops the actor.
	 */
	private boolean cancle = true;
	private BitmapFont bitmapFont = GameAssist.getBitmapFont1();

	private InputListener listener = new InputListener()
	{

		@Override
		public boolean keyDown(InputEvent event, int keycode)
		{

			// These locals shadow the grab offsets; each arrow key moves by 1 on one axis, UP by
			// -1 on y.
			float offsetX = 0;
			float offsetY = 0;
			if (keycode == Input.Keys.P)
			{
				System.out.println("开始输出坐标信息：");
				for (int i = childrens.size() - 1; i >= 0; i--)
				{
					Actor actor = childrens.get(i);
					System.out.println("x:" + actor.getX() + "  y:"
							+ actor.getY() + " " + actor.toString());
				}
				System.out.println("结束输出坐标信息。");
			}
			if (target != null)
			{
				switch (keycode)
				{
					case Input.Keys.UP:
						offsetY = -1;
						break;
					case Input.Keys.DOWN:
						offsetY = 1;
						break;
					case Input.Keys.LEFT:
						offsetX = -1;
						break;
					case Input.Keys.RIGHT:
						offsetX = 1;
						break;
				}
				target.moveBy(offsetX, offsetY);
			} else
			{
				// Without a target the key is left for other listeners; P output has already been
				// printed.
				return false;
			}
			return true;
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y)
		{
			if (target == null)
			{
				return super.mouseMoved(event, x, y);
			}
			if (cancle)
			{
				return super.mouseMoved(event, x, y);
			}
			// Stage coordinates become group coordinates. Example: group at x 100, pointer at 150,
			// grab offset 10 gives target x 40.
			float targetX = x - getX() - offsetX;
			float targetY = y - getY() - offsetY;

			target.setPosition(targetX, targetY);

			return super.mouseMoved(event, x, y);
		}

		@Override
		public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY)
		{
			return super.scrolled(event, x, y, amountX, amountY);
		}

		private boolean contains(float x, float y, Actor actor)
		{
			// Inclusive bounds test in group coordinates that ignores rotation and scale.
			if (actor.getX() <= x && actor.getX() + actor.getWidth() >= x)
			{
				if (actor.getY() <= y && actor.getY() + actor.getHeight() >= y)
				{
					return true;
				}
				return false;
			} else
			{
				return false;
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button)
		{
			// Converts the stage-level touch to this group's space so it matches child positions.
			x -= getX();
			y -= getY();

			if (cancle && button == Input.Buttons.LEFT)
			{
				for (int i = childrens.size() - 1; i >= 0; i--)
				{
					Actor actor = childrens.get(i);
					if (contains(x, y, actor))
					{
						target = actor;
						offsetX = x - target.getX();
						offsetY = y - target.getY();
						cancle = false;
						break;
					}
				}
			} else
			{
				cancle = button == Input.Buttons.RIGHT;
			}
			return true;
		}
	};

	public RuleGroup()
	{
		super();
		setSize(848, 480);
		// Registering on the stage lets the listener receive keys and mouse moves without this
		// group being hit.
		GameStage.getStage().addListener(listener);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		if (target != null)
		{
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			int x = (int) target.getX();
			int y = (int) target.getY();
			// Text is drawn at batch origin (0, 0), not at the group's position.
			bitmapFont.draw(batch, "x:" + x + " y:" + y, 0, 0);

		}
	}

	/** 设置调试目标 */
	public void setTarget(Actor... targets)
	{
		// A null array or an empty one is rejected; null entries are skipped with a message.
		if (targets == null || targets.length == 0)
		{
			throw new IllegalArgumentException(
					"parameter targets is null or actors length is 0");
		}
		setVisible(true);
		for (int i = 0; i < targets.length; i++)
		{
			Actor actor = targets[i];
			if (actor != null)
			{
				actor.setVisible(true);
				// Disabled touch keeps the actors' own listeners from consuming clicks meant for
				// picking.
				actor.setTouchable(Touchable.disabled);
				childrens.add(actor);
				addActor(actor);
			} else
			{
				System.err.println("RuleGroup.setTarget() targets index i=" + i
						+ " is null");
			}

		}
		debugAll();

	}

	public void setTargetGroup(Group child)
	{
		if (child == null)
		{
			throw new IllegalArgumentException("parameter group is null");
		}
		// Copies the source group's bounds so children keep the same screen positions after being
		// moved here.
		setSize(child.getWidth(), child.getHeight());
		setPosition(child.getX(), child.getY());
		SnapshotArray<Actor> children = child.getChildren();
		// begin() returns a snapshot, so moving children out of the group cannot disturb
		// iteration. Its backing array may have trailing null slots, which setTarget skips.
		Actor[] actors = children.begin();
		if (actors.length != 0)
		{
			setTarget(actors);
			children.end();
		} else
		{
			System.err.println("Group no children");
		}
	}

}
