/*
 * Tests the app's React Native view managers. Native views are created through the host's instance
 * manager inside a ThemedReactContext that wraps an open RN page. Props are pushed in with
 * updateProperties and ReactStylesDiffMap. The views are driven with synthetic touch and D-pad
 * events, and what reached JS is read from the calls that JsFreeCatalystInstance records. Two
 * further tests tie other page-bound objects to the page they were opened on: a wheel dialog's
 * cancel report, and location updates that stop when the page is destroyed.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JsFreeCatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.image.ReactImageView;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.view.ReactViewGroup;
import com.oblatix.xrouter.XRouter;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.play.component.rn.ReactPlayerBabyPtzCircle;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.view.ContainerCardView;
import com.videogo.reactnative.view.FaceServiceImageView;
import com.videogo.reactnative.view.NativePickerViewManager;
import com.videogo.reactnative.view.RNDeviceGroupCoverView;
import com.videogo.reactnative.view.ScaleMapView;
import com.videogo.reactnative.view.selector.NativePickerView;
import com.videogo.reactnative.view.selector.SelectTimeDialog;
import com.videogo.reactnative.view.selector.wheel.WheelView;
import com.videogo.xrouter.navigator.LocationNavigator;
import com.videogo.xrouter.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The app's view managers make their native views, take their props and report to JS. */
@RunWith(RobolectricTestRunner.class)
public class RNViewsTest {

    /**
     * The same instance manager whose current context RNTestSupport uses, so views and bridge
     * calls share one React context.
     */
    private static ReactInstanceManager manager() {
        return EZReactContextManager.getReactNativeHost().getReactInstanceManager();
    }

    /** The context of an open RN message page, in which the view managers create their views. */
    private static ThemedReactContext messagePage() {
        // Opening the page creates the React context. The cast is needed because
        // ThemedReactContext wraps a ReactApplicationContext, with the page as its current
        // activity.
        EZReactBizActivity page = RNTestSupport.openPage("ModuleMessage", "index").get();
        return new ThemedReactContext((ReactApplicationContext) RNTestSupport.context(), page);
    }

    @SuppressWarnings("unchecked")
    private static View create(ThemedReactContext context, String name) {
        // The other createView parameters are passed as null. The raw ViewManager type is why the
        // method is marked unchecked.
        return manager().createViewManager(name).createView(context, null, null, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void viewManagersCreateTheirViews() {
        ThemedReactContext context = messagePage();

        assertTrue(create(context, "RNMessageImageView") instanceof ContainerCardView);
        assertTrue(create(context, "RNDeviceGroupCoverView") instanceof RNDeviceGroupCoverView);
        assertTrue(create(context, "YSRNFaceServiceImageView") instanceof FaceServiceImageView);

        ScaleMapView map = (ScaleMapView) create(context, "RNRobotDrawBoardView");
        // One finger down at (5, 5), reused for both onTouch calls below.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
        // Before the "scaleEnable" prop is set, the map does not consume the touch.
        assertFalse(map.onTouch(map, down));
        ViewManager mapManager = manager().createViewManager("RNRobotDrawBoardView");
        // The prop goes through the manager, just as a JS prop update would; afterwards the same
        // event is consumed.
        mapManager.updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of("scaleEnable", true)));
        assertTrue(map.onTouch(map, down));
    }

    /** The basic views of a JS page (a view, a text, an image) come from React Native's own managers. */
    @Test
    public void coreViewManagersCreateTheBasicViews() {
        ThemedReactContext context = messagePage();
        assertTrue(create(context, "RCTView") instanceof ReactViewGroup);
        assertTrue(create(context, "RCTText") instanceof ReactTextView);
        assertTrue(create(context, "RCTImageView") instanceof ReactImageView);
    }

    /** The robot map follows one finger when panned and the spread of two when pinched. */
    @Test
    @SuppressWarnings("unchecked")
    public void mapFollowsTheFingers() {
        ThemedReactContext context = messagePage();
        ScaleMapView map = (ScaleMapView) create(context, "RNRobotDrawBoardView");
        manager().createViewManager("RNRobotDrawBoardView").updateProperties(map, new ReactStylesDiffMap(JavaOnlyMap.of("scaleEnable", true)));
        // Gives the map a 1000 by 1000 size before setInitScale, so the pan and pinch below act on
        // known dimensions.
        map.layout(0, 0, 1000, 1000);
        map.setInitScale();

        // One finger drags 10 px left, twice: the pivot moves 10 px right each time.
        touch(map, MotionEvent.ACTION_DOWN, 500, 500);
        touch(map, MotionEvent.ACTION_MOVE, 490, 500);
        touch(map, MotionEvent.ACTION_MOVE, 480, 500);
        // 500 + 10 + 10 = 520: two 10 px left drags, each moving the pivot right.
        assertEquals(520f, map.getPivotX(), 0.01f);
        touch(map, MotionEvent.ACTION_UP, 480, 500);

        // Two fingers spread from 100 px to 150 px apart and then hold that spread: 1.5 times.
        touch(map, MotionEvent.ACTION_DOWN, 400, 500);
        // POINTER_DOWN, with index 1 shifted into the pointer-index bits, tells the map a second
        // finger went down. The fingers sit at x 400 and 500, 100 px apart.
        touch(map, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500, 500, 500);
        // The second finger moves to x 550, so the spread is now 150 px.
        touch(map, MotionEvent.ACTION_MOVE, 400, 500, 550, 500);
        // Both fingers move down 1 px with the spread held at 150, so the scale stays at 150 / 100
        // = 1.5.
        touch(map, MotionEvent.ACTION_MOVE, 400, 501, 550, 501);
        assertEquals(1.5f, map.getScaleX(), 0.01f);
    }

    /** One touch event on the map, with the x and y of each finger down. */
    private static void touch(ScaleMapView map, int action, float... xy) {
        // The arguments come in x, y pairs, one pair per finger. An odd trailing value is dropped
        // by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so finger 0 and finger 1 keep the same ids from event
            // to event.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state, buttons, device, edge flags,
        // source and flags all zero. The event goes straight to onTouch rather than through view
        // dispatch.
        map.onTouch(map, MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    /** The baby monitor's PTZ view holds its pads, and a pad sizes its ring on the first measure, which the first draw then keeps. */
    @Test
    public void babyPadRingIsSizedOnTheFirstMeasure() throws Exception {
        ThemedReactContext context = messagePage();
        // The pad is the first child of the PTZ view group that the manager creates.
        ReactPlayerBabyPtzCircle pad = (ReactPlayerBabyPtzCircle) ((ViewGroup) create(context, "RNOblatixBabyPtzView")).getChildAt(0);
        // An exact 300 px spec, so the measured size is exactly 300.
        int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        pad.measure(size, size);
        pad.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The ring drawable is a private field, so reflection reads it.
        Field outer = ReactPlayerBabyPtzCircle.class.getDeclaredField("outer");
        outer.setAccessible(true);
        // A width of 300 after the draw shows the draw kept the bounds set at measure time.
        assertEquals(300, ((Drawable) outer.get(pad)).getBounds().width());
    }

    /** JS drops the face image's info prop, which reaches the view manager as null. */
    @Test
    @SuppressWarnings("unchecked")
    public void faceImageTakesClearedInfo() {
        ThemedReactContext context = messagePage();
        FaceServiceImageView face = (FaceServiceImageView) create(context, "YSRNFaceServiceImageView");
        // An explicit null value for "info", the form a dropped JS prop takes in the diff map.
        manager().createViewManager("YSRNFaceServiceImageView").updateProperties(face, new ReactStylesDiffMap(JavaOnlyMap.of("info", null)));
        assertNull(face.getInfo());
    }

    /** The wheel picker reports what is selected to JS, from its props and from the D-pad. */
    @Test
    public void pickerReportsSelectionToJs() {
        EZReactBizActivity page = RNTestSupport.openPage("ModuleSetting", "index").get();
        ReactApplicationContext reactContext = (ReactApplicationContext) RNTestSupport.context();
        // The manager is built directly on the React context, not fetched by name, so the test can
        // use its typed createView and updateProperties.
        NativePickerViewManager manager = new NativePickerViewManager(reactContext);
        NativePickerView picker = manager.createView(new ThemedReactContext(reactContext, page), null, null, null);
        // Props in the order a JS element lists them: the selection first, then the columns.
        WritableNativeMap props = new WritableNativeMap();
        // The selection comes before the columns it refers to, which is the case under test.
        props.putArray("selected", strings("09", "30"));
        props.putInt("column", 2);
        WritableNativeArray data = new WritableNativeArray();
        // Column one holds hours 08 and 09; column two holds minutes 00 and 30.
        data.pushArray(strings("08", "09"));
        data.pushArray(strings("00", "30"));
        props.putArray("data", data);
        manager.updateProperties(picker, new ReactStylesDiffMap(props));
        // Setting the props alone sends an onSelected event naming the selected values.
        assertEquals(Arrays.asList("09", "30"), lastSelection());

        // wheel2 is the second column, the minutes.
        WheelView minutes = picker.findViewById(com.videogo.reactnative.R.id.wheel2);
        // D-pad Up on the minutes wheel moves it from 30 to 00, and the picker reports the new
        // selection.
        minutes.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(Arrays.asList("09", "00"), lastSelection());

        // The columns first, and the selection in a later update.
        NativePickerView later = manager.createView(new ThemedReactContext(reactContext, page), null, null, null);
        WritableNativeMap columns = new WritableNativeMap();
        columns.putInt("column", 2);
        columns.putArray("data", data);
        // Columns only; the selection arrives in a separate update, after the wheels are filled.
        manager.updateProperties(later, new ReactStylesDiffMap(columns));
        WritableNativeMap selection = new WritableNativeMap();
        selection.putArray("selected", strings("09", "30"));
        manager.updateProperties(later, new ReactStylesDiffMap(selection));
        assertEquals(Arrays.asList("09", "30"), lastSelection());

        // A selection that names fewer values than there are columns, then a move of the other one.
        NativePickerView partial = manager.createView(new ThemedReactContext(reactContext, page), null, null, null);
        WritableNativeMap hourOnly = new WritableNativeMap();
        hourOnly.putArray("selected", strings("09"));
        hourOnly.putInt("column", 2);
        hourOnly.putArray("data", data);
        // Only the hour is named, so the minutes column gets no selection from the props.
        manager.updateProperties(partial, new ReactStylesDiffMap(hourOnly));
        WheelView partialMinutes = partial.findViewById(com.videogo.reactnative.R.id.wheel2);
        // The expected 30 means the minutes wheel sat at 00, and Down moved it one step.
        partialMinutes.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The hour named in the props, 09, is kept in the report after the other column moves.
        assertEquals(Arrays.asList("09", "30"), lastSelection());
    }

    /** Cancel on a wheel dialog reports the cancel once. */
    @Test
    public void wheelDialogReportsCancelOnce() {
        EZReactBizActivity page = RNTestSupport.openPage("ModuleSetting", "index").get();
        // A one-element array, because the anonymous listener can only change state held in an
        // effectively final local.
        final int[] cancels = {0};
        // The other constructor arguments are null or 0; only the listener matters here.
        SelectTimeDialog dialog = new SelectTimeDialog(page, null, null, 0, null, new SelectTimeDialog.OnTimeSelectListener() {
            @Override
            public void onSelect(SelectTimeDialog dialog, String[] selected) {
            }

            @Override
            public void onCanceled() {
                cancels[0]++;
            }
        });
        dialog.show();
        // Clicks the cancel button, then runs posted work before counting.
        dialog.findViewById(com.videogo.reactnative.R.id.base_cancel).performClick();
        RNTestSupport.idle();
        // Exactly 1: any second report of the same cancel would fail here.
        assertEquals(1, cancels[0]);
    }

    /** The location service's continuous updates for a page end when that page is destroyed. */
    @Test
    public void continuousLocationUpdatesEndWithTheirPage() {
        ActivityController<EZReactBizActivity> page = RNTestSupport.openPage("ModuleSetting", "index");
        // Permission is granted before the request, so the service can register its listener with
        // the location manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The service comes from the router, which is why it is re-initialised with this test's
        // application below.
        LocationService service = XRouter.getRouter().create(LocationNavigator.class).getLocationService();
        // The router keeps its providers from test to test: this test's app is the process's.
        service.init(RuntimeEnvironment.getApplication());
        // Requests updates tied to this page; per the test's own description, the flags passed ask
        // for continuous updates.
        service.startRequestLocation(page.get(), false, false, true);
        RNTestSupport.idle();
        // A registered listener shows updates started.
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // Drives the page through pause and stop to destroy; no listener may remain after that.
        page.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Builds a native JS array of the given strings, in order.
     */
    private static WritableNativeArray strings(String... values) {
        WritableNativeArray array = new WritableNativeArray();
        for (String value : values) {
            array.pushString(value);
        }
        return array;
    }

    /**
     * Returns the "ret" list of the last onSelected event sent to JS, or null when none was sent.
     */
    private static List<Object> lastSelection() {
        List<Object> selection = null;
        for (JsFreeCatalystInstance.JsCall call : RNTestSupport.js().getJsCalls()) {
            // In these RCTEventEmitter calls, argument 1 is the event name and argument 2 is the
            // payload map.
            if ("RCTEventEmitter".equals(call.module) && "onSelected".equals(call.args.getString(1))) {
                selection = call.args.getMap(2).getArray("ret").toArrayList();
            }
        }
        return selection;
    }
}
