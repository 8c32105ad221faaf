package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 替身（stubs/）：短信网关与web推送前端两个无法获得的服务器。
 * 只在回环地址监听，打印并记录收到的请求，然后应答：
 * POST /sms/send（表单mobile、content）应答 {"code":"0","msg":"发送成功"}；
 * POST /vi/message.send（请求头sign，表单paramjson）应答 {"status":1}。
 * 用法：java -cp stubs.jar stubs.StubServer [端口，默认18090]
 */
public class StubServer {
	/** 收到的请求，每条为 路径 换行 请求头sign 换行 解码后的表单 */
	public static final List<String> RECEIVED = new CopyOnWriteArrayList<String>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/sms/send", answer("{\"code\":\"0\",\"msg\":\"发送成功\"}"));
		server.createContext("/vi/message.send", answer("{\"status\":1}"));
		server.start();
		System.out.println("stub server listening on 127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	private static HttpHandler answer(final String body) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
				String form = URLDecoder.decode(scanner.hasNext() ? scanner.next() : "", "UTF-8");
				String record = exchange.getRequestURI().getPath() + "\n" + exchange.getRequestHeaders().getFirst("sign") + "\n" + form;
				System.out.println(record);
				RECEIVED.add(record);
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			}
		};
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
	}
}
