/*
 * Shows a confirmation dialog before a payment request, built as one reused instance on top of the
 * UIFill base. initUI calls Util.pageAdd and builds a message from the BuyPayEnum entry for the
 * pay id. OK removes the dialog and forwards the pay id and notice to GMessage.send. Cancel runs
 * the optional closeRunnable once and removes the dialog without calling the notice. Each button
 * calls Util.pageRemove once, balancing the pageAdd.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class TowSure extends UIFill {

	private static TowSure towSure;
	private Runnable closeRunnable;

	private ClickListener closeListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (getTapCount() > 1)
				return;
			MS.playButton();
			Util.pageRemove();
			// The runnable is cleared after one run, so it has to be set again for each showing.
			if (closeRunnable != null)
				closeRunnable.run();
			closeRunnable = null;
			remove();
		}
	};

	private TowSure() {
	}

	public static TowSure getTowSure() {
		if (towSure == null) {
			towSure = new TowSure();
		}
		return towSure;
	}

	public void initUI(final int payId, final NoticeInterface noticeInterface) {
		// Calls the base setup first, then adds the dialog actors on top of it.
		super.initUI();

		Util.pageAdd();

		NinePatch patch = NinePatchActor.creatNinePatch(new TextureRegion(
				Tools.getImage(485)), 60, 60, 60, 60);
		NinePatchActor dialog = new NinePatchActor(patch, 0, 0, 480, 300);
		dialog.setPosition(424, 240, Align.center);
		addActor(dialog);

		FreeActor title = FreeActor
				.createTextureActor(Tools.getImage(538));
		title.setPosition(145, 95);
		addActor(title);

		BuyPayEnum bpe = BuyPayEnum.get(payId);
		// The message joins the pay name, the amount divided by 100, and the item info. If getRmb
		// returns an int, this division truncates, so 650 shows as 6.
		String string = "您正在购买计费点" + bpe.getPayName() + ",金额" + bpe.getRmb() / 100
				+ "元\n" + "将" + bpe.getInfo() + "\n是否购买";
		BitmapFont font = GameAssist.getBitmapFont1();
		GTextActor text = new GTextActor(font);
		text.setColor(Color.WHITE);
		text.setSize(360, 20);
		text.setAlignment(Align.center);
		text.setPosition(424, 165, Align.center);
		text.setText(string);
		addActor(text);

		TouchButton ok = GameAssist.getBuyButton();
		ok.setName("sure");
		ok.setPosition(284, 280);
		this.addActor(ok);
		ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (getTapCount() > 1)
					return;
				// The dialog is removed before sending, so it is gone before the notice reports
				// success or cancel.
				Util.pageRemove();
				TowSure.this.remove();
				System.err.println("GMessage.send7777777");
				GMessage.send(payId, noticeInterface);
			}
		});

		TouchButton cancel = GameAssist.getCancel();
		cancel.setPosition(457, 280);
		this.addActor(cancel);
		cancel.addListener(closeListener);

	}

	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}

}
