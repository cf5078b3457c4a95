/*
 * Builds a single shared strip of three shaking buttons at x 0, 110 and 200; each opens a gift
 * popup from PopUp through ReceiveGroup.showGif. The buttons are always created and wired, but
 * they are added to the strip only when an SDK is present. After the strip is built, a button
 * whose character is already unlocked is hidden through unlock, which outside code can also call
 * later. Character 4 maps to xButton, 3 to djButton and 2 to mbysButton.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

public class GifBottom extends Group {
	private static GifBottom gifBottom;
	private GroupButton mbysButton, xButton, djButton;

	public static GifBottom getGifBottom() {
		if (null == gifBottom) {
			gifBottom = new GifBottom();
		}
		return gifBottom;
	}

	private GifBottom() {
	}
	
	/**
	 * Hides the button for roleId if GameData already marks that character unlocked.
	 */
	private void initLock(int roleId){
		if(GameData.getAlienData(roleId).isUnlock()){
			unlock(roleId);
		}
	}

	public void initUI() {
		initUIOld();
	}
	
	public void initUIOld(){
		// clear removes the buttons from any earlier build, so calling initUI again replaces them
		// instead of stacking them.
		clear();
		setSize(300, 94);
		xButton = new GroupButton(Tools.getImage(214), 1.1f, 1f);
		if (!GMessage.isNosdk()) {
			addActor(xButton);
		}
		GameAssist.addButtonParticle(20, xButton);
		xButton.addAction(GameAssist.shakeAction());
		
		djButton = new GroupButton(Tools.getImage(216), 1.1f, 1f);
		djButton.setX(110);
		if (!GMessage.isNosdk()) {
			addActor(djButton);
		}
		GameAssist.addButtonParticle(20, djButton);
		djButton.addAction(GameAssist.shakeAction());
		
		mbysButton = new GroupButton(Tools.getImage(215), 1.1f, 1f);
		mbysButton.setX(200);
		if (!GMessage.isNosdk()) {
			addActor(mbysButton);
		}
		GameAssist.addButtonParticle(20, mbysButton);
		mbysButton.addAction(GameAssist.shakeAction());
		
		
		xButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
					ReceiveGroup.showGif(PopUp.ZhaoHuanX(null));
			}
		});
		djButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
					ReceiveGroup.showGif(PopUp.ZhaoHuanDiJa(null));
			}
		});
		mbysButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playButton();
					ReceiveGroup.showGif(PopUp.ZhaoHuanMengBiYouSi(null));
			}
		});
	
		
		
		initLock(4);//X
		initLock(3);//DJ
		initLock(2);//MBYS
	}
	
	
	/**
	 * The null checks let this run before initUI has built the buttons. Any roleId other than 2, 3
	 * or 4 does nothing.
	 */
	public void unlock(int roleId) {
		switch (roleId) {
		case 3:
			if (null != djButton) {
				djButton.setVisible(false);
			}
			break;
		case 4:
			if (null != xButton) {
				xButton.setVisible(false);
			}
			break;
		case 2:
			if (null != mbysButton) {
				mbysButton.setVisible(false);
			}
			break;

		default:
			break;
		}
	}



}
