/*
 * Stand-in for the Meizu Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a push id.
 * A notification the service would deliver.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String title;
    private final String content;

    public MzPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title=" + title + ", content=" + content + "}";
    }
}
