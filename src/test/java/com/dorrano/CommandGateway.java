/*
 * Starts an HttpServer on a free local port and points the gateway config at it. Each request body
 * is gunzipped when marked gzip and parsed as JSON; its command picks a reply function from
 * replies, which is given params.data. stop shuts the server down and clears the config.
 */
package com.dorrano;

import com.dorrano.core.Config;
import com.dorrano.items.spec.AsObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

/**
 * A test's gateway on 127.0.0.1: answers each request with the reply set for its command, given
 * the request's params.data; a command without a reply gets code 404.
 */
public class CommandGateway {
    /**
     * A concurrent map, because tests fill it while the server's thread reads it.
     */
    public final Map<String, Function<AsObject, String>> replies = new ConcurrentHashMap<>();
    private final HttpServer server;

    public CommandGateway() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the config.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        Config.setConfig("gateway", "http://127.0.0.1:" + server.getAddress().getPort() + "/back");
    }

    public void reply(String command, String body) {
        replies.put(command, data -> body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        AsObject request = (AsObject) AsObject.parseJSON(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        AsObject params = (AsObject) request.getProperty("params");
        Function<AsObject, String> reply = replies.get(request.getStringProperty("command"));
        // An unknown command still gets HTTP 200; the 404 appears only as the code in the JSON
        // body. A request without params passes null to the reply.
        String answer = reply == null ? "{\"code\":404,\"message\":\"unknown\",\"data\":null}"
                : reply.apply(params == null ? null : (AsObject) params.getProperty("data"));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
        Config.setConfig("gateway", null);
    }
}
