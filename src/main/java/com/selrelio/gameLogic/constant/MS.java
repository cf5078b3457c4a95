/*
 * Groups the game's sound ids into UI, game, game-enemy, chuchang and per-role skill tables, and
 * plays four UI sounds through GSound. The play methods pass literal ids rather than reading
 * soundUis, and the getters hand back table entries by index.
 */
package com.selrelio.gameLogic.constant;

import com.selrelio.core.util.GSound;
import com.selrelio.pak.PAK_ASSETS;

public final class MS implements PAK_ASSETS {

    /**
     * playButton, playMoneyBuzhu, playBuyButton and playBlack play the values held at positions 0,
     * 1, 2 and 6 here, but as literals, so editing this array does not change what they play.
     */
    public static final int[] soundUis = {
            1,
            4,
            14,
            64,
            59,
            60,
            2,};

    public static void playButton() {
        GSound.playSound(1);
    }

    public static void playBuyButton() {
        GSound.playSound(14);
    }

    public static void playMoneyBuzhu() {
        GSound.playSound(4);
    }

    public static void playBlack() {
        GSound.playSound(2);
    }

    /**
     * Ten ids addressed by position, so reordering changes what each index plays.
     */
    public static final int[] soundGames = {
            6,
            65,
            69,
            73,
            10,
            70,
            71,
            72,
            13,
            78,};

    /**
     * Twenty ids addressed by position, so inserting an entry shifts every later index.
     */
    public static final int[] soundGameEnemys = {
            15,
            66,
            67,
            68,
            49,
            55,
            7,
            8,
            9,
            5,
            11,
            54,
            57,
            56,
            75,
            76,
            77,
            3,
            58,
            62,
    };

    /**
     * One id per role index 0 to 4, read by getChuSound.
     */
    public static final int[] chuchangSound = {
            74,
            63,
            61,
            12,
            0,
    };

    /**
     * 技能声音
     */
    public static final int[][] soundRoleSkills = {
            {16,
                    17,
                    18,
                    19,
                    20,
                    21,
                    22,
                    23,
                    50,
                    51,
                    52,
                    53,
            },
            {
                    24,
                    25,
                    26,
                    27,
                    28,
            },
            {
                    29,
                    30,
                    31,
                    32,
                    33,
                    34,
                    35,
                    36,
            },
            {
                    37,
                    38,
                    39,
                    40,
                    41,
                    42,
            },
            {
                    43,
                    44,
                    45,
                    46,
                    47,
                    48,
            }
    };

    /**
     * Rows differ in length (12, 5, 8, 6 and 6 ids), so callers must use the returned array's
     * length. The row itself is returned, not a copy.
     */
    public static int[] getRoleSound(int index) {
        return soundRoleSkills[index];
    }

    /**
     * A roleId outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static int getChuSound(int roleId) {
        return chuchangSound[roleId];
    }

}
