package com.videogo.update;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The download host of the tests: serves the files put into it over HTTP on 127.0.0.1. */
public final class TestCdn {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TestCdn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A download resumed with "Range: bytes=N-" gets the rest, or 416 when nothing is left.
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = body == null || range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (body != null && from > 0 && from >= body.length) {
                body = null;
                exchange.sendResponseHeaders(416, -1);
            } else {
                exchange.sendResponseHeaders(body == null ? 404 : from > 0 ? 206 : 200, body == null ? -1 : body.length - from);
            }
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body, from, body.length - from);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** Serves body at path and returns its URL. */
    public String put(String path, byte[] body) {
        files.put(path, body);
        return url() + path;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
