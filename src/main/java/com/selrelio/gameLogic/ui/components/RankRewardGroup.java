/*
 * A shared popup lets the player claim one star gift. initUI builds a new container for the tapped
 * RewardIcon. The container shows the star count needed, the reward read from task config 2 for
 * the chapter and gift, and claim buttons. The normal button pays the base amount. When
 * ADInfo.isADSubPayOpen() and GMessage.isBestirAd() are both true, an ad button is shown as well,
 * and after a successful ad it pays double. Both claim paths add currency, mark the gift claimed
 * in SelectInfo, set the icon to end, remove the popup and save the game data. The close button
 * only removes the popup.
 */
package com.selrelio.gameLogic.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.group.UIFill;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.Tools;

/**
 * 排行榜点击 礼包 处理;
 */
public class RankRewardGroup extends UIFill {

    /**
     * This is created on the first getRankRewardGroup call and reused, so each gift tap builds its
     * contents again through initUI.
     */
    private static RankRewardGroup rankRewardGroup;

    private RankRewardGroup() {

    }

    public static RankRewardGroup getRankRewardGroup() {
        if (rankRewardGroup == null) {
            rankRewardGroup = new RankRewardGroup();
        }
        return rankRewardGroup;
    }

    private Group group;//容器

    /**
     * rewardIcon supplies the gift index and receives the end state. The task lookup uses chpater
     * + 1 and child + 1, while the reward state uses chpater and child unchanged.
     */
    public void initUI(final RankReward.RewardIcon rewardIcon, final int chpater,
                       final boolean simple) {
        super.initUI();
        group = new Group();
        group.setSize(270, 326);
        // The 270 by 326 container is centred at (424, 240).
        group.setPosition(424, 240, Align.center);
        addActor(group);
        final int child = rewardIcon.getIndex();
        // 容器
        NinePatchActor actor;

        actor = GameAssist.creatNinePatch(270, 326);

        group.addActor(actor);

        // 标题
        TextureRegion texture;

        TextureActor textureActor;

        int e;

        texture = Tools.getImage(279);

        textureActor = new TextureActor(texture);

        textureActor.setName("titleName");

        textureActor.setPosition(-15, 13);

        group.addActor(textureActor);

        // 星星
        texture = Tools.getImage(280);

        textureActor = new TextureActor(texture);

        textureActor.setName("starActor");

        textureActor.setPosition(110 - 25, 99);

        group.addActor(textureActor);

        GNumSprite gNumSprite;
        // 数字
        texture = Tools.getImage(282);
        // This is the same threshold rule as RankReward, 9 + 6 per gift, so the popup shows x9,
        // x15 or x21.
        e = child * 6 + 9;
        gNumSprite = GNumSprite.getNumSprite(texture, "x" + e, "x", -1,
                (byte) 0);
        gNumSprite.setWidth(gNumSprite.getWidth());
        gNumSprite.setName("numSprite");
        gNumSprite.setPosition(140, 106);

        group.addActor(gNumSprite);

        // 线
        texture = Tools.getImage(288);

        textureActor = new TextureActor(texture);

        textureActor.setName("line");

        textureActor.setPosition(150, 154, Align.center);

        group.addActor(textureActor);

        // 奖励
        texture = Tools.getImage(281);

        textureActor = new TextureActor(texture);
        textureActor.setName("reward");

        textureActor.setPosition(40, 174);

        group.addActor(textureActor);

        final int id = child + 1;
        // Only the first entry of the task data is used. Its what field picks the currency and
        // intValue gives the amount.
        Array<DefaultData> datas = EntityData.getTaskconfig(2)
                .getTask(chpater + 1, id).getData();
        DefaultData data = datas.get(0);
        // what and value are copied into final primitives before data.free(), so the click
        // listeners, which run later, keep the values after the entry is released.
        final int what = data.what, value = data.intValue;
        data.free();
        datas.clear();
        // 显示奖励
        e = what != 0 ? 285 : 284;

        // 钱宝石图标
        texture = Tools.getImage(e);

        textureActor = new TextureActor(texture);

        textureActor.setName("icon");

        textureActor.setPosition(125, 179);

        group.addActor(textureActor);

        // 奖励数量
        GNumSprite itemNum;

        texture = Tools.getImage(283);
        itemNum = new GNumSprite(texture, "x" + value, "x", -2, 0);

        itemNum.setName("number");
        itemNum.setWidth(itemNum.getWidth());

        itemNum.setPosition(155, 180);

        group.addActor(itemNum);


        Image image;

        Image image2;

        // 领取按钮
        final boolean buyAd = ADInfo.isADSubPayOpen()
                && GMessage.isBestirAd();

        // The claim button uses a different texture when the ad option is on.
        int textureid = !buyAd ? 286 : 287;

        image = new Image(Tools.getImage(textureid));

        image.setName("getButton");

        image.setPosition(135, 125 * 2 - 1, Align.center);

        // =====广告
        if (buyAd) {

            // With the ad option, the claim button moves down and shrinks to 0.7, leaving the
            // centre for the ad button at (132, 240).
            image.setPosition(146, 295, Align.center);

            image.setScale(0.7f);

        }

        group.addActor(image);

        image.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getTapCount() <= 1) {
                    MS.playButton();
                    // A what of 0 pays gold and 1 pays diamonds, both using the base value.
                    switch (what) {
                        case 0:
                            WealthGroup.getWealthGroup().addGoldNum(value);
                            break;
                        case 1:
                            WealthGroup.getWealthGroup().addDiamondNum(value);
                            break;
                    }
                    // 设置领取过了
                    GameData.getSelectInfo().setRewardState(chpater, child,
                            simple);
                    rewardIcon.setComplete(RankReward.Complete.end);
                    RankRewardGroup.this.remove();
                    GameData.writeWealth();
                    GameData.writeFreeData();
                }
            }
        });
        // 广告按钮
        image2 = new Image(Tools.getImage(44));

        image2.setOrigin(Align.center);
        image2.setName("getButtonAD");
        image2.setPosition(132, 240, Align.center);
        // 播放一个动画
        image2.addAction(GameAssist.shineAction());
        if (buyAd) {
            group.addActor(image2);
        }
        image2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              //禁止双击
                if (getTapCount() <= 1) {
                    MS.playButton();
                    // 广告
                    ADMessage.sendAD(13,
                            new ADNoticeInterface() {

                                @Override
                                public void sendCancel() {
                                }

                                @Override
                                public void sendFail() {
                                }

                                @Override
                                public void sendSuccess() {
                                    // 真正奖励
                                    switch (what) {
                                        case 0:
                                            WealthGroup.getWealthGroup()
                                                    .addGoldNum(
                                                            value * 2);
                                            break;
                                        case 1:
                                            WealthGroup
                                                    .getWealthGroup()
                                                    .addDiamondNum(
                                                            value * 2);
                                            break;
                                    }
                                    // 状态改变
                                    GameData.getSelectInfo().setRewardState(
                                            chpater, child, simple);
                                    rewardIcon.setComplete(RankReward.Complete.end);
                                    RankRewardGroup.this.remove();
                                    // 写
                                    GameData.writeWealth();
                                    GameData.writeFreeData();
                                }
                            });
                }
            }
        });

        // The close button only removes the popup and leaves the claim state and the icon
        // unchanged.
        TextureButton button = GameAssist.getAllClose();
        button.setPosition(218, 30 / 2);
        group.addActor(button);



        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                RankRewardGroup.this.remove();
            }
        });


        addActor(group);
    }


}
