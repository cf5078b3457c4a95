/*
 * Builds a single shared pop-out menu: a toggle button that, when tapped, lifts this group out of
 * its button parent into the UI layer, spreads a touch-catching background behind it, and has
 * ActionGroup widen a nine-patch panel while the item buttons slide out. ActionGroup runs the
 * animations, tracks isOpen and isRun, and reports back through RunListener: startOver when
 * opening finishes, which arms the background to close on tap, and endOver when closing finishes,
 * which puts the group back under its parent and shrinks the background. init and setButtonParent
 * must both run before the first toggle, because onAndOff and showBg read bg, actionGroup and
 * buttonParent.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.Bulletin;
import com.selrelio.gameLogic.ui.Luckdraw;
import com.selrelio.gameLogic.ui.NewYear;
import com.selrelio.gameLogic.ui.Recharge;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

public class Activitys extends Group implements RunListener {

	/**
	 * Group that holds this menu while it is closed; endOver re-adds the menu to it. childX and
	 * childY are the menu's offset inside it, used to restore that spot and to work out the
	 * position used while open.
	 */
	private Group buttonParent;
	private float childX, childY;
	private GroupButton huodongButton;
	ActionGroup actionGroup;
	/**
	 * 背景
	 */
	private Actor bg;
	private static Activitys activitys;

	/**
	 * Returns the one shared instance and creates it on the first call; init must still be called
	 * before the menu is used.
	 */
	public static Activitys getActivitys() {
		if (null == activitys) {
			activitys = new Activitys();
		}
		return activitys;
	}

	private Activitys() {
		setSize(80, 80);
	}

	/**
	 * A zero size removes the background's hit area, and dropping its listeners removes the close
	 * handler added in startOver, so handlers do not pile up over repeated opens.
	 */
	private void hideBg() {
		bg.setSize(0, 0);
		bg.clearListeners();
	}

	private void showBg() {
		// The negative of the menu's open position puts the background at the origin of the space
		// the menu was moved into. For example, with the parent at (0, 83) and offset (0, 0), the
		// background sits at (0, -83) locally and spans 848x480 from that origin.
		bg.setPosition(-(buttonParent.getX() + childX), -(buttonParent.getY() + childY));
		bg.setSize(848, 480);
	}

	@Override
	public void endOver() {
		// While open, the menu held parent position plus offset, so it is set back to the plain
		// offset before being re-added to the parent. Util.pageRemove pairs with the pageAdd in
		// onAndOff.
		setPosition(childX, childY);
		buttonParent.addActor(this);
		hideBg();
		Util.pageRemove();
	}

	public void init() {
		// clear drops the children from any earlier init, so calling init again rebuilds the menu
		// instead of duplicating it. bg is added first, so the later children are hit-tested
		// before it and still receive touches.
		clear();
		bg = new Actor();
		addActor(bg);
		actionGroup = new ActionGroup();
		actionGroup.setY(7);
		actionGroup.init();
		actionGroup.setListener(this);
		addActor(actionGroup);

		huodongButton = new GroupButton(Tools.getImage(348), 1.1f, 1f);
		addActor(huodongButton);
		GameAssist.addButtonParticle(20, huodongButton);
		huodongButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				// Taps are ignored during an animation. Otherwise, onAndOff would still call
				// pageAdd and move the menu even though open returns early.
				if (actionGroup.isRun) {
					return;
				}
				onAndOff();
			}
		});
	}

	@Override
	public void onAndOff() {
		MS.playButton();
		if (!actionGroup.isOpen) {
			Util.pageAdd();
			setPosition(buttonParent.getX() + childX, buttonParent.getY() + childY);
			showBg();
			actionGroup.open();
			GameStage.addToLayer(GameLayer.ui, Activitys.this);
		} else {
			actionGroup.close();
		}
	}

	public void setButtonParent(Group buttonGroup, float x, float y) {
		this.buttonParent = buttonGroup;
		this.childX = x;
		this.childY = y;
		setPosition(x, y);
	}

	@Override
	public void startOver() {
		// Called when the open animation ends, so a tap on the background closes the menu only
		// once it is fully open. hideBg removes this handler again.
		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
				actionGroup.close();
			}
		});
	}

	/**
	 * Holds the panel, the item buttons and the arrow. isRun is true while an animation runs, and
	 * isOpen is true from the end of opening until the end of closing.
	 */
	public class ActionGroup extends Group {
		private TextureActor arrow;

		private NinePatchActor ninePatchActor;

		private boolean isOpen = false;
		private boolean isRun = false;
		private Array<TextureButton> buttons = new Array<TextureButton>(4);
		/**
		 * IN is the per-button time step in seconds, used for both delays and durations. BW is the
		 * panel height kept during size animations.
		 */
		private final float IN = 0.1f;
		private final float BW = 40;
		private RunListener listener;

		public ActionGroup() {
		}

		/**
		 * Id is the button's position in IMG_INDEXS, because clickListener is given the loop
		 * index. Each known id prepares a singleton panel and adds it to the UI layer; an unknown
		 * id adds nothing.
		 */
		private void click(int Id) {
			Actor actor = null;
			switch (Id) {
			case ID_JIZI:
				NewYear ny = NewYear.getNewYear();
				ny.initUI();
				actor = ny;
				break;
			case ID_CHOUJIANG:
				Luckdraw luckdraw = Luckdraw.getLuckdraw();
				luckdraw.addPressMask();
				luckdraw.addCLose();
				actor = luckdraw;
				break;
			case ID_CHONGZHI:
				Recharge rechargeButton = Recharge.getRecharge();
				rechargeButton.initUI();
				actor = rechargeButton;
				break;
			case ID_GONGGAO:
				Bulletin bulletin = Bulletin.getBulletin();
				bulletin.init();
				actor = bulletin;
				break;

			default:
				break;
			}
			Gdx.app.error("GDX", "Activitys.ActionGroup.click()===" + Id);
			if (actor != null) {
				GameStage.addToLayer(GameLayer.ui, actor);
			}
		}

		private ClickListener clickListener(final int Id) {
			return new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount() > 1) {
						return;
					}
					MS.playButton();
					click(Id);
					// After an item is chosen, the menu always closes.
					close();
				}
			};
		}

		/**
		 * The panel shrinks back to width 80 over 0.4s, then calls end and hides. Button i
		 * (1-based) slides back to x=10 over i*0.1s, so with four buttons the last one finishes at
		 * 0.4s, together with the panel.
		 */
		private void close() {
			if (isRun) {
				return;
			}
			if (!isOpen) {
				return;
			}
			isRun = true;
			ninePatchActor.addAction(Actions.sequence(sizeTo(80, 0.4f), Actions.run(new Runnable() {
				@Override
				public void run() {
					end();
				}
			}), Actions.hide()));
			for (int i = buttons.size; i >= 1; i--) {
				buttons.get(i - 1).addAction(Actions.sequence(moveTo(10f, i * IN), Actions.hide()));
			}
		}

		private void end() {
			arrow.setScaleX(1f);
			isRun = false;
			isOpen = false;
			if (listener != null) {
				listener.endOver();
			}
		}

		/**
		 * The panel is shown and widened to 400 over 0.4s, then start runs. Button i waits
		 * (size-i)*0.1s and moves over i*0.1s, so every button lands at size*0.1s. With four
		 * buttons, that is 0.4s, at x = 78, 156, 234 and 312.
		 */
		private void open() {
			if (isRun) {
				return;
			}
			if (isOpen) {
				return;
			}
			isRun = true;

			NinePatchActor addActor = ninePatchActor;
			addActor.addAction(Actions.sequence(Actions.show(), sizeTo(400, 0.4f), Actions.run(new Runnable() {
				@Override
				public void run() {
					start();
				}
			})));
			for (int i = buttons.size; i >= 1; i--) {
				buttons.get(i - 1).addAction(Actions.delay((buttons.size - i) * IN,
						Actions.sequence(Actions.show(), moveTo(i * 78, i * IN))));
			}
		}

		private void start() {
			// Flipping scaleX mirrors the arrow, so it points the other way while the menu is
			// open; end sets it back.
			arrow.setScaleX(-1f);
			isRun = false;
			isOpen = true;
			if (listener != null) {
				listener.startOver();
			}
		}

		public void init() {
			clear();
			setSize(90, 68);

			NinePatch ninePatch = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(248)), 10, 10, 8, 8);
			ninePatchActor = new NinePatchActor(ninePatch, 14, 14, 80, 40);
			addActor(ninePatchActor);
			ninePatchActor.setVisible(false);

			for (int i = 0; i < IMG_INDEXS.length; i++) {
				// With no SDK, only the first button (index 0) is created, so click can receive
				// only ID_JIZI.
				if (GMessage.isNosdk()) {
					if(i>0)break;
				}
				TextureButton button = new TextureButton(Tools.getImage(IMG_INDEXS[i]), 1.1f);
				button.setX(10);
				button.setVisible(false);
				button.addListener(clickListener(i));
				addActor(button);
				buttons.add(button);
			}

			arrow = new TextureActor(Tools.getImage(338)) {
				@Override
				public void act(float delta) {
					// While animating, the arrow follows the panel's right edge, 10 pixels inside
					// it.
					if (isRun)
						setX(ninePatchActor.getWidth() - 10);
				}
			};
			arrow.setPosition(70, 20);
			arrow.setOrigin(Align.center);
			arrow.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (getTapCount() > 1) {
						return false;
					}
					if (listener != null && !isRun) {
						listener.onAndOff();
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			addActor(arrow);
		}

		/**
		 * The y value is fixed at 0, so only x animates.
		 */
		protected Action moveTo(float x) {
			return Actions.moveTo(x, 0, 0.1f);
		}

		protected Action moveTo(float x, float duration) {
			return Actions.moveTo(x, 0, duration);
		}

		public void setListener(RunListener listener) {
			this.listener = listener;
		}

		/**
		 * The height is kept at BW (40) so that only the width animates.
		 */
		protected Action sizeTo(float w, float duration) {
			return Actions.sizeTo(w, BW, duration);
		}

		protected Action sizeTo(float w, float h, float duration) {
			return Actions.sizeTo(w, h, duration);
		}

		/**
		 * Image indices of the item buttons, in the same order as the click ids below.
		 */
		private final int[] IMG_INDEXS = { 308, 313, 213, 247 };
		private final int ID_JIZI = 0, ID_CHOUJIANG = 1, ID_CHONGZHI = 2, ID_GONGGAO = 3;
	}
}
