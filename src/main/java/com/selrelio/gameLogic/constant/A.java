/*
 * Maps game indices to packed asset resource ids and animation name strings. Boss head ids come
 * from a stage-keyed table, and boss body and name ids are fixed offsets from that head id. Skill
 * and attack icons come from per-hero base ids plus an offset. Lookups index the arrays or the map
 * directly, so an index out of range throws.
 */
package com.selrelio.gameLogic.constant;

import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.pak.PAK_ASSETS;

public final class A implements PAK_ASSETS {

    /**
     * Only the nine stages put below have entries, so valid stage numbers are sparse: 1, 3, 5 and
     * 8 to 13.
     */
    private static ObjectMap<Integer, Integer> enemyHeadMap = new ObjectMap<Integer, Integer>(9);

    static {
        enemyHeadMap.put(1, 440);
        enemyHeadMap.put(3, 441);
        enemyHeadMap.put(5, 442);
        enemyHeadMap.put(8, 443);
        enemyHeadMap.put(9, 444);
        enemyHeadMap.put(10, 445);
        enemyHeadMap.put(11, 446);
        enemyHeadMap.put(12, 447);
        enemyHeadMap.put(13, 448);
    }

    private static String[] reloAnimationNames = {"wangsha", "dishi", "tianfu", "huangfeng", "buwang"};

    private static String[] alienAnimationNames = {"ginga", "sailuo", "mebius", "dijia", "aikesi"};

    private static int[] skillIcons = {513, 518, 523, 528, 533};

    public static int[] attackIcons = {479, 480, 481, 482, 483, 538};

    public static String alienAnimationName(int index) {
        return alienAnimationNames[index];
    }

    private static final int[][] activityProbability = new int[][]{
            {0, 0, 30, 30, 40},
            {0, 0, 30, 30, 40},
            {15, 15, 20, 20, 30},
            {20, 20, 20, 20, 20},
            {25, 25, 20, 20, 10},
            {30, 30, 20, 20, 0}};

    /**
     * Each row holds five weights that sum to 100. The row array itself is returned, so a caller's
     * writes persist for later calls.
     */
    public static int[] getActivity(int level) {
        return activityProbability[level];
    }

    public static int getAlienBodyResId(int id) {
        return attackIcons[id];
    }

    public static int getAlienNameResId(int id) {
        // For example, id 2 gives 541.
        return 539 + id;
    }

    /**
     * 获取技能图标
     */
    public static int getAttackIconResId(int id) {
        // Equals getSkillResId(id, 4); for example, id 0 gives 513 + 4 = 517.
        return skillIcons[id] + 4;
    }

    public static int getBossBodyResId(int stage) {
        // For example, stage 1 gives 440 + 18 = 458.
        return getBossHeadResId(stage) + 18;
    }

    public static int getBossHeadResId(int stage) {
        // The stored Integer is unboxed, so a stage without an entry throws NullPointerException.
        return enemyHeadMap.get(stage);
    }

    public static int getBossNameResId(int stage) {
        // For example, stage 13 gives 448 + 9 = 457.
        return getBossHeadResId(stage) + 9;
    }

    /**
     * 技能
     *
     * @param id 英雄的id
     * @param i  技能的等级，从0开始
     */
    public static int getSkillResId(int id, int i) {
        //skillIcons的ID转换
        return skillIcons[id] + i;
    }

    public static String reloAnimationName(int index) {
        return reloAnimationNames[index];
    }

}
