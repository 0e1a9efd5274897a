/* Stand-in for a callback of vivo's union SDK, which can't be had here. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String openId, String authToken, String result);
	void onVivoAccountLogout(int reason);
	void onVivoAccountLoginCancel();
}
