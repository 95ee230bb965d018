// Stand-in for the SwiftPass pay SDK (not the real one).
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Starts itself for result code 1; that activity then finishes cancelled with resultCode "fail".
 */
public class PayPlugin extends Activity {
	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		activity.startActivityForResult(new Intent(activity, PayPlugin.class)
				.putExtra("token_id", msg.getTokenId())
				.putExtra("out_trade_no", msg.getOutTradeNo())
				.putExtra("trade_type", msg.getTradeType()), 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED, new Intent().putExtra("resultCode", "fail"));
		finish();
	}
}
