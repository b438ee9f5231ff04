/*
 * Envelope parsed from a reply. Data stays an untyped Object, so WaitingAuditEnterpriseObserver
 * reads its payload from the raw JSON instead.
 */
package com.lanrono.driver.bean;

/**
 * Reply envelope of the server: {"Success","Msg","Data","Action"}.
 */
public class ReturnMode {
	/**
	 * Success is a boxed Boolean, so a reply without it leaves null here.
	 */
	private Boolean Success;
	private String Msg;
	private Object Data;
	private String Action;

	public Boolean getSuccess() {
		return Success;
	}

	public void setSuccess(Boolean success) {
		Success = success;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public Object getData() {
		return Data;
	}

	public void setData(Object data) {
		Data = data;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}
}
