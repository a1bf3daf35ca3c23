/*
 * Holds a plugin id and an integer service status; nothing here checks or interprets the status
 * value.
 */
package com.videogo.model.v3.alarm;

public class AlarmTrusteeShip {
    private String pluginId;
    private int serviceStatus;

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
