/*
 * Renders the home page pull-to-refresh header and adds a "second floor" stage reached by pulling
 * well past the refresh point, available only while HomePageUtils has a second-floor ad. onPull
 * turns the pull scale into a distance, reports it through OnOverScrollListener.onScrollY, and
 * uses the scale to move between hidden, shown (1.4 to 1.6) and pending (above 1.6). On finger
 * release onUpAction either enters the second floor or hides it. The visibility, pending, distance
 * and offset fields carry this state between callbacks, while reset, pullToRefresh and refreshing
 * update the text, arrow and spinner.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.util.LogUtil;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * @Description: 支援下拉刷新进入二楼的下拉刷新抬头
 */
public class SecondFloorPullToRefreshHeader extends LoadingLayout {

    public final static String TAG = SecondFloorPullToRefreshHeader.class.getSimpleName();

    public interface OnOverScrollListener {
        void onSearchClick();

        void onShowSecondFloor(float ratio);

        void onHideSecondFloor(float ratio);

        void onOverScroll(float ratio);

        void onScrollY(float y);
    }

    /**
     * May be null, and every use checks it first.
     */
    public OnOverScrollListener overScrollListener;

    public TextView refreshText;

    public ImageView headerArrow;

    public ImageView loadingView;

    /**
     * 是否处于二楼展示状态
     */
    public boolean secondFloorVisible;

    /**
     * 待进入二楼状态
     */
    public boolean pendingSecondFloor;

    /**
     * 当前HeaderView滚动距离
     */
    public float scrollDistance;

    /**
     * 二楼进度表现
     */
    public float secondFloorOffset;

    public SecondFloorPullToRefreshHeader(Context context, OnOverScrollListener listener) {

        super(context, true, PullToRefreshBase.Orientation.VERTICAL);

        setContentView(R.layout.second_floor_pull_to_refresh_header);

        ButterKnife.bind(this);

        refreshText = (TextView) findViewById(R.id.refresh_text);
        headerArrow = (ImageView) findViewById(R.id.header_arrow);
        loadingView = (ImageView) findViewById(R.id.loading_view);

        /**
         * 隐藏搜索栏
         */
        findViewById(R.id.search_delete).setVisibility(View.GONE);
        findViewById(R.id.search_resource_et).setVisibility(View.GONE);

        overScrollListener = listener;

        // The click handler captures the constructor's listener, so a later
        // setOnOverScrollListener does not redirect search clicks.
        findViewById(R.id.loading_header_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener) {
                    listener.onSearchClick();
                }
            }
        });
    }

    /**
     * 响应拉升过程中移动的距离pullScrollY
     */
    @Override
    public void onPull(float scaleOfLayout) {
        // Example: a content height of 200px at scale 1.5 gives scrollY 300.
        float scrollY = getContentSize(PullToRefreshBase.Orientation.VERTICAL) * scaleOfLayout;

        LogUtil.d(TAG, "onPull--- " + scaleOfLayout + " "
                + "---scrollY --- " + scrollY
                + " -contentSize- "+getContentSize(PullToRefreshBase.Orientation.VERTICAL));
        // Must be stored before the threshold checks below, because showSecondFloor divides this
        // distance by the scale.
        scrollDistance = scrollY;
        if(null != overScrollListener) {
            overScrollListener.onScrollY(scrollY);
        }
        boolean hasActivitySecondFloor = HomePageUtils.getInstance().getSecondFloorAd() != null;
        // Example: scale 1.7 sets pending, 1.5 shows the second floor and clears pending, and 1.2
        // hides it. Without an ad only the logging runs.
        if (scaleOfLayout > 1.6f) {
            if (hasActivitySecondFloor) {
                refreshText.setText("松开进入二楼");
                pendingSecondFloor = true;
            }
            LogUtil.d(TAG, "onPull : \"松开进入二楼\"" + pendingSecondFloor);
        } else if (scaleOfLayout >= 1.4 && scaleOfLayout <= 1.6f) {
            if (hasActivitySecondFloor) {
                pendingSecondFloor = false;
                showSecondFloor(scaleOfLayout);
            }
            LogUtil.d(TAG, "onPull : \"继续下拉有惊喜\"" + pendingSecondFloor);
        } else {
            if (hasActivitySecondFloor) {
                hideSecondFloor();
            }
            LogUtil.d(TAG, "onPull : \"hideSecondFloor\"" + pendingSecondFloor);
        }
    }

    @Override
    public void disableRefresh() {
        LogUtil.d(TAG, "disableRefresh");

    }

    @Override
    public void onMove(float moveY, float lasty, float lastX, IPullToRefresh.Mode currentMode, IPullToRefresh.State currentState) {
        super.onMove(moveY, lasty, lastX, currentMode, currentState);
        LogUtil.d(TAG, "onMove -lasty- " + lasty + " -currentMode- " + currentMode + " -currentState- " + currentState);

    }

    /**
     * 下拉达到阈值，松开手指立即刷新
     */
    @Override
    public void releaseToRefresh() {
        LogUtil.d(TAG, "releaseToRefresh");
        refreshText.setText("松开刷新");

    }

    /**
     * 重置抬头视图始化状态
     */
    @Override
    public void reset() {
        LogUtil.d(TAG, "reset");
        refreshText.setText("下拉刷新");
        headerArrow.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        if(null != overScrollListener) {
            overScrollListener.onScrollY(0f);
        }
    }

    /**
     * 下拉但阈值未达到
     */
    @Override
    public void pullToRefresh() {
        LogUtil.d(TAG, "pullToRefresh");
        refreshText.setText("下拉刷新");
        headerArrow.setVisibility(View.VISIBLE);

    }

    /**
     * 正在刷新
     */
    @Override
    public void refreshing() {
        LogUtil.d(TAG, "refreshing");

        // While entry is pending, the text and arrow set during the pull are left as they are and
        // no spinner is shown. The listener still gets the full header height.
        if (!pendingSecondFloor) {
            refreshText.setText("正在刷新");
            headerArrow.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        if(null != overScrollListener) {
            overScrollListener.onScrollY(getContentSize(PullToRefreshBase.Orientation.VERTICAL));
        }
    }

    @Override
    public void onUpAction() {
        // Runs on finger release. Pending entry takes priority, and any other release withdraws a
        // shown second floor.
        if (pendingSecondFloor) {
            enterSecondFloor();
            LogUtil.d(TAG, "onUpAction : \"松开进入二楼\"" );
        } else {

            hideSecondFloor();

            LogUtil.d(TAG, "onUpAction : \"hideSecondFloor\"" );
        }
    }

    public final void showSecondFloor(float ratio)
    {
        // Once visible, further pulls inside the 1.4 to 1.6 band do not notify again until it is
        // hidden.
        if (overScrollListener == null || secondFloorVisible || HomePageUtils.getInstance().getSecondFloorAd() == null) {
            return;
        }

        refreshText.setText("继续下拉有惊喜");
        secondFloorVisible = true;
        // Called from onPull this yields the header content height, for example 300 / 1.5 = 200.
        secondFloorOffset = scrollDistance/ratio;
        overScrollListener.onShowSecondFloor(secondFloorOffset);
    }

    public final void hideSecondFloor() {
        // Does nothing unless the second floor is currently shown, so repeated short pulls send no
        // extra hide events.
        if (overScrollListener != null && secondFloorVisible && HomePageUtils.getInstance().getSecondFloorAd() != null) {
            pendingSecondFloor = false;
            secondFloorVisible = false;
            overScrollListener.onHideSecondFloor(secondFloorOffset);
            secondFloorOffset = 0f;
        }
    }

    public final void enterSecondFloor()
    {
        if (overScrollListener != null && HomePageUtils.getInstance().getSecondFloorAd() != null) {
            // Passes the offset from the last showSecondFloor call, or 0 if none has happened
            // since it was last cleared.
            overScrollListener.onOverScroll(secondFloorOffset);

            pendingSecondFloor = false;
            secondFloorVisible = false;
            secondFloorOffset = 0f;
        }
    }

    public void setOnOverScrollListener(OnOverScrollListener listener)
    {
        // Replaces the target of pull and refresh callbacks only; search clicks still go to the
        // constructor's listener.
        this.overScrollListener = listener;
    }
}
