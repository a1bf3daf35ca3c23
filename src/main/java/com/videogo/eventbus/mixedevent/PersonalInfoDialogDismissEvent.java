package com.videogo.eventbus.mixedevent;

/**
 * 个人信息弹窗关闭
 */
public class PersonalInfoDialogDismissEvent {
}
