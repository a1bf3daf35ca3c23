/*
 * Lightweight cover view for a device list item: it inflates its layout into itself and keeps
 * references to the cover image and the status text for the manager to fill. It reports
 * PointerEvents.NONE, so React Native touch handling passes through it and its children.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;
import com.videogo.reactnative.R;
import com.videogo.widget.common.RoundImageView;

/**
 * RN加载设备列表封面
 */
public class RNDeviceGroupCoverView extends FrameLayout implements ReactPointerEventsView  {

    public final Context             context;
    public final LayoutInflater      layoutInflater;

    public RoundImageView cameraBgImage;
    public TextView      offLineBgText;

    public RNDeviceGroupCoverView(@NonNull Context context) {
        // The one- and two-argument constructors both chain to the three-argument one, so initView
        // runs once per instance.
        this(context, null);
    }

    public RNDeviceGroupCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RNDeviceGroupCoverView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        initView();

    }

    /**
     * Marked final because the constructor calls it, so no subclass override can run before the
     * subclass is initialised.
     */
    public final void initView() {
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // lookups below search those children.
        final View root = layoutInflater.inflate(R.layout.rn_device_group_cover_view, this);

        offLineBgText = root.findViewById(R.id.offLineBg);
        cameraBgImage = root.findViewById(R.id.camerabg);

    }

    @Override
    public PointerEvents getPointerEvents() {
        //本View及子View不接收触摸事件
        return PointerEvents.NONE;
    }
}
