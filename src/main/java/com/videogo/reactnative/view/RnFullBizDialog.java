/*
 * Shows a React Native screen in a full-screen dialog with a close button. The constructor sizes
 * the window. onCreate reads the props map to set the close button's visibility and the view
 * height, adds host, session and client details to the launch bundle, and starts the EZHybrid app
 * in a ReactRootView inside the container. onDetachedFromWindow unmounts that app and drops the
 * view.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.R;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

public class RnFullBizDialog extends Dialog {

    public final Activity activity;
    public FrameLayout container;
    public ImageView closeButton;
    public ReactRootView reactRootView;
    /**
     * Launch props from the caller, read in onCreate for close, height and the initial bundle.
     */
    public final ReadableMap props;

    public RnFullBizDialog(Activity activity, ReadableMap props) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Match-parent width and height plus zero decor padding make the dialog cover the whole
        // window.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        this.props = props;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rn_biz_full_dialog);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new RnFullBizDialog$1(this));
        if (props.hasKey("close")){
            // The int goes straight to setVisibility, so the caller passes a View visibility
            // constant, for example 8 for GONE. Without the key, the layout's own visibility
            // stays.
            closeButton.setVisibility(props.getInt("close"));
        }
        container = findViewById(R.id.container);
        reactRootView = new ReactRootView(getContext());

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (props.hasKey("height")){
            // height is given in dp and converted to px. Without it, the React view wraps its
            // content.
            height = CommonUtils.dip2px(activity, (float) props.getDouble("height"));
        }
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        reactRootView.setLayoutParams(lparam);
        Bundle bundle = Arguments.toBundle(props);
        RestfulBaseInfo restfulBaseInfo = RestfulBaseInfo.getInstance();
        // These keys are put after the props are copied, so they replace any props of the same
        // name.
        bundle.putString("host", LocalInfo.getInstance().getServAddr());
        bundle.putString("sessionId", VideoGoNetSDK.getInstance().getSessionID());
        bundle.putString("clientType", restfulBaseInfo.getClientType());
        bundle.putString("clientVersion", restfulBaseInfo.getClientVersion());
        bundle.putString("netType", restfulBaseInfo.getNetType());
        reactRootView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), "EZHybrid", bundle);
        // Clearing first means the container holds only this root view.
        container.removeAllViews();
        container.addView(reactRootView);
    }

    @Override
    public void onDetachedFromWindow() {
        container.removeAllViews();
        // Nulled after unmounting, so a second detach does not unmount again.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        super.onDetachedFromWindow();
    }
}
