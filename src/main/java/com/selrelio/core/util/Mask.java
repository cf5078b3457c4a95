/*
 * Draws a screen-darkening overlay as a scene2d actor: a background rectangle, then an optional
 * second tinted rectangle, then any registered hole shapes. The holes use a blend that lightens
 * the overlay beneath them. The hole list is shared mutable state that callers grow through the
 * constructor or addEmpty and reset with removeAllEmpty.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GShapeSprite;

public class Mask extends Actor {

    private Array<GShapeSprite> empties = new Array<GShapeSprite>();
    private GShapeSprite bg = new GShapeSprite();
    private GShapeSprite actor;

    /**
     * 遮屏效果
     */
    public Mask() {
        bg.createRectangle(true, 0, 0, 848, 480);
        bg.setColor(0f, 0f, 0f, 0.5f);
    }

    /**
     * 遮屏效果
     */
    public Mask(float alpha) {
        // The background is fully transparent here, so only the 480x480 rectangle at y 199, tinted
        // with the given alpha, darkens anything.
        bg.createRectangle(true, 0, 0, 848, 480);
        bg.setColor(0f, 0f, 0f, 0.0f);

        actor = new GShapeSprite();
        actor.createRectangle(true, 0, 199, 480, 480);
        actor.setColor(0f, 0f, 0f, alpha);
    }

    /**
     * 遮屏效果
     */
    public Mask(GShapeSprite... emptys) {
        this();
        empties.addAll(emptys);
    }

    public void addEmpty(GShapeSprite empty) {
        empties.add(empty);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        bg.draw(batch, parentAlpha);
        if (actor != null) {
            actor.draw(batch, parentAlpha);
        }
        if (empties.size != 0) {
            //顺便自己设置好混合方式，这样就可以直接追加空洞了
            Gdx.gl.glBlendFunc(GL20.GL_DST_COLOR, GL20.GL_ONE);
            for (GShapeSprite empty : empties) {
                empty.draw(batch, parentAlpha);
            }
            //将批处理的混合方式再还原成默认的
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    public void removeAllEmpty() {
        empties.clear();
    }
}
