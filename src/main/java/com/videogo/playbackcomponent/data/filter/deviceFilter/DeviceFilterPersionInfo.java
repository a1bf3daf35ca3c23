/*
 * Public list fields default to null, and nothing here checks the codes they hold.
 */
package com.videogo.playbackcomponent.data.filter.deviceFilter;

import java.util.List;

/**
 * 人形筛选特征，各列表为空时不限该特征：性别（1 女，2 男）、上衣颜色、裤子颜色
 */
public class DeviceFilterPersionInfo {
    public List<Integer> genders;
    public List<Integer> cloths;
    public List<Integer> pants;
}
