/*
 * Shows the resources of one AI gather in a two-column drag-sortable grid, and lets the user drag
 * a resource onto a bottom hint bar to split it out of the gather. onCreate reads the gather id
 * and name from the intent and sets a loading flag. Each onResume reloads the gather from
 * CameraGroupHelper on a background pool thread, then on the main thread either builds the adapter
 * once or refreshes it. DragSortGridView callbacks animate the hint bar; a drop over it makes
 * removeResource update the gather, its sort order, the group list and local storage, then post a
 * refresh event. aiResourceInfoList is the adapter's backing list and is shared with it.
 */
package com.videogo.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.EZReactNativeUtils;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.vewModel.AiResourceGatherVM;
import com.videogo.home.widget.DragSortGridView;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityAiresourceGatherBinding;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;
import com.videogo.resources.airesoureces.AiResourceSortHelper;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ai组合
 */
@Route(path = "/homepage/AiResourceGatherActivity", extras = 5)
public class AiResourceGatherActivity extends BaseActivity implements DragSortGridView.OnDragSelectListener {
    public static final String TAG = AiResourceGatherActivity.class.getSimpleName();
    public ModuleHomePageActivityAiresourceGatherBinding binding;
    public AiResourceGatherAdapter adapter;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; that way the adapter keeps seeing the current items.
     */
    public List<AiResourceInfo> aiResourceInfoList = new ArrayList<>();

    public AiResourceGatherVM viewModel;
    /**
     * Captured once in initData; reloadGatherInfo and removeResource both look the gather up
     * inside this group.
     */
    public int groupId;
    /**
     * Pixel value of 80dp, the distance the hint bar sits below its shown position; both hint
     * animators run between this value and 0.
     */
    public int toHomeTranslationHeight;
    public String gatherId;
    /**
     * Null until reloadGatherInfo finds a gather whose id equals gatherId; onResume finishes the
     * activity if it is still null on the first load.
     */
    public AiGatherInfo gatherInfo;
    public String gatherName;

    /**
     * Holds the onResume subscriptions and is cleared in onDestroy, which disposes any reload that
     * has not delivered yet.
     */
    public CompositeDisposable disposables;

    public ObjectAnimator toHomeShowAnimator;
    public ObjectAnimator toHomeHideAnimator;

    @Override
    public void finish() {
        // Empties and disables the frame the grid draws drag animations in (set in setupDragGrid)
        // before finishing, so it holds no views during the fade-out.
        if(binding.smartDeviceDragBg != null){
            binding.smartDeviceDragBg.removeAllViews();
            binding.smartDeviceDragBg.setEnabled(false);
        }
        super.finish();
        overridePendingTransition(com.videogo.homepage.R.anim.anim_fade_in, com.videogo.homepage.R.anim.anim_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fade in on entry, matching the fade that finish applies on exit.
        overridePendingTransition(com.videogo.homepage.R.anim.anim_fade_in, com.videogo.homepage.R.anim.anim_fade_out);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.videogo.homepage.R.layout.module_home_page_activity_airesource_gather);
        // Registers for DeviceStatusRefreshEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        viewModel = new AiResourceGatherVM();
        binding.setVariable(BR.aiResourceGatherVM, viewModel);
        disposables = new CompositeDisposable();

        // initData must run first: it sets groupId, gatherId and the loading flag that onResume
        // uses to tell the first load from a refresh.
        initData();
        initViews();
    }


    @Override
    public void onDestroy() {
        if(binding != null){
            // Unmounts any React application mounted in the grid view before the activity is torn
            // down.
            EZReactNativeUtils.unmountReactApplication(binding.smartDeviceGatherDsg);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Tells the shared React Native instance manager this host is gone, pairing with the
        // onHostResume and onHostPause calls.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onDragSelect(View dragView) {
        // Enlarges the picked item by 10% as drag feedback; onPutDown restores the scale to 1.0.
        dragView.setScaleX(1.1f);
        dragView.setScaleY(1.1f);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showToHomeHint();
        // This listener only logs raw move coordinates and returns false, so it never consumes
        // events and the grid's own drag handling still runs.
        dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    LogUtil.d(TAG, "getRawY : " + event.getRawY() + "   getRawX :  " + event.getRawX());

                }
                return false;
            }
        });
    }

    //设备状态更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent deviceStatusRefreshEvent) {
        // Delivered on the main thread by the subscription mode, so the adapter can be refreshed
        // directly.
        onDeviceStatusChanged(deviceStatusRefreshEvent.deviceSerial);
    }

    @Override
    public void onMove(View dragView, float newTranslationX, float newTranslationY) {
        // Runs on every drag move. While the item is over the drop zone the label shows the
        // release wording in yellow_1; otherwise it shows the drag wording in c2.
        if (isOverHomeDropZone(dragView)) {
            binding.toHomeTv.setText("松开放至首页");
            binding.toHomeTv.setTextColor(getResources().getColor(com.videogo.homepage.R.color.yellow_1));
        } else {
            binding.toHomeTv.setText("拖到此处放至首页");
            binding.toHomeTv.setTextColor(getResources().getColor(com.videogo.homepage.R.color.c2));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onPutDown(View adapterView, View itemDragView) {
        // The hint bar is hidden on every drop, whether or not the item is removed.
        hideToHomeHint();
        adapterView.setScaleX(1.0f);
        adapterView.setScaleY(1.0f);
        // getView stores each cell's AiResourceInfo under drag_item_data; a missing tag means
        // nothing is removed.
        final AiResourceInfo aiResourceInfo = (AiResourceInfo) itemDragView.getTag(R.id.drag_item_data);
        if (aiResourceInfo != null && isOverHomeDropZone(itemDragView)) {
            LogUtil.d(TAG, "item data : " + aiResourceInfo.getResourceId());
            removeResource(aiResourceInfo);
        } else {
            // With the tag cleared, if this view comes back to getView as convertView, oldData is
            // null, so bindItem rebuilds the card instead of reloading it.
            adapterView.setTag(R.id.drag_item_data, null);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
        // defer makes reloadGatherInfo run at subscription time on the long-running pool; the
        // result is handled on the main thread.
        Observable.defer(new Callable<ObservableSource<?>>() {
                    @Override
                    public ObservableSource<Boolean> call() throws Exception {
                        reloadGatherInfo();
                        return Observable.just(true);
                    }
                })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The loading flag is set only in initData and cleared here, so the
                        // adapter is built on the first result only; later resumes just refresh
                        // the existing grid.
                        if (viewModel.isShowLoading()) {
                            viewModel.setShowLoading(false);
                            // No gather with gatherId exists in the current group, so there is
                            // nothing to show.
                            if (gatherInfo == null) {
                                AiResourceGatherActivity.this.finish();
                                return;
                            }
                            setupAdapter();
                        } else {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // 新手引导处理
                        RNHomePageGuideNavigator.startRnHomePageGuide(AiResourceGatherActivity.this, RNHomePageGuideNavigator.SETPLACEMENT_NOVICE_GUIDE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the first load is handled the same way as in onNext. Later
                        // errors do nothing, and the guide is not started.
                        if (viewModel.isShowLoading()) {
                            viewModel.setShowLoading(false);
                            if (gatherInfo == null) {
                                AiResourceGatherActivity.this.finish();
                                return;
                            }
                            setupAdapter();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * True when the dragged view's on-screen bottom passes more than 40dp (half of 80dp) below the
     * top of closeBg. For example, at 3 px per dp the threshold is 120 px: with closeBg's top at
     * 1800, a bottom at 1930 gives 130, which is true, while 1900 gives 100, which is false.
     */
    public final boolean isOverHomeDropZone(View dragView) {
        Rect coordinate = new Rect();
        dragView.getGlobalVisibleRect(coordinate);
        int bottom = coordinate.bottom;
        int closeTop;
        Rect closeTopBottom = new Rect();

        binding.closeBg.getGlobalVisibleRect(closeTopBottom);
        closeTop = closeTopBottom.top;

        int dip80 = CommonUtils.dip2px(this, 80);

        if (bottom - closeTop > dip80 / 2) {
            return true;
        } else {
            return false;
        }
    }


    public final void setupDragGrid() {
        // Two columns here match applyMargins in the adapter, which treats even positions as the
        // left column.
        binding.smartDeviceGatherDsg.setNumColumns(2);
        binding.smartDeviceGatherDsg.setAnimFrame(binding.smartDeviceDragBg);
        binding.smartDeviceGatherDsg.setDragModel(1);
        // This activity receives the drag select, move and put-down callbacks.
        binding.smartDeviceGatherDsg.setOnDragSelectListener(this);
    }

    public void initData() {
        // getStringExtra gives null for a missing extra, and that null is kept as is.
        gatherId = getIntent().getStringExtra("com.telnetix.EXT_GATHER_ID");
        gatherName = getIntent().getStringExtra("com.ystvEXTRA_AI_GATHER_NAME");
        // The group current at creation is kept for the activity's lifetime.
        groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        // gatherInfo starts null and the loading flag true; onResume relies on both to detect the
        // first load.
        gatherInfo = null;
        viewModel.setShowLoading(true);
    }

    public final void initToHomeView() {
        // The hint bar starts hidden and 80dp below its shown position, which matches the first
        // value of the show animation.
        binding.toHomeTv.setVisibility(View.GONE);
        toHomeTranslationHeight = CommonUtils.dip2px(this, 80);
        binding.toHomeTv.setTranslationY(toHomeTranslationHeight);
    }

    public final void initViews() {
        binding.smartDeviceGatherCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupDragGrid();
        initToHomeView();
    }

    public final void setupAdapter() {
        // Needs a non-null gatherInfo, which onResume checks before calling. Since the adapter
        // shares aiResourceInfoList, later in-place changes reach the grid through
        // notifyDataSetChanged.
        adapter = new AiResourceGatherAdapter(this, aiResourceInfoList, gatherInfo.getGatherId());
        binding.smartDeviceGatherDsg.setAdapter(adapter);

    }

    public final void showToHomeHint() {
        if (toHomeShowAnimator == null) {
            // Created once and reused. It slides the bar from 80dp to 0 in 200ms, passing the 40dp
            // midpoint.
            toHomeShowAnimator = ObjectAnimator.ofFloat(binding.toHomeTv, "translationY", toHomeTranslationHeight, toHomeTranslationHeight / 2, 0);
            toHomeShowAnimator.setDuration(200);
            toHomeShowAnimator.setRepeatCount(0);
            toHomeShowAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the bar is fully shown, the close icon is hidden and toHomeTvVirtual is
                    // shown.
                    binding.smartDeviceGatherCloseIv.setVisibility(View.GONE);
                    binding.toHomeTvVirtual.setVisibility(View.VISIBLE);
                }
            });
        }
        // A show that is already running is left alone, so repeated drag selections do not restart
        // it.
        if (toHomeShowAnimator.isRunning()) {
            return;
        }
        // A hide still in progress is reversed before the show starts.
        if (toHomeHideAnimator != null && toHomeHideAnimator.isRunning()) {
            toHomeHideAnimator.reverse();
        }
        toHomeShowAnimator.start();
        binding.toHomeTv.setVisibility(View.VISIBLE);
    }


    public final void hideToHomeHint() {
        if (toHomeHideAnimator == null) {
            // Mirror of the show animator: it slides the bar from 0 to 80dp in 200ms.
            toHomeHideAnimator = ObjectAnimator.ofFloat(binding.toHomeTv, "translationY", 0, toHomeTranslationHeight / 2, toHomeTranslationHeight);
            toHomeHideAnimator.setDuration(200);
            toHomeHideAnimator.setRepeatCount(0);
            toHomeHideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After hiding, the label and colour are reset to the drag wording, so the
                    // next drag starts from that state.
                    binding.toHomeTv.setVisibility(View.GONE);
                    binding.smartDeviceGatherCloseIv.setVisibility(View.VISIBLE);
                    binding.toHomeTv.setText("拖到此处放至首页");
                    binding.toHomeTv.setTextColor(getResources().getColor(R.color.c2));
                }
            });
        }
        if (toHomeHideAnimator.isRunning()) {
            return;
        }
        // A show still in progress is reversed before the hide starts.
        if (toHomeShowAnimator != null && toHomeShowAnimator.isRunning()) {
            toHomeShowAnimator.reverse();
        }
        toHomeHideAnimator.start();
        binding.toHomeTvVirtual.setVisibility(View.GONE);
    }


    public final void removeResource(final AiResourceInfo aiResourceInfo) {
        // The item is removed from the grid list first, so its card disappears before storage is
        // updated.
        aiResourceInfoList.remove(aiResourceInfo);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Marks the dragged resource as no longer belonging to a gather.
        HomePageDataUtils.getInstance().updateResourceGatherInfo(aiResourceInfo, false);

        boolean isGatherDelete = false;
        // The removed resource becomes its own single-resource gather, whose id is the resource
        // id; it is saved locally with the resource's group and set tag.
        AiGatherInfo newGather = new AiGatherInfo();
        newGather.setGatherId(aiResourceInfo.getResourceId());
        // This local list shadows the field of the same name; the field is used again only through
        // this. at the end.
        List<AiResourceInfo> aiResourceInfoList = new ArrayList<>();
        aiResourceInfoList.add(aiResourceInfo);
        newGather.setAiResourceInfoList(aiResourceInfoList);
        newGather.setGroupId(aiResourceInfo.getGroupId());
        newGather.setSetTag(aiResourceInfo.getSetTag());
        DeviceRepository.saveAiGather(newGather, false).local();

        // 拆组逻辑
        List<AiResourceInfo> gatherAiResourceInfoList = gatherInfo.getAiResourceInfoList();
        // Drops the first entry with the same resource id. The break stops iteration right after
        // remove, because continuing a for-each over a list changed this way generally throws
        // ConcurrentModificationException.
        for (AiResourceInfo item : gatherAiResourceInfoList) {
            if (TextUtils.equals(aiResourceInfo.getResourceId(), item.getResourceId())) {
                gatherAiResourceInfoList.remove(item);
                break;
            }
        }
        gatherInfo.setAiResourceInfoList(gatherAiResourceInfoList);
        // With one resource left, the gather is dissolved. Its old record is deleted, the
        // remaining resource is marked ungathered, and the same AiGatherInfo object is re-saved
        // under that resource's id. Its stored sort order is then cleared. For example, a gather G
        // holding A and B becomes records A and B after A is dragged out. finish only schedules
        // closing, so the group list below is still updated.
        if (gatherAiResourceInfoList.size() == 1) {
            isGatherDelete = true;
            DeviceRepository.deleteAiGather(gatherInfo).local();
            // gather只剩一个资源，直接把资源变成普通的资源卡片显示出来
            AiResourceInfo singleInfo = gatherAiResourceInfoList.get(0);
            HomePageDataUtils.getInstance().updateResourceGatherInfo(singleInfo, false);

            // 升级gather为该资源
            gatherInfo.setAiResourceInfoList(gatherAiResourceInfoList);

            // 把资源转换为组，然后存数据库
            gatherInfo.setGatherId(singleInfo.getResourceId());
            DeviceRepository.saveAiGather(gatherInfo, false).local();
            AiResourceGatherSortHelper.getInstance().clearAiInfoGatherListSort(gatherId);
            // 组只剩下资源，就没有所谓的组了
            finish();
        } else {
            // Otherwise the smaller gather is saved, and its new order is stored under gatherId.
            DeviceRepository.saveAiGather(gatherInfo, false).local();
            AiResourceGatherSortHelper.getInstance().saveAiInfoGatherList(gatherInfo.getAiResourceInfoList(), gatherId);
        }

        // In the group list, the old gatherId entry is replaced in place when the gather is
        // dissolved. The new single gather goes right after it. If the old id is not found, the
        // new gather is not put in the list. A dissolved gather was renamed above, so its entry is
        // also found as the same object.
        List<AiGatherInfo> aiGatherInfoList = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId).getAiGatherInfoList();
        for (int i = 0; i < aiGatherInfoList.size(); i++) {
            AiGatherInfo item = aiGatherInfoList.get(i);
            if (item == gatherInfo || TextUtils.equals(gatherId, item.getGatherId())) {
                if (isGatherDelete) {
                    // remove then add at the same index puts gatherInfo in the old entry's place;
                    // when it was matched by identity, it is the same object put back.
                    aiGatherInfoList.remove(i);
                    aiGatherInfoList.add(i, gatherInfo);
                }
                aiGatherInfoList.add(i + 1, newGather);
                break;
            }
        }
        // 记录排序的资源显示顺序
        AiResourceSortHelper.getInstance().saveAiInfoList(aiGatherInfoList, groupId);
        // Saves the new order and stores the list for this group in CameraGroupHelper.
        CameraGroupHelper.INSTANCE.setAiGatherInfoList(groupId, aiGatherInfoList, true, false);
        // The count shows how many items remain in the grid.
        viewModel.setAiResourceCount(this.aiResourceInfoList.size());
        // 发送event更新到首页
        EventBus.getDefault().post(new RefreshGroupListEvent(null, false));
    }

    /**
     * Refreshes only while resumed, only after the adapter exists, and only when a listed resource
     * has the changed serial. The grid list is then replaced with gatherInfo's current resources,
     * and it stops at the first match.
     */
    public final void onDeviceStatusChanged(String deviceSerial) {
        //只有当此gather中包含这个序列号的时候才刷新
        if (aiResourceInfoList != null && adapter != null && isOnResumed()) {
            for (int i = 0; i < aiResourceInfoList.size(); i++) {
                AiResourceInfo info = aiResourceInfoList.get(i);
                if (info != null && TextUtils.equals(info.getDeviceSerial(), deviceSerial)) {
                    //刷新数据： gatherInfo.getAiResourceInfoList()内部的数据可能是最新的，但是aiResourceInfoList不是，因此在这里更新
                    aiResourceInfoList.clear();
                    aiResourceInfoList.addAll(gatherInfo.getAiResourceInfoList());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public final void reloadGatherInfo() {
        // Runs on a background pool thread, called from onResume.
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroupWrapper != null) {
            // Takes the first gather in the group whose id equals gatherId; if none matches,
            // gatherInfo keeps its previous value.
            for (AiGatherInfo aiGatherInfo : cameraGroupWrapper.getAiGatherInfoList()) {
                if (TextUtils.equals(aiGatherInfo.getGatherId(), gatherId)) {
                    gatherInfo = aiGatherInfo;
                    break;
                }
            }
        }

        if (gatherInfo != null) {
            viewModel.convertAiGatherInfo(gatherInfo);
            // 首个资源的setTagName不为空时才更新名称
            if (gatherInfo.getAiResourceInfoList() != null
                    && gatherInfo.getAiResourceInfoList().get(0) != null) {
                if (!TextUtils.isEmpty(gatherInfo.getAiResourceInfoList().get(0).getSetTagName())) {
                    gatherName = gatherInfo.getAiResourceInfoList().get(0).getSetTagName();
                }
            }
            // gatherName is either the first resource's set tag name or the value kept from
            // before, which starts as the intent extra.
            viewModel.setGatherName(gatherName);
            // Same list object as the adapter's, so it is refilled in place on the main thread,
            // where the grid reads it; this runs before onResume's result is handled there.
            final List<AiResourceInfo> resources = gatherInfo.getAiResourceInfoList();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    aiResourceInfoList.clear();
                    aiResourceInfoList.addAll(resources);
                }
            });
        }
    }
}
