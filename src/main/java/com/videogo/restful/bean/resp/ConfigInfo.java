/*
 * Holds one configuration entry read from a reply: each @Serializable name gives the JSON key its
 * field is filled from, and the getters return the fields as stored.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class ConfigInfo {
    @Serializable(name = "configKey")
    public String configKey;

    @Serializable(name = "configValue")
    public String configValue;

    /**
     * Java leaves this 0 when nothing assigns it.
     */
    @Serializable(name = "clientType")
    public int clientType;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public int getClientType() {
        return clientType;
    }
}
