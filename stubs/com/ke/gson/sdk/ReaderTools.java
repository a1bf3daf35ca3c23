/*
 * Stand-in for com.ke.gson.sdk.ReaderTools, the error hook of a vendor-patched Gson (not served by
 * the registry). It holds the listener the app registers; the stock Gson used here has no hook
 * that reports to it.
 */
package com.ke.gson.sdk;

public class ReaderTools {

    public interface JsonSyntaxErrorListener {
        void onJsonSyntaxError(String errorMsg, String errorTraces);
    }

    private static JsonSyntaxErrorListener listener;

    public static void setListener(JsonSyntaxErrorListener jsonSyntaxErrorListener) {
        listener = jsonSyntaxErrorListener;
    }
}
