/*
 * Robolectric tests for the native ad path of UnityPlayerNativeActivity. Each test sets
 * VivoNativeAd.ads or VivoInterstitialAd.ready, the static values the ad loaders answer from, then
 * calls showAD or another ad entry point. Results are read from the last child of the content
 * view, from log lines under the tag opposdk, and from the ad views found by id. start resets both
 * statics before building the activity because they persist from one test to the next.
 */
package com.dalviren.traincrisis2.oppo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviren.traincrisis2.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
	/**
	 * An absolute file URI into the source tree, so loading an ad image reads a real file.
	 */
	private static final String IMAGE = "file://" + new File("src/main/res/drawable/bg_open_btn.png").getAbsolutePath();
	private UnityPlayerNativeActivity activity;

	@Before
	public void start() {
		ShadowLog.stream = System.out;
		VivoNativeAd.ads = null;
		VivoInterstitialAd.ready = false;
		activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		// Drops the setup logs, so logged() counts only what the test itself causes.
		ShadowLog.clear();
	}

	/**
	 * Dimensions {2, 1} make the large-image layout expect a height of half the width.
	 */
	private static NativeResponse ad(int materialMode, int adType) {
		NativeResponse ad = new NativeResponse();
		ad.materialMode = materialMode;
		ad.adType = adType;
		ad.title = "Title";
		ad.imgUrl = List.of(IMAGE);
		ad.imgDimensions = new int[] {2, 1};
		return ad;
	}

	/** Shows the given ads as showAD does and answers the ad view that it added to the screen, if any. */
	private View show(NativeResponse... ads) {
		VivoNativeAd.ads = List.of(ads);
		activity.showAD(1);
		// Runs queued main-looper work so the views showAD adds exist before they are read.
		shadowOf(getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Takes the last child of the content view as the ad's holder; an empty holder gives null,
		// which the fallback test expects.
		ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		return ad.getChildCount() == 0 ? null : ad.getChildAt(0);
	}

	private static List<String> logged() {
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("opposdk")) {
			logged.add(item.msg);
		}
		return logged;
	}

	private static int visibility(View ad, int id) {
		return ad.findViewById(id).getVisibility();
	}

	private static String text(View ad, int id) {
		return ((TextView) ad.findViewById(id)).getText().toString();
	}

	@Test
	public void aLargeImageAdIsShownWithItsImageAndClosed() throws InterruptedException {
		View ad = show(ad(2, 1));
		assertEquals("Title", text(ad, R.id.tv_title));
		assertEquals(View.GONE, visibility(ad, R.id.ll_app_info));
		assertEquals("广告", text(ad, R.id.tv_ad_mark_text));
		ImageView image = ad.findViewById(R.id.iv_image);
		// With dimensions {2, 1} the height is half the measured width, e.g. 1080 wide gives 540.
		assertEquals(image.getMeasuredWidth() / 2, image.getLayoutParams().height);
		// Picasso decodes on its own threads and answers on delayed main-looper messages
		for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertNotNull(image.getDrawable());
		// a second request during play replaces the first ad, so one close clears it all
		show(ad(2, 1)).findViewById(R.id.my_close).performClick();
		assertNull(activity.findViewById(R.id.show_ad));
	}

	@Test
	public void showADShowAllADAndBannerThreeLoadANativeAd() {
		activity.showAD(0);
		activity.showAllAD();
		activity.showBannerAD(3);
		activity.showBannerAD(1);
		shadowOf(getMainLooper()).idle();
		// Four calls but three Native_vivo logs: showAD(0), showAllAD and showBannerAD(3) each
		// load a native ad, and showBannerAD(1) does not.
		assertEquals(3, Collections.frequency(logged(), "Native_vivo"));
	}

	@Test
	public void anAppAdShowsItsTitleAndAButtonForItsStatus() {
		// adType 8 shows the title in the app title view and hides the plain title and the install
		// button; adType 2 shows the button.
		View ad = show(ad(2, 8));
		assertEquals("Title", text(ad, R.id.tv_app_title));
		assertEquals(View.GONE, visibility(ad, R.id.tv_title));
		assertEquals(View.GONE, visibility(ad, R.id.btn_install));
		// Indexed by appStatus: 0 gives the install background, 1 the open background and 2 the
		// detail background.
		int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
		for (int status = 0; status < 3; status++) {
			NativeResponse app = ad(2, 2);
			app.appStatus = status;
			ad = show(app);
			assertEquals("Title", text(ad, R.id.tv_app_title));
			assertEquals(View.VISIBLE, visibility(ad, R.id.btn_install));
			// Compares constant states because each getDrawable call returns a new Drawable, while
			// drawables from one resource share their constant state.
			assertSame(activity.getDrawable(backgrounds[status]).getConstantState(),
					ad.findViewById(R.id.btn_install).getBackground().getConstantState());
		}
	}

	@Test
	public void theAdMarkIsTheLogoElseTheMarkTextElseTheTag() {
		// The logo URL wins over mark text, mark text wins over the tag, and the tag is shown only
		// when neither is set.
		NativeResponse logo = ad(2, 1);
		logo.adMarkUrl = IMAGE;
		logo.adMarkText = "Text";
		View ad = show(logo);
		assertEquals(View.VISIBLE, visibility(ad, R.id.iv_ad_mark_logo));
		assertEquals(View.GONE, visibility(ad, R.id.tv_ad_mark_text));
		NativeResponse text = ad(2, 1);
		text.adMarkText = "Text";
		text.adTag = "Tag";
		assertEquals("Text", text(show(text), R.id.tv_ad_mark_text));
		NativeResponse tag = ad(2, 1);
		tag.adTag = "Tag";
		ad = show(tag);
		assertEquals("Tag", text(ad, R.id.tv_ad_mark_text));
		assertEquals(View.GONE, visibility(ad, R.id.iv_ad_mark_logo));
	}

	@Test
	public void noAdAnEmptyListOrAnotherModeFallsBackToTheInterstitial() {
		// With an interstitial ready, showAD(1) with no ads, an empty list and a mode-1 ad each
		// fall back to it, giving three onAdShow logs.
		VivoInterstitialAd.ready = true;
		activity.showAD(1);
		assertNull(show());
		assertNull(show(ad(1, 1)));
		assertEquals(3, Collections.frequency(logged(), "onAdShow"));
		VivoInterstitialAd.ready = false;
		// With no interstitial ready, a mode-3 ad logs the load failure reason and shows nothing.
		ShadowLog.clear();
		assertNull(show(ad(3, 1)));
		assertTrue(logged().contains("reason: no ad"));
		assertFalse(logged().contains("onAdShow"));
	}
}
