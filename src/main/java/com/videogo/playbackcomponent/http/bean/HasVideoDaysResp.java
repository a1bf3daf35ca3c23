/*
 * videoDays starts as an empty ArrayList, so it reads non-null until something assigns null to it.
 */
package com.videogo.playbackcomponent.http.bean;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 有云录像的日期
 */
public class HasVideoDaysResp extends BaseRespV3 {
    public List<ItemVideoDay> videoDays = new ArrayList<>();
}
