/*
 * Stand-in for Permissions4M (com.joker.api, a JitPack library the registry does not serve).
 * A request answers each permission from the Context's checkSelfPermission: granted, or (when the
 * platform says to explain it first) rationale, or denied, in which case a caller that asked for
 * the settings page gets it instead. onRequestPermissionsResult hands the platform's answer for a
 * pending request code to the same listener.
 */
package com.joker.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.joker.api.support.PermissionsPageManager;
import com.joker.api.wrapper.Wrapper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class Permissions4M {
    /** The last request of each Activity or Fragment, for onRequestPermissionsResult. */
    private static final Map<Object, RequestWrapper> REQUESTS = new WeakHashMap<>();

    public static Wrapper get(Activity activity) {
        return new RequestWrapper(activity, activity);
    }

    public static Wrapper get(Fragment fragment) {
        return new RequestWrapper(fragment, fragment.getActivity());
    }

    @SuppressWarnings("deprecation")
    public static Wrapper get(android.app.Fragment fragment) {
        return new RequestWrapper(fragment, fragment.getActivity());
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(android.app.Fragment fragment, int requestCode, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    private static void dispatchResult(Object target, int requestCode, int[] grantResults) {
        RequestWrapper wrapper;
        synchronized (REQUESTS) {
            wrapper = REQUESTS.get(target);
        }
        if (wrapper == null || !wrapper.hasCode(requestCode)) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            wrapper.granted(requestCode);
        } else {
            wrapper.denied(requestCode);
        }
    }

    private static final class RequestWrapper implements Wrapper {
        private final WeakReference<Activity> activity;
        private String[] permissions = new String[0];
        private int[] requestCodes = new int[0];
        private PermissionRequestListener listener;
        private PermissionPageListener pageListener;
        private int pageType;
        private boolean nonShowRationale;
        private boolean onRationale;

        RequestWrapper(Object target, Activity activity) {
            this.activity = new WeakReference<>(activity);
            synchronized (REQUESTS) {
                REQUESTS.put(target, this);
            }
        }

        @Override
        public Wrapper requestPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        @Override
        public Wrapper requestCodes(int... requestCodes) {
            this.requestCodes = requestCodes;
            return this;
        }

        @Override
        public Wrapper requestListener(PermissionRequestListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public Wrapper requestPage(PermissionPageListener listener) {
            this.pageListener = listener;
            return this;
        }

        @Override
        public Wrapper requestPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        @Override
        public Wrapper requestNonShowRationale(boolean nonShowRationale) {
            this.nonShowRationale = nonShowRationale;
            return this;
        }

        /**
         * The flag is ignored in this stub, unlike Permissions4M, where it turns on the library's
         * permission handling below Android 6.0.
         */
        @Override
        public Wrapper requestUnderM(boolean requestUnderM) {
            return this;
        }

        @Override
        public Wrapper requestOnRationale() {
            this.onRationale = true;
            return this;
        }

        /** Each permission goes with the request code at the same position (or the last one). */
        @Override
        public void request() {
            // No platform permission dialog is ever shown in this stub: a permission not yet
            // granted is reported at once as rationale or denied, whereas the Permissions4M
            // library asks the system for it and reports the answer the user gives.
            Activity context = activity.get();
            if (context == null || requestCodes.length == 0) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                int code = requestCodes[Math.min(i, requestCodes.length - 1)];
                String permission = permissions[i];
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    granted(code);
                } else if (!onRationale && ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                    if (listener != null) {
                        listener.permissionRationale(code);
                    }
                } else {
                    denied(code);
                }
            }
        }

        boolean hasCode(int code) {
            for (int requestCode : requestCodes) {
                if (requestCode == code) {
                    return true;
                }
            }
            return false;
        }

        void granted(int code) {
            if (listener != null) {
                listener.permissionGranted(code);
            }
        }

        void denied(int code) {
            Context context = activity.get();
            if (nonShowRationale && pageListener != null && context != null) {
                pageListener.pageIntent(pageType, PermissionsPageManager.getIntent(context));
            } else if (listener != null) {
                listener.permissionDenied(code);
            }
        }

        @Override
        public PermissionsProxy getProxy(String className) {
            try {
                return (PermissionsProxy) Class.forName(className + "$$PermissionsProxy")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("no generated permissions proxy for " + className, e);
            }
        }
    }
}
