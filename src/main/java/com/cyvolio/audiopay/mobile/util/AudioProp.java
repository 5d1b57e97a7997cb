/*
 * Reads settings from the audiopayquery resource bundle, loaded once when the class initializes,
 * and returns them as a string, int or double.
 */
package com.cyvolio.audiopay.mobile.util;

import java.util.ResourceBundle;

/**
 *读取配置文件
 */
public class AudioProp {

	private static ResourceBundle resource = null;
	static {
		resource = ResourceBundle.getBundle("audiopayquery");
	}

	public static String getProStr(String key) {
		String result = resource.getString(key);
		if (result == null)
			return "";
		else
			return result;
	}

	/**
	 * Empty or non-numeric values give 0, e.g. "12a" gives 0; a missing key throws
	 * MissingResourceException from getString.
	 */
	public static int getProInt(String key) {
		String resultStr = resource.getString(key);
		if (resultStr == null || resultStr.length() == 0)
			return 0;
		else {
			try {
				return Integer.parseInt(resultStr);
			} catch (Exception e) {
				return 0;
			}
		}
	}

	/**
	 * An unparsable value such as "x" gives 0.0.
	 */
	public static double getProDouble(String key) {
		String resultStr = resource.getString(key);
		if (resultStr == null || resultStr.length() == 0)
			return 0.0;
		else {
			try {
				return Double.parseDouble(resultStr);
			} catch (Exception e) {
				return 0.0;
			}
		}
	}


	public static void main(String[] args) {
		System.out.println(getProStr("urlpre"));
	}
}
