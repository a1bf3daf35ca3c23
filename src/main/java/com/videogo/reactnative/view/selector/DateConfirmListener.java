/*
 * Handles a tap on the date dialog's confirm view. onClick builds an AspectJ JoinPoint for the
 * click, packs this listener, the view and that join point into a DateConfirmListenerClosure, and
 * passes the closure to YsUserActionInterceptor.hookOnClick. The closure's run calls onClickBody,
 * which reads the three wheels' current positions and reports the chosen year, month and day
 * strings to the dialog's OnDateSelectListener. The static part used by every join point is built
 * once, when the class is initialized.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DateConfirmListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit during class initialization, then shared by the join point of
     * every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SelectDateDialog dialog;

    static {
        ajc$preClinit();
    }

    public DateConfirmListener(SelectDateDialog dialog) {
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectDateDialog.java", DateConfirmListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.selector.SelectDateDialog$3", "android.view.View", "v", "", "void"), 120);
    }

    /**
     * Does nothing when no listener is set. Each wheel's current index picks the matching string,
     * so year index 124, month index 1 and day index 28 report {"2024", "02", "29"}. The day is
     * always read from dayData31. The shorter day lists are prefixes of it, so the same index
     * gives the same text whichever day adapter wheel3 shows.
     */
    public static final void onClickBody(DateConfirmListener ajc$this, View v, JoinPoint joinPoint) {
        if (ajc$this.dialog.onDateSelectListener != null) {
            List<String> data = new ArrayList<>();
            data.add(ajc$this.dialog.yearData.get(ajc$this.dialog.wheel1.getCurrentItem()));
            data.add(ajc$this.dialog.monData.get(ajc$this.dialog.wheel2.getCurrentItem()));
            data.add(ajc$this.dialog.dayData31.get(ajc$this.dialog.wheel3.getCurrentItem()));
            ajc$this.dialog.onDateSelectListener.onSelect(ajc$this.dialog, data.toArray(new String[data.size()]));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A new join point is made for each click, with this listener as both this and target
            // and the clicked view as its argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DateConfirmListenerClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the hook throws, checked exceptions included, is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
