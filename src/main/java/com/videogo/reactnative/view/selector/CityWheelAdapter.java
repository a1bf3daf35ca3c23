package com.videogo.reactnative.view.selector;

import com.videogo.reactnative.view.selector.wheel.WheelAdapter;

import java.util.List;

/**
 * The names of a list of provinces, cities or districts; the list can be swapped.
 */
public class CityWheelAdapter implements WheelAdapter {

    private List<CityData> data;

    public CityWheelAdapter(List<CityData> data) {
        this.data = data;
    }

    public void setData(List<CityData> data) {
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount() || data.get(index) == null) {
            return null;
        }
        return data.get(index).getName();
    }
}
