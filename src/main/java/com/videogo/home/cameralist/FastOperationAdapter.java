/*
 * Builds the grid of quick-action cells shown inside a device's pop-up dialog, one cell per
 * FastOperationInfo, picking icon, label, enabled state and click behaviour from each entry's
 * operation type code. The caller gives the dialog, the list and a CloudStateHelper at
 * construction, then sets the device with setDeviceInfo (and optionally the camera with
 * setCameraInfo) and the click listener before the list is drawn. getView reads these shared
 * fields on every bind and passes them, together with the dialog and the cell's own views, to the
 * matching OnFastItemClickListener callback. setCloudStatusView turns a cloud subscription status
 * into the small badge text and background.
 */
package com.videogo.home.cameralist;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraUtil;
import com.videogo.cameralist.FastOperationInfo;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.util.List;

public class FastOperationAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public Context context;
	/**
	 * Always taken from deviceInfoEx in setDeviceInfo, so the two fields describe the same device;
	 * getView checks this one for null in most branches.
	 */
	public DeviceInfo deviceInfo;
	public OnFastItemClickListener clickListener;
	public List<FastOperationInfo> data;
	public DeviceInfoEx deviceInfoEx;
	/**
	 * May stay null when no camera has been set; most branches test it before use and then treat
	 * the device as not sharing-restricted and not busy.
	 */
	public CameraInfoEx cameraInfoEx;
	public Dialog dialog;
	/**
	 * Only used by operation type 6, which resumes it and asks it to refresh the cloud state each
	 * time that cell is bound.
	 */
	public CloudStateHelper cloudStateHelper;

	/**
	 * Both the context and the inflater come from the dialog, so cells are inflated with the
	 * dialog's theme and the dialog is handed back to every callback.
	 */
	public FastOperationAdapter(Dialog dialog, List<FastOperationInfo> data, CloudStateHelper cloudStateHelper) {
		this.dialog = dialog;
		this.context = dialog.getContext();
		this.cloudStateHelper = cloudStateHelper;
		inflater = LayoutInflater.from(dialog.getContext());
		this.data = data;
	}

	/**
	 * 设置操作对应的设备信息
	 * 
	 * @param deviceInfoEx
	 */
	public void setDeviceInfo(DeviceInfoEx deviceInfoEx) {
		this.deviceInfoEx = deviceInfoEx;
		this.deviceInfo = deviceInfoEx.getDeviceInfo();
	}

	public CameraInfoEx getCameraInfo() {
		return cameraInfoEx;
	}

	public void setCameraInfo(CameraInfoEx cameraInfoEx) {
		this.cameraInfoEx = cameraInfoEx;
	}

	/**
	 * Each callback receives the dialog plus the device and camera that were current when the cell
	 * was bound; the View arguments let the handler swap the icon for the progress view or update
	 * the badge while a request runs.
	 */
	public interface OnFastItemClickListener {
		boolean onEventDetectionClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, View defenceImage, View progress);
		void onRefreshCoverClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx);
		void onLeaveMessageClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx);
		void onShareClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx);
		void onPrivacyClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, View privacyImage, View priProgress);
		void onCloudClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, View detectionImage, View detectionProgress, View cloudTextView);
		void onSettingClick(Dialog dialog, DeviceInfoEx deviceInfoEx);
		void onUpgradeClick(Dialog dialog, DeviceInfoEx deviceInfoEx);
		void onOneKeyAlarm(Dialog dialog, DeviceInfoEx deviceInfoEx);
		void onSwitchDoorReminderStatus(Dialog dialog, DeviceInfoEx deviceInfoEx, int enable, View defenceImage, View defenceProgress);
	}

	public OnFastItemClickListener getOnFastItemClickListener() {
		return clickListener;
	}

	public void setOnFastItemClickListener(OnFastItemClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty grid rather than failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_fast_operation_item, null);
		}
		final View progress = convertView.findViewById(R.id.progress);
		final View image = convertView.findViewById(R.id.image);
		final TextView nameText = (TextView) convertView.findViewById(R.id.name);
		final View dot = convertView.findViewById(R.id.dot);
		final TextView cloudStatus = (TextView) convertView.findViewById(R.id.clound_status);
		final View imageView = image;

		// Cells are recycled through convertView, so every listener, visibility, enabled flag and
		// tag left by the previous type is reset here before the type-specific branch applies its
		// own state.
		convertView.setOnClickListener(null);

		imageView.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);

		dot.setVisibility(View.GONE);
		cloudStatus.setVisibility(View.GONE);

		image.setEnabled(true);
		// Each change to the image's enabled flag in this method is followed by this call; keep
		// the pairing when adding new disable conditions.
		HomePageUtils.setImageViewGray((ImageView) image);
		nameText.setEnabled(true);
		convertView.setEnabled(true);
		
		image.setTag(null);
		// Replaces whatever touch listener a recycled cell carried; returning false leaves the
		// touch to the normal click handling.
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return false;
			}
		});
		
		// Type 0 is the detection/defence switch; its tag holds the device so handlers can find
		// which device the image belongs to.
		if (data.get(position).getTypeOperation() == 0) {
			image.setTag(deviceInfoEx);
			image.setBackgroundResource(R.drawable.defence_switch_selector);

			// Devices reporting smart defence support take their on/off look from the optional
			// intelligencePir status (on when above 0); all others use isDefenceOn.
			if (deviceInfo != null && deviceInfo.getSupports().getSupportSmartDefence() > 0) {
				if (deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null &&
						deviceInfo.getStatusInfo().getOptionals().getIntelligencePir() > 0) {
					image.setSelected(true);
				} else {
					image.setSelected(false);
				}
			} else {
				if (deviceInfoEx.isDefenceOn()) {
					image.setSelected(true);
				} else {
					image.setSelected(false);
				}
			}

			// While a detection change is in flight the progress view replaces the icon; INVISIBLE
			// rather than GONE keeps the cell's layout from shifting.
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingEventDetection()) {
				progress.setVisibility(View.VISIBLE);
				image.setVisibility(View.INVISIBLE);
			} else {
				progress.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}

			nameText.setText(R.string.fast_op_detect);
			if (deviceInfo != null && deviceInfo.getSupports().getSupportDefenceShowPir() == 1) {
				nameText.setText("智能人体检测");
			}

			// The labels are applied in order so the last matching one wins: smart defence support
			// overrides the PIR label, which overrides the default string.
			if (deviceInfo != null && deviceInfo.getSupports().getSupportSmartDefence() > 0) {
				nameText.setText("智能侦测提醒");
			}

			// An offline device or a camera whose isShared value is 4 gets no click listener at
			// all, so the cell stays inert.
			if (!deviceInfoEx.isOnline()||(cameraInfoEx!=null&& cameraInfoEx.getIsShared()==4)) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			} else {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_defence);
						clickListener.onEventDetectionClick(dialog, deviceInfoEx, cameraInfoEx,
								image, progress);
					}
				});
			}
			// The checks below only ever disable, never re-enable, so any one condition (privacy
			// pending, privacy on, device asleep) is enough to grey out the cell even after the
			// listener above was set.
			if ((cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy())
					|| (deviceInfo != null && deviceInfo.getPrivacyStatus() == 1)) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
			//睡眠模式下禁用布防
			if (deviceInfo != null && deviceInfo.getDeviceSleepStatus() == 1) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 1) {
			image.setBackgroundResource(R.drawable.home_video_popup_refresh_selector);
			
			nameText.setText(R.string.refresh_cover);
			// Refresh cover is clickable only when online, known and not asleep, and the camera is
			// absent or not isShared 4; the next check can still disable it afterwards without
			// removing the listener.
			if (deviceInfoEx.isOnline() && deviceInfo != null && deviceInfo.getDeviceSleepStatus() != 1 &&(cameraInfoEx==null||cameraInfoEx.getIsShared()!=4)) {
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_refresh_pic);
						clickListener.onRefreshCoverClick(dialog, deviceInfoEx, cameraInfoEx);
					}
				});
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
			if ((cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy())
					|| (deviceInfo != null && deviceInfo.getPrivacyStatus() == 1) || (cameraInfoEx != null && cameraInfoEx.getCoverMode() == 1) ||(!CameraUtil.isSupportCapture(deviceInfoEx))) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 2) {
			// The share cell starts enabled only when both device and camera are set; an alarm box
			// that is not itself shared is then re-enabled regardless, which is the one branch
			// where a later rule turns a disabled cell back on.
			if (deviceInfoEx != null && cameraInfoEx != null) {
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(true);
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
			//未被分享的报警盒子设备可以分享
			if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.AlarmBox && !deviceInfo.isShare()) {
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(true);
			}

			image.setBackgroundResource(R.drawable.home_video_popup_share_selector);
			nameText.setText(R.string.friend_share);
			// The share listener is attached unconditionally, so the enabled flags above are the
			// only thing describing availability.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickListener.onShareClick(dialog, deviceInfoEx, cameraInfoEx);
				}
			});
		} else if (data.get(position).getTypeOperation() == 4) {
			image.setBackgroundResource(R.drawable.home_video_popup_set_selector);
			nameText.setText(R.string.setting);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HikStat.onEvent(context, HikAction.ACTION_MY_quick_setting);
					clickListener.onSettingClick(dialog, deviceInfoEx);
				}
			});
			// The settings red dot is built from cached local data only: cloud info for this
			// channel and a fresh local DeviceInfo that shadows the field inside this branch.
			DeviceCloudInfo deviceCloudInfo = null;
			if(null!=cameraInfoEx) {
				deviceCloudInfo = CloudInfoRepository.getCloudInfo(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo()).
					local();
			}

			DeviceInfo deviceInfo =  DeviceRepository.getDevice(deviceInfoEx.getDeviceID(), DeviceDataSource.ALL_FILTER).
				local();

			boolean storage = false;
			// Storage counts as notable when the disk state string contains neither '0' nor '9';
			// for example "11" sets storage true while "10" or "19" leave it false.
			if (deviceInfo != null && deviceInfo.getStatusInfo() != null && 
				(!deviceInfo.getStatusInfo().getDiskState().contains("0"))&&
				(!deviceInfo.getStatusInfo().getDiskState().contains("9"))) {
				storage = true;
			}
			boolean reddot = false;
			if(deviceInfo != null && cameraInfoEx != null && cameraInfoEx.getCameraInfo() != null){
				// A camera of devType "other" gets a dot when its brand info has not been marked
				// read for this serial and channel and more than 86400000 ms (24 hours) have
				// passed since its createTime.
				if(TextUtils.equals("other", cameraInfoEx.getCameraInfo().getDevType()) && 
						!LocalInfo.getInstance().isNVRBrandInfoReadStatusClicked(deviceInfo.getDeviceSerial(),cameraInfoEx.getChannelNo()) && 
						System.currentTimeMillis() > cameraInfoEx.getCameraInfo().getCreateTime()+86400000L){
					reddot = true;
				}
			}
			
			// The dot needs the device online plus any one reason: auto-clicked flag, pending
			// upgrade, storage state, an enabled cloud service whose local cloud status is 2, the
			// prolong-service flag, or the brand-info dot.
			if (deviceInfoEx.isOnline() 
					&& (((deviceInfo != null && deviceInfo.getAutoClicked()) 
							|| deviceInfoEx.hasUpgrade() || storage)
							|| (LocalInfo.getInstance().isCloudServiceShow(deviceInfoEx.getDeviceID())
								&& deviceInfoEx.getSupportCloud() == 1 
										&& deviceCloudInfo !=null
								&& deviceCloudInfo.getStatus() == 2)
							|| ((deviceInfo != null && deviceInfo.getProlongServiceShow()))
							|| (reddot)
							)) {
				// Shared cameras never show the settings dot even when a reason applies.
				if (cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) {
					dot.setVisibility(View.VISIBLE);
				}
			}
		} else if (data.get(position).getTypeOperation() == 5) {
			image.setBackgroundResource(R.drawable.my_close1_video_selector);
			// The label toggles between the cancel and enable privacy strings from the device's
			// current privacy status, so the cell always offers the opposite action.
			if (deviceInfo.getPrivacyStatus() == 1) {
				nameText.setText(R.string.cancel_privacy);
			} else {
				nameText.setText(R.string.privacy);
			}

			if (cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) {
				progress.setVisibility(View.VISIBLE);
				image.setVisibility(View.INVISIBLE);
			} else {
				progress.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}

			if (deviceInfoEx.isOnline()) {
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_private_protect);
						clickListener.onPrivacyClick(dialog, deviceInfoEx, cameraInfoEx, image,
								progress);
					}
				});
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
			// A privacy change already in flight disables the cell after the listener is attached,
			// blocking a second request while the progress view shows.
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 6) {
			image.setBackgroundResource(R.drawable.home_video_popup_cloud_selector);
			nameText.setText(R.string.cloud);
			cloudStateHelper.onResume();
			if (cameraInfoEx != null) {
				cloudStateHelper.refreshCloudState(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo());
			}
			CameraInfo cameraInfo = null;
			if(cameraInfoEx != null) {
				// The camera is read from local storage by id; if that gives nothing, channel 1 of
				// the device's serial is used instead, so single-channel devices still get a
				// badge.
				cameraInfo = CameraRepository.getCameraById(cameraInfoEx.getCameraID()).local();
			}
			if(cameraInfo == null && deviceInfo != null) {
				cameraInfo = CameraRepository.getCamera(deviceInfo.getDeviceSerial(), 1).local();
			}
			if(cameraInfo != null) {
				DeviceCloudInfo cloudInfo = cameraInfo.getCloudInfo();
				// The badge appears only when local cloud info exists; otherwise the cloud cell
				// shows just its icon and label.
				if (null !=cloudInfo) {
					image.setVisibility(View.VISIBLE);
					cloudStatus.setVisibility(View.VISIBLE);
					setCloudStatusView(cloudStatus, cloudInfo);
				}
			}
			// Unlike most types, the cloud cell stays clickable when the device is offline; only a
			// pending privacy change disables it.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HikStat.onEvent(context, HikAction.ACTION_MY_quick_cloud);
					clickListener.onCloudClick(dialog, deviceInfoEx, cameraInfoEx, image,
							progress, cloudStatus);
				}
			});
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 7) {
			image.setBackgroundResource(R.drawable.my_onekey_fire_alarm_selector);
			nameText.setText(R.string.one_key_alarm);
			// When offline the selector background is replaced by the plain alarm drawable in
			// addition to being disabled.
			if (deviceInfoEx.isOnline()) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(16169);
						clickListener.onOneKeyAlarm(dialog, deviceInfoEx);
					}
				});
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(true);
			} else {
				convertView.setEnabled(false);
				image.setBackgroundResource(R.drawable.my_onekey_fire_alarm);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
		}else if(data.get(position).getTypeOperation() == 8) {
			image.setBackgroundResource(R.drawable.home_video_popup_update_selector);
			nameText.setText("设备升级");
			// The upgrade cell follows the same rule as refresh cover minus the shared and capture
			// checks: online, device known, sleep status not 1.
			if (deviceInfoEx.isOnline() && deviceInfo != null && deviceInfo.getDeviceSleepStatus() != 1) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(16164);
						clickListener.onUpgradeClick(dialog, deviceInfoEx);
					}
				});
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(true);
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 9) {
			image.setBackgroundResource(R.drawable.defence_switch_selector);
			//门灯提醒
			if (deviceInfo.getDoorReminder() == 1) {
				image.setSelected(true);
			} else {
				image.setSelected(false);
			}
			nameText.setText(R.string.door_reminder);
			if (deviceInfoEx.isOnline()) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(16172);
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_defence);
						// The new value is computed at click time from deviceInfo, so a reminder
						// at 1 sends 0 and any other value sends 1, keeping the toggle correct if
						// the field changes after binding.
						int enable = deviceInfo.getDoorReminder() == 1 ? 0 : 1;
						clickListener.onSwitchDoorReminderStatus(dialog, deviceInfoEx, enable,image, progress);
					}
				});
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView) image);
				nameText.setEnabled(false);
			}

		}else if(data.get(position).getTypeOperation() == 10) {
			image.setBackgroundResource(R.drawable.home_video_busniessduty_select);
			nameText.setText("值守服务");
			// The badge reuses the same four texts and backgrounds as setCloudStatusView cases -1
			// to 2, driven by the global ALARM_TRUSTEE_SHIP value; any other value leaves the
			// badge hidden from the reset above.
			if(GlobalVariable.ALARM_TRUSTEE_SHIP.get() == -1) {
				cloudStatus.setVisibility(View.VISIBLE);
				cloudStatus.setBackgroundResource (R.drawable.service_status_bg);
				cloudStatus.setText("未开通");
			}else if (GlobalVariable.ALARM_TRUSTEE_SHIP.get() == 0) {
				cloudStatus.setVisibility(View.VISIBLE);
				cloudStatus.setBackgroundResource (R.drawable.service_status_bg);
				cloudStatus.setText("已暂停");
			}else if (GlobalVariable.ALARM_TRUSTEE_SHIP.get() == 1) {
				cloudStatus.setVisibility(View.VISIBLE);
				cloudStatus.setBackgroundResource (R.drawable.service_status_normal_bg);
				cloudStatus.setText("使用中");
			}else if (GlobalVariable.ALARM_TRUSTEE_SHIP.get() == 2) {
				cloudStatus.setVisibility(View.VISIBLE);
				cloudStatus.setBackgroundResource (R.drawable.service_status_bg);
				cloudStatus.setText("已过期");
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This cell navigates directly instead of going through the listener, then
					// closes the dialog itself if it is still showing.
					RNBusinessNavigator.startHomeDuty(context,0);
					if (null!=dialog && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		} else {
			// Unknown type codes, including 3 which has no branch, keep the recycled cell's space
			// but hide its icon and label; the cleared click listener leaves it inert.
			imageView.setVisibility(View.INVISIBLE);
			nameText.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * A null cloud info is treated as status -1; case 3 builds the remaining-days text from
	 * getValidDays(), and any status outside -1 to 3 leaves the view's previous text and
	 * background untouched.
	 */
	public final void setCloudStatusView(TextView view, DeviceCloudInfo deviceCloudInfo){
		int status = (null == deviceCloudInfo)?-1:deviceCloudInfo.getStatus();
		switch (status) {
		case -1:
			view.setBackgroundResource (R.drawable.service_status_bg);
			view.setText("未开通");
			break;
		case 0:
			view.setBackgroundResource (R.drawable.service_status_bg);
			view.setText("已暂停");
			break;
		case 1:
			view.setBackgroundResource (R.drawable.service_status_normal_bg);
			view.setText("使用中");
			break;
		case 2:
			view.setBackgroundResource (R.drawable.service_status_bg);
			view.setText("已过期");
			break;
		case 3:
			view.setBackgroundResource (R.drawable.service_status_bg);
			view.setText("剩" + deviceCloudInfo.getValidDays() + "天");
			break;
		default:
			break;
		}
	}
}
