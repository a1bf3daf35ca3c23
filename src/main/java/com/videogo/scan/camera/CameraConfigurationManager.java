/*
 * Works out how the camera preview must be rotated and sized for the current screen, then writes
 * torch, focus, exposure and scene settings read from the default shared preferences into the
 * camera. initFromCamera has to run first: it fills screenResolution, cameraResolution,
 * bestPreviewSize, displayOrientation and cwNeededRotation. setDesiredParameters then uses
 * bestPreviewSize and displayOrientation, and with bestPreviewSize still null it throws a
 * NullPointerException. The torch methods read or change the flash mode of an open Camera, and
 * setTorchAndExposure also adjusts exposure when the preferences allow it.
 */
package com.videogo.scan.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.videogo.scan.camera.open.CameraFacing;
import com.videogo.scan.camera.open.OpenCamera;
import com.videogo.util.LogUtil;

/**
 * A class which deals with reading, parsing, and setting the camera parameters which are used to
 * configure the camera hardware.
 */
public final class CameraConfigurationManager {

    private static final String TAG = "CameraConfiguration";

    public Point screenResolution;
    public Point cameraResolution;
    public final Context context;

    /**
     * Clockwise degrees in the range 0 to 359. It equals displayOrientation for a back camera and
     * is the inverse angle for a front camera.
     */
    public int cwNeededRotation;
    /**
     * Degrees passed to Camera.setDisplayOrientation, always in the range 0 to 359.
     */
    public int displayOrientation;
    /**
     * Comes from the same lookup as cameraResolution; setDesiredParameters overwrites its x and y
     * in place when the camera keeps a different size.
     */
    public Point bestPreviewSize;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * Reads, one time, values from the camera that are needed by the app.
     */
    public void initFromCamera(OpenCamera theCamera) {
        // These parameters are only used here to choose preview sizes; nothing is written back to
        // the camera in this method.
        Camera.Parameters parameters = theCamera.getCamera().getParameters();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int rotation = display.getRotation();
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                // Any other multiple of 90 is brought into 0 to 359, so -90 gives (360 - 90) % 360
                // = 270; any other value throws.
                if ((rotation % 90) == 0) {
                    degrees = (360 + rotation) % 360;
                } else {
                    throw new IllegalArgumentException("Bad rotation: " + rotation);
                }
        }
        LogUtil.infoLog(TAG, "Display at: " + degrees);

        int orientation = theCamera.getOrientation();

        LogUtil.infoLog(TAG, "Camera at: " + orientation);

        // Front camera orientation is mirrored, so invert it.
        if (theCamera.getFacing() == CameraFacing.FRONT) {
            // A front camera at 270 becomes 90. At 0 the subtraction gives 360, which the modulo
            // turns back to 0.
            orientation = 360 - orientation;
            orientation %= 360;
            LogUtil.infoLog(TAG, "Front camera overriden to: " + orientation);
        }

        // Adding 360 keeps the sum positive before the modulo. For a back camera at 90 with the
        // display at 270 the result is (360 + 90 - 270) % 360 = 180.
        displayOrientation = (360 + orientation - degrees) % 360;
        LogUtil.infoLog(TAG, "Final display orientation: " + displayOrientation);

        if (theCamera.getFacing() == CameraFacing.FRONT) {
            LogUtil.infoLog(TAG, "Compensating rotation for front camera");
            // A displayOrientation of 90 gives 270 here, and 0 stays 0 because of the modulo.
            cwNeededRotation = (360 - displayOrientation) % 360;
        } else {
            cwNeededRotation = displayOrientation;
        }
        LogUtil.infoLog(TAG, "Clockwise rotation from display to camera: " + cwNeededRotation);


        Point theScreenResolution = new Point();
        // getSize reports the size in the current rotation, so the preview size is matched to the
        // screen as the device is held right now.
        display.getSize(theScreenResolution);
        screenResolution = theScreenResolution;
        LogUtil.infoLog(TAG, "Screen resolution in current orientation: " + screenResolution);
        cameraResolution = CameraConfigurationUtils.findBestPreviewSizeValue(parameters, screenResolution);
        LogUtil.infoLog(TAG, "Camera resolution: " + cameraResolution);
        bestPreviewSize = CameraConfigurationUtils.findBestPreviewSizeValue(parameters, screenResolution);
        LogUtil.infoLog(TAG, "Best available preview size: " + bestPreviewSize);
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public int getCWNeededRotation() {
        return cwNeededRotation;
    }

    /**
     * Applies torch, focus and scan preferences to the camera, then sets the preview size and
     * display orientation.
     */
    public void setDesiredParameters(OpenCamera theCamera, boolean safeMode) {
        Camera theCamera1 = theCamera.getCamera();
        Camera.Parameters parameters = theCamera1.getParameters();

        // With no parameters nothing at all is applied, not even the preview size or the display
        // orientation.
        if (parameters == null) {
            LogUtil.warnLog(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
            return;
        }

        LogUtil.infoLog(TAG, "Initial camera parameters: " + parameters.flatten());

        // Safe mode does more than log: it is passed on to the torch and focus setup, and it skips
        // the invert, scene and metering block below.
        if (safeMode) {
            LogUtil.warnLog(TAG, "In camera config safe mode -- most settings will not be honored");
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        initTorchFromPrefs(parameters, prefs, safeMode);

        // If these preferences were never stored, auto focus is on and continuous focus is
        // disabled.
        boolean autoFocus = prefs.getBoolean("preferences_auto_focus", true);
        boolean disableFocus = prefs.getBoolean("preferences_disable_continuous_focus", true);
        CameraConfigurationUtils.setFocus(parameters, autoFocus, disableFocus, safeMode);

        if (!safeMode) {
            boolean invertColor = prefs.getBoolean("preferences_invert_scan", false);
            if (invertColor) {
                CameraConfigurationUtils.setInvertColor(parameters);
            }
            // The disable flags default to true, so scene mode, and the stabilization, focus-area
            // and metering settings, are applied only when a stored preference is false.
            if (!prefs.getBoolean("preferences_disable_barcode_scene_mode", true)) {
                CameraConfigurationUtils.setBarcodeSceneMode(parameters);
            }
            if (!prefs.getBoolean("preferences_disable_metering", true)) {
                CameraConfigurationUtils.setVideoStabilization(parameters);
                CameraConfigurationUtils.setFocusArea(parameters);
                CameraConfigurationUtils.setMetering(parameters);
            }
        }

        parameters.setPreviewSize(bestPreviewSize.x, bestPreviewSize.y);
        theCamera1.setParameters(parameters);
        theCamera1.setDisplayOrientation(displayOrientation);

        // The parameters are read back because the camera may keep a different preview size than
        // the one requested. If it does, bestPreviewSize is corrected in place; a null afterSize
        // leaves it unchanged.
        Camera.Parameters afterParameters = theCamera1.getParameters();
        Camera.Size afterSize = afterParameters.getPreviewSize();
        if (afterSize != null && (bestPreviewSize.x != afterSize.width || bestPreviewSize.y != afterSize.height)) {
            LogUtil.warnLog(TAG, "Camera said it supported preview size " + bestPreviewSize.x + 'x' + bestPreviewSize.y +
                    ", but after setting it, preview size is " + afterSize.width + 'x' + afterSize.height);
            bestPreviewSize.x = afterSize.width;
            bestPreviewSize.y = afterSize.height;
        }
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Returns true only for the flash modes "on" and "torch". A null camera, null parameters, any
     * other mode, or any exception gives false.
     */
    public boolean isTorchOn(Camera camera) {
        try {
            if (camera != null) {
                if (camera.getParameters() != null) {

                    String flashMode = camera.getParameters().getFlashMode();

                    return flashMode != null
                            && ("on".equals(flashMode) || "torch".equals(flashMode));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Always runs with safe mode off, so exposure follows the preference. Any exception, including
     * one from a null camera, is printed and swallowed, so the caller gets no sign of failure.
     */
    public void setTorch(Camera camera, boolean newSetting) {

        try {
            Camera.Parameters parameters = camera.getParameters();
            setTorchAndExposure(parameters, newSetting, false);

            camera.setParameters(parameters);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes true only when the stored FrontLightMode is ON; any other mode passes false.
     */
    public final void initTorchFromPrefs(Camera.Parameters parameters, SharedPreferences prefs, boolean safeMode) {
        FrontLightMode frontLightMode = FrontLightMode.readPref(prefs);
        boolean success = frontLightMode == FrontLightMode.ON;

        setTorchAndExposure(parameters, success, safeMode);
    }

    public final void setTorchAndExposure(Camera.Parameters parameters, boolean on, boolean safeMode) {
        CameraConfigurationUtils.setTorch(parameters, on);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Exposure is changed only outside safe mode, and only when preferences_disable_exposure
        // is stored as false, since it defaults to true.
        if (!safeMode && !prefs.getBoolean("preferences_disable_exposure", true)) {
            CameraConfigurationUtils.setBestExposure(parameters, on);
        }
    }

}
