package com.videogo.widget;

/**
 * Told the outcome when the phone is switched over to a car recorder's Wi-Fi network.
 */
public interface SwitchWifiListener {
}
