/*
 * Plain holder for a camera's status code, texts, drawable and a shared-device flag.
 */
package com.videogo.home.data;

import androidx.annotation.DrawableRes;

public class CameraStatus {
    public int status;
    public String statusDesc;
    @DrawableRes
    public int statusDrawable;
    public String statusBtnDesc;
    public String statusSubDesc;
    public boolean isShared;
}
