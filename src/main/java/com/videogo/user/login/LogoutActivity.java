/*
 * Logs the user out as soon as the page is created. LogoutTask shows a wait dialog, then in
 * doInBackground calls the login service's logout, releases the friend module's cache and invite
 * list, and clears cloud state. When that finishes it dismisses the dialog, opens the login screen
 * and finishes this page.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikAsyncTask;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.main.RootActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;

/** 
 * 登出<br>
 */
@Route(path = "/user/LogoutActivity", extras = 5)
public class LogoutActivity extends RootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LogoutTask(this).execute();
    }

    public class LogoutTask extends HikAsyncTask<Void, Void, Void> {

        public Context context;

        public LogoutTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            showWaitDialog();
        }

        @Override
        public Void doInBackground(Void... params) {
            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(context, true);

            // Friend-module failures are only printed, so cloud info is still cleared and the
            // login screen still opens.
            try {
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().releaseCache();
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().clearReceiveInviteList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            CloudStateHelper.clearCloudInfo();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            dismissWaitDialog();
            // The cast holds because onCreate builds the task with this activity as its context.
            ActivityUtil.goToLogin((Activity) context, true, "");
            ((Activity) context).finish();
        }
    }
}
