/*
 * Tests the RN host that EZReactContextManager provides, and its page activities. Opening a page
 * through RNTestSupport creates the host's React context. The tests then read that context's
 * catalyst instance for native modules, the instance manager for view-manager names, and the
 * recorded JS calls for the AppRegistry.runApplication call. The page activities must finish on
 * Back, because no JavaScript runs to handle it.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsFreeCatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.EZReactViewCacheActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's RN host and its page activity. */
@RunWith(RobolectricTestRunner.class)
public class RNHostTest {

    /** The host's package list carries the app's modules and view managers. */
    @Test
    public void hostRegistersTheAppPackage() {
        // Opens a page only so a current React context exists to query.
        RNTestSupport.openPage("ServiceTel", "index");
        ReactInstanceManager manager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
        ReactContext context = manager.getCurrentReactContext();
        for (String module : new String[]{"OblatixRNBridge", "EZRNCommonMoudle", "EZRNDeviceDataMoudle",
                "EZRNMessaageMoudle", "EZRNUtilMoudle", "EzMallModule"}) {
            // The module name is the assertion message, so a failure names the module that is
            // absent.
            assertNotNull(module, context.getCatalystInstance().getNativeModule(module));
        }
        for (String viewManager : new String[]{"RNMessageImageView", "RNDeviceGroupCoverView",
                "YSRNFaceServiceImageView", "RNRobotDrawBoardView"}) {
            assertTrue(viewManager, manager.getViewManagerNames().contains(viewManager));
        }
    }

    /** A page starts the JS component with its biz and entry, and Back leaves it. */
    @Test
    public void pageStartsItsBizAndBackLeaves() {
        ActivityController<EZReactBizActivity> page = RNTestSupport.openPage("ServiceTel", "index");
        JsFreeCatalystInstance.JsCall run = null;
        // Scans every recorded JS call and keeps the last runApplication call.
        for (JsFreeCatalystInstance.JsCall call : RNTestSupport.js().getJsCalls()) {
            if ("AppRegistry".equals(call.module) && "runApplication".equals(call.method)) {
                run = call;
            }
        }
        assertNotNull(run);
        // The first argument is the registered component name; the second carries initialProps.
        assertEquals("EZHybrid", run.args.getString(0));
        ReadableMap props = run.args.getMap(1).getMap("initialProps");
        assertEquals("ServiceTel", props.getString("biz"));
        assertEquals("index", props.getString("entry"));
        // 7 is the "fromKey" extra that RNTestSupport.openPage puts on every page intent.
        assertEquals(7, props.getInt("fromKey"));

        page.get().onBackPressed();
        // Runs what Back posted to the main looper before the test checks isFinishing.
        RNTestSupport.idle();
        assertTrue(page.get().isFinishing());
    }

    /**
     * A cached-view page, opened over an RN page, hands Back to JS, which has no page to go
     * back in: the page closes.
     */
    @Test
    public void cachedViewPageClosesOnBack() {
        // The first page is paused, so the cached-view page opens over it, as it would on a real
        // stack.
        RNTestSupport.openPage("ServiceTel", "index").pause();
        Intent intent = new Intent().putExtra("biz", "ServiceTel").putExtra("entry", "card");
        ActivityController<EZReactViewCacheActivity> page =
                Robolectric.buildActivity(EZReactViewCacheActivity.class, intent).setup();
        // Lets the new page's posted work run before the host is checked.
        RNTestSupport.idle();
        // The host instance must still exist for the cached page to hand Back to JS.
        assertTrue(EZReactContextManager.getReactNativeHost().hasInstance());
        // Back goes to JS, and no JavaScript runs to keep the page, so it finishes.
        page.get().onBackPressed();
        RNTestSupport.idle();
        assertTrue(page.get().isFinishing());
    }
}
