/*
 * Wraps the platform fingerprint API in static calls. hasEnrolledFingerprints and isSupport probe
 * the device, callFingerprint runs one authentication and forwards each event to a Callback, and
 * cancel stops it. The application context comes from LocalInfo. Without USE_FINGERPRINT both
 * probes return false, and exceptions are printed and swallowed so that callers see false or
 * silence. The single static CancellationSignal is shared state: each authentication replaces it,
 * so cancel reaches only the most recent one.
 */
package com.videogo.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.videogo.util.LocalInfo;

/**
 * 指纹识别
 *
 */
public class FingerprintHelper {
    /**
     * Null until the first callFingerprint that gets past the enrollment check; cancel is a no-op
     * before then.
     */
    public static CancellationSignal cancellationSignal;

    /**
     * Receives either onNoEnrolledFingerprints alone, or onAuthenticationStart followed by
     * whatever events the authentication produces.
     */
    public interface Callback {
        void onNoEnrolledFingerprints();

        void onAuthenticationStart();

        /**
         * Called when a fingerprint is recognized.
         *
         * @param result An object containing authentication-related data.
         */
        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        /**
         * Called when a fingerprint is valid but not recognized.
         */
        void onAuthenticationFailed();

        /**
         * Called when a fingerprint image has been acquired, but wasn't processed yet.
         *
         * @param helpMsgId  an integer identifying the help message
         * @param helpString human-readable help message
         */
        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        /**
         * Called when an unrecoverable error has been encountered and the operation is complete.
         *
         * @param errMsgId  an integer identifying the error message
         * @param errString a human-readable error string that can be shown in UI
         */
        void onAuthenticationError(int errMsgId, CharSequence errString);
    }

    /**
     * 指纹识别-是否已录入指纹
     */
    public static boolean hasEnrolledFingerprints() {
        // Starts false, so a denied permission or a thrown exception both report "not enrolled".
        boolean result = false;
        Context context = LocalInfo.getInstance().getApplication();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            try {
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
                // On API 23 and above the platform manager is asked only when the compat answer is
                // false and the service exists, so the result is true if either source reports
                // true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                    if (fingerprintManager != null && !fingerprintManagerCompat.hasEnrolledFingerprints()) {
                        result = fingerprintManager.hasEnrolledFingerprints();
                    } else {
                        // Reached when the compat manager already says true, or when the platform
                        // service is null.
                        result = fingerprintManagerCompat.hasEnrolledFingerprints();
                    }
                } else {
                    result = fingerprintManagerCompat.hasEnrolledFingerprints();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 指纹识别-硬件支持
     */
    public static boolean isSupport() {
        // Same default-false rule as hasEnrolledFingerprints: no permission or an exception means
        // "no hardware".
        boolean result = false;
        Context context = LocalInfo.getInstance().getApplication();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            try {
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                    // Same either-source rule as for enrollment: true if the compat manager or the
                    // platform manager detects hardware.
                    if (fingerprintManager != null && !fingerprintManagerCompat.isHardwareDetected()) {
                        result = fingerprintManager.isHardwareDetected();
                    } else {
                        result = fingerprintManagerCompat.isHardwareDetected();
                    }
                } else {
                    result = fingerprintManagerCompat.isHardwareDetected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void callFingerprint(Callback callback) {
        Application application = LocalInfo.getInstance().getApplication();
        // Also taken when USE_FINGERPRINT is not granted, since the probe then returns false; no
        // signal is created on this path.
        if (!hasEnrolledFingerprints()) {//未录入指纹
            if (callback != null) {
                callback.onNoEnrolledFingerprints();
            }
            return;
        }
        // The new signal is stored before onAuthenticationStart, so a cancel issued from within
        // that callback, such as from a dialog it shows, reaches this attempt.
        cancellationSignal = new CancellationSignal();
        if (callback != null) {
            callback.onAuthenticationStart();
        }
        // Permission is checked again here; if it fails, the start has already been reported but
        // no result event follows.
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            try {
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(application);
                // Passes no CryptoObject, flags 0 and no Handler; each event below is forwarded
                // unchanged when callback is non-null.
                fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        if (callback != null) {
                            callback.onAuthenticationError(errMsgId, errString);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        if (callback != null) {
                            callback.onAuthenticationHelp(helpMsgId, helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        if (callback != null) {
                            callback.onAuthenticationSucceeded(result);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (callback != null) {
                            callback.onAuthenticationFailed();
                        }
                    }
                }, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels only the signal from the latest callFingerprint; earlier signals are no longer
     * reachable.
     */
    public static void cancel() {
        if (cancellationSignal != null)
            cancellationSignal.cancel();
    }
}
