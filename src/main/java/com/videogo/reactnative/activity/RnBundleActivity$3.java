/*
 * Flips a bundle's hidden flag when its name cell in RnBundleActivity is clicked. onClick builds a
 * join point and hands YsUserActionInterceptor.hookOnClick a closure whose run calls
 * toggleBizHide. toggleBizHide takes the bundle name from the clicked TextView and inverts the
 * flag stored by BundleManager. It then reads the flag back to recolor the text and choose a
 * toast.
 */
package com.videogo.reactnative.activity;

import android.view.View;
import android.widget.TextView;

import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RnBundleActivity$3 implements View.OnClickListener {
    public final RnBundleActivity activity;

    public RnBundleActivity$3(RnBundleActivity rnBundleActivity) {
        this.activity = rnBundleActivity;
    }

    /**
     * Describes the execution of onClick(View). initStaticPart builds it, and every click reuses
     * it to make a join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public static void initStaticPart() {
        Factory factory = new Factory("RnBundleActivity.java", RnBundleActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.activity.RnBundleActivity$3", "android.view.View", "v", "", "void"), 95);
    }

    // Click handling runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            // The listener is both the executing object and the target, and the clicked view is
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array order must match the casts in RnBundleActivity$3$AjcClosure1.run.
            interceptor.hookOnClick(new RnBundleActivity$3$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The view must be a TextView whose text is the bundle name. RnBundleActivity.addCell attaches
     * this listener only to such name cells.
     */
    public static final void toggleBizHide(RnBundleActivity$3 listener, View view, JoinPoint joinPoint) {
        //设置业务bundle的展示或隐藏
        TextView textView = (TextView) view;
        String bizName = textView.getText().toString();
        // Writes the inverse of the current flag. For example, if a bundle is not hidden, it
        // becomes hidden, the text turns grey (0xff888888) and the toast reads 已设置隐藏. A second
        // click restores black text and shows 已设置展示.
        BundleManager.setBizHide(listener.activity, bizName, !BundleManager.getBizHide(listener.activity, bizName));
        // The flag is read back after the write, so the color and the toast show the stored state
        // rather than the value computed a line above.
        textView.setTextColor(BundleManager.getBizHide(listener.activity, bizName) ? 0xff888888 : 0xff000000 );
        listener.activity.showToast(BundleManager.getBizHide(listener.activity, bizName) ? "已设置隐藏" : "已设置展示");
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run before the first click, because onClick passes onClickStaticPart to makeJP.
        RnBundleActivity$3.initStaticPart();
    }
}
