package com.videogo.home.presenter;

/**
 * <pre>
 *     列表排序的时候，Presenter 对外暴露的回调。
 * </pre>
 */
public interface OnSortResourceListListener {
    /**
     * Receives the indices used for the move, after both lists are reordered.
     */
    void onSort(int fromPos, int toPos);
}
