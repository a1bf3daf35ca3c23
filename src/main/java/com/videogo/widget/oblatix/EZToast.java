/*
 * Builds toasts with a custom view holding a text and an optional left icon, either centred or
 * placed by gravity and a vertical offset. Before showing, show reaches into the toast's private
 * fields by reflection and swaps its internal handler for a HandlerProxy. The proxy sends each
 * message through CrashInterceptor's hookHandler as an AjcClosure1. The closure's run calls
 * invokeTarget, which hands the message to the original handler and drops any Exception. Each
 * EZToast shows at most once, so a new one is needed to show again.
 */
package com.videogo.widget.oblatix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.oblatix.library.view.R;
import com.videogo.hook.CrashInterceptor;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZToast {
    public Toast toast;
    /**
     * Set after a successful show; later calls to show then do nothing.
     */
    public boolean shown;

    public enum ToastIcon {
        NONE, MARK, CROSS
    }

    public EZToast(Context context, ToastIcon icon, CharSequence text, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.oblatix_toast_layout, null);
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        textView.setText(text);
        // NONE clears the compound drawables, as would any other value.
        switch (icon) {
            case MARK:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_toast_select, 0, 0, 0);
                break;
            case CROSS:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_toast_error, 0, 0, 0);
                break;
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        toast = new Toast(context);
        // Centred with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(contentView);
        shown = false;
    }

    /**
     * Same as the four-argument constructor, except the toast uses the given gravity with a
     * vertical offset of yOffset and no horizontal offset.
     */
    public EZToast(Context context, ToastIcon icon, CharSequence text, int duration, int gravity, int yOffset) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.oblatix_toast_layout, null);
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        textView.setText(text);
        switch (icon) {
            case MARK:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_toast_select, 0, 0, 0);
                break;
            case CROSS:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_toast_error, 0, 0, 0);
                break;
            default:
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        toast = new Toast(context);
        toast.setGravity(gravity, 0, yOffset);
        toast.setDuration(duration);
        toast.setView(contentView);
        shown = false;
    }

    public static EZToast make(Context context, CharSequence text, int duration) {
        return new EZToast(context, ToastIcon.NONE, text, duration);
    }

    public static EZToast make(Context context, @StringRes int text, int duration) {
        return new EZToast(context, ToastIcon.NONE, context.getText(text), duration);
    }

    public static EZToast make(Context context, ToastIcon icon, @StringRes int text, int duration) {
        return new EZToast(context, icon, context.getText(text), duration);
    }

    public static EZToast make(Context context, ToastIcon icon, CharSequence text, int duration) {
        return new EZToast(context, icon, text, duration);
    }

    /**
     * The forms without a duration use Toast.LENGTH_LONG.
     */
    public static EZToast make(Context context, @StringRes int text) {
        return new EZToast(context, ToastIcon.NONE, context.getText(text), Toast.LENGTH_LONG);
    }

    public static EZToast make(Context context, @StringRes int text, int gravity, int yOffset) {
        return new EZToast(context, ToastIcon.NONE, context.getText(text), Toast.LENGTH_LONG, gravity, yOffset);
    }

    public static EZToast make(Context context, CharSequence text, int gravity, int yOffset) {
        return new EZToast(context, ToastIcon.NONE, text, Toast.LENGTH_LONG, gravity, yOffset);
    }

    /**
     * If showing throws, shown stays false so show can be called again.
     */
    public void show() {
        if (toast != null) {
            if (!shown) {
                try {
                    hookToast(toast);
                    toast.show();
                    shown = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Replaces the toast's internal handler with a proxy that swallows exceptions
    public static void hookToast(Toast toast) {
        // Any failure, such as a private field being absent, is printed and show goes on with the
        // toast's own handler.
        try {
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            Object mTN = field.get(toast);
            field = mTN.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            Handler handler = (Handler)field.get(mTN);
            // The proxy is created on the calling thread's looper and keeps the original handler
            // as its target.
            Handler proxyHandler = new HandlerProxy(handler);
            field.set(mTN, proxyHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class HandlerProxy extends Handler {
        public Handler target;

        public HandlerProxy(Handler target) {
            super(Looper.myLooper());
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Hands the dispatch to CrashInterceptor as a closure carrying this proxy, the
                // message and a join point built from the static joinPoint.
                CrashInterceptor.aspectOf().hookHandler(new EZToast$HandlerProxy$AjcClosure1(new Object[]{this, msg,
                        Factory.makeJP(joinPoint, this, this, msg)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any throwable from the interceptor is rethrown unchanged, checked ones included.
                throw rethrow(thrown);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Forwards straight to the target's handleMessage, dropping exceptions;
                // dispatchMessage goes through invokeTarget instead.
                target.handleMessage(msg);
            } catch (Exception e) {
                // catch exception
            }
        }

        static {
            // Must run before any dispatchMessage, because that call reads joinPoint.
            ajc$preClinit();
        }

        /**
         * Has no initializer, so the value set by the static block above stays in place.
         */
        public static JoinPoint.StaticPart joinPoint;

        public static void ajc$preClinit() {
            Factory factory = new Factory("EZToast.java",
                    HandlerProxy.class);

            joinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "dispatchMessage", "com.videogo.widget.oblatix.EZToast$HandlerProxy", "android.os.Message", "msg", "", "void"), 115);
        }

        public static final void invokeTarget(HandlerProxy proxy, Message msg, JoinPoint point) {
            try {
                // Calls the original handler's dispatchMessage; Exceptions are dropped, while
                // Errors still propagate.
                proxy.target.dispatchMessage(msg);
            } catch (Exception e) {
                // catch exception
            }
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so no check runs and the original throwable propagates; at
            // the call site T is inferred as RuntimeException, so dispatchMessage needs no throws
            // clause.
            throw (T) thrown;
        }
    }
}
