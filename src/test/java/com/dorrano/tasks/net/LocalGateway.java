/*
 * Runs a JDK HttpServer on a free loopback port and points the gateway setting at it, so service
 * code under test posts to this process. Each request is counted. Its Content-Encoding and
 * X-Online-Host headers, query string and body are kept in volatile fields, because the server
 * thread writes them and the test thread reads them. stop shuts the server down and clears the
 * gateway setting.
 */
package com.dorrano.tasks.net;

import com.dorrano.core.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/**
 * A test's gateway on 127.0.0.1: answers every POST with reply, or drops the connection while
 * reply is null; keeps the last request.
 */
public class LocalGateway {
    public volatile String reply;
    public volatile String body;
    public volatile String contentEncoding;
    public volatile String onlineHost;
    public volatile String query;
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public LocalGateway() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build the gateway
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        Config.setConfig("gateway", "http://127.0.0.1:" + server.getAddress().getPort() + "/back");
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        contentEncoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        onlineHost = exchange.getRequestHeaders().getFirst("X-Online-Host");
        query = exchange.getRequestURI().getQuery();
        InputStream in = exchange.getRequestBody();
        // The body is gunzipped only when the request declares gzip, so tests see the plain JSON
        // either way.
        body = new String(("gzip".equals(contentEncoding) ? new GZIPInputStream(in) : in).readAllBytes(),
                StandardCharsets.UTF_8);
        // reply is read once into a local, so a change from the test thread cannot make the null
        // check and the write see different values.
        String answer = reply;
        if (answer != null) {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    public void stop() {
        server.stop(0);
        Config.setConfig("gateway", null);
    }
}
