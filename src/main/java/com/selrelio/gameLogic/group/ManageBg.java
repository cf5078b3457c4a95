/*
 * Builds a scrolling AutoBg for a background id and remembers that id so unloadBg can free the
 * texture regions it used. Ids 2 and 3 each pick their own set, and every other id, 0 included,
 * falls to the first set in both methods alike. Each set pairs a base image scrolling at rate 0.5
 * with a group at rate 0 that is sized to its first image.
 */
package com.selrelio.gameLogic.group;

import com.selrelio.tools.Tools;

public final class ManageBg {

    /**
     * Last id passed to getBg, stored as given; before any getBg call it is 0, so unloadBg frees
     * the first set.
     */
    private static int bgId;

    /**
     * 云
     * <p>
     * 1
     */
    private static AutoBg bg1(float rate_) {

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(7));
        bg1.setRate(0.5f);

        AutoBg.BgGroup group = new AutoBg.BgGroup();
        group.setRate(0);
        //一堆云

        AutoBg.Bg yun1 = new AutoBg.Bg(Tools.getImage(6));

        AutoBg.Bg yun2 = new AutoBg.Bg(Tools.getImage(4));
        yun2.setPosition(25, 361);

        AutoBg.Bg yun3 = new AutoBg.Bg(Tools.getImage(5));
        yun3.setPosition(650, 361);

        // The group takes the first image's width, and the other images sit at fixed positions
        // within that span.
        group.setWidth(yun1.getWidth());
        group.add(yun1, yun2, yun3);

        AutoBg autoBg = new AutoBg(rate_, bg1, group);
        return autoBg;
    }

    /**
     * 树叶
     * <p>
     * 2
     */
    private static AutoBg bg2(float rate_) {

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(10));
        bg1.setRate(0.5f);

        AutoBg.BgGroup group = new AutoBg.BgGroup();
        group.setRate(0);

        AutoBg.Bg yun1 = new AutoBg.Bg(Tools.getImage(9));
        AutoBg.Bg yun2 = new AutoBg.Bg(Tools.getImage(8));
        yun2.setPosition(0, 380);

        group.setWidth(yun1.getWidth());
        group.add(yun1, yun2);

        AutoBg autoBg = new AutoBg(rate_, bg1, group);
        return autoBg;
    }

    /**
     * 大树
     * <p>
     * 3
     */
    private static AutoBg bg3(float rate_) {

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(14));
        bg1.setRate(0.5f);

        AutoBg.BgGroup group = new AutoBg.BgGroup();
        group.setRate(0);

        AutoBg.Bg yun1 = new AutoBg.Bg(Tools.getImage(13));

        group.setWidth(yun1.getWidth());
        group.add(yun1);

        AutoBg autoBg = new AutoBg(rate_, bg1, group);
        return autoBg;
    }

    public static AutoBg getBg(int mId, float aRate_) {

        AutoBg bg = null;

        switch (mId) {
            case 2:
                bg = bg2(aRate_);
                break;
            case 3:
                bg = bg3(aRate_);
                break;
            default:
                bg = bg1(aRate_);
                break;
        }

        // Stored as given rather than normalized: getBg(7) builds the first set, and unloadBg with
        // bgId 7 also reaches the default branch and frees that same set.
        bgId = mId;
        return bg;
    }

    public static void unloadBg() {
        switch (bgId) {

            case 2:
                Tools.unloadTextureRegion(8);
                Tools.unloadTextureRegion(9);
                Tools.unloadTextureRegion(10);
                break;
            case 3:
                Tools.unloadTextureRegion(13);
                Tools.unloadTextureRegion(14);
                break;
            // Frees images 7, 6, 5 and 4, the same ones bg1 loads.
            default:
                Tools.unloadTextureRegion(7);
                Tools.unloadTextureRegion(6);
                Tools.unloadTextureRegion(5);
                Tools.unloadTextureRegion(4);
                break;
        }
    }
}
