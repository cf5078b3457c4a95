/*
 * Builds and runs the experience-book panel, where a role spends its three kinds of experience
 * books to gain levels. The panel is a single shared instance. initUI stores the role and binds
 * the BookPersenter. create then rebuilds every actor and asks the presenter to fill in the book
 * counts. The presenter reports back through onShowBook, upExp, upLevel and up, which write into
 * the sprites that create stored in fields. Once per day-of-year, the middle book button can be
 * switched to an ad-rewarded use, tracked through ButtonAD and a day stored in GameData.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.ActorSprite;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.SProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.mvp.BookPersenter;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

import java.util.Calendar;

/**
 * 经验升级界面
 */
public class ExpUp extends UIGroup implements Contract.IBookView {
	/**
	 * Created lazily by getExpUp and then reused, so roleId and ButtonAD carry over from one
	 * opening to the next.
	 */
	private static ExpUp expUp;

	private BookPersenter presenter = new BookPersenter();
	/**
	 * Separator placed between the current and maximum values in the level and experience texts;
	 * it is also handed to GNumSprite.getNumSprite along with the text.
	 */
	private final String LINE = "/";

	/** 角色id */
	private int roleId = 0;

	private Group panel;
	/** 等级进度条 */
	private SProgressActor progressActor;
	/** 等级进度文本 */
	private GNumSprite expNumSprite;
	/** 级别文本 */
	private GNumSprite lvNumSprite;
	/** 经验书数量 */
	private Array<GNumSprite> bookNums = new Array<GNumSprite>(3);
	/** 经验书提示标记 */
	private Array<TextureActor> tips = new Array<TextureActor>(3);

	/**
	 * Optional callback that up runs after the level-up panel is added; when it is null, nothing
	 * runs.
	 */
	private Runnable upRunable;

	/**
	 * True while slot 1 is offered through an ad. create sets it once per day-of-year, and only a
	 * successful ad clears it.
	 */
	boolean ButtonAD = false;

	private ExpUp() {
	}

	public static ExpUp getExpUp() {
		if (expUp == null) {
			expUp = new ExpUp();
		}
		return expUp;
	}

	@Override
	public void buyDiamond(int dec) {
		MS.playMoneyBuzhu();
		// With ad sub-pay off and PopUp.isA() true, only a short "not enough diamonds" tip
		// appears. Otherwise a diamond gift-pack popup opens, using the AD variant when sub-pay is
		// on.
		if (!ADInfo.isADSubPayOpen()) {
			if (PopUp.isA()) {
				GameAssist.tip("钻石不足", 424, 160);
				return;
			}
			ReceiveGroup.showGif(PopUp.ZuanSiDaBaoXiang());
		} else {
			ReceiveGroup.showGif(PopUp.ZuanSiDaBaoXiangAD());
		}
	}

	@Override
	public void close() {
		// Pairs with the pageAdd in create. It runs only while the panel is attached, so closing
		// an already detached panel does not call pageRemove a second time.
		if (this.getParent() != null) {
			Util.pageRemove();
		}
		this.remove();
		super.close();
	}

	@Override
	public void create() {
		// Every open rebuilds from scratch. clear drops the old actors, and bookNums and tips are
		// emptied below, so repeated opens do not stack duplicates.
		clear();
		Util.pageAdd();
		this.setSize(848, 480);
		TextureActor blockActor = new TextureActor(Tools.getImage(2));
		blockActor.getColor().a = 0.7f;
		addActor(blockActor);
		panel = new Group();
		panel.setSize(660, 430);
		panel.setPosition(94, 50);
		addActor(panel);
		NinePatchActor npaBg = GameAssist.creatNinePatch(660, 430);
		panel.addActor(npaBg);
		//基础信息
		TextureActor bgActor = new TextureActor(Tools.getImage(296));
		bgActor.setName("leftBg");
		bgActor.setPosition(35, 53);
		panel.addActor(bgActor);
		//人物图像
		SpineActor actor = new SpineActor(A.reloAnimationName(roleId));
		actor.setAnimation(0, "animation", true);
		actor.setScale(0.8f);
		actor.setSize(100, 100);
		actor.setPosition(175, 224);
		// Role 2 uses its own anchor point for the animation.
		if (roleId == 2) {
			actor.setPosition(160, 250);
		}
		panel.addActor(actor);
		//经验
		TextureActor lvTxtActor = new TextureActor(Tools.getImage(306));
		lvTxtActor.setName("lvTxt");
		lvTxtActor.setPosition(110, 10);
		panel.addActor(lvTxtActor);
		//级别
		TextureActor lvImageActor = new TextureActor(Tools.getImage(297));
		lvImageActor.setName("lvTxt");
		lvImageActor.setPosition(302, 55);
		panel.addActor(lvImageActor);
		// The initial texts here are overwritten whenever upLevel and upExp run.
		lvNumSprite = GNumSprite.getNumSprite(Tools.getImage(316), "47" + LINE + "60", LINE, -2, (byte) 0);
		lvNumSprite.setWidth(lvNumSprite.getWidth());
		lvNumSprite.setName("lvNumSprite");
		lvNumSprite.setPosition(380, 70);
		panel.addActor(lvNumSprite);
		//等级进度条
		progressActor = new SProgressActor(Tools.getImage(298), Tools.getImage(299));
		progressActor.setValue(50, 100);
		progressActor.setPosition(445, 70);
		panel.addActor(progressActor);
		//等级文本
		expNumSprite = GNumSprite.getNumSprite(Tools.getImage(302), "120" + LINE + "360", LINE, -2, (byte) 0);
		expNumSprite.setWidth(expNumSprite.getWidth());
		expNumSprite.setName("expNumSprite");
		expNumSprite.setPosition(516, 70);
		panel.addActor(expNumSprite);
		//经验书背景
		final TextureActor bookBg = new TextureActor(Tools.getImage(300));
		bookBg.setName("bookBg");
		bookBg.setPosition(302, 96);
		panel.addActor(bookBg);
		// Both lists are indexed by book slot 0 to 2, the same index onShowBook receives. Emptying
		// them keeps the indices aligned after a rebuild.
		bookNums.clear();
		tips.clear();
		//刷新三个经验书按钮
		if (ADInfo.isADSubPayOpen() && GMessage.isBestirAd()) {
			if (GameData.getShowExeUPTime() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
				ButtonAD = true;
				GameData.setShowExeUPCount(0);
			}
		}
		for (int i = 0; i < 3; i++) {
			//经验书数量
			final GNumSprite expNumSprite = GNumSprite.getNumSprite(Tools.getImage(301), 25, -1, (byte) 0);
			// Slots sit 100 units apart: the counts at y 167, 267 and 367, the buttons at y 115,
			// 215 and 315.
			expNumSprite.setPosition(480, i * 100 + 167);
			expNumSprite.setName("num" + i);
			expNumSprite.setWidth(expNumSprite.getWidth());
			panel.addActor(expNumSprite);
			bookNums.add(expNumSprite);

			//提示
			TextureActor tipActor = new TextureActor(Tools.getImage(305));
			tipActor.setPosition(70, (float) -8);
			tips.add(tipActor);
			// Only the third tip shakes, pivoting from its top-center so it swings from the top
			// edge.
			if (i == 2) {
				tipActor.setOrigin(Align.top | Align.center);
				tipActor.addAction(GameAssist.shakeAction2());
			}
			//使用
			final ActorSprite useButton = new ActorSprite(53, 303);
			useButton.setOrigin(Align.center);
			final Action shine = GameAssist.shineAction();
			// Only slot 1 can become the ad button, which gets texture 0 and the shine action.
			// Every other case gets texture 1.
			if (!ButtonAD || i != 1) {
				useButton.setTexture(1);
			} else {
				useButton.setTexture(0);
				useButton.addAction(shine);
			}
			useButton.setName("button" + i);
			useButton.setPosition(525, i * 100 + 115);
			panel.addActor(useButton);
			// The tip's offset of (70, -8) is relative to its button. moveBy turns it into panel
			// coordinates, so slot 0's tip lands at (595, 107).
			tipActor.moveBy(useButton.getX(), useButton.getY());
			panel.addActor(tipActor);
			final int index = i;
			useButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MS.playButton();
					// ButtonAD is read at click time, so after a successful ad, slot 1 goes back
					// to the normal presenter.use path.
					if (!ButtonAD || index != 1) {
						presenter.use(roleId, index);
					} else {
						ADMessage.sendAD(11, new ADNoticeInterface() {

							@Override
							public void sendSuccess() {
								// On success, the reward goes through useAD and today's
								// day-of-year is stored so create will not re-arm the slot today.
								// The button is then restored and the state is saved with
								// writeWealth.
								presenter.useAD(roleId, index);
								GameData.setShowExeUPTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
								useButton.setTexture(1);
								useButton.removeAction(shine);
								ButtonAD = false;
								GameData.writeWealth();

							}

							// Failure and cancel change nothing, so the button stays in ad mode
							// and can be tried again.
							@Override
							public void sendFail() {

							}

							@Override
							public void sendCancel() {

							}

						});
					}
				}
			});

		}
		
		TextureButton allClose = GameAssist.getAllClose();
		allClose.setPosition(602, 15);
		panel.addActor(allClose);
		allClose.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Rapid repeated taps report a tap count above 1 and are ignored, so close runs
				// once per burst of taps.
				if( getTapCount() <= 1 ){
					close();
				}
			}
		});
		
		//初始化界面
		presenter.initBook(roleId);

	}

	public void initUI() {
		initUI(GameData.getCurrentAlienId());
	}

	/**
	 * create reads roleId for the animation and for initBook, so call this before the panel is
	 * built.
	 */
	public void initUI(int roleId) {
		this.roleId = roleId;
		presenter.init(this);
		this.addPresenters(presenter);
	}

	@Override
	public void onShowBook(int index, ExpBook book) {
		int num = book.getNumber();
		bookNums.get(index).setNum(num);
		tips.get(index).setVisible(num > 0 || index == 2);
	}

	@Override
	protected void refresh() {
	}

	public void setUpRunable(Runnable upRunable) {
		this.upRunable = upRunable;
	}

	@Override
	public void show() {

	}

	@Override
	public void up(int oldLevel, int level, int addHp, int addAttack, int addDefence, int oldFight, int newFight) {
		// setInfo must come before initUI, which reads those values to build the level-up panel.
		GameAlienUp gameAlienUp = GameAlienUp.getGameAlienUp();
		gameAlienUp.setInfo(oldLevel, level, addHp, addAttack, addDefence, oldFight, newFight);
		gameAlienUp.initUI();
		GameStage.addToLayer(GameLayer.top, gameAlienUp);
		if (upRunable != null) {
			upRunable.run();
		}

	}

	@Override
	public void upExp(int curExp, int maxExp) {
		progressActor.setValue(curExp, maxExp);
		// For example, curExp 120 and maxExp 360 give the text "120/360".
		expNumSprite.setNum(curExp + "" + LINE + "" + maxExp);
	}

	@Override
	public void upLevel(int level) {
		// The maximum in the text is fixed at 60, so level 12 reads "12/60".
		lvNumSprite.setNum(level + "" + LINE + "" + 60);
	}

	@Override
	public void visible(boolean visible) {

	}

}
