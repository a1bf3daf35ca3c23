/*
 * Serves RNDeviceGroupCoverView instances to React Native, driven by the single resourceId prop.
 * loadImage reads the resource from the local device repository and cancels image requests still
 * pending for the view. It then takes one of three paths by device category: detector, card-style
 * (car recorder, wristband, infrared) or other devices. Each path sets the cover image and the
 * visibility of the status text. createViewInstance stores a ViewHolder as the view's tag, and
 * loadImage reads it back, so the prop only works on views this manager created.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.gson.reflect.TypeToken;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraImageLoader;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DevicePicManager;
import com.videogo.device.YSDeviceCategory;
import com.videogo.main.AppManager;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.reactnative.R;
import com.videogo.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RN加载设备分组封面
 */
public class RNDeviceGroupCoverViewManager extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "RNDeviceGroupCoverView";

    /**
     * Application-level React context, used for views, the inflater and Glide instead of the
     * per-view themed context.
     */
    private Context                   mContext;

    private final LayoutInflater      layoutInflater;
    /**
     * One Glide request manager bound to the application context, shared by every cover view.
     */
    private final RequestManager      requestManager;

    /**
     * Inner (non-static) class because its constructor reads mContext for the transparent
     * background colour.
     */
    public class ViewHolder {

        public final ImageView image;
        public final TextView  text;

        public ViewHolder(RNDeviceGroupCoverView view){
            view.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            image = view.cameraBgImage;
            text = view.offLineBgText;
        }

        public static ImageView getImage(ViewHolder viewHolder) {
            return viewHolder.image;
        }

        public static TextView getText(ViewHolder viewHolder) {
            return viewHolder.text;
        }
    }

    public RNDeviceGroupCoverViewManager(ReactApplicationContext reactContext){
        mContext = reactContext;

        layoutInflater = LayoutInflater.from(mContext);
        requestManager = Glide.with(mContext);
    }

    /**
     * 创建View的实例
     */
    @Override
    public View createViewInstance(ThemedReactContext reactContext) {

        RNDeviceGroupCoverView view = new RNDeviceGroupCoverView(mContext);
        // The tag carries the ViewHolder that loadImage casts back on every prop update.
        view.setTag(new ViewHolder(view));
        return view;
    }

    /**
     * Anything that is not a DeviceInfoEx is cast to CameraInfoEx, so callers must pass one of
     * those two types.
     */
    private void setCover(Object o, ImageView imageView)  {
        if (o instanceof DeviceInfoEx) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DeviceInfoEx deviceInfoEx = (DeviceInfoEx) o;
            deviceInfoEx.getDrawable1();
            DevicePicManager.getInstance().showDrawable1(imageView, deviceInfoEx.getDevicePreUrl(), deviceInfoEx.getEnumModel());
        } else {//是CameraInfoEx
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            CameraInfoEx camera = (CameraInfoEx) o;
            // The drawable id passed here is the fallback cover for the camera channel.
            CaptureManagerV3.getInstance().setCover(camera.getCameraInfo(), imageView, R.drawable.default_cover_02);
        }
    }

    private void showCardCover(final ViewHolder vh, final ResourceInfo deviceInfo)  {
        ViewHolder.getImage(vh).setScaleType(ImageView.ScaleType.FIT_CENTER);

        String extInfo = deviceInfo.getExtInfo();
        CarDvrInfo carDvrInfo = null;
        try {
            // Reads the car-recorder details stored as JSON under "SPECIAL_DEVICE" in the
            // resource's extInfo. If extInfo is malformed, the exception is printed and carDvrInfo
            // stays null, but the status text logic below still runs.
            carDvrInfo = (CarDvrInfo) JsonUtils.fromJson(new JSONObject(extInfo).optString("SPECIAL_DEVICE"),
                new TypeToken<CarDvrInfo>() {
                }.getType());

            if (carDvrInfo != null) {
                carDvrInfo.getDrawable1();
                DevicePicManager.getInstance().showDrawable1(ViewHolder.getImage(vh),   carDvrInfo.getDevicePicPrefix(), carDvrInfo.getEnumModel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean isInfrared = TextUtils.equals(deviceInfo.getDeviceCategory(), YSDeviceCategory.Infrared.name());
        boolean isWristband=TextUtils.equals(deviceInfo.getDeviceCategory(), YSDeviceCategory.Wristband.name());
        // Infrared and wristband resources always hide the text. Otherwise the text is hidden only
        // when the phone's current Wi-Fi SSID equals the recorder's. Example: recorder SSID "X",
        // phone on "X", text hidden; phone on another network, or parsing failed, text visible.
        if (isInfrared || isWristband) {
            ViewHolder.getText(vh).setVisibility(View.GONE);
        } else {
            final String ssid = AppManager.getInstance().getWifiSsid();
            if (carDvrInfo != null && TextUtils.equals(ssid, carDvrInfo.getSsid())) {
                ViewHolder.getText(vh).setVisibility(View.GONE);
            } else {
                ViewHolder.getText(vh).setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDetectorCover(final ViewHolder vh, final ResourceInfo mResourceInfo)  {
        // Device record for the serial. It may be null, which the branches below handle.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(mResourceInfo.getDeviceSerial(),
            DeviceDataSource.ALL_FILTER).local();
        ViewHolder.getImage(vh).setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable mDrawable = null;
        DetectorInfo detectorInfo = null;
        if (deviceInfo != null) {
            mDrawable = deviceInfo.getDrawable1();
        }

        // Falls back to the detector details stored under "detectorInfo" in extInfo. Any failure
        // while parsing is printed and leaves the default image path.
        if (mDrawable == null) {
            //mDrawable 为空，图片不存在,或者deviceInfo == null（可能不存在）
            try {
                String extInfo = mResourceInfo.getExtInfo();
                JSONObject jsonExtInfo = new JSONObject(extInfo);
                String detectorInfostr = jsonExtInfo.optString("detectorInfo");
                detectorInfo = (DetectorInfo) JsonUtils.fromJson(detectorInfostr, new TypeToken<DetectorInfo>() {
                }.getType());
                if (detectorInfo != null) {
                    mDrawable = detectorInfo.getDrawable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mDrawable != null) {
            //有侦测器预览图，直接设置成drawable
            ViewHolder.getImage(vh).setImageDrawable(mDrawable);
        } else {
            //没有图片，设置默认图片
            ViewHolder.getImage(vh).setImageResource(R.drawable.default_cover_02);
        }

        //设置侦测器在线离线,deviceInfo为空的话，拿不到在离线信息，
        if ((deviceInfo != null && deviceInfo.isOnline()) || (detectorInfo != null && detectorInfo.getOlStatus() != 1)) {
            ViewHolder.getText(vh).setVisibility(View.GONE);
        } else {
            ViewHolder.getText(vh).setVisibility(View.VISIBLE);
        }
    }

    private void showDeviceCover(final ViewHolder vh, final ResourceInfo mResourceInfo)  {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(mResourceInfo.getDeviceSerial(),
            DeviceDataSource.ALL_FILTER).local();

        // A value of 1 selects the channel cover, looked up by serial and channel number; any
        // other value uses the device cover.
        if (mResourceInfo.getIsCamera() == 1) {
            //设置通道封面
            CameraInfo cameraInfo = CameraRepository.getCamera(mResourceInfo.getDeviceSerial(),
                mResourceInfo.getChannelNo()).local();
            if (cameraInfo != null) {
                setCover(CameraInfoEx.getInstance(cameraInfo), ViewHolder.getImage(vh));
            } else {
                //设置设备默认图片
                ViewHolder.getImage(vh).setScaleType(ImageView.ScaleType.FIT_XY);
                ViewHolder.getImage(vh).setImageResource(R.drawable.default_cover_02);
            }
        } else if (deviceInfo != null) {
            //设置设备封面
            setCover(DeviceInfoEx.getInstance(deviceInfo), ViewHolder.getImage(vh));
        } else {
            //本地没有该deviceInfo，设置设备默认图片
            ViewHolder.getImage(vh).setScaleType(ImageView.ScaleType.FIT_XY);
            ViewHolder.getImage(vh).setImageResource(R.drawable.default_cover_02);

        }

        // 设置设备在线离线显示
        ViewHolder.getText(vh).setText("\u4e0d\u5728\u7ebf");
        if (deviceInfo != null) {
            if (deviceInfo.isOnline()) {
                ViewHolder.getText(vh).setVisibility(View.GONE);
            } else {
                // 状态5为电池模式
                if (deviceInfo.getStatus() == 5) {
                    ViewHolder.getText(vh).setVisibility(View.VISIBLE);
                    ViewHolder.getText(vh).setText("\u7535\u6c60\u6a21\u5f0f");
                } else {
                    ViewHolder.getText(vh).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no local device record, the online state is unknown and the text is shown.
            ViewHolder.getText(vh).setVisibility(View.VISIBLE);
        }

    }



    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "resourceId")
    public void loadImage(View view ,String resourceId){
        // Tag placed by createViewInstance; views created elsewhere have no ViewHolder here.
        ViewHolder vh  = (ViewHolder) view.getTag();
        ResourceInfo mResourceInfo = DeviceRepository.getResourceById(resourceId).local();

        if(mResourceInfo != null) {
            // Clearing both loaders cancels requests started for the resource this view showed
            // before, so a late result cannot overwrite the new cover.
            requestManager.clear(ViewHolder.getImage(vh));
            CameraImageLoader.INSTANCE.clear(ViewHolder.getImage(vh));
            boolean isCar = TextUtils.equals(mResourceInfo.getDeviceCategory(), YSDeviceCategory.CarDvr.name());
            boolean isWristband=TextUtils.equals(mResourceInfo.getDeviceCategory(), YSDeviceCategory.Wristband.name());
            boolean isInfrared = TextUtils.equals(mResourceInfo.getDeviceCategory(), YSDeviceCategory.Infrared.name());
            boolean isCard = isCar || isWristband || isInfrared;

            boolean isDetector = TextUtils.equals(mResourceInfo.getDeviceCategory(), YSDeviceCategory.Detector.name());
            // The checks are exact category matches, so each resource takes exactly one of the
            // three cover paths.
            if(isDetector) {
                showDetectorCover(vh, mResourceInfo);
            } else if (isCard) {
                showCardCover(vh, mResourceInfo);
            } else {
                showDeviceCover(vh, mResourceInfo);
            }
        }else{//无对象直接填充默认图片
            // For an unknown resource only the image is reset; the status text keeps whatever
            // visibility an earlier load left.
            ViewHolder.getImage(vh).setScaleType(ImageView.ScaleType.FIT_XY);
            ViewHolder.getImage(vh).setImageResource(R.drawable.default_cover_02);
        }


    }
}
