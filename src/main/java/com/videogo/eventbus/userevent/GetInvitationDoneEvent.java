/*
 * Event object that carries one boolean flag, set at construction.
 */
package com.videogo.eventbus.userevent;

/**
 * 邀请信息获取完成
 */
public class GetInvitationDoneEvent {

    public boolean flag;

    public GetInvitationDoneEvent(boolean flag) {
        this.flag = flag;
    }
}
