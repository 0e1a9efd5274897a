/*
 * Passes login, payment and order-completion calls straight to VivoUnionSDK, and after login
 * completes any paid orders still open.
 */
package com.dalviren.traincrisis2.oppo;

import android.app.Activity;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

// vivo联运SDK的调用入口
public class VivoUnionHelper {
	public static void login(Activity activity) {
		VivoUnionSDK.login(activity);
	}

	public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		VivoUnionSDK.payV2(activity, payInfo, callback);
	}

	public static void reportOrderComplete(String transNo) {
		VivoUnionSDK.reportOrderComplete(transNo);
	}

	// 查询已支付但未上报完成的漏单：逐个上报完成，并记下有漏单补发
	public static void queryMissOrderResult(String authToken) {
		VivoUnionSDK.queryMissOrderResult(authToken, orders -> {
			for (OrderResultInfo order : orders) {
				reportOrderComplete(order.getTransNo());
				// Set inside the loop, so it turns true only when at least one order came back; an
				// empty list leaves it as it was.
				HttpUtils.isPay = true;
			}
		});
	}
}
