/*
 * Stand-in for the Xiaomi MiPush SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a token.
 * Where the SDK would write its log.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable throwable);
}
