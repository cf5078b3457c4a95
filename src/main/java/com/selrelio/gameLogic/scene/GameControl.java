/*
 * Runs one battle level as a scene2d Group: it loads the level map, builds the scrolling
 * background, creates the player's alien and plays its entrance. Each frame it moves the alien and
 * scrolls the stage after it, within bounds set by the current enemy wave. The static `control`
 * points at the most recently built instance so other code can reach it through getControl. The
 * static `isButtonPause` flag is shared with the rest of the game: while it is set, movement and
 * scrolling stop, but wave checks still run.
 */
package com.selrelio.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.Particle.GParticleSystem;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.util.GShapeTools;
import com.selrelio.core.util.GSound;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.ActMap;
import com.selrelio.core.xml.OutEnemy;
import com.selrelio.gameLogic.act.alien.Alien;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.config.TaskConfig;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.group.ManageBg;
import com.selrelio.gameLogic.group.OutShow;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.StoryGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.my.MyLog;
import com.selrelio.tools.Tools;

public class GameControl extends Group{

	/**
	 * Public static flag that is reachable from any class.
	 */
	public static boolean isCardScreenBoss = false;
	
	private static GameControl control;
	private ActMap actMap;
	private Alien alien;
	private GameUI gameUI ;
	private AutoBg autoBg;
	
	/**
	 * leftX and rightX bound scrolling and movement, and startX is the alien x at which the
	 * pending wave spawns; all three are drawn in debug mode.
	 */
	private float leftX,startX,rightX;
	/**镜头移动速度**/
	private int CAMERA_SPEED = 363;
	/**
	 * True while no direction key is held; runDir steers the alien only while it is false.
	 */
	private static boolean isUP = true;
	private int dirKey = 1;
	private boolean isGo = false;
	/**下次出现的波次**/
	private int nextOut = 0;
	/**当前出现的波次**/
	private int currentOut = 0;
	private static boolean isButtonPause;
	public static final int SCREEN_POS = 424;
	
	
	private float mapWidth,mapHeight,groound;
	private GParticleSystem showAlienParticle;//角色
	private GParticleSystem outShowAlienParticle;//登场效果
	private final int small = 0,medium = 1,boss = 2;
	/**
	 * The map must load first, because its ground value picks both the background and the music
	 * file, for example ground 2 gives "bgm_zhandou2.mp3".
	 */
	public GameControl(String mapFile) {
		control = this;
		load(mapFile);
		int ground = (int) groound;
		autoBg = ManageBg.getBg(ground, mapWidth);
		GameScreen.music = "bgm_zhandou" + ground + ".mp3";
		addActor(autoBg);
		showAlienParticle = GameAssist.getParticleSystem(0);
		outShowAlienParticle = GameAssist.getParticleSystem(1);
		init();
	}
	
	
	
	
	
	/**
	 * The alien starts hidden at (SCREEN_POS, 340) and only becomes visible at the end of the
	 * entrance sequence started by outAlien.
	 */
	private void init() {
		int id = GameData.getCurrentAlienId();
		alien = GameLogic.createAlien(id);
		alien.setPosition(SCREEN_POS, 340);
		alien.setVisible(false);
		GameLogic.addlien(alien);
		outAlien();
	}
	
	public static boolean isKeyUp() {
		return isUP;
	}

	
	private boolean checkLocation;
	private boolean drop;
	@Override
	public void act(float delta) {
		// Steering runs before movement, so a held key's direction applies in the same frame.
		super.act(delta);
		runDir();
		run(delta);
	}
	
	private void runDir() {
		if(!isUP)
			alien.runDir(dirKey);
	}
	
	private void run(float delta) {
		
		CAMERA_SPEED = alien.getCameraSpeed();
		moveRole(delta);
		moveSrceen(alien.getX(),alien.getY(),dirKey==1,delta);
	}
	
	/**
	 * Reads the field instead of isButtonPause(), so only a button pause stops the alien here, not
	 * GameLogic's pause.
	 */
	private void moveRole(float delta) {
		if(isButtonPause) return;
		float speed = CAMERA_SPEED;
		float move = speed * delta * alien.getDir();
		float x = 0;
		boolean out;
		if(alien.isBack() || alien.isAtkMover()){
			x = alien.getX();
			out = true;
			move *= alien.getMoveDir();
		}else if(alien.isMoveing()){
			x = alien.getX();
			out = true;
		}else out = false;
		if(!out) return;
		x += move;
		// The position is clamped first to the visible range [Tools.setOffX, rightX] and then to
		// the map [0, mapWidth]. For example, with setOffX 300, x 290 becomes 300.
		if(x > rightX) x = rightX;
		else if(x < Tools.setOffX) x = Tools.setOffX;
		if(x < 0) x = 0;
		else if(x > mapWidth) x = mapWidth;
		alien.setX(x);
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (getDebug()){
			GShapeTools.drawRectangle(batch, Color.BLUE, leftX, 0, 4,
					480, true);
			 GShapeTools.drawRectangle(batch, Color.RED, startX, 0, 2, 480,
			 true);
			GShapeTools.drawRectangle(batch, Color.YELLOW, rightX-4, 0, 4,
					480, true);
		}
	}
	
	/**移动屏幕或改变方向**/
	public void moveSrceen(float wx,float wy,boolean b,float delta){
		
	//检查下一波出现敌人
	outEnemyCheck(wx);
	if(isButtonPause) return;
	if(!isCanMove(wx,SCREEN_POS, b)) return;
	float cx;
	// The camera target puts the alien SCREEN_POS pixels from the left edge. For example, wx 1000
	// gives tempX 576, which is clamped to [0, mapWidth-848].
	tempX = (int) (wx - SCREEN_POS);
	tempX = clamp(tempX, 0, (int) (getMapWidth()-848));
	float moveX = CAMERA_SPEED * delta;
	//向右
	if (b) {
		// The camera steps toward tempX by at most moveX without overshooting. For example, with
		// setOffX 570, tempX 576 and moveX 5.8, cx is 5.8; with setOffX 572, cx is 4.
		if (Tools.setOffX < tempX) {
			if ((Tools.setOffX + moveX) > tempX) {
				cx = tempX - Tools.setOffX;
			} else {
				cx = moveX;
			}
			translate(cx);
		}
	} else {
		// 向左
		if (Tools.setOffX > tempX) {
			if (Tools.setOffX - moveX < tempX) {
				cx = tempX - Tools.setOffX;
			}else{
				cx = -moveX;
			}
			translate(cx);
		}
	}
}
	
	public static boolean isButtonPause() {
		return isButtonPause || GameLogic.isGamePause();
	}
	public static void buttonPause() {
		isButtonPause = true;
	}
	public static void buttonResume() {
		isButtonPause = false;
	}
	private int tempX;
	/**
	 * After the stage shifts, the background receives the current Tools.setOffX so it scrolls with
	 * it.
	 */
	public void translate(float x) {
		 GameStage.translate(x, 0);
		autoBg.setOffx(Tools.setOffX);
		
	}
	
	/**敌人出现检查**/
	private void outEnemyCheck(float x) {
		Array<?> body = GameLogic.getEnemys();
		// A wave is considered only when the field is clear and a next wave exists (-1 means
		// none).
		if (body.size <= 0 && nextOut != -1) {
			OutEnemy en = actMap.outEnemys.get(nextOut);
			if (en != null) {
				// The wave's bounds take effect as soon as the field is clear, before the wave
				// spawns.
				startX = en.startX;
				rightX = en.rightX;
				// This runs once after each spawned wave is cleared: if the alien is right of
				// screen centre and centring it would stay inside rightX, the camera jumps so that
				// it is centred.
				if (checkLocation) {
					checkLocation = false;
					float heroX = alien.getX();
					if (heroX > 0 + Tools.setOffX + 424 * 1
							&& heroX + 424 * 1 < rightX)
						getControl().translate(heroX-(0 + Tools.setOffX + 424 * 1));
				}
				// 掉落宝箱
				if (drop) {
					MyLog.Log("=====去掉掉落宝箱,弹出的广告=====");
					drop = false;
				}
				// isGo stays true while the alien has not yet reached the wave's startX.
				if(x < startX){
				 isGo = true;
				}else{
				isGo = false;
				// => 开始出怪
				currentOut = en.id;
				nextOut = en.nextId;
				leftX = en.leftX;
				drop = en.drop;
				checkLocation = true;
				// 出怪
				GameLogic.outEnemy(en);
				// Reaching the wave whose nextId is -1 flags the last wave, and further checks
				// stop.
				if (nextOut == -1) {
					GameLogic.lastWave = true;
				}
				}
			}
		}
	}
	public boolean isGo() {
		return isGo;
		
	}
	public ActMap getActMap() {
		return actMap;
	}
	
	/**地图加载**/
	private void load(String mapFile) {
		actMap = GAssetsManager.getActMap(mapFile);
		mapWidth = actMap.width;
		mapHeight = actMap.height;
		groound = actMap.ground;
		// Until the first wave sets its own bound, the alien may move to the map's right edge.
		rightX = mapWidth;
		sizeBy(mapWidth, mapHeight);
	}
	
	

	public void setUIGroup(GameUI g) {
		gameUI = g;
	}

	public static GameControl getControl() {
		return control;
	}

	/**
	 * Leftward moves are blocked once wx minus SCREEN_POS reaches leftX; rightward moves are
	 * blocked once SCREEN_POS plus wx reaches rightX.
	 */
	private boolean isCanMove(float wx, int x, boolean b) {
		if (!b && wx - x <= leftX) {
			return false;
		} else if (b && x + wx >= rightX) {
			return false;
		}
		return true;
	}
	
	/**
	 * flag 0, 1 and 2 select the small, medium and boss values; any other flag gives 0. The two
	 * methods below follow the same rule.
	 */
	public int getEnemyX(int flag){
		int x = 0;
		switch (flag) {
		case small:
			x = actMap.smallX;
			break;
		case medium:
			x = actMap.mediumX;
			break;
		case boss:
			x = actMap.bossX;
			break;
		default:
			break;
		}
		return x;
	}
	
	public int getEnemyGold(int flag){
		int gold = 0;
		switch (flag) {
		case small:
			gold = actMap.smallGold;
			break;
		case medium:
			gold = actMap.mediumGold;
			break;
		case boss:
			gold = actMap.bossGold;
			break;
		}
		return gold;
	}
	
	public int getEnemyExp(int flag){
		int exp = 0;
		switch (flag) {
		case small:
			exp = actMap.smallExp;
			break;
		case medium:
			exp = actMap.mediumExp;
			break;
		case boss:
			exp = actMap.bossExp;
			break;
		}
		return exp;
	}
	
	/**获取最大生命**/
	public float getMaxHp(){
		return alien.getMaxHp();
	}
	
	/**获取结束血量**/
	public int getEndHp(){
		return (int)actMap.endHp;
	}
	/**获取结束时间**/
	public int getEndTime(){
		return (int)actMap.endTime;
	}
	public float getMapWidth() {
		return mapWidth;
	}
	public float getMapHeight() {
		return mapHeight;
	}
	public void setMapWidth(float mapWidth) {
		this.mapWidth = mapWidth;
	}
	public void setMapHeight(float mapHeight) {
		this.mapHeight = mapHeight;
	}
	public float getGroound() {
		return groound;
	}
	public int getCurrentOut(){
		return currentOut;
	}

	public int getNextOut() {
		return nextOut;
	}
	
	/**
	 * Limits num to [min, max]; for example clamp(-5, 0, 100) returns 0. If min is greater than
	 * max, a num below min still returns min.
	 */
	public static int clamp(int num,int min,int max){
		if(num<min){
			return min;
		}else if (num > max) {
			return max;
		}else{
			return num;
		}
	}


	public void skill(int index){
		alien.sendSkill(index);
	}

	//-------------------------------------------------------------------------------------
	/**移动**/
	public void stopMove() {
		isUP = true;
		alien.stopMove();
	}

	/**
	 * Ignored once the alien is dead or the boss has died; unlike moveFast, the direction is first
	 * applied on the next act.
	 */
	public void moveSlow(int key) {
		if (!alien.isAlive() || GameLogic.isBossDeath())	return;
		isUP = false;
		dirKey = key;
		alien.moveSlow();
	}

	public void moveFast(int key) {
		if (!alien.isAlive() || GameLogic.isBossDeath())	return;
		isUP = false;
		dirKey = key;
		Gdx.app.log("GDX", "GameControl.moveFast():" + dirKey + ": :" + alien.getDir());
		// Steers immediately so moveFast starts in the new direction.
		runDir();
		alien.moveFast();
	}

	/**攻击**/
	public void attack() {
		alien.attack();
	}
	//-------------------------------------------------------------------------------------

	/**宝箱**/
	private void box(){
		// The chest contents come from task config 1 for the current rank.
		TaskConfig taskconfig = EntityData.getTaskconfig(1);
		TaskConfig.Task task = taskconfig.getTask(GameLogic.getRank());
		if(task != null){
			final Array<DefaultData> data = task.getData();
			int size = data.size;
			if(size == 0) {
				Gdx.app.error("GDX", "GameControl.box():::::::::::task.getData().size is 0 "+task.toString());
				return;
			}
			// The chest appears 100 px in front of the alien, on the side it faces.
			float x = alien.getX() + alien.getDir() * 100;
			float y = alien.getY();

			final SpineActor actor = new SpineActor("baoxiang");
			final ReceiveGroup group = ReceiveGroup.receiveGroup();
			group.initUI();
			group.setPosition(0, 0);
			// When the reward group finishes, the game and the pause button resume and the chest
			// fades out and is removed.
			group.setEndRunnable(new Runnable() {
				
				@Override
				public void run() {
					GameLogic.setPause(false);
					gameUI.pauseButton(false);
					actor.addAction(Actions.sequence(Actions.alpha(0.1f, 0.1f),Actions.removeActor()));
					GameControl.buttonResume();
				}
			});
			// With both ad checks on, a single ad gift replaces the configured rewards; otherwise
			// each data id becomes one battlefield box, and its entry is freed and cleared.
			if(ADInfo.isADSubPayOpen() && GMessage.isBestirAd()){
				
				ADNoticeInterface adNotice = new ADNoticeInterface() {
					
					@Override
					public void sendSuccess() {
					}
					
					@Override
					public void sendFail() {
					}
					
					@Override
					public void sendCancel() {
					}
				};
				group.addReceive(ADMessage.initActivityGiftAD(7, adNotice));
			}else{
				for (int i = 0; i < size; i++) {
					int id = data.get(i).intValue;
					data.get(i).free();
					group.addReceive(PopUp.battlefieldBox(id));
				}
				data.clear();
			}
			
			if(PopUp.isBoxPopFee() && !ADInfo.isADSubPayOpen())
				group.addReceive(PopUp.box());
			actor.setAnimation(0, "Close", true);
			actor.setPosition(x, y);
			// When the chest's box action ends, it opens, pauses the game and shows the reward
			// group in gameUI.
			actor.addAction(Actions.sequence(GameAssist.getBoxAction(x, y), Actions.run(new Runnable() {
				
				@Override
				public void run() {
					actor.setAnimation(0, "open", false);
					GameLogic.setPause(true);
					gameUI.pauseButton(true);
					GameControl.buttonPause();
					gameUI.addActor(group);
					group.start();
				}
			})));
			GameStage.addToLayer(GameLayer.ui, actor);
		}else
			Gdx.app.error("GDX", "GameControl.box()::::::::::: task is null "+taskconfig.toString());
	}

	/**显示角色**/
	public void showAlienChange() {
		alien.particleA(showAlienParticle);
	}

	/**
	 * The button pause holds input until the entrance and any start story finish; OutShow's
	 * runnable continues the sequence in outParticle.
	 */
	private void outAlien(){
		buttonPause();
		OutShow killShow = new OutShow();
		killShow.setRunnable(new Runnable() {
			public void run() {
				outParticle();
			}
		});
		final int id = GameData.getCurrentAlienId();
		killShow.initUI(id);
		killShow.setPosition(getX(), getY());
		// The entrance sound and OutShow are added after a 0.05 s delay.
		addAction(Actions.delay(0.05f, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				GSound.playSound(MS.getChuSound(id));
				GameStage.addToLayer(GameLayer.sprite, killShow);
			}
		})));
	}

	private void outParticle() {
	
		outShowAlienParticle.create(GameLogic.getpEffectFS(), 424, 300);
		GSound.playSound(6);
		
		// Shared end step for both branches below: it lifts the button pause and runs the teaching
		// check.
		final Runnable endRunnable = new Runnable() {
			
			@Override
			public void run() {
				buttonResume();
				Teaching.getTeaching().checkTeach(1, 4);
			}
		};
		final StoryGroup startStory = StoryGroup.getStoryGroup();
		final boolean have = startStory.have(GameLogic.getRank(), "start", GameLogic.getRankType()==1);

		// After 0.65 s the alien and the UI appear; gameUI must have been set through setUIGroup
		// by then. If the rank has no start story, the end step runs at once.
		addAction(Actions.delay(0.65f, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				alien.setVisible(true);
				gameUI.setVisible(true);
				if(!have) {
					endRunnable.run();
					return;
				}
				startStory.initUI();
				startStory.setEndRunnable(endRunnable);
			GameStage.addToLayer(GameLayer.top, startStory);
			}
		})));
	}

	/**
	 * True when the alien cannot take input: it is under control, attacking or using a skill,
	 * moving fast, dead, or the game is paused.
	 */
	public boolean isControl(){
		return alien.isControl() || alien.isAtkOrSkill() || alien.isFast() || !alien.isAlive() || isButtonPause();
	}

	public void showBg() {
		autoBg.setVisible(true);
	}

	public void hideBg() {
		autoBg.setVisible(false);
	}

	public void revive() {
		alien.revive();
	}
	
	public void reset(){
	}
}
