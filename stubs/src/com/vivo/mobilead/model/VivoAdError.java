/* Stand-in for vivo's ad SDK, which can't be had here: why an interstitial ad failed. */
package com.vivo.mobilead.model;

public class VivoAdError {
	private final String errorMsg;

	public VivoAdError(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
