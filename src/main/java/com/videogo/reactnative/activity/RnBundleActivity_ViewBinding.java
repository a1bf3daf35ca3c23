/*
 * Binds RnBundleActivity's titleBar and rnBundleTable by resource id and clears them on unbind. A
 * constructor must run after the content view has been set, or the lookups fail. unbind clears the
 * target reference first, so a second call throws IllegalStateException.
 */
package com.videogo.reactnative.activity;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.reactnative.R;
import com.videogo.widget.TitleBar;

public class RnBundleActivity_ViewBinding implements Unbinder {
    public RnBundleActivity target;

    @UiThread
    public RnBundleActivity_ViewBinding(RnBundleActivity target) {
        // With no view given, the search starts at the decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RnBundleActivity_ViewBinding(RnBundleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the requested
        // class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rnBundleTable = Utils.findRequiredViewAsType(source, R.id.rn_bundle_table, "field 'rnBundleTable'", TableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RnBundleActivity target = this.target;
        // The target is null only after an earlier unbind, which is why the message says the
        // bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.titleBar = null;
        target.rnBundleTable = null;
    }
}
