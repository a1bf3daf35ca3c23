package com.videogo.reactnative.navigator;

import com.facebook.react.bridge.Arguments;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

/**
 * Talks to the React Native friend-share pages.
 */
public class RNFriendShareNavigator {

    /** Folds the expanded share-service panel of the share pages. */
    public static void closeServiceShareExpand() {
        EZReactContextManager.sendEvent("EventCloseServiceShareExpand", Arguments.createMap());
    }
}
