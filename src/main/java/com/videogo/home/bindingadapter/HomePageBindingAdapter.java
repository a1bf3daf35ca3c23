/*
 * Data binding adapters that the home page layouts call whenever a bound attribute changes. Each
 * one returns early on a null view. They fill camera card covers and their cloud video grids,
 * icons, ratios, margins, group highlights and gather titles. They also build a blurred background
 * from the main tab screen, off the main thread. Several adapters read shared helpers:
 * CaptureManagerV3 for covers, HomePageUtils for fisheye checks, blurring and drawable lookup, and
 * ActivityStack for the main tab activity.
 */
package com.videogo.home.bindingadapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.videogo.common.ActivityStack;
import com.videogo.home.data.BitMapBlurConfig;
import com.videogo.home.data.CameraStatusId;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioRelativeLayout;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Binding adapters of the home page layouts (camera cards, group list, gather pages).
 */
public class HomePageBindingAdapter {
    /**
     * Log tag of the binding adapters.
     */
    public static final String TAG = "HomePageBindingAdapter";

    /**
     * Loads any drawable through Glide, so an animated one plays in the view; a null drawable
     * leaves the view as it is.
     */
    @BindingAdapter(requireAll = false, value = {"loading_gif"})
    public static void loadLoadingGif(ImageView imageView, Drawable drawable) {
        if (imageView == null || drawable == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(drawable).into(imageView);
    }

    /**
     * Cover of a big or a small camera card. A finished cover refresh reloads the new capture and
     * clears the flag without a notice, so the next bind does not load it again.
     */
    @BindingAdapter(requireAll = false, value = {"camera_status", "camera_info", "device_info", "camera_card_vm",
            "is_refresh_cover_complete", "small_camera_card_vm"})
    public static void loadCameraCover(ImageView imageView, int cameraStatus, CameraInfo cameraInfo, DeviceInfo deviceInfo,
                                       DeviceListCameraCardVM cameraCardVM, boolean isRefreshCoverComplete,
                                       DeviceListSmallCameraCardVM smallCameraCardVM) {
        if (imageView == null) {
            return;
        }
        // Without the camera or its device the card shows only the default background, and any
        // refresh flag is left untouched.
        if (cameraInfo == null || deviceInfo == null) {
            imageView.setImageResource(R.drawable.home_cell_video_default_bg);
            return;
        }
        // Fisheye devices fit the whole picture in the view; other devices crop to fill the card.
        if (HomePageUtils.isFisheyeMode(deviceInfo)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // An offline camera shows its last cover from the server, a working one the local capture.
        CaptureManagerV3.getInstance().setCover(cameraInfo, imageView, R.drawable.home_cell_video_default_bg,
                cameraStatus == CameraStatusId.OFF_LINE_STATUS);
        // Resets the flag on whichever card model is bound, big or small; both may be null, and
        // then nothing is reset.
        if (isRefreshCoverComplete) {
            if (cameraCardVM != null) {
                cameraCardVM.setRefreshCoverComplete(false);
            }
            if (smallCameraCardVM != null) {
                smallCameraCardVM.setRefreshCoverComplete(false);
            }
        }
    }

    @BindingAdapter(requireAll = false, value = {"cloud_video_list"})
    public static void loadCameraCardCloudVideoGridView(UnscrollableGridView gridView, List<CloudFile> cloudFileList) {
        if (gridView == null) {
            return;
        }
        // Reuses the grid's existing adapter by swapping its list and notifying it, so rebinding a
        // card does not build a new adapter each time; the list may be null and is passed on as
        // is.
        if (gridView.getAdapter() instanceof CameraCardCloudVideoAdapter) {
            CameraCardCloudVideoAdapter adapter = (CameraCardCloudVideoAdapter) gridView.getAdapter();
            adapter.cloudFileList = cloudFileList;
            adapter.notifyDataSetChanged();
        } else {
            gridView.setAdapter(new CameraCardCloudVideoAdapter(gridView.getContext(), cloudFileList));
        }
    }

    /**
     * A zero icon clears the image.
     */
    @BindingAdapter(requireAll = false, value = {"fab_icon"})
    public static void setFabIcon(ImageView imageView, int icon) {
        if (imageView == null) {
            return;
        }
        if (icon == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(icon);
        }
    }

    /**
     * Background of the pages opened over the home page: a blurred shot of the main tab screen.
     */
    @BindingAdapter(requireAll = false, value = {"ai_gather_blurry_bg"})
    public static void setAiGatherBlurryBg(final ImageView imageView, final int radius) {
        if (imageView == null) {
            return;
        }
        // Deferred, so finding, capturing and blurring the main tab screen all happen at
        // subscription, on the long task pool; only setting the bitmap runs on the main thread.
        Observable.defer(new Callable<ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> call() throws Exception {
                // Looks up the single main tab activity by its class name; when it is not on the
                // stack no background is produced.
                Activity mainTabACT = (Activity) ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());
                if (mainTabACT != null) {
                    Bitmap resultBitmap = HomePageUtils.bitmapBlur(new BitMapBlurConfig.Builder()
                            .with(mainTabACT)
                            .bitmap(HomePageUtils.shotActivity(mainTabACT))
                            .radius(radius).build());
                    if (resultBitmap != null) {
                        return Observable.just(resultBitmap);
                    }
                }
                // When there is no main tab activity or the blur gives no bitmap, the stream
                // completes empty and the image view keeps its current picture.
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }

                    // A failed capture or blur is dropped, and the view keeps its current picture.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @BindingAdapter(requireAll = false, value = {"ratio_width", "ratio_height"})
    public static void setRatio(RatioRelativeLayout view, float width, float height) {
        // A zero or negative side is ignored, so the layout keeps its earlier ratio.
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        // The width is the datum of the ratio; for example, ratio_width 16 and ratio_height 9 give
        // a 16:9 box.
        view.setRatio(RatioDatumMode.DATUM_WIDTH, width, height);
    }

    /**
     * Shows the empty or the error picture while the view is shown.
     */
    @BindingAdapter(requireAll = false, value = {"is_empty", "is_show"})
    public static void loadEmptyOrErrorView(ImageView imageView, boolean isEmpty, boolean isShow) {
        // A hidden view is not touched, so it keeps whatever picture it had.
        if (imageView == null || !isShow) {
            return;
        }
        imageView.setImageResource(isEmpty ? R.drawable.choose_empty_2x : R.drawable.error_common);
    }

    @BindingAdapter(requireAll = false, value = {"list_horizontal_margin"})
    public static void setlistHorizontalMargin(RecyclerView recyclerView, int margin) {
        // Only layout params with margins can take the margin; otherwise nothing changes.
        if (recyclerView == null || !(recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        // Setting the params again is what makes the list lay out with the new margins.
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * The highlight background is shown on the current group only.
     */
    @BindingAdapter(requireAll = false, value = {"is_current_group"})
    public static void loadGroupInfoBg(ImageView imageView, boolean isCurrentGroup) {
        if (imageView == null) {
            return;
        }
        // GONE rather than INVISIBLE, so other groups take no room for the highlight.
        imageView.setVisibility(isCurrentGroup ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads a drawable of the app by its name; an unknown name clears the image.
     */
    @BindingAdapter(requireAll = false, value = {"local_image"})
    public static void loadImageByLocal(ImageView imageView, String picName) {
        if (imageView == null) {
            return;
        }
        // The name is resolved to a drawable id of the app; zero means no such drawable.
        int resId = HomePageUtils.getDrableId(imageView.getContext(), picName);
        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }

    @BindingAdapter(requireAll = false, value = {"video_card_status_icn"})
    public static void setVideoCardStatusIcn(ImageView imageView, int drawable) {
        // Same rules as fab_icon: a zero id clears the picture.
        setFabIcon(imageView, drawable);
    }

    /**
     * Title of a gather page: its name and the number of resources in it.
     */
    @BindingAdapter(requireAll = false, value = {"gather_name", "gather_count"})
    public static void setAiGatherListTitle(TextView textView, String gatherName, int count) {
        if (textView == null) {
            return;
        }
        // An empty name blanks the title even when a count is bound.
        if (TextUtils.isEmpty(gatherName)) {
            textView.setText("");
        } else {
            // For example, the name Cameras with count 3 shows Cameras(3).
            textView.setText(gatherName + "(" + count + ")");
        }
    }
}
