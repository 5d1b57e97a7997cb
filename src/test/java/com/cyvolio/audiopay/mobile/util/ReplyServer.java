/*
 * Each request overwrites the volatile method, rawQuery and body fields, which the test thread
 * reads after its call returns. Each request is answered with status 200 and whatever reply holds
 * at that moment.
 */
package com.cyvolio.audiopay.mobile.util;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: an HTTP server on localhost that answers every request with {@link #reply} and keeps
 * what the last request sent.
 */
public class ReplyServer implements AutoCloseable {

	public volatile String reply = "";
	public volatile String method;
	public volatile String rawQuery;
	public volatile String body;
	private final HttpServer server;

	public ReplyServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			rawQuery = exchange.getRequestURI().getRawQuery();
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			// A length of -1 means no body, while 0 would mean chunked, so an empty reply goes out
			// with no body.
			exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@Override
	public void close() {
		// Delay 0 stops at once, freeing the port for the next test.
		server.stop(0);
	}
}
