/*
 * Part of the stand-in for the app's cloud service (not the real service): the app's web pages
 * are remote, so for each page a web job opens (UrlManager's page table and the paths the web
 * screens add to the server address, e.g. /h5/help/index.html, /mobile/policy, /store) the
 * stand-in serves a plain HTML page that names the page and its query. A page request is a GET
 * that asks for HTML (a WebView's Accept header) or names an .html, .htm or .jsp file; the REST
 * interfaces are never asked that way.
 */
package com.telnetix.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class PageRoutes {

    private PageRoutes() {
    }

    /** Serves the page when the exchange asks for one; false leaves it to the REST routes. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        boolean page = path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".jsp")
                || (accept != null && accept.contains("text/html"));
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod()) || !page) {
            return false;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(path)
                + "</title></head>\n<body><h1>" + escape(path) + "</h1>"
                + (query == null ? "" : "<p>" + escape(query) + "</p>") + "</body></html>\n";
        StubCloudServer.send(exchange, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
