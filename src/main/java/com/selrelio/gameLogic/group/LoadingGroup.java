/*
 * Draws a loading screen whose bar width follows the inherited progress value. Outside the
 * PopUp.isA() case, progress fills only 80 percent of the bar. Setting the static flag jixu starts
 * a countdown of delayTime seconds that blends in the last 20 percent and then fills the bar. Each
 * frame the shared gameLoadRegion is cropped to the bar width, drawn, and restored to its saved
 * texture coordinates.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.core.util.LoadScreen;
import com.selrelio.tools.Tools;
import com.selrelio.tools.Util;

/**
 * 读条界面
 */
public class LoadingGroup extends LoadScreen.LoadingActor {

    TextureRegion bgRegion;
    TextureRegion loadingRegion;
    TextureRegion bgLoadRegion;
    TextureRegion gameLoadRegion;
    /**
     * Full bar width in pixels, read once from the uncropped region; every crop is measured
     * against it.
     */
    float width;

    public static int isLoginIn = 0;
    public static float startCountTime = 0;
    /**
     * Read and reset by draw, so one assignment of true starts one countdown.
     */
    public static boolean jixu = false;
    public static float delayTime = 0;

    /**
     * Seconds left in the current countdown; zero or less means no countdown is running.
     */
    float lastTime = 0;

    public LoadingGroup() {
        setSize(848, 480);
        initAssert();
        start();
    }

    private void initAssert() {
        bgRegion = Tools.getImage(208);
        loadingRegion = Tools.getImage(209);
        bgLoadRegion = Tools.getImage(210);
        gameLoadRegion = Tools.getImage(211);
        width = gameLoadRegion.getRegionWidth();
    }

    private void start() {
        clear();
        Gdx.app.debug("GDX", "LoadingGroup.start()");
    }

    @Override
    public void draw(Batch inBatch, float parentAlpha) {
        super.draw(inBatch, parentAlpha);
        Color color = getColor();
        inBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        int drawWidth = 0;
        if (!PopUp.isA()) {
            // Example with progress 50 and width 400: progress2 is 40 and all is min(400, 160) =
            // 160 pixels.
            float progress2 = (progress * 0.8f);
            int all = (int) Math.min(width, progress2 * width / 100);
            if (jixu) {
                jixu = false;
                lastTime = delayTime;
            }
            if (lastTime > 0) {
                lastTime -= Gdx.graphics.getDeltaTime();
                // The elapsed share of delayTime times 0.2 adds up to the last 20 percent; with
                // progress 50, delayTime 2 and 1 second left, progress2 is 40 + 50*0.5*0.2 = 45,
                // or 180 pixels.
                progress2 = progress2 + (progress * ((delayTime - lastTime) / delayTime)) * 0.2f;
                if (lastTime <= 0) {
                    // Once the countdown runs out the bar is drawn full, whatever progress is.
                    progress2 = 100;
                }
                int all2 = (int) Math.min(width, progress2 * width / 100);
                drawWidth = all2;
            } else {
                drawWidth = all;
            }
        } else {
            int all = (int) Math.min(width, progress * width / 100);
            drawWidth = all;
        }


        // The texture coordinates are saved because setRegion narrows this shared region in place;
        // restoring them after drawing lets the next frame crop from the full image again.
        float tmpU = gameLoadRegion.getU();
        float tmpV = gameLoadRegion.getV();
        float tmpU2 = gameLoadRegion.getU2();
        float tmpV2 = gameLoadRegion.getV2();

        gameLoadRegion.flip(false, true);
        int x = gameLoadRegion.getRegionX();
        int y = gameLoadRegion.getRegionY();
        int h = gameLoadRegion.getRegionHeight();
        int w = drawWidth;
        // Crops to drawWidth pixels from the left edge; the flip before and after leaves the
        // region's vertical orientation as it was.
        gameLoadRegion.setRegion(x, y, w, h);
        gameLoadRegion.flip(false, true);

        float x1 = 0;
        float y1 = -1;
        inBatch.draw(bgRegion, x1, y1);
        inBatch.draw(loadingRegion, 400, 400);
        inBatch.draw(bgLoadRegion, 201, 426);
        inBatch.draw(gameLoadRegion, 201, 426);

        gameLoadRegion.setRegion(tmpU, tmpV, tmpU2, tmpV2);

    }

    @Override
    public void init() {
        super.init();
        Util.clearExitArray();
        Util.clearShowAndHide();

    }

}
