/*
 * Tracks which stage is selected and the stars and reward flags earned in two modes, simple and
 * elite, and saves them through the Record read/write pair. The selected index for each mode is a
 * static, 1-based rank that is shared everywhere, while the star and reward tables live in one
 * lazily created instance returned by info(). A rank maps to a chapter and a child slot through
 * (rank - 1) / 7 and (rank - 1) % 7. read and write must keep the same field order, because the
 * stream carries no tags.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.math.MathUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SelectInfo implements Record {
    public static final int CHAPTER = 6;
    public static final int CHAPTER_CHILD = 7;
    /**
     * Created on the first info() call and reused after that.
     */
    private static SelectInfo selectInfo = null;
    /**
     * Static, so this and the three fields below are shared by every caller, yet read and write
     * still save them as part of this record.
     */
    public static int selectSimpleIndex = 1;
    public static int selectEliteIndex = 1;
    public static int selectSimpleChapter = 0, selectEliteChapter = 0;
    public int[][] starsSimple;
    public int[][] starsElite;
    public int[][] rewardSimple;
    public int[][] rewardElite;

    private SelectInfo() {
        // Indexed [chapter][child], giving 6 x 7 = 42 stages per mode.
        starsSimple = new int[CHAPTER][CHAPTER_CHILD];
        starsElite = new int[CHAPTER][CHAPTER_CHILD];
        // Three reward slots per chapter; setRewardState marks a slot by storing 1.
        rewardSimple = new int[CHAPTER][3];
        rewardElite = new int[CHAPTER][3];
    }

    public static int getSelectChapter(boolean isSimple){
        // Example: index 15 gives 14 / 7 = 2. Index 50 gives 49 / 7 = 7, which the clamp cuts to
        // 5, so a too-high index still lands on the last chapter.
        return MathUtils.clamp((getSelectIndex(isSimple) - 1) / CHAPTER_CHILD, 0, CHAPTER - 1);
    }

    public static int getSelectChapterChild(boolean isSimple){
        // Not clamped: index 15 gives 0, and index 0 gives -1 because Java's % keeps the sign.
        return (getSelectIndex(isSimple) - 1) % CHAPTER_CHILD;
    }

    public static int getSelectEliteChapter() {
        return selectEliteChapter;
    }

    public static int getSelectEliteIndex() {
        return selectEliteIndex;
    }

    public static int getSelectIndex(boolean isSimple){
        // Any false value selects the elite index.
        return !isSimple ? selectEliteIndex : selectSimpleIndex;
    }

    public static int getSelectSimpleChapter() {
        return selectSimpleChapter;
    }

    public static int getSelectSimpleIndex() {
        return selectSimpleIndex;
    }

    public static SelectInfo info() {
        if (selectInfo == null) {
            selectInfo = new SelectInfo();
        }
        return selectInfo;
    }

    public static int rankToChapter(int rank){
        // Rank 8 gives 7 / 7 = 1, and rankToChild gives 0. Nothing clamps this, so rank 43 gives
        // 6, and indexing the tables with it throws ArrayIndexOutOfBoundsException.
        return (rank - 1) / CHAPTER_CHILD;
    }

    public static int rankToChild(int rank){
        return (rank - 1) % CHAPTER_CHILD;
    }
    public static void setSelectEliteChapter(int selectEliteChapter) {
        SelectInfo.selectEliteChapter = selectEliteChapter;
    }

    public static void setSelectEliteIndex(int selectEliteIndex) {
        SelectInfo.selectEliteIndex = selectEliteIndex;
    }

    public static void setSelectSimpleChapter(int selectSimpleChapter) {
        SelectInfo.selectSimpleChapter = selectSimpleChapter;
    }

    public static void setSelectSimpleIndex(int selectSimpleIndex) {
        SelectInfo.selectSimpleIndex = selectSimpleIndex;
    }

    /**
     * Moves the mode's selection on by one rank with no upper bound; only getSelectChapter clamps
     * the result.
     */
    public static void go(boolean isSimple){
        if (!isSimple) {
            selectEliteIndex++;
        } else {
            selectSimpleIndex++;
        }
    }

    public int[] getReward(int chapter, boolean isSimple){
        return !isSimple ? rewardElite[chapter] : rewardSimple[chapter];
    }

    public int getRewardState(int chapter, int child, boolean isSimple){
        return getReward(chapter, isSimple)[child];
    }

    public int[] getStar(int chapter, boolean isSimple){
        return !isSimple ? starsElite[chapter] : starsSimple[chapter];
    }

    /**
     * Looks up the stars for a 1-based rank through rankToChapter and rankToChild.
     */
    public int getStarNum(int rank, boolean isSimple){
        int chapter = rankToChapter(rank);
        int child = rankToChild(rank);
        return getStar(chapter, isSimple)[child];
    }

    @Override
    public void read(DataInputStream is) throws IOException {
        // Reads 4 ints, then 42 simple stars, 42 elite stars, 18 simple rewards and 18 elite
        // rewards, 124 ints in all. The constructor's array sizes decide how many are read.
        selectSimpleIndex = is.readInt();
        selectEliteIndex = is.readInt();
        selectSimpleChapter = is.readInt();
        selectEliteChapter = is.readInt();
        for (int[] stars : starsSimple) {
            for (int i = 0; i < stars.length; i++) {
                stars[i] = is.readInt();
            }
        }

        for (int[] stars : starsElite) {
            for (int i = 0; i < stars.length; i++) {
                stars[i] = is.readInt();
            }
        }

        for (int[] reward : rewardSimple) {
            for (int i = 0; i < reward.length; i++) {
                reward[i] = is.readInt();
            }
        }

        for (int[] reward : rewardElite) {
            for (int i = 0; i < reward.length; i++) {
                reward[i] = is.readInt();
            }
        }
    }

    /**
     * The flag is only ever set to 1; nothing here resets it.
     */
    public void setRewardState(int chapter, int child, boolean isSimple){
        if (!isSimple) {
            rewardElite[chapter][child] = 1;
        } else {
            rewardSimple[chapter][child] = 1;
        }
    }
    public void setStarNum(int rank, boolean isSimple, int starNum){
        System.err.println("xingxing:" + starNum);
        int chapter = rankToChapter(rank);
        int child = rankToChild(rank);
        // Keeps the best result: a score equal to or lower than the stored one is ignored, so
        // stars never go down.
        if (starNum <= getStar(chapter, isSimple)[child]) {
            return;
        }
        getStar(chapter, isSimple)[child] = starNum;
    }

    /**
     * Adds up the stars of all seven stages in one chapter of the chosen mode.
     */
    public int starNum(int chapter, boolean isSimple){
        int count = 0;
        int[] stars = getStar(chapter, isSimple);
        for (int i = 0; i < stars.length; i++){
            count += stars[i];
        }

        return count;
    }

    @Override
    public void updateData() {
    }

    @Override
    public void write(DataOutputStream os) throws IOException {
        // Same order as read; changing either one alone breaks existing saves.
        os.writeInt(selectSimpleIndex);
        os.writeInt(selectEliteIndex);
        os.writeInt(selectSimpleChapter);
        os.writeInt(selectEliteChapter);
        for (int[] stars : starsSimple) {
            for (int i = 0; i < stars.length; i++) {
                os.writeInt(stars[i]);
            }
        }

        for (int[] stars : starsElite) {
            for (int i = 0; i < stars.length; i++) {
                os.writeInt(stars[i]);
            }
        }

        for (int[] reward : rewardSimple) {
            for (int i = 0; i < reward.length; i++) {
                os.writeInt(reward[i]);
            }
        }

        for (int[] reward : rewardElite) {
            for (int i = 0; i < reward.length; i++) {
                os.writeInt(reward[i]);
            }
        }
    }
}
