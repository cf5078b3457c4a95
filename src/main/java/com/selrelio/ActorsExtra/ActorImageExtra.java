/*
 * Draws one image, fetched by its index through Tools.getImage, as a scene2d actor that can be
 * mirrored on either axis. Each constructor either only sizes and places the actor, or calls an
 * init overload. The init overloads set the size, anchor, position and a centred origin, then
 * attach the actor to a stage layer or a parent group. On each frame, draw tints the image with
 * the actor's colour and applies the flip flags.
 */
package com.selrelio.ActorsExtra;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.pak.GameConstant;
import com.selrelio.tools.Tools;

public class ActorImageExtra extends ActorInterface implements GameConstant {
	boolean isFlipX;
	boolean isFlipY;
	protected TextureRegion img;
	float clipW, clipH;
	int anchor;
	int imgIndex;

	/**
	 * 
	 * @param imgIndex 图片ID
	 * */
	public ActorImageExtra(int imgIndex) {
		// These two constructors attach the actor to nothing and leave the origin at its default,
		// so the caller must add the actor to a stage or group.
		this.imgIndex = imgIndex;
		img = Tools.getImage(imgIndex);
		setSize(img.getRegionWidth(), img.getRegionHeight());
		// The anchor is stored, but the two-argument setPosition used here does not pass it.
		anchor = 12;
	}

	/**
	 * 
	 * @param imgIndex 图片ID
	 * @param x 坐标X
	 * @param y 坐标Y
	 * */
	public ActorImageExtra(int imgIndex, int x, int y) {
		this.imgIndex = imgIndex;// 资源常量数组ID
		img = Tools.getImage(imgIndex);
		setSize(img.getRegionWidth(), img.getRegionHeight());
		anchor = 12;
		setPosition(x, y);
	}

	/**
	 * 创建Actor
	 * 
	 * @param imgIndex 图片ID
	 * @param x 坐标X
	 * @param y 坐标Y
	 * @param layer 层ID(世界中层ID)
	 */
	public ActorImageExtra(int imgIndex, int x, int y, GameLayer layer) {
		init(imgIndex, x, y, false, 12, layer);
	}

	
	/**
	 * @param imgIndex 图片ID
	 * @param x 坐标X
	 * @param y 坐标Y
	 * @param isFlipX X轴翻转
	 * @param group 父组
	 */
	public ActorImageExtra(int imgIndex, int x, int y, boolean isFlipX, Group group) {
		init(imgIndex, x, y, isFlipX, 12, group);
	}

	public ActorImageExtra(int imgIndex, int x, int y, int layer, int anchor) {
		init(imgIndex, x, y, false, anchor, layer);
	}
	
	public ActorImageExtra(int imgIndex, int x, int y, int layer) {		
		init(imgIndex, x, y, false, 12, layer);
	}

	

	/**
	 * 创建Actor
	 * 
	 * @param imgIndex 图片ID
	 * @param x 坐标X
	 * @param y 坐标Y
	 * @param group 父组
	 */
	public ActorImageExtra(int imgIndex, int x, int y, Group group) {		
		init(imgIndex, x, y, false, 12, group);
	}
	
	/**
	 * 设置坐标点和锚点
	 * 
	 * @param x 坐标点X
	 * @param y 坐标点Y
	 * @param anchor 锚点
	 */
	private void setXY(float x, float y, int anchor) {
		// The size comes before the origin so that the origin is the image centre. For example, a
		// 64x32 region gives an origin of (32, 16), which rotation and scaling in draw pivot
		// around.
		setSize(img.getRegionWidth(), img.getRegionHeight());
		this.anchor = anchor;
		setPosition(x, y, anchor);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * 清理ActorImage(从世界中移除掉，不管当前的层ID为多少)
	 */
	public void clean() {
		GameStage.removeActor(this);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {		
		Color color = getColor();
		// Alpha is multiplied by the parent's alpha so that fading a group fades this actor too.
		// For example, 0.8 * 0.5 draws at 0.4.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// TextureRegion.flip toggles the region's flip state. The matching call after drawing
		// undoes it, so the region ends each draw as it began and the flags do not build up across
		// frames.
		img.flip(isFlipX, isFlipY);
		batch.draw(
				img, 
				getX(), 
				getY(), 
				getOriginX(), 
				getOriginY(), 
				getWidth(), 
				getHeight(), 
				getScaleX(), 
				getScaleY(), 
				getRotation()
		);			
		img.flip(isFlipX, isFlipY);
		setColor(color);
	}

	/**
	 * The three init overloads differ only in where the actor is attached. A false isFlipX leaves
	 * any flip set earlier in place.
	 */
	public void init(int imgIndex, int x, int y, boolean isFlipX, int anchor, GameLayer layer) {
		this.imgIndex = imgIndex;
		img = Tools.getImage(imgIndex);
		setXY(x, y, anchor);
		if (isFlipX) {
			setFlipX(true);
		}
		GameStage.addActor(this, layer);
	}

	public void init(int imgIndex, int x, int y, boolean isFlipX, int anchor, Group group) {		
		this.imgIndex = imgIndex;
		img = Tools.getImage(imgIndex);
		setXY(x, y, anchor);
		if (isFlipX) {
			setFlipX(true);
		}
		
		group.addActor(this);
	}

	public void init(int imgIndex, int x, int y, boolean isFlipX, int anchor, int layer) {
		this.imgIndex = imgIndex;
		img = Tools.getImage(imgIndex);
		setXY(x, y, anchor);
		if (isFlipX) {
			setFlipX(true);
		}
		
		GameStage.addActor(this, layer);		

	}

	/**
	 * The flag is only read in draw, so it takes effect on the next frame.
	 */
	public void setFlipX(boolean flipX) {
		this.isFlipX = flipX;
	}
	
	public void setFlipY(boolean isFlipY) {
		this.isFlipY = isFlipY;
	}


}
