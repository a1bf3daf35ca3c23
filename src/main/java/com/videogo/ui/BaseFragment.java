/*
 * Fragment implementation of the view contract, used by BaseActivity for key forwarding. The
 * loading, retry and wait-dialog calls, as well as closePage, first check that the fragment is
 * attached and return quietly when it is not. The toast calls and dismissLoadingRetryView make no
 * such check. Dialogs are built on the host activity, meaning the parent when one exists, and the
 * presenter is released each time the fragment's view is destroyed.
 */
package com.videogo.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.videogo.common.R;
import com.videogo.exception.BaseException;
import com.videogo.main.RootFragment;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.CommonLoadingView;

public class BaseFragment<T extends BaseContract.Presenter> extends RootFragment implements BaseContract.View<T> {
    public T mPresenter;
    public WaitDialog waitDialog;
    public CommonLoadingView loadingView;

    /**
     * Null while detached; otherwise the activity's parent if it has one, else the activity
     * itself.
     */
    public final Activity getHostActivity() {
        Activity hostActivity = null;
        Activity activity = getActivity();
        if (activity != null) {
            hostActivity = activity;
            if (activity.getParent() != null) {
                hostActivity = activity.getParent();
            }
        }
        return hostActivity;
    }

    @Override
    public void closePage() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        // Removes itself in a new transaction on the activity's support manager; commit is
        // asynchronous, so the fragment is still attached right after this returns.
        activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void dismissLoadingRetryView() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void dismissWaitingDialog() {
        Activity activity = getHostActivity();
        // When detached, this returns without clearing waitDialog, so the reference stays until a
        // later call.
        if(activity == null) {
            return;
        }
        if (waitDialog != null) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Runs with the view's lifecycle rather than the fragment's, so each view teardown
        // releases the presenter.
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
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if(loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.loadingAnim();
        // The cast selects Glide's Activity overload.
        Glide.with((Activity) activity).asGif().load(R.drawable.loading)
                .into(loadingView.getImageView());
    }

    @Override
    public void showLoadingView() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if(loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(View.OnClickListener listener) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if(loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.retry(listener);
    }

    @Override
    public void showToast(String ex) {
        // These toast methods pass getActivity through unchecked, so a detached fragment hands
        // null to CommonUtils.
        CommonUtils.showToast(getActivity(), ex);
        CommonUtils.reportError(getActivity(), ex, 0);
    }

    @Override
    public void showToast(int resId) {
        CommonUtils.showToast(getActivity(), resId);
    }

    @Override
    public void showWaitingDialog(String msg) {
        Activity activity = getHostActivity();
        if(activity == null) {
            return;
        }
        // Any earlier dialog is cleared through dismissWaitingDialog before the new one is built
        // on the host activity.
        dismissWaitingDialog();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.setWaitText(msg);
        waitDialog.show();
    }

    @Override
    public void showToast(BaseException ex) {
        CommonUtils.showToast(getActivity(), ex.getResultDes(), ex.getErrorCode());
    }

    @Override
    public void showLoadingView(int viewTop, int viewBottom) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if(loadingView == null) {
            // Bounds are passed to the constructor only on first creation; an existing view is
            // updated through setViewTop.
            loadingView = new CommonLoadingView(activity, viewTop, viewBottom);
        } else {
            loadingView.setViewTop(viewTop, viewBottom);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(int viewTop, int viewBottom, View.OnClickListener listener) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if(loadingView == null) {
            loadingView = new CommonLoadingView(activity, viewTop, viewBottom);
        } else {
            loadingView.setViewTop(viewTop, viewBottom);
        }
        loadingView.retry(listener);
    }

    /**
     * Empty hook that BaseActivity calls for each key press; its void return means it cannot stop
     * the activity's own handling.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
    }
}
