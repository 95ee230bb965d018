// Stand-in for the SwiftPass pay SDK (not the real one).
package com.switfpass.pay;

public class MainApplication {
	public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
