/*
 * Stand-in for the HeyTap (OPPO) Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: registration always fails, so there is never a registration id.
 * A data message the service would deliver.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
