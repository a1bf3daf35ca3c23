/*
 * Signal event whose activated flag starts false; senders set the public field directly.
 */
package com.videogo.eventbus.mixedevent;

/**
 * 云生活套餐服务关闭弹窗
 */
public class HideCloudDiskTryUseModalEvent {
    public boolean activated = false;
}
