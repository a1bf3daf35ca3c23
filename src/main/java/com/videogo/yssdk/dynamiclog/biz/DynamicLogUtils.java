/*
 * Finds the clickable views on the current screen, gives each a key (the MD5 of a path from the
 * view up through its parents) and reports them to the server. hookOnViewClick handles one click:
 * in input mode it sends that single view as a button, otherwise it computes the key on a worker
 * thread, fires a stat event and logs the action. reportPageInfo walks the whole window through
 * loadPageButton, fingerprints the result, uploads a screenshot and then calls submitPageForm. The
 * static root size must be set by reportPageInfo before loadPageButton and generateViewId read it;
 * the device serial and model set by hookOnActivityCreate are read by the click log and by
 * submitPageForm.
 */
package com.videogo.yssdk.dynamiclog.biz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageDeviceInfoManager;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.google.gson.Gson;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.yssdk.app.LifeCycleManager;
import com.videogo.yssdk.constant.YsSdkConstants;
import com.videogo.yssdk.dynamiclog.bean.ListButtonForm;
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigInfo;
import com.videogo.yssdk.dynamiclog.bean.UserSelectButton;
import com.videogo.yssdk.log.AppFullAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DynamicLogUtils {
    private static final String TAG = "DynamicLogUtils";

    /**
     * Size of the captured root view, written by reportPageInfo before the traversal.
     * loadPageButton uses it to drop views that lie outside the root, and generateViewId appends
     * it so that a change in size gives a new fingerprint.
     */
    private static int rootViewHeight, rootViewWidth;

    /**
     * Key of the last button sent in input mode, so that clicking the same view again right away
     * is not sent twice.
     */
    private static String lastXpath = "";

    /**
     * Fingerprint of the last layout whose screenshot upload succeeded; reportPageInfo skips the
     * upload while the fingerprint stays equal to this.
     */
    private static String viewHash = "";

    /**
     * Joins x, y, width, height and key of each button in list order, with no separators, then the
     * root height and width. Example: one button at (10,20) sized 30x40 with key "abc" on a
     * 1920x1080 root gives "10203040abc19201080". The string is compared as is and is not hashed.
     */
    private static String generateViewId(List<UserSelectButton> buttonList) {
        StringBuilder sb = new StringBuilder();

        for (UserSelectButton userSelectButton : buttonList) {
            sb.append(userSelectButton.getX()).append(userSelectButton.getY()).append(userSelectButton.getWidth()).append(userSelectButton.getHeight()).append(userSelectButton.getxPath());
        }
        return sb.append(rootViewHeight).append(rootViewWidth).toString();
    }

    /**
     * Climbs from the view through each ViewGroup parent and adds one "/"-ended segment per level:
     * the class simple name plus a view id and/or sibling index. It ends with the top view's class
     * and the root page name, then returns the MD5 of that path. When isRn is true no view id is
     * looked up, so segments fall back to indexes.
     */
    public static String generateXpath(View view, boolean isRn) {
        StringBuilder sb = new StringBuilder();
        View tempRoot = view;
        while (tempRoot.getParent() != null && tempRoot.getParent() instanceof ViewGroup) {
            // A level whose class name contains DecorView adds no segment; the loop only climbs
            // past it.
            if (tempRoot.getClass().getSimpleName().contains("DecorView")) {
                tempRoot = (ViewGroup) tempRoot.getParent();
                continue;
            }

            String viewId = "";
            if (!isRn) {
                viewId = DynamicLogController.Companion.getINSTANCE().getViewId(tempRoot);
            }

            String n;
            // A direct child of a pager gets its class name only, with no index or id, so every
            // page of the pager yields the same segment.
            if (tempRoot.getParent() instanceof ReactViewPager || tempRoot.getParent() instanceof ViewPager) {
                n = tempRoot.getClass().getSimpleName();
            } else if (tempRoot.getParent() instanceof AbsListView || tempRoot.getParent() instanceof RecyclerView) {
                // An ancestor row of the clicked view gets no position, so a view inside row 3 and
                // the same view in row 5 share a key. Only when the clicked view is itself the row
                // is its position added, e.g. "LinearLayout[3]".
                if (tempRoot != view) {
                    if (TextUtils.isEmpty(viewId)) {
                        n = tempRoot.getClass().getSimpleName();
                    } else {
                        n = tempRoot.getClass().getSimpleName() + "[" + viewId + "]";
                    }
                } else {
                    int position = DynamicLogController.Companion.getINSTANCE().getAdapterViewPosition(tempRoot);
                    // -1 means the controller has no adapter position, so the index among
                    // same-class siblings is used instead.
                    if (position == -1) {
                        position = getViewIndex(tempRoot);
                    }
                    if (TextUtils.isEmpty(viewId)) {
                        n = tempRoot.getClass().getSimpleName() + "[" + position + "]";
                    } else {
                        n = tempRoot.getClass().getSimpleName() + "[" + viewId + "][" + position + "]";
                    }
                }
            } else {
                // Outside lists and pagers an id, when present, replaces the index. Example: in a
                // parent holding TextView, Button, TextView, the second TextView without an id
                // becomes "TextView[1]".
                if (TextUtils.isEmpty(viewId)) {
                    n = tempRoot.getClass().getSimpleName() + "[" + getViewIndex(tempRoot) + "]";
                } else {
                    n = tempRoot.getClass().getSimpleName() + "[" + viewId + "]";
                }
            }

            sb.append(n);
            sb.append("/");
            tempRoot = (ViewGroup) tempRoot.getParent();
        }
        // The loop stops at a view with no ViewGroup parent. That view's class is added with no
        // index, and the root page name follows, so the same hierarchy on two pages gives two
        // keys.
        sb.append(tempRoot.getClass().getSimpleName());
        sb.append("/");
        sb.append(LifeCycleManager.getInstance().getRootPageName());
        LogUtil.debugLog("LogXpath", "xpath = " + sb);
        String md5Key = MD5Util.getMD5String(sb.toString());
        LogUtil.debugLog("LogXpath", "md5Key = " + md5Key);

        return md5Key;
    }

    /**
     * Counts only earlier siblings of exactly the same class (subclasses do not count). Returns 0
     * when there is no ViewGroup parent or when the view is not found among the children.
     */
    private static int getViewIndex(View view) {
        int index = 0;
        if (view == null || !(view.getParent() instanceof ViewGroup)) return index;
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == view) {
                return index;
            } else if (child.getClass() == view.getClass()) {
                index++;
            }
        }
        return 0;
    }

    /**
     * Records the device serial and model for the activity's page. It uses the in-memory group
     * lookup at once when it finds the device. Otherwise it reads the repository's local copy on
     * the short pool, so the record can appear after this method returns; if that read fails,
     * nothing is recorded. A null activity or serial does nothing.
     */
    public static void hookOnActivityCreate(final Activity activity, final String deviceSerial) {
        if (activity == null || deviceSerial == null) return;

        final DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial);
        if (deviceInfo != null) {
            String deviceModel = deviceInfo.getDeviceType();
            PageDeviceInfoManager.getInstance().setPageDeviceInfo(activity, deviceSerial, deviceModel);
        } else {
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    DeviceInfo deviceInfo = null;
                    try {
                        deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (deviceInfo != null) {
                        String deviceModel = deviceInfo.getDeviceType();
                        PageDeviceInfoManager.getInstance().setPageDeviceInfo(activity, deviceSerial, deviceModel);
                    }
                }
            });
        }
    }

    public static void hookOnViewClick(final View view, final boolean rn) {
        LogUtil.debugLog("LogClick", "hookOnClick,Rn = " + rn);

        // With the switch off, clicks are neither reported nor logged.
        if (!DynamicLogController.Companion.getINSTANCE().getEnable()) {
            LogUtil.debugLog("LogClick", "switch is off");
            return;
        }

        if (DynamicLogController.Companion.getINSTANCE().isInputMode()) {
            // Runs on the calling thread, including building the xpath, unlike the report branch
            // below.
            reportSingleButton(view, rn);
        } else {
            LogUtil.debugLog("LogClick", "hookOnClick,Report Check");
            // Serial and model are read before the task is queued, so the log carries the page
            // that was current at click time even if the page changes before the task runs.
            final String deviceSerial = PageDeviceInfoManager.getInstance().getPageDeviceSerial();
            final String deviceModel = PageDeviceInfoManager.getInstance().getPageDeviceModel();

            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String md5Key = generateXpath(view, rn);
                        LogUtil.debugLog("LogClick", "xpath = " + md5Key);

                        if (TextUtils.isEmpty(md5Key)) return;

                        UserActionConfigInfo userActionConfigInfo = DynamicLogController.Companion.getINSTANCE().getUserActionConfig(md5Key);
                        // A missing config or a key of 0 fires no stat event, but the action log
                        // below is still written for every click.
                        if (userActionConfigInfo != null && userActionConfigInfo.getKey() != 0) {
                            HikStat.onEvent(userActionConfigInfo.getKey());
                        } else {
                            LogUtil.debugLog("LogClick", "key is not in set");
                        }

                        AppFullAction log = new AppFullAction();
                        log.setXpath(md5Key);
                        log.setType(1);
                        log.setDeviceSerial(deviceSerial);
                        log.setDeviceModel(deviceModel);
                        OblatixLog.log(log);

                        LogUtil.debugLog("LogClick", "clickReportEnd");
                    } catch (Throwable ex) {
                        LogUtil.debugLog("LogClick Exception", ex.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Walks the tree depth first and appends to the shared list in pre-order: first this group if
     * it is clickable, then each leaf child, recursing into child groups. A group that is not
     * VISIBLE cuts off its whole subtree, while a leaf only has to be not GONE, so an INVISIBLE
     * leaf can still be listed. RN clickability is looked up by view id.
     */
    private static void loadPageButton(ViewGroup parent, List<UserSelectButton> buttonList) {
        if (parent.getVisibility() != View.VISIBLE) {
            return;
        }

        List<UserSelectButton> list = buttonList;
        boolean isRnClickable = DynamicLogController.Companion.getINSTANCE().isRnViewClickable(parent.getId());
        if ((parent.hasOnClickListeners() || isRnClickable) && parent.getVisibility() != View.GONE) {
            UserSelectButton button = new UserSelectButton();
            button.setxPath(generateXpath(parent, isRnClickable));
            button.setBiz("3");
            button.setVersion("1.0");
            button.setHeight(parent.getHeight());
            button.setWidth(parent.getWidth());

            final int[] location = new int[2];
            parent.getLocationInWindow(location);
            button.setX(location[0]);
            button.setY(location[1]);

            // Keeps only views with nonzero size that overlap the root rectangle in window
            // coordinates: left < width, top < height, right > 0 and bottom > 0. Example: on a
            // root 1080 wide, x=-50 with width 40 ends at -10 and is dropped; with width 60 it
            // ends at 10 and is kept.
            if (button.getWidth() != 0 && button.getHeight() != 0 && location[0] < rootViewWidth && location[1] < rootViewHeight && location[0] + button.getWidth() > 0 && location[1] + button.getHeight() > 0)
                list.add(button);
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                loadPageButton((ViewGroup) child, buttonList);
            } else {
                boolean childRnClickable = DynamicLogController.Companion.getINSTANCE().isRnViewClickable(child.getId());
                if ((child.hasOnClickListeners() || childRnClickable) && child.getVisibility() != View.GONE) {
                    UserSelectButton button = new UserSelectButton();
                    button.setxPath(generateXpath(child, childRnClickable));
                    button.setBiz("3");
                    button.setVersion("1.0");
                    button.setHeight(child.getHeight());
                    button.setWidth(child.getWidth());

                    final int[] location = new int[2];
                    child.getLocationInWindow(location);
                    button.setX(location[0]);
                    button.setY(location[1]);

                    if (button.getWidth() != 0 && button.getHeight() != 0 && location[0] < rootViewWidth && location[1] < rootViewHeight && location[0] + button.getWidth() > 0 && location[1] + button.getHeight() > 0)
                        list.add(button);
                }
            }
        }
    }

    /**
     * Returns true only when the layout fingerprint changed, the screenshot upload answered
     * successfully, and the form was queued; the form's own result comes later. The upload uses
     * execute(), which blocks the calling thread until the server answers.
     */
    public static boolean reportPageInfo() {
        LogUtil.debugLog("reportPageInfo", "start");
        Activity currentActivity = LifeCycleManager.getInstance().getCurrentActivity();
        if (currentActivity == null) return false;

        Activity parentActivity = null;
        // When the current activity is hosted one or two levels under an activity whose class name
        // contains MainTabActivity, that host's window is captured instead, so the whole tab
        // screen is covered.
        if (currentActivity.getParent() != null) {
            parentActivity = currentActivity.getParent();
            if (parentActivity.getClass().getSimpleName().contains("MainTabActivity")) {
                currentActivity = parentActivity;
            } else if (parentActivity.getParent() != null && parentActivity.getParent().getClass().getSimpleName().contains("MainTabActivity")) {
                currentActivity = parentActivity.getParent();
            }
        }
        View root = currentActivity.getWindow().getDecorView();
        root.setDrawingCacheEnabled(true);
        // Destroying the cache before building it makes the bitmap show the current content rather
        // than an older cached frame.
        root.destroyDrawingCache();
        root.buildDrawingCache();

        Bitmap bitmap = root.getDrawingCache();
        List<UserSelectButton> list = new ArrayList<>();

        final int[] location = new int[2];
        // The root size must be stored before loadPageButton, because its bounds filter reads it.
        // If the root is not a ViewGroup, the list stays empty, the old size stays, and location
        // stays (0,0).
        if (root instanceof ViewGroup) {
            rootViewHeight = root.getHeight();
            rootViewWidth = root.getWidth();
            root.getLocationInWindow(location);
            loadPageButton((ViewGroup) root, list);
        }
        if (location[0] != 0 || location[1] != 0) {
            // Makes coordinates relative to the root. Example: root at (0,50) and button at
            // (100,300) gives (100,250).
            for (UserSelectButton button : list) {
                button.setX(button.getX() - location[0]);
                button.setY(button.getY() - location[1]);
            }
        }

        final List<UserSelectButton> tmpList = new ArrayList<>();
        for (UserSelectButton btn : list) {
            // Second bounds check after the shift; the strict comparisons keep a button that only
            // touches an edge.
            if (btn.getX() > rootViewWidth || btn.getX() + btn.getWidth() < 0 || btn.getY() > rootViewHeight || btn.getY() + btn.getHeight() < 0) {
            } else {
                tmpList.add(btn);
            }
        }
        String generateViewId = generateViewId(tmpList);
        // An unchanged layout sends nothing and returns false.
        if (viewHash.equals(generateViewId)) {
            return false;
        }

        // The screenshot is used only if its size equals the root size. Otherwise nothing is sent
        // and viewHash is left alone, so the next call tries again.
        final boolean sizeCheck = bitmap != null && bitmap.getWidth() == rootViewWidth && bitmap.getHeight() == rootViewHeight;
        if (sizeCheck) {
            //Save Bitmap
            File targetFile = new File(Environment.getExternalStorageDirectory() + "/VideoGo" + "/capture.jpg");

            saveBitmapToFile(targetFile, bitmap);

            final String url = YsSdkConstants.serverUrl() + "/upload/app/file";

            OkHttpClient httpClient = new OkHttpClient();
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("multipart/form-data"), targetFile)).build();

            Request request = new Request.Builder().url(url).post(multipartBody).build();

            // try-with-resources closes the response. A parse or network error is printed and the
            // method returns false.
            try (Response response = httpClient.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseString = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseString);
                    // optString gives an empty string when msgInfo is absent; the value is sent as
                    // the form's url.
                    String url2 = jsonObject.optString("msgInfo");

                    final ListButtonForm buttonForm = new ListButtonForm();
                    buttonForm.setPage(LifeCycleManager.getInstance().getCurrentPageName());
                    buttonForm.setWidth(rootViewWidth);
                    buttonForm.setHeight(rootViewHeight);
                    buttonForm.setToken(DynamicLogController.Companion.getINSTANCE().getToken());
                    buttonForm.setList(tmpList);
                    buttonForm.setUrl(url2);
                    submitPageForm(buttonForm);

                    // viewHash changes only here, once the form is queued; how the form submission
                    // ends does not change it.
                    viewHash = generateViewId;
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sends a form with one button holding only its key, biz and version; size, position, url and
     * root size stay unset. Two clicks in a row on the same key send once, but clicking another
     * view and then coming back sends again.
     */
    private static void reportSingleButton(View view, boolean isRn) {
        String mPageCode = LifeCycleManager.getInstance().getCurrentPageName();
        final String mPageXpath = generateXpath(view, isRn);

        if (TextUtils.equals(lastXpath, mPageXpath)) return;

        lastXpath = mPageXpath;

        ListButtonForm form = new ListButtonForm();

        final UserSelectButton button = new UserSelectButton();
        button.setxPath(mPageXpath);
        button.setBiz("3");
        button.setVersion("1.0");

        List<UserSelectButton> list = new ArrayList<>();
        form.setList(list);
        list.add(button);

        form.setPage(mPageCode);
        form.setToken(DynamicLogController.Companion.getINSTANCE().getToken());

        submitPageForm(form);
    }

    /**
     * Writes the bitmap as JPEG at quality 30 and returns the result of compress. It returns false
     * for a null or recycled bitmap and when an exception occurs, and the stream is closed in
     * finally.
     */
    private static boolean saveBitmapToFile(File fp, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        FileOutputStream fos = null;
        boolean bRet = false;

        try {
            if (!fp.getParentFile().mkdirs()) {
                Log.e(TAG, "dir not exist");
            }

            if (!fp.exists() || !fp.isFile()) {
                if (!fp.createNewFile()) {
                    Log.e(TAG, "createNewFile fail");
                }
            }

            fos = new FileOutputStream(fp);
            bRet = bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return bRet;
    }

    /**
     * Sets the page's device model on the form it is given, picks the flow or user-select endpoint
     * by mode, and posts the Gson JSON asynchronously, so it returns before any answer.
     */
    private static void submitPageForm(ListButtonForm buttonForm) {
        buttonForm.setDevModel(PageDeviceInfoManager.getInstance().getPageDeviceModel());
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        String url;
        if(DynamicLogController.Companion.getINSTANCE().isFlowMode()) {
            url = YsSdkConstants.serverUrl() + "/userGrowth/traffic/app/addBtn";
        } else {
            url = YsSdkConstants.serverUrl() + "/userGrowth/userSelect/app/addBtn";
        }

        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(buttonForm));
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             LogUtil.debugLog("reportPageInfo", "onFailure: ");
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             LogUtil.debugLog("reportPageInfo", "onResponse:");
                             try {
                                 String resp = response.body().string();
                                 JSONObject jsonObject = new JSONObject(resp);
                                 int code = jsonObject.optInt("code");
                                 // Only these two codes end edit mode and show a toast on the
                                 // stored context; other codes, parse errors and failures are only
                                 // logged.
                                 if (code == 1008 || code == 2000) {
                                     DynamicLogController.Companion.getINSTANCE().exitDynamicEditMode();
                                     ToastUtils.show(LocalInfo.getInstance().getContext(), "您已断开有数平台连接", Toast.LENGTH_SHORT);
                                 }
                             } catch (Exception ex) {
                                 ex.printStackTrace();
                             }
                         }
                     }
        );
    }
}
