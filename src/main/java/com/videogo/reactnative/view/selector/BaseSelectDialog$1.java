package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel-button listener. It captures the dialog and the possibly null select listener given to
 * initBaseListener.
 */
public class BaseSelectDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final BaseSelectDialog this$0;
    public final BaseSelectDialog.OnSelectListener val$mOnSelectListener;

    static {
        ajc$preClinit();
    }

    public BaseSelectDialog$1(BaseSelectDialog baseSelectDialog, BaseSelectDialog.OnSelectListener onSelectListener) {
        this.this$0 = baseSelectDialog;
        this.val$mOnSelectListener = onSelectListener;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseSelectDialog.java", BaseSelectDialog$1.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.selector.BaseSelectDialog$1", "android.view.View", "view", "", "void"), 66);
    }

    /**
     * The click body itself. The listener is notified before the dialog is dismissed, and a null
     * listener is skipped. The dismiss listener is cleared first, so the dismissal does not report
     * onCanceled a second time.
     */
    public static final void onClick_aroundBody0(BaseSelectDialog$1 clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.val$mOnSelectListener != null) {
            clickListener.val$mOnSelectListener.onCanceled();
            clickListener.this$0.setOnDismissListener(null);
        }
        clickListener.this$0.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The click runs through the user-action interceptor, which invokes onClick_aroundBody0.
            YsUserActionInterceptor.aspectOf().hookOnClick(new BaseSelectDialog$1$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping. The declared return type
     * only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
