/*
 * Provider for the friend module: clears or fills the received-invite list with FriendInfo
 * entries, and releases its cache.
 */
package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

public interface FriendModuleService extends IProvider {

    void clearReceiveInviteList();

    void insertReceiveInviteList(List<FriendInfo> list);

    void releaseCache();
}
