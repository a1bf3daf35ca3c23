/*
 * Holds the state of a smart-device card. setResourceInfo attaches the resource and its device.
 * refreshData then parses cardConfigJson, selects the entry for the resource identifier, and fills
 * the status text, icon and action button from the device's current feature values. setSwitchOn
 * recolours the card for the on and off states. A red status colour found by refreshData overrides
 * any colour passed to setCardStatusColor later on.
 */
package com.videogo.home.vewModel;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.FeatureModel;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;

public class DeviceListSmartDeviceCardVM extends HomePageViewModel {

    public boolean loading;

    public String smartDeviceName;
    public String deviceIconLink;  //设备图标链接
    /**
     * When true, refreshData skips the status and the button and applies only the icon. No setter
     * in this class changes it.
     */
    @Bindable
    public boolean offlineMode;    //设备离线模式


    public boolean hasActionBtn;    //是否有操作按钮
    public String actionBtnIconLink;   //按钮图标链接

    /**
     * The button fields below are filled by refreshData from the "btn" config and exposed through
     * getters.
     */
    public Object writeOnlyValue;
    public String btnFeatureId;
    public JSONObject btnValueMap;
    public FeatureModel.FeatureItem btnFeatureItem;


    public String statusInfo;
    public int cardNameColor = Color.parseColor("#333333");
    public int cardStatusColor = Color.parseColor("#999999");
    public String statusFeatureKey;
    public String statusPrefix;
    public String statusSuffix;
    public JSONObject statusValueMap;
    /**
     * Non-null while the current status value is flagged red. refreshData clears it before each
     * match.
     */
    public Integer redStatusColor;


    public AiResourceInfo aiResourceInfo;

    @Bindable
    public DeviceInfo deviceInfo;


    public boolean miniprogram;


    /**
     * The highlight background starts hidden and the switch tint starts as the transparent
     * default. setSwitchOn changes both.
     */
    public int bgViewVisibility = View.GONE;
    public int switchTint = Color.parseColor("#00FFFFFF");
    public int warningVisibility = View.GONE;

    public boolean isCardConfigDataReady; // 云资源配置数据是否准备好的

    @Bindable
    public AiGatherInfo aiGatherInfo;

    // 云资源整体配置
    public String cardConfigJson;


    /**
     * Applies 5 dp padding on all four sides and a 10 dp horizontal list margin, each converted to
     * pixels for the current context.
     */
    public void setItemDecoration() {
        setLeft(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setRight(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setTop(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setBottom(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setLeftMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
        setRightMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
    }

    @Bindable
    public int getWarningVisibility() {
        return warningVisibility;
    }

    public void setWarningVisibility(int warningVisibility) {
        this.warningVisibility = warningVisibility;
        notifyPropertyChanged(BR.warningVisibility);
    }

    @Bindable
    public String getActionBtnIconLink() {
        return actionBtnIconLink;
    }

    public void setActionBtnIconLink(String actionBtnIconLink) {
        this.actionBtnIconLink = actionBtnIconLink;
        notifyPropertyChanged(BR.actionBtnIconLink);
    }


    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Bindable
    public int getSwitchTint() {
        return switchTint;
    }

    public void setSwitchTint(int switchTint) {
        this.switchTint = switchTint;
        notifyPropertyChanged(BR.switchTint);
    }


    @Bindable
    public int getCardNameColor() {
        return cardNameColor;
    }

    public void setCardNameColor(int cardNameColor) {
        this.cardNameColor = cardNameColor;
        notifyPropertyChanged(BR.cardNameColor);
    }

    @Bindable
    public int getCardStatusColor() {
        return cardStatusColor;
    }

    /**
     * When redStatusColor is set, the argument is ignored. So setSwitchOn(true) still leaves red
     * status text red.
     */
    public void setCardStatusColor(int cardStatusColor) {
        if (redStatusColor != null) {
            this.cardStatusColor = redStatusColor;
        } else {
            this.cardStatusColor = cardStatusColor;
        }
        notifyPropertyChanged(BR.cardStatusColor);
    }

    @Bindable
    public int getBgViewVisibility() {
        return bgViewVisibility;
    }

    public void setBgViewVisibility(int bgViewVisibility) {
        this.bgViewVisibility = bgViewVisibility;
        notifyPropertyChanged(BR.bgViewVisibility);
    }

    @Bindable
    public String getSmartDeviceName() {
        return smartDeviceName;
    }

    public void setSmartDeviceName(String smartDeviceName) {
        this.smartDeviceName = smartDeviceName;
        notifyPropertyChanged(BR.smartDeviceName);
    }

    @Bindable
    public boolean isHasActionBtn() {
        return hasActionBtn;
    }

    public void setHasActionBtn(boolean hasActionBtn) {
        this.hasActionBtn = hasActionBtn;
        notifyPropertyChanged(BR.hasActionBtn);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public boolean isCardConfigDataReady() {
        return isCardConfigDataReady;
    }

    public void setCardConfigDataReady(boolean cardConfigDataReady) {
        this.isCardConfigDataReady = cardConfigDataReady;
        notifyPropertyChanged(BR.cardConfigDataReady);
    }

    @Bindable
    public String getDeviceIconLink() {
        return deviceIconLink;
    }

    public void setDeviceIconLink(String deviceIconLink) {
        this.deviceIconLink = deviceIconLink;
        notifyPropertyChanged(BR.deviceIconLink);
    }

    public JSONObject getBtnValueMap() {
        return btnValueMap;
    }


    public FeatureModel.FeatureItem getBtnFeatureItemDto() {
        return btnFeatureItem;
    }


    @Bindable
    public String getStatusInfo() {
        return statusInfo;
    }


    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
        notifyPropertyChanged(BR.statusInfo);
    }

    @Bindable
    public boolean isMiniprogram() {
        return miniprogram;
    }

    /**
     * When on, the name and status turn white, the background is shown and the switch is white.
     * When off, they go back to the defaults. The status colour is still subject to the red
     * override.
     */
    public void setSwitchOn(boolean isSwitchOn) {
        setCardNameColor(isSwitchOn ? Color.WHITE : Color.parseColor("#333333"));
        setCardStatusColor(isSwitchOn ? Color.WHITE : Color.parseColor("#999999"));

        setBgViewVisibility(isSwitchOn ? View.VISIBLE : View.GONE);
        setSwitchTint(isSwitchOn ? Color.WHITE : Color.parseColor("#444444"));

    }

    public AiResourceInfo getAiResourceInfo() {
        return aiResourceInfo;
    }


    /**
     * aiResourceInfo is dereferenced, so it must not be null. miniprogram is false when the
     * resource has no device. None of these fields notify a change.
     */
    public void setResourceInfo(AiResourceInfo aiResourceInfo) {
        this.aiResourceInfo = aiResourceInfo;
        this.deviceInfo = aiResourceInfo.getDeviceInfo();
        this.miniprogram = deviceInfo != null && deviceInfo.isMP();
    }


    /**
     * Requires cardConfigJson, aiResourceInfo and deviceInfo to be set. Any parse or lookup
     * failure is caught and printed, and fields set before the failure keep their new values. For
     * example, status id "power" with a device value of 1 and valueData
     * {"1":{"name":"On","red":true}} gives the status "On" in red. A value of 2 with no entry
     * gives prefix + "2" + suffix.
     */
    public void refreshData() {
        try {
            final JSONObject cardConfigMap = new JSONObject(cardConfigJson);
            // This local index selects the feature instance on the device for both the status
            // lookup and the button lookup.
            String deviceId = aiResourceInfo.getLocalIndex();

            // getJSONObject throws when there is no entry for this resource or no "cardConfig" in
            // it. The catch then ends the refresh before the icon and button are set.
            final JSONObject currConfig = cardConfigMap.getJSONObject(aiResourceInfo.getResourceIdentifier()).getJSONObject("cardConfig");
            // status
            final JSONObject statusMap = currConfig.getJSONObject("status");
            // The status is filled only while online and when the config names a feature id.
            if (!offlineMode && !statusMap.isNull("id")) {
                this.statusFeatureKey = statusMap.getString("id");

                FeatureModel.FeatureItem dto = deviceInfo.getFeature(this.statusFeatureKey, deviceId);
                this.statusPrefix = !statusMap.isNull("prefix") ? statusMap.getString("prefix") : "";
                this.statusSuffix = !statusMap.isNull("suffix") ? statusMap.getString("suffix") : "";

                // A status config without "valueData" throws here, which also skips the icon and
                // the button.
                this.statusValueMap = statusMap.getJSONObject("valueData");
                // valueData中匹配项带有"red": true时状态文字显示为红色
                redStatusColor = null;
                // The feature value is turned into a string to serve as the valueData key. A null
                // value becomes the key "null".
                String dataValue = String.valueOf(dto.getDataValue());
                if (this.statusValueMap != null && !statusValueMap.isNull(dataValue)) {
                    setStatusInfo(statusValueMap.getJSONObject(dataValue).getString("name"));
                    if (statusValueMap.getJSONObject(dataValue).optBoolean("red")) {
                        redStatusColor = new Integer(0xFFBD2228);
                        setCardStatusColor(redStatusColor);
                    }
                } else {
                    // With prefix "Temp ", value 25 and suffix " C", the status reads "Temp 25 C".
                    setStatusInfo(statusPrefix + dataValue + statusSuffix);
                }
            }

            //icon
            if (!currConfig.isNull("icon")) {
                // The icon is applied even in offline mode.
                setDeviceIconLink(currConfig.getString("icon"));
            }

            // btn
            if (!offlineMode & !currConfig.isNull("btn")) {
                final JSONObject btnMap = currConfig.getJSONObject("btn");
                if (!btnMap.isNull("writeOnly")) {
                    // Kept as the raw JSON value. When the key is absent, any earlier value stays.
                    this.writeOnlyValue = btnMap.get("writeOnly");
                }
                // Both "id" and "valueData" are required. If either is missing, an exception is
                // thrown and caught, so the button is never shown.
                this.btnFeatureId = btnMap.getString("id");
                this.btnValueMap = btnMap.getJSONObject("valueData");
                this.btnFeatureItem = deviceInfo.getFeature(btnFeatureId, deviceId);
                String dataValue = String.valueOf(btnFeatureItem.getDataValue());
                if (this.btnValueMap != null && !btnValueMap.isNull(dataValue)) {
                    // optString gives "" when the matched entry has no icon.
                    setActionBtnIconLink(btnValueMap.getJSONObject(dataValue).optString("icon"));
                }
                // The button is shown even when the current value has no icon entry.
                setHasActionBtn(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
