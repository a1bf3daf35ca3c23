/*
 * Registers the app's native modules and view managers with React Native. createNativeModules
 * collects instances through each module's getInstance, with OblatixRNManager first.
 * createViewManagers builds four managers directly and then loads three player and PTZ managers by
 * class name. Each reflective load sits in its own try block, so a missing class skips only that
 * manager.
 */
package com.videogo.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.videogo.reactnative.moudle.EZRNAddedValueMoudle;
import com.videogo.reactnative.moudle.EZRNBlinkDeviceMoudle;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceAddMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceDataMoudle;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.reactnative.moudle.EZRNUserMoudle;
import com.videogo.reactnative.moudle.EZRNUtilMoudle;
import com.videogo.reactnative.moudle.EZRNYsModule;
import com.videogo.reactnative.moudle.EzMallModule;
import com.videogo.reactnative.view.NativeMapViewManager;
import com.videogo.reactnative.view.NativeMsgImageViewManager;
import com.videogo.reactnative.view.RNDeviceGroupCoverViewManager;
import com.videogo.reactnative.view.YSRNFaceServiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ReactNative 初始化包
 */

public class OblatixRNPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(OblatixRNManager.getInstance(reactContext));
        modules.add(EZRNCommonMoudle.getInstance(reactContext));
        modules.add(EZRNAddedValueMoudle.getInstance(reactContext));
        modules.add(EZRNBusinessMoudle.getInstance(reactContext));
        modules.add(EZRNDeviceAddMoudle.getInstance(reactContext));
        modules.add(EZRNDeviceDataMoudle.getInstance(reactContext));
        modules.add(EZRNDeviceUIMoudle.getInstance(reactContext));
        modules.add(EZRNMessaageMoudle.getInstance(reactContext));
        modules.add(EZRNUtilMoudle.getInstance(reactContext));
        modules.add(EZRNUserMoudle.getInstance(reactContext));
        modules.add(EZRNBlinkDeviceMoudle.getInstance(reactContext));
        modules.add(EZRNYsModule.getInstance(reactContext));
        modules.add(EzMallModule.getInstance(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new NativeMsgImageViewManager(reactContext));
        viewManagers.add(new RNDeviceGroupCoverViewManager(reactContext));
        viewManagers.add(new YSRNFaceServiceImageView(reactContext));
        viewManagers.add(new NativeMapViewManager(reactContext));
        try {
            // Loading by name keeps this package free of a compile-time link to the play
            // component. If the class is absent, ClassNotFoundException is printed and the live
            // player is left out.
            Class<?> aClass = Class.forName("com.videogo.play.component.rn.ReactLivePlayManager");
            // newInstance needs a public no-argument constructor. A failure there, or a failed
            // cast, is caught below as well.
            ViewManager  standAlonePlayer= (ViewManager) aClass.newInstance();
            if (standAlonePlayer != null) {
                viewManagers.add(standAlonePlayer);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Same reflective pattern for the PTZ view manager; on failure, only it is skipped.
            Class<?> aClass = Class.forName("com.videogo.play.component.rn.RNPtzViewManager");
            ViewManager  pts= (ViewManager) aClass.newInstance();
            if (pts != null) {
                viewManagers.add(pts);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Same reflective pattern for the baby PTZ view manager.
            Class<?> aClass = Class.forName("com.videogo.play.component.rn.RNOblatixBabyPtzViewManager");
            ViewManager  babyPtz= (ViewManager) aClass.newInstance();
            if (babyPtz != null) {
                viewManagers.add(babyPtz);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The list holds between four and seven managers, depending on which reflective classes
        // loaded.
        return viewManagers;
    }

}
