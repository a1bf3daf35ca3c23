/*
 * Base activity that implements the shared view contract for a presenter. It stores the presenter
 * given through setPresenter, lazily builds one loading/retry view, and creates a wait dialog on
 * demand. When destroyed, it releases the presenter and unregisters from the default EventBus. Key
 * presses go to every attached BaseFragment or BaseHeadersFragment before the activity's normal
 * handling. Text toasts are shown by the superclass and also passed to the error reporter.
 */
package com.videogo.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.videogo.common.R;
import com.videogo.exception.BaseException;
import com.videogo.main.RootActivity;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.CommonLoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BaseContract.Presenter> extends RootActivity implements BaseContract.View<T> {
    public T mPresenter;
    public WaitDialog waitDialog;
    public CommonLoadingView loadingView;

    /**
     * Returns the parent activity when this one is embedded in another, otherwise itself; the wait
     * dialog is built on this host.
     */
    public final Activity getHostActivity() {
        Activity hostActivity = this;
        if (getParent() != null) {
            hostActivity = getParent();
        }
        return hostActivity;
    }

    @Override
    public void closePage() {
        finish();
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
            // While finishing, the dismiss is skipped, but the field is still cleared, so the next
            // showWaitingDialog starts from null.
            if (!isFinishing()) {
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
    public void onDestroy() {
        super.onDestroy();
        // The presenter may never have been set, hence the null check before release.
        if(mPresenter != null) {
            mPresenter.release();
        }
        // Registration happens elsewhere; the check makes this a no-op for activities that never
        // registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Each matching fragment sees the key first, but its hook returns void and cannot consume
        // it, so the superclass always handles the key afterwards.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment<?>) fragment).onKeyDown(keyCode, event);
            } else if (fragment instanceof BaseHeadersFragment) {
                ((BaseHeadersFragment<?>) fragment).onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingAnim() {
        // The three no-argument show methods share this one lazily created view and switch its
        // state instead of making new ones.
        if(loadingView == null) {
            loadingView = new CommonLoadingView(this);
        }
        loadingView.loadingAnim();
        // The GIF drawable is loaded again through Glide into the view's image on every call.
        Glide.with(this).asGif().load(R.drawable.loading)
                .into(loadingView.getImageView());
    }

    @Override
    public void showLoadingView() {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(this);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(View.OnClickListener listener) {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(this);
        }
        loadingView.retry(listener);
    }

    @Override
    public void showToast(String ex) {
        super.showToast(ex);
        // The message is reported with code 0 as well as shown; showToast(int) also ends up here
        // after resolving the string.
        CommonUtils.reportError(this, ex, 0);
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showWaitingDialog(String msg) {
        // Non-cancelable, and created anew on each call. Any earlier dialog is dismissed first, so
        // the field only ever points at the latest dialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        waitDialog = new WaitDialog(getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.setWaitText(msg);
        waitDialog.show();
    }

    @Override
    public void showToast(BaseException ex) {
        // Unlike the String overload, this path passes the error code to the superclass toast and
        // does not report the error.
        super.showToast(ex.getResultDes(), ex.getErrorCode());
    }

    @Override
    public void showLoadingView(int viewTop, int viewBottom) {
        if(loadingView == null) {
            // Bounds go to the constructor only when the view is first created; an existing view
            // gets them through setViewTop instead.
            loadingView = new CommonLoadingView(this, viewTop, viewBottom);
        } else {
            loadingView.setViewTop(viewTop, viewBottom);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(int viewTop, int viewBottom, View.OnClickListener listener) {
        if(loadingView == null) {
            loadingView = new CommonLoadingView(this, viewTop, viewBottom);
        } else {
            loadingView.setViewTop(viewTop, viewBottom);
        }
        loadingView.retry(listener);
    }
}
