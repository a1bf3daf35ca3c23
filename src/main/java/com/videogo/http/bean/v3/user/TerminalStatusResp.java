package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.TerminalStatus;

/**
 * Whether terminal binding is on for the user, and this terminal's state.
 */
public class TerminalStatusResp extends BaseRespV3 {
    public TerminalStatus terminalStatus;
}
