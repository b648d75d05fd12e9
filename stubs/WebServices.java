// Stand-in for curlmyip.com and whois.apitruck.com: an HTTP server on localhost, reached
// through -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public class WebServices {

	// Address literals only, so that InetAddress looks no name up in DNS.
	static final String OCTET = "(25[0-5]|(2[0-4]|1\\d|[1-9])?\\d)";
	static final String LITERAL = "(" + OCTET + "\\.){3}" + OCTET + "|[0-9a-fA-F]*:[0-9a-fA-F:.]*";

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", WebServices::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		String path = ex.getRequestURI().getPath().substring(1);
		String body = null;
		if ("curlmyip.com".equals(host) && path.isEmpty()) {
			body = ex.getRemoteAddress().getAddress().getHostAddress();
		} else if ("whois.apitruck.com".equals(host) && path.matches(LITERAL)) {
			body = whois(path);
		}
		byte[] reply = (body == null ? "Not found" : body + "\n").getBytes("UTF-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, reply.length);
		ex.getResponseBody().write(reply);
		ex.close();
	}

	static String whois(String literal) {
		try {
			InetAddress a = InetAddress.getByName(literal);
			String scope = a.isLoopbackAddress() ? "loopback" : a.isSiteLocalAddress() ? "private" : "public";
			return a.getHostAddress() + " " + scope;
		} catch (UnknownHostException e) {
			return null;
		}
	}
}
