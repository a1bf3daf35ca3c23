/*
 * RecyclerView adapter that draws a list of typed items and leaves the per-type work to a factory.
 * The factory maps each item to a view type, which is also inflated as a layout id. It builds a
 * holder for each type and, in a grid, gives the number of columns an item spans. The adapter
 * links focus handling between each new view and its holder. Binding is passed to the holder along
 * with the RecyclerView and the first payload, if any.
 */
package com.videogo.home.base.baserecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.base.baseviewmodel.ItemViewTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final ItemViewTypeFactory viewTypeFactory;

    /**
     * Passed to every bind. It stays null when the two-argument constructor is used, and attaching
     * does not fill it in.
     */
    public RecyclerView recyclerView;
    public List<ItemViewType> data;


    public BaseRecyclerViewAdapter(RecyclerView recyclerView, List<ItemViewType> list, ItemViewTypeFactory factory) {
        this.viewTypeFactory = factory;
        this.data = list;
        this.recyclerView = recyclerView;
    }

    public List<ItemViewType> getData() {
        return data;
    }

    public BaseRecyclerViewAdapter(List<ItemViewType> list, ItemViewTypeFactory factory) {
        this(null, list, factory);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemViewType v = data.get(position);
        // The value returned must be a layout resource id, because onCreateViewHolder inflates it
        // directly.
        return viewTypeFactory.type(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot, not the item.
        return position;
    }

    public void notifyData(List<ItemViewType> newData) {
        // A null list is ignored, and the current items stay.
        if (newData != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            // The old size is taken before clear(), since afterwards it would be 0. With 3 old and
            // 5 new items, this posts a removal of range 0–3 and then an insertion of 0–5.
            int size = data.size();
            data.clear();
            notifyItemRangeRemoved(0, size);
            data.addAll(newData);
            notifyItemRangeInserted(0, newData.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // 网格布局按条目类型决定所占列数
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager)
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Positions past the end of the list get span 0 instead of a list
                            // lookup.
                            return position < data.size() ? viewTypeFactory.columns(data.get(position)) : 0;
                        }
                    });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 设置新数据源
     */
    public void resetItems(List<ItemViewType> newData) {
        // Keeps the passed list itself, while notifyData copies items into the current list.
        data = newData;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        BaseViewHolder holder = viewTypeFactory.createViewHolder(viewType, view);
        //焦点
        holder.mFocusChangeListener.originalListener = view.getOnFocusChangeListener();
        view.setOnFocusChangeListener(holder.mFocusChangeListener);
        FocusHighlightHandler focusHighlight = holder.mFocusHighlight;
        if (focusHighlight != null) {
            // Runs only if the factory gave the holder a handler while creating it.
            focusHighlight.onInitializeView(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is passed on. executePendingBindings applies the binding now, not
        // on the next frame, so the row is right before it is drawn.
        holder.bindViewData(recyclerView, data, position, payloads != null && !payloads.isEmpty() ? payloads.get(0) : null)
                .executePendingBindings();
    }
}
