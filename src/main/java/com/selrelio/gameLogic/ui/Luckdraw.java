/*
 * Shows a modal lucky-draw wheel as a scene2d Group, reached through a lazily created singleton.
 * init lays out a dark mask, the wheel images, a press button with a bobbing hand and a close
 * button. addCLose and addPressMask add the close button, the remaining-count number and a
 * transparent full-screen press target. A press checks canPress and whether a free first draw or
 * bought draws remain, then spins choujiang_1 over delayTime. After the same delay it either shows
 * a gift popup before runTask (when isLoadingin) or grants one of five rewards chosen by ramNum
 * and removes itself two seconds later.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.StartScreen;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.GluckPreferences;
import com.selrelio.tools.Tools;

import java.util.Random;

public class Luckdraw extends Group {
	/**
	 * Single shared instance created on first getLuckdraw call; the constructor stays public, so
	 * other instances can still be built.
	 */
	private static Luckdraw luckdraw;
	public static Runnable runnable;
	Image choujiang_1;
	private Image choujiang_2,choujiang_3;
	Image choujiang_5; 
	TextureButton close;
	Image hand; 
	private GShapeSprite shadow;
	Actor shadow2;
	/**
	 * Cleared when a draw starts and set again only in its delayed completion, so a second press
	 * during the spin or the two-second result wait only shows a toast.
	 */
	private boolean canPress = true;
	/**
	 * Index into rotates chosen at press time and read again in the delayed reward switch, so the
	 * spin angle and the reward always match.
	 */
	int ramNum = 0;
	/**
	 * Spin length and reward delay in seconds; init adds the dial time, so a dial time of 2000 ms
	 * gives 3 + 2 = 5 seconds.
	 */
	float delayTime = 3f;
	GNumSprite gSpriteTime;
	/**
	 * When true, a press always spins by 2850 and opens the gift popup instead of giving a random
	 * reward.
	 */
	public static boolean isLoadingin =true;
	
	/**
	 * Fills an 848x480 black rectangle at the given alpha; callers narrow it to 800 wide.
	 */
	public static GShapeSprite createMask(float alpha) {
		GShapeSprite shape = new GShapeSprite();
		shape.createRectangle(true, 0, 0, 848, 480);
		shape.setColor(new Color(0, 0, 0,alpha));
		return shape;
	}
	public Luckdraw() {
		init();
	}
	/**
	 * Not synchronized, so it relies on being called from the render thread.
	 */
	public static Luckdraw getLuckdraw() {
		if (luckdraw==null) {   
			luckdraw=new Luckdraw();
		}
		return luckdraw; 
	}
	/**
	 * Set to true once a loading-mode draw has finished.
	 */
	public static boolean isLuckDraw = false;
	public void addCLose(){
		System.err.println("isLoadingin=="+isLoadingin);
		addActor(close);
		addActor(this.gSpriteTime);
		System.err.println("gSpriteTi==="+gSpriteTime);
		// The counter sits 105 right of the press button, or 95 when the buy count is 10 or more.
		gSpriteTime.setPosition(choujiang_5.getX()+105+ (( GluckPreferences.getBuyCount()>=10)?-10:0), choujiang_5.getY()+12);
	}
	
	
	
	/**
	 * Does nothing unless isLoadingin is set; the alpha-0 mask then catches presses anywhere on
	 * the 800x480 area and runs the same draw as the press button.
	 */
	public void addPressMask(){
		if(isLoadingin){
			addActor(shadow2);
			shadow2.setWidth(800);
			shadow2.setHeight(480);
			shadow2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if(canPress){
						// A draw is allowed if the one free first draw is unused or at least one
						// bought draw remains; firstFree is captured before the flag is cleared
						// below.
						if (GluckPreferences.getFirstChoujiang()||GluckPreferences.getBuyCount()>=1) {
							final boolean firstFree = GluckPreferences.getFirstChoujiang();
							canPress = false;
							GluckPreferences.saveFirstChoujiang(false);
							
							// 2550 is 7 turns plus 30 degrees, and each next value adds 60, so the
							// wheel stops at 30, 90, 150, 210 or 270 degrees; 2850 stops it at
							// 330.
							int[] rotates = new int[]{2550,2610,2670,2730,2790};
							RotateByAction rotateByAction;
							if(isLoadingin){
								rotateByAction = Actions.rotateBy(2850, delayTime,Interpolation.circleOut);
								addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
									@Override
									public void run() {
										// Re-enabled before remove so the shared instance accepts
										// presses if shown again.
										canPress = true;
										StartScreen.luckdrawing = false;
										isLuckDraw = true;
										remove();
										ReceiveGroup.showGif(new Runnable() {

											@Override
											public void run() {
												Luckdraw.this.runTask();
											}
										}, new Receive[]{PopUp.ChoiceGift()});
									}
								})));
							}else{
								Random ram = new Random();
								// Each of the five rewards has the same chance.
								ramNum = ram.nextInt(rotates.length);
								rotateByAction = Actions.rotateBy(rotates[ramNum], delayTime,Interpolation.circleOut);
								if (firstFree) {
									GluckPreferences.saveFirstChoujiang(false);
									TextureRegionDrawable trb = new TextureRegionDrawable(new TextureRegion(Tools.getImage(66)));
									choujiang_5.setDrawable(trb);
								}
							 	// Runs after the spin ends; the reward is granted, toasted, and
							 	// two seconds later the group is removed and presses re-enabled.
							 	addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
									@Override
									public void run() {
									String message="";
									 switch (ramNum) {
										case 0:
											message = "钻石X15!";
											WealthGroup.getWealthGroup().addDiamondNum(15);
											break;
										case 1:
											message = "宇宙水晶X250!";
											LockUI.getLockUI().addConsumeX(250);
											break;
										case 2:
											message = "金币X500!";
											WealthGroup.getWealthGroup().addGoldNum(500);
											break;
										case 3:
											message = "初级经验书!";
											GameData.getExpBook(3).addNumber(1);
											break;
										case 4:
											message = "金币X1000!";
											WealthGroup.getWealthGroup().addGoldNum(1000);
											break;
										}
									GMessage.toast(message, 1);
									addAction(Actions.delay(2f,Actions.run(new Runnable() {
										
										@Override
										public void run() {
											remove();
											canPress = true;
										}
									})));
									}
								})));
							}
							// Resetting the angle first makes the final position depend only on
							// the chosen rotation value.
							choujiang_1.setRotation(0);
							choujiang_1.addAction(rotateByAction);
						}else{
							GMessage.toast("抽奖次数已用完!", 1);
						}
					}else{
						GMessage.toast("您的点击速度太快!", 1);
					}
				}
			});
		}
		
	}
	public void init() {
		Random ram = new Random();
		delayTime+=GMessage.getDialTime()/1000f;
		shadow = createMask(.8f);
		addActor(shadow);
		shadow.setWidth(800);
		shadow.setHeight(480);
		shadow2 = createMask(0f);
		choujiang_1 = new Image(Tools.getImage(63));
		choujiang_2 = new Image(Tools.getImage(64));
		choujiang_3 = new Image(Tools.getImage(65));
		// The press button image depends on whether the free first draw is still unused; after a
		// free draw it switches to the image used in the else branch.
		choujiang_5 = new Image(GluckPreferences.getFirstChoujiang()?Tools.getImage(67):Tools.getImage(66));
		close = GameAssist.getAllClose();
		hand = new Image(Tools.getImage(74));
		System.err.println("GluckPreferences.getBuyCount()==="+GluckPreferences.getBuyCount());
		gSpriteTime = new GNumSprite(Tools.getImage(68), GluckPreferences.getBuyCount(), -3);
		// choujiang_2 is centred on the 848x480 screen, choujiang_3 sits 200 below centre.
		choujiang_2.setPosition((848-choujiang_2.getWidth())/2, (480-choujiang_2.getHeight())/2);
		choujiang_3.setPosition((848-choujiang_3.getWidth())/2, (480-choujiang_3.getHeight())/2-200);
		addActor(choujiang_2);
		addActor(choujiang_1);
		addActor(choujiang_5);
		addActor(choujiang_3);
		addActor(hand);
		
		choujiang_1.setPosition(848/2f-choujiang_1.getWidth()/2, (480-choujiang_1.getHeight())/2-25);
		// The press button is centred horizontally, and its y is offset by half the wheel height
		// plus 150 from the centred position.
		choujiang_5.setPosition(848/2f-choujiang_5.getWidth()/2, (480-choujiang_5.getHeight()+choujiang_1.getHeight())/2+150);
		hand.setPosition(choujiang_5.getX()+choujiang_5.getWidth()/2-hand.getWidth()/2, choujiang_5.getY()-50);
		// The hand bobs 50 units down and back, half a second each way, forever.
		hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(hand.getX(), hand.getY()-50,.5f),Actions.moveTo(hand.getX(), hand.getY(),.5f))));
		
		close.setPosition(848-close.getWidth(), 10);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Closing also spends the free first draw, so it is lost even if unused.
				if(canPress){
				StartScreen.luckdrawing = false;
				GluckPreferences.saveFirstChoujiang(false);
				remove();
				}else{
					GMessage.toast("您的点击速度太快!", 1);
				}
			}
		});
		choujiang_5.addListener(new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			if (canPress) {
				if (GluckPreferences.getFirstChoujiang()||GluckPreferences.getBuyCount()>=1) {
					final boolean firstFree = GluckPreferences.getFirstChoujiang();
					
					canPress = false;
					GluckPreferences.saveFirstChoujiang(false);
					
					int[] rotates = new int[]{2550,2610,2670,2730,2790};
					RotateByAction rotateByAction;
					
					// In loading mode the gift popup is skipped and runTask runs directly when
					// PopUp.isE() is true or the random pay ad option is off.
					if(isLoadingin){
						rotateByAction = Actions.rotateBy(2850, delayTime,Interpolation.circleOut);
						addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
							@Override
							public void run() {
								canPress = true;
								StartScreen.luckdrawing = false;
								isLuckDraw = true;
								remove();
								if (PopUp.isE()||!ADInfo.isADSubRandomPayOpen()) {
									Luckdraw.this.runTask();
								}else{
									ReceiveGroup.showGif(new Runnable() {
										
										@Override
										public void run() {
											Luckdraw.this.runTask();
										}
									}, new Receive[]{PopUp.ChoiceGift()});
								}
								
							}
						})));
					}else{
						

						Random ram = new Random();
						ramNum = ram.nextInt(rotates.length);
						// A bought draw lowers the saved count by one before the counter is
						// refreshed; a free draw refreshes it without spending.
						if (!firstFree) {
							GluckPreferences.saveBuyCount(-1);
							gSpriteTime.setNum(GluckPreferences.getBuyCount());
						}else{
							gSpriteTime.setNum(GluckPreferences.getBuyCount());
						}
						rotateByAction = Actions.rotateBy(rotates[ramNum], delayTime,Interpolation.circleOut);
						if (firstFree) {
							GluckPreferences.saveFirstChoujiang(false);
							TextureRegionDrawable trb = new TextureRegionDrawable(new TextureRegion(Tools.getImage(66)));
							choujiang_5.setDrawable(trb);
						}
					 	// Reward indices match those in addPressMask, except that case 1 shows a
					 	// different toast text for the same addConsumeX(250).
					 	addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
							@Override
							public void run() {
							String message="";
							
							 switch (ramNum) {
								case 0:
									message = "钻石X15!";
									WealthGroup.getWealthGroup().addDiamondNum(15);
									break;
								case 1:
									message = "光影石X250!";
									LockUI.getLockUI().addConsumeX(250);
									break;
								case 2:
									message = "金币X500!";
									WealthGroup.getWealthGroup().addGoldNum(500);
									break;
								case 3:
									message = "初级经验书!";
									GameData.getExpBook(3).addNumber(1);
									break;
								case 4:
									message = "金币X1000!";
									WealthGroup.getWealthGroup().addGoldNum(1000);
									break;
								}
							GMessage.toast(message, 1);
							addAction(Actions.delay(2f,Actions.run(new Runnable() {
								
								@Override
								public void run() {
									remove();
									canPress = true;
								}
							})));
							}
						})));
					}
					choujiang_1.setRotation(0);
					choujiang_1.addAction(rotateByAction);
				}else{
					GMessage.toast("抽奖次数已用完!", 1);
				}
			}else{
				GMessage.toast("您的点击速度太快!", 1);
			}
		}
	});
		
		// Sets the wheel's rotation pivot, so rotateBy spins it about this point rather than its
		// bottom-left corner.
		choujiang_1.setOrigin(41,79);
	}
	/**
	 * Called after a loading-mode draw, either directly or once the gift popup closes.
	 */
	public void runTask() {
		
	}
}
