package com.videogo.friend;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.xrouter.service.FriendModuleService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Router entry of the friend module: it keeps the friend invites that the account received, which
 * the login's invite task fills and logout clears.
 */
@Route(path = "/friend/FriendModuleService", name = "FriendModuleService", extras = 9)
public class FriendModuleServiceImpl implements FriendModuleService {

    private final List<FriendInfo> receiveInviteList = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void clearReceiveInviteList() {
        receiveInviteList.clear();
    }

    @Override
    public void insertReceiveInviteList(List<FriendInfo> list) {
        receiveInviteList.addAll(list);
    }

    /**
     * The received invites are the module's only cache.
     */
    @Override
    public void releaseCache() {
        receiveInviteList.clear();
    }
}
