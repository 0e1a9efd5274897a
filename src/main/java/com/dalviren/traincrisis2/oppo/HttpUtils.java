/*
 * Static flags shared across the app; isPay is set by the missed-order lookup.
 */
package com.dalviren.traincrisis2.oppo;

public class HttpUtils {
	// 登录后查到已支付却未完成的漏单时置为true，Login()据此通知Unity
	public static boolean isPay = false;
	public static boolean isBtnVisable = false;
}
