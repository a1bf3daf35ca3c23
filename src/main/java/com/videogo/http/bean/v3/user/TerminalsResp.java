package com.videogo.http.bean.v3.user;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.user.Terminal;

import java.util.List;

/**
 * Terminals (phones, TVs) the user has logged in on.
 */
public class TerminalsResp extends BaseRespV3 {
    public List<Terminal> terminals;
    public int limits;
}
