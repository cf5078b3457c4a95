/*
 * Static helpers for ads and a check-box overlay. inter sends ad request 6 with callbacks that do
 * nothing. isVidoGuoGuan always answers false. isWin needs the dial flag to be 1 and a random roll
 * weighted by videoRate to succeed. qianDaoVoid adds a background image and a check mark to the
 * given group, and touching either one flips the shared isgou flag along with the check mark's
 * visibility.
 */
package com.selrelio.my;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.Actors.ActorImage;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.tools.GameRandom;

public class GuangGao  implements PAK_ASSETS{

	public static boolean isOpenQianDao=false;  /**是否开启 签到   初始值 为false**/
	public static int videoRate=0; /**视频投中权重**/
	/**
	 * Set to true each time qianDaoVoid builds the overlay, matching the check mark, which starts
	 * visible.
	 */
	public static boolean isgou;


	public static void inter() {
		
		ADMessage.sendAD(6, new ADNoticeInterface(){

			@Override
			public void sendSuccess() {
				
				
			}

			@Override
			public void sendFail() {
				
			}

			@Override
			public void sendCancel() {
				
			}});
	
	}
	
	/****是否  关卡过一关后要播放视频********/
	public static boolean isVidoGuoGuan() {
		return false;
	}
	
	/* 投屏视频   是否投中  */
	public static boolean isWin() {
		// Because && short-circuits, the random roll happens only when getDial() returns 1. With
		// videoRate at its default 0, the outcome is left to GameRandom.isSuccess.
		boolean isWin = GMessage.getDial() == 1 && GameRandom.isSuccess(videoRate);
		System.out.println("=======================" + isWin);
		return isWin;
	}

	/* 签到 */
	public static void qianDaoVoid(Group stage) {
		isgou=true;
		Group group=new Group();
		ActorImage beiJing= new ActorImage(49,4,5, group);
		final ActorImage gou = new ActorImage(48,0,0, group);
		InputListener listener = new InputListener() {
            // Returning true claims the touch, so scene2d then delivers touchUp to this listener.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {                            
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(!isgou){
                	isgou=true;
                	gou.setVisible(true);
                }else{
                	isgou=false;
                	gou.setVisible(false);
                }
            }
        };
        // Both images share one listener, so a touch on either one toggles the same flag and the
        // same check mark.
        beiJing.addListener(listener);
        gou.addListener(listener);
        // The position is relative to the group passed in, not to the stage.
        group.setPosition(372, 384+72);
        stage.addActor(group);
		
	
	}
	
	

}
