/*
 * Part of the stand-in for the app's cloud service (not the real service): the files its CDN
 * serves. A device firmware package (GET stub/firmware/<device type>/<version>) exists while an
 * upgrade rule offers that version; its bytes are made from the type and the version. It also
 * plays the log server: POST uploadDump?authType=... takes a multipart log file and keeps it, and
 * POST dclog takes a JSON array of event logs and keeps each (400 when it is no such array).
 */
package com.telnetix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.telnetix.stub.server.CloudState.Upgrade;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

final class FileRoutes {

    static final String FIRMWARE = "stub/firmware/";

    private final StubCloudServer server;
    /** Uploaded log files: authType/file name -> content. */
    final Map<String, byte[]> logs = new ConcurrentHashMap<>();
    /** Event logs in the order they came. */
    final List<String> events = new CopyOnWriteArrayList<>();

    FileRoutes(StubCloudServer server) {
        this.server = server;
    }

    /** The URL of the firmware package of an upgrade rule. */
    static String firmwareUrl(StubCloudServer server, String deviceType, Upgrade upgrade) {
        return server.getBaseUrl() + FIRMWARE + deviceType + "/"
                + upgrade.version.replace(" ", "%20");
    }

    /** Serves the file when the exchange asks for one; false leaves it to the other routes. */
    boolean serve(HttpExchange exchange) throws IOException {
        String path = StubCloudServer.decode(exchange.getRequestURI().getRawPath());
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod()) && path.equals("/uploadDump")) {
            return uploadLog(exchange);
        }
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod()) && path.equals("/dclog")) {
            return takeEvents(exchange);
        }
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod()) || !path.startsWith("/" + FIRMWARE)) {
            return false;
        }
        String[] parts = path.substring(FIRMWARE.length() + 1).split("/", 2);
        byte[] bytes = null;
        synchronized (server.state) {
            Upgrade upgrade = server.state.upgrades.get(parts[0]);
            if (parts.length == 2 && upgrade != null && upgrade.version.equals(parts[1])) {
                bytes = ("firmware " + parts[0] + " " + parts[1] + "\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return true;
        }
        StubCloudServer.send(exchange, 200, "application/octet-stream", bytes);
        return true;
    }

    private boolean takeEvents(HttpExchange exchange) throws IOException {
        int status = 200;
        try {
            for (JsonElement event : JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonArray()) {
                events.add(event.toString());
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
        return true;
    }

    /** Keeps the file part of a multipart upload under its authType and file name. */
    private boolean uploadLog(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getQuery();
        int b = type == null ? -1 : type.indexOf("boundary=");
        byte[] body = exchange.getRequestBody().readAllBytes();
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", Math.max(name, 0));
        int end = b < 0 ? -1 : text.indexOf("\r\n--" + type.substring(b + 9), start + 4);
        String reply;
        if (name < 0 || start < 0 || end < 0) {
            reply = "upload file failed";
        } else {
            String file = text.substring(name + 10, text.indexOf('"', name + 10));
            logs.put((query == null ? "" : query) + "/" + file,
                    text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            reply = "upload file success";
        }
        StubCloudServer.send(exchange, 200, null, reply.getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
