package com.selrelio.gameLogic.act.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A bar drawn as a background plus a foreground cropped to value/valueMax, both centred on x, y.
 */
public class Progress{
	private TextureRegion bgRegion;//背景
	private TextureRegion fgRegion;//前景
	private int bgWidth;
	private int bgHeight;
	private int fgWidth;
	private int fgHeight;
	
	private float value;		//当前值
	private float valueMax;		//最大值
	
	private float x, y;
	
	protected float offX, offY;
	
	protected float scaleX = 1;
	protected float scaleY = 1;

	public Progress(TextureRegion bgRegion, TextureRegion fgRegion){	
		setBgAndFg(bgRegion, fgRegion);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		if(bgRegion != null)
			batch.draw(bgRegion, x - bgWidth * scaleX / 2, y - bgHeight * scaleY / 2, 0, 0, bgWidth, bgHeight, scaleX, scaleY, 0);
		
		if(fgRegion != null){
			// Example: fgWidth 100, value 40, max 200 gives 20 pixels. The width never exceeds
			// fgWidth.
			float hpPecent = value/valueMax;
			int width = (int)Math.min(fgWidth, hpPecent * fgWidth);
			float u = fgRegion.getU();
			float v = fgRegion.getV();
			float u2 = fgRegion.getU2();
			float v2 = fgRegion.getV2();
			// The vertical flip is toggled before regionX/Y are read and toggled back after the
			// crop, so the region keeps the flip state it had.
			fgRegion.flip(false, true);
			int regionx = fgRegion.getRegionX();
			int regiony = fgRegion.getRegionY();
			int height = fgHeight;
			fgRegion.setRegion(regionx, regiony, width, height);
			fgRegion.flip(false, true);
			batch.draw(fgRegion, x - fgWidth * scaleX / 2 +offX, y - fgHeight * scaleY / 2 + offY, 0, 0, width, fgRegion.getRegionHeight(), scaleX, scaleY, 0);
			// Restores the full region, because the same TextureRegion is cropped again on every
			// draw.
			fgRegion.setRegion(u, v, u2, v2);
		}
	}
	
	public float getHpMax() {
		return valueMax;
	}
	
	public float getValue() {
		return value;
	}
	
	public void reset(){
	}
	
	public void setBgAndFg(TextureRegion bgRegion, TextureRegion fgRegion){
		setHpBg(bgRegion);
		setHpFg(fgRegion);
	}
	
	public void setHpBg(TextureRegion bgRegion){
		this.bgRegion = bgRegion;
		// With null, the widths from the previous region are kept.
		if(bgRegion != null){
			bgWidth = bgRegion.getRegionWidth();
			bgHeight = bgRegion.getRegionHeight();
		}
	}

	public void setHpFg(TextureRegion fgRegion){
		this.fgRegion = fgRegion;
		if(fgRegion != null){
			fgWidth = fgRegion.getRegionWidth();
			fgHeight = fgRegion.getRegionHeight();
		}
	}
	
	/**
	 * 位置偏移
	 * @param x
	 */
	public void setOffX(float x) {
		this.offX = x;
	}
	public void setOffXY(float x, float y) {
		setOffX(x);
		setOffY(y);
	}
	
	/**
	 * 位置偏移
	 * @param y
	 */
	public void setOffY(float y) {
		this.offY = y;
	}
	public void setPostion(float x, float y){
		setX(x);
		setY(y);
	}
	
	public void setScaleX (float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleXY (float scaleXY) {
		this.scaleX = scaleXY;
		this.scaleY = scaleXY;
	}

	/** Sets the scale for the y axis. */
	public void setScaleY (float scaleY) {
		this.scaleY = scaleY;
	}
	public void setValue(float value) {
		this.value = value;
	}

	public void setValue(float value, float hpMax){
		setValue(value);
		setValueMax(hpMax);
	}

	public void setValueMax(float valueMax) {
		this.valueMax = valueMax;
	}
	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
	
}
