/*
 * Dialog implementation of the same view contract, built on AppCompatDialog and centred in its
 * window. The dialog itself is created on the root activity that ActivityUtil returns for the
 * given one. Toasts, error reports, finishing checks and the wait dialog use the activity that was
 * passed in. The loading/retry view is created lazily from the dialog's context and reused, and
 * the presenter is released when the dialog's window detaches.
 */
package com.videogo.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.videogo.common.R;
import com.videogo.exception.BaseException;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.CommonLoadingView;

public class BaseAppCompatDialog<T extends BaseContract.Presenter> extends AppCompatDialog implements BaseContract.View<T> {
    public Activity activity;
    public T mPresenter;
    public WaitDialog waitDialog;
    public CommonLoadingView loadingView;

    public BaseAppCompatDialog(Activity activity) {
        // Falls back to the library's own dialog theme.
        this(activity, R.style.OblatixDialog);
    }

    public BaseAppCompatDialog(Activity activity, int themeResId) {
        // The super constructor gets the root activity, while the field keeps the activity
        // actually passed in.
        super(ActivityUtil.getRootActivity(activity), themeResId);
        this.activity = activity;

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void closePage() {
        // Any exception from dismiss is swallowed, so closePage never throws to its caller.
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissLoadingRetryView() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void dismissWaitingDialog() {
        if (waitDialog != null) {
            // If the activity is finishing, the dialog is not dismissed, but the reference is
            // dropped either way.
            if (!activity.isFinishing()) {
                waitDialog.dismiss();
            }
        }
        waitDialog = null;
    }

    @Override
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs each time the window detaches, which for a dialog follows each dismiss, so a dialog
        // shown again keeps a presenter that was already released.
        if(mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingAnim() {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(getContext());
        }
        loadingView.loadingAnim();
        Glide.with(getContext()).asGif().load(R.drawable.loading)
                .into(loadingView.getImageView());
    }

    @Override
    public void showLoadingView() {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(getContext());
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(View.OnClickListener listener) {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(getContext());
        }
        loadingView.retry(listener);
    }

    @Override
    public void showToast(String ex) {
        // Both the toast and the report use the stored activity, not the dialog context; the
        // report uses code 0.
        CommonUtils.showToast(activity, ex);
        CommonUtils.reportError(activity, ex, 0);
    }

    @Override
    public void showToast(int resId) {
        CommonUtils.showToast(activity, resId);
    }

    @Override
    public void showWaitingDialog(String msg) {
        // Any earlier wait dialog is dismissed and cleared first, so only the newest one is
        // tracked.
        dismissWaitingDialog();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.setWaitText(msg);
        waitDialog.show();
    }

    @Override
    public void showToast(BaseException ex) {
        // This path shows the error code with the message and does not report the error.
        CommonUtils.showToast(activity, ex.getResultDes(), ex.getErrorCode());
    }

    @Override
    public void showLoadingView(int viewTop, int viewBottom) {
        if(loadingView == null) {
            // Bounds go to the constructor only on creation; an existing view is updated through
            // setViewTop.
            loadingView = new CommonLoadingView(getContext(), viewTop, viewBottom);
        } else {
            loadingView.setViewTop(viewTop, viewBottom);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(int viewTop, int viewBottom, View.OnClickListener listener) {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(getContext(), viewTop, viewBottom);
        } else {
            loadingView.setViewTop(viewTop, viewBottom);
        }
        loadingView.retry(listener);
    }
}
