/*
 * Builds a store screen with three tabs, each showing a page of goods items, and turns a buy click
 * into a payment request. The single shared instance is rebuilt on every initUI call: old actors
 * are cleared, the tab buttons and content groups are recreated, items are built from the info
 * table, and the requested tab is selected last. The close button undoes the page count from
 * Util.pageAdd, runs the optional close callback once and detaches the store. A buy click either
 * sends the payment request directly or first shows TowSure; on success the goods are granted and
 * a buy-success effect is shown on the top layer.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class StoreUI extends Group {

	public static final int S_GIF = 0;
	public static final int S_GOLD = 1;
	public static final int S_DIAMOND = 2;

	private static StoreUI storeUI;

	/**
	 * Each row holds {image id, pay id, price shown on the buy button, x offset, y offset},
	 * matching the GoodsItem constructor order. Rows 0-1 fill tab 0, rows 2-4 fill tab 1 and rows
	 * 5-6 fill tab 2.
	 */
	private final int[][] info = {

			{ 554, 0, 29, 0, 20 },
			{ 553, 1, 20, 0, 20 },

			{ 557, 11, 5, 0, 30 },
			{ 559, 9, 25, 0, 10 },
			{ 558, 10, 15, 0, 30 },

			{ 555, 13, 6, 0, 20 },
			{ 556, 12, 20, 0, 20 } };

	public final static int G_0 = 0;
	public final static int G_1 = 1;
	public final static int G_2 = 2;
	public final static int G_3 = 3;
	public final static int G_4 = 4;
	public final static int G_5 = 5;
	public final static int G_6 = 6;

	private Array<TouchButton> topButtons = new Array<TouchButton>(3);
	private Array<Group> gifContents = new Array<Group>(3);
	private Group panel;

	private Runnable close;

	private StoreUI() {

	}

	private void close() {
		if (close != null)
			close.run();
		close = null;
		Util.pageRemove();
	}

	public static StoreUI getStoreUI() {
		if (storeUI == null) {
			storeUI = new StoreUI();
		}
		return storeUI;
	}

	/**
	 * Assumes initUI has filled both arrays with three entries, and that each button's id equals
	 * its index because initUI sets it that way. The chosen button is taller (142 instead of 107)
	 * and shifted, so it stands out. For example, with tab 2 chosen, the unchosen tab 1 sits at y
	 * = 104 + 53 = 157; with tab 0 chosen it sits at 104 + 80 = 184. An id outside 0-2 leaves
	 * every button unchecked and hides every content group.
	 */
	private void select(int id) {
		for (int i = 0; i < 3; i++) {
			TouchButton touchButton = topButtons.get(i);
			final int id2 = touchButton.getId();
			final boolean checked = id2 == id;
			touchButton.setChecked(checked);
			if (!checked) {
				touchButton.setSize(74, 107);
				switch (id2) {
				case S_GIF:
					touchButton.setPosition(-37.5f, i * 104 + 60);
					break;
				case S_GOLD:
					if (id != 0)
						touchButton.setPosition(-37.5f, i * 104 + 53);
					else
						touchButton.setPosition(-37.5f, i * 104 + 80);
					break;
				case S_DIAMOND:
					touchButton.setPosition(-37.5f, i * 104 + 75);
					break;
				}
			} else {
				touchButton.setSize(74, 142);
				switch (id2) {
				case S_GIF:
					touchButton.setPosition(-37.5f, i * 104 + 55);
					break;
				case S_GOLD:
					touchButton.setPosition(-37.5f, i * 104 + 50);
					break;
				case S_DIAMOND:
					touchButton.setPosition(-37.5f, i * 104 + 43);
					break;
				}
			}
			// The chosen tab stops taking touches, so clicking it again does nothing.
			touchButton.setTouchable(id2 != id ? Touchable.enabled
					: Touchable.disabled);
			Group group = gifContents.get(i);
			group.setVisible(i == id);
		}
	}

	public void initUI(int what) {
		// Clicks on the wealth group stay off until the close button turns them back on.
		WealthGroup.getWealthGroup().setCanClick(false);
		ExpUp.getExpUp().close();

		// The instance is shared, so actors from the previous opening are dropped before
		// rebuilding.
		this.clear();

		// Paired with the Util.pageRemove call in close().
		Util.pageAdd();
		topButtons.clear();
		gifContents.clear();
		setSize(848, 480);
		Image img_bg = new Image(Tools.getImage(3));
		addActor(img_bg);
		panel = new Group();
		panel.setSize(740, 430);
		panel.setPosition(60, 40);
		this.addActor(panel);
		NinePatchActor npa = GameAssist.creatNinePatch(panel.getWidth() + 30,
				panel.getHeight());
		panel.addActor(npa);

		TextureActor title = new TextureActor(
				Tools.getImage(545));
		title.setPosition(panel.getWidth() / 2, 33, Align.center);
		panel.addActor(title);

		for (int i = 0; i < 3; i++) {
			int p = i + 549;
			TouchButton button = new TouchButton(Tools.getImage(p),
					Tools.getImage(p), Tools.getImage(p - 3));
			button.setId(i);
			button.setName("touchButton" + i);
			button.setPosition(-37.5f, i * 104 + 60);
			topButtons.add(button);
			panel.addActor(button);

			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent et, float x, float y) {
					// Ignores the second and later clicks of a fast multi-tap.
					if (getTapCount() > 1)
						return;
					MS.playButton();
					TouchButton button = (TouchButton) et.getListenerActor();
					select(button.getId());
				}
			});

		}
		for (int i = 0; i < 3; i++) {
			Group group = new Group();
			group.setSize(695, 239);
			// All three content groups share the same bounds; select keeps only one of them
			// visible.
			group.setPosition(37.5f, 107);
			panel.addActor(group);
			gifContents.add(group);
		}

		Array<GoodsItem> dataList = new Array<GoodsItem>(7);
		for (int i = 0; i < info.length; i++) {
			int[] infoArr = info[i];
			GoodsItem aItem = new GoodsItem(Tools.getImage(infoArr[0]),
					infoArr[1], infoArr[2], infoArr[3], infoArr[4]);
			// When ads are on, the second item becomes an ad item with pay id and price -1, so its
			// constructor shows an ad button instead of a buy button.
			if (isADOpen() && i == 1)
				aItem = new GoodsItem(Tools.getImage(40), -1, -1, 0, 0);
			dataList.add(aItem);
		}

		Group contents_0 = gifContents.get(0);
		GoodsItem item_0 = dataList.get(0);
		item_0.setPosition(75, -40);
		GoodsItem item_1 = dataList.get(1);
		item_1.setPosition(375, -40);
		contents_0.addActor(item_0);
		contents_0.addActor(item_1);

		Group contents_1 = gifContents.get(1);
		GoodsItem itemt_0 = dataList.get(2);
		itemt_0.setPosition(20, -10);
		GoodsItem itemt_1 = dataList.get(3);
		itemt_1.setPosition(225, -30);
		GoodsItem itemt_2 = dataList.get(4);
		itemt_2.setPosition(471, -10);
		contents_1.addActor(itemt_0);
		contents_1.addActor(itemt_1);
		contents_1.addActor(itemt_2);

		Group contents_2 = gifContents.get(2);
		GoodsItem itemO_0 = dataList.get(5);
		itemO_0.setPosition(75, -40);
		GoodsItem itemO_1 = dataList.get(6);
		itemO_1.setPosition(375, -40);
		contents_2.addActor(itemO_0);
		contents_2.addActor(itemO_1);


		// This local hides the close field and method, so the listener calls StoreUI.this.close()
		// explicitly.
		TextureButton close = GameAssist.getAllClose();
		close.setPosition(720, 15);
		panel.addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				WealthGroup.getWealthGroup().setCanClick(true);
				StoreUI.this.close();
				StoreUI.this.remove();
			}
		});

		select(what);

	}

	/**
	 * Both the ad sub-pay switch and the GMessage ad flag must be on.
	 */
	public boolean isADOpen() {
		return ADInfo.isADSubPayOpen() && GMessage.isBestirAd();
	}

	public class GoodsItem extends Group {
		private int payId;
		/**
		 * Every purchase path below runs the same successRunnable, which grants the goods for
		 * payId.
		 */
		private ClickListener clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1)
					return;
				MS.playBuyButton();
				final Runnable successRunnable = new Runnable() {
					@Override
					public void run() {
						PayItem.executeGoods(payId);
						GameAssist.addBuySuccess(GameStage
								.getLayer(GameLayer.top));
					}
				};
				final NoticeInterface notice = new NoticeInterface.NoticeAdapter() {
					@Override
					public void sendCancel() {
						if (PopUp.isTowMBSDK()) {
							System.err.println("GMessage.send6666666");
							GMessage.send(payId,
									new NoticeInterface.NoticeAdapter() {

										@Override
										public void sendCancel() {
										}

										@Override
										public void sendSuccess() {
											successRunnable.run();
										}
									});
						}
					}

					@Override
					public void sendSuccess() {
						successRunnable.run();
					}
				};

				// Either sends the request at once or shows the TowSure confirmation, whose OK
				// button sends it with the same notice.
				if (!PopUp.isA()) {
					System.err.println("GMessage.send5555555");
					GMessage.send(payId, notice);
				} else {
					TowSure towSure = TowSure.getTowSure();
					towSure.initUI(payId, notice);
					GameStage.addToLayer(GameLayer.top, towSure);
				}
			}
		};

		public GoodsItem(TextureRegion tR, int payId, int aP, float aX, float aY) {
			this.payId = payId;
			TextureActor actor = new TextureActor(tR);
			setSize(actor.getWidth(), actor.getHeight());
			addActor(actor);
			GroupButton buy = new GroupButton(Tools.getImage(560),
					1, false);
			TextureActor b = new TextureActor(
					Tools.getImage(562));
			b.setPosition(37, 10);
			GNumSprite gNumSprite = GNumSprite.getNumSprite(
					Tools.getImage(563), aP, -1, (byte) 0);
			gNumSprite.setPosition(15, 12);
			buy.addActor(b);
			buy.addActor(gNumSprite);
			// The buy button is centred at half the width plus aX and 20 + aY below the image's
			// height. For a row with aY 20, that is height + 40.
			buy.setPosition(getWidth() / 2 + aX, getHeight() + 20 + aY,
					Align.center);
			buy.addListener(clickListener);
			// Ad items (negative pay id and price) get an ad button at a fixed extra 20 instead of
			// aY, and the buy button is never added.
			if (payId < 0 && aP < 0 && isADOpen())
				ADMessage.initADButton4Time(getWidth() / 2 + aX, getHeight()
						+ 20 + 20, Align.center, this);
			else
				addActor(buy);
		}
	}

	/**
	 * The callback runs once in close() and is then cleared, so it must be set again before each
	 * opening.
	 */
	public void setClose(Runnable close) {
		this.close = close;
	}

}
