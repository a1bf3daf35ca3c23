/*
 * Presents Leanback row headers as fixed-size group-name views that carry the caller's key
 * listener. The header item name of each ListRow becomes the view's text.
 */
package com.videogo.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;

import com.videogo.homepage.R;

/**
 * Presenter that inflates group name header views and binds
 * the row header names to them.
 */
public class HeadCardPresenter extends Presenter {
    public Context context;
    public LayoutInflater inflater;
    public View.OnKeyListener keyListener;

    public HeadCardPresenter(Context context, View.OnKeyListener keyListener) {
        this.context = context;
        this.keyListener = keyListener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.group_name_layout, parent, false);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        context.getResources().getDimensionPixelSize(
                                R.dimen.home_group_width),
                        context.getResources().getDimensionPixelSize(
                                R.dimen.home_group_height));
        view.setLayoutParams(layoutParams);
        view.setOnKeyListener(keyListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        String title = ((ListRow) item).getHeaderItem().getName();
        TextView groupName = holder.view.findViewById(R.id.group_name);
        groupName.setText(title);
    }

    /**
     * Binding only sets text, so there is nothing to release here.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // no op
    }
}
