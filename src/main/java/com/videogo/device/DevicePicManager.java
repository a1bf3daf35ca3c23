/*
 * Supplies device pictures by model. It builds per-type URLs from a picture prefix, downloads
 * types 1 to 7 into a local DevicePic folder, and returns Drawables with fallbacks to bundled
 * resources. getInstance returns one shared instance. DevicePicDownloadTask drives
 * downloadDevicePics through the static helpers and then updates the executing and executed model
 * lists. Local paths use the model name with "/" replaced by "$". getDevicePicDrawable returns
 * null as written, so each getDrawable method ends up on its resource fallback or null.
 */
package com.videogo.device;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.util.BitmapUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备图片管理类
 * 本地存储路径：目录+“图标名”，名称：序号
 */
public class DevicePicManager {

	/**
	 * Used both as the log tag and as the name of the single-thread pool requested in the
	 * constructor.
	 */
	private static final String TAG = "DevicePicManager";
	public LocalInfo mLocalInfo;
	public static DevicePicManager instance = null;

	/** 保存正在下载图标的设备型号 **/
	public List<String> mExecutingDeviceModelList = null;

	/** 保存下载过图标的设备型号 **/
	public List<String> mExecutedDeviceModelList = null;

	public DevicePicManager() {
		mLocalInfo = LocalInfo.getInstance();
		if (mLocalInfo.isNeedSingleThread()) {
			ThreadManager.getSinglePool(TAG);
		} else {
			ThreadManager.getDownloadPool();
		}
		mExecutingDeviceModelList = new ArrayList<String>();
		mExecutedDeviceModelList = new ArrayList<String>();
	}

	/**
	 * The method is static and synchronized, so concurrent first calls still create only one
	 * instance.
	 */
	public synchronized static DevicePicManager getInstance() {
		if (instance == null) {
			instance = new DevicePicManager();
		}
		return instance;
	}

	public void submitDownloadTask(String deviceModel, String devicePicPrefix) {
	}

	/**
	 * 清空下载过图片的设备列表
	 */
	public void clearDeviceModelList() {
		// Clears only the executed list; models still listed as executing are left alone.
		mExecutedDeviceModelList.clear();
	}

	/**
	 * 图片1显示
	 */
	public void showDrawable1(final ImageView imageView, String devicePicPrefix, DeviceModel deviceModel) {
		// A null view or empty prefix returns without touching the view, so no placeholder is set
		// either.
		if (imageView == null || TextUtils.isEmpty(devicePicPrefix)) {
			return;
		}

		// Placeholder choice: the model's own picture-1 resource, then the one for
		// DeviceModel.OTHER, then the generic default cover.
		Drawable defaultDrawable = null;
		if (deviceModel != null) {
			defaultDrawable = LocalInfo.getInstance().getContext().getResources()
					.getDrawable(deviceModel.getDrawable1ResId());
		}
		if (defaultDrawable == null) {
			defaultDrawable = LocalInfo.getInstance().getContext().getResources()
					.getDrawable(DeviceModel.OTHER.getDrawable1ResId());
		}
		if (defaultDrawable == null) {
			defaultDrawable = LocalInfo.getInstance().getContext().getResources()
					.getDrawable(com.videogo.common.R.drawable.default_cover_02);
		}

		// Type 1, so a prefix ending in "1.png" passes through unchanged and a bare prefix gets
		// "1.png" appended.
		String downloadUrl = getDownloadUrl(devicePicPrefix, 1);
		LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics downloadUrl: " + downloadUrl);
		// Loading is asynchronous into the view; any exception from starting it is printed and the
		// view keeps whatever it showed.
		try {
			Glide.with(LocalInfo.getInstance().getApplication())
					.asBitmap()
					.apply(new RequestOptions().placeholder(defaultDrawable))
					.load(downloadUrl)
					.into(imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public String getDevicePreUrl(String deviceType) {
		if ( TextUtils.isEmpty(deviceType)) { return null; }
		LogUtil.debugLog(TAG, "getDevicePreUrl:" + deviceType);
		// Only locally cached devices are searched; nothing is fetched remotely here.
		List<com.videogo.model.v3.device.DeviceInfo> allDevice = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
		for (int i = 0; i < allDevice.size(); i++) {
			com.videogo.model.v3.device.DeviceInfo deviceInfo = allDevice.get(i);
			// Fetched for every device before its own type is compared, even when that device then
			// matches.
			List<DetectorInfo> detectorList = DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).local();
			// A device's own type is checked before its detectors, and the first match in list
			// order wins, ignoring case.
			if (deviceInfo.getDeviceType().equalsIgnoreCase(deviceType)) {
				return deviceInfo.getDevicePicPrefix();
			}
			if (detectorList == null) { continue; }
			for (int j = 0; j < detectorList.size(); j++) {
				DetectorInfo detectorInfo = detectorList.get(j);
				if (detectorInfo.getDetectorType().equalsIgnoreCase(deviceType)) {
					return detectorInfo.getDevicePicPrefix();
				}
			}
		}
		return null;
	}

	/**
	 * 图片1显示
	 */
	public Drawable getDrawable1(String deviceModel, String devicePicPrefix, DeviceModel deviceModelEnum) {
		// Fallback order: downloaded picture, then the enum's picture-1 resource, then the OTHER
		// resource. This is one of the two getters that always falls back to a resource instead of
		// returning null.
		Drawable drawable = getDevicePicDrawable(deviceModel, 1, devicePicPrefix);
		if (drawable == null && deviceModelEnum != null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(deviceModelEnum.getDrawable1ResId());
		}
		if (drawable == null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(DeviceModel.OTHER.getDrawable1ResId());
		}
		return drawable;
	}

	/**
	 * 图片2显示
	 */
	public Drawable getDrawable2(String deviceModel, String devicePicPrefix, DeviceModel deviceModelEnum) {
		Drawable drawable = getDevicePicDrawable(deviceModel, 2, devicePicPrefix);
		if (drawable == null && deviceModelEnum != null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(deviceModelEnum.getDrawable2ResId());
		}
		if (drawable == null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(DeviceModel.OTHER.getDrawable2ResId());
		}
		return drawable;
	}

	/**
	 * 图片3(我的设备图片)显示
	 */
	public Drawable getMyDrawable(String deviceModel, String devicePicPrefix, DeviceModel deviceModelEnum) {
		// Unlike getDrawable1/2, there is no OTHER fallback here, so a null deviceModelEnum yields
		// null.
		Drawable drawable = getDevicePicDrawable(deviceModel, 3, devicePicPrefix);
		if (drawable == null && deviceModelEnum != null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(deviceModelEnum.getMyDrawableResId());
		}
		return drawable;
	}

	/**
	 * 图片6显示
	 */
	public Drawable getDrawable6(String deviceModel, String devicePicPrefix, DeviceModel deviceModelEnum) {
		// Types 6 and 7 fall back to the enum's picture-2 resource, since the enum exposes no
		// separate id for them.
		Drawable drawable = getDevicePicDrawable(deviceModel, 6, devicePicPrefix);
		if (drawable == null && deviceModelEnum != null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(deviceModelEnum.getDrawable2ResId());
		}
		return drawable;
	}

	/**
	 * 图片7显示
	 */
	public Drawable getDrawable7(String deviceModel, String devicePicPrefix, DeviceModel deviceModelEnum) {
		Drawable drawable = getDevicePicDrawable(deviceModel, 7, devicePicPrefix);
		if (drawable == null && deviceModelEnum != null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(deviceModelEnum.getDrawable2ResId());
		}
		return drawable;
	}

	/**
	 * 图片4(详情图)显示
	 */
	public Drawable getDetailDrawable(String deviceModel, String devicePicPrefix, DeviceModel deviceModelEnum) {
		Drawable drawable = getDevicePicDrawable(deviceModel, 4, devicePicPrefix);
		if (drawable == null && deviceModelEnum != null) {
			drawable = mLocalInfo.getContext().getResources().getDrawable(deviceModelEnum.getDetailDrawableResId());
		}
		return drawable;
	}

	/**
	 * 根据图片类型获取下载图片地址
	 */
	public static String getDownloadUrl(String downloadUrl, int pictureType) {
		// A trailing "1.png" is stripped before the type is added. For example, (".../abc1.png",
		// 3) gives ".../abc3.png" and (".../abc", 3) also gives ".../abc3.png". A null URL throws
		// inside try and the result becomes "null3.png".
		try {
			if (downloadUrl.endsWith("1.png")) {
				downloadUrl = downloadUrl.substring(0, downloadUrl.lastIndexOf("1.png"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadUrl + pictureType + ".png";
	}

	/**
	 * 供下载任务调用：下载图片
	 */
	public static void runDownloadDevicePics(DevicePicManager manager, String deviceModel, String downloadUrl) {
		// Static pass-through so the task reaches the instance method through the manager it was
		// given.
		manager.downloadDevicePics(deviceModel, downloadUrl);
	}

	/**
	 * 供下载任务调用：正在下载图标的设备型号
	 */
	public static List getExecutingDeviceModelList(DevicePicManager manager) {
		return manager.mExecutingDeviceModelList;
	}

	/**
	 * 供下载任务调用：下载过图标的设备型号
	 */
	public static List getExecutedDeviceModelList(DevicePicManager manager) {
		return manager.mExecutedDeviceModelList;
	}

	/**
	 * 判断图片是否存在
	 */
	public final boolean isDevicePicExists(String deviceModel, int pictureType) {
		return FileUtil.isFileExists(getDevicePicPath(deviceModel, pictureType));
	}

	/**
	 * 下载图片
	 */
	public final void downloadDevicePics(String deviceModel, String downloadUrl) {
		// 先创建目录
		createDevicePicDir(deviceModel);

		// Types 1 through 7. Files already on disk are skipped, so a repeated run fetches only the
		// missing types.
		for (int pictureType = 1; pictureType < 8; pictureType++) {
			if (!isDevicePicExists(deviceModel, pictureType)) {
				String url = getDownloadUrl(downloadUrl, pictureType);
				LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics downloadUrl: " + url);
				Bitmap bmp = null;
				try {
					// submit().get() blocks the calling thread until the bitmap loads or fails;
					// any exception leaves bmp null and the type is skipped.
					bmp = Glide.with(LocalInfo.getInstance().getApplication())
							.asBitmap()
							.load(url)
							.submit()
							.get();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (bmp == null) {
					LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics fail: " + pictureType);
					continue;
				}
				// 保存图片
				String devicePicPath = getDevicePicPath(deviceModel, pictureType);
				LogUtil.infoLog(TAG, deviceModel + " downloadDevicePics devicePicPath: " + devicePicPath);
				// Saved as PNG data under the extensionless path from getDevicePicPath.
				BitmapUtil.saveBitmapToFile(bmp, devicePicPath, Bitmap.CompressFormat.PNG);
			}
		}
	}

	/**
	 * 设备图片目录创建
	 */
	public final void createDevicePicDir(String deviceModel) {
		// An empty model gets no directory, matching getDevicePicPath returning null for it.
		if (TextUtils.isEmpty(deviceModel)) {
			return;
		}
		if (deviceModel.contains("/")) {
			try {
				// replaceAll takes a regex. The replacement "\\$" escapes the dollar sign, so each
				// "/" becomes a literal "$" and "A/B" becomes "A$B", keeping the model to one
				// directory level.
				deviceModel = deviceModel.replaceAll("/", "\\$");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File deviceDirFile = new File(LocalInfo.getFilePath() + "/DevicePic/" + deviceModel);
		if (!deviceDirFile.exists()) {
			deviceDirFile.mkdirs();
		}
	}

	/**
	 * 获取图片本地保存路径 LocalInfo.getFilePath() + "/DevicePic/" + deviceModel + "/" + pictureType
	 */
	public final String getDevicePicPath(String deviceModel, int pictureType) {
		// An empty model gives null, and callers such as isDevicePicExists pass that null on.
		if (TextUtils.isEmpty(deviceModel)) {
			return null;
		}
		String deviceModelTemp = deviceModel;
		if (deviceModelTemp.contains("/")) {
			try {
				// Same "/" to "$" mapping as createDevicePicDir, so the file lands in the
				// directory created there.
				deviceModelTemp = deviceModelTemp.replaceAll("/", "\\$");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String devicePicPath = LocalInfo.getFilePath() + "/DevicePic/" + deviceModelTemp + "/" + pictureType;
		// Called on every path lookup with the ".png" name first and the bare name second, so this
		// getter touches the file system each time.
		FileUtil.renameTo(devicePicPath + ".png", devicePicPath);
		return devicePicPath;
	}

	/**
	 * Returns null for every input, so every getDrawable method relies on its resource fallback.
	 */
	public Drawable getDevicePicDrawable(String deviceModel, int pictureType, String devicePicPrefix) {

		return null;
	}
}
