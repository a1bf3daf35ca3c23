/*
 * Hosts a React Native card that shows home page advertisements on the free-login screen. onCreate
 * sets a FreeLoginPresenter and asks it for the ads. The presenter answers through
 * getHomePageAdsSuccess or getHomePageAdsFail; both build or reload the same card, kept in
 * cardList under "adCard", and place it in loginRnArea. The resume, pause and destroy callbacks
 * are forwarded to the shared ReactInstanceManager from EZReactContextManager, so the React host
 * follows which activity is in front.
 */
package com.videogo.user.freelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactCardBean;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.EZReactNativeUtils;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FreeLoginActivity extends BaseActivity<FreeLoginContract.Presenter> implements FreeLoginContract.View {

    public static final String TAG = "FreeLoginActivity1";
    /**
     * Typed copy of the base presenter, filled in initData and null before that.
     */
    public FreeLoginPresenter presenter;

    @BindView(R2.id.login_area)
    public FrameLayout loginArea;

    @BindView(R2.id.login_rn_area)
    public FrameLayout loginRnArea;

    /**
     * Cache of card views by name. The shown code uses only "adCard", so a later ad result reloads
     * the existing card instead of building another.
     */
    public Map<String, EZReactCardView> cardList = new HashMap<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, FreeLoginActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freelogin_page);
        ButterKnife.bind(this);
        // The presenter must be set before initData, which reads it back through getPresenter, and
        // before loadHomePageAds uses it.
        setPresenter(new FreeLoginPresenter(this, this));
        initData();
        loadHomePageAds();
    }
    private void loadHomePageAds() {
        presenter.getHomePageAds();
        LogUtil.debugLog(TAG, "onCreate initViews");
    }

    private void initData() {
        // The cast holds because onCreate always sets a FreeLoginPresenter just before this call.
        presenter = (FreeLoginPresenter) getPresenter();

        LogUtil.debugLog(TAG, "onCreate initData");
    }

    @Override
    public void onDestroy() {
        LogUtil.debugLog(TAG, "onDestroy ");
        // React views are removed from the container before the base onDestroy, and the React host
        // is told of the destroy after it.
        EZReactNativeUtils.removeAllReactView(loginRnArea);
        super.onDestroy();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    @Override
    public void onPause() {
        LogUtil.debugLog(TAG, "onPause ");
        super.onPause();
        ReactInstanceManager manager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
        // The shared host is paused only when its current React context is attached to this
        // activity. Leaving this screen therefore does not pause a host that another activity has
        // taken over.
        if (manager.getCurrentReactContext() != null && manager.getCurrentReactContext().getCurrentActivity() == this) {
            manager.onHostPause(this);
        }
    }

    @Override
    public void onResume() {
        LogUtil.debugLog(TAG, "onResume ");
        super.onResume();
        // Makes this activity the host's current activity, with no back-button handler.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
    }

    /**
     * Turns the ad list into JSON, or null for a null list, and sends it to the card with
     * "isLogin" set to 1. An existing "adCard" gets the WritableMap through reloadDevice.
     * Otherwise a new card is built from a Bundle that also carries the server address, client
     * version and network type. Either way the view is taken off any old parent, as addView
     * requires, before it goes into loginRnArea.
     */
    @Override
    public void getHomePageAdsSuccess(ArrayList<Advertisement> advertisements) {
        LogUtil.debugLog(TAG, "getHomePageAdsSuccess");
        Bundle param = new Bundle();
        if (advertisements != null) {
            param.putString("advertisement", JsonUtils.toJson(advertisements));
        } else {
            param.putString("advertisement", null);
        }

        WritableMap bUSerContext = Arguments.createMap();
        bUSerContext.putString("biz", "EzMallTreferralTraffic");
        bUSerContext.putString("entry", "index");
        if (advertisements != null) {
            bUSerContext.putString("advertisement", JsonUtils.toJson(advertisements));
        } else {
            bUSerContext.putString("advertisement", null);
        }
        bUSerContext.putInt("isLogin", 1);

        EZReactCardView mView;
        mView = cardList.get("adCard");
        if (mView != null) {
            mView.reloadDevice(bUSerContext);
            FrameLayout viewParent = (FrameLayout) mView.getParent();
            // If the card still sits in a FrameLayout, it is removed from there and loginRnArea is
            // cleared, so the container ends up holding only this card.
            if (viewParent != null) {
                viewParent.removeView(mView);
                loginRnArea.removeAllViewsInLayout();
            }
            loginRnArea.addView(mView);
        } else {
            RestfulBaseInfo info = RestfulBaseInfo.getInstance();
            Bundle params = new Bundle();
            if (advertisements != null) {
                params.putString("advertisement", JsonUtils.toJson(advertisements));
            } else {
                params.putString("advertisement", null);
            }
            params.putInt("isLogin", 1);
            mView = EZReactCardView.initCard(
                    this,
                    new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                            "EzMallTreferralTraffic",
                            "index",
                            null,
                            null,
                            null,
                            info.getClientVersion(),
                            info.getNetType(),
                            params));
            // Stores the new card so that the next result reuses it.
            if (cardList.get("adCard") == null) {
                cardList.put("adCard", mView);
            }
            FrameLayout viewParent = (FrameLayout) mView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mView);
                loginRnArea.removeAllViewsInLayout();
            }
            loginRnArea.addView(mView);
        }
    }

    @Override
    public void getHomePageAdsFail() {
        LogUtil.debugLog(TAG, "getHomePageAdsFail");
        Bundle param = new Bundle();
        param.putString("advertisement", null);

        WritableMap bUSerContext = Arguments.createMap();
        bUSerContext.putString("biz", "EzMallTreferralTraffic");
        bUSerContext.putString("entry", "index");
        bUSerContext.putString("advertisement", null);
        bUSerContext.putInt("isLogin", 1);

        EZReactCardView mView;
        mView = cardList.get("adCard");
        if (mView != null) {
            mView.reloadDevice(bUSerContext);
            FrameLayout viewParent = (FrameLayout) mView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mView);
                loginRnArea.removeAllViewsInLayout();
            }
            loginRnArea.addView(mView);
        } else {
            RestfulBaseInfo info = RestfulBaseInfo.getInstance();
            Bundle params = new Bundle();
            params.putString("advertisement", null);
            params.putInt("isLogin", 1);
            mView = EZReactCardView.initCard(
                    this,
                    new EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                            "EzMallTreferralTraffic",
                            "index",
                            null,
                            null,
                            null,
                            info.getClientVersion(),
                            info.getNetType(),
                            params));
            if (cardList.get("adCard") == null) {
                cardList.put("adCard", mView);
            }
            FrameLayout viewParent = (FrameLayout) mView.getParent();
            if (viewParent != null) {
                viewParent.removeView(mView);
                loginRnArea.removeAllViewsInLayout();
            }
            loginRnArea.addView(mView);
        }
    }
}
