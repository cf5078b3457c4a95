/*
 * Builds the game's purchase and reward popups as Receive groups and runs the billing flow behind
 * them. Most factory methods pick a background image id and a billing point, then call
 * createPopWindows. That method lays out buttons according to GMessage.getMultiPag() and routes a
 * buy click through GMessage.send, then success(buyPrice), then the caller's Runnable. Static
 * fields keep state between calls: roleUIchoieid drives the RoleUIChoiceGift rotation, isRndGift
 * turns the next paid popup into an ad, and the shared receive field is replaced by every
 * createPopWindows or createPopWindowsAD call. The ad popups use ADMessage and grant goods
 * directly, with no billing point involved.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.exSprite.GShapeSprite;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.ad.ADNoticeInterface;
import com.selrelio.gameLogic.button.FreeActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.data.Spot;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.scene.GameLogic;
import com.selrelio.gameLogic.ui.GameSuccess;
import com.selrelio.gameLogic.ui.LockUI;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.my.MyLog;
import com.selrelio.tools.GluckPreferences;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Tools;

public class PopUp
{
    /**
     * Named values for the postType argument. The layout helpers treat 0 as the big layout and any
     * other value as the small one.
     */
    private static final int BIG = 0;
    private static final int SMALL = 1;
    public static final int TO_RANK = 3;

    public static boolean drawMax = false;

    /**
     * Gift rotation counters. addGiftShwoTime raises giftShowTime while isUseChanggeGiftID is
     * false. Otherwise it counts changeGiftID down through 2, 1, 0 and back to 2. isRMorJYorZZ is
     * set by ChoiceGift and ChoiceGift2 and cleared by addGiftShwoTime, so each selection is
     * counted at most once.
     */
    private static int giftShowTime = 0;
    private static int changeGiftID = 2;
    private static boolean isUseChanggeGiftID = false;
    private static boolean isRMorJYorZZ = false;
    public static int changeGiftID1 = 2;

    public static boolean springDayActive = true;

    /**
     * Shared popup slot. createPopWindows and createPopWindowsAD assign it, and their listeners
     * read this field rather than a local when they fire. A click therefore acts on whichever
     * popup was built by the latest of those calls.
     */
    static Receive receive = Receive.receive();

    /** 各计费点的价格（元），按计费点编号索引 */
    static String[] price = {"29", "20", "10", "0.1", "8", "10", "20", "29", "20", "29", "20", "6", "20", "6", "10",
            "14", "21", "28", "8", "15"};

    /**
     * One-shot permission for ChoiceGift. It is cleared as soon as ChoiceGift uses it, so a later
     * call needs ad sub-pay or a fresh true here.
     */
    public static boolean isCanLiBao = false;

    /**
     * For multi-package 3, any rank above 0 allows the fee popup. For other packages the rank must
     * be above 3 and the package value above 0. Examples: package 1 at rank 3 gives false and at
     * rank 4 gives true. Package 0 always gives false.
     */
    public static boolean isPopFee()
    {
        boolean result = true;
        if(GMessage.getMultiPag() == 3)
        {
            if(GameLogic.getRank() <= 0)
            {
                result = false;
            }
        }
        else
        {
            if(GameLogic.getRank() <= 3)
            {
                result = false;
            }
            if(GMessage.getMultiPag() <= 0)
            {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same test as isPopFee but with a rank threshold of 2 for packages other than 3. For example,
     * package 1 at rank 3 gives true here but false in isPopFee.
     */
    public static boolean isBoxPopFee()
    {
        boolean result = true;
        if(GMessage.getMultiPag() == 3)
        {
            if(GameLogic.getRank() <= 0)
            {
                result = false;
            }
        }
        else
        {
            if(GameLogic.getRank() <= 2)
            {
                result = false;
            }
            if(GMessage.getMultiPag() <= 0)
            {
                result = false;
            }
        }
        return result;
    }

    /** 按顺序轮换弹出的礼包 */
    public static Receive RoleUIChoiceGift()
    {
        // The index is advanced before the switch, so the first call after start shows case 1
        // (XianShiDaBaoXiang). Reaching roleUIchoiceMax (7) wraps it to 0, so cases 0 to 6 repeat
        // in order. The default branch runs only if the public index is set outside 0..6 from
        // elsewhere.
        roleUIchoieid++;

        if(roleUIchoieid >= roleUIchoiceMax)
        {
            roleUIchoieid = 0;
        }

        // Marks the coming purchase as a first buy. success() moves firstBuy from 1 to 2 and saves
        // the data when a payment completes.
        GameData.firstBuy = 1;
        switch(roleUIchoieid)
        {
            case 0:
                return ZhanliChongCiLiBao();
            case 1:
                return XianShiDaBaoXiang();
            case 2:
                return ZhaoHuanDiJa(null);
            case 3:
                return PopUp.ZhaoHuanX(null);
            case 4:
                return ShuijingBaoXiang();
            case 5:
                return JingYingLiBao(null);
            case 6:
                return PopUp.ZhanShenLiBao(null);
            default:
                return ChoiceGift();
        }
    }

    /**
     * Public rotation state for RoleUIChoiceGift. roleUIchoiceMax equals the number of explicit
     * switch cases.
     */
    public static int roleUIchoieid = 0;
    public static int roleUIchoiceMax = 7;

    /** 下一次弹出礼包时改为播放广告 */
    private static boolean isRndGift;

    /** 选择要显示的礼包序号 */
    public static int changeGiftNum()
    {
        // A non-zero getRndGift() uses the server-supplied gift id. Otherwise Math.random() * 2
        // lies in [0, 2), the cast gives 0 or 1, and the result is 1 or 2. In ChoiceGift that
        // selects billing point 16 or 17; index 0 can come only from getGiftID().
        return GMessage.getMessage().getRndGift() != 0 ? getGiftID() : (int)(Math.random() * randomPayNum) + 1;
    }

    /**
     * Kept as a double so the product with Math.random() stays fractional until the int cast in
     * changeGiftNum.
     */
    private static double randomPayNum = 2;

    public static int getGiftID()
    {
        return GMessage.getGiftID();
    }

    /** 战力冲刺礼包 */
    public static Receive ZhanliChongCiLiBao()
    {
        // The four-argument overloads pass offY 66. That offset only moves the price image in the
        // layouts that place it, multi-package 0 and 4.
        return PopUp.createPopWindows(641, 0, null, 66);
    }

    /** 超值礼包 */
    public static Receive ChaoZhiLiBao()
    {
        return PopUp.createPopWindows(640, 20, null, 66);
    }

    /** 超人大礼包 */
    public static Receive ChaoRenDaLiBao()
    {
        return PopUp.createPopWindows(639, 2, null, 66);
    }

    /** 钻石大宝箱（广告领取） */
    public static Receive ZuanSiDaBaoXiangAD()
    {
        // isGold false means a successful ad grants 50 diamonds.
        return createPopWindowsGifAD(1, false, null);
    }

    /** 钻石大宝箱 */
    public static Receive ZuanSiDaBaoXiang()
    {
        // Same as the four-argument createPopWindows with offY 66 and the big layout.
        return createPopWindowsGif(638, 12, null);
    }

    /** 限时大宝箱 */
    public static Receive XianShiDaBaoXiang()
    {
        return PopUp.createPopWindows(629, 1, null, 66);
    }

    /** 水晶宝箱 */
    public static Receive ShuijingBaoXiang()
    {
        return PopUp.createPopWindowsGif(633, 8, null);
    }

    /** 金币大宝箱（广告领取） */
    public static Receive JinBiDaBaoXiangAD()
    {
        // isGold true means a successful ad grants 2000 gold.
        return createPopWindowsGifAD(644, true, null);
    }

    /** 金币大宝箱 */
    public static Receive JinBiDaBaoXiang()
    {
        return PopUp.createPopWindowsGif(644, 9, null);
    }

    /** 免费体验迪迦 */
    public static Receive TiYanDiJa(final Runnable success)
    {
        // This local shadows the static receive field, so the button below always acts on this
        // popup.
        final Receive receive = Receive.receive();

        FreeActor bg = FreeActor.createTextureActor(region(628));
        receive.addActor(bg);
        receive.setSize(bg.getWidth(), bg.getHeight());

        TouchButton buyButton = GameAssist.getReceiveButton();

        buyButton.setPosition(415, 350);
        receive.addActor(buyButton);
        buyButton.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Taps counted as the second or later of a quick multi-tap are ignored, so one
                // burst of taps cannot grant the reward twice.
                if(getTapCount() <= 1)
                {
                    receive.sure();
                    // The alien is unlocked with no billing call.
                    GameData.unlockAlien(1);
                    if(success != null)
                    {
                        success.run();
                    }
                    Gdx.app.error("GDX", "ReceiveGroup.TiYanDiJa(...).new ClickListener() {...}.clicked()");
                }
            }

        });

        receive.setPosition(100, 45);
        receive.setOrigin(Align.center);
        return receive;
    }

    /** 召唤蒙比优斯 */
    public static Receive ZhaoHuanMengBiYouSi(Runnable success)
    {
        return PopUp.createPopWindows(637, 5, success, 66);
    }

    /** 召唤迪迦 */
    public static Receive ZhaoHuanDiJa(Runnable success)
    {
        return PopUp.createPopWindows(636, 6, success, 66);
    }

    /** 召唤X */
    public static Receive ZhaoHuanX(Runnable success)
    {
        return PopUp.createPopWindows(635, 7, success, 66);
    }

    /** 新手宝箱 */
    public static Receive XinShouBaoXiang(Runnable success)
    {
        return PopUp.createPopWindowsGif(631, 3, success);
    }

    /** 精英礼包 */
    public static Receive JingYingLiBao(Runnable success)
    {
        return PopUp.createPopWindows(645, 16, success, 66);
    }

    /** 入门礼包 */
    public static Receive RuMenLiBao(Runnable success)
    {
        return PopUp.createPopWindows(646, 15, success, 66);
    }

    /** 战神礼包 */
    public static Receive ZhanShenLiBao(Runnable success)
    {
        return PopUp.createPopWindows(647, 17, success, 66);
    }

    /**
     * Delegates to miHappyGift.
     */
    public static Receive XianMiGift()
    {
        return miHappyGift();
    }

    /** 随机选择弹出的礼包 */
    public static Receive ChoiceGift()
    {
        // Returns null when neither ad sub-pay nor isCanLiBao applies, so callers must accept a
        // null popup.
        if(ADInfo.isADSubPayOpen() || PopUp.isCanLiBao)
        {
            PopUp.isCanLiBao = false;
            if(ADInfo.isADSubPayOpen())
            {
                // Outside package A, this sets isRndGift so the createPopWindows call below
                // returns the ad path instead of a paid popup.
                if(!isA())
                {
                    isRndGift = true;
                }
            }

            // Any SIM other than simId 0 is always given ZhanliChongCiLiBao, billing point 0.
            if(!isCMCCSDK())
            {
                return ZhanliChongCiLiBao();
            }
            isRMorJYorZZ = true;
            int temp;

            // Once the server gift id drops below the show count, isUseChanggeGiftID stays true.
            // From then on addGiftShwoTime cycles changeGiftID instead of counting shows.
            if(getGiftID() - giftShowTime < 0)
            {
                isUseChanggeGiftID = true;
            }
            if(isUseChanggeGiftID)
            {
                temp = changeGiftID + 1;
            }
            temp = getGiftID();
            temp = changeGiftNum();
            System.out.println("temp  temp temp!!!!!!" + temp);
            // Cases 0, 1 and 2 map to billing points 15, 16 and 17 with a price offset of 66. Any
            // other index, for example 3 from getGiftID(), opens billing point 16 through the
            // three-argument overload, which uses offY 0.
            switch(temp)
            {
                case 0:
                    return PopUp.createPopWindows(646, 15, null, 66);
                case 1:
                    return PopUp.createPopWindows(645, 16, null, 66);
                case 2:
                    return PopUp.createPopWindows(647, 17, null, 66);
                default:
                    return PopUp.createPopWindows(645, 16, null);
            }
        }

        return null;
    }

    /**
     * Runs the same selection as ChoiceGift without building a popup and returns the index. It
     * still sets isRMorJYorZZ, so a following addGiftShwoTime counts it.
     */
    public static int ChoiceGift2()
    {
        isRMorJYorZZ = true;
        int temp;

        if(getGiftID() - giftShowTime < 0)
        {
            isUseChanggeGiftID = true;
        }
        if(isUseChanggeGiftID)
        {
            temp = changeGiftID + 1;
        }
        temp = getGiftID();
        temp = changeGiftNum();
        return temp;
    }

    /** 记录礼包显示次数 */
    public static void addGiftShwoTime()
    {
        // Counts one display per selection. In the cycling branch, changeGiftID 0 becomes -1 and
        // is reset to 2, giving the sequence 2, 1, 0, 2.
        if(isRMorJYorZZ)
        {
            if(!isUseChanggeGiftID)
            {
                giftShowTime += 1;
            }
            else
            {
                changeGiftID--;
                if(changeGiftID < 0)
                {
                    changeGiftID = 2;
                }
            }
            isRMorJYorZZ = false;
        }
    }

    /** 创建礼包弹出框 */
    public static Receive createPopWindowsGif(int image, final int buyPrice, Runnable success)
    {
        // Equivalent to the four-argument createPopWindows with offY 66 and the big layout.
        return createPopWindows(image, buyPrice, success, 66, 0);
    }

    /** 创建广告领取弹出框 */
    public static Receive createPopWindowsGifAD(int image, final boolean isGold, Runnable success)
    {
        // postType 1 places the popup at (180, 60) through getPostion. The AD button helpers
        // ignore postType.
        return createPopWindowsAD(image, isGold, success, 0, 1);
    }

    /** 活动礼包 */
    public static Receive activityGift(final Runnable success)
    {

        // A local popup, so the listener below is not affected by later createPopWindows calls.
        final Receive receive = Receive.receive();

        FreeActor bg = FreeActor.createTextureActor(region(632));
        receive.addActor(bg);
        receive.setSize(bg.getWidth(), bg.getHeight());

        TouchButton buyButton = GameAssist.getReceiveButton();

        buyButton.setPosition(465 - 50, 350);
        receive.addActor(buyButton);
        buyButton.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(getTapCount() <= 1)
                {
                    receive.sure();
                    // The activity reward of one exp book A, 200 consumeX and 20000 gold goes
                    // through PayItem.executeGoods and is then written with writeWealth.
                    Goods goods = new Goods();
                    goods.expBookA = 1;
                    goods.consumeX = 200;
                    goods.gold = 20000;

                    PayItem.executeGoods(goods);

                    GameData.writeWealth();

                    if(success != null)
                    {
                        success.run();
                    }
                }
            }

        });

        receive.setPosition(100, 45);
        receive.setOrigin(Align.center);
        return receive;
    }

    /** 发放活动奖励 */
    public static void miActivityGift(int index)
    {

        // Index 0 grants Goods(3000, 50, 100, 1) and sets the Mi1 gift flag. Indexes 1 to 6 all
        // grant Goods(0, 20, 100, 1). Any other index grants nothing but still writes data and
        // wealth.
        switch(index)
        {
            case 0:
                PayItem.executeGoods(new Goods(3000, 50, 100, 1));

                GameData.setMi1Giftget(1);
                break;
            case 1:
                PayItem.executeGoods(new Goods(0, 20, 100, 1));
                break;
            case 2:
                PayItem.executeGoods(new Goods(0, 20, 100, 1));
                break;
            case 3:
                PayItem.executeGoods(new Goods(0, 20, 100, 1));
                break;
            case 4:
                PayItem.executeGoods(new Goods(0, 20, 100, 1));
                break;

            case 5:
                PayItem.executeGoods(new Goods(0, 20, 100, 1));
                break;

            case 6:
                PayItem.executeGoods(new Goods(0, 20, 100, 1));
                break;
            default:
                break;

        }

        GameData.writeData();
        GameData.writeWealth();
    }

    /** 活动礼包 */
    public static Receive miHappyGift()
    {

        final Receive receive = Receive.receive();

        FreeActor bg = FreeActor.createTextureActor(region(89));
        receive.addActor(bg);
        // The background is moved after it is added, and the popup size is taken from its width
        // and height only, so the 50,50 shift does not enlarge the popup.
        bg.moveBy(50, 50);
        receive.setSize(bg.getWidth(), bg.getHeight());

        TouchButton mi1button = GameAssist.getMi1Button();

        mi1button.setPosition(465, 350);
        receive.addActor(mi1button);
        mi1button.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(getTapCount() <= 1)
                {
                    receive.sure();
                    PopUp.miActivityGift(0);
                }
            }

        });

        receive.setPosition(100, 40);
        receive.setOrigin(Align.center);
        return receive;
    }

    public static Receive reviveClose()
    {
        // If alien 4 is already unlocked, the time-limited box is offered. Otherwise ZhaoHuanX is
        // shown; its billing point 7 makes success() unlock alien 4.
        if(GameData.getAlienData(4).isUnlock())
        {
            return XianShiDaBaoXiang();
        }
        else
        {
            return ZhaoHuanX(null);
        }
    }

    /** 过关后弹出的礼包 */
    public static Receive passRank()
    {
        // With alien 3 unlocked, ChoiceGift is used and may return null. Otherwise ZhaoHuanDiJa is
        // offered; its billing point 6 makes success() unlock alien 3.
        if(GameData.getAlienData(3).isUnlock())
        {
            return ChoiceGift();
        }
        else
        {
            return PopUp.ZhaoHuanDiJa(null);
        }
    }

    /** 过关奖励 */
    public static Receive passRank(final int type, final int num)
    {
        MyLog.Log_StackTrace2("====过关奖励====");
        final Receive receive = Receive.receive();

        FreeActor bg = FreeActor.createTextureActor(region(643));
        bg.setX(bg.getX() - 80);
        bg.setY(bg.getY() + 20);
        receive.addActor(bg);

        receive.setSize(bg.getWidth(), bg.getHeight());

        int texture = 609;
        // type picks the reward icon. 2 and 3 have their own textures, and every other type shows
        // 609.
        switch(type)
        {
            case 2:
                texture = 627;
                break;
            case 3:
                texture = 617;
                break;

            default:
                break;
        }
        FreeActor typeActor = FreeActor.createTextureActor(region(texture));
        typeActor.setName("typeActor");
        typeActor.setPosition(340 - 25, 120);
        receive.addActor(typeActor);

        // The count is drawn with an "x" prefix, so num 5 appears as "x5".
        GNumSprite number = GNumSprite.getNumSprite(region(624), "x" + num, "x", -1, (byte) 3);
        number.setWidth(number.getWidth());
        number.setPosition(360, 183);
        receive.addActor(number);

        switch(type)
        {
            case 3:
                // For type 3 the count is moved 20 units down to suit that icon.
                number.setPosition(360, 183 - 20);
                break;
            default:
                break;
        }

        TouchButton closeButton = GameAssist.getReceiveButton();

        closeButton.setPosition(395, 382);
        receive.addActor(closeButton);
        closeButton.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(getTapCount() <= 1)
                {
                    receive.sure();
                    // Type 0 adds gold, type 2 adds consumeX, and type 3 adds to the exp book at
                    // index 3. Type 1 and any other value grant nothing and only write wealth.
                    switch(type)
                    {
                        case 0:
                            WealthGroup.getWealthGroup().addGoldNum(num);
                            break;
                        case 2:
                            LockUI.getLockUI().addConsumeX(num);
                            break;
                        case 3:
                            GameData.getExpBook(type).addNumber(num);
                            break;
                        default:
                            break;
                    }
                    GameData.writeWealth();
                }
            }

        });

        receive.setPosition(100, 0);
        receive.setOrigin(Align.center);
        return receive;

    }

    /** 开宝箱 */
    public static Receive box()
    {
        // Delegates to ChoiceGift, so it may return null.
        return ChoiceGift();
    }

    /** 战场宝箱 */
    public static Receive battlefieldBox(final int num)
    {
        final Receive receive = Receive.receive();

        FreeActor bg = FreeActor.createTextureActor(region(634));
        receive.addActor(bg);
        receive.setSize(bg.getWidth(), bg.getHeight());

        GNumSprite number = GNumSprite.getNumSprite(region(624), "x" + num, "x", -1, (byte) 3);
        number.setWidth(number.getWidth());
        number.setPosition(440, 180 + 5);
        receive.addActor(number);

        TouchButton closeButton = GameAssist.getReceiveButton();

        closeButton.setPosition(465 - 50, 350);
        receive.addActor(closeButton);
        closeButton.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(getTapCount() <= 1)
                {
                    receive.sure();
                    // The chest amount is granted through GameLogic.extraGold with no billing.
                    GameLogic.extraGold(num);
                    Gdx.app.error("GDX", "ReceiveGroup.battlefieldBox(...).new ClickListener() {...}.clicked()");
                }
            }

        });

        receive.setPosition(100, 40);
        receive.setOrigin(Align.center);
        return receive;
    }

    public static Receive createPopWindows(int image, final int buyPrice, final Runnable success)
    {
        // offY 0 and postType 0, so the price image keeps its base position in the big layout.
        return createPopWindows(image, buyPrice, success, 0, 0);
    }

    /**
     * 创建礼包弹出框
     *
     * @param image    背景图片
     * @param buyPrice 计费点
     * @param success  购买成功后的回调
     * @param offY     价格图片的y轴偏移量
     */
    public static Receive createPopWindows(int image, final int buyPrice, final Runnable success, int offY)
    {
        return createPopWindows(image, buyPrice, success, offY, 0);
    }

    /**
     * 创建礼包弹出框
     *
     * @param image    背景图片
     * @param buyPrice 计费点
     * @param success  购买成功后的回调
     * @param offY     价格图片的y轴偏移量
     * @param postType 坐标类型  0 :BIG  1 :SMALL
     */
    public static Receive createPopWindows(int image, final int buyPrice, final Runnable success, int offY, int postType)
    {
        // Replaces the shared static popup. When ad sub-pay is open, isRndGift is set and the
        // package is not A, the empty popup is returned with an ad already requested and no
        // background added.
        receive = Receive.receive();
        //使用广告礼包 a包不展示广告
        if(ADInfo.isADSubPayOpen())
        {
            if(isRndGift)
            {
                if(!isA())
                {
                    receive = initADShow(receive, success);
                    return receive;
                }
            }
        }

        FreeActor bg = FreeActor.createTextureActor(region(image));
        // The background is shifted by (-70, -20) inside the popup. The popup size comes from the
        // background's width and height, so the shift is not included.
        bg.setX(bg.getX() - 70);
        bg.setY(bg.getY() - 20);
        receive.addActor(bg);

        float w = bg.getWidth();
        float h = bg.getHeight();
        receive.setSize(w, h);

        // Order on payment: close with sure(), grant the billing point's goods, run the caller's
        // callback, then play the buy-success effect on the max layer. Granting before the
        // callback means the callback sees the updated data.
        final Runnable sucessRun = new Runnable()
        {
            @Override
            public void run()
            {
                receive.sure();
                PopUp.success(buyPrice);
                if(success != null)
                {
                    success.run();
                }
                GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.max));
            }
        };

        // Here sendSuccess means the player chose to buy, not that payment finished. It makes the
        // popup visible again, since the refusal path hides it, and then starts the real
        // GMessage.send.
        final NoticeInterface notice = new NoticeInterface.NoticeAdapter()
        {
            @Override
            public void sendSuccess()
            {

                receive.setVisible(true);

                GMessage.send(buyPrice, new NoticeInterface.NoticeAdapter()
                {

                    @Override
                    public void sendSuccess()
                    {
                        // In package D, a luck state of 1 is moved to 2 before the goods are
                        // granted.
                        if(PopUp.isD() && GameSuccess.isLuck == 1)
                        {
                            GameSuccess.isLuck = 2;// 购买幸运重置
                        }

                        sucessRun.run();
                    }

                    @Override
                    public void sendCancel()
                    {
                        // With a luck state of 1, the cancellation is forwarded to
                        // GMessage.sendCancel.
                        if(GameSuccess.isLuck == 1)
                        {
                            GMessage.sendCancel();
                        }

                        // Normally a cancelled payment closes the popup with sure(). When
                        // isTowMBSDK() is true (package 1 and simId 0), the same billing point is
                        // requested once more, and a second cancel closes it.
                        if(!PopUp.isTowMBSDK())
                        {
                            System.err.println("receive.sure()");
                            receive.sure();
                        }
                        else// 移动双计费 二次计费点判定
                        {
                            GMessage.send(buyPrice, new NoticeInterface.NoticeAdapter()
                            {

                                @Override
                                public void sendSuccess()
                                {

                                    sucessRun.run();
                                }

                                @Override
                                public void sendCancel()
                                {
                                    receive.sure();
                                }
                            });
                        }
                    }

                });
            }

            @Override
            public void sendCancel()
            {
                // The close path uses receive.close() rather than sure(), then calls closeTip.
                if(GameSuccess.isLuck == 1)
                {
                    GMessage.sendCancel();
                }
                receive.close();
                PopUp.closeTip();
            }
        };

        // One listener is shared by the buy, sure and free buttons and by the full-screen shape or
        // mask. In layouts that add the shape or mask, a tap anywhere on them starts the purchase.
        ClickListener listener = new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(getTapCount() <= 1)
                {
                    notice.sendSuccess();
                }
            }
        };

        ClickListener noListener = new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // In package A, or once the refusal flag is saved, cancel goes straight to
                // notice.sendCancel. Otherwise the first cancel hides this popup, saves the flag
                // and opens cruelRefusedTo. Refusing there forwards sendCancel to the popup's
                // parent notice, if one is set.
                if(PopUp.isA() || GluckPreferences.getIsFirstCancleGif() != 0)
                {
                    if(GameSuccess.isLuck == 1)
                    {
                        GMessage.sendCancel();
                    }
                    notice.sendCancel();
                }
                else
                {
                    //残忍拒绝
                    receive.setVisible(false);
                    GluckPreferences.saveIsFirstCancleGif(1);
                    System.err.println("残忍拒绝");
                    PopUp.cruelRefusedTo(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if(receive.getParentNotice() != null)
                            {
                                receive.getParentNotice().sendCancel();
                            }
                        }
                    }, buyPrice, success);

                }
            }

        };

        // All buttons are created up front, but the layout switch below adds only the ones its
        // package uses.
        TouchButton sure = GameAssist.getBuyButton();
        sure.addListener(listener);

        TouchButton buybtn = GameAssist.getBuyButton();
        buybtn.addListener(listener);

        TouchButton freebtn = GameAssist.getReceiveButton();
        freebtn.addListener(listener);

        FreeActor bottom = FreeActor.createTextureActor(region(getBigImage(buyPrice)));
        FreeActor money = FreeActor.createTextureActor(region(getMoneySmallImage(buyPrice)));
        // The half-transparent price image may be recoloured or hidden by the blur block further
        // down.
        money.getColor().a = 0.5f;

        TextureButton close = GameAssist.getCloseButton();
        close.addListener(noListener);

        // An 848x480 click catcher. It is later placed at minus the popup position, so it starts
        // at the screen origin. For example, with postType 0 the popup sits at (100, 40) and the
        // shape at (-100, -40).
        FreeGroup shape = FreeGroup.group();
        shape.setSize(848, 480);
        shape.addListener(listener);

        TextureButton sureBtn = GameAssist.getSureButton();
        sureBtn.addListener(listener);

        TouchButton cancelBtn = GameAssist.getCancel();
        cancelBtn.addListener(noListener);

        Spot spot0 = new Spot(0, 0, 0);
        // Layout by package. 0 adds the price image, buy at left-bottom and cancel at
        // right-bottom. 1 adds the click shape, close at left-top, the small price, sure at
        // right-top and free at right-bottom. 3 is described below. 4 and 5 add close and sure.
        // Any other value adds close, the small price and sure.
        int mulP = GMessage.getMultiPag();
        switch(mulP)
        {
            case 0://a
                spot0 = getPrice(postType);
                bottom.setPosition(spot0.x, spot0.y + offY);
                receive.addActor(bottom);

                spot0 = getLeftBottom(postType);
                buybtn.setPosition(spot0.x, spot0.y);
                receive.addActor(buybtn);

                spot0 = getRightBottom(postType);
                cancelBtn.setPosition(spot0.x, spot0.y);
                receive.addActor(cancelBtn);
                break;
            case 1://b
                spot0 = getPostion(postType);
                shape.setPosition(-spot0.x, -spot0.y);
                receive.addActor(shape);

                spot0 = getLeftTop(postType);
                close.setRegion(region(601));
                close.setPosition(spot0.x, spot0.y);
                receive.addActor(close);

                receive.addActor(money);

                spot0 = getRightTop(postType);
                sureBtn.setPosition(spot0.x, spot0.y);
                receive.addActor(sureBtn);

                spot0 = getRightBottom(postType);
                freebtn.setPosition(spot0.x, spot0.y);
                receive.addActor(freebtn);
                break;
            case 3://d
                // The mask is added only when isAddMask() is true, but it gets the buy listener
                // either way. Moving it by (-100, -40) lines it up with the big-layout popup
                // position (100, 40), so it starts at the screen origin.
                GShapeSprite mask = createMask(0.05f);
                if(isAddMask())
                {
                    receive.addActor(mask);
                }
                mask.addListener(listener);
                mask.setWidth(800);
                mask.setHeight(480);
                mask.moveBy(-200 / 2, -80 / 2);

                spot0 = getLeftTop(postType);
                close.setRegion(region(601));
                close.setPosition(spot0.x, spot0.y);
                close.setVisible(false);
                receive.addActor(close);

                // In package 3 the close button starts hidden and appears after a 2-second delay.
                close.addAction(Actions.delay(2, Actions.show()));

                spot0 = getRightTop(postType);
                sureBtn.setPosition(spot0.x, spot0.y);
                receive.addActor(money);

                spot0 = getRightBottom(postType);

                // When GMessage.getBuy() is 1, the free button is replaced by a buy button with
                // the same listener before it is added.
                if(GMessage.getBuy() == 1)
                {
                    freebtn = GameAssist.getBuyButton();
                    freebtn.addListener(listener);
                }

                receive.addActor(sureBtn);

                receive.addActor(freebtn);

                freebtn.setPosition(spot0.x, spot0.y);
                break;
            case 4://e
            case 5://e

                spot0 = getPrice(postType);
                // Package 4 shows the big price image raised by offY. Package 5 shows the small
                // price image instead.
                if(GMessage.getMultiPag() != 4)
                {
                    receive.addActor(money);
                }
                else
                {
                    bottom.setPosition(spot0.x, spot0.y + offY);
                    receive.addActor(bottom);
                }

                spot0 = getRightTop(postType);
                // The close button is offset by (-18, -17) from the right-top spot here, against
                // (-14, -12) in the default layout.
                close.setPosition(spot0.x - 14 - 4, spot0.y - 12 - 5);
                receive.addActor(close);

                spot0 = getRightBottom(postType);
                sure.setPosition(spot0.x, spot0.y);
                receive.addActor(sure);

                break;
            default:
                spot0 = getRightTop(postType);
                close.setPosition(spot0.x - 14, spot0.y - 12);
                receive.addActor(close);

                receive.addActor(money);

                spot0 = getRightBottom(postType);
                sure.setPosition(spot0.x, spot0.y);
                receive.addActor(sure);
                break;
        }

        // Skipped for packages 0 and 4. Blur 0 shows the price image in white at alpha 0.2, and
        // blur 1 shows it in yellow; both are centred horizontally at y 420 (big) or 400 (small).
        // Blur 2 hides the image and draws a price text instead.
        if(!isAE())
        {
            switch(GMessage.getBlur())
            {
                case 0:
                    money.setColor(Color.WHITE);
                    money.setColor(money.getColor().r, money.getColor().g, money.getColor().b, 0.2f);
                    spot0 = getSmallPostion(postType);
                    money.setPosition(receive.getWidth() / 2, spot0.y, Align.center);
                    break;
                case 1:
                    money.setColor(Color.YELLOW);
                    spot0 = getSmallPostion(postType);
                    money.setPosition(receive.getWidth() / 2, spot0.y, Align.center);
                    break;
                case 2:
                    money.setVisible(false);
                    BitmapFont font = GameAssist.getBitmapFont1();
                    GTextActor text = new GTextActor(font);
                    text.setColor(Color.WHITE);
                    text.setAlignment(Align.center);
                    // price has 20 entries, so this path expects buyPrice below 20. For example,
                    // billing point 16 gives "21" and the text "仅需21元". Billing point 3 on simId 0
                    // shows "0.01" instead of the table's "0.1".
                    String dollar = price[buyPrice] + "";
                    String txt = "仅需" + (buyPrice == 3 && isCMCCSDK() ? "0.01" : dollar) + "元";
                    text.setText(txt);
                    text.setScale(0.6f);
                    text.setSize(100, 18);
                    text.setColor(text.getColor().r, text.getColor().g, text.getColor().b, 0.2f);
                    text.setPosition(receive.getWidth() / 2 - 50 + 230, 90);
                    receive.addActor(text);
                    break;
                default:
                    break;
            }
        }

        // Final placement: (100, 40) for the big layout and (180, 60) for the small one.
        spot0 = getPostion(postType);
        receive.setPosition(spot0.x, spot0.y);
        receive.setOrigin(Align.center);
        return receive;
    }

    /**
     * 创建广告领取弹出框
     *
     * @param image    背景图片
     * @param isGold   true 领取金币，false 领取钻石
     * @param success  未使用
     * @param offY     未使用
     * @param postType 坐标类型  0 :BIG  1 :SMALL
     */
    public static Receive createPopWindowsAD(int image, final boolean isGold, final Runnable success, int offY, int postType)
    {
        // Replaces the shared static popup, as createPopWindows does. The close button appears
        // only after a 2-second delay.
        receive = Receive.receive();

        FreeActor bg = FreeActor.createTextureActor(region(image));
        receive.addActor(bg);

        float w = bg.getWidth();
        float h = bg.getHeight();
        receive.setSize(w, h);
        Spot spot0 = getPostion(postType);
        receive.setPosition(spot0.x, spot0.y);
        receive.setOrigin(Align.center);

        ClickListener closeListener = new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                receive.close();
            }
        };

        TextureButton close = GameAssist.getCloseButton();
        spot0 = getRightTopAD(postType);
        close.setRegion(region(603));
        close.setPosition(spot0.x, spot0.y, Align.center);
        close.addListener(closeListener);
        close.setVisible(false);
        close.addAction(Actions.delay(2, Actions.show()));

        TouchButton adBtnLis = GameAssist.getReceiveButtonAD();
        spot0 = getRightBottomAD(postType);
        adBtnLis.setPosition(spot0.x, spot0.y, Align.center);
        adBtnLis.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // Requests ad 17. On success, 50 diamonds or 2000 gold is granted, printed,
                // written and the popup closed. A failed or cancelled ad leaves the popup open.
                ADMessage.sendAD(17, new ADNoticeInterface()
                {
                    @Override
                    public void sendSuccess()
                    {
                        Goods goods = new Goods();

                        if(!isGold)
                        {
                            goods.diamond = 50;
                            PayItem.executeGoods(goods);
                            ADMessage.initPrintOut(goods);
                        }
                        else
                        {
                            goods.gold = 2000;
                            PayItem.executeGoods(goods);
                            ADMessage.initPrintOut(goods);
                        }
                        GameData.writeWealth();

                        receive.close();
                    }

                    @Override
                    public void sendFail()
                    {

                    }

                    @Override
                    public void sendCancel()
                    {

                    }
                });

            }
        });

        receive.addActor(close);
        receive.addActor(adBtnLis);

        return receive;
    }

    private static void closeTip()
    {
    }

    /**
     * Maps a billing point to its large price image. Unlisted points keep 565. Point 3 switches to
     * 580 only when GMessage.getSmall() is 0.
     */
    private static int getBigImage(int buyPrice)
    {
        int image = 565;
        switch(buyPrice)
        {
            case 0:
                image = 588;
                break;
            case 1:
                image = 582;
                break;
            case 2:
                image = 576;
                break;
            case 3:
                if(GMessage.getSmall() == 0)
                {
                    image = 580;
                }
                break;
            case 4:
                image = 591;
                break;
            case 5:
                image = 576;
                break;
            case 6:
                image = 582;
                break;
            case 7:
                image = 588;
                break;
            case 8:
                image = 582;
                break;
            case 9:
                image = 585;
                break;
            case 10:

                image = 579;
                break;
            case 12:
                image = 582;
                break;
            case 14:
                image = 576;
                break;
            case 15:
                image = 578;
                break;
            case 16:
                image = 584;
                break;
            case 17:
                image = 587;
                break;
            case 20:
                image = 589;
                break;
            default:
                break;

        }

        return image;
    }

    /**
     * This and the following layout helpers return the small-layout spot for any non-zero postType
     * and the big-layout spot for 0.
     */
    private static Spot getRightTop(int postType)
    {
        return postType != 0 ? new Spot(0, 430, 90) : new Spot(0, 535, 39);
    }

    /**
     * Ignores postType; the AD popup uses fixed spots.
     */
    private static Spot getRightTopAD(int postType)
    {
        return new Spot(0, 492, 25);
    }

    private static Spot getRightBottom(int postType)
    {
        return postType != 0 ? new Spot(0, 300, 320) : new Spot(0, 415, 350);
    }

    private static Spot getRightBottomAD(int postType)
    {
        return new Spot(0, 445, 350);
    }

    private static Spot getLeftTop(int postType)
    {
        return postType != 0 ? new Spot(0, 25, 90) : new Spot(0, 94, 22);
    }

    private static Spot getLeftBottom(int postType)
    {
        return postType != 0 ? new Spot(0, 10, 320) : new Spot(0, 130, 350);
    }

    /**
     * Buys a billing point with no popup. On success it grants goods, runs success and shows the
     * effect on the top layer; on cancel it runs fail. Either Runnable may be null.
     */
    public static void send(final int buyPrice, final Runnable success, final Runnable fail)
    {
        System.err.println("buyPayId==" + buyPrice);
        GMessage.send(buyPrice, new NoticeInterface.NoticeAdapter()
        {

            @Override
            public void sendSuccess()
            {
                PopUp.success(buyPrice);
                if(success != null)
                {
                    success.run();
                }

                GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
            }

            @Override
            public void sendCancel()
            {
                if(fail != null)
                {
                    fail.run();
                }
            }
        });
    }

    /** 首次关闭礼包时弹出的确认框 */
    public static void cruelRefusedTo(final Runnable run, final int buyPrice, final Runnable success)
    {
        // Builds the confirmation in its own ReceiveGroup on the max layer. initUI, addReceive and
        // start run before the group is added to the stage, and act() resets x to Tools.setOffX on
        // every frame.
        final Receive receive = Receive.receive();
        //增加父节点，方便确认后回调给上层
        ReceiveGroup receive1 = new ReceiveGroup()
        {

            @Override
            public void act(float delta)
            {

                super.act(delta);
                this.setX(Tools.setOffX);
            }

        };
        receive1.initUI();
        receive1.addReceive(receive);
        receive1.start();
        GameStage.addToLayer(GameLayer.max, receive1);

        // A 0.8-alpha mask dims everything behind the confirmation.
        GShapeSprite mask = createMask(0.8f);
        receive.addActor(mask);
        mask.setWidth(800);
        mask.setHeight(480);

        FreeActor bg = FreeActor.createTextureActor(region(97));
        receive.addActor(bg);
        bg.setPosition(220 - 70, 70);

        receive.setSize(bg.getWidth(), bg.getHeight());

        TouchButton refuse = new TouchButton(region(99), null);
        refuse.setPosition(215, 270);
        refuse.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The button sound plays on every tap, before the tap-count check.
                MS.playButton();
                if(getTapCount() <= 1)
                {
                    // Refusing closes the dialog and runs the caller's Runnable.
                    receive.sure();
                    run.run();
                }
            }

        });
        receive.addActor(refuse);

        TouchButton buy = new TouchButton(region(98), null);
        buy.setPosition(335, 270);
        buy.addListener(new ClickListener()
        {

            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                MS.playButton();
                if(getTapCount() <= 1)
                {
                    receive.sure();
                    // Buying closes the dialog first and then requests payment. Both payment
                    // outcomes run the caller's Runnable, so the parent popup is notified either
                    // way.
                    GMessage.send(buyPrice, new NoticeInterface.NoticeAdapter()
                    {

                        @Override
                        public void sendSuccess()
                        {
                            PopUp.success(buyPrice);
                            if(success != null)
                            {
                                success.run();
                            }
                            run.run();//继续父节点

                            GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
                        }

                        @Override
                        public void sendCancel()
                        {
                            run.run();//继续父节点
                        }
                    });
                }
            }

        });
        receive.addActor(buy);
        receive.setOrigin(Align.center);
    }

    /**
     * Indexes 0, 1 and 2 buy billing points 15, 16 and 17, the same mapping as ChoiceGift's first
     * three cases. Other indexes do nothing and call neither Runnable.
     */
    public static void sendLoad(int index, Runnable success, Runnable fail)
    {
        switch(index)
        {
            case 0:
                send(15, success, fail);
                break;
            case 1:
                send(16, success, fail);
                break;
            case 2:
                send(17, success, fail);
                break;
            default:
                break;
        }
    }

    public static void sendLoad29(Runnable success, final Runnable fail)
    {
        // Billing point 0, whose price entry is "29".
        send(0, success, fail);
    }

    public static void success(int buyPrice)
    {
        // Points 5, 6 and 7 unlock aliens 2, 3 and 4. Point 6 also ends the try-out teaching while
        // getTryOut() is below 4, and point 3 records the new-player gift purchase.
        switch(buyPrice)
        {
            case 3:
                Teaching.buyXS_Gif();
                break;
            case 5:
                GameData.unlockAlien(2);
                break;
            case 6:
                if(Teaching.getTryOut() < 4)
                {
                    Teaching.TryEnd();
                }
                GameData.unlockAlien(3);
                break;
            case 7:
                GameData.unlockAlien(4);
                break;
            default:
                break;
        }
        // The first completed purchase after firstBuy is set to 1 moves it to 2 and saves the
        // data.
        if(GameData.firstBuy == 1)
        {
            GameData.firstBuy = 2;
            GameData.writeData();
        }
        // Every billing point, listed above or not, has its goods granted here.
        PayItem.executeGoods(buyPrice);
    }

    private static Receive initADShow(final Receive receive, final Runnable success)
    {
        System.out.println("PopUp.initADShow()!!!!!!!!!!!!!进入随机广告");
        // Cleared before the ad request so the flag replaces only one popup. All three ad outcomes
        // close the popup, but success alone runs the callback.
        isRndGift = false;

        ADMessage.sendAD(6, new ADNoticeInterface()
        {
            @Override
            public void sendSuccess()
            {
                receive.sure();

                if(success != null)
                {
                    success.run();
                }
            }

            @Override
            public void sendCancel()
            {
                receive.sure();
            }

            @Override
            public void sendFail()
            {
                receive.sure();
            }

        });
        return receive;
    }

    private static Spot getPrice(int postType)
    {
        // For the big layout the price image sits at y -39, so with offY 66 it ends at y 27.
        return postType != 0 ? new Spot(0, 250, 250) : new Spot(0, 415, -39);
    }

    /**
     * C包
     * @return
     */
    public static boolean isC()
    {
        // Package C is multi-package value 2.
        return GMessage.getMultiPag() == 2;
    }

    private static Spot getPostion(int postType)
    {
        // Popup origin: (100, 40) for big and (180, 60) for small.
        return postType != 0 ? new Spot(0, 180, 60) : new Spot(0, 100, 40);
    }

    private static Spot getSmallPostion(int postType)
    {
        // Only the y value is used by callers, since the x is taken from the popup's centre.
        return postType != 0 ? new Spot(0, 0, 400) : new Spot(0, 0, 420);
    }

    public static GShapeSprite createMask(float alpha)
    {
        // A filled 848x480 rectangle in black with the given alpha.
        GShapeSprite shape = new GShapeSprite();
        shape.createRectangle(true, 0, 0, 848, 480);
        shape.setColor(new Color(0, 0, 0, alpha));

        return shape;
    }

    private static TextureRegion region(int id)
    {
        // All popup textures are looked up by numeric id through Tools.getImage.
        return Tools.getImage(id);
    }

    public static boolean isAE()
    {
        // True for packages 0 and 4. These skip the blur-based price display in createPopWindows.
        return GMessage.getMultiPag() == 0 || GMessage.getMultiPag() == 4;
    }

    /**
     * A包
     * @return
     */
    public static boolean isA()
    {
        return GMessage.getMultiPag() == 0;
    }

    /**
     * E包
     * @return
     */
    public static boolean isE()
    {
        System.err.println("是E包");
        return GMessage.getMultiPag() == 4;
    }

    /**
     * D包
     * @return
     */
    public static boolean isD()
    {
        return GMessage.getMultiPag() == 3;
    }

    private static int getMoneySmallImage(int buyPrice)
    {
        // Maps a billing point to its small price image. For most points, package C, package 5, or
        // package D with getBuy() 1 selects the alternate image. Points 15 to 17 do not test
        // package C, point 3 also depends on getSmall(), and unlisted points keep 565.
        int image = 565;
        switch(buyPrice)
        {
            case 0:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 595 : 572;
                break;
            case 1:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 594 : 571;
                break;
            case 2:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 590 : 570;
                break;
            case 3:
                image = GMessage.getSmall() != 0 ?
                        (isC() ||
                                (isD() && GMessage.getBuy() == 1) ?
                                598 :
                                574) :
                        (isC() ||
                                (isD() && GMessage.getBuy() == 1) ?
                                597 :
                                573);

                break;
            case 4:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ?
                        581 :
                        567;
                break;
            case 5:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 590 : 570;
                break;
            case 6:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 594 : 571;
                break;
            case 7:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 595 : 572;
                break;
            case 8:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 594 : 571;
                break;
            case 9:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ?
                        600 :
                        605;
                break;
            case 10:

                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ?
                        599 :
                        604;
                break;
            case 12:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 594 : 571;
                break;
            case 14:
                image = isC() ||
                        GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ? 590 : 570;
                break;
            case 15:
                image = GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ?
                        577 :
                        564;
                break;
            case 16:
                image = GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ?
                        583 :
                        568;
                break;
            case 17:
                image = GMessage.getMultiPag() == 5 ||
                        (isD() && GMessage.getBuy() == 1) ?
                        586 :
                        569;
                break;
            default:
                break;
        }
        return image;
    }

    public static boolean isActivity()
    {
        return false;
    }

    public static boolean isAddMask()
    {
        // The dimming mask is added only in package D when GMessage.getSuperBuy() is 0.
        return isD() && GMessage.getSuperBuy() == 0;
    }

    public static boolean isTowMBSDK()
    {
        // Enables the second payment attempt after a cancel: package 1 on simId 0.
        return isPag(1) && GMessage.simId() == 0;
    }

    public static boolean isCMCCSDK()
    {
        // Used to choose the ZhanliChongCiLiBao path in ChoiceGift and the "0.01" price text for
        // billing point 3.
        return GMessage.simId() == 0;
    }

    public static boolean isPag(int pag)
    {
        return GMessage.getMultiPag() == pag;
    }

}
