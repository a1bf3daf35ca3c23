/*
 * Runs long-press drag on the home device list. Camera cards (large and small) and smart-device
 * cards can be reordered only among cards of the same holder class, and one smart-device card can
 * be dropped onto another to gather them. While a card is dragged, onChildDraw measures its
 * overlap with each visible card. When the overlap reaches three fifths of the dragged card's area
 * and canGatherItems agrees, a 100 ms timer counts up, and after five ticks the target is scaled
 * up and marked selected. On release, playUpAnimation shrinks the dragged card into that selected
 * target and reports the gather to the listener. clearView then restores the scales, and the
 * instance fields carry state between these callbacks.
 */
package com.videogo.home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.viewholder.DeviceListCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceCardVH;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.util.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class never changes deviceList itself; reorders and gathers are only reported through
 * sortListener, which is expected to update the data and the adapter.
 */
public class HomePageDeviceSortHelper extends ItemTouchHelper.Callback {


    public String tag = HomePageDeviceSortHelper.class.getSimpleName();

    /**
     * Read by adapter position, so its order has to match the adapter's items at every callback.
     */
    public ObservableArrayList<ItemViewType> deviceList;

    /**
     * May be null; every call through it is guarded.
     */
    public HomePageDeviceListSortListener sortListener;

    /**
     * Shared by the scale animations and the release animation.
     */
    public final AccelerateDecelerateInterpolator interpolator;

    /**
     * Incremented on the Timer's background thread and set back to 0 by stopRefreshTimer.
     */
    public int refreshCount = 0;

    /**
     * Both this and refreshTimerTask are non-null from startRefreshTimer until stopRefreshTimer
     * and null otherwise.
     */
    public Timer refreshTimer;

    public TimerTask refreshTimerTask;

    /**
     * Card the dragged card currently overlaps enough to gather with; when it changes, the tick
     * count starts again from zero.
     */
    private RecyclerView.ViewHolder gatherTarget;

    public HomePageDeviceSortHelper(ObservableArrayList<ItemViewType> deviceList) {
        this.deviceList = deviceList;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Counts camera cards (large and small together) and smart-device cards over the whole list,
     * so a card is draggable only if at least one other card of its group exists. For example,
     * with one camera card and three smart-device cards, the camera card gets no flags and each
     * smart-device card can be dragged in four directions. Swipe flags are set, but
     * isItemViewSwipeEnabled keeps a gesture from starting a swipe.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        recyclerView.getAdapter().getItemCount();
        int cameraCardCount = 0;
        int smartDeviceCardCount = 0;
        for (ItemViewType itemViewType : deviceList) {
            if (itemViewType instanceof DeviceListCameraCardVM || itemViewType instanceof DeviceListSmallCameraCardVM) {
                cameraCardCount++;
            }
            if (itemViewType instanceof DeviceListSmartDeviceCardVM) {
                smartDeviceCardCount++;
            }
        }
        boolean cameraAvilable = cameraCardCount > 1 && (viewHolder instanceof DeviceListCameraCardVH || viewHolder instanceof DeviceListSmallCameraCardVH);
        boolean smartDeviceAvilable = smartDeviceCardCount > 1 && (viewHolder instanceof DeviceListSmartDeviceCardVH);
        if (!cameraAvilable && !smartDeviceAvilable) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    /**
     * Allows a swap only between holders of the same class, so a large camera card never trades
     * places with a small one.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder oldViewHolder, @NonNull RecyclerView.ViewHolder newViewHolder) {
        return (oldViewHolder instanceof DeviceListCameraCardVH && newViewHolder instanceof DeviceListCameraCardVH)
                || (oldViewHolder instanceof DeviceListSmallCameraCardVH && newViewHolder instanceof DeviceListSmallCameraCardVH)
                || (oldViewHolder instanceof DeviceListSmartDeviceCardVH && newViewHolder instanceof DeviceListSmartDeviceCardVH);
    }

    /**
     * Checks the same pairing again before the default drop handling and before passing the
     * adapter positions on to the listener.
     */
    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        boolean moveAble = (viewHolder instanceof DeviceListCameraCardVH && target instanceof DeviceListCameraCardVH)
                || (viewHolder instanceof DeviceListSmallCameraCardVH && target instanceof DeviceListSmallCameraCardVH)
                || (viewHolder instanceof DeviceListSmartDeviceCardVH && target instanceof DeviceListSmartDeviceCardVH);
        if (moveAble) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            if (sortListener != null) {
                sortListener.onMoved(fromPos, toPos);
            }
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * Only logs the pointer position; the default target choice is kept.
     */
    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected, @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        LogUtil.d(tag, "chooseDropTarget-  -curX- " + curX + " -curY- " + curY);
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }


    /**
     * Last offsets seen while the finger was down. playUpAnimation uses them as the starting
     * translation, because offsets reported after release belong to the recovery motion.
     */
    public float lastDx;
    public float lastDy;


    /**
     * Set on the first onChildDraw or clearView. The cast requires the list to use a
     * HomePageGridLayoutManager.
     */
    public HomePageGridLayoutManager layoutManager;
    /**
     * True from release until the release animation reports back. It blocks a second release
     * animation and turns on the default draw-over.
     */
    public boolean upAnimating;
    public RecyclerView recyclerView;

    /**
     * Area in pixels of the first card ever selected, with 0 meaning not yet measured. A 300 by
     * 200 card gives 60000, so the gather threshold is 36000.
     */
    public int itemArea;

    /**
     * Records offsets only while the finger is down, and calls the default draw-over only while
     * the release animation runs.
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            LogUtil.d(tag, "onChildDrawOver- dX- " + dX + " -dY- " + dY + " -isCurrentlyActive- " + isCurrentlyActive);
            lastDx = dX;
            lastDy = dY;
        }
        if (upAnimating) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * * 拖动时回调这里
     * * 当松开手之后，会被：clearView：收尾的，数据重置都在那里
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        LogUtil.d(tag, "onChildDraw-dX- " + dX + " -dY- " + dY);
        // The adapter position is -1 while the holder is not bound to a position, and it can also
        // be past the end if the list shrank. Both cases skip the frame, since deviceList.get
        // would throw.
        if (viewHolder.getAdapterPosition() < 0 || viewHolder.getAdapterPosition() >= deviceList.size()) {
            return;
        }
        if (layoutManager == null) {
            layoutManager = (HomePageGridLayoutManager) recyclerView.getLayoutManager();
            this.recyclerView = recyclerView;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // 当前拖动的item的位置
        Rect itemRect = new Rect();
        // Screen coordinates are used so this rect can be compared with the other cards' rects
        // from the same call.
        viewHolder.itemView.getGlobalVisibleRect(itemRect);
        ItemViewType itemViewType = deviceList.get(viewHolder.getAdapterPosition());

        boolean showGather = false;

        // Scans only visible positions, because only those have holders and views to test.
        for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
            if (index == viewHolder.getAdapterPosition()) {
                continue;
            }
            // After release no card is re-tested, so the selected mark set during the drag stays
            // in place for playUpAnimation to find.
            if (!isCurrentlyActive) {
                continue;
            }

            RecyclerView.ViewHolder visibleViewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            ItemViewType visibleItemview = deviceList.get(index);


            //获取当前拖动位置 与 visibleViewHolder 的重叠面积
            Rect visibleItemViewRect = new Rect();
            visibleViewHolder.itemView.getGlobalVisibleRect(visibleItemViewRect);
            // Overlap in pixels between the dragged card and this card, as computed by
            // HomePageUtils.
            int overRectArea = HomePageUtils.getOverRectArea(itemRect, visibleItemViewRect);

            LogUtil.d(tag, "-itemAera- " + itemArea + " -overRectArea-" + overRectArea);
            //如果重叠面积大于item面积的3/5 并且可以合并
            if (overRectArea >= itemArea * 3 / 5 && canGatherItems(itemViewType, visibleItemview)) {
                LogUtil.d(tag, "-itemAera- " + itemArea + " -overRectArea-" + overRectArea);
                // Moving onto a different card stops the timer, which resets the count, so the new
                // card has to wait the full five ticks.
                if (visibleViewHolder != gatherTarget) {
                    stopRefreshTimer();
                    gatherTarget = visibleViewHolder;
                }
                // 每100毫秒计数一次，累计5次后显示合并状态
                startRefreshTimer(new RefreshTimerListener() {

                    @Override
                    public void onRefreshTimerCount(int count) {
                        if (count >= 5) {
                            // Ticks arrive on the Timer thread, so the view changes are posted to
                            // the view's thread. Ticks after the fifth repeat this, but
                            // scaleUpView ignores a view that is already scaled.
                            visibleViewHolder.itemView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scaleUpView(visibleViewHolder.itemView);
                                    visibleViewHolder.itemView.setSelected(true);
                                    LogUtil.d(tag, "startShowGather- " + visibleViewHolder.getAdapterPosition());
                                }
                            });
                        }
                    }
                });
                showGather = true;
            } else {
                // A card that no longer qualifies is shrunk back and unmarked; scaleDownView does
                // nothing if it was never enlarged.
                scaleDownView(visibleViewHolder.itemView);
                visibleViewHolder.itemView.setSelected(false);
                LogUtil.d(tag, "stopShowGather -  " + visibleViewHolder.getAdapterPosition());

            }
        }


        LogUtil.d(tag, "onChildDraw -actionState- " + actionState + " -isCurrentlyActive- " + isCurrentlyActive);

        // If no card qualified in this frame, the count is reset, so leaving a card and coming
        // back restarts the wait.
        if (!showGather) {
            stopRefreshTimer();
        }

        //松手执行
        if (!isCurrentlyActive) {
            // Starts only one release animation at a time. The default drawing, which applies dX
            // and dY, is held back until the animation reports back.
            if (!upAnimating) {
                selectedHolder = viewHolder;
                upAnimating = true;
                playUpAnimation(new UpAnimationListener() {
                    @Override
                    public void onUpAnimationListener() {
                        upAnimating = false;
                        LogUtil.d(tag, "onChildDraw-- 1");
                        // The outer class's super is named because this runs inside an anonymous
                        // class. It uses the offsets captured from the frame that started the
                        // animation.
                        HomePageDeviceSortHelper.super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false);
                    }
                });
            }
        } else {
            LogUtil.d(tag, "onChildDraw-- 2");
            // During an active drag the default drawing moves the card with the finger.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, true);
        }
    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        LogUtil.d(tag, "clearView-");
        // The default clears the drag's translation and elevation. The scale reset below is still
        // needed for the 1.05 highlight and for gather targets at up to 1.2.
        super.clearView(recyclerView, viewHolder);
        // The drag can end before any onChildDraw has run, so the layout manager may still be
        // unset here.
        if (layoutManager == null) {
            layoutManager = (HomePageGridLayoutManager) recyclerView.getLayoutManager();
            this.recyclerView = recyclerView;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
            // A position in the visible range can still lack an attached holder, so null is
            // skipped.
            RecyclerView.ViewHolder recyclerViewViewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            if (recyclerViewViewHolder != null) {
                // Scales are snapped straight back to 1 without animation.
                if (recyclerViewViewHolder.itemView.getScaleX() > 1.0f || recyclerViewViewHolder.itemView.getScaleY() > 1.0f) {
                    recyclerViewViewHolder.itemView.setScaleX(1.0f);
                    recyclerViewViewHolder.itemView.setScaleY(1.0f);
                }
            }
        }

        // The listener is called after the scales have been restored.
        if (sortListener != null) {
            sortListener.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder selected, int actionState) {
        // ItemTouchHelper calls this with a holder when a drag starts and with null when it ends.
        super.onSelectedChanged(selected, actionState);
        // On the null call selectedHolder keeps the last dragged card, so the listener gets that
        // card together with the idle state.
        if (selected != null) {
            selectedHolder = selected;
            // Measured only once, from the first selected card, and reused for every later drag.
            if (itemArea == 0) {
                Rect rect = new Rect();
                selected.itemView.getGlobalVisibleRect(rect);
                itemArea = (rect.right - rect.left) * (rect.bottom - rect.top);
                LogUtil.d(tag, "onSelectedChanged-itemAera- " + itemArea);
            }
            setHighlightScale(selected.itemView);
        }
        if (sortListener != null) {
            sortListener.onSelectedChanged(selectedHolder, actionState);
        }
    }

    public void setHomePageDeviceListSortListener(HomePageDeviceListSortListener listener) {
        this.sortListener = listener;
    }

    /**
     * Acts only at a scale of exactly 1, so repeated calls during or after the 50 ms grow to 1.2
     * do nothing.
     */
    public final void scaleUpView(View view) {
        if (view.getScaleX() == 1.0f) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.1f, 1.2f);
            animator.setRepeatCount(0);
            animator.setDuration(50);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    view.setScaleY(scale);
                    view.setScaleX(scale);
                }
            });
            animator.setInterpolator(this.interpolator);
            animator.start();
        }
    }


    /**
     * Any scale above 1 counts, and the 20 ms animation always runs from 1.2 down to 1, whatever
     * the current scale.
     */
    public final void scaleDownView(View view) {
        if (view.getScaleX() > 1.0f) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.2f, 1.1f, 1f);
            animator.setRepeatCount(0);
            animator.setDuration(20);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    view.setScaleY(scale);
                    view.setScaleX(scale);
                }
            });
            animator.setInterpolator(this.interpolator);
            animator.start();
        }
    }

    /**
     * Applied at once to the dragged card; clearView or the release path sets it back to 1.
     */
    public final void setHighlightScale(View view) {
        view.setScaleX(1.05f);
        view.setScaleY(1.05f);
    }

    /**
     * The card being dragged, set when a drag starts and again on release; it is the card that
     * shrinks away in playUpAnimation.
     */
    public RecyclerView.ViewHolder selectedHolder;

    /**
     * The first holder is the dragged card and the second is the card it was gathered into.
     */
    public final void notifyGather(RecyclerView.ViewHolder axesGroup, RecyclerView.ViewHolder currentGather) {
        if (sortListener != null) {
            sortListener.onGether(axesGroup, currentGather);
        }
    }


    /**
     * Only smart-device pairs can gather. The dragged card must hold a single resource, and the
     * set tags must match, where TextUtils.equals treats two nulls as equal. A target that already
     * holds several resources always accepts. Otherwise the target's camera group is searched for
     * an AiGatherInfo whose gather id is the set tag followed by the group id (tag "door", id 7
     * gives "door7"). A match refuses the gather. If no such info exists, or the group is not
     * found, the gather is allowed.
     */
    public final boolean canGatherItems(ItemViewType itemViewType, ItemViewType visibleItemviewType) {
        if (itemViewType instanceof DeviceListSmartDeviceCardVM && visibleItemviewType instanceof DeviceListSmartDeviceCardVM) {
            DeviceListSmartDeviceCardVM itemVM = (DeviceListSmartDeviceCardVM) itemViewType;
            DeviceListSmartDeviceCardVM visibleItemVm = (DeviceListSmartDeviceCardVM) visibleItemviewType;
            List<AiResourceInfo> itemResourceInfoList = itemVM.aiGatherInfo.getAiResourceInfoList();
            List<AiResourceInfo> visibleItemResourceInfoList = visibleItemVm.aiGatherInfo.getAiResourceInfoList();
            if (itemResourceInfoList.size() > 1) {
                LogUtil.d(tag, "-----1-----" + "itemSetTag" + itemResourceInfoList.get(0).getSetTag() + "  visibleItemSetTag" + visibleItemResourceInfoList.get(0).getSetTag());
                return false;
            }
            LogUtil.d(tag, "-----2-----" + "itemSetTag" + itemResourceInfoList.get(0).getSetTag() + "  visibleItemSetTag" + visibleItemResourceInfoList.get(0).getSetTag());
            if (TextUtils.equals(visibleItemResourceInfoList.get(0).getSetTag(), itemResourceInfoList.get(0).getSetTag())) {
                String setTag = itemResourceInfoList.get(0).getSetTag();
                if (visibleItemResourceInfoList.size() > 1) {
                    return true;
                }
                int groupId = visibleItemVm.aiGatherInfo.getGroupId();
                CameraGroupWrapper group = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
                if (group != null) {
                    List<AiGatherInfo> aiGatherInfos = group.getAiGatherInfoList();
                    LogUtil.d(tag, "-----3-----" + "groupId : " + groupId + "  aiGatherInfos : " + aiGatherInfos.toString());
                    for (AiGatherInfo info : aiGatherInfos) {
                        if (TextUtils.equals(setTag + groupId, info.getGatherId())) {
                            LogUtil.d(tag, "-----4-----" + "groupId : " + groupId + "  getGatherId : " + info.getGatherId());
                            return false;
                        }
                    }
                    return true;
                }
                return true;
            }
        }
        LogUtil.d(tag, "-----5-----");
        return false;
    }

    /**
     * 启动每100毫秒执行一次的计时任务，每次累加计数并回调给监听
     */
    public final void startRefreshTimer(RefreshTimerListener timerListener) {
        if (refreshTimerTask == null) {
            refreshTimerTask = new TimerTask() {
                @Override
                public void run() {
                    LogUtil.d("mRefreshTimer", "count- " + refreshCount);
                    refreshCount++;
                    if (timerListener != null) {
                        timerListener.onRefreshTimerCount(refreshCount);
                    }
                }
            };
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTimerTask, 0, 100);
            LogUtil.d("mRefreshTimer", "schedule-" + refreshCount);
        }
    }

    /**
     * 停止计时任务并重置计数
     */
    public final void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
        refreshCount = 0;
        LogUtil.d("mRefreshTimer", "stopRefreshTimer- " + refreshCount);
    }

    /**
     * Looks for the first visible view marked selected, which is the gather target marked after
     * five ticks. Any such view turns the release into a gather; otherwise the dragged card is
     * only unscaled and the listener is called at once.
     */
    public final void playUpAnimation(UpAnimationListener upAnimationListener) {
        if (selectedHolder != null) {
            stopRefreshTimer();
            Rect axesRect = new Rect();
            selectedHolder.itemView.getGlobalVisibleRect(axesRect);
            LogUtil.d(tag, "picUpAnimation");
            int axesCenterX = (axesRect.right + axesRect.left) / 2;
            int axesCenterY = (axesRect.bottom + axesRect.top) / 2;

            int translationXAnimator = 0;
            int translationYAnimator = 0;
            boolean isRemoved = false;

            RecyclerView.ViewHolder currentHolder = null;

            View currentView = null;
            if (layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
                    View currentSelectView = layoutManager.findViewByPosition(position);
                    if (currentSelectView.isSelected()) {
                        Rect currentRect = new Rect();
                        currentSelectView.getGlobalVisibleRect(currentRect);
                        // Offset from the dragged card's centre to the target's centre. Centres at
                        // x 200 and x 500 give 300.
                        translationXAnimator = (currentRect.right + currentRect.left) / 2 - axesCenterX;
                        translationYAnimator = (currentRect.bottom + currentRect.top) / 2 - axesCenterY;
                        currentView = currentSelectView;
                        isRemoved = true;
                        currentSelectView.setSelected(false);
                        currentHolder = recyclerView.findViewHolderForAdapterPosition(position);
                        LogUtil.d(tag, "isRemoved- " + isRemoved);
                        break;
                    }
                }
            }

            if (isRemoved) {
                stopRefreshTimer();
                // Pivot at the card's centre, so the shrink collapses toward its middle.
                selectedHolder.itemView.setPivotX((axesRect.right - axesRect.left) / 2);
                selectedHolder.itemView.setPivotY((axesRect.bottom - axesRect.top) / 2);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(selectedHolder.itemView, "ScaleX", 1.0f, 0.5f, 0.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(selectedHolder.itemView, "ScaleY", 1.0f, 0.5f, 0.0f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(selectedHolder.itemView, "Alpha", 1.0f, 0.5f, 0.0f);
                // Moves from the last drag offset through halfway to the full target offset. With
                // lastDx 40 and an offset of 300, the values are 40, 190 and 340; the halving is
                // integer division.
                ObjectAnimator translationXAnimat = ObjectAnimator.ofFloat(selectedHolder.itemView, "TranslationX", lastDx, lastDx + translationXAnimator / 2, lastDx + translationXAnimator);
                ObjectAnimator translationYAnimat = ObjectAnimator.ofFloat(selectedHolder.itemView, "TranslationY", lastDy, lastDy + translationYAnimator / 2, lastDy + translationYAnimator);

                LogUtil.d(tag, "translationXAnimator- " + translationXAnimator + " -translationYAnimator- " + translationYAnimator);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);
                animatorSet.playTogether(translationXAnimat, translationYAnimat, alphaAnimator, scaleXAnimator, scaleYAnimator);
                animatorSet.setInterpolator(interpolator);
                animatorSet.start();

                final View finalCurrentView = currentView;
                final RecyclerView.ViewHolder finalCurrentHolder = currentHolder;
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (upAnimationListener != null) {
                            upAnimationListener.onUpAnimationListener();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (upAnimationListener != null) {
                            upAnimationListener.onUpAnimationListener();
                        }
                        scaleDownView(finalCurrentView);
                        notifyGather(selectedHolder, finalCurrentHolder);
                    }
                });

            } else {
                // No target was found, so the 1.05 highlight is undone right away.
                selectedHolder.itemView.setScaleX(1.0f);
                selectedHolder.itemView.setScaleY(1.0f);
                if (upAnimationListener != null) {
                    upAnimationListener.onUpAnimationListener();
                }
            }
        }
    }

    /**
     * Called once the release animation ends or is cancelled, or at once when there is no gather
     * target.
     */
    public interface UpAnimationListener {
        void onUpAnimationListener();
    }

    /**
     * Receives the running tick count, starting at 1, on the Timer's background thread.
     */
    public interface RefreshTimerListener {
        void onRefreshTimerCount(int timerCount);
    }

    /**
     * Receives the drag events: adapter positions of a valid move, a finished gather, selection
     * changes and the end of a drag.
     */
    public interface HomePageDeviceListSortListener {

        void onMoved(int fromPos, int toPos);

        void onGether(RecyclerView.ViewHolder axes, RecyclerView.ViewHolder current);

        void onSelectedChanged(RecyclerView.ViewHolder selected, int actionState);

        void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);
    }

}
