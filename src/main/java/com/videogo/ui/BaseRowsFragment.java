/*
 * A base Android TV rows fragment (leanback `RowsSupportFragment`) that implements the view side
 * of `BaseContract` and holds the presenter that drives it. The loading, animated-loading and
 * retry methods all share one `CommonLoadingView`, created lazily from the current activity. The
 * wait-dialog methods keep at most one `WaitDialog` and attach it to the outermost host activity.
 * When the view is destroyed, the presenter is released. Activity results go first to the
 * `XRouter` activity manager and then to the shared permission listener. Permission results go to
 * `Permissions4M` before the superclass sees them.
 */
package com.videogo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;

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

public class BaseRowsFragment<T extends BaseContract.Presenter> extends RowsSupportFragment implements BaseContract.View<T>, PermissionHelper.PermissionActivityListener {

    /**
     * Set through `setPresenter` and read back by `getPresenter`. `onDestroyView` releases it but
     * does not null it, so the same object stays referenced afterwards.
     */
    public T mPresenter;

    /**
     * Tracks only the latest dialog; `showWaitingDialog` dismisses any previous one before it
     * replaces this reference, and `dismissWaitingDialog` always nulls it.
     */
    public WaitDialog waitDialog;
    /**
     * Built on the first show call and then kept for the fragment's life. Loading and retry states
     * reuse it, and `dismissLoadingRetryView` hides it without dropping it.
     */
    public CommonLoadingView loadingView;

    /**
     * This is static, so all instances share it, whatever the type argument. The last
     * setPermissionListener call wins, and the onDestroy of the instance that set it clears it.
     */
    public static PermissionHelper.PermissionListener permissionListener;

    /**
     * Kept so `onDestroy` can compare by reference: if another instance has since replaced the
     * shared listener, this instance leaves it in place.
     */
    private PermissionHelper.PermissionListener ownPermissionListener;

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
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so every show method here quietly does nothing
        // instead of building a view without a context.
        if (activity == null) {
            return;
        }
        // Whichever show method runs first picks the constructor. Later calls only switch the
        // state of the existing view.
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.loading();
    }


    @Override
    public void showLoadingAnim() {
        FragmentActivity activity = getActivity();
        if(activity==null){
            return;
        }
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity);
        }
        loadingView.loadingAnim();
        // The cast makes the compiler pick Glide's `Activity` overload. The GIF is loaded into the
        // image view that `loadingAnim` has just prepared.
        Glide.with((Activity) activity).asGif().load(R.drawable.loading).into(loadingView.getImageView());
    }




    @Override
    public void showLoadingView(int viewTop, int viewHeight) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // An existing view is not rebuilt: it is repositioned with the new top and height. For
        // example, a plain `showLoadingView()` followed by `showLoadingView(100, 400)` moves the
        // same view.
        if (loadingView == null) {
            loadingView = new CommonLoadingView(activity, viewTop, viewHeight);
        } else {
            loadingView.setViewTop(viewTop, viewHeight);
        }
        loadingView.loading();
    }

    @Override
    public void showRetryView(View.OnClickListener listener) {

        FragmentActivity activity = getActivity();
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
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingView == null) {
            // `iconTop` fills the same constructor and `setViewTop` slot that `viewHeight` fills
            // in `showLoadingView(int, int)`.
            loadingView = new CommonLoadingView(activity, viewTop, iconTop);
        } else {
            loadingView.setViewTop(viewTop, iconTop);
        }
        loadingView.retry(listener);
    }

    @Override
    public void dismissLoadingRetryView() {
        // With no earlier show call this does nothing, because no view exists yet.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void showToast(String des) {
        // Only this `String` overload also reports the text, with code 0. The resource-id and
        // exception overloads show a toast without reporting.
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
        // The toast takes both its text and its code from the exception itself.
        CommonUtils.showToast(getActivity(), e.getResultDes(), e.getErrorCode());
    }

    /**
     * When the fragment's activity is embedded in a parent activity, the parent is returned
     * instead. It is null while the fragment is detached, and callers check for that.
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
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // Only this fragment is removed, through the support fragment manager; the activity stays
        // open.
        activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void showWaitingDialog(String info) {
        // The dialog is attached to the outermost activity, so it covers an embedded child
        // activity as well.
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // Dismissing first means a repeated call never leaves an earlier dialog on screen without
        // a reference to close it.
        dismissWaitingDialog();
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Back cannot close the dialog; only `dismissWaitingDialog`, or a later
        // `showWaitingDialog`, removes it.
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
        // If the host is already finishing, dismiss is skipped. The reference is still cleared, so
        // the next show starts fresh.
        if (waitDialog != null && !activity.isFinishing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release is tied to view destruction rather than `onDestroy`, so a presenter whose view
        // is recreated has already been released once.
        if (null != mPresenter) {
            mPresenter.release();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A router failure is only logged, so the permission listener below still receives the
        // request code.
        try {
            XRouter.getRouter().getActivityManager().onActivityResult(this.getActivity(), requestCode, resultCode, data);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The listener receives only the request code; `resultCode` and `data` are not passed on.
        if (permissionListener != null) {
            permissionListener.permissionSetting(requestCode);
        }
    }

    @Override
    public void onDestroy() {
        if (permissionListener == ownPermissionListener) {
            permissionListener = null;
        }
        // The shared listener is cleared first when this instance set it. Permissions4M then gets
        // an empty result with request code -1. A failure there is logged, so super.onDestroy
        // always runs.
        try {
            Permissions4M.onRequestPermissionsResult(this, -1, new int[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void setPermissionListener(PermissionHelper.PermissionListener listener) {
        // Both the shared static and this instance's copy are set. Passing null therefore clears
        // the listener for every instance.
        permissionListener = listener;
        ownPermissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Logs only whether the first permission was granted; an empty results array logs false.
        LogUtil.d(BaseRowsFragment.class.getSimpleName(), "onRequestPermissionsResult " + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));

        try {
            // `Permissions4M` handles the result first and a failure there is only logged, so the
            // superclass is always called afterwards.
            Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
