/* Stand-in for vivo's ad SDK, which can't be had here: why no native ad came. */
package com.vivo.ad.model;

public class AdError {
	private final String errorMsg;

	public AdError(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return errorMsg;
	}
}
