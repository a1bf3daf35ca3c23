package com.videogo.reactnative.view.selector.wheel;

/**
 * Items of a {@link WheelView} taken from an array (which can be swapped); each item shows as its toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public void setItem(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
