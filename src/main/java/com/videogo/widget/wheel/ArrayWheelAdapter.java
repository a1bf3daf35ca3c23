package com.videogo.widget.wheel;

/**
 * Items of a {@link WheelView} taken from an array; each item shows as its toString().
 */
public class ArrayWheelAdapter<T> {

    public final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
