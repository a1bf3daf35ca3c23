/*
 * Builds the web addresses for the app's in-app pages and hands them to web, square-play or mall
 * screens, and it also manages the WebView cookie store. Most open methods start from the server
 * address in LocalInfo or a page address from UrlManager. They append query parameters such as
 * session id, client type, client version, network type, serial and channel, then reach a
 * WebNavigator created through XRouter. The openUrlWithAuth path asks createAuthPostData for a
 * login body and, when one is produced, opens the server's auth endpoint with the original address
 * carried inside the POST body. Notice and ad links are dispatched by scheme and host, and the
 * shorter updateCookie overloads act only once the privacy-policy flag is set.
 */
package com.videogo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.NoticeInfo;
import com.videogo.common.R;
import com.videogo.constant.UrlManager;
import com.videogo.eventbus.mixedevent.GoToMallPageEvent;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.stat.HikStat;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the cached userAgent is the only mutable state shared between calls.
 */
public class WebUtil {
    /**
     * Log tag for the cookie methods.
     */
    public static final String TAG = "WebUtil";

    /** Cached WebView user agent */
    public static String userAgent;

    /**
     * Because sesParam begins with '&', param must already carry a '?' and a query, e.g. "/p?a=1"
     * gives servAddr + "/p?a=1&sessionId=...".
     */
    public static final void openTelAramService(Context context, String param) {

        LocalInfo localInfo = LocalInfo.getInstance();
        String sesParam = "&sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&clientType=" + com.videogo.constant.Constant.ANDROID_TYPE
                + "&clientVersion=" + CommonUtils.getVersionName(context)
                + "&netType=" + NetworkUtil.getNetTypeName(context);
        String url = localInfo.getServAddr() + param + sesParam;
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openFaceService(Context context, String deviceSerial,int ChannelNo) {

        LocalInfo localInfo = LocalInfo.getInstance();
        // Positional format: %1$s takes the serial and %2$d the channel, so serial "ABC" with
        // channel 1 yields "?s=ABC&c=1".
        String param = "?s=%1$s&c=%2$d";
        String sesParam = String.format(param, deviceSerial,ChannelNo);
        String url = localInfo.getServAddr() + "/statich5/peephole/index.html" + sesParam;
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openHumanDetectionService(Context context, String deviceSerial,int ChannelNo) {

        LocalInfo localInfo = LocalInfo.getInstance();
        String param = "?s=%1$s&c=%2$d";
        String sesParam = String.format(param, deviceSerial,ChannelNo);
        // Same query shape as openFaceService, but the page path comes from the UrlManager
        // constant instead of a literal.
        String url = localInfo.getServAddr() + UrlManager.HUMAN_DETECTION_SERVICE + sesParam;
        openUrlByCommonWebActivity(context, url);
    }

    public static void openHumanDetectionIntrduce(Context context) {

    }

    /**
     * 在线商城，摄像机关键字搜索函数
     *
     * @param keyWord_search
     */
    public static final void openDeviceSearch(Context context, String keyWord_search) {
        // String.valueOf turns a null keyword into the text "null" before encoding; the
        // single-argument URLEncoder.encode uses the platform default charset.
        openYsStore(context, "/search/index.html?keyword=" + URLEncoder.encode(String.valueOf(keyWord_search)) + "&position=preview");
    }

    public static final void openYsStore(Context context, String param) {
        // The store root comes from UrlManager, and the page path and tracking parameters are
        // joined after it.
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
        if (!TextUtils.isEmpty(param)) {
            // When param already has a query, PARAM_F is appended whole. Otherwise a '?' is
            // inserted and the first character of PARAM_F is dropped, because it is treated as a
            // leading separator. For example, "/order/list.html" becomes root +
            // "/order/list.html?" + PARAM_F minus its first character + PARAM_FROM.
            if (param.contains("?"))
                url = url + param + UrlManager.PARAM_F + UrlManager.PARAM_FROM;
            else
                url = url + param + '?' + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM;
        } else
            url = url + '?' + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM;

        openUrlByCommonWebActivity(context, url);
    }

    public static void openMall(Activity mActvity) {
        // The main tab is brought up first, and then the event is posted on the default EventBus
        // for whichever subscriber switches to the mall page.
        ActivityUtil.goToMainTab(mActvity);

        EventBus.getDefault().post( new GoToMallPageEvent());
	}

    public static final void openDeviceFaceWhiteList(Context context, String deviceSerial) {
        LocalInfo localInfo = LocalInfo.getInstance();

        // This query starts with '?' because the page path has no query of its own, and serial is
        // added only when it is non-empty.
        String sesParam = new StringBuilder()
                .append("?sessionId=").append(VideoGoNetSDK.getInstance().getSessionID())
                .append("&clientType=").append(com.videogo.constant.Constant.ANDROID_TYPE)
                .append("&clientVersion=").append(CommonUtils.getVersionName(context))
                .append("&netType=").append(NetworkUtil.getNetTypeName(context))
                .toString();
        if (!TextUtils.isEmpty(deviceSerial)){
            sesParam += "&serial=" + deviceSerial;
        }
        String url = localInfo.getServAddr() + "/h5/views/face-whitelist.jsp" +
                sesParam;
        // Going through openUrlWithAuth means a logged-in user on an accepted host is sent to the
        // auth endpoint, with this address inside the POST body.
        openUrlWithAuth(context, url);
    }

    public static final void openCloudPage(DeviceInfo deviceInfo, CameraInfo cameraInfo, Context context, int cf, String... newUrl) {
        // The toast fires for a missing device or a cloud version of 0, but only a null device
        // stops the method. With version 0 the page still opens after the toast. Short-circuit
        // evaluation keeps getSupports from being called on null.
        if (deviceInfo == null || deviceInfo.getSupports().getSupportCloudVersion() == 0) {
            CommonUtils.showToast(context, R.string.need_update_to_open_cloud);
        }
        // Without device info there is no serial to open the page for
        if (deviceInfo == null) {
            return;
        }
        String url;
        // Only the first vararg is used; a null array, an empty array or a null first element
        // falls back to the default cloud-pay path.
        if (newUrl == null || newUrl.length <= 0 || newUrl[0] == null) {
            url = LocalInfo.getInstance().getServAddr() + "/api/cloudpay/index";
        } else {
            url = newUrl[0];
        }
        int channelNo = -1;
        if (cameraInfo != null) {
            channelNo = cameraInfo.getChannelNo();
        }
        // channelNo and cf are added only when positive. For example, serial D, channel 1 and cf 3
        // give "?sessionId=S&serial=D&channelNo=1" + PARAM_FROM + "&cf=android3". The '?' is
        // joined to the chosen base address as is.
        String sessionParam = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&serial=" + deviceInfo.getDeviceSerial()
                + (channelNo > 0 ? ("&channelNo=" + channelNo) : "")
                + UrlManager.PARAM_FROM + (cf > 0 ? "&cf=android" + cf : "");

        openUrlByCommonWebActivity(context, url + sessionParam);
    }

    public static final void openCloudPageEx(int cloudVersion, String deviceSerial, int channelNo, Context context, int cf, String... newUrl) {
        // The toast is advisory only, and the page opens whatever the cloud version is.
        if (cloudVersion  == 0) {
            CommonUtils.showToast(context, R.string.need_update_to_open_cloud);
        }
        String url;
        if (newUrl == null || newUrl.length <= 0 || newUrl[0] == null) {
            url = LocalInfo.getInstance().getServAddr() + "/api/cloudpay/index";
        } else {
            url = newUrl[0];
        }

        // A null deviceSerial is concatenated as the text "null"; the optional parameters follow
        // the same positive-only rule as openCloudPage.
        String sessionParam = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&serial=" + deviceSerial
                + (channelNo > 0 ? ("&channelNo=" + channelNo) : "")
                + UrlManager.PARAM_FROM + (cf > 0 ? "&cf=android" + cf : "");

        openUrlByCommonWebActivity(context, url + sessionParam);
    }

    public static final void openShareService(Context context, String deviceSerial, int ChannelNo) {
        // Positional format puts the serial first and the channel second.
        String url = LocalInfo.getInstance().getServAddr() + UrlManager.PATH_SHARE_SERVICE
                + String.format("?serial=%1$s&channelNo=%2$d", deviceSerial, ChannelNo);
        openUrlByCommonWebActivity(context, url);
    }

    /**
     * Opens the same share page with no device query.
     */
    public static final void openShareService(Context context) {
        String url = LocalInfo.getInstance().getServAddr() + UrlManager.PATH_SHARE_SERVICE;
        openUrlByCommonWebActivity(context, url);
    }

    /**
     * 拒绝原因拼接
     *
     * @param squareId
     * @return
     */
    public static String getSquareRejectedReasonUrl(String squareId) {
        LocalInfo localInfo = LocalInfo.getInstance();
        // The address is only built and returned, not opened. The query is
        // "?un=<user>&ssid=<session>&squareid=<id>" followed by PARAM_FROM and PARAM_VERSION.
        String rejectUrl = localInfo.getServAddr() + "/mobileApp/Square/index.html";
        rejectUrl += "?";
        rejectUrl +=
                ("un=" + localInfo.getRealUserName()) + "&" +
                        ("ssid=" + VideoGoNetSDK.getInstance().getSessionID()) + "&" +
                        ("squareid=" + squareId) +
                        UrlManager.PARAM_FROM +
                        UrlManager.PARAM_VERSION;

        return rejectUrl;
    }

    /**
     * 拒绝原因    作为公告显示拒绝原因
     *
     * @param context
     * @param squareId
     */
    public static void openSquareRejectedReason(Context context, String squareId, String adCode) {
        String url = getSquareRejectedReasonUrl(squareId);
        // Uses the five-argument overload, so postData is null, isPost is false and adCode is
        // passed as the from value.
        openUrlByCommonWebActivity(context, url, null, false, adCode);
    }

    public static final void openMyOrder(Context context) {
        openYsStore(context, "/order/list.html");
    }

    /**
     * The order-list variants differ only by the type query; because these paths contain '?',
     * openYsStore appends PARAM_F unchanged.
     */
    public static final void openMyPayment(Context context) {
        openYsStore(context, "/order/list.html?type=2");
    }

    public static final void openMyGoods(Context context) {
        openYsStore(context, "/order/list.html?type=3");
    }

    public static final void openMyComment(Context context) {
        openYsStore(context, "/order/list.html?type=4");
    }

    public static final void openMyCustomer(Context context) {
        openYsStore(context, "/return/index.html");
    }

    public static final void openMyCoupon(Context context) {
        openYsStore(context, "/receive/my-coupon.html");
    }

    public static final void openMyIntegral(Context context) {
        openYsStore(context, "/integral/index.html");
    }

    public static final void openMyGift(Context context) {
        openYsStore(context, "/gifts/index.html");
    }

    public static final void openMyAppointment(Context context) {
        openYsStore(context, "/bespeak/list.html");
    }

    public static final void openOfficial(Context context) {
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE));
    }

    public static final void openDeviceConnectHelp(Context context) {
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(UrlManager.URL_HELP_DEVICE));
    }

    public static final void openSystemPermissionSettingHelp(Context context) {
        // Records a statistics event before the help page opens.
        HikStat.onEvent(15403);
        String url = LocalInfo.getInstance().getServAddr() + UrlManager.PATH_SYSTEM_PERMISSION_SETTING_HELP;
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openHelp(Context context) {
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(UrlManager.URL_HELP));
    }

    public static final void openQuestionHelp(Context context, int questionId) {
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_HELP);
        // param is never empty here because it starts with '?', so it is always appended. For
        // example, questionId 12 gives url + "?12#12", with the id as both query and fragment.
        String param = "?" + questionId + "#" + questionId;
        if (!TextUtils.isEmpty(param))
            url = url + param;
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openDevicePassenger(Context context, String deviceSerial, int channelNo, String ipcType) {
        String url = LocalInfo.getInstance().getServAddr()
                + "/h5/mobile/page/passengers/index.jsp";
        BaseInfo baseInfo = new BaseInfo();
        // The parameters have no leading '?' because they are sent as the POST body. The
        // three-argument overload sets isPost to true, and BaseInfo supplies the session and
        // client fields.
        String params = "sessionId=" + baseInfo.getSessionId()
                + "&clientType=" + baseInfo.getClientType()
                + "&clientVersion=" + baseInfo.getClientVersion()
                + "&netType=" + baseInfo.getNetType()
                + "&serial=" + deviceSerial
                + "&channelNo=" + channelNo
                + "&deviceType=" + ipcType
                + UrlManager.PARAM_FROM;

        openUrlByCommonWebActivity(context, url, params);
    }

    public static final void openDeviceWifiSocketDelay(Context context, String serial) {
        final LocalInfo instance = LocalInfo.getInstance();
        String command = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&clientType=" + com.videogo.constant.Constant.ANDROID_TYPE
                + "&clientVersion=" + CommonUtils.getVersionName(context)
                + "&netType=" + NetworkUtil.getNetTypeName(context);
        if (!TextUtils.isEmpty(serial)) {
            command += ("&serial=" + serial);
        }
        String url = instance.getServAddr() + "/nodeh5/deviceSwitch/wifiSocket/delay" + command;
        // Goes straight to the web screen with the plain address, so the auth-redirect step used
        // by the timing page is skipped.
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);
    }

    public static final void openDeviceWifiSocketTiming(Context context, String serial) {

        final LocalInfo instance = LocalInfo.getInstance();
        String command = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&clientType=" + com.videogo.constant.Constant.ANDROID_TYPE
                + "&clientVersion=" + CommonUtils.getVersionName(context)
                + "&netType=" + NetworkUtil.getNetTypeName(context);
        if (!TextUtils.isEmpty(serial)) {
            command += ("&serial=" + serial);
        }
        String url = instance.getServAddr() + "/nodeh5/deviceSwitch/wifiSocket/timing" + command;

        // Same query as the delay page, but routed through openUrlWithAuth.
        openUrlWithAuth(context, url);
    }

    public static final void openGuideShareDevice(Context context) {
        String url = LocalInfo.getInstance().getServAddr()
                + "/h5/mobile/page/guidePage/shareDevice.html";
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openGuideFluxLimit(Context context) {
        String url = LocalInfo.getInstance().getServAddr()
                + "/h5/mobile/page/guidePage/fluxLimit.html";
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openDeviceNotOnlineIntro(Context context) {
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(UrlManager.URL_DEVICE_NOT_ONLINE_INTRO));
    }

    public static final void openValueAddedServices(Context context) {
        final LocalInfo instance = LocalInfo.getInstance();
        String command = "?sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&clientType=" + com.videogo.constant.Constant.ANDROID_TYPE
                + "&clientVersion=" + CommonUtils.getVersionName(context)
                + "&netType=" + NetworkUtil.getNetTypeName(context);
        String url = instance.getServAddr() + "/h5/mobile/page/valueAddedServices/index.jsp" + command;

        openUrlWithAuth(context, url);
    }

    public static void openYSPaiDownLoadPage(Context context) {
        // Opens a fixed external download page in the common web screen without auth.
        openUrlByCommonWebActivity(context, "http://a.app.qq.com/o/simple.jsp?pkgname=com.hikretail.app");
    }

    public static final void openYsCloudIntro(Context context) {
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_CLOUD_INTRO);
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openInformation(Context context) {
        // PARAM_FROM loses its first character because it directly follows the '?' added here.
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_DISCOVERY) + "/news/site/newslist.html?" +
                UrlManager.PARAM_FROM.substring(1) + UrlManager.PARAM_VERSION;
        openUrlWithAuth(context, url);
    }

    public static final void openNews(Context context, String url) {
        // A '?' is always appended, so the given url is expected to have no query of its own.
        openUrlWithAuth(context, url + "?" + UrlManager.PARAM_FROM.substring(1) + UrlManager.PARAM_VERSION);
    }

    public static final void openYsStoreWithIpcamera(Context context) {
        openYsStore(context, "/goods/list.html?position=ipcamera");
    }

    public static final void openDeviceMoreSetting(Context context, DeviceInfo deviceInfo, int channelNo) {
        // Unpacks the device into the support-list page, with the model's display name as the
        // device type. A null deviceInfo throws NullPointerException.
        openSupportListPage(context, deviceInfo.getDeviceSerial(), deviceInfo.getFullSerial(), deviceInfo.getVersion(),
                channelNo, deviceInfo.getSupportExtShort(), deviceInfo.getEnumModel().getDisplay());
    }

    public static final void openDeviceConnectWifiFailedHelp(Context context) {
        openUrlByCommonWebActivity(context, LocalInfo.getInstance().getServAddr()
                + "/h5/mobile/page/guidePage/addDevice.html#wifiError");
    }

    public static final void openDeviceConnectRegistFailedHelp(Context context) {
        openUrlByCommonWebActivity(context, LocalInfo.getInstance().getServAddr()
                + "/h5/mobile/page/guidePage/addDevice.html#regError");
    }

    public static final void openSdCardMoreIntro(Context context) {
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORAGE_INTRO);
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openBuySdcardStorePage1(Context context) {
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
        url = url + "/item/3842.html?from=&position=tab";
        // The item path has just been appended, so url is non-empty and the first branch runs,
        // adding PARAM_F whole after the existing query.
        if (!TextUtils.isEmpty(url))
            url = url + UrlManager.PARAM_F + UrlManager.PARAM_FROM;
        else
            url = url + '?' + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM;
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openBurSdcardStorePage(Context context) {
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE);
        url = url + "/item/560.html?position=tab";
        // As in openBuySdcardStorePage1, url is non-empty here and PARAM_F is appended directly to
        // the item query.
        if (!TextUtils.isEmpty(url))
            url = url + UrlManager.PARAM_F + UrlManager.PARAM_FROM;
        else
            url = url + '?' + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM;
        openUrlByCommonWebActivity(context, url);
    }

    public static final void openServiceProvision(Context context) {
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION));
    }
    public static void openErectionService(Context context, String serial, String deviceInfo) {
        // The serial and device info are joined with '&' directly after the path constant, as
        // given.
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + UrlManager.PATH_ERECTION_SERVICE
                + "&device_serial_no=" + serial
                + "&device_info=" + deviceInfo;
        openUrlByCommonWebActivity(context, url);
    }

    public static void openErectionBookService(Context context, String cardKey, String sessionId) {
        // Uses the caller-supplied sessionId, not the SDK's current session.
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + String.format("/auto-book/service.html?cardKey=%1$s&sessionId=%2$s", cardKey, sessionId);
        openUrlByCommonWebActivity(context, url);
    }


    public static String getUserAgentString(Context context) {
        // The user agent is read lazily from a throwaway WebView and cached in the static field.
        // If creation throws, the error is printed, null is returned, and the next call tries
        // again.
        if (userAgent == null) {
            try {
                WebSettings settings = new WebView(context).getSettings();
                // This setting applies only to the temporary instance created here.
                settings.setSavePassword(false);
                userAgent = settings.getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }

    public static void gotoMallTabActivity(Context context) {
        // A mall config version of 0 falls back to the web store root; any other value opens the
        // mall tab without a new task.
        int reactNativeVer = LocalInfo.getInstance().getMallNativeConfiginfo().getVersion();
        if (reactNativeVer == 0) {
            WebUtil.openYsStore(context, null);
        } else {
            WebUtil.openMallTabActivity(context, false);
        }
    }

    public static void openMallTabActivity(Context context) {
        openMallTabActivity(context, false);
    }

    public static void openMallTabActivity(Context context, boolean isUseNewTask) {
        final WebNavigator webNavigator = XRouter.getRouter().create(WebNavigator.class);
        JSONObject props=null;

        MallNativeConfigInfo mallNativeConfigInfo = LocalInfo.getInstance().getMallNativeConfiginfo();
        // props is built only when both biz and entry are non-empty; otherwise it stays null and
        // the plain mall tab is used.
        if (!TextUtils.isEmpty(mallNativeConfigInfo.getBiz()) && !TextUtils.isEmpty(mallNativeConfigInfo.getEntry())) {
            props=new JSONObject();
            try {
                props.put("biz", mallNativeConfigInfo.getBiz());
                props.put("entry", mallNativeConfigInfo.getEntry());
                props.put("eventName", "mallViewShow");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The native mall activity is started only when props exists and isNotUseFooter equals
        // "1". For example, biz "a", entry "b" and isNotUseFooter "0" open the web mall tab.
        // isUseNewTask then picks the clear-top variant.
        if (props!=null
                && TextUtils.equals(mallNativeConfigInfo.getIsNotUseFooter(),"1")){
            XRouter.getRouter().create(ServiceNavigator.class).getReactNativeProvider().startRNMallActivity(props,isUseNewTask);
        }else {
            if (isUseNewTask) {
                webNavigator.toMallTabActivityClearTop();
            } else {
                webNavigator.toMallTabActivity();
            }
        }
    }

    public static final void openAdUrl(Context context, Advertisement ad) {
        openAdUrl(context, ad, false);
    }

    public static final void openAdUrl(Context context, Advertisement ad, boolean isFromBanner) {
        // A null ad or an empty redirect address does nothing.
        if (ad == null || TextUtils.isEmpty(ad.getRedirectUrl())) {
            return;
        }

        String adUrl = ad.getRedirectUrl();

        Uri uri = Uri.parse(adUrl);
        String scheme = uri.getScheme();

        if ("shipin7".equalsIgnoreCase(scheme)) {
            adUrl = adUrl.substring(scheme.length() + 3);
            // The ad content goes in as the encoded cameraname, and the default ad address as the
            // encoded md5Serial. Each is added only when it is non-empty.
            if (!TextUtils.isEmpty(ad.getContent()))
                try {
                    adUrl += ("&cameraname=" + URLEncoder.encode(ad.getContent(), "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            if (!TextUtils.isEmpty(ad.getDefaultAdUrl())) {
                try {
                    adUrl += ("&md5Serial=" + URLEncoder.encode(ad.getDefaultAdUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            adUrl += ("&from=notice");
            openUrlBySquarePlayActivity(context, adUrl);
        } else {
            if (TextUtils.isEmpty(scheme)) {
                adUrl = "http://" + adUrl;
                uri = Uri.parse(adUrl);
            }
            String host = uri.getHost();
            // The host matches when it equals the domain or ends with "." plus it, ignoring case.
            // Such hosts go through the auth path; others open directly with the banner flag.
            if (!TextUtils.isEmpty(host) && ("ys7.com".equalsIgnoreCase(host) || host.toLowerCase().endsWith(".ys7.com"))) {
                openUrlWithAuth(context, adUrl, isFromBanner);
            } else {
                openUrlByCommonWebActivity(context, adUrl, null, false, null, isFromBanner);
            }
        }
    }


    public static final void openUrlWithAuth(Context context, String url) {
        setUrlWithAuthIntent(context, url, null, false);
    }

    public static final void openUrlWithAuth(Context context, String url, boolean isFromBanner) {
        setUrlWithAuthIntent(context, url, null, isFromBanner);
    }

    public static final void openNoticeUrl(Context context, NoticeInfo info) {
        setNoticeUrlIntent(context, info, null);
    }

    /**
     * Mirrors openAdUrl but reads a NoticeInfo. When intent is non-null, the final address is
     * stored as extras for the caller to launch instead of opening a screen.
     */
    public static final void setNoticeUrlIntent(Context context, NoticeInfo info, Intent intent) {
        if (info == null || TextUtils.isEmpty(info.getUrl1())) {
            return;
        }

        String url = info.getUrl1();

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if ("shipin7".equalsIgnoreCase(scheme)) {
            // Same scheme stripping as in openAdUrl, with the notice content as cameraname and the
            // second notice address as md5Serial.
            url = url.substring(scheme.length() + 3);
            if (!TextUtils.isEmpty(info.getInfoContant()))
                try {
                    url += ("&cameraname=" + URLEncoder.encode(info.getInfoContant(), "UTF-8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            if (!TextUtils.isEmpty(info.getUrl2())) {
                try {
                    url += ("&md5Serial=" + URLEncoder.encode(info.getUrl2(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url += ("&from=notice");
            if (intent != null) {
                intent.putExtra(".EXTRA_URL", url);
            } else
                openUrlBySquarePlayActivity(context, url);
        } else {
            // Web links get the tracking query before the scheme check, so the '?' test runs on
            // the address as received.
            if (url.contains("?")) {
                url = url + UrlManager.PARAM_F + UrlManager.PARAM_FROM;
            } else
                url = url + '?' + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM;
            if (TextUtils.isEmpty(scheme)) {
                url = "http://" + url;
                uri = Uri.parse(url);
            }
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && ("ys7.com".equalsIgnoreCase(host) || host.toLowerCase().endsWith(".ys7.com"))) {
                // Passing the intent on means the auth step fills its extras instead of launching.
                setUrlWithAuthIntent(context, url, intent, false);
            } else {
                if (intent != null) {
                    intent.putExtra(".EXTRA_URL", url);
                } else
                    openUrlByCommonWebActivity(context, url);
            }
        }
    }

    public static final void openUrlBySquarePlayActivity(Context context, String squareUrl) {
        // Only the address is passed; the other two navigator arguments are null.
        XRouter.getRouter().create(SquareNavigator.class).toSquarePlayActivity(squareUrl, null, null);
    }

    /**
     * 打开公共网页面
     *
     * @param context
     * @param url      网页地址
     */
    public static final void openUrlByCommonWebActivity(Context context, String url) {
        // Defaults flow down the overload chain. postData becomes null, isPost true and from null,
        // so even a plain address is opened with isPost true.
        openUrlByCommonWebActivity(context, url, null);
    }

    public static final void openUrlByCommonWebActivity(Context context, int urlType) {
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(urlType));
    }

    /**
     * 打开公共的webviewActivity,post 方式提交
     *
     * @param context
     * @param url
     * @param postData
     */
    public static final void openUrlByCommonWebActivity(Context context, String url, String postData) {
        // isPost defaults to true here, even when postData is null.
        openUrlByCommonWebActivity(context, url, postData, true);
    }

    /**
     * 打开公共的webviewActivity,post 方式提交
     *
     * @param context
     * @param url
     * @param postData
     */
    public static final void openUrlByCommonWebActivity(Context context, String url, String postData, boolean isPost) {
        openUrlByCommonWebActivity(context, url, postData, isPost, null);
    }

    /**
     * 打开公共的webviewActivity,post 方式提交
     *
     * @param context
     * @param url
     * @param postData
     */
    public static final void openUrlByCommonWebActivity(Context context, String url, String postData, boolean isPost, String from) {
        // Every overload in this chain ends at this single navigator call.
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url,postData,isPost,from);
    }


    public static final void openUrlByCommonWebActivity(Context context, String url, String postData, boolean isPost, String from, boolean isFromBanner) {
        // Differs from the five-argument overload by passing false as the fifth navigator
        // argument, plus the banner flag.
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url,postData,isPost,from,false,isFromBanner);
    }

    public static final void openUrlWithHeaderByCommonWebActivity(Context context, String url, String postData, boolean isPost, String from) {
        // Passes true in the fifth navigator position, the one the banner variant sets to false.
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url,postData,isPost,from,true);
    }

    /**
     * When auth data exists, the visible address becomes servAddr + "/auth?ref=app" and the
     * original address travels encoded as returnUrl in the body. Otherwise the original address is
     * opened unchanged with null post data. With an intent, both extras are written, and the
     * post-data extra may be null.
     */
    public static final void setUrlWithAuthIntent(Context context, String url, Intent intent, boolean isFromBanner) {
        LocalInfo localInfo = LocalInfo.getInstance();

        String postData = createAuthPostData(url);

        if (postData != null) {
            url = localInfo.getServAddr() + "/auth?ref=app";
        }

        if (intent != null) {
            intent.putExtra(".EXTRA_URL", url);
            intent.putExtra(".EXTRA_POST_DATA", postData);
        } else if (isFromBanner) {
            openUrlByCommonWebActivity(context, url, postData, true, null, isFromBanner);
        } else {
            openUrlByCommonWebActivity(context, url, postData);
        }
    }

    /**
     * Builds "un=...&ss=...&returnUrl=<encoded url>" only for a logged-in user and a host in
     * ys7.com, shipin7.com or oblatix.com. Empty input, unparsable input, other hosts or a
     * logged-out state all give null.
     */
    public static final String createAuthPostData(String url) {
        String postData = null;

        LocalInfo localInfo = LocalInfo.getInstance();

        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);

            // isHostInDomain is checked for each accepted domain, and login state is checked last.
            if (uri != null && uri.getHost() != null  && (isHostInDomain(uri.getHost(), "ys7.com") || isHostInDomain(uri.getHost(), "shipin7.com") ||
                    isHostInDomain(uri.getHost(), "oblatix.com")) && localInfo.getIsLogin()) {
                String un = localInfo.getRealUserName();
                String ss = VideoGoNetSDK.getInstance().getSessionID();
                StringBuilder sb = new StringBuilder();
                sb.append("un=").append(un);
                sb.append("&ss=").append(ss);
                // Only returnUrl is encoded, with the platform default charset; the user name and
                // session are appended as given.
                sb.append("&returnUrl=").append(URLEncoder.encode(url));
                postData = sb.toString();
            }
        }

        return postData;
    }

    /**
     * Only the host is lower-cased, so domain must be passed in lower case. For example, with
     * domain "example.com", "shop.example.com" matches and "myexample.com" does not, because the
     * dot is required.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String lowerHost = host.toLowerCase();
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    /**
     * 打开云服务开通页面
     * @param context
     */
    public  static void  oPenCloudPage(Context context){
        LocalInfo localInfo = LocalInfo.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append("?sessionId=").append(VideoGoNetSDK.getInstance().getSessionID())
                .append("&clientType=").append(com.videogo.constant.Constant.ANDROID_TYPE)
                .append("&clientVersion=").append(CommonUtils.getVersionName(context))
                .append("&netType=").append(NetworkUtil.getNetTypeName(context)).toString();
        StringBuffer buf = new StringBuffer();
        // The StringBuilder itself is appended, so its query text follows the page path.
        buf.append(localInfo.getServAddr()).append("/H5/product/page/cloud/cloudSpread.html").append(sb);
        openUrlWithAuth(context, buf.toString());
    }

    public static void updateCookie() {

        // Writes cookies only after the privacy policy has been agreed to.
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            WebUtil.updateCookie(null, null);
        }
    }

    public static void updateCookie(Bundle cookiesBundle) {

        if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            WebUtil.updateCookie(null, cookiesBundle);
        }
    }

    public static void updateCookie(WebView mWebView) {

        if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            WebUtil.updateCookie(mWebView, null);
        }
    }

    /**
     * Unlike its overloads, this method is not gated by the privacy flag.
     */
    public static void updateCookie(WebView view, Bundle cookiesBundle) {

        try {
            LogUtil.d(TAG, "updateCookie");
            // createInstance must run before CookieSyncManager.getInstance() at the end, because
            // getInstance throws IllegalStateException otherwise.
            CookieSyncManager.createInstance(LocalInfo.getInstance().getContext());
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            if(view!=null) {
                // setAcceptThirdPartyCookies exists only from API 21, and it is applied only when
                // a WebView is given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
                }
            }

            // Session, client type, client version and display name are written as cookies on the
            // domain with their values as given.
            cookieManager.setCookie(".ys7.com", "C_SS=" + LocalInfo.getInstance().getSessionID());
            cookieManager.setCookie(".ys7.com", "C_TYPE=" + com.videogo.constant.Constant.ANDROID_TYPE);
            cookieManager.setCookie(".ys7.com", "C_VER=" + CommonUtils.getVersionName(LocalInfo.getInstance().getContext()));
            cookieManager.setCookie(".ys7.com", "ASG_DisplayName="+LocalInfo.getInstance().getGlobalUserName());

            // The bundle supplies a string array under "cookie" and a domain under "domain"; each
            // entry is set on that domain.
            if(cookiesBundle != null) {
                String[] cookies = cookiesBundle.getStringArray("cookie");
                String domain = cookiesBundle.getString("domain");
                if (cookies != null) {
                    for (String cookie : cookies) {
                        cookieManager.setCookie(domain, cookie);
                    }
                }

            }

            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCookie(String key, String value){
        try {
            LogUtil.d(TAG, "setCookie " + key);
            CookieSyncManager.createInstance(LocalInfo.getInstance().getContext());
            final CookieManager cookieManager = CookieManager.getInstance();
            // The current cookie string for the domain is written back before the new key=value is
            // set. Only the key is logged.
            String oldValue = cookieManager.getCookie(".ys7.com");
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".ys7.com", oldValue);
            cookieManager.setCookie(".ys7.com", key + "=" + value);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void clearCookie(){
        try {
            LogUtil.d(TAG, "updateCookie");
            CookieSyncManager.createInstance(LocalInfo.getInstance().getContext());
            // Removes every cookie in the store, not only those for the one domain.
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开支持表
     *
     * @param context    Context
     * @param deviceSn   Sn
     * @param cameraKey  full serial
     * @param deviceVersion Version
     * @param channelNo  ChannelNo
     * @param ext        supportExt  作为客户端支持能力
     * @param deviceType ipcType
     */
    public static final void openSupportListPage(Context context, String deviceSn ,String cameraKey,String deviceVersion, int channelNo,
                                            String ext, String deviceType) {
        String url = LocalInfo.getInstance().getServAddr() + "/h5/mobile/page/supportList/index.jsp";
        BaseInfo baseInfo = new BaseInfo();
        // Sent as the POST body through the three-argument overload, which sets isPost to true.
        // The fields match openDevicePassenger, plus support, fullSerial and deviceVersion.
        String params = "sessionId=" + baseInfo.getSessionId()
                + "&clientType=" + baseInfo.getClientType()
                + "&clientVersion=" + baseInfo.getClientVersion()
                + "&netType=" + baseInfo.getNetType()
                + "&serial=" + deviceSn
                + "&channelNo=" + channelNo
                + "&support=" + ext
                + "&deviceType=" + deviceType
                + "&fullSerial=" + cameraKey
                + "&deviceVersion="+ deviceVersion
                + UrlManager.PARAM_FROM;

        openUrlByCommonWebActivity(context, url, params);
    }
}
