package com.oblatix.ezdatasource;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the repositories. Keeps the listeners that the data sources of the repository tell
 * about changes, by listener type.
 */
public class BaseRepository {

    private final Map<Class<?>, List<Object>> mListeners = new HashMap<>();

    public Handler getMainHandler() {
        return BaseDataRequest.getMainHandler();
    }

    public <T> void addListener(Class<T> clazz, T listener) {
        synchronized (mListeners) {
            List<Object> list = mListeners.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                mListeners.put(clazz, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public <T> void removeListener(Class<T> clazz, T listener) {
        synchronized (mListeners) {
            List<Object> list = mListeners.get(clazz);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    /**
     * A copy of the listeners of the type, empty when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getListener(Class<T> clazz) {
        synchronized (mListeners) {
            List<Object> list = mListeners.get(clazz);
            return list == null ? new ArrayList<T>() : new ArrayList<>((List<T>) list);
        }
    }
}
