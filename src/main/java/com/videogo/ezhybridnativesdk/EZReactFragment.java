/*
 * Fragment that mounts a React Native page in onCreateView and forwards resume, pause and activity
 * results to the shared ReactInstanceManager. Its props are the fragment's arguments merged over
 * the public parameters. On resume it passes null as the back handler. onDestroy only unmounts the
 * root view.
 */
package com.videogo.ezhybridnativesdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

/**
 * A React Native page inside a fragment. The arguments Bundle is the page's props, with "biz"
 * and "entry" picking the page.
 */
public class EZReactFragment extends Fragment {

    private ReactRootView mReactRootView;

    public static EZReactFragment newInstance(Bundle data) {
        EZReactFragment fragment = new EZReactFragment();
        fragment.setArguments(data);
        return fragment;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return EZReactContextManager.getReactNativeHost().getReactInstanceManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mReactRootView = new ReactRootView(getContext());
        // getArguments is null when the fragment was built without newInstance.
        // createLaunchOptions then returns only the public parameters.
        mReactRootView.startReactApplication(getReactInstanceManager(), EZReactContextManager.MODULE_NAME,
                EZReactContextManager.createLaunchOptions(getArguments()));
        return mReactRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity returns null once the fragment is detached. The guard skips the call rather
        // than pass a null host.
        if (getActivity() != null) {
            getReactInstanceManager().onHostResume(getActivity(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getReactInstanceManager().onHostPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            // Clearing the field drops this fragment's reference to the unmounted view.
            mReactRootView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }
}
