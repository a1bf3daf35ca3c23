/*
 * Shows a centered dialog with a grid of quick operations for one device and camera. The
 * constructor inflates the layout at the given width and pauses the cloud state helper on every
 * dismissal, and initView hands the adapter the very list this dialog edits. show(deviceInfoEx,
 * cameraInfo, isRefresh) stores the device and camera, passes them to the adapter, rebuilds the
 * list, trims it with filterOperations and then redraws the grid. Since dialog and adapter share
 * one list, its contents are changed in place and the field is never reassigned after initView.
 */
package com.videogo.home.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.FastOperationInfo;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.home.cameralist.FastOperationAdapter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FastOperationDialog extends Dialog {

    public static final String TAG = "FastOperationDialog";

    public Activity activity;

    public GridView gridView;

    public List<FastOperationInfo> data;

    public FastOperationAdapter adapter;

    public CloudStateHelper cloudStateHelper;

    public DeviceInfoEx deviceInfoEx;

    public CameraInfoEx cameraInfo;

    public DeviceInfo deviceInfo;

    /**
     * Width fixes the content width while height wraps its content; cloudStateHelper must be
     * non-null because the adapter gets it and the dismiss listener calls it.
     */
    public FastOperationDialog(Activity context, int theme, int width,  CloudStateHelper cloudStateHelper) {
        super(context, theme);
        this.activity = context;
        this.cloudStateHelper = cloudStateHelper;
        View view = LayoutInflater.from(context).inflate(R.layout.my_fast_operation, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on each dismissal, whether by an outside touch, the back key or a call to
                // dismiss.
                FastOperationDialog.this.cloudStateHelper.onPause();
            }
        });
        // Must follow setContentView, because findViewById looks up the grid inside the inflated
        // layout.
        initView();
    }

    /**
     * Returns true as soon as any camera in the list has channel 0; a null or empty list gives
     * false, since hasNext is checked before each next.
     */
    private boolean hasChannel0(List<CameraInfoEx> list){
        if (list != null) {
            Iterator<CameraInfoEx> iterator = list.iterator();

            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (iterator.next().getChannelNo() != 0);

            return true;
        } else {
            return false;
        }
    }

    public final void initView() {
        // This list object is the adapter's data source, so later updates use clear and addAll on
        // it.
        data = new ArrayList<>();
        gridView = findViewById(R.id.gridView);
        adapter = new FastOperationAdapter(this, data, cloudStateHelper);
        gridView.setAdapter(adapter);
    }

    public List<FastOperationInfo> getData() {
        return data;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The identity check matters because clearing the same list before addAll would empty it; the
     * adapter is not told, so call notifyDataChanged afterwards.
     */
    public void setData(List<FastOperationInfo> data) {
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
    }

    public void setOnFastItemClickListener(FastOperationAdapter.OnFastItemClickListener onFastItemClickListener) {
        adapter.setOnFastItemClickListener(onFastItemClickListener);
    }

    /**
     * deviceInfoEx must be non-null, as getDeviceInfo is called on it straight away.
     */
    public void show(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfo, boolean isRefresh) {
        this.deviceInfoEx = deviceInfoEx;
        deviceInfo = deviceInfoEx.getDeviceInfo();
        adapter.setDeviceInfo(deviceInfoEx);
        this.cameraInfo = cameraInfo;
        adapter.setCameraInfo(cameraInfo);
        refreshData(isRefresh);
        filterOperations();
        adapter.notifyDataSetChanged();
        // Calls show only when the dialog is not already up and the activity is not finishing, so
        // no window is added to an activity that is going away.
        if (!isShowing() && activity != null && !activity.isFinishing()) {
            show();
        }
    }

    /**
     * Rebuilds the list from scratch on each call, which undoes any earlier trimming, so
     * filterOperations has to run after it.
     */
    public final void refreshData(boolean isRefresh) {
        data.clear();
        data.addAll(HomePageUtils.getFastOperationInfoList(deviceInfoEx, cameraInfo));
        adapter.setDeviceInfo(deviceInfoEx);
        adapter.notifyDataSetChanged();
    }

    /**
     * 超过6项时从后往前移除不在保留类型中的操作，直到不超过7项
     */
    public final void filterOperations() {
        // Example: with 9 entries whose last three have types 3, 5 and 7, the backward walk
        // removes index 8, then index 7, finds size 7 and stops. Walking backward keeps the lower
        // indexes valid after each remove.
        int size = data.size();
        int arrowCount = 0;
        if (size > 6) {
            int typeOperation;
            for (int i = size - 1; i >= 0; i--) {
                typeOperation = data.get(i).getTypeOperation();
                // Type 10 entries are always kept and each one adds to arrowCount, but only for
                // entries the walk reaches before it breaks.
                if (typeOperation == 10) {
                    arrowCount++;
                }
                if (typeOperation == 0 ||
                        typeOperation == 1 ||
                        typeOperation == 2 ||
                        typeOperation == 4 ||
                        typeOperation == 10 ||
                        typeOperation == 6) {
                    continue;
                } else if (typeOperation == 8
                        && deviceInfoEx.isOnline() && deviceInfo != null && deviceInfo.getDeviceSleepStatus() != 1) {
                    arrowCount++;
                    continue;
                } else {
                    data.remove(i);
                    size = data.size();
                    if (size <= 7) {
                        break;
                    }
                }
            }
        }

        size = data.size();
        // With 7 entries left and arrowCount at 2, the first type 10 entry is dropped, leaving 6;
        // arrowCount stays 0 when the list started at 6 or fewer, so this never fires then.
        if (size == 7 && arrowCount == 2) {
            for (FastOperationInfo info : data) {
                if (info.getTypeOperation() == 10) {
                    // Breaking right after remove keeps the for-each iterator from being advanced
                    // over a changed list.
                    data.remove(info);
                    break;
                }
            }
        }
    }
}
