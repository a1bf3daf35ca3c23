/*
 * Shows a full-screen, centered dialog that hosts a React Native screen for a cloud-service trial
 * offer tied to the device whose serial is in AddStaticPrama.deviceSN. onCreate looks that device
 * up and closes the dialog at once if it is not found. Otherwise it packs server, session, client
 * and device details into a Bundle and starts the "EZHybrid" React application inside the layout's
 * container. onDetachedFromWindow later unmounts that application and drops the root view, so each
 * showing builds a fresh one.
 */
package com.videogo.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.react.ReactRootView;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LocalInfo;

public class AddDeviceCloudTryDialog extends Dialog {

    public FrameLayout container;

    public ReactRootView reactRootView;

    /**
     * Widens the window to MATCH_PARENT in both directions and clears the decor padding, so the
     * React content can cover the whole screen.
     */
    public AddDeviceCloudTryDialog(Context context) {
        super(context, R.style.CommonDialog);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // Because onCreate calls setCancelable(false), the base Dialog handling does not close the
        // dialog, so the explicit dismiss is what makes the back key close it.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_device_cloud_try_dialog);
        container = findViewById(R.id.container);
        // Turns off the built-in cancel on an outside touch, leaving the back key, through
        // onBackPressed, as the way out.
        setCancelable(false);

        // Looks up the device for the serial stored in AddStaticPrama; with no result the dialog
        // closes before any React view is built, which leaves reactRootView null.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(
                AddStaticPrama.deviceSN, DeviceDataSource.NO_FILTER).local();

        if (deviceInfo == null) {
            onBackPressed();
            return;
        }

        //构建ReactRootView以及设置为全屏
        reactRootView = new ReactRootView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        reactRootView.setLayoutParams(layoutParams);

        //设置参数等信息
        Bundle bundle = new Bundle();
        RestfulBaseInfo baseRequestInfo = RestfulBaseInfo.getInstance();
        bundle.putString("host", LocalInfo.getInstance().getServAddr());
        bundle.putString("sessionId", VideoGoNetSDK.getInstance().getSessionID());

        bundle.putString("clientType", baseRequestInfo.getClientType());
        bundle.putString("clientVersion", baseRequestInfo.getClientVersion());
        bundle.putString("netType", baseRequestInfo.getNetType());
        bundle.putString("biz", "ServiceAdvert");
        bundle.putString("entry", "ServiceCloudTry");
        bundle.putString("subSerial", AddStaticPrama.deviceSN);
        bundle.putString("deviceName", deviceInfo.getName());
        // Sends 1 only when the device has more than one channel, so a 4-channel device gives 1
        // and a 1-channel device gives 0.
        bundle.putInt("isMultichannel", deviceInfo.getChannelNumber() > 1 ? 1 : 0);
        bundle.putInt("isEnabled", AddStaticPrama.idCloudServerOpened ? 1 : 0);

        //启动RN应用
        reactRootView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid",
                bundle);

        //添加到Dialog
        container.removeAllViews();
        container.addView(reactRootView);
    }

    @Override
    public void onDetachedFromWindow() {
        container.removeAllViews();
        // reactRootView is null here when onCreate returned early or this cleanup has already run,
        // so unmounting is skipped in those cases.
        if (reactRootView != null) {
            //卸载RN应用
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        super.onDetachedFromWindow();
    }
}
