/*
 * Click listener for the close_item control of a FloatWindow's right panel. Each click becomes an
 * AspectJ join point that is handed, together with a closure, to the user-action interceptor. When
 * the interceptor runs the closure, it calls closeItemClick, which forwards to the owning window's
 * onCloseItemClick callback.
 */
package com.videogo.widget.floatwindow;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FloatWindow$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;
    public final FloatWindow this$0;

    static {
        initStaticPart();
    }

    public FloatWindow$3(FloatWindow window) {
        this$0 = window;
    }

    public static void initStaticPart() {
        Factory factory;
        // This runs once when the class loads, and every click's join point reuses this static
        // description of onClick.
        staticPart = (factory = new Factory("FloatWindow.java", FloatWindow$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.widget.floatwindow.FloatWindow$3",
                "android.view.View", "view", "", "void"), 110);
    }

    public static final void closeItemClick(FloatWindow$3 listener, View view, JoinPoint joinPoint) {
        listener.this$0.itemClickListener.onCloseItemClick();
    }

    // Routes the click through the user-action interceptor, which runs the handler.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in the closure's run method: listener, then view,
            // then join point.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new FloatWindow$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged, checked ones included, because the generic cast is
     * unchecked and erased; the return type only lets the caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
