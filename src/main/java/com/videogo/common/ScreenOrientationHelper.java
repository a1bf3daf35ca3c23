/*
 * Sets the Activity's requested orientation from an OrientationEventListener, and lets portrait()
 * and landscape() force one by hand. Sensor angles only count inside 20-degree windows around 0,
 * 90 and 270. A hand-set orientation holds until the device is physically turned onto the same
 * axis; then the sensor takes over again. The sensor only drives the screen between
 * enableSensorOrientation and disableSensorOrientation, while the manual calls work at any time.
 */
package com.videogo.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.View;

/**
 * Screen orientation of a player screen: follows the device sensor while enabled, and can be set
 * to portrait or landscape by hand. Optional buttons are marked selected while in landscape.
 */
public class ScreenOrientationHelper {

    private final Activity activity;
    private final View portraitButton;
    private final View landscapeButton;
    private final OrientationEventListener listener;
    /**
     * Tracks whether the listener is registered, so repeated enable or disable calls do nothing.
     */
    private boolean sensorEnabled = false;
    /** Orientation set by hand; the sensor takes over again once the device reaches it. */
    private int manualOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public ScreenOrientationHelper(Activity activity) {
        this(activity, null, null, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * @param sensorDelay rate of the orientation sensor, e.g. SensorManager.SENSOR_DELAY_UI
     */
    public ScreenOrientationHelper(Activity activity, View portraitButton, View landscapeButton, int sensorDelay) {
        this.activity = activity;
        this.portraitButton = portraitButton;
        this.landscapeButton = landscapeButton;
        this.listener = new OrientationEventListener(activity, sensorDelay) {
            @Override
            public void onOrientationChanged(int degrees) {
                onSensorChanged(degrees);
            }
        };
    }

    private void onSensorChanged(int degrees) {
        // The listener reports ORIENTATION_UNKNOWN when the device lies flat; the current
        // orientation is kept.
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation;
        // Angles between the windows are ignored, so the screen keeps its last orientation. For
        // example, 45 degrees returns here, 90 gives reverse landscape and 270 gives landscape.
        if (degrees > 350 || degrees < 10) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 80 && degrees < 100) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 260 && degrees < 280) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // Example: after landscape() with the device held upright, each 0-degree reading is
        // portrait, a different axis, and is ignored. Once the device is turned to 90 degrees,
        // both orientations are landscape, so the manual value is cleared and reverse landscape is
        // applied.
        if (manualOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            if (isLandscape(orientation) != isLandscape(manualOrientation)) {
                return;
            }
            manualOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        setOrientation(orientation);
    }

    /**
     * Both landscape directions count as landscape, so the manual-override check compares axes,
     * not exact orientations.
     */
    private static boolean isLandscape(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    private void setOrientation(int orientation) {
        // The orientation is only requested again when it differs from the current one.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
        boolean landscape = isLandscape(orientation);
        // Both buttons get the same selected state, true while in landscape.
        if (portraitButton != null) {
            portraitButton.setSelected(landscape);
        }
        if (landscapeButton != null) {
            landscapeButton.setSelected(landscape);
        }
    }

    public void enableSensorOrientation() {
        // If the device cannot detect orientation, the listener stays off and sensorEnabled stays
        // false, so a later call tries again.
        if (!sensorEnabled && listener.canDetectOrientation()) {
            listener.enable();
            sensorEnabled = true;
        }
    }

    public void disableSensorOrientation() {
        if (sensorEnabled) {
            listener.disable();
            sensorEnabled = false;
        }
    }

    /**
     * Recording the manual choice keeps the next landscape sensor reading from undoing it straight
     * away.
     */
    public void portrait() {
        manualOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void landscape() {
        manualOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
