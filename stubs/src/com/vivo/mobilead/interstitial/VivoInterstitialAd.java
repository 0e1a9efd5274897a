/* Stand-in for vivo's ad SDK, which can't be had here: an interstitial ad is ready only when a test says so. */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
	public static boolean ready = false;

	private final IAdListener listener;

	public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		if (ready) {
			listener.onAdReady();
		} else {
			listener.onAdFailed(new VivoAdError("no ad"));
		}
	}

	public void showAd() {
		listener.onAdShow();
	}
}
