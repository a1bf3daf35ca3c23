/*
 * Holds the response to a TV QR-code login: session info, terminal status, redirect info, terminal
 * data and extra info, along with tempId, phone, transferData and userConfig. All of these are
 * public fields with no accessors, so callers read them directly and any of them may be null.
 */
package com.videogo.user.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;

import java.util.List;

/**
 * 电视二维码登录
 */

public class TVLoginResp extends BaseRespV3 {
    public String tempId;
    public String phone;
    public String transferData;
    public LoginResp.Session sessionInfo;
    public TerminalStatus terminalStatus;
    public RedirectInfo redirectInfos;
    public LoginResp.TerminalData terminalData;
    public LoginResp.ExtInfo extInfo;
    public String userConfig;

    public static class TerminalData{
        public String tempId;
        public int limits;//终端数
        public String phone;
        public LoginResp.ExtInfo extInfo;
        /**
         * Terminal entries listed next to the limits count. Nothing in this class ties the list
         * size to limits.
         */
        public List<Terminal> terminals;
    }
    public static class ExtInfo{
        public String echostr;
        public String bizType;
    }
    public static class Session{
        public String userId;
        public String sessionId;
        public String authType;
        public String userName;
        public String rfSessionId;
    }
}
