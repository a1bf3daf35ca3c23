/*
 * Stand-in for the Xiaomi MiPush SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a token.
 * A pushed message, as the SDK would hand it to the receiver.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public MiPushMessage(String content, String topic, String alias, String userAccount) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
