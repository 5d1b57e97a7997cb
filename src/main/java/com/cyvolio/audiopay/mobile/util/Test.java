/*
 * Compares a fixed set of ids, 0 to 409, against numbers read from a local error file. It prints
 * both the numbers found and the ids never seen. A separate sendGet helper fetches a URL the same
 * way as HttpSend's, but on failure records the exception in errorUrlBuilder and returns an empty
 * string instead of null.
 */
package com.cyvolio.audiopay.mobile.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 测试类
 */
public class Test {

	/** log */
	private static final Logger logger = Logger.getLogger(Test.class);

	/**
	 * Collects one line per failed request from sendGet and is shared across calls through this
	 * static field.
	 */
	static StringBuilder errorUrlBuilder = new StringBuilder();

	static StringBuilder codeBuilder = new StringBuilder();

	/**
	 * 读取错误文件中的编号，打印 0 到 409 中未出现的编号
	 *
	 * @param args
	 */
	public static void main(String[] args) {

				// Any error, such as a missing file or a parse failure, is logged, leaving only
				// what was printed so far.
				try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("C://error.txt")))) {
					String line = "";
					List<Integer> numList = new ArrayList<Integer> ();
					// Candidate ids run from 0 through 409 inclusive, 410 entries.
					for (int i = 0; i <= 409; i++) {
						numList.add(i);
					}

					List<Integer> list = new ArrayList<Integer> ();
					while ((line = bufferedReader.readLine()) != null) {
						// The number is everything from character 62 on; a line shorter than 63
						// characters, or with non-digit text there, throws.
						int number = Integer.parseInt(line.substring(62));
						System.out.println(number);

						list.add(number);
					}
					// removeAll drops every candidate that appeared, duplicates included; numbers
					// outside 0 to 409 have no effect.
					numList.removeAll(list);

					for (Integer integer : numList) {
						System.out.println(integer);
					}
				} catch (Exception e) {
					logger.error("读取错误文件异常：", e);
				}
	}

	public static String sendGet(String urlstr, String encode) {
		HttpURLConnection httpURLConnection = null;
		try {
			URL url = new URL(urlstr);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// 设置是否从HttpUrlConnection读入，默认情况下是true
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestProperty("Content-type", "text/xml");
			httpURLConnection.setRequestMethod("GET");
			// 从服务器获得一个输入流
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(),
							encode));
			String line = "";
			StringBuilder resultBuilder = new StringBuilder();
			while ((line = bufferedReader.readLine()) != null) {
				resultBuilder.append(line);
			}
			bufferedReader.close();

			return resultBuilder.toString();
		} catch (Exception e) {
			System.err.println("Get-----异常： " + e);
			errorUrlBuilder.append(e).append("\n");
			return "";

		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}
}
