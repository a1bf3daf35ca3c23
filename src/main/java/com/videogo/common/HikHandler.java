/*
 * Handler bound to the main looper that keeps only a weak reference to its owner. Every message
 * passes through dispatchMessage, which asks isOwnerAlive first, so messages sent after the owner
 * is gone are dropped without running. Owners that are not an Activity or Fragment count as alive
 * until they are garbage collected.
 */
package com.videogo.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用其所属的界面：界面已结束（Activity 结束、Fragment 已移除）或被回收后，消息不再处理
 */
public class HikHandler extends Handler {

    private final WeakReference<Object> ownerRef;

    /**
     * @param owner Activity、Fragment 或其它对象
     */
    public HikHandler(Object owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<Object>(owner);
    }

    public Object getOwner() {
        return ownerRef.get();
    }

    /**
     * 所属界面是否还在
     */
    public boolean isOwnerAlive() {
        Object owner = ownerRef.get();
        if (owner == null) {
            return false;
        }
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            // Both checks are needed because a finishing Activity is not yet destroyed, and once
            // it is destroyed it may no longer report finishing.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).isAdded();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).isAdded();
        }
        // Any other owner type stays alive for as long as the weak reference still holds it.
        return true;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (isOwnerAlive()) {
            super.dispatchMessage(msg);
        }
    }
}
