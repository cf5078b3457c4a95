/*
 * Builds pooled tutorial masks. The factories take a group from FreeGroup.freeGroup and either
 * place four half-transparent panels around a rectangular hole centred on (tx, ty), with a
 * CircleActor image in the hole, or, for teachShapePanel, add only the image. CircleActor handles
 * hits inside its hit bounds itself and passes other hits within its size to the group. Size
 * setters do nothing, colour and alpha reach only the panels, and touchability reaches only the
 * image; reset clears the references for reuse.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.tools.Tools;

public class TeachShape extends FreeGroup {

	public static class CircleActor extends FreeActor {
		private float hitX, hitY, hitW, hitH;

		@Override
		public Actor hit(float x, float y, boolean touchable) {
			if (touchable && this.getTouchable() != Touchable.enabled)
				return null;
			// hitW and hitH are compared as far edges, not extents. E.g. bounds (10,10,50,50) on a
			// 100×100 actor: (20,20) hits the actor, (70,70) returns the parent group, and (120,5)
			// returns null.
			return x >= hitX && x < hitW && y >= hitY && y < hitH ? this
					: x >= 0 && x < this.getWidth() && y >= 0
							&& y < this.getHeight() ? this.getParent() : null;
		}

		public void setHitBounds(float x, float y, float widht, float height) {
			hitX = x;
			hitY = y;
			hitW = widht;
			hitH = height;
		}

		@Override
		public void setSize(float width, float height) {
			super.setSize(width, height);

			// Resizing resets the hit area to the whole actor, so setHitBounds must be called
			// after any setSize.
			setHitBounds(0, 0, width, height);
		}
	}

	private CircleActor circleActor;
	private Array<FreeActor> shapePanel = new Array<FreeActor>(4);
	private float tx, ty;

	private FreeActor createShape(float x, float y, float width, float height) {
		// Negative sizes, which occur when the hole reaches past the 848×480 area, are clamped to
		// 0.
		width = width < 0 ? 0 : width;
		height = height < 0 ? 0 : height;
		FreeActor emptyBox = FreeActor.createTextureActor(Tools.getImage(2));
		emptyBox.setBounds(x, y, width, height);
		emptyBox.getColor().a = 0.5f;
		return emptyBox;
	}

	private TeachShape() {

	}

	private void initPanel() {
		clear();
		circleActor = FreeActor.freeActor(CircleActor.class);
		circleActor.setRegion(Tools.getImage(2));
		circleActor.getColor().a = 0.5f;
		addActor(circleActor);
	}

	private void initShape(TextureRegion image, float tx, float ty, float w,
			float h) {
		// Rebuilds from scratch: clear drops the previous actors and shapePanel is replaced, so a
		// reused group keeps no old panels.
		clear();
		this.tx = tx;
		this.ty = ty;
		circleActor = FreeActor.freeActor(CircleActor.class);
		circleActor.setRegion(image);
		circleActor.setSize(w, h);
		circleActor.setPosition(tx, ty, Align.center);

		shapePanel = new Array<FreeActor>(4);

		// four translucent panels surrounding the highlighted area
		float top = ty - h / 2;
		float bottom = ty + h / 2;
		float right = tx + w / 2;
		// e1 and e3 are full-width strips from y 0 to top and from bottom to 480, while e2 and e4
		// fill the hole's row to its right and left. E.g. tx=424, ty=240, w=100, h=60 gives top
		// 210, bottom 270 and right 474, so e2 starts at 474 and is 374 wide, and e4 spans 0 to
		// 374.
		FreeActor e1 = createShape(0, 0, 848, top);
		FreeActor e2 = createShape(right, top, 848 - right, h);
		FreeActor e3 = createShape(0, bottom, 848, 480 - bottom);
		FreeActor e4 = createShape(0, top, tx - w / 2, h);
		addActor(e1);
		addActor(e2);
		addActor(e3);
		addActor(e4);
		// Added last, so the image draws above the panels and is hit-tested before them.
		addActor(circleActor);
		shapePanel.addAll(e1, e2, e3, e4);
	}

	public static TeachShape teachShape(float tx, float ty) {
		TeachShape teachShape = FreeGroup.freeGroup(TeachShape.class);
		// Image 57 is used at its natural region size.
		TextureRegion region = Tools.getImage(57);
		teachShape.initShape(region, tx, ty, region.getRegionWidth(),
				region.getRegionHeight());
		return teachShape;
	}

	public static TeachShape teachShape(float tx, float ty, float w, float h) {
		TeachShape teachShape = FreeGroup.freeGroup(TeachShape.class);
		teachShape
				.initShape(Tools.getImage(57), tx, ty, w, h);
		return teachShape;
	}

	public static TeachShape teachShape(TextureRegion textureRegion, float tx,
			float ty, float w, float h) {
		TeachShape teachShape = FreeGroup.freeGroup(TeachShape.class);
		teachShape.initShape(textureRegion, tx, ty, w, h);
		return teachShape;
	}

	public static TeachShape teachShapePanel() {
		TeachShape teachShape = FreeGroup.freeGroup(TeachShape.class);
		// Panel-only variant: shapePanel stays empty on a new or reset group, so setAlpha and
		// setColor change nothing.
		teachShape.initPanel();
		return teachShape;
	}

	@Override
	public void act(float delta) {
		// Keeps the mask aligned with the shared horizontal offset each frame.
		this.setX(Tools.setOffX);
		super.act(delta);
	}

	public float getTx() {
		return tx;
	}

	public float getTy() {
		return ty;
	}

	@Override
	public void reset() {
		// Drops the references and the hole centre so a pooled group starts blank; a factory must
		// run initShape or initPanel again.
		super.reset();

		if (circleActor != null) {
			circleActor = null;
		}

		if (shapePanel != null) {
			shapePanel.clear();
		}

		tx = ty = 0;
	}

	public void setAlpha(float alpha) {
		for (int i = 0; i < shapePanel.size; i++) {
			shapePanel.get(i).getColor().a = alpha;
		}
	}

	@Override
	@Deprecated
	public void setBounds(float x, float y, float width, float height) {

	}

	public void setCircleListener(EventListener listener) {
		// A factory must have run first, because circleActor is null after reset or on a new
		// group.
		circleActor.addListener(listener);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// Only the panels are tinted; the image in the hole keeps its own colour.
		for (int i = 0; i < shapePanel.size; i++) {
			shapePanel.get(i).setColor(r, g, b, a);
		}
	}

	@Override
	public void setColor(Color color) {
		for (int i = 0; i < shapePanel.size; i++) {
			shapePanel.get(i).setColor(color);
		}
	}

	@Override
	@Deprecated
	public void setHeight(float height) {
	}

	public void setHitBounds(float x, float y, float width, float height) {
		circleActor.setHitBounds(x, y, width, height);
	}

	@Override
	@Deprecated
	public void setSize(float width, float height) {
	}

	@Override
	public void setTouchable(Touchable touchable) {
		// Only the image's touchability changes; the group's own setting stays as it is, and the
		// call is ignored when no image exists yet.
		if (circleActor != null) {
			circleActor.setTouchable(touchable);
		}
	}

	@Override
	@Deprecated
	public void setWidth(float width) {

	}
}
