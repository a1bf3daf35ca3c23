/*
 * Hosts a React Native picker with three inflated wheels, showing as many as column says.
 * setColumn, setData and setSelectedLocation each call refresh, which waits until both column and
 * data are set, then binds each visible wheel to its data row and applies the stored selection or
 * records first items as defaults. Each wheel's change listener writes its new item into
 * selectedLocation and passes that array to the select listener.
 */
package com.videogo.reactnative.view.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;
import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.ArrayWheelAdapter;
import com.videogo.reactnative.view.selector.wheel.OnWheelChangedListener;
import com.videogo.reactnative.view.selector.wheel.WheelView;
import com.videogo.util.LogUtil;

import java.util.Arrays;

public class NativePickerView extends FrameLayout implements ReactPointerEventsView {
    private static final String TAG = "NativePickerView";

    private int column, type;
    private Object[][] data;
    private OnSelectListener onSelectListener;
    private String[] selectedLocation;
    private boolean hasPreset;
    /**
     * Filled in the constructor from the inflated layout; index i is column i.
     */
    private WheelView[] wheels = new WheelView[3];


    public interface OnSelectListener {
        void onSelect(String[] location);
    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    /**
     * Reports pointerEvents none for this view to React Native's touch handling.
     */
    @Override
    public PointerEvents getPointerEvents() {
        return PointerEvents.NONE;
    }

    public void setColumn(int column) {
        // Skips refresh when the count is unchanged.
        if (column == this.column) return;

        this.column = column;
        refresh();
    }

    /**
     * Row i holds column i's items. Every call refreshes, even with the same data.
     */
    public void setData(Object[][] data) {
        this.data = data;
        refresh();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Copies each JS value as a string, then refreshes. If column or data is not set yet, refresh
     * returns early and the stored values are applied at a later refresh.
     */
    public void setSelectedLocation(ReadableArray selLocation) {
        // Only the first value is kept. The defaults that refresh or a wheel change put in
        // selectedLocation do not count as one, so a value set after the columns still applies.
        if (hasPreset) return;
        hasPreset = true;

        selectedLocation = new String[selLocation.size()];
        for (int i = 0; i < selLocation.size(); i++) {
            selectedLocation[i] = selLocation.getString(i);
        }

        refresh();
    }

    /**
     * Does not refresh; the value only matters for the check at the next refresh.
     */
    public void setType(int type) {
        this.type = type;
    }

    private void refresh() {
        if (type != 0) {
            LogUtil.errorLog(TAG, "多级联动暂不支持，功能未开发");
        }

        // This early return lets column and data arrive in either order. Once both are set, data
        // needs at least column rows.
        if (column == 0 || data == null) {
            return;
        }

        // With column 2, only index 2 is hidden.
        for(int i = 0; i < wheels.length; i++) {
            if (i > column - 1) {
                wheels[i].setVisibility(GONE);
            } else {
                wheels[i].setVisibility(VISIBLE);
            }
        }

        for(int i = 0; i < column; i++) {
            wheels[i].setAdapter(new ArrayWheelAdapter<>(data[i]));
        }

        if (selectedLocation != null) {
            // Columns without a value, or whose value is empty or absent from its row, keep their
            // current wheel position.
            for(int i = 0; i < column && selectedLocation.length >= (i + 1); i++) {
                String item = selectedLocation[i];
                if (TextUtils.isEmpty(item)) continue;

                for (int k = 0; k < data[i].length; k++) {
                    // Compares by toString, so the first matching item wins when a row has
                    // duplicates.
                    if (item.equals(data[i][k].toString())) {
                        wheels[i].setCurrentItem(k);
                        break;
                    }
                }
            }
        } else {
            // Needs each visible row to have at least one item.
            selectedLocation = new String[column];
            for(int i = 0; i < column; i++) {
                selectedLocation[i] = String.valueOf(data[i][0]);
            }
        }
    }

    public NativePickerView(@NonNull Context context) {
        this(context, null);
    }

    public NativePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ys_rn_piker_view, this);
        wheels[0] = findViewById(R.id.wheel1);
        wheels[1] = findViewById(R.id.wheel2);
        wheels[2] = findViewById(R.id.wheel3);

        for (int i = 0; i < wheels.length; i++) {
            // Copied into a final local so each listener writes its own column's slot.
            final int finalI = i;
            wheels[i].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Created here, sized to column, when a wheel moves before refresh has set it,
                    // and grown to column when JS selected fewer values than there are columns.
                    if (selectedLocation == null) {
                        selectedLocation = new String[column];
                    } else if (selectedLocation.length < column) {
                        selectedLocation = Arrays.copyOf(selectedLocation, column);
                    }

                    // The array goes to the listener every time and is updated in place. Only the
                    // growing above puts a new one in its place.
                    selectedLocation[finalI] = wheel.getAdapter().getItem(newValue);
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(selectedLocation);
                    }
                }
            });
        }
    }
}
