package com.videogo.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.constant.UrlManager;
import com.videogo.model.v3.mall.MallConfigInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.ui.EZWebActivity;
import com.videogo.util.GlobalVariable;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.WebNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/** The web screens open the pages the app asks for. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String SERVER = "http://127.0.0.1:8799";
    /** Pages on another host than the store's (the store's own pages get the mall title bar). */
    private static final String PAGES = "http://localhost:8799";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app reads its server setting while it starts; the test's setting comes after that.
        RoutedStart.screenInFront();
        UrlManager.setCustomServer(SERVER);
    }

    private Intent nextStarted() {
        Intent intent = RoutedStart.next();
        assertTrue("no screen was started", intent != null);
        return intent;
    }

    private static ShadowWebView webOf(WebActivity activity) {
        return shadowOf(activity.getWebView());
    }

    /** A page of the app's page table opens in the common web screen, which loads it. */
    @Test
    public void helpPageOpensInCommonWebScreen() {
        WebUtil.openUrlByCommonWebActivity(app, UrlManager.URL_HELP);
        Intent intent = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());

        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        assertEquals(SERVER + "/h5/help/index.html", webOf(activity).getLastLoadedUrl());
    }

    /** In header mode the post data goes out as request headers, not as a body. */
    @Test
    public void headerModeSendsPostDataAsHeaders() {
        Intent intent = new Intent(app, CommonWebActivity.class)
                .putExtra(".EXTRA_URL", SERVER + "/h5/service/index.html")
                .putExtra(".EXTRA_POST_DATA", "token=abc&lang=en&broken")
                .putExtra("com.telnetix.EXTRA_WEBVIEW_HEADER", true);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        ShadowWebView web = webOf(activity);
        assertEquals(SERVER + "/h5/service/index.html", web.getLastLoadedUrl());
        assertEquals("abc", web.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("en", web.getLastAdditionalHttpHeaders().get("lang"));
        assertEquals(2, web.getLastAdditionalHttpHeaders().size());
    }

    /** Back walks the page history first and closes the screen only when there is none. */
    @Test
    public void backGoesThroughPageHistoryBeforeClosing() {
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra(".EXTRA_URL", SERVER + "/h5/help/index.html");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        ShadowWebView web = webOf(activity);

        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A page that is not the store gets a title bar with back and a refresh-only menu. */
    @Test
    public void startedPageGetsRefreshMenuAndItsTitle() {
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra(".EXTRA_URL", SERVER + "/h5/help/index.html");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        ShadowWebView web = webOf(activity);

        web.getWebViewClient().onPageStarted(activity.getWebView(), PAGES + "/h5/help/index.html", null);
        assertEquals(1, activity.mTitleMenuItems.size());
        assertEquals("refresh", activity.mTitleMenuItems.get(0).getType());

        web.getWebChromeClient().onReceivedTitle(activity.getWebView(), "Help");
        assertEquals("Help", activity.getTitle().toString());
    }

    /** The promotion route opens the campaign screen, which shows "loading" while its page starts. */
    @Test
    public void promotionRouteOpensCampaignPage() {
        XRouter.getRouter().create(WebNavigator.class).toPromotionActivity();
        Intent intent = nextStarted();
        assertEquals(PromotionActivity.class.getName(), intent.getComponent().getClassName());

        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        assertTrue(activity.params.startsWith("sessionId="));
        webOf(activity).getWebViewClient().onPageStarted(activity.getWebView(), PAGES + "/mobileApp/Recommend/index.jsp", null);
        assertEquals(activity.getString(R.string.loading), activity.getTitle().toString());
    }

    /** The bare viewer shows the policy page of the type it was opened with. */
    @Test
    public void bareViewerLoadsThePolicyOfItsType() {
        // Started from a screen, as a screen's link would start it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EZWebActivity.Companion.startActivity(from, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<EZWebActivity> controller = Robolectric.buildActivity(EZWebActivity.class, intent).setup();
        EZWebActivity activity = controller.get();

        android.webkit.WebView webView = activity.findViewById(com.videogo.common.R.id.wv);
        assertEquals("https://policy-two.example/mobile/policy?id=516&f=app&policy=1", shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.findViewById(com.videogo.common.R.id.tvTitle);
        assertEquals("示例应用TV隐私政策", title.getText().toString());
    }

    /** The web service provider opens a URL in the common web screen. */
    @Test
    public void webServiceOpensUrlInCommonWebScreen() {
        XRouter.getRouter().create(WebNavigator.class).getWebService()
                .openUrlByCommonWebActivity(app, SERVER + "/h5/cloud/intro.html");
        Intent intent = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SERVER + "/h5/cloud/intro.html", intent.getStringExtra(".EXTRA_URL"));
    }

    /** A mall config without footer tabs still stores its footer flag, biz and entry. */
    @Test
    public void mallConfigWithoutFooterTabsIsStored() {
        MallConfigInfo config = new MallConfigInfo();
        config.setIsNotUseFooter("1");
        config.setBiz("mall");
        config.setEntry("home");
        config.setFooter(new ArrayList<>());
        WebUtils.saveNewMallConfig(config);

        // Read back from storage, as the next start reads it.
        MallNativeConfigInfo stored = GlobalVariable.MALL_NATIVE_CONFIGINFO.get(true);
        assertEquals("1", stored.getIsNotUseFooter());
        assertEquals("mall", stored.getBiz());
        assertEquals("home", stored.getEntry());
    }
}
