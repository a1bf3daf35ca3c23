/*
 * Bundles one display record, a list of simple records and a boolean flag read by isGet. The flag
 * starts false and changes only through setGet or the public field, and the record and list stay
 * null until their setters are called.
 */
package com.videogo.cameralist;

import com.videogo.model.v3.airdetector.AirDetectionDisplayInfo;
import com.videogo.model.v3.airdetector.AirDetectionSimpleInfo;

import java.util.List;

public class HomeAirDetInfoWrapper {

    public AirDetectionDisplayInfo airDetectionDisplayVo;
    public List<AirDetectionSimpleInfo> airDetectionSimpleDataVos;
    public boolean get;

    public AirDetectionDisplayInfo getAirDetectionDisplayVo() {
        return airDetectionDisplayVo;
    }

    public List<AirDetectionSimpleInfo> getAirDetectionSimpleDataVos() {
        return airDetectionSimpleDataVos;
    }

    public boolean isGet() {
        return get;
    }

    public void setAirDetectionDisplayVo(AirDetectionDisplayInfo airDetectionDisplayVo) {
        this.airDetectionDisplayVo = airDetectionDisplayVo;
    }

    public void setAirDetectionSimpleDataVos(List<AirDetectionSimpleInfo> airDetectionSimpleDataVos) {
        this.airDetectionSimpleDataVos = airDetectionSimpleDataVos;
    }

    public void setGet(boolean get) {
        this.get = get;
    }
}
