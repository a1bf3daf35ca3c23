package com.videogo.restful.bean.resp;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class MusicPlayStatus {
}
