/*
 * Supplies the user-facing side of fingerprint checks. SimpleCallback turns FingerprintHelper
 * events into a centred dialog with a text tip, a vibration on mismatch and a toast on errors. The
 * static helpers show the no-fingerprint prompt and start or cancel verification.
 * showFingerprintVerifyDialog passes the callback to FingerprintHelper.callFingerprint, which
 * calls onNoEnrolledFingerprints or onAuthenticationStart followed by result events. The dialog's
 * Cancel button cancels it, and its cancel listener stops authentication through
 * FingerprintHelper.cancel.
 */
package com.videogo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;

/**
 * 指纹识别
 *
 */
public class FingerprintUtils {
    public static class SimpleCallback implements FingerprintHelper.Callback {
        public Dialog dialog;
        public TextView tipView;
        public Context context;
        /**
         * Static but assigned in the constructor, so each new SimpleCallback replaces the vibrator
         * for every instance.
         */
        public static Vibrator vibrator;
        /**
         * Only 1 is tested; any other value makes the no-fingerprint dialog offer system settings
         * instead of password login.
         */
        public int mode;//1 登录

        public SimpleCallback(Context context, int mode) {
            this.context = context;
            this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            this.mode = mode;
        }

        @Override
        public void onNoEnrolledFingerprints() {
            showNoEnrolledFingerprintTip(context, mode);
        }

        @Override
        public void onAuthenticationStart() {
            // The tip view and dialog are built once and reused while dialog stays non-null. The
            // success and error paths set it back to null, so the next start builds a fresh one.
            if (dialog == null) {
                tipView = new TextView(context);
                tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tipView.setCompoundDrawablePadding(CommonUtils.dip2px(context, 11f));
                tipView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.box_fingerprint_image, 0, 0);
                tipView.setGravity(Gravity.CENTER);
                tipView.setText(R.string.fingerprint_verify_tip);
                tipView.setTextColor(ContextCompat.getColor(context, R.color.c2));
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f5));
                // dip2px turns 26dp into pixels for top and bottom padding around the icon and
                // text.
                tipView.setPadding(0, CommonUtils.dip2px(context, 26f), 0, CommonUtils.dip2px(context, 26f));
                // setCancelable(false) keeps the back key and outside touches from closing it.
                // Only the Cancel button's dialog.cancel() fires the cancel listener, which stops
                // authentication; dialog stays non-null until the resulting error or a success
                // arrives.
                dialog = new AlertDialog.Builder(context)
                        .setView(tipView)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                FingerprintHelper.cancel();
                            }
                        })
                        .setCancelable(false)
                        .create();
            }
            // Showing can throw, for example when the context's window is gone, so the failure is
            // printed instead of propagated.
            try {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so the next onAuthenticationStart builds a new dialog instead of reshowing
            // this one.
            dialog = null;
        }

        @Override
        public void onAuthenticationFailed() {
            // The dialog stays open after a mismatch, so the user can try again with the updated
            // tip.
            if (tipView != null) {
                tipView.setText(R.string.fingerprint_failed);
            }
            // Pattern {100, 300, 100, 300} means wait 100 ms, vibrate 300 ms, pause 100 ms,
            // vibrate 300 ms; repeat index -1 plays it once.
            vibrator.vibrate(new long[]{100, 300, 100, 300}, -1);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // An empty or null help string leaves the current tip text in place.
            if (tipView != null && !TextUtils.isEmpty(helpString)) {
                tipView.setText(helpString);
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
            // Every other error code shows errString as a toast after the dialog closes.
            if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {//用户取消不提示
                CommonUtils.showToast(context, errString.toString());
            }
        }
    }

    /**
     * 提示未录入指纹
     */
    public static void showNoEnrolledFingerprintTip(final Context context, final int mode) {
        showNoEnrolledFingerprintDialog(context, mode);
    }

    public static void showNoEnrolledFingerprintDialog(final Context context, final int mode) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.cannot_use_fingerprints)
                    .setMessage(R.string.no_enrolled_fingerprints_tip)
                    .setPositiveButton(mode == 1 ? R.string.password_login : R.string.to_open, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mode == 1) {
                                // The cast means a caller passing mode 1 must supply an Activity,
                                // or this click throws ClassCastException.
                                ActivityUtil.goToLogin((Activity) context);
                            } else {
                                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            // Building or showing the dialog may throw; the exception is printed and nothing is
            // shown.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消验证
     */
    public static void cancelFingerprintVerify() {
        // Stops only the authentication started by the latest callFingerprint.
        FingerprintHelper.cancel();
    }

    /**
     * 拉起指纹安全验证框
     */
    public static void showFingerprintVerifyDialog(@NonNull SimpleCallback callback) {
        // The dialog appears only if fingerprints are enrolled; otherwise the callback shows the
        // no-fingerprint prompt instead.
        FingerprintHelper.callFingerprint(callback);
    }
}
