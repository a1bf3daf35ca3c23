package com.videogo.home.promptarea;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

/**
 * Click targets of the home page prompt area.
 */
public class PromptAreaClick {

    /** Tag (device serial) of the device-use hint shown now. */
    public String deviceUseInfoTag;

    public void setDeviceUseInfoTag(String deviceUseInfoTag) {
        this.deviceUseInfoTag = deviceUseInfoTag;
    }

    /** Opens the page of the device-use hint. */
    public void onDeviceUseInfoClick(View view, String url) {
        if (!TextUtils.isEmpty(url)) {
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);
        }
    }

    /** Closes the device-use hint; it stays closed for this tag until a new hint is loaded. */
    public void onCloseDeviceUseInfoHint(View view, HomePageHeaderVM vm) {
        if (!TextUtils.isEmpty(deviceUseInfoTag)) {
            PromptAreaPresenter.closeHint(deviceUseInfoTag);
        }
        if (vm != null) {
            vm.setShowDeviceUseInfo(false);
        }
    }

    /** Opens the friend list, where the pending invites are answered. */
    public void onFriendInviteClick() {
        XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
    }

    /** Opens the system network settings. */
    public void onNetErrorClick(View view) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /** Opens the messages. */
    public void onMsgFollowClick(View view) {
        XRouter.getRouter().create(MessageNavigator.class).toMessageActivity();
    }
}
