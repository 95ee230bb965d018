/*
 * Robolectric tests that run the order-and-pay flow against a loopback OrderServer. An Order goes
 * through JshyPay to the server, and an accepted order starts the JsPay screen, which hands off to
 * PayPlugin. The pay result then comes back both to this class, registered as the JsPay callback,
 * and to the server as a report. setUp points the Config URLs at the server before initSDK runs.
 */
package jspy.weixin.pay;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;

import jspy.weixin.pay.config.Config;
import jspy.weixin.pay.entity.Order;
import jspy.weixin.pay.inter.JsPayCallBack;
import jspy.weixin.pay.task.JshyPay;
import merchant.OrderServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsPayTest implements JsPayCallBack {
	private OrderServer server;
	/**
	 * Callback record, set to "" in pay just before the result arrives, so "err" or "success"
	 * means exactly one call and "" means none.
	 */
	private String calls;

	@Before
	public void setUp() throws Exception {
		server = new OrderServer("P1", "A1");
		Config.HTTP_URL = server.url + "swiftpass_order";
		Config.HTTP_URL_CALL_BACK = server.url + "SdkResult";
		JsPay.initSDK(RuntimeEnvironment.getApplication());
		JsPay.setmJsPayCallBack(this);
	}

	public void PayErr() {
		calls += "err";
	}

	public void PaySuccess() {
		calls += "success";
	}

	private Intent place(String paraId, String body) throws Exception {
		Order o = new Order();
		o.setDevice_info("dev");
		o.setBody(body);
		o.setTotal_fee("100");
		o.setPara_id(paraId);
		o.setApp_id("A1");
		o.setPara_tradeNo("N42");
		o.setNofity_url("http://notify");
		// Waits up to 5 seconds for the background task, then drains the main looper so any toast
		// or activity start runs; the returned intent is null when nothing was started.
		new JshyPay().execute(o).get(5, SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void acceptedOrderOpensPayScreen() throws Exception {
		// The space, ampersand and percent sign check that values are URL-encoded on the way; a
		// raw & would split the pair when the server parses the query.
		Intent intent = place("P1", "会员 & 100%");
		assertEquals(server.tokenId, intent.getStringExtra("token_id"));
		assertEquals("N42", intent.getStringExtra("order_number"));
		assertEquals(server.tradeNo, Config.TRADE_NO);
	}

	@Test
	public void refusedOrderShowsToastAndOpensNothing() throws Exception {
		// An empty body makes the server answer status 1001, and para_id P2 against the server's
		// P1 gives 1002; each maps to its own toast.
		assertNull(place("P1", ""));
		assertEquals("参数为空!", ShadowToast.getTextOfLatestToast());
		assertNull(place("P2", "x"));
		assertEquals("商户号与产品号不匹配!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payScreenHandsRequestToPaySdk() throws Exception {
		Intent pay = shadowOf(buildActivity(JsPay.class, place("P1", "x")).create().get())
				.getNextStartedActivityForResult().intent;
		assertEquals(server.tokenId, pay.getStringExtra("token_id"));
		assertEquals("N42", pay.getStringExtra("out_trade_no"));
		assertEquals(MainApplication.PAY_WX_WAP, pay.getStringExtra("trade_type"));
	}

	private void pay(boolean sdk, Intent data, String call, String status) throws Exception {
		JsPay screen = buildActivity(JsPay.class, place("P1", "x")).create().get();
		Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
		if (sdk) {
			// With sdk true, the result intent comes from actually running PayPlugin, which
			// finishes with resultCode "fail".
			data = shadowOf(buildActivity(PayPlugin.class, pay).create().get()).getResultIntent();
		}
		calls = "";
		shadowOf(screen).receiveResult(pay, 0, data);
		assertEquals(call, calls);
		// The server records tradeNo + " " + status, so " 1" marks a failed payment and " 0" a
		// paid one.
		assertEquals(server.tradeNo + status, server.reports.poll(5, SECONDS));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void payResultReachesAppAndServer() throws Exception {
		Intent paid = new Intent().putExtra("resultCode", "success");
		// Traced: fail from PayPlugin gives err/1, resultCode "success" gives success/0, and null
		// data gives err/1. With the callback removed, calls stays "" but the server still gets
		// each report.
		pay(true, null, "err", " 1");
		pay(false, paid, "success", " 0");
		pay(false, null, "err", " 1");
		JsPay.setmJsPayCallBack(null);
		pay(true, null, "", " 1");
		pay(false, paid, "", " 0");
	}

	@Test
	public void backKeySwallowedOnlyAfterResult() throws Exception {
		JsPay screen = buildActivity(JsPay.class).create().get();
		assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		// Delivering a result, here with null data, is what makes the back key return true
		// afterwards. The poll then clears the report this result sends.
		screen.onActivityResult(1, 0, null);
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		server.reports.poll(5, SECONDS);
	}
}
