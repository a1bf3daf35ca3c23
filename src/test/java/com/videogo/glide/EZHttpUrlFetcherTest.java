/*
 * Starts a local HTTP server that answers 200 with a 200-byte body only to a POST whose body is
 * exactly the query of the picture's Uri, and 400 with no body otherwise. It then fetches through
 * an EZHttpUrlFetcher given a MessageImageUrl whose plain address has no query. A stream reaching
 * the callback therefore shows that the query was sent as the posted body.
 */
package com.videogo.glide;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.sun.net.httpserver.HttpServer;
import com.videogo.glide.url.MessageImageUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** A message picture whose address carries a query is fetched by posting that query. */
@RunWith(RobolectricTestRunner.class)
public class EZHttpUrlFetcherTest {

    @Test
    public void aMessagePictureIsFetchedWithItsQueryPosted() throws Exception {
        byte[] picture = new byte[200];
        // Port 0 lets the system pick a free port, which is read back when the URL is built; a
        // backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean posted = "POST".equals(exchange.getRequestMethod()) && "id=7&key=abc".equals(body);
            // A length of -1 sends no body, so a failed match leaves the fetcher a 400 with
            // nothing to read.
            exchange.sendResponseHeaders(posted ? 200 : 400, posted ? picture.length : -1);
            if (posted) {
                exchange.getResponseBody().write(picture);
            }
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic";
            EZHttpUrlFetcher fetcher = new EZHttpUrlFetcher(new MessageImageUrl(url, Uri.parse(url + "?id=7&key=abc")), 5000);
            AtomicReference<Object> result = new AtomicReference<>();
            fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream data) {
                    result.set(data);
                }

                @Override
                public void onLoadFailed(Exception e) {
                    result.set(e);
                }
            });
            // The result is read straight after loadData returns, so the test expects the callback
            // to have run on this thread by then.
            fetcher.cleanup();
            // When the result is not a stream, its text, such as the exception's message, becomes
            // the assertion message.
            assertTrue(String.valueOf(result.get()), result.get() instanceof InputStream);
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
