/*
 * Fetches an image stream over HTTP for Glide, sending a POST body when the URL is a
 * MessageImageUrl, following redirects by hand, and rejecting success bodies declared shorter than
 * 150 bytes. loadData drives loadDataWithRedirects, which builds each hop's connection through the
 * factory, keeps it and its stream in the connection and stream fields, and calls itself again
 * after cleanup on a 3xx. The success stream is wrapped in ProgressInputStream, so reads and skips
 * report byte counts to ProgressManager.LISTENER under the URL's cache key. loadData then posts a
 * final done event on success or a -1 event on failure. cancel sets a flag that is checked once,
 * after the connection opens.
 */
package com.videogo.glide;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.LogTime;
import com.videogo.glide.progress.ProgressManager;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.util.HttpsUtils;
import com.videogo.util.LogUtil;

import java.io.BufferedWriter;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class EZHttpUrlFetcher implements DataFetcher<InputStream> {
    @VisibleForTesting
    public static final String REDIRECT_HEADER_FIELD = "Location";
    /**
     * Written by cancel and read by loadDataWithRedirects after connecting; when set, the load
     * returns null and loadData hands that null to onDataReady.
     */
    public volatile boolean cancelled;
    public final HttpUrlConnectionFactory connectionFactory;
    public final GlideUrl glideUrl;
    /**
     * Replaced on every hop; loadData reads the content length from it after loading, so it holds
     * the final hop's connection.
     */
    public HttpURLConnection connection;
    /**
     * First holds the raw response stream, then the wrapped stream; cleanup closes whichever is
     * current.
     */
    public InputStream stream;
    /**
     * Used as both connect and read timeout, in milliseconds.
     */
    public final int timeout;
    @VisibleForTesting
    public static final int INVALID_STATUS_CODE = -1;
    @VisibleForTesting
    public static final HttpUrlConnectionFactory DEFAULT_CONNECTION_FACTORY = new DefaultHttpUrlConnectionFactory();

    public EZHttpUrlFetcher(GlideUrl glideUrl, int timeout) {
        this(glideUrl, timeout, DEFAULT_CONNECTION_FACTORY);
    }

    @VisibleForTesting
    public EZHttpUrlFetcher(GlideUrl url, int timeout, HttpUrlConnectionFactory connectionFactory) {
        this.glideUrl = url;
        this.timeout = timeout;
        this.connectionFactory = connectionFactory;
    }

    /**
     * redirects counts redirects taken and lastUrl is the previous URL. Calls with redirects from
     * 0 to 4 load; 5 throws. Only the previous URL is compared, so a loop like A to B to A ends
     * through the count.
     */
    private InputStream loadDataWithRedirects(URL url, int redirects, URL lastUrl, Map<String, String> headers, String postData) throws HttpException {
        int responseCode;
        if (redirects >= 5) {
            throw new HttpException("Too many (> 5) redirects!", INVALID_STATUS_CODE);
        } else {
            try {
                // If either URL cannot become a URI, the loop check is skipped and loading goes
                // on.
                if (lastUrl != null && url.toURI().equals(lastUrl.toURI())) {
                    throw new HttpException("In re-direct loop", INVALID_STATUS_CODE);
                }
            } catch (URISyntaxException ignored) {
            }

            connection = buildAndConfigureConnection(url, headers);
            // The method and body must be set before connect(). getOutputStream() already opens
            // the connection, and a failed body write fails the load with an HttpException.
            if (!TextUtils.isEmpty(postData)) {
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream outputStream = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    writer.write(postData);
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new HttpException("Failed to write post data", INVALID_STATUS_CODE, e);
                }
            }

            try {
                // For statuses of 400 and up, getInputStream throws, so such responses usually
                // fail here with their real status code instead of reaching the branches below.
                connection.connect();
                stream = connection.getInputStream();
            } catch (IOException e) {
                throw new HttpException("Failed to connect or obtain data", fetchResponseCode(connection), e);
            }

            if (cancelled) {
                return null;
            }

            responseCode = fetchResponseCode(connection);
            // Any 2xx passes, e.g. 204 / 100 is 2.
            if (isSuccessStatus(responseCode)) {
                // A very short body is treated as an error response
                if (connection.getContentLength() > -1 && connection.getContentLength() < 150) {
                    throw new HttpException("Received error content");
                }
                // A length of -1 (unknown) skips the size check above; a declared 149 fails and
                // 150 passes.
                return getStreamForSuccessfulRequest(connection);
            }

            if (isRedirectStatus(responseCode)) {
                String redirectUrlString = connection.getHeaderField(REDIRECT_HEADER_FIELD);
                if (TextUtils.isEmpty(redirectUrlString)) {
                    throw new HttpException("Received empty or null redirect url", responseCode);
                } else {
                    URL redirectUrl;
                    try {
                        redirectUrl = new URL(url, redirectUrlString);
                    } catch (MalformedURLException e) {
                        throw new HttpException("Bad redirect url: " + redirectUrlString, responseCode, e);
                    }

                    // Closes this hop's stream and connection before the next hop overwrites the
                    // fields.
                    cleanup();
                    // The current URL becomes lastUrl, and the same headers and POST body go to
                    // the redirect target.
                    return loadDataWithRedirects(redirectUrl, redirects + 1, url, headers, postData);
                }
            } else if (responseCode == INVALID_STATUS_CODE) {
                // The response code could not be read at all.
                throw new HttpException(responseCode);
            } else {
                try {
                    // Remaining codes, such as 1xx, fail with the server's status message.
                    throw new HttpException(connection.getResponseMessage(), responseCode);
                } catch (IOException e) {
                    throw new HttpException("Failed to get a response message", responseCode, e);
                }
            }
        }
    }

    /**
     * Returns -1 on failure, the same value as INVALID_STATUS_CODE, so callers treat it as having
     * no code.
     */
    public static int fetchResponseCode(HttpURLConnection connection) {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            LogUtil.d("EZHttpUrlFetcher", "Failed to get a response code", e);
            return INVALID_STATUS_CODE;
        }
    }

    private HttpURLConnection buildAndConfigureConnection(URL url, Map<String, String> headers) throws HttpException {
        HttpURLConnection newConnection;
        try {
            newConnection = connectionFactory.build(url);
        } catch (IOException e) {
            // Status 0 marks a connection that was never opened.
            throw new HttpException("URL.openConnection threw", 0, e);
        }

        // Headers are required; each entry is added, so a repeated name keeps all its values.
        for (Map.Entry<String, String> headerToRequestHeader : headers.entrySet()) {
            newConnection.addRequestProperty(headerToRequestHeader.getKey(), headerToRequestHeader.getValue());
        }

        newConnection.setConnectTimeout(timeout);
        newConnection.setReadTimeout(timeout);
        newConnection.setUseCaches(false);
        newConnection.setDoInput(true);
        // Automatic redirects are off so loadDataWithRedirects sees each 3xx and applies its own
        // count and loop checks.
        newConnection.setInstanceFollowRedirects(false);
        return newConnection;
    }

    private InputStream getStreamForSuccessfulRequest(HttpURLConnection httpURLConnection) throws HttpException {
        try {
            // With no content encoding the declared length is enforced by
            // ContentLengthInputStream; with an encoding it is not applied, and the wrapper takes
            // its total from available().
            if (TextUtils.isEmpty(httpURLConnection.getContentEncoding())) {
                int contentLength = httpURLConnection.getContentLength();
                stream = ContentLengthInputStream.obtain(new ProgressInputStream(httpURLConnection.getInputStream(), contentLength), contentLength);
            } else {
                LogUtil.d("EZHttpUrlFetcher", "Got non empty content encoding: " + httpURLConnection.getContentEncoding());
                stream = new ProgressInputStream(httpURLConnection.getInputStream());
            }

            return stream;
        } catch (IOException e) {
            // The status is read again so the exception carries it, or -1.
            throw new HttpException("Failed to obtain InputStream", fetchResponseCode(httpURLConnection), e);
        }
    }

    public static boolean isSuccessStatus(int status) {
        // Integer division maps 200..299 to 2; -1 / 100 is 0, so the invalid code is neither
        // success nor redirect.
        return status / 100 == 2;
    }

    public static boolean isRedirectStatus(int status) {
        return status / 100 == 3;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }

        if (connection != null) {
            connection.disconnect();
        }

        connection = null;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        long startTime = LogTime.getLogTime();

        try {
            String postData = null;
            // Only MessageImageUrl supplies a body; other URLs go out with the connection's
            // default GET.
            if (glideUrl instanceof MessageImageUrl) {
                postData = ((MessageImageUrl) glideUrl).getEncodedQuery();
            }
            InputStream inputStream = loadDataWithRedirects(glideUrl.toURL(), 0, null, glideUrl.getHeaders(), postData);
            int contentLength = -1;
            try {
                // Failure here leaves -1, which is then reported as both progress and total.
                contentLength = connection.getContentLength();
            } catch (Exception ignored) {
            }

            // Reports completion before the stream is handed to Glide, using the length as both
            // bytes read and total.
            ProgressManager.LISTENER.onProgress(glideUrl.getCacheKey(), contentLength, contentLength, true, null);
            callback.onDataReady(inputStream);
        } catch (IOException e) {
            LogUtil.d("EZHttpUrlFetcher", "Failed to load data for url", e);

            ProgressManager.LISTENER.onProgress(glideUrl.getCacheKey(), -1, -1, true, null);
            callback.onLoadFailed(e);
            // Failures are also passed to OblatixGlideModule after Glide has been told.
            OblatixGlideModule.reportGlideException(e);
        } finally {
            LogUtil.v("EZHttpUrlFetcher", "Finished http url fetcher fetch in " + LogTime.getElapsedMillis(startTime));
        }

    }

    @Override
    public void cancel() {
        // Does not interrupt a blocked connect or read; it takes effect only at the check after
        // the stream is obtained.
        cancelled = true;
    }

    public static class DefaultHttpUrlConnectionFactory implements HttpUrlConnectionFactory {
        @Override
        public HttpURLConnection build(URL url) throws IOException {
            HttpURLConnection res = (HttpURLConnection) url.openConnection();
            // HTTPS connections get the socket factory from HttpsUtils; if that throws, the error
            // is printed and the default factory stays.
            if (res instanceof HttpsURLConnection) {
                HttpsURLConnection connection = (HttpsURLConnection) res;

                try {
                    connection.setSSLSocketFactory(HttpsUtils.getSslSocketFactory().sSLSocketFactory);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }

            return res;
        }
    }

    public interface HttpUrlConnectionFactory {
        HttpURLConnection build(URL url) throws IOException;
    }

    /**
     * Non-static so progress events can use the fetcher's glideUrl cache key.
     */
    public class ProgressInputStream extends FilterInputStream {
        public long bytesRead;
        public long totalBytes;

        public ProgressInputStream(InputStream in, long totalBytes) {
            super(in);
            this.totalBytes = totalBytes;
        }

        public ProgressInputStream(InputStream in) {
            super(in);
            try {
                // available() counts only bytes readable without blocking, so the total can be
                // smaller than the body; on IOException it stays 0.
                this.totalBytes = (long) in.available();
            } catch (IOException ignored) {
            }
        }

        // A value of -1 marks the end of the stream
        public final void updateProgress(long read) {
            // Reads of 4096, then 1000, then -1 report 4096, 5096, and 5096 with done set to true.
            bytesRead += read != -1 ? read : 0;
            ProgressManager.LISTENER.onProgress(glideUrl.getCacheKey(), bytesRead, totalBytes, read == -1, null);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int read = super.read(b, off, len);
            updateProgress(read);
            return read;
        }

        @Override
        public long skip(long n) throws IOException {
            // The skipped count is added as progress; a skip of 0 adds nothing and does not signal
            // the end.
            long skip = super.skip(n);
            updateProgress(skip);
            return skip;
        }

        @Override
        public int read() throws IOException {
            int readVal = super.read();
            // A single-byte read counts as 1; FilterInputStream.read(byte[]) goes through the
            // three-argument read, so it is counted there.
            updateProgress(readVal != -1 ? 1 : -1);
            return readVal;
        }
    }
}
