// Stand-in for the Alipay SDK's PayTask: every payment answers cancelled unless a test set the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	static final String CANCELLED = "6001";

	private static String nextResultStatus;

	/**
	 * The activity is ignored; the SDK's pay() runs Alipay's payment flow on it, which this stub
	 * skips.
	 */
	public PayTask(Activity activity) {
	}

	/** For tests only: the resultStatus of the next pay() (e.g. "9000" paid); reset after it. */
	public static synchronized void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	private static synchronized String takeResultStatus() {
		String status = nextResultStatus == null ? CANCELLED : nextResultStatus;
		nextResultStatus = null;
		return status;
	}

	/** The SDK's result string: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		String status = takeResultStatus();
		String memo = CANCELLED.equals(status) ? "用户中途取消" : "";
		String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
