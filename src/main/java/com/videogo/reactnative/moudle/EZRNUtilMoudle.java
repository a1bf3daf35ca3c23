/*
 * Native module that lets React Native JavaScript set cookies, crop, check, save, download and
 * delete images, show pickers, dialogs, menus, loading spinners and toasts, and run a device
 * password prompt. Each React context gets one instance, kept in a static map. Most UI work is
 * posted to a main-thread Handler, and results go back through a one-shot React Callback. Many UI
 * methods first test a bit of a gray configuration value and return without invoking the callback
 * when that bit is clear. Full-screen dialogs are stored by close key in a static map, which lets
 * the hide call find the dialog that the show call opened.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.reactnative.SetCookieEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.main.ShakeHelper;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionGrantedListener;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionsRequest;
import com.videogo.reactnative.R;
import com.videogo.reactnative.view.RnFullBizDialog;
import com.videogo.reactnative.view.selector.CityData;
import com.videogo.reactnative.view.selector.SelectCityDialog;
import com.videogo.reactnative.view.selector.SelectDateDialog;
import com.videogo.reactnative.view.selector.SelectTimeDialog;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MarketTools;
import com.videogo.util.RomUtils;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.EZPasswordUtils;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class EZRNUtilMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Last instance returned or created by getInstance; it is cleared on destroy only if it still
     * refers to the instance being destroyed.
     */
    private static EZRNUtilMoudle INSTANCE;
    private static final String TAG = EZRNUtilMoudle.class.getSimpleName();
    /**
     * One module per ReactApplicationContext, so each React context keeps its own activity
     * listener and Handler.
     */
    private static Map<ReactApplicationContext, EZRNUtilMoudle> INSTANCES = new HashMap<ReactApplicationContext, EZRNUtilMoudle>(1);
    /**
     * Bound to the main Looper so posted Runnables can create and show dialogs and touch views on
     * the UI thread.
     */
    private Handler mHandler;

    /**
     * Static, so it is shared by every instance; it maps a caller-chosen close key to the
     * full-screen dialog opened with it, and the dialog's dismiss listener removes the entry
     * again.
     */
    private static Map<String, Dialog> mDialogMap = new HashMap<>();

    private EZRNUtilMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registers for activity events as soon as the module exists; onCatalystInstanceDestroy
        // removes this registration again.
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Looks up the module for this context and creates and stores one only when none is mapped, so
     * repeated calls with the same context return the same object.
     */
    public static EZRNUtilMoudle getInstance(ReactApplicationContext reactContext) {
        INSTANCE = INSTANCES.get(reactContext);
        if (INSTANCE == null) {
            synchronized (EZRNUtilMoudle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNUtilMoudle(reactContext);
                    INSTANCES.put(reactContext, INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Runs when the React instance is torn down; it drops the activity listener and the map entry
     * under the class lock that creation also uses, so a later getInstance for the same context
     * builds a new module.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNUtilMoudle.class) {
            INSTANCES.remove(reactContext);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * The name returned here is the module name that JavaScript uses to reach these methods.
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Returns null when the key is absent, so callers can treat a missing option and an unset one
     * the same way.
     */
    private String getRNMapString(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getString(key) : null;
    }

    public ReadableMap getRNMap(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getMap(key) : null;
    }

    /**
     * An absent key reads as false, so flags such as showLocation are off unless JavaScript sends
     * them.
     */
    public boolean getRNMapBoolean(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getBoolean(key) : false;
    }

    /**
     * Present because ActivityEventListener requires it; this module does not react to activity
     * results or new intents.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Holds the cutdownImage callback until the crop finishes; the finally block invokes it once
     * and then sets it back to null.
     */
    public Callback tempCallback = null;

    /**
     * Stores the cookie with WebUtil and then posts a SetCookieEvent on the default EventBus, so
     * subscribers learn the key and value after the cookie has been set.
     */
    @ReactMethod
    public void setCookie(String key, String value) {
        WebUtil.setCookie(key, value);
        EventBus.getDefault().post(new SetCookieEvent(key, value));
    }

    /**
     * Instance fields, so once both storage permissions have been reported granted they stay true
     * for later cutdownImage calls on this module.
     */
    private boolean readPermission = false;
    private boolean writePermission = false;

    /**
     * The callback gets true whenever the file existed before the delete call and false when it
     * did not exist.
     */
    @ReactMethod
    public void deleteCutdownImage(String url, Callback callback) {
        File file = new File(url);
        if (file.exists()) {
            file.delete();
            callback.invoke(true);
        } else {
            LogUtil.d(TAG, "deleteCutdownImage error");
            callback.invoke(false);
        }
    }

    /**
     * Reads bit index of the UI component gray config and returns true when that bit is 0. For
     * example, with config 5 (binary 101), index 0 gives false, so the old city dialog is shown,
     * while index 1 gives true and showDatePicker returns early.
     */
    private boolean useNewUiComponent(int index) {
        int grayInt = GrayConfigType.UI_COMPONENT_CONFIG.getIntConfig();
        return ((1 << index) & grayInt) == 0;
    }

    @ReactMethod
    public void cutdownImage(final String orignPath, final Callback callback) {
        if (TextUtils.isEmpty(orignPath)) {
            callback.invoke(false);
            return;
        }
        // Stored so the finally block below can invoke the callback and clear it, which keeps the
        // result to a single delivery.
        tempCallback = callback;
        final String path;
        if (orignPath.startsWith("file://")) {
            path = orignPath.replace("file://", "");
        } else {
            path = orignPath;
        }
        // Both storage permissions are requested together; the listener may fire once per granted
        // request code, so it records each grant and only continues once both flags are set.
        PermissionHelper.requestPermissions(getCurrentActivity(), new PermissionGrantedListener() {
            @Override
            public void permissionGranted(int requestCode) {
                if (requestCode == PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode()) {
                    writePermission = true;
                } else if (requestCode == PermissionsRequest.READ_EXTERNAL_STORAGE.getRequestCode()) {
                    readPermission = true;
                }

                if (writePermission && readPermission) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        // Each clip side is capped at 1000 or the bitmap's own size, whichever is
                        // smaller; a 3000 by 2000 image gives 1000 by 1000, and an 800 by 600
                        // image gives 800 by 600.
                        int wClip = 1000, hClip = 1000;
                        if (bitmap.getHeight() > 1000) {
                            hClip = 1000;
                        } else {
                            hClip = bitmap.getHeight();
                        }
                        if (bitmap.getWidth() > 1000) {
                            wClip = 1000;
                        } else {
                            wClip = bitmap.getWidth();
                        }
                        // The offsets center the clip: 3000 by 2000 gives x = 1000 and y = 500,
                        // and 1200 by 900 gives x = 100 and y = 0.
                        int x = (bitmap.getWidth() - wClip) / 2;
                        int y = (bitmap.getHeight() - hClip) / 2;
                        Bitmap temp = null;
                        // A crop is made only when an offset is positive; an image no larger than
                        // 1000 on both sides has x = y = 0 and is scaled whole.
                        if (x > 0 || y > 0) {
                            temp = Bitmap.createBitmap(bitmap, x, y, wClip, hClip);
                        }

                        // Replaces the last extension with _cut.jpg, so /a/photo.png becomes
                        // /a/photo_cut.jpg; a path with no dot just gets _cut.jpg appended.
                        String targetName = (path.lastIndexOf(".") >= 0 ? path.substring(0, path.lastIndexOf(".")) : path) + "_cut.jpg";
                        // Always produces 720 by 720 output, whatever the source or clip
                        // proportions, so an 800 by 600 source is scaled straight to 720 by 720.
                        Bitmap outBitmap = Bitmap.createScaledBitmap(temp != null ? temp : bitmap, 720, 720, true);
                        File file = new File(targetName);
                        // Any earlier cut file is removed first so createNewFile starts from an
                        // empty file.
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fos = null;
                        boolean saved = false;
                        try {
                            file.createNewFile();
                            fos = new FileOutputStream(file);
                            outBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                            saved = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // tempCallback is cleared after one use, so a second permission grant
                            // cannot invoke the same React callback again. false is sent instead
                            // of the path when writing the file threw.
                            if (tempCallback != null) {
                                tempCallback.invoke(saved ? "file://" + file.getPath() : false);
                                tempCallback = null;
                            }
                        }
                    } else {
                        // A path that does not decode to a bitmap is answered with false on the
                        // original callback.
                        LogUtil.d(TAG, "cutdownImage error");
                        callback.invoke(false);
                    }
                }
            }
        }, new String[]{PermissionsRequest.WRITE_EXTERNAL_STORAGE.getPermission(), PermissionsRequest.READ_EXTERNAL_STORAGE.getPermission()}, 0, PermissionsRequest.READ_EXTERNAL_STORAGE.getRequestCode(), PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode());
    }

    /**
     * Decodes the image on a background task and reports 1 when the path decodes to a bitmap and 0
     * otherwise, including for an empty path.
     */
    @ReactMethod
    public void detectImage(final String path, final Callback callback) {
        new HikAsyncTask<Void, Void, Integer>() {
            @Override
            public Integer doInBackground(Void... params) {
                getCurrentActivity();
                if (TextUtils.isEmpty(path)) {
                    return 0;
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
                    return bitmap != null ? 1 : -1;
                }
            }

            @Override
            public void onPostExecute(Integer integer) {
                LogUtil.d(TAG, "faceCount > " + integer);
                // The task returns -1 for a decode failure and 0 for an empty path; Math.max folds
                // both to 0, so JavaScript only ever sees 0 or 1.
                callback.invoke(Math.max(integer, 0));
            }
        }.execute();

    }

    /**
     * Captures the current screen on the main thread and saves it to the photo album; the result
     * is shown as a toast rather than returned to JavaScript.
     */
    @ReactMethod
    public void downloadImage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity context = getCurrentActivity();
                    // ShakeHelper returns the capture as encoded bytes, which are decoded back to
                    // a Bitmap before saving.
                    byte[] datas = ShakeHelper.getInstance(context).screenCapture(context);
                    if (datas != null) {
                        // A random UUID is used as the image name, so repeated saves do not
                        // overwrite one another.
                        ImageUtil.saveImageToAlbum(BitmapFactory.decodeByteArray(datas, 0, datas.length), UUID.randomUUID().toString());
                        ToastUtils.showShort(R.string.rn_save_success);
                    } else {
                        // Nothing was captured, so nothing was saved.
                        ToastUtils.showShort(R.string.rn_save_failure);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.rn_save_failure);
                }
            }
        });
    }

    @ReactMethod
    public void startRecordVoice(final Callback callback) {

    }

    @ReactMethod
    public void stopRecordVoice(final Callback callback) {

    }

    @ReactMethod
    public void playRecordVoice() {

    }

    @ReactMethod
    public void stopPlayRecordVoice() {

    }

    @ReactMethod
    public void videoAddBGM(final ReadableMap params, final Callback callback) {

    }

    @ReactMethod
    public void videoClip(final ReadableMap params, final Callback callback) {

    }

    /**
     * Shows the native time picker unless gray bit 2 is clear; the callback gets the selected
     * values as an array of strings, and is not invoked on cancel.
     */
    @ReactMethod
    public void showTimePicker(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(2)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String title = getRNMapString(params, "title");
                    String subtitle = getRNMapString(params, "subtitle");
                    // timeType defaults to 0 when absent and is passed unchanged to
                    // SelectTimeDialog.
                    int timeType = params.hasKey("timeType") ? params.getInt("timeType") : 0;
                    String[] selected = null;
                    // The optional selected array is copied element by element into a Java String
                    // array to preselect the picker; without it the dialog gets null.
                    if (params.hasKey("selected")) {
                        ReadableArray array = params.getArray("selected");
                        if (array != null) {
                            selected = new String[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                selected[i] = array.getString(i);
                            }
                        }
                    }
                    // getCurrentActivity is read on the main thread at post time; any exception
                    // while building or showing the dialog is caught and logged, and no callback
                    // is sent.
                    new SelectTimeDialog(getCurrentActivity(), title, subtitle, timeType, selected, new SelectTimeDialog.OnTimeSelectListener() {
                        @Override
                        public void onSelect(SelectTimeDialog dialog, String[] time) {
                            WritableArray array = new WritableNativeArray();
                            for (int i = 0; i < time.length; i++) {
                                array.pushString(time[i]);
                            }
                            callback.invoke(array);
                        }

                        @Override
                        public void onCanceled() {

                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the native city selector unless gray bit 0 is clear; a selection returns the three
     * names and a city id, and a cancel invokes the callback with no arguments.
     */
    @ReactMethod
    public void showCityModal(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(0)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both flags default to false when JavaScript omits them, by way of
                    // getRNMapBoolean.
                    boolean showLocation = getRNMapBoolean(params, "showLocation");
                    boolean showDistrict = getRNMapBoolean(params, "showDistrict");
                    String title = getRNMapString(params, "title");
                    String[] strSelect = null;
                    if (params.hasKey("selected")) {
                        ReadableArray selected = params.getArray("selected");
                        if (selected != null) {
                            // The preselection array always has three slots; a shorter selected
                            // array leaves the remaining slots null.
                            strSelect = new String[3];
                            for (int i = 0; i < selected.size(); i++) {
                                strSelect[i] = selected.getString(i);
                            }
                        }
                    }
                    // The flags decide whether SelectCityDialog offers a location entry and a
                    // district level.
                    new SelectCityDialog(getCurrentActivity(), title, strSelect, showLocation, showDistrict, new SelectCityDialog.OnSelectListener() {
                        @Override
                        public void onCanceled() {
                            callback.invoke();
                        }

                        @Override
                        public void onSelect(SelectCityDialog dialog, CityData province, CityData city, CityData district) {
                            WritableArray array = new WritableNativeArray();
                            array.pushString(province.getName());
                            array.pushString(city.getName());
                            array.pushString(district.getName());

                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putArray("location", array);
                            // The id sent back is the district's, converted with Integer.valueOf,
                            // next to the province, city and district names in location.
                            writableMap.putInt("cityId", Integer.valueOf(district.getCityId()));
                            callback.invoke(writableMap);
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the native date picker unless gray bit 1 is clear; a selection returns the date parts
     * as strings, and a cancel sends nothing.
     */
    @ReactMethod
    public void showDatePicker(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(1)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String title = getRNMapString(params, "title");
                    String subtitle = getRNMapString(params, "subtitle");
                    String[] selected = null;
                    if (params.hasKey("selected")) {
                        ReadableArray array = params.getArray("selected");
                        if (array != null) {
                            selected = new String[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                selected[i] = array.getString(i);
                            }
                        }
                    }
                    // Same preselection handling as showTimePicker, but without a timeType.
                    new SelectDateDialog(getCurrentActivity(), title, subtitle, selected, new SelectDateDialog.OnDateSelectListener() {
                        @Override
                        public void onCanceled() {
                        }

                        @Override
                        public void onSelect(SelectDateDialog dialog, String[] date) {
                            WritableArray array = new WritableNativeArray();
                            for (int i = 0; i < date.length; i++) {
                                array.pushString(date[i]);
                            }
                            callback.invoke(array);
                            // The listener dismisses the dialog itself after answering, so the
                            // picker closes once the date is sent.
                            dialog.dismiss();
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void showPickerModal(final ReadableMap params, final Callback callback) {

    }

    /**
     * Shows a text input dialog unless gray bit 4 is clear; confirm returns the confirm button key
     * and the typed text, and cancel returns only the cancel button key.
     */
    @ReactMethod
    public void showInputDialog(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(4)) {
            return;
        }
        // These values are read on the calling thread before posting; title, content, editText,
        // cancelBtn and confirmBtn are all read without a hasKey check.
        String title = params.getString("title");
        String messageText = params.getString("content");
        final ReadableMap editText = params.getMap("editText");
        final ReadableMap cancelBtn = params.getMap("cancelBtn");
        final ReadableMap confirmBtn = params.getMap("confirmBtn");

        // Returns without showing anything or invoking the callback when no activity is current.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }

                final View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.layout_input_dialog_edittext, null);
                final EditText editTextView = view.findViewById(R.id.dialog_edit_text);
                TextView messageView = view.findViewById(R.id.dialog_message_text_view);
                if (!TextUtils.isEmpty(messageText)) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(messageText);
                }
                // maxTextLen becomes a LengthFilter, so with 10 the field accepts at most 10
                // characters, whether typed or pasted.
                if (editText.hasKey("maxTextLen")) {
                    editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editText.getInt("maxTextLen"))});
                }
                // Confirm answers and closes the dialog only once the text has the minimum length.
                final int minTextLen = editText.hasKey("minTextLen") ? editText.getInt("minTextLen") : 0;
                if (editText.hasKey("hint")) {
                    editTextView.setHint(editText.getString("hint"));
                }
                // Prefilled text puts the cursor at its end, so typing appends to it.
                if (editText.hasKey("text")) {
                    String text = editText.getString("text");
                    editTextView.setText(text);
                    editTextView.setSelection(text.length());
                }

                try {
                    EZDialog.Builder builder = new EZDialog.Builder(getCurrentActivity());
                    builder.setTitle(title);
                    builder.setView(view);
                    // The confirm listener dismisses the dialog itself, and only after the length
                    // check passes; with minTextLen 3, typing two characters leaves the dialog
                    // open and sends nothing.
                    builder.setPositiveButton(R.string.confirm, 0, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (editTextView.length() < minTextLen) {
                                return;
                            }
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putString("key", confirmBtn.getString("key"));
                            writableMap.putString("text", editTextView.getText().toString());
                            callback.invoke(writableMap);
                            dialogInterface.dismiss();
                        }
                    }, false);
                    // Cancel sends only the key; the typed text is not returned.
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            WritableMap writableMap = new WritableNativeMap();
                            writableMap.putString("key", cancelBtn.getString("key"));
                            callback.invoke(writableMap);
                        }
                    });
                    // Not cancelable, so back or an outside touch cannot close it and the user
                    // must use one of the two buttons.
                    builder.setCancelable(false);
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows an alert with up to several buttons, an optional extra button and an optional embedded
     * React view, unless gray bit 5 is clear; each click returns that button's key.
     */
    @ReactMethod
    public void showCommonDialog(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(5)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }

                String title = getRNMapString(params, "title");
                String content = getRNMapString(params, "content");
                // Only the value left changes the message alignment, to left and vertically
                // centered; any other gravity keeps the builder's default.
                String messageTextAlignment = getRNMapString(params, "gravity");
                ReadableMap attachmentBtn = getRNMap(params, "attachmentBtn");
                ReadableMap customView = getRNMap(params, "customView");
                ReadableArray commonBtns = params.hasKey("commonBtns") ? params.getArray("commonBtns") : null;

                // A missing title or content becomes an empty string, so the builder never
                // receives null text.
                if (title == null) title = "";
                if (content == null) content = "";

                // At least one entry in commonBtns is required; without one, nothing is shown and
                // the callback is never invoked.
                if (commonBtns == null || commonBtns.size() <= 0) {
                    return;
                }

                try {
                    EZDialog.Builder builder = new EZDialog.Builder(getCurrentActivity());
                    builder.setTitle(title).setMessage(content);
                    builder.setCancelable(false);
                    if ("left".equals(messageTextAlignment)) {
                        builder.setMessageGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    }
                    // The optional attachment button is added through setSubButton; its listener
                    // dismisses the dialog before it sends the key.
                    if (attachmentBtn != null) {
                        final String key = getRNMapString(attachmentBtn, "key");
                        String text = getRNMapString(attachmentBtn, "text");
                        String colorStr = getRNMapString(attachmentBtn, "color");
                        // A fixed default color is used when color is absent, and it is kept when
                        // Color.parseColor rejects the given string, since that failure is caught.
                        int color = Color.parseColor("#108EE9");
                        if (!TextUtils.isEmpty(colorStr)) {
                            try {
                                color = Color.parseColor(colorStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        builder.setSubButton(text, color, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("key", key);
                                callback.invoke(writableMap);
                            }
                        });
                    }
                    // Each common button captures its own key in a final local, so a click reports
                    // the key of the button that was pressed.
                    for (int i = 0; i < commonBtns.size(); i++) {
                        final String key = getRNMapString(commonBtns.getMap(i), "key");
                        String text = getRNMapString(commonBtns.getMap(i), "text");
                        String colorStr = getRNMapString(commonBtns.getMap(i), "color");
                        int color = Color.parseColor("#999999");
                        if (!TextUtils.isEmpty(colorStr)) {
                            try {
                                color = Color.parseColor(colorStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Button slots follow list order: index 0 is BUTTON_NEGATIVE, index 1 is
                        // BUTTON_POSITIVE, and index 2 and above all go to BUTTON_NEUTRAL, so a
                        // three-button list uses negative, positive, neutral.
                        builder.setButton(i == 0 ? DialogInterface.BUTTON_NEGATIVE : (i == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL), text, color, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                WritableMap writableMap = new WritableNativeMap();
                                writableMap.putString("key", key);
                                callback.invoke(writableMap);
                            }
                        }, true);
                    }

                    // The customView map both sizes the embedded root view and becomes the launch
                    // properties of the React app shown inside the dialog.
                    if (customView != null) {
                        final ReactRootView view = new ReactRootView(getCurrentActivity());
                        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // height is given in dp and converted to pixels; without it the view wraps
                        // its content, with full width in either case.
                        if (customView.hasKey("height")) {
                            double heightDp = customView.getDouble("height");
                            height = CommonUtils.dip2px(getCurrentActivity(), (float) heightDp);
                        }
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        // Besides the customView entries, the launch bundle gets the server
                        // address, session id, client type, client version and network type, so
                        // the embedded app starts with the same session.
                        Bundle bundle = Arguments.toBundle(customView);
                        RestfulBaseInfo baseInfo = RestfulBaseInfo.getInstance();
                        bundle.putString("host", LocalInfo.getInstance().getServAddr());
                        bundle.putString("sessionId", VideoGoNetSDK.getInstance().getSessionID());
                        bundle.putString("clientType", baseInfo.getClientType());
                        bundle.putString("clientVersion", baseInfo.getClientVersion());
                        bundle.putString("netType", baseInfo.getNetType());
                        // Starts the EZHybrid component on the shared React instance manager from
                        // EZReactContextManager.
                        view.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(),
                                "EZHybrid", bundle);
                        builder.setRnView(view);
                        // On dismiss the root view is detached from its parent and then unmounted,
                        // releasing the React app that was started for this dialog.
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ViewParent parent = view.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(view);
                                }
                                view.unmountReactApplication();
                            }
                        });
                    }

                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows a selection menu built from commonBtns with an optional cancel entry, unless gray bit
     * 8 is clear; choosing an item returns that item's key.
     */
    @ReactMethod
    public void showCommonModal(final ReadableMap params, final Callback callback) {
        if (useNewUiComponent(8)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String title = getRNMapString(params, "title");
                    String content = getRNMapString(params, "content");
                    // getArray is called without a hasKey check; a missing or empty list leaves
                    // the menu unshown and sends no callback.
                    ReadableArray commonBtns = params.getArray("commonBtns");
                    ReadableMap cancelBtn = getRNMap(params, "cancelBtn");
                    if (commonBtns == null || commonBtns.size() == 0) {
                        return;
                    }
                    // Items keep list order, so the index reported by the dialog maps straight
                    // back to the commonBtns entry.
                    SelectMenuDialog.Item[] items = new SelectMenuDialog.Item[commonBtns.size()];
                    for (int i = 0; i < commonBtns.size(); i++) {
                        items[i] = new SelectMenuDialog.Item(getRNMapString(commonBtns.getMap(i), "key"),
                                getRNMapString(commonBtns.getMap(i), "text"),
                                getRNMapString(commonBtns.getMap(i), "textColor"));
                    }
                    SelectMenuDialog.Item cancelItem = null;
                    if (cancelBtn != null) {
                        cancelItem = new SelectMenuDialog.Item(getRNMapString(cancelBtn, "key"),
                                getRNMapString(cancelBtn, "text"),
                                getRNMapString(cancelBtn, "textColor"));
                    }
                    SelectMenuDialog selectMenuDialog = new SelectMenuDialog(getCurrentActivity(), true, title, items, cancelItem, new SelectMenuDialog.OnSelectListener() {
                        @Override
                        public void onSelect(SelectMenuDialog dialog, int index) {
                            WritableMap writableMap = new WritableNativeMap();
                            // Looks up the key by the index the dialog reports, so the key must
                            // come from items; the cancel entry is not in this array.
                            writableMap.putString("key", items[index].key);
                            callback.invoke(writableMap);
                        }
                    });
                    // content is passed to the menu after construction, separately from the title.
                    selectMenuDialog.setContent(content);
                    selectMenuDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On the two ROM types that RomUtils tests for, asks whether the user will rate the app in the
     * app market; on any other ROM it answers 1 at once.
     */
    @ReactMethod
    public void showGoAppStoreCommentAlert(Callback callback) {
        if (RomUtils.isHuaweiRom() || RomUtils.isOppoRom()) {
            try {
                final Activity activity = getCurrentActivity();
                new EZDialog.Builder(activity)
                        .setTitle("感谢你的评价")
                        .setCancelable(false)
                        .setMessage("为更好的为大家服务，你是否愿意到应用市场进行评价？")
                        .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // 1 means no rating was started: the later button, an unsupported
                                // ROM, or a failure to build the dialog.
                                callback.invoke("1");
                            }
                        })
                        .setPositiveButton("去好评", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // 2 is sent only after MarketTools.startMarket has been called for
                                // the current activity.
                                MarketTools.startMarket(activity);
                                dialogInterface.dismiss();
                                callback.invoke("2");
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
                callback.invoke("1");
            }
        } else {
            callback.invoke("1");
        }
    }

    /**
     * Opens a full-screen React dialog for the biz and entry in params; when closeKey is given the
     * dialog is stored under it so hideFullScreenModel can close it.
     */
    public void showFullScreenModel(final ReadableMap params, final Callback callback) {
        if (getCurrentActivity() == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String biz = getRNMapString(params, "biz");
                    String entry = getRNMapString(params, "entry");
                    // biz and entry are both required; if either is empty, nothing is shown and
                    // the callback is never invoked.
                    if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(entry)) {
                        return;
                    }

                    // The dismiss listener below reads closeKey, so it stays a local that is never
                    // reassigned.
                    String closeKey = getRNMapString(params, "closeKey");
                    RnFullBizDialog dialog = new RnFullBizDialog(getCurrentActivity(), params);
                    dialog.setCancelable(false);
                    // Every dismissal, by the dialog itself or through hideFullScreenModel,
                    // invokes the callback with an empty string and drops the map entry.
                    dialog.setOnDismissListener(new Dialog.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            callback.invoke("");
                            if (!TextUtils.isEmpty(closeKey)) {
                                mDialogMap.remove(closeKey);
                            }
                        }
                    });
                    dialog.create();
                    dialog.show();

                    // Registered only after show, and only for a non-empty key; a repeated
                    // closeKey replaces the map entry, so a hide reaches only the newest dialog
                    // under that key.
                    if (!TextUtils.isEmpty(closeKey)) {
                        mDialogMap.put(closeKey, dialog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Dismisses the full-screen dialog stored under params.closeKey, if it is still showing.
     */
    public void hideFullScreenModel(ReadableMap params) {
        String closeKey = "";
        // Null params or a missing closeKey leave the empty string, which never matches, because
        // showFullScreenModel stores dialogs only under non-empty keys.
        if (params != null && params.hasKey("closeKey")) {
            closeKey = params.getString("closeKey");
        }
        Dialog dialog = mDialogMap.get(closeKey);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The entry is removed here as well, so a dialog that was no longer showing does not stay
        // in the shared map.
        mDialogMap.remove(closeKey);
    }


    /**
     * Shows the shared wait dialog unless gray bit 6 is clear; hideCommonLoading tests the same
     * bit, so both are on or off together.
     */
    @ReactMethod
    public void showCommonLoading(final ReadableMap params) {
        if (useNewUiComponent(6)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null) {
                    return;
                }
                // Any earlier wait dialog is dismissed first, so repeated calls leave a single
                // spinner.
                Utils.dismissWaitDialog();
                // A missing or empty title shows the spinner without text.
                String title = params.hasKey("title") ? params.getString("title") : "";
                if (TextUtils.isEmpty(title)) {
                    Utils.showWaitDialog(getCurrentActivity());
                } else {
                    Utils.showWaitDialog(getCurrentActivity(), title);
                }
            }
        });
    }

    /**
     * Dismisses the wait dialog on the main thread; there is no result, so nothing is sent back.
     */
    @ReactMethod
    public void hideCommonLoading() {
        if (useNewUiComponent(6)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.dismissWaitDialog();
            }
        });
    }

    /**
     * Shows a toast unless gray bit 7 is clear; content is read without a hasKey check.
     */
    @ReactMethod
    public void showCommonToast(final ReadableMap params) {
        if (useNewUiComponent(7)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String content = params.getString("content");
                // time defaults to 2000 when absent and is passed to ToastUtils.show.
                int time = params.hasKey("time") ? params.getInt("time") : 2000;
                // Uses the application context from LocalInfo, so the toast does not depend on a
                // current activity.
                ToastUtils.show(LocalInfo.getInstance().getContext(), content, time);
            }
        });
    }

    @ReactMethod
    public void downloadImageURL(final String url, final Callback callback) {
        // The activity is read on the calling thread, before the work moves to the pool.
        final Activity activity = getCurrentActivity();
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                String path = null;
                try {
                    // submit().get() blocks this pool thread until Glide has the file, which is
                    // why the work runs off the main thread.
                    File file = Glide.with(activity).downloadOnly().load(url).submit().get();
                    if (file != null) {
                        path = file.getAbsolutePath() + ".jpg";
                        file.renameTo(new File(path));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception, or a null file, leaves path null, and the callback then gets an
                // empty string.
                final String result = path != null ? "file://" + path : "";
                // The result is posted back to the main thread before the callback is invoked.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke(result);
                    }
                });
            }
        });
    }


    /**
     * Shows the device password dialog for the given serial and channel; a password that is
     * entered is stored for the device and true is returned.
     */
    @ReactMethod
    public void showPasswordAlertViewController(final int validateCodeType, final String verifyCode, final String deviceSerial,
                                                final int channelNo, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The device is read from local data only; an unknown device or one without status
                // info returns without a dialog or a callback.
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                CameraInfo cameraInfo = deviceInfo != null ? deviceInfo.getCamera(channelNo) : null;
                // cameraInfo may still be null for an unknown channel and is passed on as it is.
                if (deviceInfo == null || deviceInfo.getStatusInfo() == null) {
                    return;
                }

                if (getCurrentActivity() == null) {
                    return;
                }
                try {
                    // The dialog gets the current user's phone from GlobalVariable and the
                    // encrypted password from the device status, both read when the dialog is
                    // built.
                    EZPasswordUtils passwordUtils = new EZPasswordUtils(getCurrentActivity(), deviceInfo, cameraInfo, GlobalVariable.USER_PHONE.get(), deviceInfo.getStatusInfo().getEncryptPwd(), new EZPasswordUtils.EZPasswordUtilsListener() {
                        @Override
                        public void onGetPassword(String password, int verifyType) {
                            // The password is kept in memory on DeviceInfoEx and saved through
                            // DevPwdUtil only when an extension object exists for this device.
                            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                            if (deviceInfoEx != null) {
                                deviceInfoEx.setPassword(password);
                                DevPwdUtil.savePwd(LocalInfo.getInstance().getContext(), deviceSerial, password, deviceInfoEx.getSupportChangeSafePasswd());
                            }
                            // true is sent whether or not the password could be stored; dismissing
                            // the dialog without a password sends nothing.
                            callback.invoke(true);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    passwordUtils.showPasswordDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
