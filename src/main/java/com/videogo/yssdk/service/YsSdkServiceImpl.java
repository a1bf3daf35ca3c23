/*
 * Receives app-level events through the router-registered service interface and forwards them to
 * logging and tracking controllers. Crashes go to the crash logger, and RN page and view events
 * update `LifeCycleManager` and `DynamicLogController` state. User actions are posted as JSON to a
 * remote endpoint, but only while dynamic logging is enabled, in check mode and with
 * `Config.LOGGING` on. A reply code of 1008 or 2000 ends the edit session. RN clicks are matched
 * to a native view by id, then passed to the click hook.
 */
package com.videogo.yssdk.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.videogo.constant.Config;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ToastUtils;
import com.videogo.xrouter.service.YsSdkService;
import com.videogo.yssdk.app.LifeCycleManager;
import com.videogo.yssdk.constant.YsSdkConstants;
import com.videogo.yssdk.dynamiclog.bean.UserAction;
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController;
import com.videogo.yssdk.dynamiclog.biz.DynamicLogUtils;
import com.videogo.yssdk.log.YsLogController;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

@Route(extras = 8, path = "/yssdk/YsSdkService")
public class YsSdkServiceImpl implements YsSdkService {
    public static final String TAG = "YsSdkServiceImpl";
    /**
     * Empty, so no setup call is needed before the other methods are used.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * `isFrameCrash` is ignored; only the stack trace and message reach the crash log.
     */
    @Override
    public void onApplicationCrash(boolean isFrameCrash, String stacktrace, String message) {
        YsLogController.getInstance().logAppCrash(stacktrace, message);
    }

    /**
     * Does nothing unless all three conditions hold. `operat` is boxed so its decimal text becomes
     * the button key, for example 12 becomes "12". `messag` is sent as the device serial, and the
     * current page and session token are added. Each call builds a new `OkHttpClient`. `enqueue`
     * runs the request asynchronously, so the caller is not blocked. A failed request is only
     * debug-logged and is not retried.
     */
    @Override
    public void onUserAction(int operat, String messag) {
        Integer integer = operat;
        if ( DynamicLogController.Companion.getINSTANCE().getEnable()
             && DynamicLogController.Companion.getINSTANCE().isCheckMode() && Config.LOGGING) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            OkHttpClient client = new OkHttpClient();
            UserAction bean = new UserAction();
            bean.setBtnKey(integer.toString());
            bean.setDeviceSerial(messag);
            bean.setPage(LifeCycleManager.getInstance().getCurrentPageName());
            bean.setToken(DynamicLogController.Companion.getINSTANCE().getToken());
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RequestBody body = RequestBody.create(JSON, json);
            Request request = new Request.Builder()
                    .url(YsSdkConstants.serverUrl("http://203.0.113.1:8080") + "/fill/verification/app/addFill")
                    .post(body)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.debugLog("checkButton", "onFailure: ");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Read, parse and controller errors are caught and printed. A body that is not
                    // JSON is therefore dropped. A reply without "code" gives 0 from `optInt`,
                    // which leaves edit mode on.
                    try {
                        String string = response.body().string();
                        JSONObject jsonObject;
                        jsonObject = new JSONObject(string);
                        int code = jsonObject.optInt("code");
                        // these codes end the edit session
                        if (code == 1008 || code == 2000) {
                            DynamicLogController.Companion.getINSTANCE().exitDynamicEditMode();
                            ToastUtils.show(LocalInfo.getInstance().getContext(), "您已断开有数平台连接", 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onPrepareRnView(int viewTag, boolean isChild, Map<String, Object> viewInfo) {
        DynamicLogController.Companion.getINSTANCE().updateRnViewStatus(viewTag, isChild);
    }

    @Override
    public void onRnPageShow(String name) {
        LifeCycleManager.getInstance().onRnPageShow(name);
    }

    /**
     * Looks for the view whose id equals `tag` in three steps, stopping at the first hit. It first
     * checks the touched view and its ancestors, then the touched view's descendants, then the
     * current activity's whole hierarchy. If nothing matches, or no touch view is recorded,
     * nothing is hooked.
     */
    @Override
    public void onRnViewClick(int tag) {//RN按钮被点击时会调用
        try {

            View view = DynamicLogController.Companion.getINSTANCE().getRnTouchView();
            if (view == null) {
                return;
            }
            View resultView = this.getClickView(tag, view);//通过全路径筛选
            if (null == resultView) {
                if (view instanceof ViewGroup) {
                    resultView = this.getClickViewInChild(tag, (ViewGroup) view);//不通过全路径筛选,直接筛选子view
                }
                if (null == resultView) {//ViewGroup和Activity

                    // Skipped when no activity is current, which leaves `resultView` null and
                    // leads to the early return.
                    if (LifeCycleManager.getInstance().getCurrentActivity() != null) {
                        resultView = LifeCycleManager.getInstance().getCurrentActivity().findViewById(tag);
                    }
                }
                if (null == resultView) {
                    return;
                }
            }
            DynamicLogUtils.hookOnViewClick(resultView, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first search in child order that returns the first descendant with id `tag`, or null.
     * The `ViewGroup` passed in is not itself compared. For example, for children A(id 5) holding
     * B(id 7), followed by C(id 7), a search for 7 returns B before C is reached.
     */
    private View getClickViewInChild(int tag, ViewGroup viewGroup) {
        View clickView = null;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (null == childAt) continue;
            if (childAt.getId() == tag) {
                clickView = childAt;
                break;
            }
            if (childAt instanceof ViewGroup) {
                View clickView1 = this.getClickViewInChild(tag, (ViewGroup) childAt);
                if (clickView1 != null) {
                    clickView = clickView1;
                    break;
                }
            }
        }
        return clickView;
    }

    /**
     * Compares the given view, then each parent in turn, and stops when a parent is null or not a
     * `View`, returning null. For example, a view with id 3 inside a parent with id 9 returns that
     * parent for tag 9.
     */
    private View getClickView(int tag, View viewGroup) {
        View clickView = null;
        while (true) {
            int id = viewGroup.getId();
            if (id != tag) {
                ViewParent parent = viewGroup.getParent();
                if (null != parent && parent instanceof View) {
                    viewGroup = (View) parent;
                } else {
                    break;
                }
            } else {
                clickView = viewGroup;
                break;
            }
        }
        return clickView;
    }
}
