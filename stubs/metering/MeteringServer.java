/*
 * Stand-in for the metering server, which can't be had here: a small HTTP server on this machine that
 * refuses every key. It answers the posts that MeteredLicense makes (/authenticate and /consumption) with
 * 403 and "refused", so no metered licence is ever in effect.
 *
 * Start it with `java stubs/metering/MeteringServer.java [port]` (port 8085 by default) and point the
 * library at it with -Dpage.metering.url=http://localhost:8085 or PAGE_METERING_URL.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class MeteringServer
{
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			while (in.read() >= 0)
			{
			}
			byte[] answer = "refused".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(403, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		System.out.println("metering stand-in refusing every key on port " + port);
	}
}
