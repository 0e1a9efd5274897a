/* Stand-in for vivo's ad SDK, which can't be had here: answers with the native ads it holds, none by default. */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public class VivoNativeAd {
	/** The ads it answers with; null answers that there is no ad. */
	public static List<NativeResponse> ads;

	private final NativeAdListener listener;

	public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (ads == null) {
			listener.onNoAD(new AdError("no ad"));
		} else {
			listener.onADLoaded(ads);
		}
	}
}
