/*
 * Binds an activity's title bar and scan button to views found under a root view and routes
 * scan-button clicks through a debouncing listener to the activity's onViewClicked. unbind later
 * clears those references.
 */
package com.videogo.yssdk.dynamiclog.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;
import com.videogo.yssdk.R;

public final class YsActionEventActivity_ViewBinding implements Unbinder {

    private YsActionEventActivity target;

    private View scanBtnView;

    @UiThread
    public YsActionEventActivity_ViewBinding(YsActionEventActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        YsActionEventActivity target = this.target;
        // unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.scanBtn = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        scanBtnView.setOnClickListener(null);
        scanBtnView = null;
    }

    @UiThread
    public YsActionEventActivity_ViewBinding(final YsActionEventActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        View scanBtn = Utils.findRequiredView(source, R.id.scan_btn, "field 'scanBtn' and method 'onViewClicked'");
        target.scanBtn = scanBtn;
        scanBtnView = scanBtn;
        scanBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
}
