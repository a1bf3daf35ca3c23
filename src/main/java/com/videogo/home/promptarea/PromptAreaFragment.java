/*
 * Fragment that hosts the home page prompt area. It builds the header model, the click target and
 * the presenter in onCreateView, then binds the model and click target to the layout. Each resume
 * refreshes network, friend invite, message follow, weather and device-use state through the
 * presenter. A network change event refreshes only the network error. The event bus registration,
 * the property callback and the presenter are all released in onDestroyView.
 */
package com.videogo.home.promptarea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.NetworkChangeEvent;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageFragmentPromptAreaBinding;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Native prompt area of the home page: weather card, device-use hint, friend invites, network
 * error and message follow banner, filled by PromptAreaPresenter.
 */
public class PromptAreaFragment extends Fragment {

    /**
     * Binding of the prompt area layout, created again with each view.
     */
    public HomePageFragmentPromptAreaBinding binding;
    public HomePageHeaderVM headerVM;
    public PromptAreaPresenter presenter;
    public PromptAreaClick promptAreaClick;
    /**
     * Kept in a field so onDestroyView can remove the same callback it added.
     */
    public Observable.OnPropertyChangedCallback contentListCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomePageFragmentPromptAreaBinding.inflate(inflater, container, false);
        presenter = new PromptAreaPresenter();
        promptAreaClick = new PromptAreaClick();
        headerVM = new HomePageHeaderVM();
        // The error text is set before binding, so the banner never shows empty.
        headerVM.setNetErrorDesc(getString(R.string.network_connection_failure));
        // A loaded device-use hint is shown (and counted) as soon as its content arrives.
        contentListCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Other property changes are ignored; only a new contentList triggers the hint
                // update.
                if (propertyId == BR.contentList) {
                    // The tag is read at callback time, so it is the serial stored by the latest
                    // refresh.
                    presenter.updateDeviceUseInfo(promptAreaClick.deviceUseInfoTag, headerVM);
                    presenter.recordExposure(headerVM, promptAreaClick.deviceUseInfoTag);
                }
            }
        };
        headerVM.addOnPropertyChangedCallback(contentListCallback);
        binding.setHomePageHeaderVm(headerVM);
        binding.setClickPresenter(promptAreaClick);
        // Registered with each new view; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page picks up a group or network change.
        refreshPromptArea();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered first, so no network event reaches a presenter that has already been
        // released.
        EventBus.getDefault().unregister(this);
        headerVM.removeOnPropertyChangedCallback(contentListCallback);
        presenter.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        // Delivered on the main thread, so it can update the bound model directly.
        presenter.updateNetErrorState(getActivity(), headerVM);
    }

    public final void refreshPromptArea() {
        presenter.updateNetErrorState(getActivity(), headerVM);
        presenter.requestFriendInvite(getActivity(), headerVM);
        presenter.refreshMsgFollowInfo(headerVM);
        // The weather flag is always re-notified, which reloads an existing weather card.
        headerVM.setReloadWeather(PromptAreaPresenter.isWeatherCardEnabled());
        // The device-use hint is about the first device of the current group.
        String tag = getFirstDeviceSerial();
        promptAreaClick.setDeviceUseInfoTag(tag);
        // With no device, the hint is hidden, and no advertisement is loaded.
        if (tag != null) {
            presenter.updateDeviceUseInfo(tag, headerVM);
            presenter.loadDeviceUseAdvertisement(tag, headerVM);
        } else {
            headerVM.setShowDeviceUseInfo(false);
        }
    }

    public final String getFirstDeviceSerial() {
        // Looks up the current group by its id; the lookup can return null.
        CameraGroupWrapper group = CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupHelper.INSTANCE.getCurrentGroupId());
        if (group == null) {
            return null;
        }
        List<DeviceInfo> deviceInfos = group.getDeviceInfoList();
        // An empty list, or a null first device, gives no serial, and the hint is then hidden.
        if (CollectionUtil.isEmpty(deviceInfos) || deviceInfos.get(0) == null) {
            return null;
        }
        return deviceInfos.get(0).getDeviceSerial();
    }
}
