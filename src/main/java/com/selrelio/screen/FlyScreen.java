/*
 * Sets up a test scene with scrolling sky and ground backgrounds on the bottom layer, a Rule
 * display, a Spine actor, an enemy, and buttons on the ui layer. The attack button and the D key
 * both call fly, which plays the actor's Fall2 animation once while moving it 300 pixels right
 * over that animation's length. The R key and a double direction on the move button put the actor
 * back at 100, 340 in its looping Stand animation. The corner button leaves for the menu screen.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.AssetManger.GAssetsManager;
import com.selrelio.GMain;
import com.selrelio.core.spine.SpineActor;
import com.selrelio.core.transitions.GTransitionFade;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.xml.EnemyData;
import com.selrelio.gameLogic.act.enemy.Enemy;
import com.selrelio.gameLogic.act.enemy.EnemyState;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEventData;
import com.selrelio.gameLogic.button.AttackButton;
import com.selrelio.gameLogic.button.MoveButton;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.AutoBg;
import com.selrelio.gameLogic.listener.CheckUpListener;
import com.selrelio.gameLogic.listener.DirButtonListener;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.tools.Rule;
import com.selrelio.tools.Tools;

public class FlyScreen extends GScreen {


	SpineActor actor;
	AutoBg auto;
	Rule rule;
	
	@Override
	public void dispose() {
		
		
	}

	public void fly(){

		actor.setAnimation(0, "Fall2", false);		
	    // The move duration is the animation length divided by the time scale, so the slide ends
	    // with the animation; an end of 1.2 with a time scale of 2 gives 0.6 seconds.
	    float d = actor.getAnimationState().getCurrent(0).getAnimationEnd()/actor.getTimeScale();
	    float x = actor.getX(); 
	    float y = actor.getY();
		Vector2 start = new Vector2(x+100,y-100);
	    Vector2 mid = new Vector2(x+250,y-100);
	    Vector2 end  = new Vector2(x+300,y);
	    Bezier<Vector2> curve = new Bezier<Vector2>(start,mid,end);
	    Actions.moveBy(25, 0, 0.3f);
	    // moveBy is relative, so each call moves the actor 300 further right from wherever it
	    // currently is.
	    actor.addAction(Actions.moveBy(300, 0, d, Interpolation.fade));
	    		
	}
	
	@Override
	public boolean gKeyDown(int keycode) {
		// Rule receives every key code before the switch, whether or not a case below matches it.
		rule.setKeyDown(keycode);
		switch (keycode) {
		
		case Keys.DPAD_LEFT:
			
			GameStage.translate(-15, 0);
			
			
			break;
			
		case Keys.DPAD_RIGHT:
			GameStage.translate(15, 0);
		
			break;
		    
		case Keys.R:
			// Same position and animation that init sets, so R undoes a fly.
			actor.setPosition(100,340);
			actor.setAnimation(0, "Stand", true);
			break;
		case Keys.D:
			
			 fly();
			
			break;

		}
		
		
		
		return super.gKeyDown(keycode);
	}

	
	/**
	 * Position handed to the Rule display through setShowPostion.
	 */
	private final int RX = 440;
	private final int RY = 300;
	
	@Override
	public void init() {
		
		AutoBg.Bg skyBgIm = new AutoBg.Bg(Tools.getImage(7));
		// Each background layer gets its own rate; the sky image uses 0.5 and its overlay group
		// uses 0.
		skyBgIm.setRate(0.5f);
		AutoBg.BgGroup  skyBgGroup  = new AutoBg.BgGroup(); 
		skyBgGroup.setRate(0);
		
		AutoBg.Bg h_g = new AutoBg.Bg(Tools.getImage(6));
		AutoBg.Bg yun_g = new AutoBg.Bg(Tools.getImage(4));
		yun_g.setPosition(95, 380);
		AutoBg.Bg yun_d = new AutoBg.Bg(Tools.getImage(5));
		skyBgGroup.setWidth(h_g.getWidth());
		yun_d.setPosition(745,384);
		skyBgGroup.add(h_g, yun_g,yun_d);
		AutoBg sky = new AutoBg(900, skyBgIm, skyBgGroup);
		GameStage.addToLayer(GameLayer.bottom, sky);
		
		
		rule = new Rule();
		rule.setShowPostion(RX, RY);
		GameStage.addToLayer(GameLayer.max, rule);
		
		
		AttackButton button = new AttackButton(Tools.getImage(517));
		button.setPosition(750, 400);
		// These listeners read the actor field when they fire, so creating the actor further down
		// is enough, as long as no press arrives before init finishes.
		button.setCheckuplistener(new CheckUpListener.CheckUpAdapter(){
			@Override
			public void up(InputEvent event, float x, float y, int pointer,
					int button) {
				fly();
			}
		});
		
		
		MoveButton mbutton = new MoveButton(Tools.getImage(429),
				Tools.getImage(430),Tools.getImage(428));
		mbutton.setPosition(10, 360);
		mbutton.setButtonListener(new DirButtonListener(){

			@Override
			public void stop(InputEvent event, float x, float y) {
				
			}

			@Override
			public void direction(InputEvent event, float x, float y, int dir) {
				
			}
			
			@Override
			public void doubleDirection(InputEvent event,float x,float y,int dir) {
				actor.setPosition(100,340);
				actor.setAnimation(0, "Stand", true);
			}
			
		});
	
		GameStage.addToLayer(GameLayer.ui, button,mbutton);
		
		actor = new SpineActor("moster_01");
		actor.setName("actor");;
		actor.setFlipX(true);
		
		actor.setScale(0.7f);
		
		
		actor.setPosition( 100, 340);
	
		
		TextureButton diButton = new TextureButton(Tools.getImage(421));
	
		
		GameLogic.addlien(GameLogic.createAlien(0));
		Enemy enemy = GameLogic.creatEnemy(new EnemyData(0, 1, 2, 1));
		enemy.setAnimation(EnemyState.attack1, true);
		enemy.setPosition(400, 400);
		GameStage.addToLayer(GameLayer.ui, enemy);
		
		
		
		diButton.setPosition(760, 10);
		diButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// Replaces this screen with a new MenuScreen through a fade transition; returning
				// true claims the touch.
				GMain.getGMain().setScreen(new MenuScreen(), GTransitionFade.init(1));
				return true;
			}
		});
		
		
		GameStage.addToLayer(GameLayer.ui, actor,diButton);
		
		
		
		AutoBg.Bg groundBg = new AutoBg.Bg (Tools.getImage(422));
		AutoBg.Bg groundTile = new AutoBg.Bg (Tools.getImage(423));
		groundTile.setPosition(0, 10);
		// The tile is set to cycle and uses rate 1, against 0.7 for the base image.
		groundTile.setCycle(true);
		AutoBg.BgGroup groundGroup = new AutoBg.BgGroup ();
		groundGroup.setWidth(500-0);
		groundGroup.setHeight(30);
		groundGroup.add ( groundBg, groundTile );
		groundGroup.setRate(1);
		groundBg.setRate(.7f);
		groundTile.setRate(1);
		auto= new AutoBg(900, groundGroup);
		auto.setPosition(150, 200);
		GameStage.addToLayer(GameLayer.bottom, auto);
		
		// Registers a handler for event 1 that logs the data it receives, then sends event 1 a
		// GEventData whose toString supplies the logged text.
		GEvent gEvent = GEvent.event(1);
		gEvent.setExecute(new GEvent.Execute<GEventData>(){
			@Override
			public void execute(GEventData data) {
				Gdx.app.debug("GDX", "FlyScreen.init().new Execute() {...}.execute() "+data.toString());
				
			}});
		gEvent.notice(1,new GEventData(){
			public void reset() {
		
			}
			public String toString() {
				return "自定义事件";
			}
			});
		
	}

	@Override
	public void loadAssets() {
		// Queues spine data, texture pack 7 and a custom gameData asset whose loader runs
		// GameData.initGameData and returns true as the loaded object.
		GAssetsManager.loadSpine(8);
		GAssetsManager.loadSpine(  "moster_01");
		Tools.loadPackTextureRegion(7);
		GAssetsManager.loadCustomData("gameData", new  GAssetManagerImpl.GDataAssetLoad() {
			public Object load(String assetName, FileHandle file) {
				GameData.initGameData();
			return true;
			}
		});
	
	}

}
