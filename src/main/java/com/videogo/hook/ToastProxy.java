/*
 * Stands in for Toast's notification service. An enqueueToast call is dropped when its toast view
 * is a LinearLayout whose first child is a TextView and that text contains any comma-separated
 * entry of GlobalVariable.TOAST_HOOK_CONTENT; every other call is forwarded to the real service
 * through PrivacyMethod.invoke. newProxyInstance must be called first, because it sets target and
 * builds the proxy.
 */
package com.videogo.hook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.GlobalVariable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastProxy implements InvocationHandler {
    /**
     * The real service; it is set only by newProxyInstance.
     */
    public Object target;
    public ToastProxy() {

    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {


        //只需要Hook enqueueToast
        try {
            Log.i("ToastProxy", "invoke: method: " + method.getName());
            if ("enqueueToast".equals(method.getName())) {

                // args[1] is read as the toast's TN object, whose mNextView holds the view to be
                // shown; with fewer than two arguments the check is skipped.
                if (null != args && args.length > 1) {

                    Class clazz = Class.forName(Toast.class.getName() + "$TN");
                    Field mNextViewField = clazz.getDeclaredField("mNextView");
                    mNextViewField.setAccessible(true);
                    Object obj = mNextViewField.get(args[1]);
                    // Views that are not a LinearLayout are never filtered.
                    if (obj instanceof LinearLayout) {
                        LinearLayout layout = (LinearLayout) obj;
                        TextView textView = (TextView) layout.getChildAt(0);
                        String string = textView.getText().toString();
                        String hookContent = GlobalVariable.TOAST_HOOK_CONTENT.get();
                        //未配置时不拦截，恢复原有行为
                        if(!TextUtils.isEmpty(hookContent)) {
                            // Entries are matched as substrings. Empty entries, as in "a,,b",
                            // are skipped.
                            String[] split = hookContent.split(",");
                            if (null != split) {
                                for (String target : split) {
                                    if (!TextUtils.isEmpty(target) && string.contains(target)) {
                                        Log.i("ToastProxy","return contains "+target);
                                        // Returning null skips the enqueue, so the toast never
                                        // shows. For example, with the setting "error,fail", a
                                        // toast reading "upload failed" is dropped because it
                                        // contains "fail".
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any reflection or cast failure in the filter is logged, and the call is then
            // forwarded as if nothing matched.
            Log.i("ToastProxy","invoke error: "+e.getMessage());
        }


        try {
            // Failures of the original call are printed and rethrown to the caller.
            return PrivacyMethod.invoke(target, method, args);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    public Object newProxyInstance(Context context, Object target) {
        this.target = target;
        // The proxy uses the target's own class loader and implements only the interfaces declared
        // directly by the target's class, not those inherited from superclasses.
        return Proxy.newProxyInstance(this.target.getClass().getClassLoader(),
                this.target.getClass().getInterfaces(), this);
    }
}
