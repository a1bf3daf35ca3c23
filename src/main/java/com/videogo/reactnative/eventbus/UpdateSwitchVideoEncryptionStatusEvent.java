package com.videogo.reactnative.eventbus;

/**
 * A device's video encryption was switched on or off.
 */
public class UpdateSwitchVideoEncryptionStatusEvent {
}
