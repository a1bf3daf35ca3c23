/*
 * Handles the reply to the one-key registration mobile lookup for an OneKeyRegisterActivity host.
 * Either outcome first dismisses the host's waiting dialog. After that, an error shows a retry
 * toast, an existing account shows the already-registered dialog, and a new number opens
 * UserRegisterThreeActivity with the mobile number, oneKeyToken and the one-key flag. host must be
 * set before any callback arrives.
 */
package com.videogo.user.register;

import android.content.Intent;
import android.util.Log;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;

public class OneKeyRegisterMobileListener extends AsyncListener<OneKeyRegisterMobileInfo, VideoGoNetSDKException> {
  public String oneKeyToken;
  public OneKeyRegisterActivity host;

  @Override
  public void onError(VideoGoNetSDKException exception) {
    this.host.dismissWaitingDialog();
    // A null exception only dismisses the dialog, without a toast.
    if (exception != null) {
      this.host.showToast("网络异常，请重试");
    }
  }

  @Override
  public void onResult(OneKeyRegisterMobileInfo oneKeyRegisterMobileInfo, From from) {
    this.host.dismissWaitingDialog();
    if (oneKeyRegisterMobileInfo != null) {
      Log.e(OneKeyRegisterActivity.getSimpleName(this.host), "oneKeyRegisterMobileInfo=====" + oneKeyRegisterMobileInfo.toString());
      if (oneKeyRegisterMobileInfo.isExist()) {
        OneKeyRegisterActivity.showRegisteredDialog(this.host);
        return;
      }
      Intent intent = new Intent(OneKeyRegisterActivity.getActivity(this.host), UserRegisterThreeActivity.class);
      intent.putExtra("phone_no_key", oneKeyRegisterMobileInfo.getMobile());
      intent.putExtra("ONE_KEY_REGISTER_TOKEN", this.oneKeyToken);
      intent.putExtra("com.telnetix.EXTRA_ONE_KEY_REGISTER", true);
      this.host.startActivity(intent);
      return;
    }
    // Reached only when the info is null; no navigation happens.
    this.host.showToast("一键注册手机信息为空");
  }
}
