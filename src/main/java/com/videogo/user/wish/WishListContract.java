/*
 * Contract that pairs the wish list presenter, which loads pages and submits wishes, with the view
 * callbacks it reports results through.
 */
package com.videogo.user.wish;

import com.videogo.ui.BaseContract;

public class WishListContract {

    public interface Presenter extends BaseContract.Presenter {

        /**
         * 获取许愿列表接口
         */
        void getWishList(boolean showDialog, int pageIndex);

        /**
         * 保存许愿接口
         */
        void commitWish(String text);
    }

    public interface View extends BaseContract.View<Presenter> {
        void onGetWishListFailed();

        void onSaveWishFailed();

        void onSaveWishSuccess();
    }
}
