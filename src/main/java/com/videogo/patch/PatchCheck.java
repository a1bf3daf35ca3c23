/*
 * Decides whether a PatchSpec applies to this device and user by testing five comma-separated
 * filters: phone, model, OS release, hardware code and address. Each check returns true when its
 * filter is empty or any entry matches, and false when the local value is missing or no entry
 * matches. An empty entry matches everything, but String.split drops trailing empties, so "a,"
 * holds only "a" while ",a" matches at once. checkUserSpec runs the checks in order and stops at
 * the first false.
 */
package com.videogo.patch;

import android.os.Build;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.LocationNavigator;

public class PatchCheck {
	public static String TAG = "PatchCheck";
	
	/**
	 * Every non-empty "-" segment of input must be a substring of target, so "North-City" matches
	 * "North Region City" but "North-Town" does not; an input of only dashes passes.
	 */
	public static boolean checkLocation(String target, String input) {
		String[] targetArray = input.split("-");
		for (int j = 0; j < targetArray.length; j++) {
			if (!TextUtils.isEmpty(targetArray[j])) {
				if (target.contains(targetArray[j])) {
					continue;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Case-insensitive substring test of each entry against manufacturer, brand and model, so an
	 * entry passes if any one of the three contains it.
	 */
	public static boolean checkUerModel(String model) {

		if (TextUtils.isEmpty(model)) {
			return true;
		}

		LogUtil.d(TAG, "checkUerModel start");
		String manufacturer = Build.MANUFACTURER;
		String brand = Build.BRAND;
		String deviceModel = Build.MODEL;

		if (TextUtils.isEmpty(manufacturer) && TextUtils.isEmpty(brand) && TextUtils.isEmpty(deviceModel)) {
			LogUtil.d(TAG, "checkUerModel is empty");
			return false;
		}

		String[] targetArray = model.split(",");
		for (int i = 0; i < targetArray.length; i++) {

			if (TextUtils.isEmpty(targetArray[i])) {
				return true;
			}
			if ((!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(targetArray[i].toLowerCase()))
					|| (!TextUtils.isEmpty(brand) && brand.toLowerCase().contains(targetArray[i].toLowerCase()))
					|| (!TextUtils.isEmpty(deviceModel) && deviceModel.toLowerCase().contains(targetArray[i].toLowerCase()))) {
				return true;
			}
		}

		LogUtil.d(TAG, "checkUerModel fail:" + manufacturer + "/" + brand + "/" + deviceModel);
		return false;
	}

	/**
	 * The address comes from the routed location service, and a failure there leaves it null and
	 * fails the check. Each comma entry is itself a "-" list handed to checkLocation.
	 */
	public static boolean checkUserAddr(String addr) {

		if (TextUtils.isEmpty(addr)) {
			return true;
		}

		LogUtil.d(TAG, "checkUserAddr start");

		String userAddr = null;
		try {
			userAddr = XRouter.getRouter().create(LocationNavigator.class).getLocationService().getAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(userAddr)) {
			LogUtil.d(TAG, "checkUserAddr is empty");
			return false;
		}

		String[] targetArray = addr.split(",");
		for (int i = 0; i < targetArray.length; i++) {
			if (TextUtils.isEmpty(targetArray[i])) {
				return true;
			}
			if (checkLocation(userAddr, targetArray[i])) {
				return true;
			}
		}

		LogUtil.d(TAG, "checkUserAddr fail:" + userAddr);
		return false;
	}

	/**
	 * Case-insensitive substring match of each entry against the locally stored hardware code.
	 */
	public static boolean checkUserHc(String hc) {

		if (TextUtils.isEmpty(hc)) {
			return true;
		}

		LogUtil.d(TAG, "checkUserHc start");

		String hardwareCode = LocalInfo.getInstance().getHardwareCode();
		if (TextUtils.isEmpty(hardwareCode)) {
			LogUtil.d(TAG, "checkUserHc is empty");
			return false;
		}

		String[] targetArray = hc.split(",");
		for (int i = 0; i < targetArray.length; i++) {

			if (TextUtils.isEmpty(targetArray[i])) {
				return true;
			}
			if (hardwareCode.toLowerCase().contains(targetArray[i].toLowerCase())) {
				return true;
			}
		}

		LogUtil.d(TAG, "checkUserHc fail:" + hardwareCode);
		return false;
	}

	/**
	 * Case-sensitive substring test against Build.VERSION.RELEASE, so the entry "1" matches
	 * releases "10" and "12".
	 */
	public static boolean checkUserOs(String os) {

		if (TextUtils.isEmpty(os)) {
			return true;
		}

		LogUtil.d(TAG, "checkUserOs start");
		String deviceOs = Build.VERSION.RELEASE;

		if (TextUtils.isEmpty(deviceOs)) {
			LogUtil.d(TAG, "checkUserOs is empty");
			return false;
		}

		String[] targetArray = os.split(",");
		for (int i = 0; i < targetArray.length; i++) {

			if (TextUtils.isEmpty(targetArray[i])) {
				return true;
			}
			if (deviceOs.contains(targetArray[i])) {
				return true;
			}
		}

		LogUtil.d(TAG, "checkUserOs fail:" + deviceOs);
		return false;
	}

	public static boolean checkUserPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return true;
		}

		LogUtil.d(TAG, "checkUserPhone start");

		// Falls back to the user name when no phone number is stored.
		String userPhone = LocalInfo.getInstance().getUserPhone();
		if (TextUtils.isEmpty(userPhone)) {
			userPhone = LocalInfo.getInstance().getUserName();
		}
		if (TextUtils.isEmpty(userPhone)) {
			LogUtil.d(TAG, "checkUserPhone is empty");
			return false;
		}

		String[] patchPhoneArray = phone.split(",");
		for (int i = 0; i < patchPhoneArray.length; i++) {

			if (TextUtils.isEmpty(patchPhoneArray[i])) {
				return true;
			}
			if (comparePhone(patchPhoneArray[i], userPhone))
				return true;
		}

		LogUtil.d(TAG, "checkUserPhone fail:" + userPhone);
		return false;

	}

	/**
	 * Checks run phone, model, OS, hardware code, then address. An exception inside a check is
	 * only printed, so that check counts as passed.
	 */
	public static boolean checkUserSpec(PatchSpec spec) {
		LogUtil.d(TAG, "checkUserSpec start");

		try {
			if (!checkUserPhone(spec.phone)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (!checkUerModel(spec.model)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (!checkUserOs(spec.os)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (!checkUserHc(spec.hc)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (!checkUserAddr(spec.addr)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtil.d(TAG, "checkUserSpec success");
		return true;
	}

	/**
	 * Compares byte by byte over the pattern's length only, with '*' matching any byte.
	 * "138****5678" matches "13812345678", and "138" matches any longer value starting with it. An
	 * empty pattern or user value returns true.
	 */
	public static boolean comparePhone(String patch, String user) {

		if (!TextUtils.isEmpty(patch) && !TextUtils.isEmpty(user)) {

			byte[] patchBytes = patch.getBytes();
			byte[] userBytes = user.getBytes();
			for (int i = 0; i < patchBytes.length; i++) {
				if (patchBytes[i] == '*') {
					continue;
				}
				// A user value shorter than the pattern cannot match
				if (i >= userBytes.length) {
					return false;
				}
				if (patchBytes[i] != userBytes[i]) {
					return false;
				}
			}
		}
		return true;
	}
}
