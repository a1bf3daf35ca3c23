package com.videogo.restful.bean.resp.square;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class SquareMessage {
    public String creatTime;
}
