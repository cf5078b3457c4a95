/*
 * Builds and drives a singleton lock panel: five selectable charts of linked dots, a charge bar
 * with two counters and buttons, and a column of six attribute numbers. LockPresenter calls back
 * through Contract.ILockView: onCreateView builds the parts from LockData, onUpdateView refreshes
 * the numbers, and onCurrentSpot and unLock apply progress. Progress is a grid (chart index) plus
 * an index (last lit dot). Charts before the grid are fully lit, the grid chart is lit up to the
 * index, and later charts stay unlit. A ring particle is moved onto the newest lit dot, and the
 * isRun flag blocks charging while an animated switch of charts is pending.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.Actors.ActorSprite;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GTools;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.AttriEnum;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.data.Wealth;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.SelectChapter;
import com.selrelio.gameLogic.ui.mvp.Contract;
import com.selrelio.gameLogic.ui.mvp.LockPresenter;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;

import java.util.Calendar;

public class LockUI extends UIGroup implements Contract.ILockView {
	
	/**
	 * One node of a chart: a fixed-size icon that swaps region when lit, with a small caption
	 * centred under it.
	 */
	class Dot extends Group {
		
		private boolean isUnlock;
		
		private GTextActor infoText = null;
		private int id;
		
		private TextureActor icon;

		public Dot(int id) {
			this.id = id;
			
			setSize(56, 56);
			
			icon = new TextureActor(Tools.getImage(262));//占位
			icon.setPosition(0, 0);
			addActor(icon);
			
			infoText = new GTextActor(GameAssist.getBitmapFontSkill());
			infoText.setAlignment(Align.center);
			infoText.setSize(70, 10);
			infoText.setPosition(28, 2, Align.center);
			infoText.setFontSzie(15);
			addActor(infoText);
		}
		
		/**
		 * Puts the actor just below the caption in draw order, so the caption stays on top of the
		 * ring effect; in scene2d this also detaches the actor from any previous parent.
		 */
		public void addBeforeTxt(Actor actor) {
			addActorBefore(infoText, actor);
		}

		/**
		 * A dot is lit when its id is at most the given index, e.g. index 3 lights ids 0 to 3 and
		 * leaves 4 to 6 unlit.
		 */
		public void setIndex(int index) {
			isUnlock = this.id <= index;
			
			int imgId = isUnlock ? 261 : 262;
			icon.setRegion(Tools.getImage(imgId));
		}
		
		public void setInfo(String info) {
			infoText.setText(info);
		}
	}
	
	/**
	 * One chart per grid id: connecting lines, the dots, and a line of bonus text; only the chart
	 * whose id matches the selected grid is visible.
	 */
	class Display extends Group {
		
		private Array<Dot> dots = new Array<Dot>(7);
		/**
		 * Keyed by the index of the later spot, so line i joins spot i-1 to spot i; key 0 is never
		 * present.
		 */
		private ObjectMap<Integer, TextureActor> lines = new ObjectMap<Integer, TextureActor>();
		private GTextActor extraText = null;
		
		private int id;
		
		public Display(int id, LockData data, Array<Spot> spots) {
			this.id = id;

			setSize(401, 179);
			
			lines.clear();
			// Starts at 1 because each line needs a previous spot; n spots give n-1 lines and an
			// empty or single-spot array gives none.
			for (int i = 1; i < spots.size; i++) {
				Spot spot1 = spots.get(i - 1);
				Spot spot2 = spots.get(i);
				
				//线位置
				float x1 = spot1.x + 29;
				// Shifted by 29 on each axis, the same offset used for the burst in setCurrent and
				// for the ring in onCreateView.
				float y1 = spot1.y + 29;
				float x2 = spot2.x + 29;
				float y2 = spot2.y + 29;
				
				// atan2 gives radians and the factor converts to degrees; spots at (0,0) and
				// (100,100) give 45 degrees.
				float angle = MathUtils.atan2(y2 - y1, x2 - x1) * 57.295776f;  //根据两点坐标算度数
				
				//起前线
				TextureActor bline = new TextureActor(Tools.getImage(263));
				// The line is centred on the point SelectChapter.calculate returns for the two
				// shifted points, then rotated about its own centre.
				Vector2 vector2 = SelectChapter.calculate(x1, y1, x2, y2);
				bline.setPosition(vector2.x, vector2.y, Align.center);
				bline.setOrigin(Align.center);
				bline.setRotation(angle);
				addActor(bline);
				lines.put(i,bline);
			}
			
			dots.clear();
			for (Spot spot : spots) {
				Dot dot = new Dot(spot.getId());
				dot.setPosition(spot.getX(), spot.getY());
				LockWuling wuling = data.getLockWuling(id, spot.getId());
				String unit = "";
				// Crit and hurt reduction are shown as percentages, the same two attributes
				// value() suffixes with "%".
				int attri = wuling.getAttribute();
				if (AttriEnum.crit.compare(attri) || AttriEnum.hurtReduce.compare(attri)) {
					unit = "%";
				}
				dot.setInfo(AttriEnum.get(attri).getAttriName() +"+"+ wuling.getValue() + unit);
				addActor(dot);
				dots.add(dot);
			}
			Array<LockExtra> extras = data.getLockExtra(id);
			StringBuilder extraBuilder = new StringBuilder();
			for (LockExtra extra : extras) {
				// Bonuses are joined with three spaces and the result is trimmed, so no trailing
				// gap is left.
				extraBuilder.append(AttriEnum.get(extra.getAttribute()).getAttriName()).append("+").append(extra.getValue()).append("   ");
			}
			TextureActor extraBg = new TextureActor(Tools.getImage(266));
			extraBg.setPosition(0, 152);
			addActor(extraBg);
			extraText = new GTextActor(GameAssist.getBitmapFontSkill());
			extraText.setColor(GTools.getColor(0x4BFFECFF));
			extraText.setPosition(180, 161);
			extraText.setFontSzie(20);
			extraText.setText(extraBuilder.toString().trim());
			addActor(extraText);
			
			// Example with grid 2 and index 3: charts 0 and 1 get setIndex(6) and are fully lit,
			// chart 2 lights dots 0 to 3, charts 3 and 4 stay unlit.
			int grid = data.getGrid();
			int index = data.getIndex();
			if (id >= grid) {
				if (id == grid) setIndex(index);
			}else {
				setIndex(6);
			}
			// The constructor sets its own visibility because changeGrid does nothing when the
			// grid equals the stored selection.
			show(grid);
		}
		
		/**
		 * A missing key is ignored, so changeLine(0) has no effect because the first dot has no
		 * incoming line.
		 */
		private void changeLine(int id) {
			TextureActor texturtActor = lines.get(id);
			if (texturtActor != null) {
				texturtActor.setRegion(Tools.getImage(259));
			}
		}
		
		public void setCurrent(final Actor effect, final int index, boolean isAnima) {
			final Dot dot = dots.get(index);
			if (dot != null) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						effect.setVisible(true);
						dot.addBeforeTxt(effect);
					}
				};
				
				// The line into this dot is lit whether or not there is animation. When animating
				// on a visible chart, the burst plays and the runnable runs after 1 second.
				// Otherwise the runnable runs at once.
				changeLine(index);
				if (isAnima && isVisible()) {
					float x = dot.getX() + 29;
					float y = dot.getY() + 29;
					
					firstPassGPS.create(this, x, y);
					addAction(Actions.delay(1,Actions.run(runnable)));
				} else {
					runnable.run();
				}
			} else {
				Gdx.app.debug("GDX", "LockUI.Display.setCurrent() dot is null");
			}
		}
		
		/**
		 * Every dot from 0 to index is passed the same index, and the line into each of them is
		 * lit along the way.
		 */
		public void setIndex(int index) {
			for (int i = 0; i <= index; i++) {
				Dot dot = dots.get(i);
				if (dot != null) {
					dot.setIndex(index);
				}
				changeLine(i);
			}
		}
		
		public void show(int id) {
			setVisible(this.id == id);
		}
	}
	
	/**
	 * Tab button for one chart: shows a lock image until its id is within the reached grid, then
	 * shows a background and an icon.
	 */
	public class SelectButton extends Group {
		
		private boolean isUnlock;
		
		private lockListener listener;
		private int id;
		
		private TextureActor bgActor;
		private TextureActor iconActor;
		private TextureActor lockActor;

		public SelectButton(int id, TextureRegion img) {
			this.id = id;
			
			setSize(84, 74);
			
			bgActor = new TextureActor();
			bgActor.setPosition(getWidth()/2, getHeight()/2,Align.center);
			addActor(bgActor);
			
			iconActor = new TextureActor(img);
			iconActor.setPosition(getWidth()/2, getHeight()/2,Align.center);
			addActor(iconActor);
			
			lockActor = new TextureActor(Tools.getImage(this.id + 272));
			lockActor.setPosition(getWidth()/2, getHeight()/2,Align.center);
			addActor(lockActor);
			
			select(false);
			addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only the first tap of a multi-tap sequence counts, and taps do nothing until
					// a listener is set.
					if (getTapCount() > 1 || listener == null) return;
					if (!isUnlock) {
						listener.unlock(id);
					}else {
						listener.change(id);	
					}
				}
			});
		}
		
		private void select(boolean isbute){
			if (!isbute) {
				bgActor.setRegion(Tools.getImage(264));
			} else {
				bgActor.setRegion(Tools.getImage(265));
			}
			bgActor.setPosition(getWidth()/2, getHeight()/2, Align.center);
		}
		
		public int getId() {
			return id;
		}
		
		public boolean isUnlock() {
			return isUnlock;
		}
		
		/**
		 * Locked buttons keep their previous background; unlocked ones show the selected
		 * background only for the matching grid.
		 */
		public void select(int grid) {
			boolean select = false;
			if (isUnlock) {
				if (grid == id) select = true;
				select(select);
			}
		}
		
		/**
		 * The given value is the highest reached grid, so buttons with ids up to it become
		 * unlocked.
		 */
		public void setGrid(int id){
			isUnlock = this.id <= id;
			if (!isUnlock) {
				lockActor.setVisible(true);
				bgActor.setVisible(false);
				iconActor.setVisible(false);
			}else {
				lockActor.setVisible(false);
				bgActor.setVisible(true);
				iconActor.setVisible(true);
			}
		}
		
		public void setListener(lockListener listener) {
			this.listener = listener;
		}
	}
	
	interface lockListener {
		public void change(int id);
		public void unlock(int id);
	}
	
	/**
	 * Shared by all five select buttons: unlocked buttons switch the visible chart, locked ones
	 * only show a tip.
	 */
	private lockListener listener = new lockListener() {
		
		@Override
		public void change(int id) {
			MS.playButton();
			changeGrid(id);
		}

		@Override
		public void unlock(int id) {
			GameAssist.tip("未解锁", 424, 160);
		}
	};
	
	/**
	 * Created once by getLockUI and reused, so fields such as selectGrid and chargedButtonAD keep
	 * their values between openings.
	 */
	private static LockUI lockUI;
	
	private LockPresenter presenter = new LockPresenter();
	
	private LockData data;

	private Group panel;
	
	private Array<Display> displays = new Array<Display>(5);
	private Array<SelectButton> buttons = new Array<LockUI.SelectButton>(5);
	
	/**
	 * Burst effect started on a dot when it is lit with animation; eyeletCircle is the ring that
	 * stays on the newest lit dot.
	 */
	private GParticleSystem firstPassGPS;
	private GameParticle eyeletCircle;
	
	private Wealth wealth;
	private GNumSprite allCX;
	private GNumSprite needCX;
	private Array<GNumSprite> attributeNums = new Array<GNumSprite>(5);
	
	/**
	 * The chart being shown; charging requests are sent for this grid.
	 */
	private int selectGrid;
	
	boolean chargedButtonAD = false;
	
	/**
	 * Set while an animated chart switch is pending; the charge button ignores clicks until
	 * changeGrid clears it.
	 */
	private boolean isRun;
	
	private final int offsetX = 29; 
	private final int offsetY = 29;

	private LockUI() {
	}
	
	private void addAttribute() {
		TextureActor attributeBgActor = new TextureActor(Tools.getImage(249));
		attributeBgActor.setName("attributeBg");
		attributeBgActor.setPosition(495, 65);
		panel.addActor(attributeBgActor);
		
		attributeNums.clear();
		// Six rows 36 units apart, so the rows sit at y = 123 to 303; onUpdateView fills them
		// through value().
		for (int i = 0; i < 6; i++) {
			GNumSprite attrNum = GNumSprite.getNumSprite(Tools.getImage(251), 360, "%", -4, (byte) 3);
			attrNum.setName(AttriEnum.get(i).getAttriName());
			attrNum.setPosition(678,123 + i * 36);
			attrNum.setWidth(attrNum.getWidth());
			panel.addActor(attrNum);
			attributeNums.add(attrNum);
		}
	}

	private void addCharged() {
		TextureActor chargedBg = new TextureActor(Tools.getImage(256));
		chargedBg.setName("chargedBg");
		chargedBg.setPosition(35, 350);
		panel.addActor(chargedBg);
		
		// The starting numbers are placeholders that onUpdateView replaces with the wealth total
		// and the needed amount.
		allCX = GNumSprite.getNumSprite(Tools.getImage(257), 54321, -4, (byte) 0);
		allCX.setName("allCX");
		allCX.setPosition(112, 352);
		allCX.setWidth(allCX.getWidth());
		panel.addActor(allCX);
		
		needCX = GNumSprite.getNumSprite(Tools.getImage(257), 12345, -4, (byte) 0);
		needCX.setName("needCX");
		needCX.setPosition(315, 352);
		needCX.setWidth(needCX.getWidth());
		panel.addActor(needCX);
		
		GroupButton addButton = new GroupButton();
		TextureActor addStar = new TextureActor(Tools.getImage(253));
		addStar.setScale(0.7f);
		addButton.changeBg(addStar);
		addButton.setName("addButton");
		addButton.setScaleValue(1.1f);
		addButton.setPosition(178, 349);
		// The listener is still attached when the button is not added, but a button off the stage
		// gets no clicks.
		if (!GMessage.isNosdk()) panel.addActor(addButton);
		addButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) return;
				MS.playBuyButton();
				ReceiveGroup.showGif(PopUp.ShuijingBaoXiang());
			}
		});
		// The advert mode is turned on only when all of these hold: the advert pay option is open,
		// the advert flag is set, the teaching child id is 28, and the stored day-of-year differs
		// from today.
		if (ADInfo.isADSubPayOpen() &&  GMessage.isBestirAd()) {
			if(Teaching.getChildId() == 28){
				int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
				int setDay = GameData.getShowFireADTime();
				if(day != setDay){
					chargedButtonAD = true;
					GameData.setShowFireADTime(0);
				}
			}
		}
		final ActorSprite chargedButton = new ActorSprite(52, 254);
		chargedButton.setOrigin(Align.center);
		final Action chargedButtonAction = GameAssist.shineAction();
		if (!chargedButtonAD) {
			chargedButton.setTexture(1);
		}else {
			chargedButton.setTexture(0);
			chargedButton.addAction(chargedButtonAction);
		}
		chargedButton.setName("chargedButton");
		chargedButton.setPosition(380, 348);
		TextureActor adActor = new TextureActor(Tools.getImage(305));
		adActor.setPosition(78,-3);
		panel.addActor(chargedButton);
		chargedButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignored while an animated chart switch is pending, so a charge cannot start on a
				// grid that is about to change.
				if (isRun) return;
				
				MS.playButton();
				if (!chargedButtonAD) {					
					presenter.charged(selectGrid);
				}else {
					ADMessage.sendAD(16, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() {
							presenter.chargedAD(selectGrid);
							GameData.setShowFireADTime(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
							chargedButtonAD = false;
							chargedButton.setTexture(1);
							chargedButton.removeAction(chargedButtonAction);
							GameData.writeWealth();
						}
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

	private void addDisplay() {
		TextureActor bg = new TextureActor(Tools.getImage(258));
		bg.setName("starBg");
		bg.setPosition(42, 155);
		panel.addActor(bg);
		
		displays.clear();
		for (int i = 0; i <= 4; i++) {
			// Five charts with ids 0 to 4, all at the same position; each one's constructor
			// decides whether it is visible.
			Display display = new Display(i, data, EntityData.getLockSpotArray(i));
			display.setName("display"+ i);
			display.setPosition(42, 155);
			displays.add(display);
			panel.addActor(display);
		}
	}
	
	private void addSelectButton(int id) {
		buttons.clear();
		for (int i = 0; i <= 4; i++) {
			int imgId = i + 267;
			TextureRegion image = Tools.getImage(imgId);
			SelectButton sbutton = new SelectButton(i,image);
			sbutton.setName("selectButton"+ i);
			sbutton.setGrid(id);
			sbutton.setListener(listener);
			// Buttons are 85 units apart, starting at x = 32.
			sbutton.setPosition(75 + i * 85 - 43, 75);
			sbutton.select(id);
			panel.addActor(sbutton);
			buttons.add(sbutton);
		}
	}
	
	/**
	 * Always clears isRun, even when the grid does not change; returns true only when the
	 * selection moved and the buttons and charts were updated.
	 */
	private boolean changeGrid(int id) {
		isRun = false;
		if (id != selectGrid) {			
			selectGrid = id;
			Gdx.app.debug("GDX", "LockUI.changeGrid() 选择了 " + id);
			for (int i = 0; i < buttons.size; i++) {
				SelectButton button = buttons.get(i);
				button.select(id);
			}
			for (int i = 0; i < displays.size; i++) {
				displays.get(i).show(id);
			}
			return true;
		}
		Gdx.app.debug("GDX", "LockUI.changeGrid() 已经是当前,选择 " + id);
		return false;
	}
	
	/**
	 * Created lazily on first call and reused afterwards.
	 */
	public static LockUI getLockUI() {
		if (lockUI == null) {
			lockUI = new LockUI();
		}
		return lockUI;
	}
	
	/**
	 * An index of -1 means the grid has no lit dot yet, so the ring goes on dot 6 of the previous
	 * chart; for grid 2 that is chart 1, dot 6. With grid 0 and index -1 nothing is placed.
	 */
	private void updateEffect(int grid, int index, boolean isAnima) {
		if (index != -1) {
			displays.get(grid).setCurrent(eyeletCircle, index, isAnima);
		}else if (grid != 0) {			
			displays.get(grid - 1).setCurrent(eyeletCircle, 6, isAnima);
		}
	}
	
	/**
	 * The ids follow the row order built in addAttribute; ids outside 0 to 5 return "0".
	 */
	private String value(LockData data, int id){
		String value = "0";
		switch (id) {
		case 0:value = Integer.toString(data.getHp());break;
		case 1:value = Integer.toString(data.getAttack());break;
		case 2:value = Integer.toString(data.getDefence());break;
		case 3:value = data.getCrit()+ "%";break;
		case 4:value = Integer.toString(data.getSpeed());break;
		case 5:value = data.getHurtReduce() + "%";break;
		default:
			break;
		}
		return value;
	}
	
	/**
	 * Sets the new total at once; the null check covers calls made before addCharged has built the
	 * counter.
	 */
	public void addConsumeX(int cx) {
		wealth = GameData.getWealth();
		wealth.addConsumeX(cx);
		if (allCX != null) {			
			allCX.setNum(wealth.getConsumeX());
		}
	}
	
	/**
	 * Unlike addConsumeX, the counter counts from the old total to the new one over 0.4 seconds.
	 */
	public void addTrundeDiamond(int cx) {
		wealth = GameData.getWealth();
		int cx2 = wealth.getConsumeX();
		wealth.addConsumeX(cx);
		if (allCX != null) {			
			Action changeNumAction = Util.changeNumAction(allCX, cx2, wealth.getConsumeX(), 0.4f);
			allCX.addAction(changeNumAction);
		}
	}
	
	@Override
	protected void close() {
		data = null;
		super.close();
		remove();
		// Pairs with Util.pageAdd in create.
		Util.pageRemove();
		if (Teaching.getGroudId() == 8 && Teaching.getChildId()==25) {
			MainUI.getMainUI().setVisible(true);
		}
	}

	@Override
	public void create() {
		// The singleton is reused, so children left from an earlier opening are dropped before
		// rebuilding.
		clear();
		Util.pageAdd();
		setSize(848, 480);
		
		Image blackBg = new Image(Tools.getImage(3));
		addActor(blackBg);
		
		panel = new Group();
		panel.setSize(770, 430);
		panel.setPosition(40, 50);
		addActor(panel);

		NinePatchActor bg = GameAssist.creatNinePatch(panel.getWidth(), panel.getHeight());
		panel.addActor(bg);
		TextureActor bg2 = new TextureActor(Tools.getImage(250));
		bg2.setPosition(490, 45);
		bg2.setHeight(260);
		panel.addActor(bg2);
		
		presenter.updateView();
		
		TextureButton close = GameAssist.getAllClose();
		close.setPosition(720, 15);
		panel.addActor(close);
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		
		TextureActor chongzhiTitle = new TextureActor(Tools.getImage(277));
		chongzhiTitle.setPosition(chongzhiTitle.getWidth()/2-40, 15);
		panel.addActor(chongzhiTitle);
	}

	public void initUI() {
		addPresenters(presenter);
		presenter.init(this);
	}

	@Override
	public void onCreateView(LockData data) {
		this.data = data;
		
		// The ring is created hidden at the shared 29 offset and only shown once setCurrent
		// attaches it to a dot.
		eyeletCircle = GameAssist.getParticleSystem(30).create(offsetX, offsetY);//创建星环
		eyeletCircle.setVisible(false);
		
		firstPassGPS = GameAssist.getParticleSystem(29);
		
		int grid = data.getGrid();
		int index = data.getIndex();
		
		// The parts are built after data is stored, because the charts read it in their
		// constructors.
		addSelectButton(grid);
		
		addDisplay();	//显示层
		addCharged(); //洗炼层
		addAttribute(); //属性层
		
		// On a later opening selectGrid may already equal grid, so this can do nothing; the
		// buttons and charts have already applied the grid themselves.
		changeGrid(grid);
		updateEffect(grid, index, false);
	}

	@Override
	public void onCurrentSpot(int grid, final int id, LockData data, boolean isAnima) {
		GSound.playSound(60);
		this.data = data;
		
		// Read from the new data; it can differ from grid once a chart is completed, and the view
		// switches to it after the delay.
		final int newGrid = data.getGrid();
		
		displays.get(grid).setIndex(id);
		eyeletCircle.reset();
		eyeletCircle.setVisible(false);
		updateEffect(grid, id, true);
		
		if (isAnima) {
			isRun = true;
			// The 1.1 second delay outlasts the 1 second ring delay in setCurrent, so the switch
			// happens after the ring has landed; changeGrid then clears isRun.
			addAction(Actions.delay(1.1f,GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				
				@Override
				public boolean run(float delta, Actor actor) {
					changeGrid(newGrid);
					return true;
				}
			})));
		}
	}

	@Override
	public void onUpdateView(LockData data) {
		wealth = GameData.getWealth();
		allCX.setNum(wealth.getConsumeX());
		needCX.setNum(data.getNeedX());
		
		// Fills the six attribute rows in the order built by addAttribute.
		for (int i = 0; i < 6; i++) {
			attributeNums.get(i).setNum(value(data, i));
		}
	}
	
	@Override
	protected void refresh() {
	}

	@Override
	public void show() {
		visible(true);
	}

	@Override
	public void unLock(int grid, LockData data) {
		// Only the button for that grid is refreshed, and it becomes unlocked because its id
		// equals the value passed.
		this.data = data;
		SelectButton button = buttons.get(grid);
		button.setGrid(grid);
	}

	@Override
	public void visible(boolean flag) {
		setVisible(flag);
	}
}
