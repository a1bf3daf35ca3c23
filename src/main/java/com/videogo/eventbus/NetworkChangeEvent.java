/*
 * Holds one flag for whether the MAC address changed; the no-argument constructor leaves it false.
 */
package com.videogo.eventbus;

/**
 * 网络变化
 */
public class NetworkChangeEvent {

    public boolean macAddressChanged;

    public NetworkChangeEvent() {
    }

    public NetworkChangeEvent(boolean macAddressChanged) {
        this.macAddressChanged = macAddressChanged;
    }
}
