/*
 * Payment screen that takes a token and order number from its launching intent, passes them to
 * PayPlugin as a WeChat WAP trade, then turns the returned result into a call on the registered
 * JsPayCallBack and a status report to the server. It finishes after each result. The listener and
 * the context from initSDK are static and must be set before a payment starts, since JshyPay
 * launches this activity through that context.
 */
package jspy.weixin.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import jspy.weixin.pay.config.Config;
import jspy.weixin.pay.inter.JsPayCallBack;
import jspy.weixin.pay.task.JshyPayCallBackTask;

public class JsPay extends Activity {
	private String token_id;
	private String order_number;
	/**
	 * Static so it can be registered before the activity exists; every instance shares the same
	 * listener.
	 */
	private static JsPayCallBack mJsPayCallBack;
	/**
	 * Set once a result has arrived; read by onKeyDown.
	 */
	private Boolean isReturn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		this.token_id = intent.getStringExtra("token_id");
		this.order_number = intent.getStringExtra("order_number");

		Log.e("token_id-------order_number", token_id + "---------"
				+ order_number);

		// Payment starts as soon as the activity is created, with no user action.
		startJsPay(token_id, order_number);

	}

	// 保存上下文供支付流程使用
	public static void initSDK(Context mContext) {
		// JshyPay uses this context to show toasts and start JsPay, so this must be called before
		// any order is placed.
		Config.CONFIG_CONTEXT = mContext;

	}

	public static void setmJsPayCallBack(JsPayCallBack mJsPayCallBack) {
		JsPay.mJsPayCallBack = mJsPayCallBack;
	}

	/**
	 * 发起H5微信支付
	 * 
	 * @param token_id
	 *            返回token_id
	 * @param order_number
	 *            订单号
	 * */
	public void startJsPay(String token_id, String order_number) {
		RequestMsg msg = new RequestMsg();
		msg.setTokenId(token_id);
		msg.setOutTradeNo(order_number);
		msg.setTradeType(MainApplication.PAY_WX_WAP);
		// The plugin's outcome comes back through onActivityResult.
		PayPlugin.unifiedH5Pay(this, msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		isReturn = true;
		// Missing data counts as failure, but the status "1" report is sent only when a listener
		// is registered.
		if (data == null) {
			if (null != mJsPayCallBack) {
				mJsPayCallBack.PayErr();

				new JshyPayCallBackTask().execute("1");
			}
			finish();
			return;
		}
		// With no listener, the result is still reported: "success" in any letter case gives "0",
		// anything else gives "1".
		if (mJsPayCallBack == null) {
			new JshyPayCallBackTask().execute("success".equalsIgnoreCase(data
					.getExtras().getString("resultCode")) ? "0" : "1");
			finish();
			return;
		}
		String respCode = data.getExtras().getString("resultCode");
		// A null, empty or non-success code leads to PayErr and status "1".
		if (!TextUtils.isEmpty(respCode)
				&& respCode.equalsIgnoreCase("success")) {
			// 支付成功
			mJsPayCallBack.PaySuccess();
			new JshyPayCallBackTask().execute("0");
		} else {
			mJsPayCallBack.PayErr();
			new JshyPayCallBackTask().execute("1");
		}
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Once a result has arrived, back is reported as consumed; before that it returns
			// false. Neither branch passes the key to super.
			if (isReturn) {
				return true;
			} else {
				return false;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
