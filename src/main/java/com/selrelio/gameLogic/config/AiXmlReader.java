/*
 * Builds AIConfig objects from the config elements under the XML root and keeps them in a map
 * keyed by config id. Each config takes its attack entries and cyckes lists from its own child
 * elements or, when its default attribute names a config already read, shares that config's
 * collections.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;

public class AiXmlReader extends GXmlReader{
	private ObjectMap<Integer, AIConfig> configs = new ObjectMap<Integer, AIConfig>(5);
	
	private AIConfig.AttackValue createAttack(Element element){
		AIConfig.AttackValue value = new AIConfig.AttackValue();
		value.id = element.getIntAttribute("id", -1);
		value.number = element.getIntAttribute("number", -1);
		value.modulus = element.getFloatAttribute("modulus",1);
		value.distance = element.getIntAttribute("distance",80);
		value.type = element.getIntAttribute("type", 0);
		value.inteval = element.getFloatAttribute("inteval", 1);
		return value;
	}
	
	private AIConfig createConfig(Element element){
		int uId = element.getIntAttribute("default", -1);
		AIConfig ac = new AIConfig();
		ac.id = element.getIntAttribute("id", 0);
		ac.name = element.getAttribute("name", "no name");
		ac.model = element.getIntAttribute("model", 0);
		ac.status = element.getIntAttribute("status", 0);
		// Only configs read earlier can match, so a default must appear before the config that
		// names it; the fallback of -1 matches only a config whose id is -1.
		AIConfig acUnion = configs.get(uId);
		if(acUnion == null){
			//attack
			for (Element chid : element.getChildrenByName("attack")){
				AIConfig.AttackValue value = createAttack(chid);
				// Keyed by attack id, so two attack elements with the same id leave only the later
				// one.
				ac.valueMap.put(value.id, value);
			}
			// cyckes
			for (Element chid : element.getChildrenByName("cyckes")){
				AIConfig.Cyckes p = createCyckes(chid);
				ac.sps.add(p);
			}
		}else{
			// share the attacks and cycles of the referenced default config
			ac.valueMap = acUnion.valueMap;
			ac.sps = acUnion.sps;
		}
		return ac;
	}
	
	private AIConfig.Cyckes createCyckes(Element element){
		AIConfig.Cyckes c = new AIConfig.Cyckes();
		c.id = element.getIntAttribute("id", -1);
		c.inteval = element.getFloatAttribute("inteval", 1);
		for (Element chid : element.getChildrenByName("cycke")) {
			// There is no default here, so a cycke without an attack attribute throws and the
			// whole load fails.
			int atkId = chid.getIntAttribute("attack");
			c.atkIds.add(atkId);
		}
		return c;
	}

	public ObjectMap<Integer, AIConfig> getConfigs() {
		return configs;
	}

	@Override
	public void read(Element element) throws Exception {
		for(Element chid : element.getChildrenByName("config")){
			AIConfig ai = createConfig(chid);
			configs.put(ai.id, ai);
		}
	}

	public void setConfigs(ObjectMap<Integer, AIConfig> configs) {
		this.configs = configs;
	}
	
}
