/* Stand-in for vivo's ad SDK, which can't be had here: the view a native ad is shown in. */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VivoNativeAdContainer extends FrameLayout {
	public VivoNativeAdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
