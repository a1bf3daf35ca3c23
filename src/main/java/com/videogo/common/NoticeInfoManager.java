/*
 * Keeps one in-memory holder for the latest notice, push, live, news, leave and YSPai messages
 * plus advertisement data, and mirrors part of it into the "videoGo" shared preferences as JSON.
 * init must run once with the Application before getInstance returns anything but null, and the
 * constructor reloads what earlier runs persisted. Most message setters ignore an update whose
 * timestamp equals the held one; otherwise they store it, persist it and post an EventBus event so
 * listeners can refresh. The hasUnread methods compare held timestamps with last-read times kept
 * in LocalInfo, and per-position show flags decide which advertisement the getters hand out.
 */
package com.videogo.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.videogo.alarm.NoticeInfo;
import com.videogo.eventbus.mixedevent.NoticeMsgUpdateEvent;
import com.videogo.eventbus.videogosdkevent.LiveMsgUpdateEvent;
import com.videogo.eventbus.videogosdkevent.NewsInfoMsgUpdateEvent;
import com.videogo.eventbus.videogosdkevent.NoticeAdsUpdateEvent;
import com.videogo.eventbus.videogosdkevent.OfflineMsgUpdateEvent;
import com.videogo.eventbus.videogosdkevent.YsPaiNewsInfoEvent;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.mall.Information;
import com.videogo.model.v3.mall.MallCouponInfo;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.ReflectionUtils;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfoManager {
    /**
     * Set only by init; stays null until then.
     */
    public static NoticeInfoManager instance;
    /**
     * Application context from the constructor, used by every method here that reads or writes
     * preferences.
     */
    public Context                  context;
    public NoticeInfo               notice;
    public PushMessage              lastNoticeMessage;
    public PushMessage              lastOfflineMessage;
    public SquareMessage            lastLiveMessage;
    public NoticeInfo               loadingAdvertisement;
    public NoticeInfo               messageAdvertisement;
    /**
     * One advertisement serves the list, float and main-tab getters; positionId decides which of
     * the latter two return it.
     */
    public Advertisement            advertisement;        //首页广告信息
    public Information lastNewsInfoMessage;
    private ArrayList<Advertisement> homeGroupAdvertisement;
    
    /**
     * Held in memory only: not persisted and not announced by an event.
     */
    public LeaveMessageItem         lastLeaveMessage;     // 留言信息
    /**
     * Not persisted, though setYsPaiNewsInfo posts an event on every call.
     */
    public YSPaiNewsInfo ysPaiNewsInfo;//我的-YSPai消息

    //定制广告：3-启动页广告 5-消息提醒广告 6-查看数据广告 10-直播列表广告1 11-直播列表广告2
    public NoticeInfo previewAdvertisement;
    public NoticeInfo liveAdvertisement1;
    public NoticeInfo liveAdvertisement2;
    public MallCouponInfo mallCouponInfo;//商城优惠券数据

    // ------------------------------广告开关-----------------------------//
    // 首页列表：
    // 是否展示当前列表广告
    public boolean listAdShowFlag            = true;
    // 首页主菜单：
    // 是否展示主页广告入口
    public boolean mainTabAdShowFlag         = true;
    // 首页悬浮：
    // 是否展示浮动广告
    public boolean floatAdShowFlag           = true;
    // 是否展示直播广场-最热tab与最近直播tab之间的广告栏
    public boolean squareHotAdShowFlag       = true;
    // 是否展示直播广场-直播详情页面底部广告栏
    public boolean squareVideoPlayBottomAdShowFlag  = true;
    // 是否展示直播详情和播放页面底部广告栏
    public boolean playDetailAdShowFlag    = true;
    // ---------------------------------------------------------------------//



    public YSPaiNewsInfo getYsPaiNewsInfo() {
        return ysPaiNewsInfo;
    }

    public SquareMessage getLastLiveMessage() {
        return lastLiveMessage;
    }

    public LeaveMessageItem getLastLeaveMessage() {
        return lastLeaveMessage;
    }

    public NoticeInfo getNotice() {
        return notice;
    }

    /**
     * Stores the notice, persists its JSON (toJson turns a null notice into null) and posts an
     * ads-update event; unlike the message setters there is no duplicate check.
     */
    public void setNotice(NoticeInfo notice) {
        this.notice = notice;
        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("pref_key_notice", toJson(notice)).apply();
        EventBus.getDefault().post(new NoticeAdsUpdateEvent(true, false, false, false, false));
    }

    /**
     * Rebuilds the ad slots from a server list. The notice, message and preview slots are reset
     * first, so types absent from the list end up null, while the two live list ad slots keep any
     * older value.
     */
    public void setNoticeInfoList(List<NoticeInfo> noticeInfoNewList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // These removals share one editor with the loading ad write below; only the loading ad is
        // written back, so on the next start the constructor finds no stored notice or message ad.
        editor.remove("pref_key_notice");
        editor.remove("pref_key_login_ad");
        editor.remove("pref_key_main_ad");
        editor.remove("pref_key_message_ad");

        notice = null;
        messageAdvertisement = null;
        previewAdvertisement = null;
        if (null != noticeInfoNewList && noticeInfoNewList.size() > 0) {
            // Entries are applied in list order, so a later entry of the same type replaces an
            // earlier one; types outside the switch are ignored.
            for (NoticeInfo noticeInfo : noticeInfoNewList) {
                /**
                 *1:系统公告,3:启动页,5:消息,6:查看数据,10:直播列表广告1,11:直播列表广告2
                 *
                 * */
                switch (noticeInfo.getInfoType()) {
                    case 3: //启动页
                        // Runs before the field is replaced so the previous loading ad's picture
                        // is deleted; for example, an old url2 a and a new url2 b delete the file
                        // named md5(a) and fetch md5(b) if it is missing.
                        downloadAdPicture(noticeInfo, loadingAdvertisement);
                        loadingAdvertisement = noticeInfo;
                        editor.putString("pref_key_loading_ad", toJson(noticeInfo));
                        break;
                    case 5: //消息广告
                        messageAdvertisement = noticeInfo;
                        break;
                    case 1: //系统公告
                        notice = noticeInfo;
                        break;
                    case 6: //查看数据广告
                        previewAdvertisement = noticeInfo;
                        break;
                    case 10: //直播列表广告1
                        liveAdvertisement1 = noticeInfo;
                        break;
                    case 11: //直播列表广告2
                        liveAdvertisement2 = noticeInfo;
                        break;
                }
            }
        }
        // A single apply commits the removals and the loading ad write together; the event then
        // tells listeners to reload.
        editor.apply();

        EventBus.getDefault().post(new NoticeAdsUpdateEvent(true, true, true, false, true));
    }

    public PushMessage getLastNoticeMessage() {
        return lastNoticeMessage;
    }

    public PushMessage getLastOfflineMessage() {
        return lastOfflineMessage;
    }

    public void setLastNoticeMessage(PushMessage lastNoticeMessage) {
        // A message whose pushTime equals the held one counts as already known and is dropped
        // without an event, even if its content differs.
        if (this.lastNoticeMessage != null && lastNoticeMessage != null &&
                lastNoticeMessage.getPushTime() == this.lastNoticeMessage.getPushTime()) {
            return;
        }
        this.lastNoticeMessage = lastNoticeMessage;

        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null clears both the field and its stored JSON, and the event is still posted.
        if (null != lastNoticeMessage) {
            editor.putString("pref_key_notice_msg", toJson(lastNoticeMessage)).apply();
        } else {
            editor.remove("pref_key_notice_msg").apply();
        }
        EventBus.getDefault().post(new NoticeMsgUpdateEvent());
    }

    /**
     * Same pattern as setLastNoticeMessage, under the offline key and event;
     * hasUnreadOfflineMessage reads the resulting field.
     */
    public void setOfflineMessage(PushMessage lastOfflineMessage) {
        if (this.lastOfflineMessage != null && lastOfflineMessage != null &&
                lastOfflineMessage.getPushTime() == this.lastOfflineMessage.getPushTime()) {
            return;
        }
        this.lastOfflineMessage = lastOfflineMessage;

        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (null != lastOfflineMessage) {
            editor.putString("pref_key_offline_msg", toJson(lastOfflineMessage)).apply();
        } else {
            editor.remove("pref_key_offline_msg").apply();
        }
        EventBus.getDefault().post(new OfflineMsgUpdateEvent());
    }

    public boolean hasUnreadOfflineMessage() {
        // Unread means newer than the time LocalInfo last recorded: a pushTime of 1000 against a
        // recorded 900 is unread, while an equal 1000 is not.
        return (lastOfflineMessage != null && lastOfflineMessage.getPushTime() > LocalInfo.getInstance().getLastOfflineMessageTime());
    }

    public void setLastLiveMessage(SquareMessage lastLiveMessage) {
        // Duplicates are detected by equal creatTime strings rather than by a numeric time.
        if (this.lastLiveMessage != null && lastLiveMessage != null &&
                lastLiveMessage.creatTime.equals(this.lastLiveMessage.creatTime)) {
            return;
        }
        this.lastLiveMessage = lastLiveMessage;

        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (null != lastLiveMessage) {
            editor.putString("pref_key_live_msg", toJson(lastLiveMessage)).apply();
        } else {
            editor.remove("pref_key_live_msg").apply();
        }
        EventBus.getDefault().post(new LiveMsgUpdateEvent());
    }

    /**
     * 资讯消息事件-setLastNewsInfoMessage
     */
    public void setLastNewsInfoMessage(Information lastNewsInfoMessage) {
        // Equal getTime values mean a duplicate, so the call returns without persisting or
        // posting.
        if (this.lastNewsInfoMessage != null && lastNewsInfoMessage != null && lastNewsInfoMessage.getTime() == this.lastNewsInfoMessage.getTime()) {
            return;
        }
        this.lastNewsInfoMessage = lastNewsInfoMessage;
        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (null != lastNewsInfoMessage) {
            editor.putString("pref_key_news_info_msg", toJson(lastNewsInfoMessage)).apply();
        } else {
            editor.remove("pref_key_news_info_msg").apply();
        }
        EventBus.getDefault().post(new NewsInfoMsgUpdateEvent());
    }

    /**
     * Returns null for a null or empty string and for text that does not parse as a JSON object;
     * otherwise fields are filled by reflection into a fresh NoticeInfo.
     */
    public final NoticeInfo parseNoticeInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        NoticeInfo noticeInfo = new NoticeInfo();
        try {
            ReflectionUtils.convJSONToObject(new JSONObject(json), noticeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return noticeInfo;
    }

    /**
     * Same contract as parseNoticeInfo, producing a SquareMessage.
     */
    public final SquareMessage parseSquareMessage(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        SquareMessage msg = new SquareMessage();
        try {
            ReflectionUtils.convJSONToObject(new JSONObject(json), msg);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return msg;
    }

    /**
     * Same contract as parseNoticeInfo, producing a PushMessage.
     */
    public final PushMessage parsePushMessage(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        PushMessage pushMessage = new PushMessage();
        try {
            ReflectionUtils.convJSONToObject(new JSONObject(json), pushMessage);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return pushMessage;
    }

    /**
     * 资讯消息事件-parseInformation
     */
    public final Information parseInformation(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Information mInformation = new Information();
        try {
            ReflectionUtils.convJSONToObject(new JSONObject(json), mInformation);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return mInformation;
    }

    public final String toJson(Object data) {
        // Null in gives null out, and the setters pass that result straight to putString.
        if (data == null) {
            return null;
        }
        return ReflectionUtils.convObjectToJSON(data).toString();
    }

    /**
     * Reloads only the keys written by the notice, message and loading ad setters plus the message
     * ad key. The shared advertisement, the preview and live list ads, the leave and YSPai data
     * and the coupon start null, and the flags start true.
     */
    public NoticeInfoManager(Application applicationContext) {
        this.context = applicationContext;

        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);
        notice = parseNoticeInfo(sharedPreferences.getString("pref_key_notice", null));
        lastNoticeMessage = parsePushMessage(sharedPreferences.getString("pref_key_notice_msg",
                null));
        lastOfflineMessage = parsePushMessage(sharedPreferences.getString("pref_key_offline_msg",
                null));
        lastLiveMessage = parseSquareMessage(sharedPreferences.getString("pref_key_live_msg", null));
        lastNewsInfoMessage = parseInformation(sharedPreferences.getString("pref_key_news_info_msg", null));
        loadingAdvertisement = parseNoticeInfo(sharedPreferences.getString("pref_key_loading_ad",
                null));

        messageAdvertisement = parseNoticeInfo(sharedPreferences.getString("pref_key_message_ad",
                null));
    }

    public static NoticeInfoManager getInstance() {
        return instance;
    }

    public static void init(Application applicationContext) {
        // Only the first call builds the instance; later calls, even with a different Application,
        // are ignored.
        if (instance == null) {
            instance = new NoticeInfoManager(applicationContext);
        }
    }

    public NoticeInfo getLoadingAdvertisement() {
        return loadingAdvertisement;
    }

    public NoticeInfo getMessageAdvertisement() {
        return messageAdvertisement;
    }

    public void setMainTabAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public ArrayList<Advertisement> getHomeGroupAdvertisement() {
        return homeGroupAdvertisement;
    }

    public void setHomeGroupAdvertisement(ArrayList<Advertisement> homeGroupAdvertisement) {
        this.homeGroupAdvertisement = homeGroupAdvertisement;
    }

    public NoticeInfo getPreviewAdvertisement() {
        return previewAdvertisement;
    }

    /**
     * 获取未被关闭的 列表广告
     */
    public Advertisement getListAdvertisement() {
        // While the list flag is on, returns the shared advertisement whatever its positionId,
        // possibly null.
        return listAdShowFlag ? advertisement != null ? advertisement : null : null;
    }

    public Advertisement getFloatAdvertisement() {
        // Only an advertisement with positionId 500 counts as the float ad; any other position, or
        // a closed flag, yields null.
        return floatAdShowFlag ? advertisement != null && advertisement.getPositionId() == 500 ? advertisement : null : null;
    }
    /**
     * 获取未被关闭的 首页广告
     */
    public Advertisement getMainTabAdvertisement() {
        // Needs positionId 318; closeMainTabAd can retag the ad to 304, after which this getter
        // returns null.
        return mainTabAdShowFlag ? advertisement != null &&  advertisement.getPositionId() == 318 ? advertisement : null : null;
    }

    public NoticeInfo getLiveAdvertisement_1() {
        return liveAdvertisement1;
    }

    public NoticeInfo getLiveAdvertisement_2() {
        return liveAdvertisement2;
    }

    public boolean hasUnreadNotice() {
        // Same strict later-than test as hasUnreadOfflineMessage, against LocalInfo's last notice
        // time.
        return (lastNoticeMessage != null && lastNoticeMessage.getPushTime() > LocalInfo.getInstance().getLastNoticeTime());
    }

    public boolean hasUnreadLiveMessage() {
        // creatTime is a string, converted to a long by DateTimeUtil before it is compared with
        // LocalInfo's last live time.
        return (lastLiveMessage != null && DateTimeUtil.formatStringToLong(lastLiveMessage.creatTime) > LocalInfo.getInstance().getLastLiveMessageTime());
    }

    public boolean hasUnreadLeaveMessage() {
        // Uses the leave message's createTime, while setLastLeaveMessage deduplicates on
        // updateTime.
        return (lastLeaveMessage != null && lastLeaveMessage.getLeaveMessage().getCreateTime() > LocalInfo.getInstance().getLastLeaveMessgeTime());
    }

    /**
     * 资讯消息事件-hasUnreadNewsInfo
     */
    public boolean hasUnreadNewsInfo() {
        return (lastNewsInfoMessage != null && lastNewsInfoMessage.getTime() > LocalInfo.getInstance().getLastNewsInfoTime());
    }

    /**
     * YSPai消息事件是否有未读消息
     */
    public boolean hasUnreadNewYSPaiMessage(){
        return (ysPaiNewsInfo != null && ysPaiNewsInfo.getCreate_time() > LocalInfo.getInstance().getLastYSPaiNewsInfo());
    }

    public boolean hasMessage() {
        // News info messages do not count here; any one of the other five being non-null is
        // enough.
        return getLastNoticeMessage() != null
                || getLastLiveMessage() != null
                || getLastLeaveMessage() != null
                || getLastOfflineMessage() != null
                || getYsPaiNewsInfo() != null;
    }

    /**
     * Pictures are stored under /AdPic/ and named by the MD5 of url2. The old picture is removed
     * first. The new one is fetched on a new DownPictureThread only when no file of that name
     * exists, so this call returns before the download ends.
     */
    public final void downloadAdPicture(NoticeInfo nextData, NoticeInfo presentData) {
        if (null != presentData && !TextUtils.isEmpty(presentData.getUrl2())) {
            //删除老的图片
            DownPictureThread.deleteFileName(MD5Util.md5Crypto(presentData.getUrl2()), "/AdPic/");
        }

        if (nextData != null && !TextUtils.isEmpty(nextData.getUrl2())) {
            //下载新的图片
            if (!DownPictureThread.isExists(MD5Util.md5Crypto(nextData.getUrl2()), "/AdPic/")) {
                new DownPictureThread(nextData.getUrl2(), MD5Util.md5Crypto(nextData.getUrl2()), "/AdPic/").start();
            }
        }
    }

    public MallCouponInfo getMallCouponInfo() {
        return mallCouponInfo;
    }

    public void setMallCouponInfo(MallCouponInfo mallCouponInfo) {
        this.mallCouponInfo = mallCouponInfo;
    }

    /**
     * Resets the notice, push notice, loading, message and shared ads, leave and YSPai data, the
     * coupon and all show flags, and removes the notice, notice message and ad keys without
     * posting an event. The offline, live and news messages, the preview and live list ads and the
     * home group list stay as they are.
     */
    public void clear() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("videoGo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("pref_key_notice");
        editor.remove("pref_key_notice_msg");
        editor.remove("pref_key_login_ad");
        editor.remove("pref_key_main_ad");
        editor.remove("pref_key_message_ad");
        editor.remove("pref_key_loading_ad");
        editor.apply();
        notice = null;
        lastNoticeMessage = null;
        loadingAdvertisement = null;
        messageAdvertisement = null;
        advertisement = null;
        lastLeaveMessage = null;
        ysPaiNewsInfo = null;

        listAdShowFlag = true;
        mainTabAdShowFlag = true;
        floatAdShowFlag = true;
        squareHotAdShowFlag = true;
        squareVideoPlayBottomAdShowFlag = true;
        playDetailAdShowFlag = true;

        mallCouponInfo = null;
    }

    public void setYsPaiNewsInfo(YSPaiNewsInfo ysPaiNewsInfo) {
        // No duplicate check and no persistence: every call replaces the value and posts an event.
        this.ysPaiNewsInfo = ysPaiNewsInfo;
        EventBus.getDefault().post(new YsPaiNewsInfoEvent());
    }
    /**
     *
     * 关闭-当前列表广告
     *
     */
    public void closeListAd() {
        listAdShowFlag = false;
    }

    public void closeMainTabAd(boolean isEzOpenCharge) {
        // With isEzOpenCharge set and the tab ad still shown, a 318 ad is retagged 304. It then
        // stops matching getMainTabAdvertisement, but getListAdvertisement, which ignores
        // positionId, can still return it.
        if (isEzOpenCharge){
            if (mainTabAdShowFlag){
                if (advertisement != null && advertisement.getPositionId() == 318){
                    advertisement.setPositionId(304);
                }
            }
        }
        // The flag is cleared whatever isEzOpenCharge is.
        mainTabAdShowFlag = false;
    }

    public void closeFloatAd() {
        floatAdShowFlag = false;
    }

    public void closeSquareHotAdShowFlag() {
        squareHotAdShowFlag = false;
    }

    public void closeSquareVideoPlayBottomAdShowFlag() {
        squareVideoPlayBottomAdShowFlag = false;
    }

    public void closePlayDetailAd() {
        playDetailAdShowFlag = false;
    }

    public boolean isListAdShowFlag() {
        return listAdShowFlag;
    }

    public boolean isMainTabAdShowFlag() {
        return mainTabAdShowFlag;
    }

    public boolean isFloatAdShowFlag() {
        return floatAdShowFlag;
    }

    public boolean isSquareHotAdShowFlag() {
        return squareHotAdShowFlag;
    }

    public boolean isSquareVideoPlayBottomAdShowFlag() {
        return squareVideoPlayBottomAdShowFlag;
    }

    public boolean isPlayDetailAdShowFlag() {
        return playDetailAdShowFlag;
    }

    public void setLastLeaveMessage(LeaveMessageItem lastLeaveMessage) {
        // Keeps the held item when updateTime is unchanged and otherwise replaces it, even with
        // null; nothing is persisted and no event is posted.
        if (this.lastLeaveMessage != null && lastLeaveMessage != null
                && lastLeaveMessage.getLeaveMessage().getUpdateTime() == this.lastLeaveMessage.getLeaveMessage().getUpdateTime()) {
            /** 已经存在的留言信息，获取有变化后才会进行刷新信息 **/
            return;
        } else {
            this.lastLeaveMessage = lastLeaveMessage;
        }
    }
}
