package com.videogo.xrouter.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface LocationService extends IProvider {

    String getAddress();

    /**
     * The last fix as {latitude, longitude}.
     */
    Double[] getLocation();

    /**
     * The last address, keyed lat, lng, name, street, subStreet, province, city, district and
     * country.
     */
    Map<String, Object> getAddressDetail();

    void startRequestLocation(Activity activity, boolean needAddress, boolean requestPermission, boolean continuous);
}
