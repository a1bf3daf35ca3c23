package com.videogo.ezhybridnativesdk;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;

/**
 * A React Native card embedded in a native screen. reloadDevice hands a running card new data
 * through an event tagged with the card's root tag.
 */
public class EZReactCardView extends ReactRootView {

    /** The event a card listens on for new data when the caller names none. */
    public static final String RELOAD_EVENT = "kRNCardPropertyChanged";

    public EZReactCardView(Context context) {
        super(context);
    }

    public static EZReactCardView initCard(Context context, EZReactCardBean bean) {
        EZReactCardView cardView = new EZReactCardView(context);
        Bundle props = EZReactContextManager.createLaunchOptions(bean.toProps());
        cardView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(),
                EZReactContextManager.MODULE_NAME, props);
        return cardView;
    }

    public void reloadDevice(WritableMap params) {
        reloadDevice(params, RELOAD_EVENT);
    }

    public void reloadDevice(WritableMap params, String eventName) {
        params.putInt("rootTag", getRootViewTag());
        EZReactContextManager.sendEvent(eventName, params);
    }
}
