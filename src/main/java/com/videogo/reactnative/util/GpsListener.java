/*
 * Watches the system location setting and reports changes to React Native. A lazily created single
 * instance holds a receiver for the providers-changed broadcast. openGpsChangeListerner registers
 * it on the LocalInfo context and closeGpsChangeListener unregisters it, and each prints any
 * exception instead of throwing. On each broadcast the receiver re-reads the setting and sends 1
 * when location is off and 0 when it is on.
 */
package com.videogo.reactnative.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.util.LocalInfo;

public class GpsListener {
    public static GpsListener instance;
    public final IntentFilter filter = new IntentFilter();

    public BroadcastReceiver receiver;

    public GpsListener() {
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(!GpsListener.isLocationEnabled(LocalInfo.getInstance().getContext()) ? 1 : 0);
            }
        };
    }

    /**
     * From KitKat on, a location mode of 0 means off, and a missing setting also counts as off.
     * Older versions count any non-empty list of allowed providers as on.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != 0;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
    }

    /**
     * The null check has no lock, unlike the check in EZMPDataCache.
     */
    public static GpsListener getInstance() {
        if (instance == null) {
            instance = new GpsListener();
        }
        return instance;
    }

    public void closeGpsChangeListener() {
        try {
            LocalInfo.getInstance().getContext().unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openGpsChangeListerner() {
        try {
            LocalInfo.getInstance().getContext().registerReceiver(this.receiver, this.filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
