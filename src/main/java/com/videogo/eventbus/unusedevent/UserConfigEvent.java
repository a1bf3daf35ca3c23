package com.videogo.eventbus.unusedevent;

/**
 * 用户配置更新
 */
public class UserConfigEvent {
}
