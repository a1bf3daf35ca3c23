/*
 * Click listener for the dialog's close button. onClick builds a join point for the click and
 * hands a closure to the user-action interceptor, and the body that closure runs dismisses the
 * owning dialog. The static join-point description is built once, in the class's static
 * initializer.
 */
package com.videogo.reactnative.view;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RnFullBizDialog$1 implements View.OnClickListener {
    /**
     * Static description of the onClick execution join point, filled by ajc$preClinit when the
     * class initializes; onClick reads it on every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public final RnFullBizDialog this$0;

    static {
        ajc$preClinit();
    }

    public RnFullBizDialog$1(RnFullBizDialog dialog) {
        this.this$0 = dialog;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RnFullBizDialog.java", RnFullBizDialog$1.class);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.RnFullBizDialog$1", "android.view.View", "v", "", "void"), 48);
    }

    public static final void onClickAroundBody(RnFullBizDialog$1 clickListener, View view, JoinPoint joinPoint) {
        clickListener.this$0.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, view);
            // The click runs through the user-action interceptor, which invokes onClickAroundBody.
            YsUserActionInterceptor.aspectOf().hookOnClick(new RnFullBizDialog$1$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor chain throws, checked exceptions included, without
            // wrapping them.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
