/*
 * Builds an editing panel under a strip of seven palette images. Pressing a palette image puts a
 * copy of it into the panel, created once per slot and cached in items, and holds it in tag while
 * it is dragged. The copy follows the shared x and y position, which gMouseMoved overwrites and
 * pan deltas shift. Releasing the right button on the panel drops the copy, and touching a dropped
 * copy later makes it tag again.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.tools.Tools;

public class EditRankScreen extends GScreen{

	private Group panl;
	private Group top;
	private Image tag;
	private ObjectMap<String, Image> items = new ObjectMap<String, Image>(7);
	float x,y;
	
	
	
	
	/**
	 * Pan deltas accumulate onto the stored position, e.g. x = 300 with deltaX = 5 gives 305.
	 */
	public void addXY(float xx,float yy){
		x+=xx;
		y+=yy;
	}
	@Override
	public boolean gKeyDown(int keycode) {
		if(keycode == 112){
			if(tag!=null){
				
			}
		}
		return super.gKeyDown(keycode);
	}
	
	
	@Override
	public boolean gMouseMoved(InputEvent event, float x, float y) {
		this.x = x;
		this.y = y;
		if(tag != null){
			tag.setPosition(x, y);
		}
		return super.gMouseMoved(event, x, y);
	}
	
	
	public float getPX(){
		return x;
	}
	
	public float getPY(){
		return y;
	}
	@Override
	public void dispose() {
		
		
		
	}

	
	
	@Override
	public void init() {
		panl = new Group(); 
		panl.setSize(848, 480);
		top = new Group();
		top.setSize(848, 60);
		top.debug();
		for(int i = 0; i < 7; i++){
			final Image image = new Image(Tools.getImage(0));
			// Slot i sits at x = 50*i + 200, so slot 0 is at 200 and slot 6 is at 500.
			image.setPosition(50*i+200, 15);
			final int ti = i;
			image.addCaptureListener(new ActorGestureListener(){
				@Override
				public void touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					String key = String.valueOf(ti);
					// create the dragged copy once per palette slot, then reuse it
					if(!items.containsKey(key)){
						Image target = (Image) event.getTarget();
						tag = new Image(target.getDrawable());
						tag.setName(key);
						items.put(key, tag);
						panl.addActor(tag);
					}else{
						tag = items.get(key);
					}
					// Disabled touch lets hits under the pointer fall through the copy to the
					// panel; clearing listeners removes the reselect listener added at an earlier
					// drop.
					tag.setTouchable(Touchable.disabled);
					tag.clearListeners();
					tag.setPosition(getPX(),getPY());
				}
				@Override
				public void pan(InputEvent event, float x, float y,
						float deltaX, float deltaY) {
					addXY(deltaX,deltaY);
					tag.setPosition(getPX(),getPY());
					Gdx.app.debug("GDX", "EditRankScreen.init().new ActorGestureListener() {...}.pan()");
				}
				
			});
			
			top.addActor(image);
		}
		
		GameStage.addToLayer(GameLayer.ui, panl,top);
		
		panl.addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchDown()"+button);
				// Returning true claims the touch, so scene2d sends the matching touchUp to this
				// listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				switch (button) {
				case Buttons.RIGHT:
					// drop the dragged image and make it selectable again
					if(tag!=null){
						// Clearing first keeps a single reselect listener on the copy; it finds
						// the copy again by its name, which is its slot key.
						tag.setTouchable(Touchable.enabled);
						tag.clearListeners();
						tag.addCaptureListener(new ActorGestureListener(){
							@Override
							public void touchDown(InputEvent event, float x, float y,
									int pointer, int button) {
								String name = event.getTarget().getName();
								tag = items.get(name);
								
							}	
						});
						
						// With tag null, the copy no longer follows the mouse and stays where it
						// was dropped.
						tag = null;
					}
					break;
					
					
					
				}
				
			
				
				
				Gdx.app.debug("GDX", "EditRankScreen.init().new InputListener() {...}.touchUp()");
			}
		
		});
		
		
		
	}

	@Override
	public void loadAssets() {


	}

}
