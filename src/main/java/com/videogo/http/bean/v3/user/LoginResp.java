/*
 * Holds the V3 login response body, which reaches callers only after OblatixResponseCallBack
 * accepts its meta code. Session carries the user identity and both session ids. TerminalData
 * lists terminals with a limit count. ExtInfo appears both at top level and inside TerminalData,
 * as do tempId and phone.
 */
package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.RedirectInfo;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.TerminalStatus;

import java.util.List;

public class LoginResp extends BaseRespV3 {
    public TerminalStatus     terminalStatus;
    public String             userConfig;//登录用户信息
    public RedirectInfo       redirectInfos;//重定向信息
    public Session sessionInfo;//session相关信息
    public TerminalData       terminalData;
    public String             tempId;
    public String             phone;
    public ExtInfo extInfo;
    public static class Session {
        public String userName; //用户名
        public String userId;   //用户ID
        public String authType; //授权方式
        public String rfSessionId; //新session
        public String sessionId;  //old session
    }
    public static class TerminalData{
        public List<Terminal> terminals;
        public int            limits;
        public String         tempId;
        public String         phone;
        public ExtInfo extInfo;
    }
    public static class ExtInfo {
        public String echostr;
        public String bizType;
    }
}
