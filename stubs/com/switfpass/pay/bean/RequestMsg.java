// Stand-in for the SwiftPass pay SDK (not the real one).
package com.switfpass.pay.bean;

/**
 * Plain holder for token, trade number and trade type strings.
 */
public class RequestMsg {
	private String tokenId;
	private String outTradeNo;
	private String tradeType;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
}
