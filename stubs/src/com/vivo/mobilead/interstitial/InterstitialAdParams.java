/* Stand-in for vivo's ad SDK, which can't be had here: the ad position an ad is asked for. */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
	public final String posId;

	private InterstitialAdParams(String posId) {
		this.posId = posId;
	}

	public static class Builder {
		private final String posId;

		public Builder(String posId) {
			this.posId = posId;
		}

		public InterstitialAdParams build() {
			return new InterstitialAdParams(posId);
		}
	}
}
