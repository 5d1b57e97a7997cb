/*
 * Runs HttpSend's GET and POST helpers, with and without a timeout argument, against a
 * ReplyServer. The reply comes back with its line breaks dropped, the POST body arrives unchanged,
 * and each failure gives null instead of throwing.
 */
package com.cyvolio.audiopay.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HttpSendTest {

	@Test
	public void getReturnsTheReplyWithItsLinesJoined() throws Exception {
		// Port 0 lets the system pick a free port, which url() reports.
		try (ReplyServer server = new ReplyServer(0)) {
			server.reply = "第一行\nsecond\r\nthird";
			assertEquals("第一行secondthird", HttpSend.sendGet(server.url(), 2000, "utf-8"));
			assertEquals("第一行secondthird", HttpSend.sendGet(server.url(), "utf-8"));
			assertEquals("GET", server.method);
		}
	}

	@Test
	public void postSendsTheBodyAndReturnsTheReplyJoined() throws Exception {
		try (ReplyServer server = new ReplyServer(0)) {
			server.reply = "000\n成功";
			assertEquals("000成功", HttpSend.sendPost(server.url(), "数据=1", 2000, "utf-8"));
			assertEquals("数据=1", server.body);
			assertEquals("000成功", HttpSend.sendPost(server.url(), "data=2", "utf-8"));
			assertEquals("data=2", server.body);
			assertEquals("POST", server.method);
		}
	}

	@Test
	public void refusedConnectionOrBadUrlGivesNull() throws Exception {
		String refused;
		try (ReplyServer server = new ReplyServer(0)) {
			// The server stops on leaving the block, so this URL is refused.
			refused = server.url();
		}
		// With no protocol, parsing fails before any connection.
		for (String url : new String[] { refused, "not a url" }) {
			assertNull(HttpSend.sendGet(url, 2000, "utf-8"));
			assertNull(HttpSend.sendGet(url, "utf-8"));
			assertNull(HttpSend.sendPost(url, "x", 2000, "utf-8"));
			assertNull(HttpSend.sendPost(url, "x", "utf-8"));
		}
	}
}
