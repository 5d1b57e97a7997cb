/*
 * Stand-in for the payment query server, which is not part of this code. It is a billing service,
 * so this stand-in never reports a payment: every query is answered unpaid, in the "code~message"
 * form that AudioQuery reads, with a code other than 000 and a message that names the LinkId.
 * It listens on the host, port and path of the setting urlpre in
 * src/main/resources/audiopayquery.properties. Start it from the project root:
 *     java stubs/PayQueryServer.java
 */
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PayQueryServer {

	public static void main(String[] args) throws Exception {
		Properties prop = new Properties();
		try (InputStream in = new FileInputStream("src/main/resources/audiopayquery.properties")) {
			prop.load(in);
		}
		URI urlpre = URI.create(prop.getProperty("urlpre"));
		HttpServer server = HttpServer.create(new InetSocketAddress(urlpre.getHost(), urlpre.getPort()), 0);
		server.createContext(urlpre.getPath(), exchange -> {
			String linkId = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String param : (query == null ? "" : query).split("&")) {
				if (param.startsWith("LinkId=")) {
					linkId = URLDecoder.decode(param.substring("LinkId=".length()), StandardCharsets.UTF_8);
				}
			}
			byte[] reply = ("101~LinkId " + linkId + " 未支付").getBytes(StandardCharsets.UTF_8);
			System.out.println("LinkId " + linkId + ": 101 未支付");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.out.println("Payment query stand-in listening at " + urlpre);
	}
}
