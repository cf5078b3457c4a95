/*
 * Holds one hero's saved progress (level, exp and unlock flag) and derives its stats from an
 * AlienValue template, its LockData and its SkillData entries. updateData is the single recompute
 * path. It records the old level, zeros the stats, sums skill damage, converts exp into levels,
 * sets base stats from the template, adds LockData bonuses and finally computes the fighting
 * score. alienValue and lockData must be non-null before updateData runs. Only level, exp and
 * unlock are serialized.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.sg.client.entity.AlienValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AlienData implements Record {

    /**
     * Weights used by updateFighting. Crit and hurtReduce are divided by 100 before their weight
     * is applied.
     */
    static final float X_DAMAGE = .1f;
    static final float X_HP = .1f;
    static final float X_DEFENCE = 1f;
    static final float X_ATTACT = 1.65f;
    static final int X_CRIT = 1216;
    static final float X_SPEED = .2f;
    static final int X_HURTREDUCE = 10000;

    /**
     * Flat exp cost from level 1 to level 2; from level 2 up, nextExp(level) is used instead.
     */
    private static final int BASE_EXP = 30;
    private static final int BASE_LEVEL = 2;

    public static final int LEVE_MAX = 60;
    AlienValue alienValue;
    int level = 1;
    /**
     * Level at the start of the last updateData call, so isUp reports whether that call raised the
     * level.
     */
    int oldLevel = 1;
    int attack;
    int speed;
    int crit;
    int hurtReduce;
    int hp;
    int id;
    /**
     * 0 means unlocked and 1 means locked, as set by unlock() and lock() and tested by isUnlock.
     */
    public int unlock;
    int defence;
    int skillDamageAll;
    LockData lockData;
    int fighting;
    int nextExp;
    int exp;
    ObjectMap<Integer, SkillData> skills = new ObjectMap<Integer, SkillData>(5);

    private void clear() {
        defence = hp = attack = crit = hurtReduce = speed = skillDamageAll = 0;
    }

    public String getAnimation() {
        return alienValue.getAnimation();
    }

    public int getAttack() {
        return attack;
    }

    public int getCrit() {
        return crit;
    }

    public int getDefence() {
        return defence;
    }

    public int getExp() {
        return exp;
    }

    public int getFighting() {
        return fighting;
    }

    public int getHp() {
        return hp;
    }

    public int getHurtReduce() {
        return hurtReduce;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return alienValue.getName();
    }

    public int getNextExp() {
        return nextExp;
    }

    public SkillData getSkill(int treasureId) {
        return skills.get(treasureId);
    }

    public ObjectMap<Integer, SkillData> getSkills() {
        return skills;
    }

    public int getSpeed() {
        return speed;
    }

    public int getUnlock() {
        return unlock;
    }

    public boolean isMaxLevel() {
        return level >= LEVE_MAX;
    }

    public boolean isUnlock() {
        return unlock == 0;
    }

    public boolean isUp() {
        return level > oldLevel;
    }

    public void lock() {
        unlock = 1;
    }

    /**
     * 公式：((level-1) * 0.2 + Math.pow((level-1),2) * 0.6 + 40)
     *
     * @param level 结果为当前等级升下一级需要多少经验
     */
    private int nextExp(int level) {
        // For example, level 2 gives 0.2 + 0.6 + 40 = 40.8, rounded to 41, and level 11 gives 2 +
        // 60 + 40 = 102.
        return (int) Math.round((level + 1 - BASE_LEVEL) * 0.2 + Math.pow(level + 1 - BASE_LEVEL, 2.0) * 0.6
                + 40.0);
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        // Derived stats stay stale until updateData runs.
        level = dis.readInt();
        exp = dis.readInt();
        unlock = dis.readInt();
    }

    private void updataLock() {
        lockData.updateData();
        hp += lockData.getHp();
        attack += lockData.getAttack();
        defence += lockData.getDefence();
        crit += lockData.getCrit();
        speed += lockData.getSpeed();
        hurtReduce += lockData.getHurtReduce();
    }

    private void updateExpAndLevel() {
        updateNextExp();
        updateLevel();
    }

    /**
     * 计算英雄的战斗力
     */
    private void updateFighting() {
        // For example, hp 1000, attack 200, defence 50, crit 500 and everything else 0 gives 100 +
        // 330 + 50 + 1216 × 5 = 6560.
        fighting = Math.round(X_DAMAGE * skillDamageAll + X_DEFENCE * defence + X_HP * hp
                + X_ATTACT * attack + X_CRIT * (crit / 100f) + X_HURTREDUCE * (hurtReduce / 100f) + X_SPEED * speed);
    }

    private void updateLevel() {
        if (level < LEVE_MAX) {
            // Each pass spends one level's cost and recurses, so one gain can climb several
            // levels. At level 1 with 100 exp, 30 buys level 2 (70 left), 41 buys level 3 (29
            // left), and 29 is below level 3's cost of 43.
            if (exp >= nextExp) {
                level++;
                exp -= nextExp;
                updateExpAndLevel();
            }
        } else {
            exp = 0;
        }
    }

    /**
     * 公式((level-1)^2)*0.6 +0.2(level-1)+40   Math.pow(x2, y2)   :x2的y2次方
     * 第一级需要30经验
     */
    private void updateNextExp() {
        // Below level 2 the flat BASE_EXP applies; at LEVE_MAX the cost is 0.
        if (level >= BASE_LEVEL) {
            if (level < LEVE_MAX)
                nextExp = nextExp(level);
            else
                nextExp = 0;
        } else {
            nextExp = BASE_EXP;
        }
    }

    /**
     * 技能感应
     */
    private void updateSkill() {
        // skillDamageAll accumulates with +=, so it depends on clear() having zeroed it first.
        for (ObjectMap.Entry<Integer, SkillData> entrySkill : skills) {
            SkillData skill = entrySkill.value;
            skill.updateData();
            skillDamageAll += skill.damage;
        }
    }

    //进行各种属性转化
    private void updateValue() {
        hp = SkillData.getFun1(alienValue.getHpA(), alienValue.getHpD(), level);
        attack = SkillData.getFun1(alienValue.getAttackA(), alienValue.getAttackD(), level);
        defence = SkillData.getFun1(alienValue.getDefenceA(), alienValue.getDefenceD(), level);
        // Crit and speed come straight from the template and are not scaled by level.
        crit = alienValue.getCrit();
        speed = alienValue.getSpeed();
    }

    /**
     * Any amount is accepted; updateData turns the surplus into levels.
     */
    public void addExp(int exp) {
        this.exp += exp;
        updateData();
    }

    public void unlock() {
        unlock = 0;
    }

    /**
     * 直接升一级
     */
    public void upLevel() {
        // Replaces the held exp with exactly this level's cost. For example, level 5 gets 50, and
        // updateData spends it all to reach level 6 with 0 exp.
        exp = nextExp(level);
        updateData();
    }

    /**
     * 等级提升20级，不超过最高等级
     */
    public void upLevel20() {
        level += 20;
        level = Math.min(level, LEVE_MAX);
        updateData();
    }

    @Override
    public void updateData() {
        // Saved before any level change so isUp can compare against it.
        oldLevel = level;
        clear();
        updateSkill();
        // Level is settled before updateValue, which scales hp, attack and defence by the new
        // level.
        updateExpAndLevel();
        updateValue();
        // updateValue overwrites hp, attack and defence, so the lock bonuses must be added after
        // it.
        updataLock();
        updateFighting();
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        // Only these three ints are saved, and read restores them in the same order.
        dos.writeInt(level);
        dos.writeInt(exp);
        dos.writeInt(unlock);

    }
}
