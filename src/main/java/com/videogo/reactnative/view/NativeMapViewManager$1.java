/*
 * Click listener set on each map view. onClick builds a JoinPoint from the method-execution static
 * part prepared in the static initializer, packs it with the listener and the view into a closure,
 * and passes that to YsUserActionInterceptor.hookOnClick. A Throwable from that call is rethrown
 * unchanged through sneakyThrow.
 */
package com.videogo.reactnative.view;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NativeMapViewManager$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs at class load, so onClickStaticPart exists before any onClick builds a JoinPoint
        // from it.
        initStaticParts();
    }

    public NativeMapViewManager$1(NativeMapViewManager manager) {}

    // AspectJ 织入的点击埋点连接点描述
    public static void initStaticParts() {
        Factory factory = new Factory("NativeMapViewManager.java", NativeMapViewManager$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.NativeMapViewManager$1",
                        "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View mediaPlayerView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, mediaPlayerView);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The element order must match the indices that NativeMapViewManager$1$AjcClosure1.run
            // reads.
            Object[] state = {this, mediaPlayerView, joinPoint};
            interceptor.hookOnClick(new NativeMapViewManager$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAdvice(NativeMapViewManager$1 listener, View mediaPlayerView, JoinPoint joinPoint) {}

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast targets an erased type variable, so the original throwable is thrown without
        // wrapping, checked or not; the return type lets callers write throw.
        throw (T) thrown;
    }
}
