/*
 * Holds the home page's observable state: loading and error flags, the camera group list, the
 * selected group index, a refresh flag and an advertisement. Each show*View method sets the
 * loading and error pair for its state and calls notifyStatusChanged. The listener is then called
 * on the home page activity's UI thread, and only when the pair actually changed.
 */
package com.videogo.home.vewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LogUtil;

/**
 * HomePage 界面的状态信息
 */
public class HomePageVM {
    public static final String TAG = "HomePageVM";
    //界面是否在加载状态，设置界面是否显示加载中动画
    public ObservableBoolean isShowLoading = new ObservableBoolean(false);

    public ObservableBoolean isShowError = new ObservableBoolean(false);

    public ObservableArrayList<CameraGroupWrapper> groupInfos = new ObservableArrayList<>();

    public ObservableInt currentGroupPos = new ObservableInt(0);

    public interface OnStatusChangedListener {
        public void onStatusChanged();
    }

    public OnStatusChangedListener listener;

    public ObservableBoolean isCompleteRefresh = new ObservableBoolean(false);

    public ObservableField<Advertisement> advertisementObservableField = new ObservableField<>();

    public HomePageVM(OnStatusChangedListener listener) {
        this.listener = listener;
        LogUtil.d(TAG,"HomePageVM");
    }

    public void showErrorView() {
        // The local named hasChanged is true when the pair is already in the target state, so
        // passing its negation notifies only on a real transition. For example, with loading false
        // and error true, another showErrorView sends no callback.
        boolean hasChanged = !isShowLoading.get() && isShowError.get();
        LogUtil.d(TAG, "showErrorView:" + !hasChanged);
        isShowLoading.set(false);
        isShowError.set(true);
        notifyStatusChanged(!hasChanged);
    }

    public void showLoadinView() {
        boolean hasChanged = isShowLoading.get() && !isShowError.get();
        LogUtil.d(TAG, "showLoadinView:" + !hasChanged);
        isShowLoading.set(true);
        isShowError.set(false);
        notifyStatusChanged(!hasChanged);
    }

    public void showSuccessView() {
        boolean hasChanged = !isShowLoading.get() && !isShowError.get();
        LogUtil.d(TAG, "showSuccessView:" + !hasChanged);
        isShowLoading.set(false);
        isShowError.set(false);
        notifyStatusChanged(!hasChanged);
    }

    /**
     * A true argument means notify; nothing happens when it is false or no listener is set, and
     * the callback is posted to the activity's UI thread.
     */
    public final void notifyStatusChanged(boolean hasChanged) {
        if (hasChanged && listener != null) {
            HomePageUtils.getHomePageActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onStatusChanged();
                }
            });
        }
    }
}
