/*
 * Builds one chapter page of a level map. For a chapter number it loads that chapter's spots,
 * joins each pair of consecutive spots with a rotated line image, and places a clickable RankIcon
 * on every spot. Each rank gets the number chapter*7 plus its 1-based position, and that number is
 * compared with the saved selection from SelectInfo to pick the line images and icon states.
 * Clicking an icon opens the shared RoleUI for that rank. initUI must run before update.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.listener.ClickCallListener;
import com.selrelio.gameLogic.ui.RoleUI;
import com.selrelio.tools.Tools;

public class SelectChapter extends Group {
	/**
	 * Stays -1 until initUI or setCurrentIndex sets a chapter; the ranks of chapter c are numbered
	 * from c*7+1 upward.
	 */
	private int currentIndex = -1;

	private Array<RankIcon> rankIcons = new Array<RankIcon> (7);
	private final int offsetX = 50;
	private final int offsetY = 50;
	/**
	 * Returns the midpoint of the segment, where a line image is centred; for (0,0) and (100,40)
	 * it returns (50,20).
	 */
	public static Vector2 calculate(float x1, float y1, float x2, float y2){
		return new Vector2((x1 + x2)/2, (y2 + y1)/2);
	}
	private boolean simple;
	private SelectInfo selectInfo;
	private Array<Spot> spots;

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Rebuilds the page from scratch: clear() drops the previous children, and rankIcons is
	 * emptied so update() indexes only the new icons.
	 */
	public void initUI(boolean simple, int currentIndex) {
		setSize(848, 336);
		this.currentIndex = currentIndex;
		this.simple = simple;
		clear();
		rankIcons.clear();
		resetSelectInof();
		spots = EntityData.getMapBaseSpotArray(currentIndex);
		
		// Read by position as star[i-1] below, so it needs at least spots.size entries.
		int[] star = selectInfo.getStar(currentIndex, this.simple);
		int selectIndex = SelectInfo.getSelectIndex(this.simple);
		// Starts at 1 so each pass joins spot i-1 to spot i; n spots give n-1 lines, and zero or
		// one spot gives none.
		for(int i = 1; i < spots.size; i ++){
			Spot s1 = spots.get(i-1);
			Spot s2 = spots.get(i);

			float x1 = s1.x+offsetX;
			float y1 = s1.y+offsetY;

			float x2 = s2.x+offsetX;
			float y2 = s2.y+offsetY;

			// 180/π, which turns the atan2 result from radians into degrees for setRotation.
			final float r = 57.295776f;
			float angle = r * MathUtils.atan2(y2-y1, x2-x1);

			// Uses the same numbering as the icon placed on spot i-1 below; in chapter 2, i=3
			// gives 17, and with selectIndex 17 this line takes image 231.
			int index = currentIndex*7+i;
			int imgId;
			if(index >= selectIndex){
				imgId = 231;
			}else{
				imgId = 224;
			}
			TextureActor line = new TextureActor(Tools.getImage(imgId));
			Vector2 temp = calculate(x1, y1, x2, y2);
			// Centre and origin are both set so the rotation turns the image about the midpoint
			// between the two spots.
			line.setPosition(temp.x, temp.y, Align.center);
			line.setOrigin(Align.center);
			line.setRotation(angle);
			
			// Only a chapter number of -1 also draws the raw segment and a midpoint marker, and
			// writes log lines.
			if(currentIndex == -1){
				Gdx.app.error("GDX", "SelectChapter.initUI():" + angle );
				GShapeSprite line1 = new GShapeSprite();
				line1.createLine(x1, y1, x2, y2);
				addActor(line1);
				
				GShapeSprite center = new GShapeSprite();
				center.createCircle(true, temp.x, temp.y, 5);
				addActor(center);
				Gdx.app.error("GDX", "SelectChapter.initUI():" + s1.getId() + " : "+(i-1 )+" x:"+s1.x+" y:"+s1.y);
			}
			addActor(line);
		}
		// Also 1-based, so icon i sits on spot i-1 and carries rank c*7+i; it is unlocked when
		// that number is at most selectIndex and marked current when the two are equal.
		for(int i = 1; i <= spots.size; i++){
			RankIcon icon = new RankIcon();
			int index = currentIndex*7+i;

			icon.initIcon(this.simple, index <= selectIndex, index == selectIndex, star[i-1], i);
			// Icons use the raw spot coordinates, while the lines above add offsetX and offsetY.
			icon.setPosition(spots.get(i-1).getX(), spots.get(i-1).getY());
			addActor(icon);
			rankIcons.add(icon);
			icon.addClickCallListener(new ClickCallListener<RankIcon>(){
				@Override
				public void clicked(RankIcon dest) {
					MS.playButton();
					// currentIndex is read when the click happens, so a later setCurrentIndex
					// changes which rank a click opens.
					int chapterBase = SelectChapter.this.currentIndex * 7;
					int rankIndex = dest.getChildIndex() + chapterBase;
					RoleUI role = RoleUI.getRoleUI();
					role.setClose(null);
					int mode;
					// The non-simple list passes mode 2 and the simple list passes mode 1.
					if(!SelectChapter.this.simple){
						mode = 2;
					}else{
						mode = 1;
					}
					role.showGoBattle(rankIndex, mode);
					role.initUI();
					GameStage.addActor(role, GameLayer.sprite);
				}
			});
		}
	}

	/**
	 * Fetches SelectInfo only on the first call; later calls keep the same object.
	 */
	public void resetSelectInof() {
		if(selectInfo == null){
			selectInfo = GameData.getSelectInfo();
		}
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Requires initUI first, and the saved selected child must be a valid position in rankIcons,
	 * or Array.get throws.
	 */
	public void update() {
		int selectChapterChild = SelectInfo.getSelectChapterChild(simple);
		RankIcon dest = rankIcons.get(selectChapterChild);
		dest.updateCurrent();
	}
}
