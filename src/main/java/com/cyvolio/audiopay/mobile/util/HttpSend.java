/*
 * Sends GET or POST requests with HttpURLConnection and returns the response body as a string.
 * Each verb has an overload with a timeout that bounds both connect and read, and one without that
 * leaves the connection defaults in place. All four methods mark the request as text/xml and read
 * the body in the given charset. They join its lines without separators, log any exception and
 * return null for it, and disconnect in a finally block.
 */
package com.cyvolio.audiopay.mobile.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http传输
 */
public class HttpSend {

	private static final Logger logger = LoggerFactory.getLogger(HttpSend.class);

	/**
	 * 发送Get请求
	 *
	 * @param urlstr  url地址
	 * @param connetTimeout 连接及读取超时时间 毫秒
	 * @param encode	编码
	 *
	 * @return 请求返回的数据内容，出错时返回null
	 */
	public static String sendGet(String urlstr, int connetTimeout, String encode) {
		logger.info("sendGet...url:{},timeout:{},encode:{}", urlstr, connetTimeout,encode);
		HttpURLConnection httpURLConnection = null;
		try {
			// A malformed url throws MalformedURLException here, which the catch turns into a null
			// return.
			URL url = new URL(urlstr);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// 设置是否从HttpUrlConnection读入，默认情况下是true
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestProperty("Content-type", "text/xml");
			// The same timeout bounds connecting and reading the response.
			httpURLConnection.setConnectTimeout(connetTimeout);
			httpURLConnection.setReadTimeout(connetTimeout);
			httpURLConnection.setRequestMethod("GET");
			// 从服务器获得一个输入流
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(),
							encode));
			String line = "";
			StringBuilder resultBuilder = new StringBuilder();
			// readLine strips line terminators, so a body "a\nb" comes back as "ab".
			while ((line = bufferedReader.readLine()) != null) {
				resultBuilder.append(line);
			}
			// If an exception skips this close, the disconnect in finally still releases the
			// connection either way.
			bufferedReader.close();

			return resultBuilder.toString();
		} catch (Exception e) {
			logger.error("Get-----异常：", e);
			return null;
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	/**
	 * 发送Get请求
	 * @param urlstr  url地址
	 * @param encode  编码
	 * @return 请求返回的数据内容，出错时返回null
	 */
	public static String sendGet(String urlstr, String encode) {
		// Without setConnectTimeout or setReadTimeout, HttpURLConnection keeps its default of
		// zero, so it can wait indefinitely.
		logger.info("sendGet...url:{},encode:{}",urlstr,encode);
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

			// An HTTP error status makes getInputStream throw, so it also ends in the null return,
			// as in the timed overload.
			return resultBuilder.toString();
		} catch (Exception e) {
			logger.error("Get-----异常： ",e);
			return null;
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	/**
	 * 发送Post请求
	 *
	 * @param urlstr 请求url
	 * @param senddata 发送的数据内容 
	 * @param connetTimeout 连接及读取超时时间 毫秒
	 * @param encode 编码
	 *
	 * @return 请求返回的数据内容，出错时返回null
	 */
	public static String sendPost(String urlstr, String senddata, int connetTimeout, String encode) {
		logger.info("sendPost...url:{},senddata:{},timeout:{},encode:{}", urlstr,senddata,connetTimeout,encode);
		HttpURLConnection httpURLConnection = null;
		try {
			URL url = new URL(urlstr);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestProperty("Content-type", "text/xml");
			httpURLConnection.setConnectTimeout(connetTimeout);
			httpURLConnection.setReadTimeout(connetTimeout);
			httpURLConnection.setRequestMethod("POST");
			// 开始写入数据
			httpURLConnection.getOutputStream().write(senddata.getBytes(encode));
			httpURLConnection.getOutputStream().flush();
			// The body must be fully written before getInputStream is called, which sends the
			// request and reads the response status.
			httpURLConnection.getOutputStream().close();

			// An empty reply body returns "" rather than null, which lets callers tell an empty
			// answer from a failure.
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
			logger.error("Post-----异常： ",e);
			return null;
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	/**
	 * 发送Post请求
	 *
	 * @param urlstr 请求url
	 * @param senddata 发送的数据内容 
	 * @param encode 编码
	 *
	 * @return 请求返回的数据内容，出错时返回null
	 */
	public static String sendPost(String urlstr, String senddata, String encode) {
		// Same steps as the timed POST but with no timeouts, so a server that never answers can
		// block the calling thread.
		logger.info("sendPost...url:{},senddata:{},encode:{}", urlstr,senddata,encode);
		HttpURLConnection httpURLConnection = null;
		try {
			URL url = new URL(urlstr);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestProperty("Content-type", "text/xml");
			httpURLConnection.setRequestMethod("POST");
			// 开始写入数据
			httpURLConnection.getOutputStream().write(senddata.getBytes(encode));
			httpURLConnection.getOutputStream().flush();
			httpURLConnection.getOutputStream().close();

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
			logger.error("Post-----异常： ",e);
			return null;
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}
}
