/*
 * Stand-in for the three external-IP services SignalCollector calls: ipinfo.io, checkip.amazonaws.com
 * and ip2country.sourceforge.net. No machine here reaches them. start() listens on 127.0.0.1 and sets
 * the JVM's http.proxyHost/http.proxyPort to it, so the app's requests to those hosts come here; each
 * is answered with this machine's first non-loopback IPv4 address.
 */
package ipstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class ExternalIpStub {
    private final HttpServer server;

    private ExternalIpStub(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts the server on an ephemeral loopback port and points the JVM's HTTP proxy at it.
     */
    public static ExternalIpStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ExternalIpStub::answer);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return new ExternalIpStub(server);
    }

    /**
     * Stops the server and clears the proxy setting.
     */
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * ipinfo.io's /json and ip2country's ?format=JSON get {"ip":...}; anything else, like checkip,
     * gets the bare address and a line break.
     */
    private static void answer(HttpExchange exchange) throws IOException {
        final URI uri = exchange.getRequestURI();
        final boolean json = "/json".equals(uri.getPath())
                || uri.getQuery() != null && uri.getQuery().contains("format=JSON");
        final String ip = localIpv4();
        final byte[] body = (json ? "{\"ip\":\"" + ip + "\"}" : ip + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", json ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String localIpv4() throws IOException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        throw new IOException("no non-loopback IPv4 address");
    }
}
