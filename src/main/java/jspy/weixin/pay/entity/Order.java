/*
 * Mutable holder for the seven string values of one payment order, each reached through a plain
 * getter and setter with no checking or conversion. Every field stays null until its setter runs;
 * the test fills all seven before passing the object to JshyPay.execute.
 */
package jspy.weixin.pay.entity;

public class Order {
	private String device_info;
	private String body;
	/**
	 * The amount is kept as text, for example "100", so nothing here checks that it is numeric.
	 */
	private String total_fee;
	private String para_id;
	private String app_id;
	private String para_tradeNo;
	private String nofity_url;

	public String getDevice_info() {
		return device_info;
	}

	public void setDevice_info(String device_info) {
		this.device_info = device_info;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getPara_id() {
		return para_id;
	}

	public void setPara_id(String para_id) {
		this.para_id = para_id;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getPara_tradeNo() {
		return para_tradeNo;
	}

	public void setPara_tradeNo(String para_tradeNo) {
		this.para_tradeNo = para_tradeNo;
	}

	public String getNofity_url() {
		return nofity_url;
	}

	public void setNofity_url(String nofity_url) {
		this.nofity_url = nofity_url;
	}
}
