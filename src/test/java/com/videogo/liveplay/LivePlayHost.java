package com.videogo.liveplay;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.telnetix.stub.server.StubCloudServer;
import com.videogo.baseplay.BasePlayerActivity;
import com.videogo.baseplay.message.LivePlayCallback;
import com.videogo.baseplay.plugin.IPlayVideoPlugin;
import com.videogo.baseplay.plugin.PlayVideoPlugin;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.CloudTestSupport;
import com.videogo.data.device.CameraRepository;
import com.videogo.home.presenter.HomePageGetGroupListPresenter;
import com.videogo.home.vewModel.HomePageVM;
import com.videogo.liveplay.ui.YsLivePlayCallBack;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.PlayDeviceManger;

import java.util.concurrent.Callable;

/**
 * Hosts the live plugin the way the preview/playback page (PreviewBackActivity) does, without its
 * playback plugin, so that a test hears the plugin's callback: the plugin's views in the page's
 * layouts, the plugin switched on, created and started with the page. Also starts the stand-in
 * cloud and logs the demo account in.
 */
public class LivePlayHost extends BasePlayerActivity {

    static String serial = "C00000001";
    /** The page's callback, as PreviewBackActivity hands one to the plugin. */
    static YsLivePlayCallBack callBack;
    YsLivePlayPlugin plugin;
    private FrameLayout main;

    /** Points the app at the cloud and logs in, as the login page does, then loads the camera. */
    public static void login(StubCloudServer server) throws Exception {
        CloudTestSupport.login(server);
        // The home page then loads the groups with their devices and cameras.
        CameraGroupHelper.INSTANCE.resetCameraGroupData();
        new HomePageGetGroupListPresenter().refreshAllCameraGroup(false, new HomePageVM(null));
        waitFor(() -> CameraRepository.getCamera(serial, 1).local() != null);
        PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(serial, 1, DataPolicy.LOCAL);
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        CloudTestSupport.waitUntil(condition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = new FrameLayout(this);
        setContentView(main);
        plugin = new YsLivePlayPlugin(this, serial, 1, callBack);
        FrameLayout[] layouts = new FrameLayout[5];
        for (int i = 0; i < layouts.length; i++) {
            layouts[i] = new FrameLayout(this);
            main.addView(layouts[i]);
        }
        layouts[0].addView(plugin.createPlayView(getLayoutInflater(), layouts[0]));
        layouts[1].addView(plugin.createControlView(getLayoutInflater(), layouts[1]));
        layouts[2].addView(plugin.createOtherView(getLayoutInflater(), layouts[2]));
        layouts[3].addView(plugin.createBusView(getLayoutInflater(), layouts[3], ""));
        layouts[4].addView(plugin.createLandscapeView(getLayoutInflater(), layouts[4]));
        plugin.setPluginOn(true);
        plugin.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        plugin.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        plugin.onStop();
    }

    @Override
    protected void onDestroy() {
        plugin.onDestroy();
        super.onDestroy();
    }

    @Override
    public void switchToLivePlay() {
    }

    @Override
    public void switchToPlayback(PlayVideoPlugin playbackPlugin) {
    }

    @Override
    public View getMainLayout() {
        return main;
    }

    @Override
    public void startAnimation(boolean isUp) {
    }

    @Override
    public void switchPlayBusView(boolean liveplay) {
    }

    @Override
    public void registerLivePlayCallback(IPlayVideoPlugin plugin, LivePlayCallback livePlayCallback) {
    }

    @Override
    public void unregisterLivePlayCallback(IPlayVideoPlugin plugin) {
    }
}
