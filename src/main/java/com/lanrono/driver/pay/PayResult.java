/*
 * Pulls resultStatus out of an Alipay result string; the other fields are not kept, and a null
 * input leaves it null.
 */
package com.lanrono.driver.pay;

/**
 * The Alipay result string "resultStatus={..};memo={..};result={..}"; "9000" is paid.
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				// "resultStatus={9000}" gives "9000": the text after "={" up to the last "}".
				resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
			}
		}
	}
}
