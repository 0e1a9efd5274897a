/* Stand-in for a callback of vivo's union SDK, which can't be had here. */
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
	void onRealNameStatus(int code);
}
