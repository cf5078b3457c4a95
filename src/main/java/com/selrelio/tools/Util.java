/*
 * Static helpers for a libGDX scene: preset actions that pulse, bounce or shake actors and the
 * stage, actions that roll a GNumSprite between two numbers, and a greyscale shader for the game
 * batch. It also holds static state shared by every caller: stacks of show, hide and exit
 * callbacks, a page-depth counter and an exit flag. When a stack is empty, its getters return a
 * no-op runnable instead of null.
 */
package com.selrelio.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Actors.GSimpleAction;
import com.selrelio.AssetManger.GAssetManagerImpl;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.animation.GAnimationManager;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.util.GameStage;

public final class Util {
	
	/**
	 * Asset loader hook. It only passes the path to GAnimationManager.load and returns true as the
	 * loaded value.
	 */
	static public GAssetManagerImpl.GDataAssetLoad animationLoad = new GAssetManagerImpl.GDataAssetLoad() {
		
		@Override
		public Object load(String path, FileHandle filehandle) {
			GAnimationManager.load(path);// 请求载入动画
			return true;
		}
	};

	/**
	 * No-op returned by the getters when a stack is empty, so the result can always be run.
	 */
	private static Runnable defaultRunnable = new Runnable() {
		public void run() {
			
		}
	};

	public static void addButtonUp(Actor actor) {
		// The origin is centred before scaling from 0, so the actor grows out from its middle.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2 );
		actor.setScale(0);
		actor.addAction(getButtonUp());
	}
	
	private static boolean exit = false;

	public static void addExit(Runnable run) {
		if (run == null) {
			// Null becomes the no-op, so entries on the exit stack are never null.
			run = defaultRunnable;
		}
		exitArray.add(run);
	}

	/**
	 * Only its size is used, as a count of open pages.
	 */
	private static Array<Boolean> towLevel = new Array<Boolean>(3);

	private static Array<Runnable> exitArray = new Array<Runnable>(3);
	
	private static Array<Runnable> show = new Array<Runnable>(3);
	
	private static Array<Runnable> hide = new Array<Runnable>(3);
	
	public static void addHide(Runnable run) {
		if (run == null) {
			// Unlike addExit, this method rejects a null callback.
			throw new IllegalStateException("Runnable is null.");
		}
		hide.add(run);
	}
	
	public static void addShow(Runnable run) {
		if (run == null) {
			throw new IllegalStateException("Runnable is null.");
		}
		show.add(run);
	}
	
	public static void addShowAndHide(Runnable show, Runnable hide) {
		addShow(show);
		addHide(hide);
	}
	
	public static Action autoScale(){
		// A repeat count of -1 repeats forever.
		return Actions.repeat(-1,CustomActions.scaleTo(1.03f, 0.97f, 1, CustomActions.linear));
	}
	
	
	public static void autoScale(Actor actor) {
		// Clearing first stops pulses from stacking up, but it also removes every other action on
		// the actor.
		autoScaleStop(actor);
		actor.addAction(Actions.repeat(-1, 
				CustomActions.scaleTo(1.03f, 0.97f, 1, CustomActions.linear)));
	}
	
	public static void autoScale2(Actor actor){
		actor.clearActions();
		actor.setScale(1);
		actor.addAction(Actions.repeat(-1,CustomActions.scaleTo(0.96f, 1.04f, 2, CustomActions.linear)));
	}
	
	public static Action autoScaleAction(int time,final float s1,final float s2 ,final float t,final Interpolation interpolation){
		return Actions.repeat(time, CustomActions.scaleTo(s1, s2, t, interpolation));
	}
	
	public static void autoScaleStop(Actor actor) {
		actor.clearActions();
		actor.setScale(1);
	}
	
	/**
	 * 滚动变化数字,使用简单动作运行
	 * @param  changedNum 被改变数字
	 * @param  number1   开始数字
	 * @param  number2   结束数字
	 * @param  time      变化时间
	 * @return 简单动作
	 */
	
	public static Action changeNumAction(final GNumSprite changedNum,final int number1,final int number2,final float time){
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float runTime = 0;
			int cha=number2-number1;
			int v=number1;
			@Override
			public boolean run(float delta, Actor actor) {
				runTime+=delta;
				if(runTime>=time){
					changedNum.setNum(number2);
					return true;
				}else{
					// The value shown is the one computed on the previous frame, so the first
					// frame shows number1. Example 0 to 100 over 2 seconds: at 1 second v becomes
					// 50, which appears on the next frame. Once runTime reaches time, the exact
					// end value is set and returning true ends the action. With time 0 this
					// happens on the first frame.
					changedNum.setNum(v);
					v=(int)(number1+cha*(runTime/time));
					return false;
				}
			}
		});
	}
	
	/**
	 * 滚动变化数字,使用简单动作运行
	 * @param  changedNum 被改变数字
	 * @param  number1   开始数字
	 * @param  number2   结束数字
	 * @param  time      变化时间
	 * @param extra          额外字符
	 * @return 简单动作
	 */
	public static Action changeNumAction(final GNumSprite changedNum,final int number1,final int number2,final float time,final String extra){
		String e  = "";
		// A null prefix is treated as empty. The text is the prefix followed by the number, for
		// example "x50".
		if (extra != null) {
			e = extra;
		}
		final String E = e;
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			float runTime = 0;
			int cha=number2-number1;
			String strNum;
			int v=number1;
			@Override
			public boolean run(float delta, Actor actor) {
				runTime+=delta;
				if(runTime>=time){
					strNum = E+number2;
					changedNum.setNum(strNum);
					return true;
				}else{
					strNum = E+v;
					changedNum.setNum(strNum);
					v=(int)(number1+cha*(runTime/time));
					return false;
				}
			}
		});
	}
	
	public static void clearExitArray() {
		exitArray.clear();
		towLevel.clear();
	}
	
	public static void clearShowAndHide() {
		show.clear();
		hide.clear();
	}
	
	private static Action getButtonUp(){
		return Actions.parallel(
				Actions.scaleTo(1, 1, 0.4f, Interpolation.bounceOut),
				Actions.repeat(1, CustomActions.rotateTo(30, 0.8f, CustomActions.damp4))
			);
	}
	
	public static Runnable getExit() {
		if (exitArray.size != 0) {
			// The last remaining exit callback is returned without being removed. With three
			// pushed, calls return the third, then the second, then the first on every later call.
			if (exitArray.size == 1) {
				return exitArray.get(0);
			}
			return exitArray.pop();
		}
		
		return defaultRunnable;
	}
	
	public static Runnable getHide(){
		if (hide.size != 0 ) {
			return hide.pop();
		}else {
			return defaultRunnable;
		}
	}

	public static Runnable getLastHide(){
		if (hide.size != 0 ) {
			// Peeks without removing, unlike getHide.
			return hide.peek();
		}else {
			return defaultRunnable;
		}
	}
	
	public static Runnable getLastShow() {
		if (show.size != 0) {
			return show.peek();
		}else {
			return defaultRunnable;
		}
	}
	
	public static void getShake(final Stage stage, float width, float heith) {
		final float w = width, h = heith;
		stage.getRoot().setOrigin(w, h);
		// Five cycles of a 6-unit diagonal move and its return take 0.04 seconds each and leave
		// the stage where it started.
		stage.addAction(Actions.repeat(5,
				Actions
				.sequence(
				Actions.moveBy(-6, -6, 0.02f, Interpolation.bounceOut),
				Actions.moveBy( 6,  6, 0.02f, Interpolation.bounceOut)
				)));
	}

	public static Runnable getShow(){
		if (show.size != 0) {
			return show.pop();
		}
		else {
			return defaultRunnable;
		}
	}

	public static boolean isExit() {
		return exit;
	}
	
	public static boolean isHaveTow() {
		return towLevel.size>0;
	}

	public static void jump(Actor actor) {
		actor.clearActions();
		actor.setScale(1);
		actor.setPosition(0, 0);
		actor.addAction(
				Actions.sequence(
				autoScaleAction(1, 0.96f,1.04f, 0.6f, CustomActions.damp1),
				autoScaleAction(1, 1.04f,0.96f, 0.4f, CustomActions.damp1)
				));
		// Position was reset before getX and getY are read, so goTo always targets (0, -5),
		// running alongside the two-step scale swing.
		actor.addAction(
				CustomActions.goTo(actor.getX(), actor.getY()-5, 1,CustomActions.damp1)
				);		
	}

	public static void pageAdd() {
		
		towLevel.add(true);
		
		Gdx.app.error("GDX", "Util.pageAdd() :" + towLevel.size);
		
	}

	public static void pageRemove() {
		// Removing from an empty counter does nothing.
		if (towLevel.size != 0) {
			towLevel.pop();
			Gdx.app.error("GDX", "Util.pageRemove() :" + towLevel.size);
		}
	}
	
	public static boolean pauseExit() {
		exit = true;
		return true;
	}

	public static void removeShowAndHide() {
		// Pops at most one entry from each stack, independently, so an empty stack does not block
		// the other.
		if (hide.size != 0) {
			hide.pop();
		}
		if (show.size != 0) {
			show.pop();
		}
	}

	public static boolean resumeExit() {
		exit = false;
		return exit;
	}

	/**
	 * Compiled on the first setGreyShader call and reused after that.
	 */
	private static ShaderProgram greyShader;

	/**
	 * 设置灰色shader<br>
	 */
	public static void setGreyShader(){
		
		
		String g_vertexShader = 
						"attribute vec4 a_position;\n" +
						"attribute vec4 a_color;\n" +
						"attribute vec2 a_texCoord0;\n" +
						"uniform mat4 u_projTrans;\n" +
						"varying vec4 v_color;\n" +
						"varying vec2 v_texCoords;\n" +
						"\n" +
						"void main()\n" +
						"{\n" +
						"   v_color = a_color;\n" +
						"   v_texCoords = a_texCoord0;\n" +
						"   gl_Position =  u_projTrans * a_position;\n" +
						"}\n"; 
		// The fragment shader replaces colour with a weighted sum of the texture's red, green and
		// blue, and keeps its alpha.
		String fragmentShader = 
						"#ifdef GL_ES\n" + 
						"#define LOWP lowp\n" + 
						"precision mediump float;\n" + 
						"#else\n" + 
						"#define LOWP \n" + 
						"#endif\n" + 
						"varying LOWP vec4 v_color;\n" + 
						"varying vec2 v_texCoords;\n" + 
						"uniform sampler2D u_texture;\n" + 
						"void main()\n" + 
						"{\n" + 
						"\t float alpha = texture2D(u_texture, v_texCoords).a;  \n"+
						"\t float grey = dot(texture2D(u_texture, v_texCoords).rgb, vec3(0.299, 0.587, 0.114)); \n"+
						"\t gl_FragColor = vec4(grey, grey, grey, alpha); \n"+
						"}";
		
		if (greyShader == null) {
			greyShader = new ShaderProgram(g_vertexShader, fragmentShader);
		}
		GameStage.getBatch().setShader(greyShader);
	}

	public static void shake(Actor actor) {
		actor.clearActions();
		actor.setScale(1);
		actor.setRotation(0);
		// The scale pulse and a rotation toward 7 degrees run at the same time, each over one
		// second.
		actor.addAction(autoScaleAction(1, 1.07f,0.98f, 1f, CustomActions.damp3));
		actor.addAction(
				Actions.repeat(1,
				CustomActions.rotateTo(7, 1f, CustomActions.damp3))
		);
	
	}


	public static void shakeScreen(int w,int h){
		int a =0;
		// Passes h as the repeat count, 0 as the x offset and w as the y offset, so this shake is
		// vertical only.
		shakeScreen(h, a, w);
	}
	
	public static void shakeScreen(int w, int x, int y){
		// Each cycle moves by (x, y), back, to (-x, -y) and back again over 0.06 seconds, ending
		// where it started. w = 3 takes 0.18 seconds.
		GameStage.getStage().addAction(
				Actions.repeat(w,
				Actions.sequence(
				Actions.moveBy(x, y, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(-x, -y, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(-x, -y, 0.015f, Interpolation.bounceOut),
				Actions.moveBy(x, y, 0.015f, Interpolation.bounceOut)
				)));
	}
}
