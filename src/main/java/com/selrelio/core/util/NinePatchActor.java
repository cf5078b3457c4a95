/*
 * Wraps a NinePatch in a scene2d actor that stretches it across the actor's bounds, tinted by the
 * actor's color; the static helper builds a patch from a vertically flipped region.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NinePatchActor extends Actor {
    private NinePatch ninePatch;

    public NinePatchActor(NinePatch ninePatch) {
        this.ninePatch = ninePatch;
    }

    public NinePatchActor(NinePatch ninePatch, float x, float y, float width, float height) {
        this(ninePatch);
        setBounds(x, y, width, height);
    }

    public static NinePatch creatNinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        // The patch is built while the region is flipped, and the second flip returns the region
        // to its orientation for the caller.
        region.flip(false, true);
        NinePatch ninePatch = new NinePatch(region, left, right, top, bottom);
        region.flip(false, true);
        return ninePatch;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (ninePatch != null) {
            Color color = getColor();
            // Alpha combines actor and parent: 0.8 with parentAlpha 0.5 draws at 0.4.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            ninePatch.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }
}
