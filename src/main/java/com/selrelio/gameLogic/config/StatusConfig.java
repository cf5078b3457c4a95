/*
 * Holds what StatusXmlReader builds for one config: role entries keyed by role id, each with atk
 * entries keyed by id and skill entries grouped by skill id. A lookup goes through getRoleConfig,
 * then getInfoConfig, which uses the atk map or the skill lists depending on whether skillId is 0.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Arrays;

public class StatusConfig {

	public static class InfoConfig {
		public int skillId;
		public int[] index = new int[2];

		public int run;
		public int atk1;
		public int atk2;
		public int atk3;
		public int hit;
		public int unhit;

		/**
		 * Both bounds are inclusive: with index {2,4}, the values 2, 3 and 4 match and 5 does not.
		 */
		public boolean isIndex(int index) {
			return index >= this.index[0] && index <= this.index[1];
		}

		@Override
		public String toString() {
			return "InfoConfig \n[skillId=" + skillId + ", index="
					+ Arrays.toString(index) + ", run=" + run + ", atk1="
					+ atk1 + ", atk2=" + atk2 + ", atk3=" + atk3 + ", hit="
					+ hit + ", unhit=" + unhit + "]\n";
		}

	}

	public static class RoleConfig {
		public int roleId;

		public ObjectMap<Integer, InfoConfig> atkMap = new ObjectMap<Integer, StatusConfig.InfoConfig>(
				4);
		public ObjectMap<Integer, Array<InfoConfig>> skillMap = new ObjectMap<Integer, Array<InfoConfig>>(
				7);

		public InfoConfig getInfoConfig(int skillId, int index) {
			// With a skillId of 0, the index argument is used as the key into atkMap.
			if (skillId == 0) {
				return getInfoConfigFromAtk(index);
			} else {
				return getInfoConfigFromSkill(skillId, index);
			}

		}

		public InfoConfig getInfoConfigFromAtk(int atkId) {
			return atkMap.get(atkId);
		}

		public InfoConfig getInfoConfigFromSkill(int skillId, int index) {
			Array<InfoConfig> t = skillMap.get(skillId);
			// A skill with a single entry answers every index without checking its range.
			if(t.size == 1){
				return t.first();
			}
			InfoConfig in = null;
			// With several entries the first one whose range holds the index wins, so overlapping
			// ranges resolve in document order; if none matches, an error is logged and null is
			// returned.
			for(InfoConfig i : t){
				if(i.isIndex(index)){
					in = i;
					break;
				}
			}
			if(in == null){
				Gdx.app.error("GDX", "StatusConfig.RoleConfig.getInfoConfigFromSkill() config is null :" + skillId + ":" + index);
			}
			return in;
		}

		@Override
		public String toString() {
			return "RoleConfig\n[roleId=" + roleId + ",\n atkMap=" + atkMap
					+ ",\n skillMap=" + skillMap + "]\n";
		}

	}

	public int id;
	public ObjectMap<Integer, RoleConfig> allConfig = new ObjectMap<Integer, RoleConfig>(
			5);

	public RoleConfig getRoleConfig(int roleId) {
		return allConfig.get(roleId);
	}

	@Override
	public String toString() {
		return "StatusConfig[id=" + id + ",\n allConfig=" + allConfig + "]\n";
	}

}
