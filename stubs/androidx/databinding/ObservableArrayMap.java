/*
 * Stand-in for androidx.databinding.ObservableArrayMap (data-binding runtime, not served by the
 * registry): an ArrayMap that reports each changed key to the registered map callbacks.
 */
package androidx.databinding;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {

    private final transient List<OnMapChangedCallback> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        // Duplicates are kept and notified twice here, unlike the library's registry, which skips
        // a callback already added.
        mListeners.add(listener);
    }

    @Override
    public void removeOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clear() {
        if (!isEmpty()) {
            super.clear();
            notifyChange(null);
        }
    }

    @Override
    public V put(K k, V v) {
        V val = super.put(k, v);
        notifyChange(k);
        return val;
    }

    @Override
    public V remove(Object key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return removeAt(index);
        }
        return null;
    }

    @Override
    public V removeAt(int index) {
        K key = keyAt(index);
        V value = super.removeAt(index);
        notifyChange(key);
        return value;
    }

    @Override
    public V setValueAt(int index, V value) {
        K key = keyAt(index);
        V oldValue = super.setValueAt(index, value);
        notifyChange(key);
        return oldValue;
    }

    @SuppressWarnings("unchecked")
    private void notifyChange(Object key) {
        for (OnMapChangedCallback listener : mListeners) {
            listener.onMapChanged(this, key);
        }
    }
}
