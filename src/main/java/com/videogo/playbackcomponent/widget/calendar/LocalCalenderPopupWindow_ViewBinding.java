/*
 * Binds and clears the popup's mCalenderView. The constructor assigns it from the view with id
 * calender under source and fails if that view is missing or has another type; unbind nulls the
 * field and the stored target.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class LocalCalenderPopupWindow_ViewBinding implements Unbinder {
    public LocalCalenderPopupWindow target;

    @UiThread
    public LocalCalenderPopupWindow_ViewBinding(LocalCalenderPopupWindow target, View source) {
        this.target = target;

        target.mCalenderView = Utils.findRequiredViewAsType(source, R.id.calender, "field 'mCalenderView'", CloudCalenderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalCalenderPopupWindow target = this.target;
        // A second unbind throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalenderView = null;
    }
}
