/*
 * Handles the right-hand text button on RnBundleActivity's title bar. onClick builds a join point
 * and hands YsUserActionInterceptor.hookOnClick a closure whose run calls handleDebugClick.
 * handleDebugClick opens EZReactDevSupportActivity from the owning activity and passes "main" as
 * its entry extra. The static initializer builds onClickStaticPart before any click.
 */
package com.videogo.reactnative.activity;

import android.content.Intent;
import android.view.View;

import com.videogo.ezhybridnativesdk.EZReactDevSupportActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RnBundleActivity$2 implements View.OnClickListener {
    /**
     * The owning activity serves as the Context for the Intent and as the caller of startActivity.
     */
    public final RnBundleActivity activity;

    public RnBundleActivity$2(RnBundleActivity rnBundleActivity) {
        this.activity = rnBundleActivity;
    }

    /**
     * Describes the execution of onClick(View). initStaticPart builds it, and every click reuses
     * it to make a join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public static void initStaticPart() {
        Factory factory = new Factory("RnBundleActivity.java", RnBundleActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.activity.RnBundleActivity$2", "android.view.View", "v", "", "void"), 62);
    }

    // Click handling runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            // The listener is both the executing object and the target, and the clicked view is
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array order must match the casts in RnBundleActivity$2$AjcClosure1.run.
            interceptor.hookOnClick(new RnBundleActivity$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleDebugClick(RnBundleActivity$2 listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent();
        // The target activity receives the extra "entry" with the value "main".
        intent.putExtra("entry", "main");
        intent.setClass(listener.activity, EZReactDevSupportActivity.class);
        listener.activity.startActivity(intent);
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before the first click, because onClick passes onClickStaticPart to makeJP.
        RnBundleActivity$2.initStaticPart();
    }
}
