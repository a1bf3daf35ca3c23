/*
 * Presenter for the wish list screen that keeps the view it reports to; getWishList asks that view
 * for a waiting dialog when showDialog is true.
 */
package com.videogo.user.wish;

import android.content.Context;

import com.videogo.ui.BasePresenter;

public class WishListPresenter extends BasePresenter implements WishListContract.Presenter {
    public final WishListContract.View view;

    public WishListPresenter(WishListContract.View view,Context context) {
        this.view = view;
    }

    @Override
    public void getWishList(boolean showDialog, int pageIndex) {
        if (showDialog) {
            this.view.showWaitingDialog("");
        }

    }

    @Override
    public void commitWish(String text) {

    }
}
