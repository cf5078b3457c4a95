/*
 * A single shared strip, 300 by 80, holds up to four gift buttons, placed 80 units apart from the
 * left. initUI clears the strip and builds it again with new buttons and listeners. Each button is
 * only put on screen when GMessage.isNosdk() is false, and the last one also needs a matching
 * channel name. A single tap plays the button sound and passes a PopUp-built panel to
 * ReceiveGroup.showGif.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.GMain;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.message.GMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.group.Teaching;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

/**
 *一进游戏时，上面的礼包等
 */
public class GifTop extends Group{

	/**
	 * getGifTop creates this on its first call and returns the same instance after that, so the
	 * buttons built by the latest initUI stay in use everywhere the strip is shown.
	 */
	private static GifTop gifTop;
	private GifTop(){}

	public static GifTop getGifTop() {
		if (gifTop == null) {
			gifTop = new GifTop();
		}
		return gifTop;
	}

	private  GroupButton newbieTreasureButton;//新手宝箱
	private GroupButton limitedTreasureButton;//限时大宝箱
	private GroupButton combatBoostButton; //战力充赐力包
	private  GroupButton superValueButton;//超值礼包


	/**
	 * clear() runs first so that calling initUI again replaces the children instead of stacking a
	 * second set of buttons.
	 */
	public  void initUI(){
		this.clear();
		this.setSize(300, 80);

		//新手宝箱
		newbieTreasureButton = new GroupButton(Tools.getImage(353), 1.1f, 1f);
		GameAssist.addButtonParticle(20, newbieTreasureButton);
		// The button is still created and wired when it is not added, so the visibility and
		// listener code below always has a non-null button to work on.
		if(!GMessage.isNosdk()){
			this.addActor(newbieTreasureButton);
		}

		//限时大宝箱
		limitedTreasureButton = new GroupButton(Tools.getImage(349), 1.1f, 1f);
		// The X offsets go 0, 80, 160 and 240, so the four buttons line up left to right in the
		// 300-wide strip.
		limitedTreasureButton.setX(80);
		GameAssist.addButtonParticle(23, limitedTreasureButton);
		if(!GMessage.isNosdk()){
        this.addActor(limitedTreasureButton);
		}
		//战力充赐力包
		combatBoostButton = new GroupButton(Tools.getImage(351), 1.1f, 1f);
		combatBoostButton.setX(160);
		// The particle is centred on the button and inserted at child index 0, so it draws behind
		// the button image instead of over it.
		GameParticle particel = GameAssist.getParticel(22, combatBoostButton.getWidth() / 2, combatBoostButton.getHeight() / 2);
		combatBoostButton.addActorAt(0, particel);
		if(!GMessage.isNosdk()){
		this.addActor(combatBoostButton);
		}
        // When GMain.is4399 is set, the newbie button is always hidden. Otherwise it is hidden
        // only once Teaching.isGifBuy() reports true.
        if(!GMain.is4399){
    		newbieTreasureButton.setVisible(Teaching.isGifBuy()?false:true);
        }else{
    		newbieTreasureButton.setVisible(false);
        }
		newbieTreasureButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                    // A tap count above 1 means the second tap of a double click, which is ignored
                    // so the popup does not open twice.
                    if (getTapCount() <= 1) {
                            MS.playButton();
                            ReceiveGroup.showGif(PopUp.XinShouBaoXiang(new Runnable() {

									@Override
									public void run() {
										// The popup runs this callback, which hides the newbie
										// button so it cannot be opened again in the same session.
										newbieTreasureButton.setVisible(false);
									}
								}));
                    }
            }
    });
		
		limitedTreasureButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() <= 1) {
					MS.playButton();
					ReceiveGroup.showGif(PopUp.XianShiDaBaoXiang());
				}
			}
		});
		
		
		combatBoostButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                    if (getTapCount() <= 1) {
                            MS.playButton();
                            ReceiveGroup.showGif(PopUp.ZhanliChongCiLiBao());
                    }
            }
        });
		//超值礼包
		superValueButton = new GroupButton(Tools.getImage(212), 1.1f, 1f);
		superValueButton.setX(240);
		GameAssist.addButtonParticle(20, superValueButton);
		// The super-value button also needs the channel name to equal one of two fixed values, so
		// on other channels it exists but is never shown.
		if(!GMessage.isNosdk()&&(GMessage.channalName().equals("cmcc")||GMessage.channalName().equals("std"))){
        this.addActor(superValueButton);
		}
        superValueButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               if (getTapCount() <= 1) {
                   MS.playButton();
System.out.println("GifTop.initUI().new ClickListener() {...}.clicked()");
ReceiveGroup.showGif(PopUp.ChaoZhiLiBao());
               }  
            }
        });
	}
}
