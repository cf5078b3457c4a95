/*
 * This is a 334 by 60 strip with a star progress bar and three gift icons for one chapter and
 * difficulty. update reads the star count and claim states from SelectInfo and gives each icon one
 * of three states: wait, ok or end. Icon i unlocks at 9 + 6i stars, which is 9, 15 and 21. Only an
 * icon in the ok state responds to a tap, and the tap opens the shared RankRewardGroup on the UI
 * layer to claim that gift.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.Particle.GameParticle;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.GProgressActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

/**
 * 排行榜关卡 礼包对象
 */
public class RankReward extends Group{
	/**
	 * NUM_MAX equals the last threshold, 9 + 2 * 6 = 21, so a full bar means all three gifts are
	 * unlocked.
	 */
	private final int NUM_MAX=21;
	private final int NUM_MIN=9;
	private final int NUM_I=6;
	private boolean simple;//简单还是困难
	private int chapterIndex;//章节索引


	/**
	 * The index runs from 0 to 2. It selects the gift image at index + 233 and the frame image at
	 * index + 237, and RankRewardGroup reads it back to find the reward.
	 */
	public class RewardIcon extends Group{
		/**
		 * The state starts at wait, so the icon ignores touches until update gives it a state.
		 */
		private Complete complete=Complete.wait;
		private ClickCallListener<RewardIcon> callListener;
		private int index;
		private GameParticle shine;
		private TextureActor giftActor;
		private ClickListener clickListener=new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			    if (getTapCount() <= 1) {
                        if(callListener!=null){
							callListener.clicked(RewardIcon.this);
						}
                }
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only the ok state accepts a touch. wait and end return false, so a claimed or
				// locked gift never reaches clicked.
				if(complete==Complete.ok){
					setScale(1.1f);
				return super.touchDown(event, x, y, pointer, button);
				}
				return false;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				setScale(1.0f);
			}
		
		};

		/**
		 * The shine is hidden and the normal gift image restored first, so every state starts from
		 * the same base. ok then shows the shine, and end swaps in the claimed image. shine and
		 * giftActor must already exist from initUI.
		 */
		private void update(Complete complete){
			this.complete=complete;
			shine.setVisible(false);
			TextureRegion gift = Tools.getImage(index + 233);
			giftActor.setRegion(gift);
			switch (complete) {
			case ok:
				shine.setVisible(true);
				break;
			case end:
				TextureRegion gift2 = Tools.getImage(217);
				giftActor.setRegion(gift2);
				break;
			default:
				break;
			}
		}
		public RewardIcon() {
		}
		
		public void addClickCallListener(ClickCallListener<RewardIcon> clickListener){
			this.callListener=clickListener;
		}
		public int getIndex() {
			return index;
		}
		public void initUI(int index){
			clear();
			this.index=index;
			TextureRegion gift = Tools.getImage(index+233);
			setSize(gift.getRegionWidth(),gift.getRegionHeight());
			// The shine particle is placed near the gift's centre and scaled to 0.22 so it fits
			// behind the icon.
			shine = GameAssist.getParticleSystem(34,1,10).create(24,25);
			shine.scaleEffect(0.22f, 0.22f);
			shine.setVisible(false);
			addActor(shine);
			
			giftActor = new TextureActor(gift); 
			addActor(giftActor);
			TextureRegion frame = Tools.getImage(index + 237);
			TextureActor frameActor = new TextureActor(frame);
			frameActor.setY(38);
			addActor(frameActor);
			addListener(clickListener);
		}
		
		/**
		 * This is the public way to set the state. RankRewardGroup calls it with end after a
		 * claim, so the icon changes without a full update.
		 */
		public void setComplete(Complete complete){
			this.complete=complete;
			update(complete);
		}
	}

	private GProgressActor starProgress;//星星进度条
	
	private Array<RewardIcon> rewards=new Array<RewardIcon>(3);
	private SelectInfo info;
	public RankReward() {
	}
	public void initUI(){
		clear();
		setSize(334, 60);
		TextureRegion bg = Tools.getImage(218);
		TextureRegion fg = Tools.getImage(219);
		starProgress = new GProgressActor(bg, fg);
		starProgress.setY(23);
		starProgress.setMax(NUM_MAX);
		addActor(starProgress);


		// Exactly three icons are built, to match the three thresholds that update checks.
		for(int i=0;i<3;i++){
            RewardIcon icon;
            icon = new RewardIcon();
			icon.initUI(i);
			// The alignment 5 combines Align.center and Align.bottom, so each icon's bottom centre
			// sits at x = 132, 221 and 310, with y = 0.
			icon.setPosition(i * 89 + 132, 0, 5);
			icon.setOrigin(Align.center);
			// chapterIndex and simple are read as fields at click time, so the popup uses the
			// values from the latest update call.
			icon.addClickCallListener(new ClickCallListener<RewardIcon>() {
				@Override
				public void clicked(RewardIcon e) {
					MS.playButton();
					RankRewardGroup await = RankRewardGroup.getRankRewardGroup();
					await.initUI(e, chapterIndex, simple);
					GameStage.addToLayer(GameLayer.ui, await);
                    Gdx.app.error("GDX", "RankReward.initUI().new ClickCallListener() {...}.clicked()");
				}
			});
			addActor(icon);
			rewards.add(icon);
		}
	}

	/**
	 * 首次使用时取得关卡选择信息
	 */
	void resetSelectInof(){
		// SelectInfo is fetched once and then reused by every later update.
		if(info==null){
			info= GameData.getSelectInfo();
		}
	}
	/**
	 * initUI must run first, because this uses starProgress and rewards.
	 */
	public void update(int indexChap,boolean simple){
		this.simple=simple;
		this.chapterIndex=indexChap;
		resetSelectInof();
		int starNum = info.starNum(indexChap, simple);
		starProgress.setMax(NUM_MAX);
		starProgress.setProgress(starNum);
		for(int i=0;i<rewards.size;i++){
			Complete complete=Complete.wait;
			// With 16 stars, icon 0 (needs 9) and icon 1 (needs 15) become ok and icon 2 (needs
			// 21) stays wait. A claim state of 1 then turns ok into end, but it cannot change a
			// wait icon.
			if(starNum>=i*NUM_I+NUM_MIN){
				complete=Complete.ok;
				if(info.getRewardState(indexChap, i, simple)==1){//已领取
					complete=Complete.end;
				}
			}
			rewards.get(i).update(complete);
		
		}
	
	}
	
	/**
	 * Each state maps to a look and an input rule: wait is locked and ignores touch, ok shines and
	 * can be tapped, end shows the claimed image and ignores touch.
	 */
	enum Complete{
		wait,//等待
		ok,//完成
		end,//领取完成
	}
}
