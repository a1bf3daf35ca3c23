package com.videogo.playbackcomponent;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.data.CloudTestSupport;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;

import java.util.Calendar;
import java.util.concurrent.Executors;

/** Logs the seed account in (as the login service does) and loads a camera's play data from the server. */
final class PlaybackTestSupport {

    static final String CAMERA = "C00000001";

    private PlaybackTestSupport() {
    }

    static void login(StubCloudServer server) throws Exception {
        CloudTestSupport.login(server);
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
