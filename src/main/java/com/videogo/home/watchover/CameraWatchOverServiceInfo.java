/*
 * Plain mutable holder for a status icon resource, description text, numeric status code and a
 * visibility flag.
 */
package com.videogo.home.watchover;

import androidx.annotation.DrawableRes;

public class CameraWatchOverServiceInfo {
    @DrawableRes
    public int statusIcn;
    public String statusDesc;
    public int status;
    public boolean isShow;

    public void setCameraWatchOverServiceInfo(){
    }
}
