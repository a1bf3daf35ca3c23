/*
 * Provider contract for playing and managing square videos. Playback can start from a recommended
 * item, a square item, a serial and camera number, or from a Fragment.
 */
package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.square.RecommendVideoInfo;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;

public interface SquareActivityService extends IProvider{

    /**
     * The camera number is a String here, matching the String form of playSquareVideo.
     */
    void gotoSquarePlayActivity(Context context, String deviceSerial, String cameraNoNumber, String cameraName,boolean serial, SquareVideoInfo item,int from);

    void playSquareVideo(Activity activity, RecommendVideoInfo item);

    void playSquareVideo(Activity activity, SquareVideoInfo item);

    void playSquareVideo(Activity activity, String deviceSerial, String cameraNo);

    /**
     * This overload takes a Fragment in place of an Activity, so a launch can be made from a
     * fragment.
     */
    void playSquareVideo(Fragment fragment, SquareVideoInfo item);

    void gotoSquareRealPlayActivity(Context context, String realDeviceSerial, String realCameraNo, String realCameraName, SquareVideoInfo item, int index);

    void toVideoShareSettingsActivity(Activity context,SquareCameraInfo video,int from);

    /**
     * Failure is reported only by throwing VideoGoNetSDKException, since no value is returned.
     */
    void deleteSquareShare(String cameraid,String id) throws VideoGoNetSDKException;
}
