package com.videogo.eventbus.videogoevent;

/**
 * 无录像数据刷新
 */
public class NoVideoDataRefreshEvent {
}
