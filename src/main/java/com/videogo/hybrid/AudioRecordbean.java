package com.videogo.hybrid;

/**
 * A voice command from the customer-service page: {"command":"startVoice"} or
 * {"command":"stopVoice"}.
 */
public class AudioRecordbean {
    private String command;

    public String getCommand() {
        return command;
    }
}
