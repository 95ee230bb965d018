/*
 * Background task that sends an Order's fields to the order endpoint and reads the JSON reply.
 * When status is "0", it launches JsPay with the returned token_id and the order's trade number.
 * Statuses 1001, 1002 and 1000 show a toast, and any other status shows nothing. In every parsed
 * case the reply's tradeNo is stored in Config, where JshyPayCallBackTask later reads it.
 */
package jspy.weixin.pay.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jspy.weixin.pay.JsPay;
import jspy.weixin.pay.config.Config;
import jspy.weixin.pay.entity.Order;
import jspy.weixin.pay.http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JshyPay extends AsyncTask<Order, Void, String> {
	private Order mOrder;

	@Override
	protected String doInBackground(Order... params) {
		// The order is kept so onPostExecute can read its trade number.
		mOrder = params[0];
		String result = "";
		try {
			// Only body and the notify URL are URL-encoded. The other fields are appended as they
			// are.
			String query = "device_info=" + mOrder.getDevice_info()
					+ "&body="
					+ URLEncoder.encode(mOrder.getBody(), "utf-8")
					+ "&total_fee=" + mOrder.getTotal_fee() + "&para_id="
					+ mOrder.getPara_id() + "&app_id=" + mOrder.getApp_id()
					+ "&para_tradeNo=" + mOrder.getPara_tradeNo()+"&nofity_url="
					+ URLEncoder.encode(mOrder.getNofity_url(), "utf-8");
			result = HttpUtils.startGet(Config.HTTP_URL, query);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			if ("0".equals(jsonObject.optString("status"))) {
				Intent intent = new Intent(Config.CONFIG_CONTEXT, JsPay.class);
				intent.putExtra("token_id", jsonObject.optString("token_id"));
				// The flag is needed because the stored context may not be an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("order_number", mOrder.getPara_tradeNo());
				// 启动
				Config.CONFIG_CONTEXT.startActivity(intent);
			} else {
				if ("1001".equals(jsonObject.optString("status"))) {
					Toast.makeText(Config.CONFIG_CONTEXT, "参数为空!",
							Toast.LENGTH_SHORT).show();
				}
				if ("1002".equals(jsonObject.optString("status"))) {
					Toast.makeText(Config.CONFIG_CONTEXT, "商户号与产品号不匹配!",
							Toast.LENGTH_SHORT).show();
				}
				if ("1000".equals(jsonObject.optString("status"))) {
					Toast.makeText(Config.CONFIG_CONTEXT, "未知错误，请重新请求!",
							Toast.LENGTH_SHORT).show();
				}

			}
			// This runs before JsPay can return a result, so the report sees this value. optString
			// stores "" when the key is absent.
			Config.TRADE_NO = jsonObject.optString("tradeNo");

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Config.CONFIG_CONTEXT, "未知错误，请重新请求!",
					Toast.LENGTH_SHORT).show();
		}

	}
}
