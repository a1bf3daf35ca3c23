/*
 * Keeps a process-wide registry of SceneLogManager instances keyed either by an Activity's
 * toString() or by a business id. with() returns the manager for a key and creates it on first
 * use; sceneComplete() flushes that manager's queued logs and drops it from the map, so the next
 * with() for that key starts a fresh manager with a new business id. Only the String form calls
 * init, which is what gives a manager its scene name.
 */
package com.videogo.log.scene;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc   : 场景日志上报
 * </pre>
 */
public class OblatixSceneLog {

    /**
     * Double-checked locking; volatile makes a fully built instance visible to threads that skip
     * the synchronized block.
     */
    public volatile static OblatixSceneLog instance;

    public Map<String, SceneLogManager> sceneLogManagerMap = new ConcurrentHashMap<>();

    public static OblatixSceneLog getInstance() {
        if (instance == null) {
            synchronized (OblatixSceneLog.class) {
                if (instance == null) {
                    instance = new OblatixSceneLog();
                }
            }
        }

        return instance;
    }

    /**
     * Removes the hyphens from a random UUID, leaving its 32 hex characters.
     */
    public static String generateReportId() {
        String uuid = UUID.randomUUID().toString();
        if (uuid != null) {
            uuid = uuid.replace("-", "");
            if (uuid.length() > 32) {
                uuid = uuid.substring(0, 32);
            }
        } else {
            uuid = System.currentTimeMillis() + "";
        }
        return uuid;
    }

    public static void sceneComplete(@NonNull Activity activity) {
        Map<String, SceneLogManager> sceneLogManagerMap = OblatixSceneLog.getInstance().getSceneLogManagerMap();
        // Keyed by toString(), so this matches the key with(Activity) used for the same Activity
        // object.
        String name = activity.toString();
        SceneLogManager manager = sceneLogManagerMap.get(name);
        if (manager != null) {
            manager.flushLogs();
            sceneLogManagerMap.remove(name);
        }
    }

    public static SceneLogManager with(@NonNull Activity activity) {
        Map<String, SceneLogManager> sceneLogManagerMap = OblatixSceneLog.getInstance().getSceneLogManagerMap();
        String name = activity.toString();
        SceneLogManager manager = sceneLogManagerMap.get(name);
        if (manager == null) {
            // This manager never gets init, so its sceneName stays empty and its sceneLog and
            // sceneError return early.
            manager = new SceneLogManager();
            sceneLogManagerMap.put(name, manager);
        }

        return manager;
    }

    public Map<String, SceneLogManager> getSceneLogManagerMap() {
        return sceneLogManagerMap;
    }

    public static void sceneComplete(@NonNull String businessId) {
        Map<String, SceneLogManager> sceneLogManagerMap = OblatixSceneLog.getInstance().getSceneLogManagerMap();
        SceneLogManager manager = sceneLogManagerMap.get(businessId);
        if (manager != null) {
            manager.flushLogs();
            sceneLogManagerMap.remove(businessId);
        }
    }

    public static SceneLogManager with(@NonNull String businessId) {
        Map<String, SceneLogManager> sceneLogManagerMap = OblatixSceneLog.getInstance().getSceneLogManagerMap();
        SceneLogManager manager = sceneLogManagerMap.get(businessId);
        if (manager == null) {
            manager = new SceneLogManager();
            // init sets the scene name to businessId; the manager's own businessId remains the
            // generated one.
            manager.init(businessId);
            sceneLogManagerMap.put(businessId, manager);
        }

        return manager;
    }

}
