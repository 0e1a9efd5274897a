/*
 * Carries one payment order as strings plus its role info; VivoSign copies each field under a
 * fixed key into the signed pay parameters.
 */
package com.dalviren.traincrisis2.oppo;

// 支付订单信息
public class OrderBean {
	final String cpOrderNumber;
	final String extInfo;
	final String notifyUrl;
	// 价格（分）
	final String orderAmount;
	final String productName;
	final String productDesc;
	/**
	 * Must be set: createPayInfo reads role.balance straight away, so a null role fails there.
	 */
	final RoleInfoBean roleInfoBean;

	public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount,
			String productName, String productDesc, RoleInfoBean roleInfoBean) {
		this.cpOrderNumber = cpOrderNumber;
		this.extInfo = extInfo;
		this.notifyUrl = notifyUrl;
		this.orderAmount = orderAmount;
		this.productName = productName;
		this.productDesc = productDesc;
		this.roleInfoBean = roleInfoBean;
	}
}
