package com.videogo.playbackcomponent;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.constant.UrlManager;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.main.ApplicationInitializer;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.MD5Util;

import java.util.Calendar;
import java.util.concurrent.Executors;

/** Logs the seed account in (as the login service does) and loads a camera's play data from the server. */
final class PlaybackTestSupport {

    static final String CAMERA = "C00000001";

    private PlaybackTestSupport() {
    }

    static void login(StubCloudServer server) throws Exception {
        ApplicationInitializer.getInstance().checkApplicationInit();
        UrlManager.setCustomServer(server.getBaseUrl());
        // Each test class has its own server: the clients made for an earlier one are dropped.
        RetrofitFactory.clearCache();
        UserOperationRepository.login("demo", MD5Util.md5Crypto("demo1234"), null, null).remote();
    }

    /** The play data as the playback pages get it, off the main thread. */
    static IPlayDataInfo playData() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() ->
                PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(CAMERA, 1, DataPolicy.REMOTE)).get();
    }

    static long todayAt(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
