/*
 * Bridges a NativePickerView into React Native. The React layer creates instances through
 * createViewInstance and pushes data, default selection, column count and type through the
 * @ReactProp setters. Picks come back as direct events: each view gets a listener that copies the
 * chosen strings into an array under "ret" and emits it with the view's id, so the event reaches
 * the component that owns that view. The ReactEvents enum feeds both the emitted event name and
 * the exported direct-event constants, which keeps the two names the same.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.videogo.common.ActivityStack;
import com.videogo.reactnative.view.selector.NativePickerView;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class NativePickerViewManager extends SimpleViewManager<NativePickerView> {

    public static final String REACT_CLASS = "YSRNPickerView";

    private static final String TAG          = "NativePickerViewManager";
    /**
     * Application-level React context from the constructor. It builds every view and supplies the
     * JS event emitter, in place of the themed context passed to createViewInstance.
     */
    private              ReactApplicationContext mContext;

    public NativePickerViewManager(ReactApplicationContext reactContext){
        mContext = reactContext;
    }

    private Activity getCurrentActivity() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Prefers the activity tracked by ActivityStack. If that is null, it falls back to the
        // React context's current activity, which may also be null.
        return activity == null ? mContext.getCurrentActivity() : activity;
    }
    private boolean isFinishing() {
        // True when no activity can be found or the found one is finishing; each call repeats the
        // lookup in getCurrentActivity.
        return getCurrentActivity() == null || getCurrentActivity().isFinishing();
    }

    //eventName与JS端必须保持一致
    public static final String EVENT_ONSELECTED  = "onSelected";
    /**
     * 把事件发送到js端
     */
    private void jsEventEmitter(View view, String eventName, WritableMap map){
        LogUtil.d(TAG, "jsEventEmitter:" + eventName);
        try{
            // receiveEvent routes the event by view id. Any failure is printed and swallowed, so
            // it never propagates into the picker's select callback.
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        Map<String, Object> map = new HashMap<>();
        // Registers one bubbling event with separate handler names for the bubble and capture
        // phases.
        map.put("onVideoStartPlay", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onVideoStartPlay", "captured", "onVideoStartPlayCapture")));
        return map;
    }

    public enum ReactEvents {

        //事件发送到JS端的名称
        ON_SELECTED(EVENT_ONSELECTED);

        ReactEvents(String eventName) {
            this.eventName = eventName;
        }

        public String eventName;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> eventMap    = new HashMap<>();
        ReactEvents[]       reactEvents = ReactEvents.values();
        for (ReactEvents event : reactEvents) {
            // For direct events the registration name equals the event name, so the JS prop
            // onSelected receives events emitted as "onSelected".
            eventMap.put(event.eventName, MapBuilder.of("registrationName", event.eventName));
        }
        return eventMap;
    }

    /**
     * 创建View的实例
     */
    @Override
    public NativePickerView createViewInstance(ThemedReactContext reactContext) {
        final NativePickerView view = new NativePickerView(mContext);
        view.setOnSelectListener(new NativePickerView.OnSelectListener() {
            @Override
            public void onSelect(String[] ret) {
                WritableArray array = new WritableNativeArray();
                // Strings are copied in the order the picker reports them, one per column; an
                // empty result yields an empty "ret" array.
                for (int i = 0; i < ret.length; i ++) {
                    array.pushString(ret[i]);
                }

                WritableMap writableMap = new WritableNativeMap();
                writableMap.putArray("ret", array);
                jsEventEmitter(view, ReactEvents.ON_SELECTED.eventName, writableMap);
            }
        });
        return view;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * 设置数据
     */
    @ReactProp(name = "data")
    public void setData(NativePickerView view, ReadableArray readableArray){
        // A null prop leaves the view's current data untouched.
        if (null == readableArray) return;

        Object[][] datas = new Object[readableArray.size()][];

        for(int i = 0; i < readableArray.size(); i++) {
            // Each outer element must itself be an array and becomes one column's item list.
            // Example: [["a","b"],["c"]] becomes two rows of lengths 2 and 1.
            datas[i] = readableArray.getArray(i).toArrayList().toArray();
        }
        view.setData(datas);
    }

    /**
     * 设置默认选中
     */
    @ReactProp(name = "selected")
    public void setSelected(NativePickerView view, ReadableArray readableArray){
        // The ReadableArray is handed over as is, including null when the prop is cleared.
        view.setSelectedLocation(readableArray);
    }

    /**
     * 设置列数
     */
    @ReactProp(name = "column", defaultInt = 2)
    public void setColumn(NativePickerView view, int column){
        // Because of defaultInt, removing the prop from JS resets the column count to 2 rather
        // than keeping the last value.
        view.setColumn(column);
    }
    /**
     * 设置类型
     */
    @ReactProp(name = "type", defaultInt = 1)
    public void setType(NativePickerView view, int type){
        // As with column, removing the prop resets the type to 1.
        view.setType(type);
    }
}
