/*
 * Java side of the native ezLongLink library: the static block loads it when the class
 * initializes, native methods initliaze, start, stop and fini drive the link, and the private
 * callbacks forward to one registered listener.
 */
package com.oblatix.longlink;

public class EzLongLink {

    private static EzLongLink ezLongLink = null;
    private EzLongLinkCallbackListener ezLongLinkCallbackListener;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static EzLongLink getInstance() {
        if (ezLongLink == null) {
            ezLongLink = new EzLongLink();
        }
        return ezLongLink;
    }

    static {
        System.loadLibrary("ezLongLink");
    }

    /**
     * Data arriving while no listener is set is dropped.
     */
    private void dataCallback(String param) {
        if (ezLongLinkCallbackListener != null) {
            ezLongLinkCallbackListener.dataCallback(param);
        }
    }

    private void eventCallback(int param) {
        if (ezLongLinkCallbackListener != null) {
            ezLongLinkCallbackListener.eventCallback(param);
        }
    }

    private void logCallback(String param) {
        if (ezLongLinkCallbackListener != null) {
            ezLongLinkCallbackListener.logCallback(param);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes all three callbacks do nothing.
     */
    public void setEzLongLinkCallbackListener (EzLongLinkCallbackListener ezLongLinkCallbackListener) {
        this.ezLongLinkCallbackListener = ezLongLinkCallbackListener;
    }

    public native int initliaze(String serverHost, int serverPort, String eopUserId,
                                String eopAccessToken, String eopSessionId,
                                String appId, String deviceId);
    public native int start();
    public native int stop();
    public native int fini();

    public interface EzLongLinkCallbackListener {
        void dataCallback(String param);
        void eventCallback(int param);
        void logCallback(String param);
    }
}
