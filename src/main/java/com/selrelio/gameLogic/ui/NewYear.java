/*
 * Builds a singleton New Year event popup with four activity counters and seven reward rows in a
 * scrolling clipped list. Each row is tied by id to one row of tactics and one reward from
 * getGoods. A row can be claimed only when every counter it lists is above zero. Claiming spends
 * one unit from each of those counters, grants the reward, saves wealth, and then refreshAll
 * redraws the counters, re-checks every row and saves the activity data. Opening the popup adds a
 * page through Util, and closing it removes that page.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * 新年限时活动
 * 
 */
public class NewYear extends UIFill {

	/**
	 * Row i lists the activity counter indices that item i needs; for example, row 2 {0,1,2,3}
	 * needs all four counters to be positive, and claiming it lowers each of them by one.
	 */
	private final int[][] tactics = {
			{ 0, 1 },
			{ 2, 3 },
			{ 0, 1, 2, 3 },
			{ 0 },
			{ 1 },
			{ 2 },
			{ 3 }
		};

	private Group panel;
	private Group content;
	private static NewYear newYear;
	private Array<Item> items;
	private Array<GNumSprite> nums;

	/**
	 * Item id doubles as the reward index; for example, item 2 yields 5000 gold and 3 expBookB,
	 * and ids outside 0..6 match no case and return an empty Goods.
	 */
	private static Goods getGoods(int id) {
		Goods goods = new Goods();
		switch (id) {
		case 0:
			goods.gold = 5000;
			break;
		case 1:
			goods.consumeX = 2500;
			break;
		case 2:
			goods.gold = 5000;
			goods.expBookB = 3;
			break;
		case 3:
			goods.gold = 2000;
			break;
		case 4:
			goods.gold = 1000;
			goods.expBookA = 1;
			break;
		case 5:
			goods.expBookB = 1;
			break;
		case 6:
			goods.consumeX = 1000;
			break;
		}
		return goods;
	}

	/**
	 * Lazily creates the one shared instance; initUI clears items and nums before filling them, so
	 * a rebuild replaces the earlier entries instead of appending.
	 */
	public static NewYear getNewYear() {
		if (newYear == null)
			newYear = new NewYear();
		return newYear;
	}

	private NewYear() {
		items = new Array<Item>(7);
		nums = new Array<GNumSprite>(4);
	}

	/**
	 * One 575x68 reward row whose background image index is 77 plus its id; refresh shows either
	 * the claim button or the "未完成" text, never both.
	 */
	public class Item extends Group {

		private int id;
		private TouchButton receive;
		private GTextActor noReceive;

		public Item(int id) {
			this.id = id;
			setSize(575, 68);
			addActor(new TextureActor(Tools.getImage(77+id)));

			noReceive = Recharge.creatText("未完成");
			noReceive.setPosition(575 - 50, 40, Align.center);
			addActor(noReceive);

			receive = new TouchButton(Tools.getImage(76), Tools.getImage(84));
			receive.setPosition(520, 35, Align.center);
			receive.setVisible(false);
			addActor(receive);
			receive.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only the first tap of a multi-tap sequence claims, so a quick double tap
					// cannot grant the reward twice.
					if (getTapCount() <= 1) {
						MS.playBuyButton();
						// Counters are spent before the reward is granted; refreshAll then hides
						// this button if any needed counter has dropped to zero.
						execute();
						PayItem.executeGoods(NewYear.getGoods(getId()));
						GameData.writeWealth();
						GameAssist.tip("领取成功");
						refreshAll();
					}
				}
			});
		}

		private void execute() {
			// Passing -1 to addActivity spends one unit per listed counter; for example, item 0
			// lowers counters 0 and 1.
			int[] stepIds = tactics[id];
			ActivityData data = GameData.getActivityData();
			for (int i = 0; i < stepIds.length; i++) {
				data.addActivity(stepIds[i], -1);
			}
		}

		public int getId() {
			return id;
		}

		public void refresh() {
			// Starts true and turns false at the first required counter that is zero or negative.
			boolean isok = true;
			int[] stepIds = tactics[id];
			ActivityData data = GameData.getActivityData();
			for (int i = 0; i < stepIds.length; i++) {
				if (data.getActivity(stepIds[i]) <= 0) {
					isok = false;
					break;
				}
			}
			receive.setVisible(isok);
			noReceive.setVisible(!isok);
		}
	}

	/**
	 * Sprite i shows counter i, matching the four sprites built in initUI; the activity data is
	 * written after all rows are re-checked.
	 */
	private void refreshAll() {
		ActivityData data = GameData.getActivityData();
		for (int i = 0; i < nums.size; i++) {
			nums.get(i).setNum(data.getActivity(i));
		}
		for (Item i : items) {
			i.refresh();
		}
		GameData.writeActivity();
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();

		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);

		TextureActor board = new TextureActor(Tools.getImage(75));
		panel.addActor(board);

		items.clear();
		nums.clear();
		ActivityData data = GameData.getActivityData();
		// Four counter sprites spaced 46 px apart, at x 270, 316, 362 and 408.
		for (int i = 0; i < 4; i++) {
			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(319),
					data.getActivity(i), -4, (byte) 3);
			num.setName("numSprite"+i);
			num.setSize(22, 20);
			num.setPosition(270 + i * 46, 65);
			panel.addActor(num);
			nums.add(num);
		}

		// A height of 488 covers seven rows at 70 px spacing: the last row starts at y 420 and is
		// 68 high.
		content = new Group();
		content.setSize(575, 488);

		final GClipGroup clipGroup = new GClipGroup();
		clipGroup.setSize(575,230);
		clipGroup.setClip(0, 0, 575, 230);
		// The 230 px clip window shows about three rows at a time; the rest is reached by panning.
		clipGroup.setPosition(panel.getWidth()/2, 226, Align.center);
		panel.addActor(clipGroup);
		for (int i = 0; i < 7; i++) {
			Item item = new Item(i);
			item.setY(i * 70);
			item.refresh();
			items.add(item);
			content.addActor(item);
		}
		clipGroup.addActor(content);

		clipGroup.addListener(new ActorGestureListener() {
			private float cY;

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// Content Y is clamped to [-(488-230), 0] = [-258, 0]; for example, at -250 a
				// delta of -20 gives -270, which is clamped to -258.
				cY = content.getY() + deltaY;
				if (cY > 0)
					cY = 0;
				if (cY < -(content.getHeight() - clipGroup.getHeight()))
					cY = -(content.getHeight() - clipGroup.getHeight());
				content.setY(cY);
			}
		});

		TextureButton allClose = GameAssist.getAllClose();
		allClose.setPosition(605, 0);
		allClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playBlack();
					// Pairs with the Util.pageAdd call in initUI before the popup removes itself.
					Util.pageRemove();
					remove();
				}
			}
		});
		panel.addActor(allClose);

	}
}
