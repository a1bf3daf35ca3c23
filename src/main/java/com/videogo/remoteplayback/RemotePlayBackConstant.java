/*
 * Converts a player client type code to a playback stream mode number and names each mode for
 * display; unrecognised inputs give mode 0 and the name "未知".
 */
package com.videogo.remoteplayback;

/**
 * 回放取流方式的换算与名称
 */
public class RemotePlayBackConstant {

    /**
     * 播放库的客户端类型换算为取流方式
     */
    public static int covertPlayBackType(int clientType) {
        // Client type 2, for example, gives mode 1, which getPlayBackType names "内网直连"; modes 2
        // and 3 have names, but no client type maps to them.
        switch (clientType) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 4;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * 取流方式的名称
     */
    public static String getPlayBackType(int playBackType) {
        switch (playBackType) {
            case 1:
                return "内网直连";
            case 2:
                return "普通P2P";
            case 3:
                return "RTSP转发";
            case 4:
                return "外网直连";
            case 5:
                return "私有流媒体";
            case 6:
                return "预打洞P2P";
            case 7:
                return "反向直连";
            default:
                return "未知";
        }
    }
}
