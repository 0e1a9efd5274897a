/*
 * Stand-in for vivo's union SDK (account, payment, real-name and exit), which can't be had here.
 * It has one account of its own. Payment answers unpaid (-1) unless a test's own call sets payResult; a paid order
 * is kept until it is reported complete. The real-name answers are what it holds: by default status 0, not real-named.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {
	public static int payResult = -1;
	public static int realNameStatus = 0;
	public static boolean realNamed = false;
	public static int age = 0;
	/** The last payment asked for. */
	public static VivoPayInfo lastPayInfo;

	private static final String OPEN_ID = UUID.randomUUID().toString();
	private static final String AUTH_TOKEN = UUID.randomUUID().toString();
	// paid orders not yet reported complete: transNo -> authToken of the payer
	private static final Map<String, String> paidOrders = new LinkedHashMap<>();
	private static VivoAccountCallback accountCallback;

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		accountCallback.onVivoAccountLogin(OPEN_ID, AUTH_TOKEN, "");
	}

	public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		lastPayInfo = payInfo;
		String transNo = UUID.randomUUID().toString();
		if (payResult == 0) {
			paidOrders.put(transNo, payInfo.params.get("extUid"));
		}
		callback.onVivoPayResult(payResult, new OrderResultInfo(transNo));
	}

	public static void reportOrderComplete(String transNo) {
		paidOrders.remove(transNo);
	}

	public static void queryMissOrderResult(String authToken, MissOrderCallback callback) {
		List<OrderResultInfo> missed = new ArrayList<>();
		for (Map.Entry<String, String> order : paidOrders.entrySet()) {
			if (order.getValue().equals(authToken)) {
				missed.add(new OrderResultInfo(order.getKey()));
			}
		}
		callback.onMissOrders(missed);
	}

	public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
		callback.onRealNameStatus(realNameStatus);
	}

	public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
		callback.onGetRealNameInfoSucc(realNamed, age);
	}

	public static void exit(Activity activity, VivoExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
				.setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
				.show();
	}
}
