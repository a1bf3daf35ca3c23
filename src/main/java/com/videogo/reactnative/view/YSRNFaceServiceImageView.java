/*
 * React Native view manager that exposes FaceServiceImageView under the JS name
 * YSRNFaceServiceImageView and forwards its info prop to the view as a JSON string.
 */
package com.videogo.reactnative.view;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.videogo.common.ActivityStack;
import com.videogo.util.JsonUtils;

public class YSRNFaceServiceImageView extends SimpleViewManager<FaceServiceImageView> {

    public static final String REACT_CLASS = "YSRNFaceServiceImageView";

    private static final String TAG = YSRNFaceServiceImageView.class.getName();

    private ReactApplicationContext mContext;

    public YSRNFaceServiceImageView(ReactApplicationContext context) {
        mContext = context;
    }

    private Activity getCurrentActivity() {
        Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        // Prefers the app's tracked top activity and falls back to the React context's current
        // activity. Either may be null.
        return (topActivity == null) ? mContext.getCurrentActivity() : topActivity;
    }

    private boolean isFinishing() {
        // True when there is no current activity at all.
        return getCurrentActivity() == null || getCurrentActivity().isFinishing();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public FaceServiceImageView createViewInstance(ThemedReactContext reactContext) {
        // The view is built with the application context held here, not the themed context passed
        // in.
        return new FaceServiceImageView(mContext);
    }

    @ReactProp(name = "info")
    public void setInfo(FaceServiceImageView view, ReadableMap info) {
        if (info == null) {
            return;
        }
        // The map is turned into a HashMap and then into JSON. A null map leaves the view as it
        // was.
        view.setInfo(JsonUtils.toJson(info.toHashMap()));
    }
}
