/*
 * Declares what a fisheye correction player must offer: attaching an EZFECMediaPlayer with a mode,
 * giving it surfaces, opening, resuming and closing correction, and passing touch gestures on.
 * Per-view calls take an index that picks one corrected view, and each view can get either a
 * SurfaceHolder or a SurfaceTexture. The view positions can be read and set as an array of points.
 */
package com.videogo.fecplay;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.ez.player.EZFECMediaPlayer;

/**
 * Fisheye correction player: corrects the picture of a fisheye camera into one or more views and
 * moves the view on touch.
 */
public interface IFecMediaPlayer {
    void closeFecPlay();
    int getFecCorrectType();
    PointF[] getFecMovePosition();
    void onFecTouchDown(int index, float x, float y);
    void onFecTouchMove(int index, float x, float y);
    void onFecTouchScale(int index, float x, float y);
    void onFecTouchScroll(int index, float x, float y);
    void onFecTouchUp(int index);
    void openFecPlay(int fecCorrectType, int lat);
    void resumeFecPlay();
    void setAbort();
    void setActive();
    void setArcEnable(boolean arcEnable);
    void setFecMediaPlayer(EZFECMediaPlayer player, int mode);
    void setFecMovePosition(PointF[] spoints);
    void setFecPlayerView(int index, SurfaceHolder surface);
    void setFecPlayerViewEx(int index, SurfaceTexture surface);
    void setFecSurfaceSize(int index, int width, int height);
    void setPlaySurface(Object surface);
    void setSurfaceSize(int width, int height);
}
