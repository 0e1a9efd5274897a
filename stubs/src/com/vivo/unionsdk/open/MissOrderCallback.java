/* Stand-in for a callback of vivo's union SDK, which can't be had here. */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderCallback {
	void onMissOrders(List<OrderResultInfo> orders);
}
