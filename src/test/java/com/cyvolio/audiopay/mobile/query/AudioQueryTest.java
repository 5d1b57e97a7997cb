/*
 * Checks how AudioQuery.defaultQuery turns the answer from the urlpre address into its four-key
 * result map. Each case binds a ReplyServer to that port and sets the reply, so nothing else may
 * hold the port while these tests run.
 */
package com.cyvolio.audiopay.mobile.query;

import static org.junit.Assert.assertEquals;

import com.cyvolio.audiopay.mobile.util.AudioProp;
import com.cyvolio.audiopay.mobile.util.ReplyServer;

import java.net.ServerSocket;
import java.net.URI;
import java.util.Map;

import org.junit.Test;

public class AudioQueryTest {

	/** Starts the test's own server on the port of the shipped urlpre; it alone may answer paid. */
	private static ReplyServer queryServer(String reply) throws Exception {
		// Only the port is matched, because ReplyServer's root context also answers urlpre's path.
		ReplyServer server = new ReplyServer(URI.create(AudioProp.getProStr("urlpre")).getPort());
		server.reply = reply;
		return server;
	}

	private static void assertResult(Map<String, String> result, String checkSuccess, String amount, String msg) {
		assertEquals(Map.of("timeOut", "N", "checkSuccess", checkSuccess, "amount", amount, "msg", msg), result);
	}

	@Test
	public void paidReplyEchoesTheAmountAndLinkIdArrivesWhole() throws Exception {
		try (ReplyServer server = queryServer("000~ok")) {
			assertResult(AudioQuery.defaultQuery("a&b=c 1", "1.50"), "Y", "1.50", "支付成功");
			assertEquals("POST", server.method);
			// Form encoding turns & into %26, = into %3D and the space into +, so the id stays one
			// parameter.
			assertEquals("LinkId=a%26b%3Dc+1", server.rawQuery);
		}
	}

	@Test
	public void unpaidRepliesGiveTheirMessageOrCode() throws Exception {
		try (ReplyServer server = queryServer("101~未支付")) {
			assertResult(AudioQuery.defaultQuery("1", "1"), "N", "", "未支付");
			server.reply = "102";
			assertResult(AudioQuery.defaultQuery("1", "1"), "N", "", "102");
			// A lone code becomes the message, but a bare separator counts as malformed.
			server.reply = "~";
			assertResult(AudioQuery.defaultQuery("1", "1"), "N", "", "查询返回结果格式错误");
		}
	}

	@Test
	public void emptyReplyGivesEmptyResult() throws Exception {
		try (ReplyServer server = queryServer("")) {
			assertResult(AudioQuery.defaultQuery("1", "1"), "N", "", "查询返回结果为空");
		}
	}

	@Test(timeout = 30000)
	public void noServerOrNoReplyGivesTimeOut() throws Exception {
		Map<String, String> timedOut = Map.of("timeOut", "Y", "checkSuccess", "N", "amount", "", "msg", "查询超时或失败");
		assertEquals(timedOut, AudioQuery.defaultQuery("1", "1"));
		// A bare ServerSocket accepts the connection but never answers, so only the read timeout
		// ends the call.
		try (ServerSocket silent = new ServerSocket(URI.create(AudioProp.getProStr("urlpre")).getPort())) {
			assertEquals(timedOut, AudioQuery.defaultQuery("1", "1"));
		}
	}
}
