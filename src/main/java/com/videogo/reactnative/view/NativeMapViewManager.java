/*
 * React Native view manager that registers as RNRobotDrawBoardView and creates a ScaleMapView for
 * each instance. @ReactProp setters pass JS props on to that view, and setData turns the data map
 * into a Data object with -1 for missing ints. The command sweepRobotMapRebuild maps to id 1,
 * which receiveCommand turns into mapRebuild. Event names are exported as bubbling and direct
 * events, and addEventEmitters attaches the click listener; jsEventEmitter sends an event to JS
 * keyed by a view's id.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.videogo.common.ActivityStack;
import com.videogo.reactnative.bean.Data;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class NativeMapViewManager extends SimpleViewManager<ScaleMapView> {

    private static final String TAG = "NativeMapViewManager";

    public static final String REACT_CLASS = "RNRobotDrawBoardView";
    public int minx;
    public int miny;
    /**
     * The application context creates the views and supplies the JS module used by jsEventEmitter.
     */
    private ReactApplicationContext mContext;

    /**
     * Must match the value that getCommandsMap gives JS, because receiveCommand switches on this
     * constant.
     */
    private static final int SWEEP_ROBOT_MAP_REBUILD = 1;


    public NativeMapViewManager(ReactApplicationContext context) {
        mContext = context;
    }

    /**
     * Prefers the activity on top of ActivityStack and falls back to the React context's current
     * activity.
     */
    private Activity getCurrentActivity() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        return activity != null ? activity : mContext.getCurrentActivity();
    }

    private boolean isFinishing() {
        // A missing activity counts as finishing; the lookup runs twice, so the two calls can see
        // different activities.
        return getCurrentActivity() == null || getCurrentActivity().isFinishing();
    }

    private void jsEventEmitter(View rootView, String eventName, WritableMap event) {
        LogUtil.d(TAG, "jsEventEmitter:" + eventName);
        try {
            // The event goes to the JS component whose tag equals the view's id; exceptions are
            // printed and swallowed, so a failed send does not reach the caller.
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(rootView.getId(), eventName, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addEventEmitters(ThemedReactContext reactContext, final ScaleMapView view) {
        super.addEventEmitters(reactContext, view);
        // Each view gets its own listener instance.
        view.setOnClickListener(new NativeMapViewManager$1(this));

    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ScaleMapView createViewInstance(ThemedReactContext reactContext) {
        // The view is built with the application context held since construction, not with the
        // themed context passed in.
        return new ScaleMapView(mContext);
    }

    @Override
    public void receiveCommand(ScaleMapView mapView, int commandId, ReadableArray args) {
        Log.d(TAG, "receiveCommand(),commandId:" + commandId);
        // Unknown command ids are ignored.
        switch (commandId) {
            //清空画布
            case SWEEP_ROBOT_MAP_REBUILD:
                LogUtil.d(TAG, "receiveCommand(),SWEEP_ROBOT_MAP_REBUILD:清空画布");
                mapView.mapRebuild();
                break;
            default:
                break;
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Log.d(TAG, "getCommandsMap()");
        Map<String, Integer> map = new HashMap<String, Integer>();
        // JS calls the command by this name and the bridge passes the id to receiveCommand.
        map.put("sweepRobotMapRebuild", SWEEP_ROBOT_MAP_REBUILD);
        return map;
    }


    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Registers onVideoStartPlay as a bubbling event whose bubble-phase handler has the same
        // name.
        map.put("onVideoStartPlay", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onVideoStartPlay")));
        return map;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> eventTypeConstants = new HashMap<String, Object>();
        // Each ReactEvents constant becomes a direct event with the same prop name; with
        // ON_SELECTED alone, JS receives onSelected.
        for (ReactEvents ev : ReactEvents.values()) {
            eventTypeConstants.put(ev.eventName, MapBuilder.of("registrationName", ev.eventName));
        }
        return eventTypeConstants;
    }


    /**
     * When JS removes or omits the prop, the view gets 1; the next two int props use the same
     * default.
     */
    @ReactProp(defaultInt = 1, name = "mapType")
    public void setMapType(ScaleMapView view, int mapType) {
        view.setMapType(mapType);
    }

    @ReactProp(defaultInt = 1, name = "robotStatus")
    public void setRobotStatus(ScaleMapView view, int robotStatus) {
        view.setRobotStatus(robotStatus);
    }

    @ReactProp(defaultInt = 1, name = "pileStatus")
    public void setPileStatus(ScaleMapView view, int pileStatus) {
        view.setPileStatus(pileStatus);
    }

    /**
     * Boolean props without a default reach the view as false when removed.
     */
    @ReactProp(name = "showPathEnable")
    public void setShowPathEnable(ScaleMapView view, boolean showPathEnable) {
        view.setshowPathEnable(showPathEnable);
    }

    @ReactProp(name = "pointToSweepEnable")
    public void setPointToSweepEnable(ScaleMapView view, boolean pointToSweepEnable) {
        view.setPointToSweepEnable(pointToSweepEnable);
    }

    @ReactProp(name = "editEnable")
    public void setEditEnable(ScaleMapView view, boolean editEnable) {
        view.setEditEnable(editEnable);
    }

    /**
     * With no defaultInt, a removed targetPoint reaches the view as 0, and the width and height
     * props below fall back to 0.
     */
    @ReactProp(name = "targetPoint")
    public void settargetPoint(ScaleMapView view, int targetPoint) {
        view.setTargetPoint(targetPoint);
    }

    @ReactProp(name = "scaleEnable")
    public void setscaleEnable(ScaleMapView view, boolean scaleEnable) {
        view.setScaleEnable(scaleEnable);
    }

    @ReactProp(name = "height")
    public void setHeight(ScaleMapView view, float height) {
        view.setHeight(height);
    }

    @ReactProp(name = "width")
    public void setWidth(ScaleMapView view, float width) {
        view.setWidth(width);
    }


    @ReactProp(name = "data")
    public void setData(ScaleMapView view, ReadableMap data) {
        // A fresh Data object is built each time; a null map sends nothing, so the view keeps its
        // earlier data.
        Data rData = new Data();
        if (data != null) {
            Log.e(TAG, "setData,");
            // Each missing int key becomes -1 through getMapInt, so -1 means absent, not a real
            // value.
            rData.setIncOrFull(getMapInt(data, "incOrFull"));
            rData.setCurFrame(getMapInt(data, "curFrame"));
            rData.setTaskId(getMapInt(data, "taskId"));
            rData.setW(getMapInt(data, "w"));
            rData.setTotalFrames(getMapInt(data, "totalFrames"));
            rData.setX(getMapInt(data, "x"));
            rData.setY(getMapInt(data, "y"));
            rData.setH(getMapInt(data, "h"));
            rData.setChargerx(getMapInt(data, "chargerx"));
            rData.setChargery(getMapInt(data, "chargery"));
            rData.setSwpx(getMapInt(data, "swpx"));
            rData.setSwpy(getMapInt(data, "swpy"));
            // A missing mapData key becomes null.
            rData.setMapData(getMapString(data, "mapData"));

            view.setData(rData);
        }
    }


    /**
     * Returns null when the key is absent.
     */
    public String getMapString(ReadableMap data, String key) {
        String value = null;
        if (data.hasKey(key)) {
            value = data.getString(key);
        }
        return value;
    }

    public int getMapInt(ReadableMap data, String key) {
        int value = -1;
        if (data.hasKey(key)) {
            value = data.getInt(key);
        }
        return value;
    }

    /**
     * Despite its name, it reads and returns a double; -1 when absent.
     */
    public double getMapFloat(ReadableMap data, String key) {
        double value = -1;
        if (data.hasKey(key)) {
            value = data.getDouble(key);
        }
        return value;
    }

    /**
     * An absent key reads as false.
     */
    public boolean getMapBoolean(ReadableMap data, String key) {
        boolean value = false;
        if (data.hasKey(key)) {
            value = data.getBoolean(key);
        }
        return value;
    }

    @ReactProp(name = "color")
    public void setColor(ScaleMapView view, ReadableMap colors) {
        // Every entry is read with getString and copied into a new map that replaces the view's
        // color map; a null map leaves the colors unchanged.
        if (colors != null) {
            ReadableMapKeySetIterator iterator = colors.keySetIterator();
            HashMap<String, String> map = new HashMap<String, String>();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                String value = colors.getString(key);
                map.put(key, value);
            }
            view.setColorMap(map);
        }
    }


    /**
     * Each constant's eventName is exported as a direct event by
     * getExportedCustomDirectEventTypeConstants.
     */
    public enum ReactEvents {
        ON_SELECTED("onSelected");

        public String eventName;

        private ReactEvents(String eventName) {
            this.eventName = eventName;
        }
    }

}
