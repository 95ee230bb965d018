/*
 * Sends a payment result to the callback endpoint as the stored trade number plus a status, where
 * JsPay passes "0" for success and "1" for failure. The reply is ignored.
 */
package jspy.weixin.pay.task;

import android.os.AsyncTask;

import jspy.weixin.pay.config.Config;
import jspy.weixin.pay.http.HttpUtils;

public class JshyPayCallBackTask extends AsyncTask<String, Void, String> {
	@Override
	protected String doInBackground(String... params) {
		String query = "tradeNo=" + Config.TRADE_NO + "&status=" + params[0];
		return HttpUtils.startGet(Config.HTTP_URL_CALL_BACK, query);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
