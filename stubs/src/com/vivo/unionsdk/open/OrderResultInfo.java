/* Stand-in for vivo's union SDK, which can't be had here: what a payment answers with. */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
	private final String transNo;

	public OrderResultInfo(String transNo) {
		this.transNo = transNo;
	}

	public String getTransNo() {
		return transNo;
	}
}
