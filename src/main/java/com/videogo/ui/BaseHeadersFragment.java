/*
 * Leanback headers fragment that implements the same view contract as BaseFragment and also
 * handles permissions and activity results. An activity result goes first to XRouter's activity
 * manager and then, as a request code only, to the shared static permission listener. Permission
 * results are passed to Permissions4M before the superclass sees them. The static listener is set
 * through setPermissionListener. In onDestroy it is cleared only if this instance still owns it,
 * and Permissions4M then gets one more call with request code -1 and no grants.
 */
package com.videogo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.HeadersSupportFragment;

import com.bumptech.glide.Glide;
import com.oblatix.xrouter.XRouter;
import com.joker.api.Permissions4M;
import com.videogo.common.R;
import com.videogo.exception.BaseException;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.CommonLoadingView;

public class BaseHeadersFragment<T extends BaseContract.Presenter> extends HeadersSupportFragment implements PermissionHelper.PermissionActivityListener, BaseContract.View<T> {
    /**
     * Static, so one listener is shared by all instances. Setting it from any instance replaces
     * it, and destroying the instance that set it clears it.
     */
    public static PermissionHelper.PermissionListener permissionListener;
    /**
     * Remembers what this instance set, so onDestroy can tell whether the static listener is still
     * its own.
     */
    private PermissionHelper.PermissionListener ownPermissionListener;
    public T mPresenter;
    public WaitDialog waitDialog;
    public CommonLoadingView loadingView;

    public final Activity getHostActivity() {
        Activity hostActivity = null;
        // Null when detached; otherwise the parent activity if present, else the fragment's
        // activity.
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
        // Removal runs in its own transaction; commit schedules it, so it does not happen
        // immediately.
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
        if(activity == null) {
            // A detached fragment returns here and keeps its waitDialog reference.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Router failures are printed and swallowed, so the permission listener below still
            // runs.
            XRouter.getRouter().getActivityManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(permissionListener != null) {
            // Only the request code is forwarded; the result code and data are not.
            permissionListener.permissionSetting(requestCode);
        }
    }

    @Override
    public void onDestroy() {
        // The shared listener is cleared before teardown when this instance set it.
        if (permissionListener == ownPermissionListener) {
            permissionListener = null;
        }
        try {
            // Request code -1 with an empty grant array; any exception is printed and dropped so
            // super.onDestroy still runs.
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter != null) {
            // Runs on each view teardown, not just once per fragment.
            mPresenter.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Logs whether the first permission was granted; an empty result array logs false.
        LogUtil.d("BaseRowsFragment", "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        try {
            // Permissions4M sees the result before the superclass, and its exceptions are printed
            // and swallowed.
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener permissionListener) {
        // Writes the static field, so the listener stays until this instance is destroyed.
        BaseHeadersFragment.permissionListener = permissionListener;
        // Both fields get the same value; if another instance later sets its own listener, the two
        // differ and this instance's onDestroy leaves the static field alone.
        ownPermissionListener = permissionListener;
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
        // getActivity is passed unchecked here, so a detached fragment hands null to CommonUtils.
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
        // The earlier dialog is dismissed directly, even when the activity is finishing, unlike
        // the path through dismissWaitingDialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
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
            // Bounds go to the constructor only on creation; a reused view gets them through
            // setViewTop.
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
     * Empty hook invoked by BaseActivity for each key press; it cannot consume the key.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
    }
}
