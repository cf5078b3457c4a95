/*
 * Callback pair for touch handling: check decides whether a press is taken, and up receives the
 * release. CheckUpAdapter accepts every press and ignores releases, so subclasses override only
 * what they need.
 */
package com.selrelio.gameLogic.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public interface CheckUpListener {
	public abstract boolean check(InputEvent event, float x, float y,int pointer, int button);

	public abstract void up(InputEvent event, float x, float y, int pointer,int button);
       
    public abstract class CheckUpAdapter implements CheckUpListener{
    	@Override
    	public boolean check(InputEvent event, float x, float y,
    			int pointer, int button) {
    		return true;
    	}
    	
    	@Override
    	public void up(InputEvent event, float x, float y, int pointer, int button) {
    		
    	}
    }
}
