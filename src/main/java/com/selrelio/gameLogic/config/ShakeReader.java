/*
 * Reads role elements directly under the root into a map keyed by role id, reusing createRole from
 * StatusXmlReader. This read never fills statusMap, so run and the atk fields of each entry stay
 * 0.
 */
package com.selrelio.gameLogic.config;

import com.badlogic.gdx.utils.ObjectMap;

public class ShakeReader extends StatusXmlReader {
	private ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig = new ObjectMap<Integer, StatusConfig.RoleConfig>(
			5);

	public ObjectMap<Integer, StatusConfig.RoleConfig> getShakeRoleConfig() {
		return shakeRoleConfig;
	}

	@Override
	public void read(Element element) throws Exception {
		for (Element id : element.getChildrenByName("role")) {
			StatusConfig.RoleConfig r = createRole(id);
			shakeRoleConfig.put(r.roleId, r);
		}
	}

	public void setShakeRoleConfig(
			ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig) {
		this.shakeRoleConfig = shakeRoleConfig;
	}
}
