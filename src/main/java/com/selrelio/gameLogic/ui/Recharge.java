/*
 * Builds a singleton popup for four cumulative recharge tiers. For each tier, the pay total from
 * PayItem is compared with the tier target times 100. The tier then shows a claim button, "已领取"
 * text or "未完成" text, with a progress label above it. Claiming grants the tier's goods, marks the
 * tier received in PayItem, saves the data, and swaps the button for claimed text at the same
 * index in buttons.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * 累计充值
 * 
 */
public class Recharge extends UIFill {

	private Group panel;
	private static Recharge recharge;
	/**
	 * Targets are in whole units while the pay total is compared as target*100; for example, tier
	 * 1 needs a pay total of at least 5000.
	 */
	private final int[] targetMoneys = {30,50,80,120};
	
	/**
	 * Holds each tier's status actor at its tier index, so click can remove the button and put the
	 * text in its slot.
	 */
	private Array<Actor> buttons;
	
	private Recharge() {
		buttons = new Array<Actor>(4);
	}
	
	private void click(int index){	
		Goods goods = new Goods();
		switch (index) {
		case 0:
			goods.gold = 15000;
			break;
		case 1:
			goods.gold = 35000;			
			break;
		case 2:
			goods.gold = 60000;
			break;
		case 3:
			goods.gold = 60000;
			goods.diamond = 400;
			// On first claim, tier 3 unlocks alien 4; if it is already unlocked, the tier instead
			// adds 40000 gold and 100 diamonds, for a total of 100000 gold and 500 diamonds.
			if (!GameData.getAlienData(4).isUnlock()) {
				GameData.unlockAlien(4);
				// A failed main UI refresh is only logged, so the reward still gets recorded and
				// saved.
				try {
					MainUI.getMainUI().refresh();
				} catch (Exception e) {
					Gdx.app.debug("GDX", "Recharge.click():"+e.toString());
				}
            }
			else {
				goods.gold +=40000;
				goods.diamond +=100;
			}
			break;
		}
		PayItem.executeGoods(goods);	
		
		// Recording the tier as received makes initUI show "已领取" the next time the popup is built.
		PayItem.receive(index);
		GameAssist.tip("领取成功");
		GameData.writeWealth();
		GameData.writeData();
		GTextActor text = creatText("已领取");
		// The y offset of 95 matches the text placement in initUI, which sits 7 px above the
		// button's 88.
		text.setPosition(545, index *70+95, Align.center);
		buttons.get(index).remove();
		panel.addActor(text);
		buttons.set(index, text);
	}
	
	private ClickListener clickListener(final int index){
		return new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()<=1) {
					MS.playBuyButton();
					click(index);
					}
			}
		};
	}

	/**
	 * Also used by NewYear for its row status text: a centered 93x20 label in the shared font and
	 * color.
	 */
	public static GTextActor creatText(String str) {
		GTextActor text = new GTextActor(GameAssist.getBitmapFont1());
		text.setSize(93, 20);
		text.setColor(GameAssist.getColor(0xF5D872FF));
		text.setText(str);
		text.setAlignment(Align.center);
		return text;
	}

	public static Recharge getRecharge() {
		if (recharge == null)
			recharge = new Recharge();
		return recharge;
	}

	@Override
	public void initUI() {
		super.initUI();
		Util.pageAdd();
		panel = new Group();
		panel.setSize(644, 389);
		panel.setPosition(424, 240, Align.center);
		addActor(panel);
		TextureActor board = new TextureActor(Tools.getImage(85));
		panel.addActor(board);	
		
		buttons.clear();
		
		for (int i = 0; i < 4; i++) {
			int target = targetMoneys[i];
			int money = PayItem.getPayMoney();	
			Actor button;
			if (money>=target*100) {
				if (!PayItem.isReceive(i)) {
					button = new TouchButton(Tools.getImage(76), Tools.getImage(84));
					button.setPosition(545, i * 70+88, Align.center);
					button.addListener(clickListener(i));
				}
				else {
					button = creatText("已领取");
					button.setPosition(545, i * 70+95, Align.center);
				}
			}
			else {
				button = creatText("未完成");
				button.setPosition(545, i * 70+95, Align.center);
			}
			buttons.add(button);
			panel.addActor(button);
			
			GTextActor moneyText = new GTextActor(GameAssist.getBitmapFont1());
			moneyText.setSize(90, 17);
			moneyText.setColor(Color.WHITE);
			moneyText.setAlignment(Align.center);
			// Integer division truncates the display; for example, a pay total of 4550 shows as
			// 45.
			moneyText.setText("("+money/100 +"/"+target+")");
			moneyText.setPosition(545, i *70+110, Align.center | Align.bottom);
			panel.addActor(moneyText);
		}

		TextureButton allClose = GameAssist.getAllClose();
		allClose.setPosition(605, 0);
		allClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playBlack();
					Util.pageRemove();
					remove();
				}
			}
		});
		panel.addActor(allClose);

	}
}
