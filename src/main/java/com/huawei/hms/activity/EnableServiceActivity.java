/*
 * Shows a fixed layout when the activity is created, routing onCreate through an AspectJ around
 * advice on the device-info interceptor. The static join point is built once at class load. Each
 * onCreate call builds a runtime join point and hands the advice a closure holding the activity,
 * bundle and join point. onCreate_aroundBody0 holds the body: super.onCreate, then the content
 * view.
 */
package com.huawei.hms.activity;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.android.hms.base.R;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnableServiceActivity extends Activity {
    /**
     * Stays null until the static initializer runs ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("EnableServiceActivity.java", EnableServiceActivity.class);
        // Records the onCreate signature, one Bundle in and void out, as the static part of the
        // execution join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.huawei.hms.activity.EnableServiceActivity", "android.os.Bundle", "arg0", "", "void"), 22);
    }

    // Woven by AspectJ: the real body runs through the interceptor's around advice.
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The advice gets the closure rather than the activity itself.
            interceptor.hookOnActivityCreate(new EnableServiceActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions leave onCreate, which declares none, with
        // their original type.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static final void onCreate_aroundBody0(EnableServiceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Android requires Activity.onCreate to be reached, so the superclass call comes before
        // the layout is set.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_endisable_service);
    }
}
