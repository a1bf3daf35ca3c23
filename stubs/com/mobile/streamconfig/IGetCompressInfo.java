/*
 * Stand-in for the native stream configuration library's reader of a channel's compression
 * configuration (com.mobile.streamconfig; native-only, not served); 0 or an error code.
 */
package com.mobile.streamconfig;

import com.neutral.netsdk.NET_DVR_COMPRESSIONCFG_V30;

public interface IGetCompressInfo {
    int GetCompressInfoImpl(int channelNo, NET_DVR_COMPRESSIONCFG_V30 compressionCfg);
}
