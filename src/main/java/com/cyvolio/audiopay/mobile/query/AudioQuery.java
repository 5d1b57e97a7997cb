/*
 * Queries a remote payment status by link id and turns the reply into a four-entry map of string
 * flags. defaultQuery builds the URL from the urlpre property and posts through HttpSend. It then
 * maps a null, empty, successful or failed reply onto getResultMap, and sets timeOut to "Y" only
 * when no reply arrived at all.
 */
package com.cyvolio.audiopay.mobile.query;

import com.cyvolio.audiopay.mobile.util.AudioProp;
import com.cyvolio.audiopay.mobile.util.HttpSend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioQuery {
	private static final Logger logger = LoggerFactory.getLogger(AudioQuery.class);
	/** 连接及读取超时时间 毫秒 */
	private static final int TIMEOUT = 10000;
	/**
	 * 默认查询接口
	 *
	 * @param linkid
	 * @param amount
	 *
	 * @return Map
	 * 返回结果键值对名称  	是否超时	是否查询通过	支付成功金额	查询返回失败原因	
	 * 								key	timeOut	checkSuccess	amount	msg	
	 */
	public static Map<String, String> defaultQuery(String linkid, String amount) {
		logger.info("linkid:{},amount:{}", linkid, amount);
		String url = AudioProp.getProStr("urlpre") + "LinkId=" + encodeParam(linkid);
		// The body is empty. sendPost returns null on any exception (no connection, a timeout or an
		// HTTP error status), and the outcome is then unknown: timeOut "Y".
		String result = HttpSend.sendPost(url, "", TIMEOUT, "utf-8");
		logger.info("result:{}", result);
		if (result == null) {
			logger.info("查询超时或失败");
			return getResultMap("Y", "N", "", "查询超时或失败");
		}
		if (result.length() == 0) {
			logger.info("查询返回结果为空");
			return getResultMap("N", "N", "", "查询返回结果为空");
		}

		// A reply of just "~" splits to an empty array because trailing empty strings are dropped,
		// so it reaches the format-error branch below.
		String[] splits = result.split("~");
		String returnCode = "";
		if (splits.length >= 1) {
			returnCode = splits[0];

			// Only code 000, ignoring surrounding spaces, counts as paid; the caller's amount is
			// echoed back rather than read from the reply.
			if (returnCode.trim().equals("000")) {
				return getResultMap("N", "Y", amount, "支付成功");
			} else {
				// For "101~abc" msg is "abc"; for "101" with no separator msg is the code itself.
				if (splits.length >= 2) {
					return getResultMap("N", "N", "", splits[1]);
				} else {
					return getResultMap("N", "N", "", returnCode);
				}
			}

		} else {
			return getResultMap("N", "N", "", "查询返回结果格式错误");
		}

	}

	/**
	 * Null comes back as null; UTF-8 is a charset every Java platform must support, so the catch
	 * is not expected to run.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A fresh map is built on each call, so one caller's changes never reach another's result.
	 */
	private synchronized static Map<String, String> getResultMap(String timeOut, String checkSuccess, String amount, String msg) {
		Map<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("timeOut", timeOut);
		resultMap.put("checkSuccess", checkSuccess);
		resultMap.put("amount", amount);
		resultMap.put("msg", msg);
		logger.info("返回Map为：{}", resultMap);
		return resultMap;
	}

	
	public static void main(String[] args) {

		String linkid = "12312121212323464662313123232641";
		System.out.println(linkid.length());
		AudioQuery.defaultQuery(linkid, "1");
	}
}
