/*
 * Holds the player's role values as strings; VivoSign puts each under a fixed key, so renaming a
 * field leaves the signed keys unchanged.
 */
package com.dalviren.traincrisis2.oppo;

// 支付时上报的角色信息
public class RoleInfoBean {
	final String balance;
	final String vip;
	final String level;
	final String party;
	final String roleId;
	final String roleName;
	final String serverName;

	public RoleInfoBean(String balance, String vip, String level, String party, String roleId, String roleName,
			String serverName) {
		this.balance = balance;
		this.vip = vip;
		this.level = level;
		this.party = party;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverName = serverName;
	}
}
