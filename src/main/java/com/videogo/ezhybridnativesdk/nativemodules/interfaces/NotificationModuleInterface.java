package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/**
 * Notifications a page sends to the app, as a JSON string.
 */
public interface NotificationModuleInterface {

    void notificationHandler(String params);
}
