/*
 * Binds the fragment's setting_layout view. It finds the view in the given root, stores it as
 * mSettingLayout, and sends its clicks to the fragment's onClick through a debouncing listener;
 * unbind undoes both and can run only once.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;

public class OblatixPersonalMgtFragment_ViewBinding implements Unbinder {
    public OblatixPersonalMgtFragment target;

    public View viewSettingLayout;

    @UiThread
    public OblatixPersonalMgtFragment_ViewBinding(final OblatixPersonalMgtFragment target, View source) {
        this.target = target;

        View view;
        // If the layout has no setting_layout view, this throws with the quoted field and method
        // names, so a layout change fails at bind time.
        view = Utils.findRequiredView(source, R.id.setting_layout, "field 'mSettingLayout' and method 'onClick'");
        target.mSettingLayout = Utils.castView(view, R.id.setting_layout, "field 'mSettingLayout'", LinearLayout.class);
        viewSettingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OblatixPersonalMgtFragment target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingLayout = null;

        viewSettingLayout.setOnClickListener(null);
        viewSettingLayout = null;
    }
}
