/*
 * Stand-in for the native stream configuration library's ability source (com.mobile.streamconfig;
 * native-only, not served): returns the channel's video ability XML from the device.
 */
package com.mobile.streamconfig;

public interface IGetVideoAbility {
    String GetVideoAbilityImpl(int channelNo);
}
