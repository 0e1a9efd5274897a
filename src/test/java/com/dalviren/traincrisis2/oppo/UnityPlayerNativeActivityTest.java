/*
 * Robolectric tests for the activity's Unity bridge, login, anti-addiction, payment and exit.
 * start resets the VivoUnionSDK statics that decide pay results and real-name answers, clears
 * HttpUtils.isPay and builds the activity. Each test then drives the activity's public methods. It
 * reads what reached Unity from log lines under UnityPlayer.TAG, plus dialogs, toasts, the last
 * pay request and the Anti_AddictionTime preferences. The helpers run the main looper to idle
 * before reading, so queued work has already happened.
 */
package com.dalviren.traincrisis2.oppo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {
	/**
	 * The tip expected once 90 minutes of play have been recorded.
	 */
	private static final String TIP = "您已经累计在线1.5小时，根据相关法规，请您退出游戏";
	private ActivityController<UnityPlayerNativeActivity> controller;
	private UnityPlayerNativeActivity activity;

	@Before
	public void start() {
		ShadowLog.stream = System.out;
		// payResult -1 makes payV2 answer unpaid until a test sets another value.
		VivoUnionSDK.payResult = -1;
		VivoUnionSDK.realNameStatus = 0;
		VivoUnionSDK.realNamed = false;
		VivoUnionSDK.lastPayInfo = null;
		HttpUtils.isPay = false;
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		activity = controller.get();
		// Drops the setup logs, so unity() lists only what the test causes.
		ShadowLog.clear();
	}

	/** What the Unity stand-in logged since the start: calls reaching the player and messages sent to the game. */
	private static List<String> unity() {
		shadowOf(getMainLooper()).idle();
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			logged.add(item.msg);
		}
		return logged;
	}

	private static AlertDialog dialog() {
		shadowOf(getMainLooper()).idle();
		// Null when no dialog has been shown in this test.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void loginAdult() {
		VivoUnionSDK.realNamed = true;
		// Real-named and 18 counts as an adult who may pay; 17 is refused.
		VivoUnionSDK.age = 18;
		activity.Login();
		shadowOf(getMainLooper()).idle();
		// Clears the login messages so the test sees only what follows.
		ShadowLog.clear();
	}

	private SharedPreferences playTime() {
		// startDay holds a Julian day number and Data the minutes played, where 90 triggers the
		// 1.5-hour tip.
		return activity.getSharedPreferences("Anti_AddictionTime", 0);
	}

	private static int today() {
		Time time = new Time();
		time.setToNow();
		// Local Julian day for now, computed the same way as the stored startDay.
		return Time.getJulianDay(time.toMillis(true), time.gmtoff);
	}

	@Test
	public void startShowsThePlayerFullScreenAndHandsItLifecycleAndInput() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// A fresh Configuration has orientation 0 (undefined), hence configurationChanged 0.
		activity.onConfigurationChanged(new Configuration());
		activity.onWindowFocusChanged(true);
		// The characters constructor makes an ACTION_MULTIPLE event; it, the key down and the key
		// up each reach the player, giving three injectEvent lines.
		activity.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0, 0, 0));
		// pause, resume and destroy reach the player as pause, resume and quit, in that order.
		controller.pause().resume().destroy();
		assertEquals(List.of("configurationChanged 0", "windowFocusChanged true", "injectEvent KeyEvent",
				"injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent MotionEvent", "injectEvent MotionEvent",
				"pause", "resume", "quit"), unity());
	}

	@Test
	public void gameInfoComesFromTheAppsSettings() {
		assertEquals("dalviren|traincrisis2|vivo|1.0", activity.GetGameConfigInfo("default_string"));
		assertEquals("YOUR_OPERATE", activity.getGameConfigOperate("default_string"));
	}

	@Test
	public void messagesReachUnity() {
		activity.UIState("");
		activity.btnVisable();
		// Each pay result is sent to Unity with the suffix |001|1.
		activity.javaResluteFunc("STATE_COMPLETE_OK");
		assertEquals(List.of("Android.GetJavaUI(OTHERPAY)", "InAppPayments.GetJGButtonVisable(0)",
				"InAppPayments.GetPayResult(STATE_COMPLETE_OK|001|1)"), unity());
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		activity.ExitGame("back");
		AlertDialog exit = dialog();
		assertTrue(exit.isShowing());
		// The negative button cancels the exit, so the activity must stay open.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void loginTellsUnityAndGuardsAMinorByTheHour() throws Exception {
		activity.Login();
		assertEquals(List.of("Main Camera.LoginGameForJava(login....)"), unity());
		LocalTime now = LocalTime.now();
		// The curfew runs from 22:00 through 08:00 exactly: at 08:00 the tip shows, at 08:01 it
		// does not.
		if (now.getHour() >= 22 || now.getHour() < 8 || now.getHour() == 8 && now.getMinute() == 0) {
			assertEquals("防沉迷提示", shadowOf(dialog()).getTitle());
			assertTrue(shadowOf(dialog()).getMessage().toString().contains("每日22时到次日8时"));
		} else {
			// Polls up to 100 times 50 ms, 5 s in all, because Data is not set at once.
			for (int i = 0; i < 100 && playTime().getInt("Data", 0) == 0; i++) {
				Thread.sleep(50);
			}
			assertEquals(today(), playTime().getInt("startDay", 0));
			assertEquals(5, playTime().getInt("Data", 0));
			assertNull(dialog());
		}
		// Without real-name info the user counts as a minor, so OrderPrice shows a toast, sends
		// CANCEL and never reaches payV2, leaving lastPayInfo null.
		activity.OrderPrice(0);
		shadowOf(getMainLooper()).idle();
		assertEquals("您是未成年人，本游戏暂不向您提供道具支付功能，请谅解!", ShadowToast.getTextOfLatestToast());
		assertTrue(unity().contains("InAppPayments.GetPayResult(STATE_COMPLETE_CANCEL|001|1)"));
		assertNull(VivoUnionSDK.lastPayInfo);
	}

	@Test
	public void aRealNamedSeventeenYearOldCannotPay() {
		VivoUnionSDK.realNamed = true;
		VivoUnionSDK.age = 17;
		activity.Login();
		shadowOf(getMainLooper()).idle();
		activity.OrderPrice(0);
		assertTrue(unity().contains("InAppPayments.GetPayResult(STATE_COMPLETE_CANCEL|001|1)"));
		assertNull(VivoUnionSDK.lastPayInfo);
	}

	@Test
	public void aRealNameProblemShowsItsToastAndStopsTheGame() {
		// Status codes 2 to 5 each give their own toast and an error dialog quoting the same text.
		Map<Integer, String> problems = Map.of(2, "实名制失败", 3, "实名状态未知",
				4, "apk版本不支持，请去应用商店更新vivo服务安全插件", 5, "非vivo手机不支持");
		for (Map.Entry<Integer, String> problem : problems.entrySet()) {
			VivoUnionSDK.realNameStatus = problem.getKey();
			activity.Login();
			shadowOf(getMainLooper()).idle();
			assertEquals(problem.getValue(), ShadowToast.getTextOfLatestToast());
			assertEquals("实名制错误", shadowOf(dialog()).getTitle());
			assertTrue(shadowOf(dialog()).getMessage().toString().contains(problem.getValue()));
		}
	}

	@Test
	public void playTimeTipsAtNinetyMinutesAndAtOnceOnAMarkedDay() throws Exception {
		// A record dated today at 90 makes gameBegin show the tip; the dialog is polled for
		// because it does not appear at once.
		playTime().edit().putInt("startDay", today()).putInt("Data", 90).commit();
		activity.gameBegin();
		for (int i = 0; i < 100 && dialog() == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(TIP, shadowOf(dialog()).getMessage());
		ShadowAlertDialog.reset();
		// With isToday set the tip shows at once, so no polling follows.
		playTime().edit().putBoolean("isToday", true).commit();
		activity.gameBegin();
		assertEquals(TIP, shadowOf(dialog()).getMessage());
	}

	@Test
	public void anAdultPaysTheChosenItemWithASignedOrder() {
		loginAdult();
		// Item index 2 costs 2800 fen, i.e. 28 yuan; payResult is still -1, which the activity
		// reports as CANCEL.
		activity.OrderPrice(2);
		shadowOf(getMainLooper()).idle();
		VivoPayInfo pay = VivoUnionSDK.lastPayInfo;
		assertEquals("50000送50000金币", pay.params.get("productName"));
		assertEquals("2800", pay.params.get("orderAmount"));
		// The signature must be VivoSign's 32 lowercase hex digits.
		assertTrue(pay.signature.matches("[0-9a-f]{32}"));
		assertEquals(List.of("InAppPayments.GetPayResult(STATE_COMPLETE_CANCEL|001|1)"), unity());
	}

	@Test
	public void payResultsMapToUnityStates() {
		loginAdult();
		// Result 0 means paid, -100 cancelled and 1 failed.
		Map<Integer, String> states = Map.of(0, "STATE_COMPLETE_OK", -100, "STATE_COMPLETE_CANCEL", 1, "STATE_COMPLETE_FAIL");
		for (Map.Entry<Integer, String> state : states.entrySet()) {
			ShadowLog.clear();
			VivoUnionSDK.payResult = state.getKey();
			activity.OrderPrice(0);
			assertEquals(List.of("InAppPayments.GetPayResult(" + state.getValue() + "|001|1)"), unity());
		}
		// Payments the activity itself received leave no missed order, so the next login must not
		// send PAY.
		activity.Login();
		assertFalse(unity().contains("InAppPayments.GetPayResult(STATE_COMPLETE_PAY|001|1)"));
	}

	@Test
	public void aMissedOrderIsCompletedAfterTheNextLoginAndToldOnce() {
		loginAdult();
		activity.OrderPrice(0);
		shadowOf(getMainLooper()).idle();
		ShadowLog.clear();
		VivoUnionSDK.payResult = 0;
		// Pays through the SDK with a callback that ignores the result, so the order stays paid
		// but is never reported complete, a missed order under the payer's id.
		VivoUnionSDK.payV2(activity, VivoUnionSDK.lastPayInfo, (code, order) -> { });
		// The first login finds that order, completes it and sends PAY; the second finds none, so
		// PAY appears once, ahead of both login messages.
		activity.Login();
		shadowOf(getMainLooper()).idle();
		activity.Login();
		assertEquals(List.of("InAppPayments.GetPayResult(STATE_COMPLETE_PAY|001|1)",
				"Main Camera.LoginGameForJava(login....)", "Main Camera.LoginGameForJava(login....)"), unity());
	}
}
