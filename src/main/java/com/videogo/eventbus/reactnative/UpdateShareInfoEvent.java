package com.videogo.eventbus.reactnative;

/**
 * 分享信息更新
 */
public class UpdateShareInfoEvent {
}
