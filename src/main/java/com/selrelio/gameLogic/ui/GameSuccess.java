/*
 * Builds and runs the level-success panel shown over the game. Callers first set the rewards, the
 * hp and time figures and which extra goals were met with setInfo, setNumber and setComplete, then
 * call initUI. initUI adds the experience to the current alien, shows one to three stars, lists
 * the rewards and wires the sure and double buttons. Either button records the stars, pays the
 * rewards, may show a ReceiveGroup, and ends in a shared runnable that returns to MainScreen
 * through gotoGame. The static flags isPressSure, isLuck, sureid and isGetStar carry state between
 * the button handlers, the callbacks and later instances.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.GMain;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.group.PassRankGroup;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.scene.MainScreen;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;

public class GameSuccess extends Group {
	/**
	 * Display-only figures shown in hpNum and timerNum; setNumber overwrites these defaults.
	 */
	private int hp = 60;
	private int endtime = 120;
	
	/**
	 * gold, exp and cx come from setInfo; cHp and cTime come from setComplete, and each true one
	 * adds a star in initUI.
	 */
	private int gold;
	private int exp;
	private int cx;
	private boolean cHp;
	private boolean cTime;
	/**
	 * Saves activity and wealth, then opens MainScreen with a fade. Tab 1 is used unless the
	 * teaching group is 3 or 6, which selects tab 0. Wealth is written here, so gold added by the
	 * buttons after initUI's own save is stored on this path.
	 */
	public static void gotoGame(){
		if(ADInfo.isADSubPayOpen() && !PopUp.isA()){
			GMessage.setGDT(0);
		}
		GameData.writeActivity();
		GameData.writeWealth();
		MainScreen.setMain(1);
		if(Teaching.getGroudId()==3 || Teaching.getGroudId()==6)
			MainScreen.setMain(0);
		GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
	}
	/**
	 * Static, so they outlive this panel. isPressSure is reset by each initUI and lets the end
	 * runnable act only once. isLuck becomes 1 the first time a PassRankGroup is shown and is
	 * never reset in this class.
	 */
	public static int isLuck = 0;
	public static boolean isPressSure = false;
	Luckdraw luckdraw ;
	/**
	 * 任务配置
	 */
	private Array<Receive> checkOnePass(){
		Array<Receive> rs = new Array<Receive>(3);
		if(firstPass() && Teaching.groudId<8){
			TaskConfig.Task t = EntityData.getTaskconfig(0).getTask(GameLogic.getRank());
			if(t!=null){
				Array<DefaultData> datas = t.getData();
				if(datas.size!=0){
					for(DefaultData rd : datas){
						rs.add(PopUp.passRank(rd.what,rd.intValue));
						rd.free();
					}
					datas.clear();
					return rs;
				}
			}
		}
		return rs;
	}
	/**
	 * Picks image 406 when v is true and 407 otherwise.
	 */
	private TextureActor createTag(boolean v){
		int key = 407;
		if(v)
			key = 406;
		return new TextureActor(Tools.getImage(key));
	}
	/**
	 * @return 当前关卡是否为最新解锁的关卡（首次通关）
	 */
	private boolean firstPass(){
		return GameLogic.getRank()==SelectInfo.getSelectIndex(GameLogic.getRankType()==1);
	}
	private boolean isADOpen(){
		return ADInfo.isADSubPayOpen() && !PopUp.isA();
	}
	/**
	 * Copied from initUI locals so the button listeners can read them later.
	 */
	int starCount=0;
	boolean isSimple=false;
	public void initUI() {
		MyLog.Log_StackTrace2("==成功==");
		boolean ad = ADInfo.isADSubPayOpen() && GMessage.isBestirAd();
		// Removes the children of a previous call, so initUI can rebuild the same instance.
		clear();
		isPressSure = false;
		setSize(848, 480);
		TextureActor tTextureActor = new TextureActor(Tools.getImage(2));
		tTextureActor.getColor().a = 0.7f;
		addActor(tTextureActor);
		GSound.playSound(65);
		
		AlienData alien = GameData.getCurrentAlien();
		
		// Stats are captured before addExp so the level-up panel gets the gains. For example, hp
		// 100 before and 120 after passes +20.
		int lastLevel = alien.getLevel();
		int lastHp = alien.getHp();
		int lastAtk = alien.getAttack();
		int lastDef = alien.getDefence();
		int lastFight = alien.getFighting();
		
		alien.addExp(exp);
		
		
		boolean isUp = alien.isUp();
		int currentLevel = alien.getLevel();
		int currentExp = alien.getExp();
		int nextExp = alien.getNextExp();
		// Without a level-up the banner is cleared and shown again. With one, GameAlienUp opens on
		// the max layer over this panel.
		if (isUp == false) {
			if(PopUp.isD() && ADInfo.isADSubPayOpen()){
				//清除横幅广告后重新显示
				GMessage.clearBanner();
				GMessage.showBanner(1);
			}
			
		}else{
			int cHp = alien.getHp();
			int cAtk = alien.getAttack();
			int cDef = alien.getDefence();
			int cFight = alien.getFighting();
			GameAlienUp g = GameAlienUp.getGameAlienUp();
			g.setInfo(lastLevel, currentLevel, cHp-lastHp, cAtk-lastAtk, cDef-lastDef, lastFight, cFight);
			g.setPlay(false);
			g.initUI();
			GameStage.addToLayer(GameLayer.max, g);
		}
		TextureActor r = new TextureActor(Tools.getImage(401));
		r.setName("girl");
		r.setPosition(147, 21);
		addActor(r);
		// xy holds the star image positions and xys the matching particle positions, both indexed
		// by star.
		float[][] xy = new float[][]{
				{395,48},
				{462,24},
				{557,47},
		};
		float[][] xys = new float[][]{
				{436,92},
				{523,83},
				{610,92},
		};
		// One star for winning, plus one each for cHp and cTime. With cHp true and cTime false,
		// count is 2 and images 402 and 403 are used.
		int count = 1;
		if(cHp)
			count++;
		if(cTime)
			count++;
		addActor(
				GParticleSystem.getGParticleSystem(34).create(520, 80)
				);
		
		TextureActor tt = new TextureActor(Tools.getImage(415));
		tt.setPosition(399, 30);
		addActor(tt);
		tTextureActor = new TextureActor(Tools.getImage(417));
		tTextureActor.setName("success");
		tTextureActor.setPosition(365, 26);
		addActor(tTextureActor);
		// Each star starts hidden. After i*0.5s it plays sound 70+i and a burst at xys[i], and it
		// shows 0.3s later, so star 2 appears at 1.3s.
		for (int i = 0; i < count; i++) {
			
			
			tTextureActor = new TextureActor(Tools.getImage(402+i));
			tTextureActor.setName("star-"+i);
			tTextureActor.setPosition(xy[i][0], xy[i][1]);
			tTextureActor.setVisible(false);
			addActor(tTextureActor);
			final int index = i;
			tTextureActor.addAction(Actions.sequence(
					Actions.delay(i*0.5f),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							GSound.playSound(70+index);
							GameAssist.getParticleSystem(35).create(GameSuccess.this, xys[index][0], xys[index][1]);
						}
					}),
					Actions.delay(0.3f),
					Actions.show()
					));
		}

		// vs is added only when showV holds and fewer than three stars were won. Its listener is
		// attached either way, but an actor that is not on the stage receives no touches.
		boolean showV = ad && Teaching.getChildId()==28;
		Image vs = new Image(Tools.getImage(16));
		vs.setPosition(631, 133);
		vs.setOrigin(Align.center);
		vs.addAction(GameAssist.shineAction());
		if(showV && count!=3)
		addActor(vs);
		vs.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MS.playButton();
				ADMessage.sendAD(15, new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
						// Sets isGetStar so the next button press records three stars. All three
						// stars are then replayed with the same animation on top of any already
						// shown.
						isGetStar = true;
						for (int i = 0; i < 3; i++) {
							
							
							TextureActor tTextureActor = new TextureActor(Tools.getImage(402+i));
							tTextureActor.setName("star-"+i);
							tTextureActor.setPosition(xy[i][0], xy[i][1]);
							tTextureActor.setVisible(false);
							addActor(tTextureActor);
							final int index = i;
							tTextureActor.addAction(Actions.sequence(
									Actions.delay(i*0.5f),
									Actions.run(new Runnable() {
										
										@Override
										public void run() {
											GSound.playSound(70+index);
											GameAssist.getParticleSystem(35).create(GameSuccess.this, xys[index][0], xys[index][1]);
										}
									}),
									Actions.delay(0.3f),
									Actions.show()
									));
						}
						
						System.out.println("===视频成功===");
					}
					
					@Override
					public void sendFail() {
					}
					
					@Override
					public void sendCancel() {
					}
				});
				
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(510), gold, "+",-4, (byte)0);
		num.setName("goldNum");
		num.setPosition(505, 187);
		addActor(num);
		// Only activity values 0 to 3 give a reward. The icon is 381+activit, one point is added
		// to that activity, and event 5 is fired.
		int activit = GameLogic.getActivty();
		if(activit>=0 && activit<=3){
			TextureActor a1 = new TextureActor(Tools.getImage(381+activit));
			a1.setScale(0.5f);
			a1.setPosition(616, 187);
			addActor(a1);
			num = GNumSprite.getNumSprite(Tools.getImage(510), 1, "+",-4, (byte)0);
			num.setPosition(644,188);
			addActor(num);
			GameData.getActivityData().addActivity(activit, 1);
			GEvents.notice(5, (DefaultData) GEventData.eventData(DefaultData.class));
		}
		
		num = GNumSprite.getNumSprite(Tools.getImage(510), cx, "+",-4, (byte)0);
		num.setName("XNun");
		num.setPosition(584, 187);
		addActor(num);
		
		// The level and the bar use the values after addExp, so a level-up shows the new level and
		// its progress.
		num = GNumSprite.getNumSprite(Tools.getImage(408), currentLevel,-4, (byte)0);
		num.setName("levlNum");
		num.setPosition(455,213);
		addActor(num);
		
		GProgressActor progressActor = new GProgressActor(Tools.getImage(413), Tools.getImage(405));
		progressActor.setMax(nextExp);
		progressActor.setProgress(currentExp);
		progressActor.setName("expProgress");
		progressActor.setPosition(485,216);
		addActor(progressActor);
		
		num = GNumSprite.getNumSprite(Tools.getImage(510), "+"+exp, "+",-4, (byte)0);
		num.setName("expNum");
		num.setPosition(620, 216);
		addActor(num);
		
		num = GNumSprite.getNumSprite(Tools.getImage(414), hp, -1, (byte)0);
		num.setName("hpNum");
		num.setPosition(501, 287);
		addActor(num);
		
		num = GNumSprite.getNumSprite(Tools.getImage(414), endtime, -1, (byte)0);
		num.setName("timerNum");
		num.setPosition(516,307);
		addActor(num);
		
		// The win tag always uses the true image; the hp and time tags follow cHp and cTime.
		TextureActor tag = createTag(true);
		
		tag.setPosition(586,262);
		tag.setName("successTag");
		addActor(tag);
		
		tag = createTag(cHp);
		tag.setPosition(586,284);
		tag.setName("hpTag");
		addActor(tag);
		
		tag = createTag(cTime);
		tag.setPosition(586,305);
		tag.setName("timeTag");
		addActor(tag);
		
		// With ad set, the sure button uses image 512 at 0.7 scale, and the double button is also
		// shown.
		Image image = new Image(Tools.getImage((ad ? 512:511)));
		image.setName("sure");
		image.setPosition(466, 382);
		if(ad){
			image.setPosition(470, 387);
			image.setScale(0.7f);
		} 
		addActor(image);
		
		if(ad){
			Teaching.getChildId();
		}
		
		Image doubleImage = new Image(Tools.getImage(44));
		doubleImage.setOrigin(Align.center);
		doubleImage.setName("suredouble");
		doubleImage.setPosition(460, 347);
		doubleImage.addAction(GameAssist.shineAction());
		if(ad)
			addActor(doubleImage);
		
		// Built before SelectInfo.go below, while firstPass can still be true.
		final Array<Receive> receives=checkOnePass();
		
		// Adds one more PopUp reward when the sub-pay flag is off, PopUp.isA is false and
		// PopUp.isPopFee is true.
		if(!ADInfo.isADSubPayOpen() && !PopUp.isA() && PopUp.isPopFee()){
			Receive rs = PopUp.passRank();
			receives.add(rs);
		}
		
		final boolean adForSure = ad;
		// Final step of both buttons, run directly or as the ReceiveGroup's end runnable. With
		// rewards listed, or when GMessage.isBestirAd is false, it shows a PassRankGroup inside
		// this panel. This happens when PopUp.isD holds, isLuck is 0, there is no delayTime and
		// isADOpen is false; otherwise it goes to the game.
		final Runnable runnable=new Runnable(){
			@Override
			public void run() {
				if(isPressSure)
					return;
				isPressSure = true;
				
				if(receives.size!=0 || !GMessage.isBestirAd()){
					if(PopUp.isD() && isLuck==0 && !(GameData.delayTime>0) && !isADOpen()){
						if(isLuck==0){
							isLuck = 1;
							if(!isADOpen()){
								PassRankGroup d = new PassRankGroup();
								addActor(d);
							}else
								gotoGame();
						}
					}else
					gotoGame();
					return ;
				}
				// Reached with no rewards and isBestirAd true. After the double button (sureid 1),
				// request 9 runs, and success pays gold*2 plus extra gold and cx*2. Every outcome
				// then goes to the game.
				if(adForSure && sureid==1){
					System.err.println("222222222222222222");
					ADMessage.sendAD(9, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() {
							GameData.getWealth().addGold(gold*2+GameLogic.getExtraGold());
							GameData.getWealth().addConsumeX(cx*2);
							gotoGame();
							System.out.println("===视频成功===");
						}
						
						@Override
						public void sendFail() {
							gotoGame();
						}
						
						@Override
						public void sendCancel() {
							gotoGame();
						}
					});
				}else{
					if(adForSure && sureid==1){
						GameData.getWealth().addGold(gold+GameLogic.getExtraGold());
						GameData.getWealth().addConsumeX(cx);
					}
					System.err.println("333333333333333333");
					gotoGame();
				}
			}
		};
		// Unlocks the next level on a first pass; the tryout checks below read the advanced
		// indices.
		boolean simple = GameLogic.getRankType()==1;
		if(firstPass()){
			SelectInfo.go(simple);
		}
		isSimple = simple;
		starCount = count;
		// Sure records the stars (three after a successful vs request, which also clears
		// isGetStar), saves, pays gold plus extra gold and cx once, and sets sureid to 0. With
		// rewards it opens a ReceiveGroup on the parent. The panel is removed unless the
		// PassRankGroup path could still run, since that group is added to this panel.
		image.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MS.playButton();
				
				if(!isGetStar){
					GameData.getSelectInfo().setStarNum(GameLogic.getRank(),isSimple, starCount);
				}else{
					isGetStar = false;
					GameData.getSelectInfo().setStarNum(GameLogic.getRank(),isSimple, 3);
				}
				GameData.writeFreeData();
				
				GameData.getWealth().addGold(gold+GameLogic.getExtraGold());
				GameData.getWealth().addConsumeX(cx);
				sureid = 0;
				if(receives.size>0){
					ReceiveGroup rg = ReceiveGroup.receiveGroup();
					rg.setEndRunnable(runnable);
					rg.initUI();
					rg.setPosition(0, 0);
					rg.addReceive(receives);
					getParent().addActor(rg);
					rg.start();
					if(!PopUp.isD() || isLuck!=0 || GameData.delayTime>0 || ADInfo.isADSubPayOpen()){
						GameSuccess.this.remove();
					}
				}else{
					if(runnable!=null){
						runnable.run();
					}
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		// Double records stars like sure but pays nothing at once and sets sureid to 1. With
		// rewards, request 9 runs beside the ReceiveGroup and pays double on success. Without
		// rewards the runnable makes that request.
		doubleImage.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				MS.playButton();
				
				if(!isGetStar){
					GameData.getSelectInfo().setStarNum(GameLogic.getRank(),isSimple, starCount);
				}else{
					isGetStar = false;
					GameData.getSelectInfo().setStarNum(GameLogic.getRank(),isSimple, 3);
				}
				GameData.writeFreeData();
				sureid =1;
				if(receives.size>0){
					ReceiveGroup rg = ReceiveGroup.receiveGroup();
					rg.setEndRunnable(runnable);
					rg.initUI();
					rg.setPosition(0, 0);
					rg.addReceive(receives);
					getParent().addActor(rg);
					rg.start();
					if(!PopUp.isD() || isLuck!=0 || GameData.delayTime>0 || ADInfo.isADSubPayOpen()){
						GameSuccess.this.remove();
					}
					ADMessage.sendAD(9, new ADNoticeInterface() {
						
						@Override
						public void sendSuccess() {
							GameData.getWealth().addGold(gold*2+GameLogic.getExtraGold());
							GameData.getWealth().addConsumeX(cx*2);
							System.out.println("===视频成功===");
						}
						
						@Override
						public void sendFail() {
						}
						
						@Override
						public void sendCancel() {
						}
					});
					
				}else{
					if(runnable!=null){
						runnable.run();
					}
				}
				
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		// Tryout stage 0 advances when either index reaches 2 and stage 3 when either reaches 5.
		// Stage 2, at 4, locks alien 1 and makes alien 0 current before advancing. Other stages
		// are left unchanged.
		int sc = SelectInfo.getSelectSimpleIndex();
		int ec = SelectInfo.getSelectEliteIndex();
		switch (Teaching.getTryOut()) {
		case 0:
			if(sc==2 || ec==2)
				Teaching.nextTryOut();
			break;
		case 2:
			if(sc==4 || ec==4){
				GameData.getAlienData(1).lock();
				GameData.setCurrentAlien(0);
            	Teaching.nextTryOut();
			}
			break;
		case 3:
			if(sc==5 || ec==5)
				Teaching.nextTryOut();
			break;
		}
		// For teaching child 28 with the sub-pay flag on, request 6 runs, and a failure or cancel
		// calls GMessage.setGDT(0).
		if(ADInfo.isADSubPayOpen() && Teaching.getChildId()==28){
			ADMessage.sendAD(6, new ADNoticeInterface() {
				
				@Override
				public void sendSuccess() {
				}
				
				@Override
				public void sendFail() {
					GMessage.setGDT(0);
				}
				
				@Override
				public void sendCancel() {
					GMessage.setGDT(0);
				}
			});
		}
		Teaching.getTeaching().checkTeach(1, 8);
		Teaching.getTeaching().checkTeach(4, 19);
		Teaching.getTeaching().checkTeach(2, 9);
		Teaching.getTeaching().checkTeach(5, 20);
		// Saves stars, wealth and alien progress once the panel is built, before any button is
		// pressed.
		GameData.writeFreeData();
		GameData.writeWealth();
		GameData.writeData();
	}
	/**
	 * Set to 0 by sure and 1 by double and read by the end runnable. Both fields are static and
	 * shared by every instance.
	 */
	public static int sureid=0;
	public static boolean isGetStar = false;
	/**
	 * Must be called before initUI, which adds exp to the alien each time it runs.
	 */
	public void setInfo(int exp,int gold,int consumeX){
		this.exp = exp;
		this.gold = gold;
		this.cx = consumeX;
	}
	
	public void setNumber(int life,int time){
		hp = life;
		endtime = time;
	}
	
	/**
	 * Each true flag adds a star and switches its tag image.
	 */
	public void setComplete(boolean life,boolean time){
		cHp = life;
		cTime = time;
	}
}
