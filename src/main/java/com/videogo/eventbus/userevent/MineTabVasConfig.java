package com.videogo.eventbus.userevent;

/**
 * 我的页面增值服务配置更新
 */
public class MineTabVasConfig {
}
