/*
 * Builds a vivo pay request from a user id and an order. The order and role fields go into a
 * name-sorted map, are joined as key=value& pairs, and that text plus the MD5 of the app key is
 * hashed again with MD5 to give the signature.
 */
package com.dalviren.traincrisis2.oppo;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

// 生成vivo支付信息：订单与角色参数按名排序，连同应用密钥做MD5签名
public class VivoSign {
	// 应用ID与密钥，与广告位ID一样换成后台分配的值
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "YOUR_APP_KEY";

	public static VivoPayInfo createPayInfo(String uid, OrderBean order) {
		RoleInfoBean role = order.roleInfoBean;
		// TreeMap sorts keys by String order, so the signed text always runs appId, balance,
		// cpOrderNumber, extInfo, extUid, level, notifyUrl, orderAmount, party, productDesc,
		// productName, roleId, roleName, serverName, vip.
		Map<String, String> params = new TreeMap<>();
		params.put("appId", APP_ID);
		params.put("extUid", uid);
		params.put("cpOrderNumber", order.cpOrderNumber);
		params.put("extInfo", order.extInfo);
		params.put("notifyUrl", order.notifyUrl);
		params.put("orderAmount", order.orderAmount);
		params.put("productName", order.productName);
		params.put("productDesc", order.productDesc);
		params.put("balance", role.balance);
		params.put("vip", role.vip);
		params.put("level", role.level);
		params.put("party", role.party);
		params.put("roleId", role.roleId);
		params.put("roleName", role.roleName);
		params.put("serverName", role.serverName);
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// Each pair ends with '&', so the key hash follows an '&'; a null value is appended as
			// the text null.
			content.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		return new VivoPayInfo(params, md5(content + md5(APP_KEY)));
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the digest as non-negative, and %032x pads leading zeros, so the
			// result is always 32 lowercase hex digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
