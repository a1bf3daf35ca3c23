package com.videogo.home.base.baseviewmodel;

/**
 * List items implement this. Both calls hand the item back to the factory, which decides the
 * layout.
 */
public interface ItemViewType {
    /**
     * 不同的布局的type
     *
     * @param typeFactory ItemViewTypeFactory
     * @return int
     */
    int type(ItemViewTypeFactory typeFactory);

    /**
     * 一行的数量
     *
     * @param typeFactory ItemViewTypeFactory
     * @return int
     */
    int columns(ItemViewTypeFactory typeFactory);

}
