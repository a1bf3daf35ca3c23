/*
 * Handles the title bar's back button in RnBundleActivity. onClick builds a join point and hands
 * YsUserActionInterceptor.hookOnClick a closure whose run calls handleBackClick, which calls the
 * activity's onBackPressed. The static part that describes onClick is built while the class
 * initializes, so it exists before any click.
 */
package com.videogo.reactnative.activity;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RnBundleActivity$1 implements View.OnClickListener {
    public final RnBundleActivity this$0;

    public RnBundleActivity$1(RnBundleActivity rnBundleActivity) {
        this.this$0 = rnBundleActivity;
    }

    /**
     * Despite its name, this describes the execution of onClick(View), not onCreate.
     * initStaticPart fills it in.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public static void initStaticPart() {
        Factory factory = new Factory("RnBundleActivity.java", RnBundleActivity$1.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.activity.RnBundleActivity$1", "android.view.View", "v", "", "void"), 56);
    }

    // Click handling runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            // The listener is both the executing object and the target, and the clicked view is
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array order must match the casts in RnBundleActivity$1$AjcClosure1.run.
            interceptor.hookOnClick(new RnBundleActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reaches the activity through the this$0 reference given in the constructor.
     */
    public static final void handleBackClick(RnBundleActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.this$0.onBackPressed();
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before the first click, because onClick passes onCreateStaticPart to makeJP.
        RnBundleActivity$1.initStaticPart();
    }
}
