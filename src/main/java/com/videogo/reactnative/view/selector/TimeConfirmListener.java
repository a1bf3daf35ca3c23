/*
 * Handles a tap on the time dialog's confirm view in the same way as the date listener. onClick
 * creates an AspectJ JoinPoint from the static part built at class load, packs this listener, the
 * view and the join point into a TimeConfirmListenerClosure and passes it to
 * YsUserActionInterceptor.hookOnClick. The closure's run calls onClickBody, which turns the wheel
 * positions into hour, minute and optional second strings for the dialog's OnTimeSelectListener.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimeConfirmListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SelectTimeDialog dialog;

    static {
        ajc$preClinit();
    }

    public TimeConfirmListener(SelectTimeDialog dialog) {
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectTimeDialog.java", TimeConfirmListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.selector.SelectTimeDialog$1", "android.view.View", "v", "", "void"), 94);
    }

    /**
     * Does nothing when no listener is set. Because each index equals its value, wheel positions
     * 9, 30 and 0 give {"09", "30"} for timeType 0 and {"09", "30", "00"} for timeType 1. Any
     * other timeType leaves the seconds out.
     */
    public static final void onClickBody(TimeConfirmListener ajc$this, View v, JoinPoint joinPoint) {
        if (ajc$this.dialog.onTimeSelectListener != null) {
            List<String> timeData = new ArrayList<>();
            timeData.add(ajc$this.dialog.hourData.get(ajc$this.dialog.wheel1.getCurrentItem()));
            timeData.add(ajc$this.dialog.minData.get(ajc$this.dialog.wheel2.getCurrentItem()));
            if (ajc$this.dialog.timeType == 1) {
                timeData.add(ajc$this.dialog.secData.get(ajc$this.dialog.wheel3.getCurrentItem()));
            }
            ajc$this.dialog.onTimeSelectListener.onSelect(ajc$this.dialog, timeData.toArray(new String[timeData.size()]));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // A new join point is made for each click, with this listener as both this and target
            // and the clicked view as its argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new TimeConfirmListenerClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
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
