/*
 * Listener that JsPay calls with PaySuccess or PayErr for each payment result.
 */
package jspy.weixin.pay.inter;

public interface JsPayCallBack {
	public void PayErr();

	public void PaySuccess();
}
