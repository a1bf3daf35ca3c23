package com.videogo.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.CommonProvider;

/**
 * The passwords that the app keeps for a device: its own store (DevPwdUtil) and the device's record.
 */
@Route(path = "/common/CommonProvider", name = "CommonProvider", extras = 9)
public class CommonProviderImpl implements CommonProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * In the order that DecryptFileOpener reads them: the device's password (the safe-mode one entered
     * for checkSum, else this session's, else the saved one), the saved password, the device's password
     * hash (the checksum of a picture that carries none) and the saved safe password.
     */
    @Override
    public String[] getSafePassword(String deviceSerial, String checkSum) {
        Context context = LocalInfo.getInstance().getContext();
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local());
        String password = null;
        String encryptPwd = null;
        if (deviceInfoEx != null) {
            password = deviceInfoEx.getCloudSafeModePasswd(checkSum);
            if (password == null) {
                password = deviceInfoEx.getPassword();
            }
            encryptPwd = deviceInfoEx.getEncryptPwd();
        }
        return new String[]{password, DevPwdUtil.getPwd(context, deviceSerial, 0), encryptPwd, DevPwdUtil.getPwd(context, deviceSerial, 1)};
    }
}
