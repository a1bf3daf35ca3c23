package com.videogo.event;

/**
 * 主页 tab 页面回到前台
 */
public class MainTabResumEvent {
}
