package com.videogo.eventbus;

/**
 *  隐私协议同意事件
 */
public class UserPrivacyAgreeEvent {

}
