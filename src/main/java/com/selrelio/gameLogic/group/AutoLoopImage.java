package com.selrelio.gameLogic.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AutoLoopImage extends ManageGroup{
    protected float speed = 60;
    private Image bg;
    private TextureRegion region;

    public AutoLoopImage(TextureRegion region){
        this.region = region;

        initImg();
    }

    private void initImg(){
        bg = new Image(region){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Draws a second copy one width to the right so the loop shows no gap.
                float dx = getX();
                float dw = getWidth();
                super.draw(batch, parentAlpha);

                setX(dx + dw);
                super.draw(batch, parentAlpha);

                setX(dx);
            }
        };

        addActor(bg);
    }

    @Override
    public void act(float delta) {
        // % keeps x within one width of 0. A positive result is moved back by one width, so x
        // always stays in (-width, 0] and the copy to the right covers the rest.
        float x = (bg.getX() + speed * delta) % bg.getWidth();
        bg.setX(x > 0 ? x - bg.getWidth() : x);
        super.act(delta);
    }

    /**正数表示从左向右，负数表示从右向左.
     *
     * @param speed
     */
    public void setSpeed(float speed){
        this.speed = speed;
    }
}
