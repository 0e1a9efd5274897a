/* Stand-in for vivo's ad SDK, which can't be had here: the ad position an ad is asked for. */
package com.vivo.mobilead.nativead;

public class NativeAdParams {
	public final String posId;

	private NativeAdParams(String posId) {
		this.posId = posId;
	}

	public static class Builder {
		private final String posId;

		public Builder(String posId) {
			this.posId = posId;
		}

		public NativeAdParams build() {
			return new NativeAdParams(posId);
		}
	}
}
