/*
 * Drives the personal "mine" tab screen. It shows or hides entries by login state, fills a mall
 * entry and two four-column grids from gray-config entries whose switch status holds a JSON array
 * of PersonalConfigInfo, and routes taps to native screens, React Native pages or web pages.
 * Config is first read from the local cache in onCreateView, then refreshed through the presenter
 * on resume and on login, which calls back obtainPersonalConfigSuccess or
 * obtainPersonalConfigFail. A red dot is dismissed by writing the item's start time into a private
 * SharedPreferences file, which isShowRedDot and updateMineTabDot read back. EventBus login,
 * logout and config events re-run the same refresh steps.
 */
package com.videogo.user.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.constant.Constant;
import com.videogo.constant.UrlManager;
import com.videogo.data.UserVariable;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.mixedevent.MallMsgCountEvent;
import com.videogo.eventbus.unusedevent.UserConfigEvent;
import com.videogo.eventbus.userevent.GetInvitationDoneEvent;
import com.videogo.eventbus.userevent.MineTabVasConfig;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertisement;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseStaticFragment;
import com.videogo.user.LoginServiceImpl;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.widget.PersonalView;
import com.videogo.user.wish.WishListActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.WebUtil;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View of PersomalMgtContract; the presenter created in onCreateView makes the remote
 * config request and reports back through the two obtainPersonalConfig callbacks.
 */
public class PersonalMgtFragment extends BaseStaticFragment<PersomalMgtContract.Presenter> implements PersomalMgtContract.View {

    private static final String TAG = "PersonalMgtFragment";

    @BindView(R2.id.my_photo_layout)
    RelativeLayout mMyPhotoLayout;
    @BindView(R2.id.my_photo_notice)
    View mMyPhotoNotice;
    @BindView(R2.id.dcim_layout)
    RelativeLayout mDcimLayout;
    @BindView(R2.id.mall_msg_count)
    TextView mMallMsgCount;
    @BindView(R2.id.share_dynamic_layout)
    RelativeLayout mShareDynamicLayout;
    @BindView(R2.id.my_friend_first_layout)
    RelativeLayout mMyFriendFirstLayout;
    @BindView(R2.id.my_mall_layout)
    RelativeLayout mMyMallLayout;
    @BindView(R2.id.my_friend_second_layout)
    RelativeLayout mMyFriendSecondLayout;
    @BindView(R2.id.customer_service_layout)
    RelativeLayout mCustomerServiceLayout;
    @BindView(R2.id.second_line_end_item)
    LinearLayout mSecondLineEndItem;
    @BindView(R2.id.service_center_layout)
    RelativeLayout mServiceCenterLayout;
    @BindView(R2.id.offline_service_provider_layout)
    RelativeLayout mOfflineServiceProviderLayout;
    @BindView(R2.id.my_wishes)
    PersonalView mMyWishes;
    @BindView(R2.id.write_wish_ll)
    LinearLayout mWriteWishLL;
    @BindView(R2.id.setting_view)
    PersonalView mSettingView;

    @BindView(R2.id.about_view)
    PersonalView mAboutView;

    @BindView(R2.id.auto_view)
    PersonalView mAutoView;
    @BindView(R2.id.tools)
    PersonalView mTools;

    @BindView(R2.id.my_mall_name)
    TextView mMyMallName;
    @BindView(R2.id.my_mall_icn)
    ImageView mMyMallIcn;
    @BindView(R2.id.my_mall_red_dot)
    View mMyMallRedDot;
    @BindView(R2.id.first_group_layout)
    LinearLayout mFirstGroupLayout;
    @BindView(R2.id.second_group_layout)
    LinearLayout mSecondGroupLayout;
    @BindView(R2.id.three_group_layout)
    LinearLayout mThreeGroupLayout;
    @BindView(R2.id.add_services_grid_view)
    UnscrollableGridView mAddServicesGridView;
    @BindView(R2.id.recommend_for_you_grid_view)
    UnscrollableGridView mRecommendYouGridView;

    @BindView(R2.id.add_service_ad_iv)
    ImageView mAddServiceAdIv;

    /**
     * Host activity captured in onCreateView; it is the context for Glide, the adapters, the
     * preferences and the navigation calls.
     */
    private Activity activity;
    private LoginServiceImpl loginService;
    private PersonalMgtPresenter presenter;
    private LocalInfo localInfo;

    /**
     * Records dismissed red dots with an item's start time as both key and value. An item stays
     * dismissed until the config delivers it with a different start time, which is then not found
     * here.
     */
    private SharedPreferences redDotPrefs;

    /**
     * Drawable Glide request bound to the activity and reused to load the mall icon.
     */
    private RequestBuilder<Drawable> mGlide;

    /**
     * Mall entry state copied from the first item of the mall config in updatePersonalConfig and
     * consumed when the mall layout is clicked.
     */
    private String mallClickUrl;
    private String mallStartTime;
    /**
     * Config types used for both the local cache read in loadPersonalConfig and every
     * presenter.obtainPersonalConfig request.
     */
    private GrayConfigType[] grayConfigTypes;
    /**
     * Backing lists shared with the two adapters; updateGroupData clears and refills them in
     * place, so the adapters show the new content after notifyDataSetChanged.
     */
    private List<PersonalConfigInfo> mVaslist;
    private List<PersonalConfigInfo> mRecommendList;
    private PersonalMgtAdapter vasAdapter;
    private PersonalMgtAdapter recommendAdapter;
    /**
     * Statistics key of the mall item, sent through HikStat when the mall layout is tapped.
     */
    private int mallEventKey;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_mgt, container, false);
        activity = getActivity();
        // Binding must come before initData, because displayVersionUpdate there writes to
        // mAboutView.
        ButterKnife.bind(this, view);
        setPresenter(new PersonalMgtPresenter(activity, this));
        // Order matters: initData sets grayConfigTypes and redDotPrefs used by loadPersonalConfig,
        // and loadPersonalConfig creates vasAdapter and recommendAdapter, which initListeners
        // dereferences, so calling initListeners first would throw a NullPointerException.
        initData();
        loadPersonalConfig();
        initListeners();
        return view;
    }

    private void initData() {
        mGlide = Glide.with(activity).asDrawable();
        localInfo = LocalInfo.getInstance();
        loginService = (LoginServiceImpl) XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        redDotPrefs = activity.getSharedPreferences("PERSONAL_CONFIG_RED_DOT", Context.MODE_PRIVATE);
        // The cast holds because setPresenter stored a PersonalMgtPresenter just before initData
        // runs.
        presenter = (PersonalMgtPresenter) getPresenter();
        displayVersionUpdate();
        grayConfigTypes = new GrayConfigType[]{
                GrayConfigType.PERSONAL_CONFIG_INFOS_MY_MALL,
                GrayConfigType.PERSONAL_CONFIG_INFOS_VAS,
                GrayConfigType.PERSONAL_CONFIG_INFOS_RECOMMEND,
                GrayConfigType.AUTO_CONFIG
        };
    }

    /**
     * 初始化 监听事件
     */
    private void initListeners() {
        mAddServicesGridView.requestFocusFromTouch();
        // VAS item click clears the item's notice, logs statistics and stores the dismissal, then
        // dispatches on the first match: RN when both biz and entry are set, RN for type CLOUD, RN
        // for type TEL with a click URL, otherwise the web activity for a non-empty click URL. An
        // item matching none of these does nothing more after dismissal.
        vasAdapter.setOnItemClickListener(new PersonalMgtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PersonalConfigInfo item = (PersonalConfigInfo) vasAdapter.getItem(position);
                // A null item from the adapter ends the click before any state is touched.
                if (item == null) {
                    return;
                }
                item.setShowNotice(false);
                vasAdapter.notifyDataSetChanged();
                int key = item.getKey();
                String umKey = item.getUmKey();
                HikStat.onEvent(activity, key, umKey);

                HikStat.onEvent(key);
                // Stores the start time under itself, the key isShowRedDot looks up, so the dot
                // stays off when the grid is rebuilt from config.
                redDotPrefs.edit().putString(TextUtils.isEmpty(item.getStartTime()) ? "" : item.getStartTime(), item.getStartTime()).apply();

                //这是rn 跳转的配置项
                String biz = item.getBiz();
                String entry = item.getEntry();

                if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry)) {
                    RNActivityUtils.startReactNative(activity, item);
                    return;
                }

                if (TextUtils.equals(item.getType(), Constant.CLOUD)) {
                    RNActivityUtils.startReactNative(activity, item);
                    return;
                }

                if (TextUtils.equals(item.getType(), Constant.TEL) && !TextUtils.isEmpty(item.getClickUrl())) {
                    RNActivityUtils.startReactNative(activity, item);
                    return;
                }
                if (!TextUtils.isEmpty(item.getClickUrl())) {
                    WebUtil.openUrlByCommonWebActivity(activity, item.getClickUrl());
                }
            }
        });

        // Recommendation click differs from the VAS grid: the dismissal is stored and a page is
        // opened only when the item has a click URL. Without one, just the on-screen notice is
        // cleared until the next rebuild recomputes it.
        recommendAdapter.setOnItemClickListener(new PersonalMgtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PersonalConfigInfo item = (PersonalConfigInfo) recommendAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                item.setShowNotice(false);
                recommendAdapter.notifyDataSetChanged();
                int key = item.getKey();
                String umKey = item.getUmKey();
                HikStat.onEvent(activity, key, umKey);

                HikStat.onEvent(key);
                if (!TextUtils.isEmpty(item.getClickUrl())) {
                    redDotPrefs.edit().putString(TextUtils.isEmpty(item.getStartTime()) ? "" : item.getStartTime(), item.getStartTime()).apply();
                    String clickUrl = item.getClickUrl();
                    // For URLs with this prefix a userId parameter is appended carrying the MD5
                    // hash of the local user ID rather than the ID itself.
                    if (clickUrl.startsWith("https://engine.lvehaisen.com/index/activity")) {
                        clickUrl = clickUrl + "&userId=" + MD5Util.getMD5String(LocalInfo.getInstance().getUserID());
                    }
                    WebUtil.openUrlByCommonWebActivity(activity, clickUrl);
                }
            }
        });
    }

    private void initRecommendGrid() {
        mRecommendList = new ArrayList<>();
        recommendAdapter = new PersonalMgtAdapter(activity, mRecommendList);
        // Four columns here must match the padding to a multiple of 4 in updateGroupData.
        mRecommendYouGridView.setAdapter(recommendAdapter);
        mRecommendYouGridView.setNumColumns(4);
    }

    private void initVasGrid() {
        mVaslist = new ArrayList<>();
        vasAdapter = new PersonalMgtAdapter(activity, mVaslist);
        mAddServicesGridView.setAdapter(vasAdapter);
        mAddServicesGridView.setNumColumns(4);
    }

    /**
     * Builds both adapters before the first config pass, so updatePersonalConfig can fill mVaslist
     * and mRecommendList, and renders the cached config without waiting for the network.
     */
    private void loadPersonalConfig() {
        initVasGrid();
        initRecommendGrid();
        List<GrayConfigInfo> list = GrayConfigRepository.getGrayConfig(grayConfigTypes).local();
        LogUtil.infoLog(TAG, "我的界面中的可配项的配置信息" + list);
        updatePersonalConfig(list);
        loadAdvertisementImage();
    }

    /**
     * Shows the About notice only when the cached client version info has update type 2; any other
     * type, or no cached info, hides it. refreshRedDots repeats the same check on each resume.
     */
    public void displayVersionUpdate() {
        ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (clientVersionInfo != null && clientVersionInfo.getUpdateType() == 2) {
            mAboutView.setNoticeVisible(View.VISIBLE);
        } else {
            mAboutView.setNoticeVisible(View.GONE);
        }
    }


    /**
     * Only the first advertisement of the cached list is used; with none, or with an empty picture
     * URL, the image view is left as it is.
     */
    private void loadAdvertisementImage() {
        CloudSpaceAdvertising cloudSpaceAdvertising = UserVariable.USER_CLOUD_SPACE_ADVERTISING.get();
        if (cloudSpaceAdvertising != null) {
            List<CloudSpaceAdvertisement> advertisingDetailList = cloudSpaceAdvertising.advertisingDetailList;
            if (advertisingDetailList != null && advertisingDetailList.size() > 0) {
                CloudSpaceAdvertisement cloudSpaceAdvertisement = cloudSpaceAdvertising.advertisingDetailList.get(0);
                if (cloudSpaceAdvertisement != null && !TextUtils.isEmpty(cloudSpaceAdvertisement.picUrl)) {
                    Glide.with(activity).asBitmap()
                            .load(cloudSpaceAdvertisement.picUrl).into(mAddServiceAdIv);
                }
            }
        }
    }

    /**
     * picClickUrl holds a JSON object, not a URL. Type "rn" starts a React Native page built from
     * page, biz and param; type "h5" opens url with postData in the web activity; any other type
     * only logs dclogKey. Malformed JSON is caught and printed, so a bad entry leads to no
     * navigation.
     */
    private void handleAdvertisementClick() {
        CloudSpaceAdvertising cloudSpaceAdvertising = UserVariable.USER_CLOUD_SPACE_ADVERTISING.get();
        if (cloudSpaceAdvertising != null) {
            List<CloudSpaceAdvertisement> advertisingDetailList = cloudSpaceAdvertising.advertisingDetailList;
            if (advertisingDetailList != null && advertisingDetailList.size() > 0) {
                CloudSpaceAdvertisement cloudSpaceAdvertisement = cloudSpaceAdvertising.advertisingDetailList.get(0);
                if (cloudSpaceAdvertisement != null && !TextUtils.isEmpty(cloudSpaceAdvertisement.picClickUrl)) {
                    String picClickUrl = cloudSpaceAdvertisement.picClickUrl;
                    try {
                        JSONObject jsonObject = new JSONObject(picClickUrl);
                        String type = jsonObject.optString("type");
                        // optInt yields 0 when dclogKey is absent, so an event is still sent, with
                        // key 0.
                        HikStat.onEvent(jsonObject.optInt("dclogKey"));
                        if (TextUtils.equals("rn", type)) {
                            String page = jsonObject.optString("page");
                            String biz = jsonObject.optString("biz");
                            JSONObject param = jsonObject.optJSONObject("param");
                            // A missing param becomes an empty object so entry and biz can be
                            // added to it.
                            if (param == null) {
                                param = new JSONObject();
                            }
                            param.put("entry", page);
                            param.put("biz", biz);
                            RNActivityUtils.startReactNaive(activity, param);
                        } else if (TextUtils.equals("h5", type)) {
                            String url = jsonObject.optString("url");
                            String postData = jsonObject.optString("postData");
                            WebUtil.openUrlByCommonWebActivity(activity, url, postData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 登录完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        // Only code 0 triggers the refresh; any other code is just logged.
        if (event.code == 0) {
            refreshLoginViews();
            loginService.getMyAds();
            refreshRedDots();
            // The result arrives later through obtainPersonalConfigSuccess or
            // obtainPersonalConfigFail.
            presenter.obtainPersonalConfig(grayConfigTypes, 100000005);
            LogUtil.infoLog(TAG, "LoginEvent");
        }
    }

    @Override
    public void logoutSuccess() {

    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent");
        refreshLoginViews();
        // Hides the account group and both config grids directly without a config request; they
        // reappear only after a later login or resume pass.
        mFirstGroupLayout.setVisibility(View.GONE);
        hideVasGroup();
        mThreeGroupLayout.setVisibility(View.GONE);
        loginService.getMyAds();
        refreshRedDots();
        LogUtil.infoLog(TAG, "LogoutEvent");

    }

    /**
     * 领取邀请好友奖励成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetInvitationDoneEvent event) {
        // Only a successful claim refreshes the dots.
        if (event.flag) {
            refreshRedDots();
        }

    }

    /**
     * 用户配置改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserConfigEvent event) {
        LogUtil.debugLog(TAG, "EventBus UserConfigEvent");
        refreshLoginViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MallMsgCountEvent event) {
        updateMyMallMsgCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The auto entry uses this stricter test, which also checks isLogout, while the config
        // fetch below needs only getIsLogin; once hidden, it returns only when a config pass finds
        // the auto switch at 1.
        boolean isLogin = localInfo.getIsLogin() && !localInfo.isLogout();
        if (!isLogin) {
            mAutoView.setVisibility(View.GONE);
        }
        refreshLoginViews();
        refreshRedDots();
        if (localInfo.getIsLogin()) {
            presenter.obtainPersonalConfig(grayConfigTypes, 100000005);
            updateMyMallMsgCount();
        }
        LogUtil.infoLog(TAG, "onResume");

    }

    /**
     * Shows the mall badge only for a logged-in user with a positive count, a cached mall config
     * with a non-empty switch status and no user referral. Counts above 99 read "99+": 150 shows
     * "99+", 42 shows "42".
     */
    public void updateMyMallMsgCount() {
        int mallMsgCount = LocalInfo.getInstance().getMallMsgCount();
        if (localInfo.getIsLogin() && mallMsgCount > 0) {
            GrayConfigInfo localGrayConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.PERSONAL_CONFIG_INFOS_MY_MALL).local();
            if (localGrayConfig != null && !TextUtils.isEmpty(localGrayConfig.getSwitchStatus()) && TextUtils.isEmpty(LocalInfo.getInstance().getUserReferral())) {
                mMallMsgCount.setVisibility(View.VISIBLE);
                if (mallMsgCount > 99) {
                    mMallMsgCount.setText(String.format("%s+", "99"));
                } else {
                    mMallMsgCount.setText(String.valueOf(mallMsgCount));
                }
            }
        } else {
            mMallMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the photo, About and Setting notices from locally stored state only, with no
     * request.
     */
    private void refreshRedDots() {
        if (localInfo.isCloudDownFinishTip()) {
            mMyPhotoNotice.setVisibility(View.VISIBLE);
        } else {
            mMyPhotoNotice.setVisibility(View.GONE);
        }
        ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (clientVersionInfo != null && clientVersionInfo.getUpdateType() == 2) {
            mAboutView.setNoticeVisible(View.VISIBLE);
        } else {
            mAboutView.setNoticeVisible(View.GONE);
        }
        if (localInfo.isNoticeVoiceNew()) {
            mSettingView.setNoticeVisible(View.VISIBLE);
        } else {
            mSettingView.setNoticeVisible(View.GONE);
        }
    }

    /**
     * Login alone decides these four views; refreshLoginViews is called from resume and from the
     * login, logout and user config events.
     */
    private void refreshLoginViews() {
        if (localInfo.getIsLogin()) {
            mFirstGroupLayout.setVisibility(View.VISIBLE);
            mSettingView.setVisibility(View.VISIBLE);
            mWriteWishLL.setVisibility(View.VISIBLE);
            mMyWishes.setVisibility(View.VISIBLE);
        } else {
            mFirstGroupLayout.setVisibility(View.GONE);
            mSettingView.setVisibility(View.GONE);
            mWriteWishLL.setVisibility(View.GONE);
            mMyWishes.setVisibility(View.GONE);
        }
    }
    @Override
    public void obtainPersonalConfigSuccess(List<GrayConfigInfo> grayConfigInfoList) {
        // Replaces grid contents from the fresh config, then reloads the ad image from the cached
        // advertising data.
        updatePersonalConfig(grayConfigInfoList);
        loadAdvertisementImage();
    }

    /**
     * Nothing is re-parsed on failure. The groups are shown from what mVaslist and mRecommendList
     * still hold from the last cached or successful pass, and only for a logged-in user; blank
     * padding items count toward these sizes.
     */
    @Override
    public void obtainPersonalConfigFail(VideoGoNetSDKException e) {
        //根据本地已经存在的接口 显示 分组
        if (localInfo.getIsLogin()) {
            if (mVaslist.size() > 0) {
                mSecondGroupLayout.setVisibility(View.VISIBLE);
            } else {
                hideVasGroup();
            }

            if (mRecommendList.size() > 0) {
                mThreeGroupLayout.setVisibility(View.VISIBLE);
            } else {
                mThreeGroupLayout.setVisibility(View.GONE);
            }
        } else {
            hideVasGroup();
            mThreeGroupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 我的配置
     */
    private void updatePersonalConfig(List<GrayConfigInfo> grayConfigInfoList) {

        // Runs before the destroyed check, so the tab dot flag and its MineTabVasConfig event are
        // still produced when the activity is gone.
        updateMineTabDot(grayConfigInfoList);

        // isDestroyed exists only from API 17, so on older versions the check is skipped and the
        // views are updated anyway.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        if (grayConfigInfoList != null && grayConfigInfoList.size() > 0) {
            //拿到当前时间
            final long time = System.currentTimeMillis();
            for (int i = 0; i < grayConfigInfoList.size(); i++) {
                GrayConfigInfo grayConfigInfo = grayConfigInfoList.get(i);
                if (grayConfigInfo == null) {
                    continue;
                }
                // 63: auto config
                if (grayConfigInfo.getGrayType() == 63) {
                    if (grayConfigInfo.getSwitchStatusInt() == 1) {
                        mAutoView.setVisibility(View.VISIBLE);
                    } else {
                        mAutoView.setVisibility(View.GONE);
                    }
                    break;
                }
                //转换获取的数据
                PersonalConfigInfo[] personalConfigInfos = parseConfigs(grayConfigInfo);


                int grayType = grayConfigInfo.getGrayType();
                switch (grayType) {
                    // my mall
                    case 37:
                        // Only the first parsed item feeds the mall entry; a null or empty array
                        // shows the friend entry instead.
                        if (personalConfigInfos != null && personalConfigInfos.length > 0) {
                            PersonalConfigInfo personalConfigInfo = personalConfigInfos[0];
                            if (personalConfigInfo == null) {
                                break;
                            }
                            // refreshMallEntry may still pick the friend entry for a user with a
                            // referral, but the mall fields below are filled either way.
                            refreshMallEntry();
                            mGlide.load(personalConfigInfo.getPicUrl()).into(mMyMallIcn);
                            mMyMallName.setText(personalConfigInfo.getName());
                            mallClickUrl = personalConfigInfo.getClickUrl();
                            mallStartTime = personalConfigInfo.getStartTime();
                            mallEventKey = personalConfigInfo.getKey();
                            if (isShowRedDot(personalConfigInfo, time)) {
                                mMyMallRedDot.setVisibility(View.VISIBLE);
                            } else {
                                mMyMallRedDot.setVisibility(View.GONE);
                            }
                        } else {
                            showFriendEntry();
                        }
                        break;
                    // value-added services
                    case 38:
                        if (personalConfigInfos != null && personalConfigInfos.length > 0) {
                            // The VAS group is shown only if items remain after login filtering
                            // and the user is logged in; the adapter is notified in both cases so
                            // stale cells disappear.
                            updateGroupData(time, personalConfigInfos, mVaslist);
                            if (mVaslist.size() > 0) {
                                if (localInfo.getIsLogin()) {
                                    mSecondGroupLayout.setVisibility(View.VISIBLE);
                                } else {
                                    hideVasGroup();
                                }
                            } else {
                                hideVasGroup();
                            }
                            vasAdapter.notifyDataSetChanged();
                        } else {
                            hideVasGroup();
                        }
                        break;
                    // recommended
                    case 39:
                        if (personalConfigInfos != null && personalConfigInfos.length > 0) {
                            // Same rules as the VAS case, applied to the recommendation list and
                            // the third group.
                            updateGroupData(time, personalConfigInfos, mRecommendList);
                            if (mRecommendList.size() > 0) {
                                if (localInfo.getIsLogin()) {
                                    mThreeGroupLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mThreeGroupLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mThreeGroupLayout.setVisibility(View.GONE);
                            }
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            mThreeGroupLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // A null or empty config list hides both grids and falls back to the friend entry.
            mThreeGroupLayout.setVisibility(View.GONE);
            hideVasGroup();
            showFriendEntry();
        }
    }

    /**
     * Decides the dot on the mine tab. It resets the flag, then for a logged-in user scans each
     * item of each config until the auto entry; the first item that passes the time, dismissal and
     * login test sets the flag. Exactly one MineTabVasConfig event is posted on every path, after
     * the flag is final.
     */
    private void updateMineTabDot(List<GrayConfigInfo> grayConfigInfoList) {
        localInfo.setMineTabvasNotice(false);
        /* init logic to control dot in mineTab */
        if (localInfo.getIsLogin()) {
            long currentTime = System.currentTimeMillis();
            if (grayConfigInfoList != null && grayConfigInfoList.size() > 0) {
                long sTime = 0;
                long eTime = 0;
                for (int i = 0; i < grayConfigInfoList.size(); i++) {
                    final GrayConfigInfo grayConfigInfo = grayConfigInfoList.get(i);
                    if (grayConfigInfo == null) {
                        continue;
                    }

                    // 63: auto config
                    if (grayConfigInfo.getGrayType() == 63) {
                        break;
                    }
                    //转换获取的数据
                    Type type = new TypeToken<PersonalConfigInfo[]>() {
                    }.getType();
                    PersonalConfigInfo[] personalConfigInfos = (PersonalConfigInfo[]) JsonUtils.fromJson(grayConfigInfo.getSwitchStatus(), type);
                    if (personalConfigInfos != null && personalConfigInfos.length > 0) {
                        for (PersonalConfigInfo configInfo : personalConfigInfos) {
                            if (configInfo == null) {
                                continue;
                            }
                            // Reset per item so a parsed time from an earlier item never carries
                            // into this item's window.
                            sTime = 0;
                            eTime = 0;
                            if (!TextUtils.isEmpty(configInfo.getStartTime())
                                    && DateTimeUtil.convert19Calender(configInfo.getStartTime()) != null) {
                                sTime = DateTimeUtil.convert19Calender(configInfo.getStartTime()).getTime().getTime();
                            }

                            if (!TextUtils.isEmpty(configInfo.getStopTime())
                                    && DateTimeUtil.convert19Calender(configInfo.getStopTime()) != null) {
                                eTime = DateTimeUtil.convert19Calender(configInfo.getStopTime()).getTime().getTime();
                            }

                            // Same test as isShowRedDot plus the login requirement. For example,
                            // start 10:00, stop 12:00, now 11:00, red config 1 and no stored
                            // dismissal turns the dot on; a missing stop time leaves eTime 0, so
                            // the test fails.
                            if (configInfo.getRedConfig() == 1 && sTime < currentTime && currentTime < eTime
                                    && TextUtils.isEmpty(redDotPrefs.getString(configInfo.getStartTime(), ""))
                                    && (configInfo.getNeedLogin() != 1 || localInfo.getIsLogin())) {
                                localInfo.setMineTabvasNotice(true);
                                EventBus.getDefault().post(new MineTabVasConfig());
                                return;
                            }
                        }
                    }
                }
            }
        }

        EventBus.getDefault().post(new MineTabVasConfig());
    }

    /**
     * Parses the switch status as a JSON array of PersonalConfigInfo; the result may be null,
     * which every caller checks.
     */
    private PersonalConfigInfo[] parseConfigs(GrayConfigInfo grayConfigInfo) {
        //转换获取的数据
        Type type = new TypeToken<PersonalConfigInfo[]>() {
        }.getType();
        return (PersonalConfigInfo[]) JsonUtils.fromJson(grayConfigInfo.getSwitchStatus(), type);
    }

    /**
     * Rebuilds the list in place. It sets each item's notice from isShowRedDot, drops items with
     * needLogin 1 for a logged-out user, then pads with blank items to a multiple of 4 for the
     * four-column grid.
     */
    private void updateGroupData(long time, PersonalConfigInfo[] personalConfigInfos, List<PersonalConfigInfo> vasOrRecommonList) {
        vasOrRecommonList.clear();
        for (int j = 0; j < personalConfigInfos.length; j++) {
            PersonalConfigInfo personalConfigInfo = personalConfigInfos[j];
            if (isShowRedDot(personalConfigInfo, time)) {
                personalConfigInfo.setShowNotice(true);
            } else {
                personalConfigInfo.setShowNotice(false);
            }
            if (personalConfigInfo.getNeedLogin() == 1) {
                if (localInfo.getIsLogin()) {
                    vasOrRecommonList.add(personalConfigInfo);
                }
            } else {
                vasOrRecommonList.add(personalConfigInfo);
            }
        }
        // For example, 6 kept items give 6 % 4 = 2, so 4 - 2 = 2 blanks make 8; with 8 items the
        // remainder is 0 and none are added.
        int lineCount = vasOrRecommonList.size() % 4;
        int itemCount = lineCount == 0 ? 0 : (4 - lineCount);
        for (int k = 0; k < itemCount; k++) {
            vasOrRecommonList.add(new PersonalConfigInfo());
        }
    }


    private void hideVasGroup() {
        mSecondGroupLayout.setVisibility(View.GONE);
    }

    /**
     * @param personalConfigInfo item
     * @param time               current time
     * @return whether show red dot on item of grid
     */
    public boolean isShowRedDot(PersonalConfigInfo personalConfigInfo, long time) {
        if (personalConfigInfo == null) {
            return false;
        }
        long sTime = 0;
        long eTime = 0;
        // An empty or unparsable start leaves sTime 0, which any positive time passes. An empty or
        // unparsable stop leaves eTime 0, so the dot never shows.
        if (!TextUtils.isEmpty(personalConfigInfo.getStartTime())
                && DateTimeUtil.convert19Calender(personalConfigInfo.getStartTime()) != null) {
            sTime = DateTimeUtil.convert19Calender(personalConfigInfo.getStartTime()).getTime().getTime();
        }

        if (!TextUtils.isEmpty(personalConfigInfo.getStopTime())
                && DateTimeUtil.convert19Calender(personalConfigInfo.getStopTime()) != null) {
            eTime = DateTimeUtil.convert19Calender(personalConfigInfo.getStopTime()).getTime().getTime();
        }

        // A stored value under the start time means the user already tapped the item, which
        // suppresses the dot.
        if (personalConfigInfo.getRedConfig() == 1 && sTime < time && time < eTime && TextUtils.isEmpty(redDotPrefs.getString(personalConfigInfo.getStartTime(), ""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With the mall in the first slot, the friend entry moves to the second-row slot and the
     * end-of-line item is hidden; showFriendEntry is the exact inverse.
     */
    private void showMallEntry() {
        mMyMallLayout.setVisibility(View.VISIBLE);
        mMyFriendFirstLayout.setVisibility(View.GONE);

        mMyFriendSecondLayout.setVisibility(View.VISIBLE);
        mSecondLineEndItem.setVisibility(View.GONE);
    }

    private void showFriendEntry() {
        mMyMallLayout.setVisibility(View.GONE);
        mMyFriendFirstLayout.setVisibility(View.VISIBLE);

        mMyFriendSecondLayout.setVisibility(View.GONE);
        mSecondLineEndItem.setVisibility(View.VISIBLE);
    }

    private void refreshMallEntry() {
        // The mall is offered only to users without a referral, matching the badge condition in
        // updateMyMallMsgCount.
        if (TextUtils.isEmpty(LocalInfo.getInstance().getUserReferral())) {
            showMallEntry();
        } else {
            showFriendEntry();
        }
    }

    @OnClick({R2.id.my_mall_layout, R2.id.my_photo_layout, R2.id.dcim_layout,
            R2.id.share_dynamic_layout, R2.id.my_friend_first_layout,
            R2.id.my_friend_second_layout, R2.id.customer_service_layout,
            R2.id.service_center_layout, R2.id.offline_service_provider_layout, R2.id.setting_view,
            R2.id.tools, R2.id.about_view, R2.id.my_wishes, R2.id.write_down_your_feel_tv,
            R2.id.ys_customer_service_tv, R2.id.auto_view, R2.id.add_service_ad_iv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.my_mall_layout) {
            // Tapping the mall stores its start time as dismissed and hides its dot before opening
            // mallClickUrl.
            HikStat.onEvent(mallEventKey);
            // A null start time is replaced before being used as the preference key and value.
            if (TextUtils.isEmpty(mallStartTime)) {
                mallStartTime = "";
            }
            redDotPrefs.edit().putString(mallStartTime, mallStartTime).apply();
            mMyMallRedDot.setVisibility(View.GONE);
            WebUtil.openUrlByCommonWebActivity(activity, mallClickUrl);
        } else if (id == R.id.my_photo_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_photos);
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        } else if (id == R.id.dcim_layout) {
            HikStat.onEvent(12102);
            XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(getActivity());
        } else if (id == R.id.share_dynamic_layout) {
            HikStat.onEvent(12016);
            XRouter.getRouter().create(ShareNavigator.class).toMyShareActivity();
        } else if (id == R.id.my_friend_first_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_friend);
            XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
        } else if (id == R.id.my_friend_second_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_friend);
            XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();
        } else if (id == R.id.customer_service_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_yxs_customer_service);
            XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
        } else if (id == R.id.service_center_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_service_center);
            String url = UrlManager.getInstance().getUrl(UrlManager.URL_HELP_SERVICE);
            WebUtil.openUrlByCommonWebActivity(activity, url);
        } else if (id == R.id.offline_service_provider_layout) {
            HikStat.onEvent(12088);
            WebUtil.openUrlByCommonWebActivity(activity, UrlManager.getInstance().getUrl(UrlManager.URL_OFFLINE_SERIVCE_PROVIDER));
        } else if (id == R.id.setting_view) {
            HikStat.onEvent(activity, HikAction.ACTION_my_common_set);
            XRouter.getRouter().create(PersonalManageNavigator.class).toPersonalSettingActivity();
        } else if (id == R.id.tools) {
            HikStat.onEvent(12101);
            XRouter.getRouter().create(AccountNavigator.class).toPersonalToolsActivity();
        } else if (id == R.id.about_view) {
            HikStat.onEvent(activity, HikAction.MORE_about);
            XRouter.getRouter().create(PersonalManageNavigator.class).toPersonalAboutActivity();
        } else if (id == R.id.my_wishes) {
            HikStat.onEvent(12100);
            Intent topIntent = new Intent(activity, WishListActivity.class);
            // The same activity opens in list mode here and in edit mode for
            // write_down_your_feel_tv below.
            topIntent.putExtra("com.telnetix.EXTRA_EDIT_WISH", false);
            activity.startActivity(topIntent);
        } else if (id == R.id.write_down_your_feel_tv) {
            Intent write = new Intent(activity, WishListActivity.class);
            write.putExtra("com.telnetix.EXTRA_EDIT_WISH", true);
            activity.startActivity(write);
        } else if (id == R.id.ys_customer_service_tv) {
            XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
        } else if (id == R.id.auto_view) {
            RNBusinessNavigator.startRnAutoAI(activity, -1);
        } else if (id == R.id.add_service_ad_iv) {
            // All parsing and routing of the ad tap happens in handleAdvertisementClick, which
            // reads the cached advertising data again.
            handleAdvertisementClick();
        }
    }

    /**
     * Hides the auto entry from outside; it shows again only on a config pass where the auto
     * switch is 1.
     */
    public void hideAutoView() {
        mAutoView.setVisibility(View.GONE);
    }
}
