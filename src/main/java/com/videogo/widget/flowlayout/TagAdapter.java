/*
 * Holds the tag data list and a single change listener. TagFlowLayout registers itself as that
 * listener, so notifyDataChanged makes it rebuild its views from getCount, getItem and getView.
 */
package com.videogo.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}; notifyDataChanged rebuilds them.
 */
public abstract class TagAdapter<T> {

    public List<T> tagDatas;
    public OnDataChangedListener onDataChangedListener;

    public interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public void setData(List<T> datas) {
        // Replacing the list does not refresh anything; call notifyDataChanged afterwards.
        tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        // Unlike getCount, this assumes a non-null list and a position below getCount.
        return tagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
