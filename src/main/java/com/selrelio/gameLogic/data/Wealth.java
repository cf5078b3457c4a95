/*
 * Keeps the player's diamond, gold and consumeX counters as plain ints and saves them as three
 * ints in the order diamond, gold, consumeX. The add methods take any int, so a negative amount
 * works as spending, and nothing stops a counter from going below zero. The public constants are
 * resource type ids and are not used inside this class.
 */
package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 管理角色所有资源
 * 资源分为金币,钻石
 */
public class Wealth implements Record{

    /**
     * Resource type ids; BOOKA to BOOKC have no matching counter here.
     */
    public static final int GOLD = 0;
    public static final int DIAMOND = 1;

    public static final int CONSUMEX = 2;

    public static final int BOOKA = 3;
    public static final int BOOKB = 4;
    public static final int BOOKC = 5;

    int diamond = 0;
    int gold = 0;

    int consumeX = 0;

    public void addConsumeX(int num) {
        // No bounds check; a sum past Integer.MAX_VALUE wraps to a negative value.
        consumeX += num;
    }

    /**
     * 钻石添加
     *
     * @param diamond
     */
    public void addDiamond(int diamond) {
        this.diamond += diamond;
    }

    /**
     * 金币添加
     *
     * @param gold
     */
    public void addGold(int gold) {

        this.gold += gold;
    }

    /**
     * 返回consumeX值
     *
     * @return
     */
    public int getConsumeX() {
        return consumeX;
    }

    /**
     * 返回钻石值
     *
     * @return
     */
    public int getDiamond() {
        return diamond;
    }

    /**
     * 返回金币值
     *
     * @return
     */
    public int getGold() {
        return gold;
    }

    @Override
    public void read(DataInputStream is) throws IOException {
        // Must match the order in write, or a loaded save swaps diamonds and gold.
        diamond = is.readInt();
        gold = is.readInt();
        consumeX = is.readInt();
    }

    /**
     * 设置consumeX值
     *
     * @param consumeX
     */
    public void setConsumeX(int consumeX) {
        this.consumeX = consumeX;
    }

    /**
     * 设置钻石值
     *
     * @param diamond
     */
    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    /**
     * 设置金币值
     *
     * @param gold
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public void updateData() {

    }


    @Override
    public void write(DataOutputStream os) throws IOException {
        os.writeInt(diamond);
        os.writeInt(gold);
        os.writeInt(consumeX);
    }

}
