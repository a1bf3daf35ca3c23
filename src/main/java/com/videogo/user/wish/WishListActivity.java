/*
 * Screen that lists wishes under a header view, opens a wish input dialog and shows a retry view
 * when loading fails. onCreate binds views with Butter Knife before the init methods use them,
 * then installs the presenter and requests page pageIndex with a waiting dialog. Refresh, retry
 * and a successful send all call the presenter's getWishList. They differ in whether a waiting
 * dialog is requested and whether the page index is reset. The presenter reports back through
 * onGetWishListFailed and the save callbacks.
 */
package com.videogo.user.wish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.xrouter.navigator.WebNavigator;

/**
 * 许愿池界面
 */
@Route(path = "/user/WishListActivity", extras = 5)
public class WishListActivity extends BaseActivity<WishListContract.Presenter> implements WishListContract.View {
    public static final String TAG = "WishListActivity";

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.wish_list)
    public PullToRefreshListView wishList;
    @BindView(R.id.retry_view)
    public ExceptionView retryView;
    /**
     * Page passed to every getWishList call; it is reset to 0 after a successful send.
     */
    public int pageIndex = 0;
    public SaveWishInputDialog saveWishDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wishlist_activity);
        // Fields annotated with BindView stay null until this call.
        ButterKnife.bind(this);
        initTitleBar();
        initWishList();
        // The presenter is set after initWishList; the listeners installed there only call
        // getPresenter when they are triggered.
        setPresenter(new WishListPresenter(this, this));
        getPresenter().getWishList(true, pageIndex);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.wish_list);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addRightTextButton(getString(R.string.customer_service_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HikStat.onEvent(WishListActivity.this, HikAction.ACTION_message_wish_list_custom_service);
                XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
            }
        });
    }

    public final void initWishList() {
        wishList.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter,
                                        PullToRefreshBase.Orientation attrsOrient) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // Pull-to-refresh starts disabled; a successful send later enables footer refresh.
        wishList.setMode(IPullToRefresh.Mode.DISABLED);
        wishList.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean fromHeader) {
                // A refresh passes false, so no waiting dialog is requested.
                getPresenter().getWishList(false, pageIndex);
            }
        });

        // The retry view is also handled by the bound click in onClick; both paths hide it and
        // reload with a waiting dialog.
        retryView.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryView.setVisibility(View.GONE);
                getPresenter().getWishList(true, pageIndex);
            }
        });
        ListView listView = wishList.getRefreshableView();
        View wishHeadView = getLayoutInflater().inflate(R.layout.wish_head_view, null);
        listView.addHeaderView(wishHeadView);
        // This intent extra opens the input dialog as soon as the screen starts.
        if (getIntent() != null && getIntent().getBooleanExtra("com.telnetix.EXTRA_EDIT_WISH", false)) {
            showSaveWishDialog();
        }
    }

    @OnClick({R.id.retry_view, R.id.write_wish})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.retry_view) {
            retryView.setVisibility(View.GONE);
            getPresenter().getWishList(true, pageIndex);
        } else if (id == R.id.write_wish) {
            showSaveWishDialog();
        }
    }

    public final void showSaveWishDialog() {
        // The dialog is created once and reused on later opens, keeping its listener.
        if (saveWishDialog == null) {
            saveWishDialog = new SaveWishInputDialog(this);
            saveWishDialog.setOnSendSuccessListener(new SaveWishInputDialog.OnSendSuccessListener() {
                @Override
                public void onSuccess() {
                    retryView.setVisibility(View.GONE);
                    // A successful send restarts from page 0 and enables footer refresh before
                    // reloading.
                    pageIndex = 0;
                    wishList.setFooterRefreshEnabled(true);
                    getPresenter().getWishList(true, pageIndex);
                }
            });
        }
        // The no-argument show opens the dialog without an image.
        saveWishDialog.show();
    }

    @Override
    public void onGetWishListFailed() {
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveWishFailed() {

    }

    @Override
    public void onSaveWishSuccess() {
    }
}
