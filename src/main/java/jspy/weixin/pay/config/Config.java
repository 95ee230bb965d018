/*
 * Static state shared by the activity and tasks: the two endpoints, the initSDK context and the
 * trade number used for result reports.
 */
package jspy.weixin.pay.config;

import android.content.Context;

public class Config {
	public  static String HTTP_URL = "http://203.0.113.1:8080/wx_pay/swiftpass_order";
	public static String HTTP_URL_CALL_BACK ="http://203.0.113.1:8080/wx_pay/SdkResult";
	public static Context CONFIG_CONTEXT =null;
	public static String  TRADE_NO = null;
}
