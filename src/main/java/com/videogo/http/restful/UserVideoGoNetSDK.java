/*
 * Lazily created singleton for user account calls, holding the LocalInfo and RestfulUtils
 * instances fetched in its constructor. sortTerminalList reorders a terminal list in place: "Bind"
 * terminals go first, terminals of the same signType are ordered by modify time, and the terminal
 * whose sign equals this device's hardware code moves to the front. updateUserInfo copies profile
 * fields into a request and posts it to /api/user/update.
 */
package com.videogo.http.restful;

import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.Terminal;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.NameValuePair;
import com.videogo.restful.RestfulUtils;
import com.videogo.restful.bean.req.ModifyUserInfo;
import com.videogo.restful.model.accountmgr.ModifyUserInfoReq;
import com.videogo.restful.model.accountmgr.ModifyUserInfoResp;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserVideoGoNetSDK {

    public LocalInfo localInfo = null;

    public RestfulUtils restfulUtils = null;

    /**
     * Public and non-volatile; getInstance creates it under the class lock on first use.
     */
    public static UserVideoGoNetSDK instance;

    public UserVideoGoNetSDK(){
        localInfo = LocalInfo.getInstance();
        restfulUtils = RestfulUtils.getInstance();
    }
    /**
     * @fn getInstance
     * @brief getter for instance.
     *
     * @return UserVideoGoNetSDK
     */
    public static synchronized UserVideoGoNetSDK getInstance() {
        if (null == instance) {
            instance = new UserVideoGoNetSDK();
        }
        return instance;
    }

    /**
     * A null list is left alone. Both sorts go through Collections.sort, which is stable, so items
     * that compare equal keep their prior order.
     */
    public void sortTerminalList(List<Terminal> terminalList){
        if(terminalList == null){
            return;
        }
        // The first pass puts items whose signType is exactly "Bind" before all others; items
        // within each group keep their order.
        Collections.sort(terminalList, new Comparator<Terminal>() {
            @Override
            public int compare(Terminal lhs, Terminal rhs) {
                boolean isLeftBind = "Bind".equals(lhs.getSignType());
                boolean isRightBind = "Bind".equals(rhs.getSignType());
                return isLeftBind == isRightBind ? 0 : isLeftBind ? -1 : 1;
            }
        });
        // The second pass compares modify times through CommonUtils.dateCompare only when the two
        // signTypes match, and returns 0 otherwise.
        Collections.sort(terminalList, new Comparator<Terminal>() {
            @Override
            public int compare(Terminal lhs, Terminal rhs) {
                return TextUtils.equals(lhs.getSignType(), rhs.getSignType()) ? CommonUtils.dateCompare(
                        lhs.getLastModifytime(), rhs.getLastModifytime()) : 0;
            }
        });

        // Only the first terminal whose sign matches the hardware code is taken; removing and
        // reinserting it at index 0 places it ahead of both sorts' order.
        String deviceId = localInfo.getHardwareCode();
        Terminal thisDeviceTerminal = null;
        for(Terminal terminal : terminalList){
            if(TextUtils.equals(deviceId,terminal.getSign())){
                thisDeviceTerminal = terminal;
                break;
            }
        }
        if(thisDeviceTerminal != null){
            terminalList.remove(thisDeviceTerminal);
            terminalList.add(0, thisDeviceTerminal);
        }
    }

    /**
     * Sends email, location and phone, and sends homeTitle as the nickname. resp is passed to
     * postData and not read here, so only a thrown VideoGoNetSDKException reports failure.
     */
    public void updateUserInfo(UserInfo userInfo) throws VideoGoNetSDKException{

        ModifyUserInfo modifyUserInfo = new ModifyUserInfo();
        modifyUserInfo.setEmail(userInfo.getEmail());
        modifyUserInfo.setLocation(userInfo.getLocation());
        modifyUserInfo.setPhone(userInfo.getPhone());
        modifyUserInfo.setNickName(userInfo.getHomeTitle());

        ModifyUserInfoReq requestParam = new ModifyUserInfoReq();
        List<NameValuePair> paramJson = requestParam.buidParams(modifyUserInfo);

        ModifyUserInfoResp resp = new ModifyUserInfoResp();
        restfulUtils.postData(paramJson, "/api/user/update", resp);
    }
}
