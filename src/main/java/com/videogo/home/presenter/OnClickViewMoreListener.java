package com.videogo.home.presenter;

/**
 * <pre>
 *     "查看更多" item 的点击回调。
 * </pre>
 */
public interface OnClickViewMoreListener {
    /**
     * Called when the user taps the "view more" item.
     */
    void onClickViewMore();
}
