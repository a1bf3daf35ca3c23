package com.videogo.eventbus.videogosdkevent;

/**
 * 资讯信息更新
 */
public class YsPaiNewsInfoEvent {
}
