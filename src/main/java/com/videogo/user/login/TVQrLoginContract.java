/*
 * Declares the presenter and view sides of TV QR login: the presenter loads QR data and submits
 * the login, and the view receives the results.
 */
package com.videogo.user.login;

import com.videogo.ui.BaseContract;

public interface TVQrLoginContract {

    interface Presenter extends BaseContract.Presenter {
        void getInitInfo(String qrcode);

        void getRepeatData(String qrcode, String token_type, String clientID, String appID);
    }


    interface View extends BaseContract.View<Presenter> {

        void onGetInitInfoSuccess(String qrCode);

        void onGetRepeatDataSuccess(int httpcode);
    }
}
