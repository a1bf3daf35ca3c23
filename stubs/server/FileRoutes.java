/*
 * Part of the stand-in for the app's cloud service (not the real service): the files its CDN
 * serves. A device firmware package (GET stub/firmware/<device type>/<version>) exists while an
 * upgrade rule offers that version; its bytes are made from the type and the version.
 */
package com.telnetix.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.telnetix.stub.server.CloudState.Upgrade;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class FileRoutes {

    static final String FIRMWARE = "stub/firmware/";

    private FileRoutes() {
    }

    /** The URL of the firmware package of an upgrade rule. */
    static String firmwareUrl(StubCloudServer server, String deviceType, Upgrade upgrade) {
        return server.getBaseUrl() + FIRMWARE + deviceType + "/"
                + upgrade.version.replace(" ", "%20");
    }

    /** Serves the file when the exchange asks for one; false leaves it to the other routes. */
    static boolean serve(StubCloudServer server, HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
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
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }
}
