/* Stand-in for vivo's ad SDK, which can't be had here: one native ad, carrying what the activity shows of it. */
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {
	public int materialMode;
	public int adType;
	public int appStatus;
	public String title;
	public String iconUrl;
	public List<String> imgUrl;
	public int[] imgDimensions;
	public String adMarkUrl;
	public String adMarkText;
	public String adTag;

	public int getMaterialMode() {
		return materialMode;
	}

	public int getAdType() {
		return adType;
	}

	public int getAPPStatus() {
		return appStatus;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public List<String> getImgUrl() {
		return imgUrl;
	}

	public int[] getImgDimensions() {
		return imgDimensions;
	}

	public String getAdMarkUrl() {
		return adMarkUrl;
	}

	public String getAdMarkText() {
		return adMarkText;
	}

	public String getAdTag() {
		return adTag;
	}

	/** Makes the ad's container and its button clickable. */
	public void registerView(VivoNativeAdContainer container, View adLogoView, View clickView) {
		container.setClickable(true);
		if (clickView != null) {
			clickView.setClickable(true);
		}
	}
}
