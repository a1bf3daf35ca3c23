/*
 * Public-field holder of a progress int and a list of PicInfo.
 */
package com.videogo.model.v3.panoramic;

import java.util.List;

public class PanoramicInfo {
    public int progress;
    public List<PicInfo> levelPics;
}
