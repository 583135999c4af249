/*
 * Parses the raw string once in the constructor, splitting it on ";" and keeping only the braced
 * values of two keys. memo and any other field are ignored, and null or empty input leaves both
 * getters returning null.
 */
package com.solrozo.app.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 resultStatus={...};memo={...};result={...} 中的状态与结果
 */
public class AlipayResult {
	private String resultStatus;
	private String result;

	public AlipayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			// resultStatus must be tested first because it also starts with "result". If the two
			// tests were swapped, its value would land in result.
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between the first "key={" and the last "}", so "result={ok}" yields "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
