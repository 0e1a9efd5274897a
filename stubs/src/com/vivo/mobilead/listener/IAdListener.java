/* Stand-in for vivo's ad SDK, which can't be had here. */
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
	void onAdReady();
	void onAdFailed(VivoAdError error);
	void onAdShow();
	void onAdClick();
	void onAdClosed();
}
