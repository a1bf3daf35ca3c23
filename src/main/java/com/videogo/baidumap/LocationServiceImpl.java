/*
 * Keeps the latest location fix and, on request, a geocoded address for it, behind the location
 * service interface. startRequestLocation posts to the main thread and checks or requests the
 * fine-location permission. requestLocation then feeds each enabled provider's cached fix into
 * onLocationChanged and registers this object for one update or for continuous updates.
 * onLocationChanged stores each fix and may geocode it on a pool thread. The getters only read the
 * two volatile fields, and init must run first because every step reads context.
 */
package com.videogo.baidumap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.permission.PermissionGrantedListener;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.service.LocationService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Router entry of the location module, on the Android framework: the location manager's fixes and,
 * when asked for, the geocoder's address of the last fix.
 */
@Route(path = "/map/LocationService", name = "LocationService", extras = 9)
public class LocationServiceImpl implements LocationService, LocationListener {

    private Context context;

    /**
     * Written by the listener on the main looper and read by getters on any thread, so it is
     * volatile.
     */
    private volatile Location location;

    /**
     * Written by the geocoder task on a pool thread, so it is volatile.
     */
    private volatile Address address;

    /**
     * Applies to every later fix, including fixes from continuous requests that an earlier caller
     * started.
     */
    private volatile boolean needAddress;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getAddress() {
        // The field is read once so that the null check and the call use the same object even if
        // the geocoder replaces it meanwhile.
        Address last = address;
        return last == null ? null : last.getAddressLine(0);
    }

    /**
     * {0.0, 0.0} before the first fix.
     */
    @Override
    public Double[] getLocation() {
        Location last = location;
        return last == null ? new Double[]{0d, 0d} : new Double[]{last.getLatitude(), last.getLongitude()};
    }

    /**
     * Null before the first address.
     */
    @Override
    public Map<String, Object> getAddressDetail() {
        Address last = address;
        if (last == null) {
            return null;
        }
        // Each call builds a new map, and any name, street or area value may be null.
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("lat", last.getLatitude());
        detail.put("lng", last.getLongitude());
        detail.put("name", last.getFeatureName());
        detail.put("street", last.getThoroughfare());
        detail.put("subStreet", last.getSubThoroughfare());
        detail.put("province", last.getAdminArea());
        detail.put("city", last.getLocality());
        detail.put("district", last.getSubLocality());
        detail.put("country", last.getCountryName());
        return detail;
    }

    /**
     * Takes the last known fix of each enabled provider and asks each for a new one (or for all
     * the next ones, until the asking screen is destroyed). Without the location permission it asks
     * for it first, if requestPermission.
     */
    @Override
    public void startRequestLocation(final Activity activity, boolean needAddress, final boolean requestPermission, final boolean continuous) {
        this.needAddress = needAddress;
        // Lifecycle observers and the permission flow need the main thread, so the work is posted
        // there whatever thread the caller is on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a LifecycleOwner activity gets its continuous updates removed automatically
                // when it is destroyed.
                if (continuous && activity instanceof LifecycleOwner) {
                    ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                            // removeUpdates drops every registration of this listener, including
                            // registrations made by other requests.
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(LocationServiceImpl.this);
                            }
                        }
                    });
                }
                // Without the permission and with requestPermission false, the call ends here.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocation(continuous);
                } else if (requestPermission) {
                    PermissionHelper.requestLocation(activity, new PermissionGrantedListener() {
                        @Override
                        public void permissionGranted(int requestCode) {
                            requestLocation(continuous);
                        }
                    });
                }
            }
        });
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private void requestLocation(boolean continuous) {
        // Only enabled providers are returned; if none is enabled, nothing is requested and both
        // fields stay as they were.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            // Each cached fix is delivered at once and overwrites the previous one, so the last
            // provider in the list sets the initial value.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            if (continuous) {
                // A minimum time and distance of zero ask for every update the provider produces.
                manager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            } else {
                manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        }
    }

    @Override
    public void onLocationChanged(final Location fix) {
        location = fix;
        // When no address is wanted or the platform has no geocoder backend, address keeps its
        // last value.
        if (!needAddress || !Geocoder.isPresent()) {
            return;
        }
        // getFromLocation can block on the network, so it runs off the main thread that delivers
        // fixes.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    // A null or empty result keeps the previous address, which may then describe
                    // an older fix.
                    if (found != null && !found.isEmpty()) {
                        address = found.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
