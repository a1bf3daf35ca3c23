/*
 * Starts a WeChat or Alipay payment from intent extras and reports the result over EventBus.
 * onCreate hands YsDeviceInfoInterceptor.hookOnActivityCreate a closure whose run calls
 * onCreate_aroundBody0. That method runs the base onCreate and then initData, which reads three
 * extras and passes them to startPayment. startPayment stores a session id and a payment id in
 * static Utils fields, picks a payment service and calls its pay method. The pay listener posts a
 * PayResultEvent carrying a JSON string, then finishes the activity.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.eventbus.hybridevent.PayResultEvent;
import com.videogo.main.RootActivity;
import com.videogo.open.OAuthType;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.service.OpenService;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends RootActivity {

    public final void initData() {
        // The extras are read in a different order from startPayment's parameters (type, content,
        // ext), so the names must be matched by hand.
        String payContent = getIntent().getStringExtra("com.telnetix.EXTRA_PAY_CONTENT");
        String payType = getIntent().getStringExtra("com.telnetix.EXTRA_PAY_TYPE");
        String session_id = getIntent().getStringExtra("com.telnetix.EXTRA_PAY_EXT");
        startPayment(payType, payContent, session_id);
    }

    /**
     * An empty or missing ext extra clears both static ids, and so does text that is not valid
     * JSON. A JSON object without one of the keys gives an empty string for that id, because
     * optString defaults to "".
     */
    public final void startPayment(String payType, String payContent, String session_id) {
        if (!TextUtils.isEmpty(session_id)) {
            try {
                JSONObject jsonObject = new JSONObject(session_id);
                Utils.session_id = jsonObject.optString("session_id");
                Utils.payment_id = jsonObject.optString("payment_id");
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.session_id = "";
                Utils.payment_id = "";
            }
        }else {
            Utils.session_id = "";
            Utils.payment_id = "";
        }
        // Alipay is the default, so any payType other than "wxpay", null included, takes the
        // Alipay branch. The "alipay" test only sets the same value again.
        OAuthType oAuthType = OAuthType.ALIPAY;
        if ("wxpay".equals(payType)) {
            oAuthType = OAuthType.WECHAT;
        } else if ("alipay".equals(payType)) {
            oAuthType = OAuthType.ALIPAY;
        }
        OpenService openService;
        // Each branch logs its own stat event, gets its service from the XRouter OpenNavigator and
        // binds this activity as the service context before pay is called.
        if (oAuthType == OAuthType.WECHAT) {
            HikStat.onEvent(LocalInfo.getInstance().getContext(), HikAction.ACTION_cloud_buy_wechat);
            openService = XRouter.getRouter().create(OpenNavigator.class).getWXService();
            openService.setContext(this);
        } else {
            HikStat.onEvent(LocalInfo.getInstance().getContext(), HikAction.ACTION_cloud_buy_Alipay);
            openService = XRouter.getRouter().create(OpenNavigator.class).getAlipayService();
            openService.setContext(this);
        }
        openService.pay(payContent,
                new OpenService.OnPayListener() {
                    @Override
                    public void onComplete(boolean success, String msg, int errorCode) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The code is 0 on success and 3 on failure. For example, a failed
                            // payment with errorCode 42 gives code 3 and errorcode 42 next to msg.
                            // With org.json, putting a null value removes the key, so no data
                            // field is written.
                            jsonObject.put("code", success ? 0 : 3);
                            jsonObject.put("msg", msg);
                            jsonObject.put("data", null);
                            jsonObject.put("errorcode", errorCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new PayResultEvent(jsonObject.toString()));
                        finish();
                    }
                });

        // The activity finishes as soon as pay has been started, without waiting for the listener.
        // onComplete also calls finish whenever it runs.
        finish();
    }

    /**
     * Describes the execution of onCreate(Bundle). It is built once by the static initializer and
     * used by every onCreate call to make its join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds onCreateStaticPart from a signature for onCreate taking a Bundle named
     * savedInstanceState and returning void. The static block runs this before any instance can
     * call onCreate.
     */
    public static void ajc$preClinit() {
        Factory pjpFactory = new Factory("PayActivity.java", PayActivity.class);
        onCreateStaticPart = pjpFactory.makeSJP("method-execution", pjpFactory.makeMethodSig("4", "onCreate", "com.videogo.reactnative.activity.PayActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 31);
    }

    // Creation body runs through the device-info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // A new join point is made on each call, with this as both the executing object and
            // the target, and the bundle as the only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The closure's Object array must follow the order activity, bundle, join point,
            // because its run casts the slots in that order. The creation body runs from that run,
            // not directly here.
            interceptor.hookOnActivityCreate(new PayActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the interceptor, checked or not, reaches the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The base onCreate must come before initData, because Android requires super.onCreate in
     * every Activity.onCreate.
     */
    public static final void onCreate_aroundBody0(PayActivity payActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        payActivity.superOnCreate(savedInstanceState);
        payActivity.initData();
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static body a way to reach the superclass onCreate, because a static method cannot
     * call super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
