/*
 * Stand-in for the three external-IP services SignalCollector calls: ipinfo.io, checkip.amazonaws.com
 * and ip2country.sourceforge.net. No machine here reaches them. start() listens on 127.0.0.1 and sets
 * the JVM's http.proxyHost/http.proxyPort to it, so the app's requests to those hosts come here; each
 * is answered with this machine's first non-loopback IPv4 address.
 */
package ipstub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class ExternalIpStub implements Runnable {
    private final ServerSocket serverSocket;

    private ExternalIpStub(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Starts the server on an ephemeral loopback port and points the JVM's HTTP proxy at it. */
    public static ExternalIpStub start() throws IOException {
        final ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final ExternalIpStub stub = new ExternalIpStub(serverSocket);
        final Thread thread = new Thread(stub, "ExternalIpStub");
        thread.setDaemon(true);
        thread.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(serverSocket.getLocalPort()));
        return stub;
    }

    /** Stops the server and clears the proxy setting. */
    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                answer(socket);
            } catch (IOException e) {
                // closed by stop(), or the client went away
            }
        }
    }

    /**
     * The request line holds the absolute URI, e.g. "GET http://ipinfo.io/json HTTP/1.1". A /json path or
     * a format=JSON query gets {"ip":...}; anything else (checkip) the bare address and a line break.
     */
    private static void answer(Socket socket) throws IOException {
        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
        final String target = in.readLine().split(" ")[1];
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
        }
        final boolean json = target.endsWith("/json") || target.contains("?format=JSON");
        final String ip = localIpv4();
        final byte[] body = (json ? "{\"ip\":\"" + ip + "\"}" : ip + "\n").getBytes(StandardCharsets.US_ASCII);
        final OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.write(body);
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
