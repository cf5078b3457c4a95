/*
 * Shows a scrollable list of six gift rows, each unlocked once the selected level index passes a
 * threshold in tactics, and claimable once. initUI builds the panel, fills a clipped content group
 * with Item rows and adds drag scrolling and a close button. A claim marks GameData.miGiftIsGet,
 * grants the gift, saves wealth and refreshes every row so claimed gifts hide their button.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GClipGroup;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class MiuiGift extends UIFill {
	private static MiuiGift miuiGift;
	private Group content;
	private Group panel;
	/**
	 * Level thresholds per row; row i unlocks when the selected index is at least tactics[i] + 1,
	 * so row 2 needs index 9.
	 */
	private final int[] tactics = { 1, 3, 8, 15, 22, 30 };
	/**
	 * Image per row, paired by index with tactics, so both arrays must keep the same length.
	 */
	private final int[] IMGID = { 92, 93, 94, 95, 87, 88 };

	private Array<Item> items = new Array<MiuiGift.Item>(7);

	private MiuiGift() {
		
		System.out.println("gift  gift gift gift!!!!!!!!!");
	}

	public static MiuiGift getMiuiGift() {
		if (miuiGift == null)
			miuiGift = new MiuiGift();
		return miuiGift;
	}

	/**
	 * Re-reads activity data, updates every row's claim button, then writes the activity data
	 * back.
	 */
	private void refreshAll() {
		GameData.getActivityData();
		for (Item i : items)
			i.refresh();
		GameData.writeActivity();
	}

	public void initUI() {
		super.initUI();
		Util.pageAdd();
		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);

		TextureActor background = new TextureActor(Tools.getImage(91));
		panel.addActor(background);

		// Cleared first because initUI can run again on the shared instance, and stale rows would
		// otherwise be refreshed too.
		items.clear();
		content = new Group();
		content.setSize(575, 488);

		final float y = 206, x = 20;
		final GClipGroup clipGroup = new GClipGroup();
		clipGroup.setSize(380, 210);
		clipGroup.setClip(0, 0, 380, 210);
		clipGroup.setPosition(panel.getWidth() / 2 + x, y, Align.center);
		panel.addActor(clipGroup);

		for (int i = 0; i < tactics.length; i++) {
			Item item = new Item(i);
			// Rows are stacked 70 apart from y 0 to 350 inside the 488-high content.
			item.setY(i * 70);
			item.setX(40);
			item.refresh();
			items.add(item);
			content.addActor(item);
		}
		clipGroup.addActor(content);

		clipGroup.addListener(new ActorGestureListener() {
			private float cY;

			// Clamps the content's y between 0 and -(488 - 210) = -278, so dragging cannot scroll
			// past the first or last row.
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				cY = content.getY() + deltaY;
				if (cY > 0)
					cY = 0;
				if (cY < -(content.getHeight() - clipGroup.getHeight()))
					cY = -(content.getHeight() - clipGroup.getHeight());
				content.setY(cY);
			}
		});

		TextureButton close = GameAssist.getAllClose();
		close.setPosition(515, 25);
		close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;// 防止重复点击
				MS.playBlack();
				// Paired with the Util.pageAdd call at the start of initUI.
				Util.pageRemove();
				remove();
			}
		});
		panel.addActor(close);
	}
	public class Item extends Group {
		private int id;
		GTextActor noReceive;
		private TouchButton receive;
		
		

		public Item(int id) {
			super();
			this.id = id;
			setSize(340, 68);
			TextureActor img = new TextureActor(Tools.getImage(IMGID[id]));
			addActor(img);
			noReceive = Recharge.creatText("未完成");
			noReceive.setPosition(285, 40, Align.center);
			addActor(noReceive);
			// The 未完成 label is set only here and hidden on claim; refresh does not change it.
			boolean b = SelectInfo.getSelectSimpleIndex() < tactics[id] + 1;
			noReceive.setVisible(b);
			receive = new TouchButton(Tools.getImage(90),Tools.getImage(84));
			receive.setPosition(285, 35, Align.center);
			receive.setVisible(false);
			addActor(receive);

			receive.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() > 1)
						return;// 防止重复点击
					MS.playBuyButton();
					execute();
					PopUp.miActivityGift(1);
					GameData.writeWealth();
					GameAssist.tip("领取成功");
					noReceive.setVisible(false);
					refreshAll();
				}
			});
		}

		private void execute() {
			GameData.miGiftIsGet[id] = 1;
		}

		public int getId() {
			return id;
		}

		public void refresh() {
			// The button shows only when the row is unlocked and its gift has not been claimed;
			// for row 0 with selected index 2, 2 >= 1 + 1 makes it visible until claimed.
			boolean b = SelectInfo.getSelectSimpleIndex() >= tactics[id] + 1;
			if (GameData.miGiftIsGet[id] == 1) {
				b = false;
			}
			receive.setVisible(b);
		}
	}


}
