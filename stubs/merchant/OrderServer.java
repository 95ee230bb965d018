// Stand-in for the merchant's order server (not the real one), on a loopback port.
package merchant;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.*;

/**
 * Serves /wx_pay/ on a free loopback port: SdkResult calls queue tradeNo and status to reports,
 * and other queries with no empty value that match para_id and app_id get fresh UUID tokens.
 */
public class OrderServer {
	public final String url;
	public volatile String tokenId, tradeNo;
	public final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

	public OrderServer(String paraId, String appId) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/wx_pay/", ex -> {
			Map<String, String> q = new HashMap<>();
			for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
			}
			String body = "ok";
			if (ex.getRequestURI().getPath().endsWith("SdkResult")) {
				reports.add(q.get("tradeNo") + " " + q.get("status"));
			} else if (q.containsValue("")) {
				body = "{\"status\":\"1001\"}";
			} else if (!paraId.equals(q.get("para_id")) || !appId.equals(q.get("app_id"))) {
				body = "{\"status\":\"1002\"}";
			} else {
				tokenId = UUID.randomUUID().toString();
				tradeNo = UUID.randomUUID().toString();
				body = "{\"status\":\"0\",\"token_id\":\"" + tokenId + "\",\"tradeNo\":\"" + tradeNo + "\"}";
			}
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(body.getBytes("UTF-8"));
			ex.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/wx_pay/";
	}
}
