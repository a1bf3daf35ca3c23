/*
 * Binds two required views of CameraRQCodeActivity into its fields and clears them again. The
 * constructor looks each id up under a root view and fails if it is missing or of the wrong type,
 * while unbind nulls both fields and the stored target.
 */
package com.videogo.baseplay.decrypt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.videogo.baseplay.R;

public final class CameraRQCodeActivity_ViewBinding implements Unbinder {
    public CameraRQCodeActivity target;

    @UiThread
    public CameraRQCodeActivity_ViewBinding(CameraRQCodeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraRQCodeActivity_ViewBinding(CameraRQCodeActivity target, View source) {
        this.target = target;

        target.rqCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_rq_code, "field 'rqCodeIv'", ImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CameraRQCodeActivity target = this.target;
        // A second unbind call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rqCodeIv = null;
        target.loadingView = null;
    }
}
