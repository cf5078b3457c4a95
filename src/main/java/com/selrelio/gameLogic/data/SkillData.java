/*
 * Holds one skill's level together with stats derived from its SkillHurt; only the level is saved
 * and loaded. updateData recomputes base attack, CD, total damage, next-level damage gain and
 * next-level gold cost from skillHurt and level, and upLevel runs it after each level-up.
 * skillHurt must be non-null before updateData or any getter that delegates to it. The formulas
 * stop computing next-level values at level 60.
 */
package com.selrelio.gameLogic.data;

import com.sg.client.entity.SkillHurt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SkillData implements Record  {
	String name;//名字
	int id;//id
	int level=1;//等级
	int oldLevel=1;
	int damage;//总伤害
    int baseAttack;//基础攻击
	int cd;//CD
	int nextLevelGold;//升级所需的金币
	int nextDamage;
	SkillHurt skillHurt;
	
	public SkillData(){
		
	}
	
	//获得等级
	public int getLevel(){
		return level;
	}
    //获得名字
	public String getName() {
		return name;
	}
	//获得技能描述
	public String getInfo() {
		return skillHurt.getInfo();
	}
	//获得id
	public int getId() {
		return id;
	}
	//获得总伤害
	public int getDamage() {
		return damage;
	}
	//获得特殊值1
	public float getSpecific1() {
		return skillHurt.getSpecific1();
	}
	//获得特殊值2
	public float getSpecific2() {
		return skillHurt.getSpecific2();
	}
	//获得下一级伤害
	public int getNextDamage() {
		return nextDamage;
	}
	//获得CD
	public int getCd() {
		return cd;
	}
	//获得下一级金币
	public int getNextLevelGold() {
		return nextLevelGold;
	}
	//获得伤害次数
	public int getHurtCount() {
		return skillHurt.getHurtCount();
	}
	//获得技能基础攻击
	public int getBaseAttack() {
		return baseAttack;
	}

	//获得技能伤害数据
	public SkillHurt getSkillHurt() {
		return skillHurt;
	}
	
	//是否有升级的可能
	public boolean isUp(int maxLevel) {
		if(level<maxLevel){
			return true;
		}
		return false;
	}
	
	@Override
	public void read(DataInputStream is) throws IOException {
		// Restores only the level; the derived fields keep their old values until updateData runs.
		level=is.readInt();
	}

    //升级的方法
	public void upLevel() {
		level++;
		updateData();
	}

	//获得指定等级伤害(公式1)
	public static int getFun1(int a, int k, int x) {
		// Linear damage: with a = 100, k = 20 and level x = 3 this gives 20 * 2 + 100 = 140.
		return k * (x - 1) + a;
	}		
	
	//获得指定等级所需金币(公式2)
	public static int getFun2(int b, int l, int x) {
		// Uses x - 2, so b is the cost of reaching level 2: with b = 50, l = 10, x = 2 the cost is
		// 50, and x = 4 gives 70.
		return l * (x - 2) + b;
	}
	
	
	//更新数据
	@Override
	public void updateData() {
		baseAttack = skillHurt.getCoefficient();
		cd=skillHurt.getCd();
		damage = getFun1(skillHurt.getAddHurtA(), skillHurt.getAddHurtD(), level);
		
		// At level 60 or above, nextDamage becomes 0 while nextLevelGold keeps its last value.
		if(level<60){
			nextDamage =getFun1(skillHurt.getAddHurtA(), skillHurt.getAddHurtD(), level+1)-damage;
			nextLevelGold=getFun2(skillHurt.getGoldA(), skillHurt.getGoldD(), level+1);
		}else if(level>=60){
			nextDamage =0;
		}
	}

	
	@Override
	public void write(DataOutputStream os) throws IOException {
		os.writeInt(level);
	}

	
	
}
