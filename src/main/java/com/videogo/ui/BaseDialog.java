/*
 * Plain Dialog version of the view contract, centred in its window. The dialog is constructed on
 * the root activity found by ActivityUtil, while the activity passed in is kept for toasts, error
 * reports, finishing checks and the wait dialog. The presenter is released when the window
 * detaches. One loading/retry view is created lazily from the dialog context and reused by every
 * show call.
 */
package com.videogo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.videogo.common.R;
import com.videogo.exception.BaseException;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.CommonLoadingView;

public class BaseDialog<T extends BaseContract.Presenter> extends Dialog implements BaseContract.View<T> {
    public Activity activity;
    public T mPresenter;
    public WaitDialog waitDialog;
    public CommonLoadingView loadingView;

    public BaseDialog(Activity activity) {
        // Uses the library dialog theme when none is given.
        this(activity, R.style.OblatixDialog);
    }

    public BaseDialog(Activity activity, int themeResId) {
        // The window belongs to the root activity, but the stored field is the activity the caller
        // passed.
        super(ActivityUtil.getRootActivity(activity), themeResId);
        this.activity = activity;

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void closePage() {
        // Exceptions from dismiss are caught and dropped, so closing never propagates a failure.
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
            // The dismiss is skipped for a finishing activity, yet the field is cleared in both
            // cases.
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
        // Tied to window detachment, so it runs after each dismiss rather than once per dialog
        // instance.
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
        // The text is shown and then reported with code 0, both against the stored activity.
        CommonUtils.showToast(activity, ex);
        CommonUtils.reportError(activity, ex, 0);
    }

    @Override
    public void showToast(int resId) {
        CommonUtils.showToast(activity, resId);
    }

    @Override
    public void showWaitingDialog(String msg) {
        // Clears any previous wait dialog through dismissWaitingDialog before building a fresh
        // non-cancelable one.
        dismissWaitingDialog();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.setWaitText(msg);
        waitDialog.show();
    }

    @Override
    public void showToast(BaseException ex) {
        // No error report here, unlike the String overload.
        CommonUtils.showToast(activity, ex.getResultDes(), ex.getErrorCode());
    }

    @Override
    public void showLoadingView(int viewTop, int viewBottom) {
        if(loadingView == null) {
            // A new view takes the bounds in its constructor; a reused one is moved with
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
