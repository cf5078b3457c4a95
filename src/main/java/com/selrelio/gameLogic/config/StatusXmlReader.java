/*
 * Parses status and config elements into StatusConfig objects keyed by config id. read first loads
 * every status element into statusMap, then builds the configs through creatConfig, createRole and
 * createSkill. The order matters because createSkill translates run and atk1 to atk3 through
 * statusMap whenever that map has entries. ShakeReader also uses createRole.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class StatusXmlReader extends GXmlReader {

	private ObjectMap<Integer, StatusConfig> configs = new ObjectMap<Integer, StatusConfig>(
			3);
	/**
	 * Maps a status id to its value attribute; read fills it before any config is built.
	 */
	private ObjectMap<Integer, Integer> statusMap = new ObjectMap<Integer,Integer>(5);
	
	private StatusConfig creatConfig(Element element) {
		StatusConfig s = new StatusConfig();
		s.id = element.getIntAttribute("id", 0);
		for (Element id : element.getChildrenByName("role")) {
			StatusConfig.RoleConfig r = createRole(id);
			s.allConfig.put(r.roleId, r);
		}
		return s;
	}

	private StatusConfig.InfoConfig createSkill(Element element) {
		StatusConfig.InfoConfig info = new StatusConfig.InfoConfig();
		info.skillId = element.getIntAttribute("id", 1);
		info.index = strToInt(element.getAttribute("index", "1,1").split(","));
		if(statusMap.size > 0){
			// When statusMap is empty, run and the atk fields stay 0 and no lookup is made.
			info.run = statusMap.get(element.getIntAttribute("run", 0));
			info.atk1 = statusMap.get(element.getIntAttribute("atk1", 0));
			info.atk2 = statusMap.get(element.getIntAttribute("atk2", 0));
			info.atk3 = statusMap.get(element.getIntAttribute("atk3", 0));
		}
		info.hit = element.getIntAttribute("hit", 0);
		info.unhit = element.getIntAttribute("unhit", 0);
		return info;
	}

	/**
	 * Turns one or two numbers into an inclusive range: "4" gives {4,4} and "3,5" gives {3,5}. A
	 * parse error is swallowed and keeps what was already set, so a bad first number leaves {1,1}
	 * and a bad second leaves {n,n}.
	 */
	private int[] strToInt(String[] str) {
		int[] result = new int[] { 1, 1 };
		try {
			if (str == null) {
				return result;
			}
			result[0] = result[1] = Integer.parseInt(str[0]);
			if (str.length >= 2) {
				result[1] = Integer.parseInt(str[1]);
			}
		} catch (Exception e) {

		}
		return result;
	}

	protected StatusConfig.RoleConfig createRole(Element element) {
		StatusConfig.RoleConfig role = new StatusConfig.RoleConfig();
		role.roleId = element.getIntAttribute("id", 0);
		// atk
		for (Element child : element.getChildrenByName("atk")) {
			StatusConfig.InfoConfig info = createSkill(child);
			role.atkMap.put(info.skillId, info);
		}
		// skill
		for (Element child : element.getChildrenByName("skill")) {
			StatusConfig.InfoConfig info = createSkill(child);
			// Skill entries that share an id are collected in document order into one list, which
			// getInfoConfigFromSkill searches by range; atk entries with the same id replace each
			// other instead.
			Array<StatusConfig.InfoConfig> arr = role.skillMap.get(info.skillId);
			if (arr == null) {
				arr = new Array<StatusConfig.InfoConfig>(2);
				role.skillMap.put(info.skillId, arr);
			}
			arr.add(info);
		}
		return role;
	}

	public ObjectMap<Integer, StatusConfig> getConfigs() {
		return configs;
	}

	@Override
	public void read(Element element) throws Exception {
		for(Element status : element.getChildrenByName("status")){
			int id = status.getIntAttribute("id",0);
			int modules = status.getIntAttribute("value", 0);
			statusMap.put(id, modules);
		}
		for (Element id : element.getChildrenByName("config")) {
			StatusConfig s = creatConfig(id);
			configs.put(s.id, s);
		}
	}

	public void setConfigs(ObjectMap<Integer, StatusConfig> configs) {
		this.configs = configs;
	}
}
