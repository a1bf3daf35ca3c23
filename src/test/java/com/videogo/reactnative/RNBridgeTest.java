/*
 * Drives the app's React Native native modules the way JS does, through RNTestSupport: openPage
 * opens a business page for a bundle and entry, call invokes a module method by name with
 * bridge-typed arguments, callback(id) reads the answer sent to a JS callback ID or null while
 * none has come, and event reads what an emitter sent. Native effects are read from Robolectric
 * shadows, such as started intents, activity results, dialogs and logs, and from a bus listener
 * registered only for the length of one call. Every test opens a page first and then calls into
 * the modules.
 */
package com.videogo.reactnative;

import static com.videogo.reactnative.RNTestSupport.call;
import static com.videogo.reactnative.RNTestSupport.callback;
import static com.videogo.reactnative.RNTestSupport.event;
import static com.videogo.reactnative.RNTestSupport.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;
import android.widget.EditText;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.data.CloudTestSupport;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.data.message.MsgRepository;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.PayActivity;
import com.videogo.reactnative.applicationlike.ReactNativeApplication;
import com.videogo.reactnative.eventbus.RNMsgSelectEvent;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.eventbus.videogosdkevent.WebNotifyEvent;
import com.videogo.util.LocalInfo;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The native modules as JS calls them through the bridge, and events back to JS. */
@RunWith(RobolectricTestRunner.class)
public class RNBridgeTest {

    /** JS opens another page, then closes its own one with a result. */
    @Test
    public void navigationOpensPagesAndFinishesWithParams() {
        // The controller is kept so the page's finish and result can be checked after the second
        // call.
        ActivityController<EZReactBizActivity> page = openPage("ModuleMessage", "index");
        WritableNativeMap params = new WritableNativeMap();
        params.putString("subSerial", "D0001");
        // Opens bundle ServiceCloud at entry main; each entry of the params map comes out as a
        // string extra on the new page's intent, as subSerial shows.
        call("EZRNCommonMoudle", "startReactNative", "ServiceCloud", "main", params);
        // The new page is started from the application context, so its intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EZReactBizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ServiceCloud", next.getStringExtra("biz"));
        assertEquals("main", next.getStringExtra("entry"));
        assertEquals("D0001", next.getStringExtra("subSerial"));

        WritableNativeMap result = new WritableNativeMap();
        result.putString("state", "done");
        // finishWithParams copies the map into the result intent, sets RESULT_OK and finishes the
        // page that called it.
        call("EZRNCommonMoudle", "finishWithParams", result);
        ShadowActivity shadow = shadowOf(page.get());
        assertTrue(page.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("done", shadow.getResultIntent().getStringExtra("state"));
    }

    /** A message selected on the RN page reaches the native message screens. */
    @Test
    public void messageSelectionIsPostedToNative() {
        openPage("ModuleMessage", "index");
        // Passes subtype 9, message ID msg-1 and a JSON string; only the subtype and ID are
        // checked on the posted event.
        RNMsgSelectEvent received = posted(RNMsgSelectEvent.class, "EZRNMessaageMoudle", "sendMsgSelectEvent", 9, "msg-1", "{\"a\":1}");
        assertNotNull(received);
        assertEquals(9, received.msgSubType);
        assertEquals("msg-1", received.msgId);
    }

    /** The first event of that type that the app posts on its bus while JS calls the module. */
    private static <T> T posted(Class<T> type, String module, String method, Object... args) {
        // Registered around the one call only, so events from other tests or later work are not
        // counted.
        Posted listener = new Posted();
        EventBus.getDefault().register(listener);
        try {
            // EventBus delivers on the posting thread by default, so events posted synchronously
            // inside the call are caught; an event posted after it returns is missed.
            call(module, method, args);
        } finally {
            // Unregistering in finally keeps the listener off the default bus even if the call
            // throws.
            EventBus.getDefault().unregister(listener);
        }
        // Returns the first event of the wanted type, or null when none was posted.
        return listener.events.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    public static class Posted {
        final List<Object> events = new ArrayList<>();

        /**
         * Subscribing to Object receives every posted event, since the bus by default delivers an
         * event to handlers of its supertypes; EventBus needs the method to be public to find it.
         */
        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    /** The cloud storage service page opens for the device and channel JS names. */
    @Test
    public void valueAddedServiceOpensCloudPage() {
        openPage("ServiceAddIndex", "index");
        // Device D0002, channel 2 and fromKey 2003 become intent extras; the third argument is not
        // checked here, and cf comes out as android3.
        call("EZRNAddedValueMoudle", "startServiceCloudRN", "D0002", 2, 3, 2003);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ServiceCloud", next.getStringExtra("biz"));
        assertEquals("D0002", next.getStringExtra("subSerial"));
        assertEquals(2, next.getIntExtra("channelNo", 0));
        assertEquals(2003, next.getIntExtra("fromKey", 0));
        assertEquals("android3", next.getStringExtra("cf"));
    }

    /** Native changes reach JS as device events with their payload. */
    @Test
    @SuppressWarnings("unchecked")
    public void emittersSendDeviceEventsToJs() {
        openPage("ModuleGroupSetting", "index");
        // Emitters are static calls from native code that need no module call from JS.
        RNDeviceEventEmitter.sendRNEventUpdateGroupId(12);
        RNDeviceEventEmitter.sendRNEventDeviceAddSuccess("D0003", "S1");
        // Numbers reach JS as doubles, so group ID 12 reads back as 12.0.
        assertEquals(12.0, ((HashMap<String, Object>) event("EventUpdateGroupId")).get("groupId"));
        // The add-success payload nests the serial and sub-device number under data.
        HashMap<String, Object> data = (HashMap<String, Object>) ((HashMap<String, Object>) event("EventDeviceAddSuccess")).get("data");
        assertEquals("D0003", data.get("deviceSerial"));
        assertEquals("S1", data.get("subDeviceSN"));
    }

    /** The mall reads the client version. */
    @Test
    public void mallReadsClientVersion() {
        openPage("EzMallTreferralTraffic", "index");
        // 11 is the callback ID; getMap(0) is the first argument the module passed to it.
        call("EzMallModule", "getClientVersion", 11);
        ReadableMap version = callback(11).getMap(0);
        assertEquals(LocalInfo.getInstance().getVersionName(), version.getString("versionName"));
        assertEquals(LocalInfo.getInstance().getVersionCode(), version.getInt("versionCode"));
    }

    /** A badge count JS reports tells the native personal centre to refresh. */
    @Test
    public void userBridgeUpdatesBadgeCount() {
        openPage("ModuleMine", "index");
        // Only that a WebNotifyEvent is posted is checked, not its content.
        assertNotNull(posted(WebNotifyEvent.class, "EZRNUserMoudle", "myModuleUpdateMsgCount", 4));
    }

    /** JS writes to the app log at the level it asks for. */
    @Test
    public void xlogWritesAtTheAskedLevel() {
        openPage("ModuleMessage", "index");
        // The test expects level 3 at ERROR and level 2 at WARN, both under tag RN.
        call("EZRNCommonMoudle", "xlogAction", 3, "bundle load failed");
        call("EZRNCommonMoudle", "xlogAction", 2, "slow page");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RN");
        // The last two entries are read because the tag's log can hold earlier entries from the
        // page.
        assertEquals(Log.ERROR, logs.get(logs.size() - 2).type);
        assertEquals("bundle load failed", logs.get(logs.size() - 2).msg);
        assertEquals(Log.WARN, logs.get(logs.size() - 1).type);
    }

    /** JS pays; the pay screen hands the order to the pay service, whose "not paid" reaches JS. */
    @Test
    public void payIsAnsweredUnpaidToJs() {
        ReactNativeApplication module = new ReactNativeApplication();
        module.attachBaseContext(RuntimeEnvironment.getApplication());
        // The RN application module is attached and initialised by hand so the pay path is set up,
        // and terminated in finally so it does not outlive the test.
        module.onApplicationInit();
        try {
            openPage("ServiceCloud", "main");
            WritableNativeMap order = new WritableNativeMap();
            order.putString("type", "wxpay");
            order.putString("content", "order-1");
            // The order map and callback ID 21 go to the pay screen, which the module starts.
            call("EZRNCommonMoudle", "pay", order, 21);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
            // The pay screen finishes during setup once it has handed on the order.
            assertTrue(Robolectric.buildActivity(PayActivity.class, next).setup().get().isFinishing());
            // The unpaid answer comes later on the main looper, so it is idled before the callback
            // is read; 3 is the code JS gets.
            RNTestSupport.idle();
            assertEquals(3, callback(21).getMap(0).getInt("code"));
        } finally {
            module.onTerminate();
        }
    }

    /** An Alipay authorization JS asks for without its parameters is answered at once as failed. */
    @Test
    public void alipayAuthWithoutParamsFails() {
        openPage("ServiceCloud", "main");
        // With null params the module answers at once, with no idling, and the code is a string
        // inside a JSON string.
        call("EZRNCommonMoudle", "getAlipayAuth", null, 13);
        assertEquals("{\"code\":\"-1\"}", callback(13).getString(0));
    }

    /** JS asks for the messages older than a time, which it passes as a number, and gets the kept ones. */
    @Test
    public void messageListAnswersJs() throws Exception {
        openPage("ModuleMessage", "index");
        MsgInfo kept = new MsgInfo();
        kept.setMsgId("msg-2");
        kept.setAlarmStartTime(1700000000000L);
        kept.generateKey(1);
        // The message goes into the msg Realm that the repository reads from.
        new RealmDataSource(MsgRepository.getInstance(), RealmManager.getRealmName(false, "msg")).save(MsgInfo.class, Collections.singletonList(kept));
        // The time 1700000000001.0 is a double, as JS numbers are, and lies one millisecond after
        // the kept message's alarm time, so msg-2 counts as older; 17 is the callback ID.
        call("EZRNMessaageMoudle", "getMsgInfos", 1, "", "", "", 1700000000001.0, 10, 17);
        // The answer comes off the calling thread, so the test polls for it.
        CloudTestSupport.waitFor(() -> callback(17) != null);
        assertTrue(callback(17).getMap(0).getString("msgInfos").contains("msg-2"));
    }

    /** JS asks for a text of at least three letters in the native input dialog: confirm answers only then. */
    @Test
    public void inputDialogKeepsMinimumLength() {
        GrayConfigInfo nativeInput = new GrayConfigInfo();
        nativeInput.setGrayType(GrayConfigType.UI_COMPONENT_CONFIG.key);
        nativeInput.setSwitchStatus("16");
        // Saving the UI component gray config before the page opens makes showInputDialog use the
        // native input dialog.
        new RealmDataSource(GrayConfigRepository.getInstance()).save(GrayConfigInfo.class, Collections.singletonList(nativeInput));
        openPage("ModuleMine", "index");
        WritableNativeMap editText = new WritableNativeMap();
        // minTextLen 3 is the rule confirm enforces below.
        editText.putInt("minTextLen", 3);
        WritableNativeMap confirm = new WritableNativeMap();
        confirm.putString("key", "ok");
        WritableNativeMap params = new WritableNativeMap();
        params.putString("title", "Name");
        params.putString("content", "");
        params.putMap("editText", editText);
        params.putMap("cancelBtn", new WritableNativeMap());
        params.putMap("confirmBtn", confirm);
        call("EZRNUtilMoudle", "showInputDialog", params, 18);
        EZDialog dialog = (EZDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_edit_text);
        // Two letters are under the minimum: confirm sends nothing and the dialog stays open.
        input.setText("ab");
        EZDialog.getPositiveButton(dialog).performClick();
        assertNull(callback(18));
        assertTrue(dialog.isShowing());
        // Three letters meet it: the text reaches callback 18 and the dialog closes.
        input.setText("abc");
        EZDialog.getPositiveButton(dialog).performClick();
        assertEquals("abc", callback(18).getMap(0).getString("text"));
        assertFalse(dialog.isShowing());
    }

    /** JS asks for permissions as arrays and hears once: the first refusal, or all granted. */
    @Test
    public void permissionRequestAnswersJsOnce() {
        openPage("ModuleMine", "index");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // CAMERA and RECORD_AUDIO pair by position with codes 101 and 102; with only CAMERA
        // granted, the answer names the denied permission's code 102.
        call("EZRNCommonMoudle", "requestPermissions", permissions(), false, 0, requestCodes(), 15);
        assertEquals("permissionDenied", callback(15).getString(0));
        assertEquals(102, callback(15).getInt(1));
        // Exactly one callback with ID 15 must reach JS.
        assertEquals(1, RNTestSupport.js().getCallbacks().stream().filter(c -> c.callbackId == 15).count());

        // With RECORD_AUDIO also granted, both permissions pass and JS hears permissionGranted
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        call("EZRNCommonMoudle", "requestPermissions", permissions(), false, 0, requestCodes(), 16);
        assertEquals("permissionGranted", callback(16).getString(0));
        assertEquals(1, RNTestSupport.js().getCallbacks().stream().filter(c -> c.callbackId == 16).count());
    }

    private static WritableNativeArray permissions() {
        WritableNativeArray permissions = new WritableNativeArray();
        permissions.pushString(Manifest.permission.CAMERA);
        permissions.pushString(Manifest.permission.RECORD_AUDIO);
        return permissions;
    }

    private static WritableNativeArray requestCodes() {
        WritableNativeArray codes = new WritableNativeArray();
        codes.pushInt(101);
        codes.pushInt(102);
        return codes;
    }

    /** A fingerprint check that JS asks for answers JS once, with its final result. */
    @Test
    public void fingerprintCheckAnswersJsWithItsResult() {
        openPage("ModuleMine", "index");
        Application app = RuntimeEnvironment.getApplication();
        // Permission, system feature, detected hardware and one enrolled fingerprint together let
        // the check run.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        call("EZRNCommonMoudle", "showFingerprintVerifyDialog", 14);
        // A finger that isn't recognised leaves the dialog open; the next one matches.
        fingerprints.authenticationFails();
        // The success after the failure is what JS reads as the result.
        fingerprints.authenticationSucceeds();
        // Idles the main looper so the answer is delivered before it is read.
        RNTestSupport.idle();
        assertEquals("onAuthenticationSucceeded", callback(14).getString(0));
    }
}
