/*
 * This is a 110 by 110 level icon. It shows a background, the level number, up to three star slots
 * and a particle cursor that marks the current level. initIcon stores the state and builds every
 * child. update then changes only what differs, and it only ever adds stars. Touches count only
 * while the icon is open, a sideways drag cancels the click, and a finished tap passes the icon to
 * the registered ClickCallListener. The cursor particle is static, so all icons share one; adding
 * it to a new icon moves it there.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

/**
 *	排行榜ICON
 */
public class RankIcon extends Group{
	/**
	 * These are the X positions of star slots 1 to 3, indexed by star number minus one, so star
	 * counts must stay between 0 and 3.
	 */
	private final  int[] starPostion={5,37,69};
	private ClickCallListener<RankIcon> selectListener;
	/**
	 * The open flag picks the background, shows or hides the number, gates touch input, and
	 * decides whether star slots are drawn at all.
	 */
	private boolean open;//显示开或关
	private boolean current;//显示状态
	/**
	 * The simple flag picks between two background textures and two digit textures.
	 */
	private boolean simple;
	private TextureActor bgActor;
	private GNumSprite numSprite;
	private int childIndex;//子编号


	/**
	 * This is the number of filled stars already added. update compares against it and only adds
	 * stars above it, and never removes any.
	 */
	private int star;

	/**
	 * The cursor is created once with the first caller's height, then moved between icons, because
	 * adding a scene2d actor to a new group removes it from its old parent.
	 */
	private static GameParticle currentIcon;//当前光标…

	/**
	 * The cursor is detached and freed, then set to null, so the next setCurrentShow creates a new
	 * one.
	 */
	public  static  void clearParticle(){
		if(currentIcon!=null){
			currentIcon.remove();
			currentIcon.free();
			currentIcon=null;
		}

	}

    private ClickListener clickListener=new ClickListener() {
    	// This stores the touch-down X, so touchDragged can measure how far the finger has moved
    	// sideways.
    	private float beforeX;
		
		// isDown is true between touchDown and touchUp. It lets enter and exit restore the pressed
		// scale as the finger slides off the icon and back on.
		private boolean isDown;
		@Override
		public void exit(InputEvent event, float x, float y, int pointer,
				Actor fromActor) {
			super.exit(event, x, y, pointer, fromActor);
			if(isDown){
				RankIcon.this.setScale(1.0f);
			}
		}
		@Override
		public void enter(InputEvent event, float x, float y, int pointer,
				Actor fromActor) {
			super.enter(event, x, y, pointer, fromActor);
			if(isDown){
				RankIcon.this.setScale(1.1f);
			}
		}
    	@Override
    	public void clicked(InputEvent event, float x, float y) {
            if (getTapCount() <= 1) {
                    if(selectListener!=null){
					selectListener.clicked(RankIcon.this);
				}
            }
    	}
    	@Override
    	public boolean touchDown(InputEvent event, float x, float y,
    			int pointer, int button) {
    		// A closed icon returns false, so this listener gets no further events for the gesture
    		// and clicked never fires.
    		if(open){
				beforeX=x;
				isDown=true;
				RankIcon.this.setScale(1.1f);
			return super.touchDown(event, x, y, pointer, button);
			}
			return false;
    	}
    	
    	@Override
    	public void touchDragged(InputEvent event, float x, float y, int pointer) {
    		super.touchDragged(event, x, y, pointer);
    		// A sideways move of more than 5 units cancels the click, so a swipe is not taken as a
    		// tap. For example, a touch down at x=40 and a drag to x=46 is a move of 6, which
    		// cancels.
    		if (java.lang.Math.abs(beforeX-x)> 5) {
    			cancel();
			}
    	}
    	@Override
    	public void touchUp(InputEvent event, float x, float y, int pointer,
    			int button) {
    		super.touchUp(event, x, y, pointer, button);
    		isDown=false;
			RankIcon.this.setScale(1.0f);
    	}
	};



    /**
     * This rebuilds the icon from nothing, in order: background, number, cursor, stars, listener.
     * setBg and setStart read the fields, so initIcon must set them first.
     */
    private void intiIcon(){
    	clear();
    	setSize(110, 110);
    	setOrigin(Align.center);
    	TextureRegion texture;
    	bgActor=new TextureActor();
    	bgActor.setName("bgActor");
    	if(!open){
    		texture=Tools.getImage(226);
    		bgActor.setRegion(texture);
    	}else{
    		setBg();
    	}
    	addActor(bgActor);
    	texture=Tools.getImage((!simple)?230:229);
    	// The digit sprite shows childIndex, using the texture chosen just above by simple.
    	numSprite=GNumSprite.getNumSprite(texture, childIndex, 0, (byte)3);
    	numSprite.setWidth(numSprite.getWidth());
    	numSprite.setPosition(55, 0);
    	numSprite.setName("numSprite");
    	showNum();
    	addActor(numSprite);
    	setCurrentShow();
    	setStart();
		addListener(clickListener);
	}
	private void setBg(){
		int id=(!simple)?227:228;
		TextureRegion texture;
		texture=Tools.getImage(id);
		bgActor.setRegion(texture);
	}
	/**
	 * The cursor is created at (50, height-20) on first use, and it is attached only when this
	 * icon is current.
	 */
	private void setCurrentShow(){
		if(currentIcon==null){
			currentIcon=GameAssist.getParticleSystem(26).create(50, getHeight()-20);
		}
		if(current){
			addActor(currentIcon);
		}
		
	}

    /**
     * For an open icon that is not current, this adds three empty slots and then fills slots 1 to
     * star. A current icon gets no star actors.
     */
    private void setStart(){
    	if(!open){
    		return;
		}
    	TextureActor texture;
        
		if(!current){
			System.err.println("setStart111:"+star);
			for(int i=1;i<=3;i++){
				texture=new TextureActor(Tools.getImage(232));
				texture.setName("starBg"+i);
				texture.setPosition(starPostion[i - 1], 79);
				addActor(texture);
			}
			updateStar(1, star);
		}
	}
	private void showNum(){
		numSprite.setVisible(open);
	}
	
	/**
	 * Adds filled stars for the numbers start to end, inclusive.
	 */
	private void updateStar(int start,int end){
		TextureActor texture;
		System.err.println("updateStar222:"+start+" "+end);
		for(int i=start;i<=end;i++){
            texture=new TextureActor(Tools.getImage(225));
            texture.setName("starAf"+i);
            // i - 1 maps the star number to its slot. A call with start 1 and end 0 adds nothing,
            // so a star count of 0 leaves only the empty slots.
            texture.setPosition(starPostion[i - 1], 79);
			addActor(texture);
		}
	} 
	
	
	public RankIcon(){
	}
	

	public void addClickCallListener(ClickCallListener<RankIcon> clickListener){
		this.selectListener=clickListener;
	}
	public void cancel(){
		clickListener.cancel();
	}
	public int getChildIndex() {
		return childIndex;
	}
	
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		// When a touchable hit is asked for and the icon is not enabled, nothing is hit.
		if(touchable&&getTouchable() != Touchable.enabled) return null;
		// The hit area is inset from the edges. With the 110 size, x must be in [16, 90) and y in
		// [20, 90), so touches near the border pass through to what lies behind.
		if(x>=16&&x<getWidth()-20&&y>=20&&y<getWidth()-20){
			return this;
		}
		return null;
	}
	/**
	 * initIcon must run before update, because update relies on bgActor and numSprite existing.
	 */
	public void initIcon(boolean simple,boolean open,boolean current,int star,int childIndex) {
		this.open=open;
		this.simple=simple;
		this.current=current;
		this.star=star;
		this.childIndex=childIndex;
		intiIcon();
	}

	/**
	 * Each argument is compared with the stored value, and only changed parts are redrawn. A
	 * change to open swaps the background and the number's visibility, and a change to current
	 * runs the cursor and star setup again. A star count going from 1 to 3 adds starAf2 and
	 * starAf3. A lower count is ignored.
	 */
	public void update(boolean open,boolean current,int star){
		if(this.open!=open){
			this.open=open;
			setBg();
			showNum();
		}
		if(this.current!=current){
			this.current=current;
			setCurrentShow();
			setStart();
		}
		if(this.star < star){
			updateStar(this.star+1, star);
			this.star=star;
		}
	}

	/**
	 * This attaches the shared cursor again if this icon is current, for example after another
	 * icon took it or after it was cleared and created again.
	 */
	public void updateCurrent() {
		setCurrentShow();
	}


	
}
