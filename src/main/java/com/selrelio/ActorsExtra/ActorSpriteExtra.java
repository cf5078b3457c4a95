package com.selrelio.ActorsExtra;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.core.util.GameStage;
import com.selrelio.pak.GameConstant;
import com.selrelio.tools.Tools;

/**
 * A frame-based actor. It keeps one texture region per image ID and draws the frame at
 * curSpriteIndex. Its size always follows the current frame.
 */
public class ActorSpriteExtra extends ActorInterface implements GameConstant {
	private TextureRegion[] spriteTexture;
	int[] imgID;
	int curSpriteIndex = 0;
	int index;
	int index2;
	boolean isFlipX, isFlipY;
	int delayTime = 1;

	public ActorSpriteExtra() {
	}

	/**
	 * 创建一个动态Actor对象(指定世界坐标和世界图层)
	 * 
	 * @param x
	 *            坐标点x
	 * @param y
	 *            坐标点y
	 * @param anchor
	 *            对齐模式
	 * @param layer
	 *            图层索引
	 * @param ids
	 *            图片ID数组
	 */
	public ActorSpriteExtra(int x, int y, int anchor, int layer, int... ids) {
		init(x, y, anchor, layer, ids);
	}

	/**
	 * This overload positions the actor with an anchor. The overload that takes only a group uses
	 * the plain setPosition(x, y).
	 */
	public ActorSpriteExtra(int x, int y, int anchor, Group group, int... ids) {
		create(ids);		
		setPosition(x, y, anchor);
		group.addActor(this);
	}

	/**
	 * 创建一个动态Actor对象(默认对齐模式)
	 * 
	 * @param x
	 *            坐标点x
	 * @param y
	 *            坐标点y
	 * @param layer
	 *            图层索引
	 * @param ids
	 *            图片ID数组
	 */
	public ActorSpriteExtra(int x, int y, int layer, int... ids) {
		init(x, y, 12, layer, ids);
	}

	/**
	 * 创建一个动态Actor对象
	 * 
	 * @param x
	 *            坐标点x
	 * @param y
	 *            坐标点y
	 * @param group
	 *            父组
	 * @param ids
	 *            图片ID数组
	 */
	public ActorSpriteExtra(int x, int y, Group group, int... ids) {
		create(ids);		
		setPosition(x, y);		
		group.addActor(this);
	}

	/**
	 * 创建一个动态Actor对象(不加入世界，需要另外执行init()方法)
	 * 
	 * @param ids
	 *            图片ID数组
	 */
	public ActorSpriteExtra(int... ids) {		
		create(ids);
	}

	/**
	 * 清理ActorSprite(从世界中移除掉，不管当前的层ID为多少)
	 */
	public void clean() {
		GameStage.removeActor(this);
	}

	/**
	 * 创建ActorSprite
	 * 
	 * @param ids
	 *            图片ID数组
	 * */
	void create(int... ids) {		
		// ids must hold at least one image ID, because frame 0 sets the initial width and height.
		spriteTexture = new TextureRegion[ids.length];
		imgID = new int[ids.length];
		int i = 0;
		for (i = 0; i < Math.max(1, ids.length); i++) {
			imgID[i] = ids[i];
			TextureRegion temp = Tools.getImage(ids[i]);			
			spriteTexture[i] = temp;
		}		
		curSpriteIndex = 0;		
		setWidth(Tools.getImage(imgID[curSpriteIndex]).getRegionWidth());
		setHeight(Tools.getImage(imgID[curSpriteIndex]).getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// flip toggles the region. It is flipped for this draw and flipped back right after, so
		// the stored region stays unchanged between draws.
		spriteTexture[curSpriteIndex].flip(isFlipX, isFlipY);
		batch.draw(spriteTexture[curSpriteIndex], getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
		spriteTexture[curSpriteIndex].flip(isFlipX, isFlipY);
		setColor(color);
	}

	/** 获取当前纹理ID */
	public int getCurTextureID() {
		return curSpriteIndex;
	}

	/** The x of the current frame's centre, in the parent's coordinates. */
	public float getCenterX() {
		return getX() + getWidth() / 2;
	}

	/** The y of the current frame's centre, in the parent's coordinates. */
	public float getCenterY() {
		return getY() + getHeight() / 2;
	}

	/**
	 * 创建一个动态Actor对象(指定世界坐标和世界图层)
	 * 
	 * @param x
	 *            坐标点x
	 * @param y
	 *            坐标点y
	 * @param ids
	 *            图片ID数组
	 * @param anchor
	 *            对齐模式
	 * @param layer
	 *            图层索引
	 */
	public void init(int x, int y, int anchor, int layer, int... ids) {
		create(ids);
		setPosition(x, y, anchor);
		GameStage.addActor(this, layer);
	}

	/**
	 * 创建一个动态Actor对象
	 * 
	 * @param x
	 *            坐标点x
	 * @param y
	 *            坐标点y
	 * @param ids
	 *            图片ID数组
	 * @param layer
	 *            图层索引
	 */
	public void init(int x, int y, int layer, int... ids) {
		create(ids);
		setPosition(x, y);
		GameStage.addActor(this, layer);
	}

	

	/**
	 * Number of updata calls each frame stays on screen. It must be at least 1, because updata
	 * divides by it.
	 */
	public void setDelay(int delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * 设置x轴方向翻转。
	 * 
	 * @param flipX
	 *            x轴翻转
	 * */
	public void setFlipX(boolean flipX) {
		this.isFlipX = flipX;
	}
	
	/**
	 * 设置y轴方向翻转。
	 * 
	 * @param isFlipY
	 *            y轴翻转
	 * */
	public void setFlipY(boolean isFlipY) {
		this.isFlipY = isFlipY;
	}
	
	/**
	 * 设置当前纹理帧
	 * 
	 * @param index
	 *            设置帧索引
	 */
	public void setTexture(int index) {
		// Negative or out-of-range indices, or a call before create, are ignored. The current
		// frame and size stay as they were.
		if (index < 0) {
			return;
		}
		
		if ((spriteTexture == null) || (index >= spriteTexture.length)) {
			return;
		}

		curSpriteIndex = index;
				
		// Frames may differ in size, so the actor is resized to match the new frame.
		setWidth(Tools.getImage(imgID[curSpriteIndex]).getRegionWidth());
		setHeight(Tools.getImage(imgID[curSpriteIndex]).getRegionHeight());
		
	}
	/**
	 * Advances the animation one tick per call. With 4 frames and delayTime 3, index2 runs from 0
	 * to 11, showing frames 0,0,0,1,1,1,2,2,2,3,3,3, and then wraps to 0.
	 */
	public void updata() {
		setTexture(index2 / delayTime);
		if (++index2 >= imgID.length * delayTime) {
			index = 0;
			index2 = 0;
		}

	}
	
}
