/*
 * Presenter for the TV QR login screen: each method calls TVQrLoginRepository asynchronously and
 * passes the outcome to the view given in the constructor. getInitInfo hands the view only the
 * nested QR string from the response. getRepeatData submits the login with the push registration
 * JSON and the local hardware name, then reports the response's meta code.
 */
package com.videogo.user.login;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.push.EzPushUtils;
import com.videogo.ui.BasePresenter;
import com.videogo.user.http.bean.TVLoginResp;
import com.videogo.user.http.bean.TVQrCodeDataResp;
import com.videogo.user.http.data.TVQrLoginRepository;
import com.videogo.util.LocalInfo;

public class TVQrLoginPresenter extends BasePresenter implements TVQrLoginContract.Presenter {
    public TVQrLoginContract.View view;

    public TVQrLoginPresenter(TVQrLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void getInitInfo(String randomKey) {
        try {
            // Only onResult is implemented here; an exception thrown while setting up the call is
            // printed and the view is not told.
            TVQrLoginRepository.getTVLoginQrCodeInfo(randomKey).asyncRemote(new AsyncListener<TVQrCodeDataResp, VideoGoNetSDKException>() {
                @Override
                public void onResult(TVQrCodeDataResp tvQrCodeDataResp, From from) {
                    view.onGetInitInfoSuccess(tvQrCodeDataResp.getQrcodeData().getQrcode());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRepeatData(String qrcode, String token_type, String clientID, String appID) {
        try {
            // Of the caller's values only qrcode and token_type are sent; the push JSON and
            // hardware name come from local state.
            TVQrLoginRepository.qrLogin(qrcode, token_type, EzPushUtils.getPushRegisterJson(),
                    LocalInfo.getInstance().getHardwareName()).asyncRemote(new AsyncListener<TVLoginResp, VideoGoNetSDKException>() {
                @Override
                public void onResult(TVLoginResp tvLoginResp, From from) {
                    // A null response reaches the view as no callback at all.
                    if (null != tvLoginResp)
                        view.onGetRepeatDataSuccess(tvLoginResp.meta.code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while setting up the call reaches the view as code 1000 through the same
            // success callback.
            view.onGetRepeatDataSuccess(1000);
        }
    }
}
