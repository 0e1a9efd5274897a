/*
 * Connects a Unity game to the vivo union SDK for login, payment, real-name and anti-addiction
 * checks, and to vivo native and interstitial ads. Unity calls the public methods, which usually
 * post a numeric message to `handler`; `handleMessage` then runs the matching private step on the
 * main thread. Login chains through `mAccountCallback` to real-name verification, then to an age
 * check that may block payment, refuse night play or start a play-time timer. Payment needs
 * `OrderPrice` to pick an item first, and the SDK result is sent back to Unity through
 * `PayByResult`, `PayResult` and `javaResluteFunc`.
 */
package com.dalviren.traincrisis2.oppo;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dalviren.traincrisis2.vivo.R;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerNativeActivity extends NativeActivity 
{
	protected UnityPlayer mUnityPlayer;
	
	private final String TAG = "opposdk";
	/**
	 * Static copies of the string resources read in onCreate; the getGameConfig* methods return
	 * them, so they hold values only after onCreate has run.
	 */
	public static Context mContext;
	public static String mCompany;
	public static String mGameId;
	public static String mChannel;
	public static String mVersion;
	public static String mOperate;
	//支付结果状态码
	private int Resulte = 0; 
		
	// 购买道具信息
	private String name = null;
	// 购买道具价格
	private String price = null;
	//登录返回的authToken，用于创建支付信息
	private static String mUid = "";   

	
	/**
	 * Sets up the window and embeds the UnityPlayer view as the whole content. `takeSurface(null)`
	 * releases the surface that NativeActivity claimed in its own onCreate, so the UnityPlayer
	 * view can draw into the window.
	 */
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// The window feature has to be requested before any content view is set, so it comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext = this;
		mCompany = getString(R.string.company);
		mGameId = getString(R.string.game_id);
		mChannel = getString(R.string.channel);
		mVersion = getString(R.string.game_version);
		mOperate = getString(R.string.operate);

		// Setup window, status bar, etc.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// The Unity setting defaults to true, so fullscreen applies unless the player settings
		// turn it off.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow ().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// Login results reach mAccountCallback, which starts the whole real-name and
		// anti-addiction chain.
		VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The anti-addiction timer runs on its own thread, so it is stopped here or it would keep
		// posting messages after Unity quits.
		if (timer != null) {
			timer.cancel();
		}
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events do not reach onKeyDown or onKeyUp, so they are handed to Unity
		// directly here.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)		{ return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)		{ return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)		{ return mUnityPlayer.injectEvent(event); }
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)	{ return mUnityPlayer.injectEvent(event); }
	
	 
	/**返回游戏的相关信息
	 *@return "company|gameId|channel|gameVersion"
	 *@params key default_string
	 * */
	public String GetGameConfigInfo(String key){
		// The key argument is ignored; with resources company "A", id "7", channel "vivo" and
		// version "1.0" the result is "A|7|vivo|1.0".
		String mReturnGameInfo = mCompany+"|"+mGameId+"|"+mChannel+"|"+mVersion;
		Log.i(TAG, "####### GetGameConfigInfo: "+mReturnGameInfo);
		return mReturnGameInfo;
	}
	/**返回游戏的渠道
	 *@return channel
	 *@params key default_string
	 * */
	public String getGameConfigChannel(String key){
		Log.i(TAG, "####### getGameConfigChannel: "+mChannel);
		return mChannel;
	}
	/**返回游戏的公司
	 *@return company
	 *@params key default_string
	 * */
	public String getGameConfigCompany(String key){
		Log.i(TAG, "####### getGameConfigCompany: "+mCompany);
		return mCompany;
	}
	/**返回游戏的ID
	 *@return gameId
	 *@params key default_string
	 * */
	public String getGameConfigGameId(String key){
		Log.i(TAG, "####### getGameConfigGameId: "+mGameId);
		return mGameId;
	}
	/**返回游戏的版本
	 *@return gameVersion
	 *@params key default_string
	 * */
	public String getGameConfigVersion(String key){
		Log.i(TAG, "####### getGameConfigVersion: "+mVersion);
		return mVersion;
	}
	/**返回游戏的运营类型
	 *@return operate
	 *@params key default_string
	 * */
	public String getGameConfigOperate(String key){
		Log.i(TAG, "####### getGameConfigOperate: "+mOperate);
		return mOperate;
	}
	/**
	 *@return 1
	 * */ 
	public int GetGameCPType(String key){
		// Returns the constant 1 whatever the key, like isMusicEnable and GetPhoneSimState below.
		return 1;
	}
	/**
	 *@return 1
	 * */
	public int isMusicEnable(String key){
		return 1;
	}
	/**
	 *@return 1
	 * */
	public int GetPhoneSimState(String key){
		return 1;
	}

	public void getUiState(){
	}	
	
	public void UIState(String key){
		// Always answers Unity with "OTHERPAY", whatever key it receives.
		UnityPlayer.UnitySendMessage("Android", "GetJavaUI", "OTHERPAY");
		Log.d(TAG, "UIState" + key + "OTHERPAY");
	}
	
	public void PauseGame(String key)
	{
	}
	
	public void ExitGame(String key){
		Log.e(TAG, "JNI Call ExitGame :" + key);
		// Message 8 leads through exit() to exitApp, which shows the SDK's exit confirmation on
		// the main thread.
		handler.sendEmptyMessage(8);
	}
	//退出游戏
	public void exit(){
		exitApp();
	}


	/**
	 * Must run before a purchase, because getOrderBean reads name and price from these fields. For
	 * example, index 5 gives "跳过本关" at "300"; an index outside 0 to 8 throws
	 * ArrayIndexOutOfBoundsException before any message is posted.
	 */
	public void OrderPrice(int index){
		name = payWay[index][0];
		price = payWay[index][1];
		handler.sendEmptyMessage(0);
	}
	/**
	 * SDK and real-name callbacks report through here: the code is stored in Resulte and message 9
	 * makes PayResult send it to Unity from the main thread.
	 */
	private void PayByResult(int result)
	{
		Resulte = result;
		handler.sendEmptyMessage(9);
	}
	/**
	 * Maps the stored code to a state string: 0 cancel, 1 ok, 2 fail, 3 pay. Any other value sends
	 * nothing.
	 */
	public void PayResult(){
		switch (Resulte) 
		{
			case 0:
				//支付取消
				javaResluteFunc("STATE_COMPLETE_CANCEL");
				break;
			case 1:
				//支付成功
				javaResluteFunc("STATE_COMPLETE_OK");
				break;
			case 2:
				//支付失败
				javaResluteFunc("STATE_COMPLETE_FAIL");
				break;
			case 3:
				javaResluteFunc("STATE_COMPLETE_PAY");
				break;
		}
		// Resetting to -1 means a second PayResult without a new PayByResult matches no case and
		// stays silent.
		Resulte = -1;
	}
	public void Login(){
		Log.d(TAG, "java  login");
		VivoUnionHelper.login(this);
		// When HttpUtils.isPay is set, Unity receives STATE_COMPLETE_PAY once and the flag is
		// cleared, so a later login does not repeat it.
		if(HttpUtils.isPay){
			PayByResult(3);
			HttpUtils.isPay=false;
		}
	}

	private void signInCode()
	{
		// Posted as message 1 at the start of fillRealName, so Unity is told about the login
		// before the real-name check finishes.
		UnityPlayer.UnitySendMessage ("Main Camera", "LoginGameForJava", "login....");
	}


	//调用vivo支付接口
	private void doPay()
	{
		// isAdult is true for users who are not real-named or are 17 or younger; they get the
		// toast, and Unity receives a cancel result instead of a payment.
		if (isAdult){
			Toast.makeText(this, "您是未成年人，本游戏暂不向您提供道具支付功能，请谅解!", Toast.LENGTH_SHORT).show();
			PayByResult(0);
			return;
		}
		// mUid holds the authToken saved at login, so a payment started before login builds its
		// pay info from an empty token.
		VivoUnionHelper.payV2(this, VivoSign.createPayInfo(mUid,getOrderBean()), mVivoPayCallback);
	}

	private String cpOrderAmount, cpPayOrderNumber;


	public OrderBean getOrderBean(){
		// The current time in milliseconds serves as the order number; two orders in the same
		// millisecond would share it.
		cpPayOrderNumber = String.valueOf(System.currentTimeMillis());
		cpOrderAmount = price;
		return new OrderBean(cpPayOrderNumber, "sty","", cpOrderAmount,
				name,name,getRoleInfoBean());
	}

	public RoleInfoBean getRoleInfoBean(){
		return new RoleInfoBean("用户余额", "用户vip等级", "用户角色等级",
				"工会", "角色ID", "角色名", "区服信息");
	}


	//支付回调
	//传给PayByResult：1成功，0取消，2失败。
	private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {

		@Override
		public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
			// SDK code 0 is success and also reports the transaction number as complete; -1 and
			// -100 both count as cancel; any other code is reported as failure.
			if (resultCode == 0) {
				PayByResult(1);
				VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());
			} else if (resultCode == -1) {
				PayByResult(0);
			}else if (resultCode == -100) {
				PayByResult(0);
			}else {
				PayByResult(2);
			}
		}
	};


	/////////////////////////////// 实名制/防沉迷 start ///////////////////////////
	String errorInfo = "未知";
	/**
	 * 实名制回调
	 */
	private void fillRealName() {
		// Message 1 tells Unity about the login before the SDK's real-name flow starts.
		handler.sendEmptyMessage(1);
		VivoUnionSDK.fillRealNameInfo(this, new FillRealNameCallback() {
			@Override
			public void onRealNameStatus(int code) {
				// Codes 0 and 1 continue to the age check through message 6. Codes 2 to 5 record
				// errorInfo for the blocking dialog posted as message 50, and other codes do
				// nothing.
				switch (code) {
					case 0:
					case 1:
						//已实名的用户需要进行未成年人判断
						handler.sendEmptyMessage(6);
						break;
					case 2:
						//实名制失败处理
						Toast.makeText(UnityPlayerNativeActivity.this,"实名制失败",Toast.LENGTH_SHORT).show();
						errorInfo = "实名制失败";
						handler.sendEmptyMessage(50);
						break;
					case 3:
						Toast.makeText(UnityPlayerNativeActivity.this,"实名状态未知",Toast.LENGTH_SHORT).show();
						errorInfo = "实名状态未知";
						handler.sendEmptyMessage(50);
						break;
					case 4:
						Toast.makeText(UnityPlayerNativeActivity.this,"apk版本不支持，请去应用商店更新vivo服务安全插件",Toast.LENGTH_SHORT).show();
						errorInfo = "apk版本不支持，请去应用商店更新vivo服务安全插件";
						handler.sendEmptyMessage(50);
						break;
					case 5:
						Toast.makeText(UnityPlayerNativeActivity.this,"非vivo手机不支持",Toast.LENGTH_SHORT).show();
						errorInfo = "非vivo手机不支持";
						handler.sendEmptyMessage(50);
						break;
				}
			}
		});
	}
	/**
	 * 实名制错误的操作
	 */
	public void fillRealNameError(){
		// A dialog that cannot be cancelled and offers only an OK button, which finishes the
		// activity and ends the process, so the game cannot go on after a real-name error.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("实名制错误");
		builder.setMessage("抱歉！实名制出现问题:"+errorInfo+"，请先解决实名制相关问题，再登陆游戏");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				builder.show().dismiss();
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setCancelable(false);
		builder.show();
	}
	/**
	 * 判断是否为未成年人（true表示未成年或未实名）
	 */
	boolean isAdult = false;
	/**
	 * Asks the SDK for real-name status and age; adults set no flags and start no timer.
	 */
	private void realNameInfo() {

		VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
			@Override
			public void onGetRealNameInfoSucc(boolean isRealNamed, int age) {
				//isRealNamed 用户是否经过实名制 true经过  false没有经过
				if (!isRealNamed || age <= 17) {
					isAdult = true;
					// Between 22:00 and 08:00 a minor gets the forced-exit dialog (message 7); at
					// other times play-time tracking starts (message 20).
					if (isCurrentInTimeScope(22,0,8,0)){
						handler.sendEmptyMessage(7);
					}else{
						handler.sendEmptyMessage(20);
					}
				}
			}

			@Override
			public void onGetRealNameInfoFailed() {
				// On failure message 9 sends whatever result code Resulte holds to Unity.
				handler.sendEmptyMessage(9);
			}
		});

	}
	//判断当前时间是否属于 时间段
	public boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
		// Builds today's start and end times from the hour and minute arguments and checks now
		// against them. A window that crosses midnight is split into yesterday's start up to
		// today's end, plus today's start onward.
		boolean result = false;
		final long aDayInMillis = 1000 * 60 * 60 * 24;
		final long currentTimeMillis = System.currentTimeMillis();

		Time now = new Time();
		now.set(currentTimeMillis);

		Time startTime = new Time();
		startTime.set(currentTimeMillis);
		startTime.hour = beginHour;
		startTime.minute = beginMin;

		Time endTime = new Time();
		endTime.set(currentTimeMillis);
		endTime.hour = endHour;
		endTime.minute = endMin;

		// For (22,0,8,0) the start is not before the end. At 07:00 now lies between yesterday
		// 22:00 and today 08:00, which gives true. At 23:30 that part is false, but now is at or
		// after today 22:00, which gives true. At 12:00 both parts are false.
		if (!startTime.before(endTime)) {
			startTime.set(startTime.toMillis(true) - aDayInMillis);
			result = !now.before(startTime) && !now.after(endTime);

			Time startTimeInThisDay = new Time();
			startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
			if (!now.before(startTimeInThisDay)) {
				result = true;
			}
		} else {
			result = !now.before(startTime) && !now.after(endTime);
		}
		return result;
	}
	public void Anti_AddictionTips(){
		// The night-time block for minors: like the real-name error dialog, it cannot be cancelled
		// and its OK button ends the process.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("防沉迷提示");
		builder.setMessage("抱歉！根据未成年人相关法规，每日22时到次日8时不会为您提供游戏服务，请您退出游戏");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				builder.show().dismiss();
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Timer interval in minutes and the amount each tick adds to the stored "Data" total.
	 */
	private final static int REST = 5;// 记录登录多久，单位分钟
	/**
	 * Tracks minutes played per day in the "Anti_AddictionTime" preferences, keyed by Julian day
	 * number, so the total carries over between launches on the same day.
	 */
	public void gameBegin(){
		Time time = new Time();
		time.setToNow();
		int day = Time.getJulianDay(time.toMillis(true), time.gmtoff);
		SharedPreferences getSP = getSharedPreferences(
				"Anti_AddictionTime", MODE_PRIVATE);
		int startDay = getSP.getInt("startDay", 32);
		boolean isToday = getSP.getBoolean("isToday", false);
		// Same day: if an earlier session already hit the limit and confirmed the exit (isToday),
		// the tip dialog comes straight back; otherwise counting resumes from the stored total.
		if(startDay == day){
			if (isToday){
				handler.sendEmptyMessage(21);
			}else{
				gameScheduleTime();
			}
		}else{
			// A new day clears the exit flag and the minute total before counting starts.
			SharedPreferences.Editor edit = getSP.edit();
			edit.putBoolean("isToday",false);
			edit.putInt("startDay", day);
			edit.putInt("Data", 0);
			edit.commit();
			gameScheduleTime();
		}
	}
	// 防沉迷计时器
	int delayTime = 90;//防沉迷消息提示时间
	private Timer timer;
	/**
	 * Cancelling any existing timer first keeps repeated calls from running two counters.
	 */
	private void gameScheduleTime() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first run is immediate and later runs follow every REST minutes. Each run adds 5 to
		// "Data" until it reaches delayTime: after 18 runs it is 90, so the run at about minute 90
		// posts message 21.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				SharedPreferences getSP = getSharedPreferences(
						"Anti_AddictionTime", MODE_PRIVATE);
				int time = getSP.getInt("Data", 0);
				if (time >= delayTime) {
					handler.sendEmptyMessage(21);
					// Raising delayTime keeps later runs from posting the tip again during this
					// session, while they still add minutes.
					delayTime = 100000;
				}else {
					time += REST;
					SharedPreferences.Editor edit = getSP.edit();
					edit.putInt("Data", time);
					edit.commit();
				}

			}
		}, 0, 1000*60*REST);
	}
	public void gameTips(){
		Log.i(TAG, "gameTips");

		// Stored in the field rather than a local so FrceToExit can reach it when OK is pressed.
		builder = new AlertDialog.Builder(this);
		builder.setTitle("防沉迷提示");
		builder.setMessage("您已经累计在线1.5小时，根据相关法规，请您退出游戏");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				FrceToExit();

			}
		});
		builder.setCancelable(false);
		builder.show();

	}
	public void FrceToExit(){
		SharedPreferences.Editor edit = getSharedPreferences(
				"Anti_AddictionTime", MODE_PRIVATE).edit();
		// Marks today as used up, so gameBegin shows the tip at once on any relaunch before the
		// day changes.
		edit.putBoolean("isToday",true);
		edit.commit();
		builder.show().dismiss();
		finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void showAD(int key){
		Log.d(TAG, "showAD = " + key);
		// Every call loads a native ad whatever the key, and a failed native load falls back to an
		// interstitial.
		handler.sendEmptyMessage(11);//原生广告
	}
	public void showBannerAD(int key){
		// Only key 3 loads an ad; any other key only logs.
		if(key==3){
			handler.sendEmptyMessage(11);//原生广告
		}
		Log.d(TAG, "showBannerAD = " + key);
	}
	public void showAllAD(){
		Log.d(TAG, "showAllAD ");
		handler.sendEmptyMessage(11);//原生广告
	}

	public void closeBanner(){
		Log.d(TAG, "closeBanner ");
	}

	public void btnVisable(){
		// Always tells Unity "0"; HttpUtils.isBtnVisable is only logged.
		UnityPlayer.UnitySendMessage("InAppPayments", "GetJGButtonVisable","0");
		Log.d(TAG, " HttpUtils.isBtnVisable:" + HttpUtils.isBtnVisable);
	}
	/////////////// 防沉迷 /实名制end /////////////////////////////

	/******** 插屏广告 start******/
	private VivoInterstitialAd mVivoInterstitialAd;
	/**
	 * 插屏广告的初始化以及调用
	 */
	private void InterstitialAD_vivo(){
		// 构建插屏广告传输数据模型
		InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(posId);
		// The ad is shown as soon as onAdReady fires, so each call to this method loads and then
		// shows one interstitial; failures are only logged.
		mVivoInterstitialAd = new VivoInterstitialAd(this,builder.build(),new IAdListener(){

			@Override
			public void onAdReady() {
				if (mVivoInterstitialAd != null) {
					mVivoInterstitialAd.showAd();
				}
			}

			@Override
			public void onAdFailed(VivoAdError error) {
				Log.i(TAG, "reason: "+error.getErrorMsg());
			}

			@Override
			public void onAdShow() {
				Log.i(TAG, "onAdShow");
			}

			@Override
			public void onAdClick() {

			}


			@Override
			public void onAdClosed() {

			}

		});
		mVivoInterstitialAd.load();
	}
	////// 原生Start ///////
	private NativeAdListener mNativeAdListener;
	private NativeResponse mNativeResponse;
	private VivoNativeAd mVivoNativeAd;
	private RelativeLayout mllContent;
	/**
	 * 原生广告的初始化以及调用
	 */
	private void Native_vivo(){
		Log.i(TAG, "Native_vivo");
		//实例化原生广告展示布局
		if (mllContent == null) {
			mllContent = new RelativeLayout(this);
			RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			addContentView(mllContent,mlp);
		}
		// 构建原生广告传输数据模型
		NativeAdParams.Builder builder = new NativeAdParams.Builder(nativePosId);
		// Results go to mNativeAdListener, which is assigned in the instance initializer below and
		// so exists before this method can run.
		mVivoNativeAd = new VivoNativeAd(this,builder.build(),mNativeAdListener);
		mVivoNativeAd.loadAd();
	}

	//原生广告监听实例化
	{
		// Runs as each instance is constructed; handler is read only when a callback fires, by
		// which time the field has been set.
		mNativeAdListener = new NativeAdListener() {

			@Override
			public void onADLoaded(List<NativeResponse> mList) {
				// An empty list or a null first entry falls back to an interstitial (message 10).
				if (mList == null|| mList.size() <= 0 || mList.get(0) == null) {
					handler.sendEmptyMessage(10);
					Log.i(TAG, "返回广告列表为空");
					return;
				}
				mNativeResponse = mList.get(0);
				mllContent.removeAllViews();
				// 大图广告才展示原生，否则改为插屏广告
				if (mNativeResponse.getMaterialMode() == 2) {
					showLargeImageAd();
				} else {
					handler.sendEmptyMessage(10);
				}
			}

			@Override
			public void onClick(NativeResponse response) {
			}

			@Override
			public void onNoAD(AdError error) {
				// A failed load clears any native ad still showing before the interstitial
				// fallback.
				Log.i(TAG, "广告加载失败：" + error);
				CloseNative();
				handler.sendEmptyMessage(10);
			}
		};
	}
	/** 显示大图广告 */
	private void showLargeImageAd() {
		View mView = LayoutInflater.from(this).inflate(R.layout.layout_stream_large_image,null);
		ImageView ivImage = mView.findViewById(R.id.iv_image);// 大图广告控件
		ImageView ivIcon = mView.findViewById(R.id.iv_icon);// 广告来源图标
		LinearLayout appInfoLayout = mView.findViewById(R.id.ll_app_info);
		TextView tvAppTitle = mView.findViewById(R.id.tv_app_title);// 应用名称
		Button btnInstall = mView.findViewById(R.id.btn_install);// 安装或者打开按钮
		TextView tvTitle = mView.findViewById(R.id.tv_title);// 广告文案标题
		ImageView closeButton = mView.findViewById(R.id.my_close);
		VivoNativeAdContainer showadView = mView.findViewById(R.id.show_ad);// 广告容器

		// The image height can only be computed once ivImage has been measured, so the sizing
		// waits for the first layout pass.
		showadView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// The listener removes itself so the sizing and image load happen only once;
					// the older removal method is used on API levels below 16.
					showadView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else  {
					showadView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

				// 获取素材宽高 [w, h]，按比例设置图片高度
				int[] imgDimensions = mNativeResponse.getImgDimensions();
				int viewWidth = ivImage.getMeasuredWidth();
				// Height keeps the picture's aspect ratio: width 1080 with image dimensions [1280,
				// 720] gives 1080/1280*720 = 607.5, rounded to 608.
				int viewHeight = Math.round((float) viewWidth / imgDimensions[0] * imgDimensions[1]);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
				layoutParams.height = viewHeight;
				ivImage.setLayoutParams(layoutParams);
				Picasso.with(UnityPlayerNativeActivity.this).
						load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
			}
		});
		// 广告来源的logo
		if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
			Picasso.with(this).load(mNativeResponse.getIconUrl()).into(ivIcon);
		}
		// Ad type 1 shows only the copy title and registers clicks on the container. Type 8 shows
		// the app title without the install button. Any other type also gets the install/open
		// button, registered as its own click target.
		if (mNativeResponse.getAdType() == 1) {
			appInfoLayout.setVisibility(View.GONE);
			tvTitle.setText(mNativeResponse.getTitle());
			mNativeResponse.registerView(showadView, null, null);
		} else {
			tvTitle.setVisibility(View.GONE);
			tvAppTitle.setText(mNativeResponse.getTitle());
			if (mNativeResponse.getAdType() == 8) {
				btnInstall.setVisibility(View.GONE);
				mNativeResponse.registerView(showadView, null, null);
			} else {
				// 根据APPStatus显示不同的按钮状态
				setButton(btnInstall);
				mNativeResponse.registerView(showadView, null, btnInstall);
			}
		}

		// 设置广告标识
		renderAdLogoAndTag(mView);
		mllContent.addView(mView);
		closeButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				CloseNative();
			}

		});
	}
	/**
	 * 设置安装或者打开按钮
	 */
	private void setButton(Button mButton) {
		// APP status 0 shows the install background, 1 the open background, and anything else the
		// detail background.
		switch (mNativeResponse.getAPPStatus()) {
			case 0:
				mButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_install_btn));
				break;
			case 1:
				mButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_open_btn));
				break;
			default:
				mButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_detail_btn));
				break;
		}
	}
	/** 设置广告标识 */
	private void renderAdLogoAndTag(View mView) {
		ImageView adMarkLogo = mView.findViewById(R.id.iv_ad_mark_logo);
		TextView adMarkText = mView.findViewById(R.id.tv_ad_mark_text);
		// A logo URL takes precedence. Otherwise the text label uses the ad mark text, then the ad
		// tag, and "广告" when both are empty.
		if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
			adMarkLogo.setVisibility(View.VISIBLE);
			adMarkText.setVisibility(View.GONE);
			Picasso.with(this).load(mNativeResponse.getAdMarkUrl()).into(adMarkLogo);
		} else {
			String adMarkTextStr = "广告";
			if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
				adMarkTextStr = mNativeResponse.getAdMarkText();
			} else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())){
				adMarkTextStr = mNativeResponse.getAdTag();
			}
			adMarkText.setVisibility(View.VISIBLE);
			adMarkLogo.setVisibility(View.GONE);
			adMarkText.setText(adMarkTextStr);
		}
	}



	/**
	 * Clears only the ad views; the container itself stays attached for reuse.
	 */
	private void CloseNative(){
		if(mllContent!=null){
			mllContent.removeAllViews();
		}
	}
	////////////////////  原生end   ///////////////////////////////////

	//////////////////// 广告位ID  //////////////////////////////
	private String posId = "YOUR_INTERSTITIAL_POS_ID";
	private String nativePosId = "YOUR_NATIVE_POS_ID";


	// 支付消息体：{商品名称, 价格（分）}
	private static String[][] payWay = {
			{"4000金币（超值礼包）", "100"},
			{"9000送1000金币", "800"},
			{"50000送50000金币", "2800"},
			{"150000送150000金币", "6800"},
			{"500000金币送500000金币", "16800"},
			{"跳过本关", "300"},
			{"解锁当前场景全部关卡", "1800"},
			{"10元购买15体力", "1000"},
			{"无限体力", "2000"},
	};
	/*
	 * sdk完成登录后回调，保存authToken用于支付，查询漏单后开始实名制流程
	 * */
	private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {

		@Override
		public void onVivoAccountLogin(String openId, String authToken, String result) {
			// The authToken is kept as mUid for building later pay info.
			mUid = authToken;
			// Asks the SDK about orders that were not delivered before the real-name check begins.
			VivoUnionHelper.queryMissOrderResult(authToken);
			handler.sendEmptyMessage(5);
		}

		@Override
		public void onVivoAccountLogout(int reason) {

		}

		@Override
		public void onVivoAccountLoginCancel() {

		}


	};
	/**
	 * Created without an explicit Looper, so it binds to the thread that constructs the activity,
	 * the main thread. Unity calls, SDK callbacks and the Timer thread use it to run UI and SDK
	 * work there.
	 */
	public Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 2 and 3, and any code not listed, do nothing.
			switch (msg.what) {
				case 0:
					doPay();
					break;
				case 1:
					signInCode();
					break;
				case 2:
					break;
				case 3:

					break;
				case 5:
					fillRealName();
					break;
				case 6:
					realNameInfo();
					break;
				case 7:
					Anti_AddictionTips();
					break;
				case 8:
					exit();
					break;
				case 9:
					PayResult();
					break;
				case 10:
					InterstitialAD_vivo();//插屏广告
					break;
				case 11:
					Native_vivo();
					break;
				case 20:
					gameBegin();
					break;
				case 21://游戏提示
					gameTips();
					break;
				case 50:
					fillRealNameError();
					break;
				default:
					break;
			}
		}
	};
	AlertDialog.Builder builder;
	/**
	 * 显示退出游戏选择界面
	 */
	private void exitApp(){
		// The SDK shows its own exit choice; cancelling leaves the game running, and confirming
		// finishes the activity and ends the process.
		VivoUnionSDK.exit(this, new VivoExitCallback() {
			@Override
			public void onExitCancel() {
				
			}

			@Override
			public void onExitConfirm() {
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	public void javaResluteFunc(String type){
		// The state string gets the fixed suffix "|001|1"; success becomes
		// "STATE_COMPLETE_OK|001|1" for InAppPayments.GetPayResult.
		String result = type+"|001|1";
		UnityPlayer.UnitySendMessage("InAppPayments", "GetPayResult", result);
		Log.d(TAG, "javaResluteFunc Java Send = " + result);
	}

}
