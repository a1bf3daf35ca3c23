/*
 * A base fragment built on `RootStaticFragment` that implements the same `BaseContract` view
 * methods as the rows variant, but uses the framework `Activity` and the framework fragment
 * manager. One lazily created `CommonLoadingView` serves the loading, animated-loading and retry
 * states. At most one `WaitDialog` is tracked, attached to the outermost host activity. When the
 * view is destroyed, the presenter is released. There is no permission or activity-result handling
 * here.
 */
package com.videogo.ui;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.videogo.common.R;
import com.videogo.exception.BaseException;
import com.videogo.main.RootStaticFragment;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.CommonLoadingView;

public class BaseStaticFragment<T extends BaseContract.Presenter> extends RootStaticFragment implements
        BaseContract.View<T> {

    /**
     * Released in `onDestroyView` when it is non-null, but the reference is kept after release.
     */
    public T mPresenter;

    public WaitDialog waitDialog;
    /**
     * Lazily built by whichever show method runs first, then reused. Dismissing hides it but keeps
     * the instance.
     */
    public CommonLoadingView loadingView;

    @Override
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingView() {
        Activity activity = getActivity();
        if (activity == null) {
            // Without an attached activity, these methods return without creating or showing
            // anything.
            return;
        }
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.loading();
    }


    @Override
    public void showLoadingAnim() {
        Activity activity = getActivity();
        if(activity==null){
            return;
        }
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.loadingAnim();
        // The GIF goes into the image view that `loadingAnim` has just switched to.
        Glide.with(activity).asGif().load(R.drawable.loading).into(loadingView.getImageView());
    }



    @Override
    public void showLoadingView(int viewTop, int viewHeight) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity, viewTop, viewHeight);
        } else {
            // An existing view is repositioned rather than replaced, so the first caller's
            // constructor choice persists.
            loadingView.setViewTop(viewTop, viewHeight);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(View.OnClickListener listener) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.retry(listener);
    }

    @Override
    public void showRetryView(int viewTop, int iconTop, View.OnClickListener listener) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingView == null) {
            // `iconTop` takes the slot that `viewHeight` takes in `showLoadingView(int, int)`.
            loadingView = new CommonLoadingView(activity, viewTop, iconTop);
        } else {
            loadingView.setViewTop(viewTop, iconTop);
        }
        loadingView.retry(listener);
    }

    @Override
    public void dismissLoadingRetryView() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void showToast(String des) {
        // Only the `String` overload also reports the message, with code 0.
        CommonUtils.showToast(getActivity(), des);
        //上报错误码
        CommonUtils.reportError(getActivity(), des, 0);
    }

    @Override
    public void showToast(int stringResId) {
        CommonUtils.showToast(getActivity(), stringResId);
    }

    @Override
    public void showToast(BaseException e) {
        CommonUtils.showToast(getActivity(), e.getResultDes(), e.getErrorCode());
    }

    /**
     * Returns the parent activity when this activity is embedded in one, and null when the
     * fragment is detached.
     */
    public final Activity getHostActivity() {
        Activity activity = this.getActivity();
        if (null != activity && activity.getParent() != null) {
            activity = activity.getParent();
        }

        return activity;
    }

    @Override
    public void closePage() {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // Uses the framework fragment manager, matching the framework fragment base class; the
        // activity itself stays open.
        activity.getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void showWaitingDialog(String info) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // The earlier dialog is closed first so it cannot be left showing without a reference.
        dismissWaitingDialog();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.setWaitText(info);
        waitDialog.show();
    }

    @Override
    public void dismissWaitingDialog() {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // Dismiss is skipped while the host is finishing; the field is cleared either way.
        if (waitDialog != null && !activity.isFinishing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release is tied to view teardown, not to the fragment being destroyed.
        if (null != mPresenter) {
            mPresenter.release();
        }
    }

}
