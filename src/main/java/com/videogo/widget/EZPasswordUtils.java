/*
 * Shows a device-password prompt and, when the device and camera allow it, a four-box SMS
 * verification-code prompt, then reports the resulting password through EZPasswordUtilsListener.
 * The two dialogs share the object's fields: context, device and camera info, phone, and
 * inputEtList, which holds the four code boxes while the SMS dialog is open. Each dialog's link
 * dismisses it and builds the other. In the SMS path, showSMSDialog requests a code,
 * startCountdown locks the re-send button on a main-thread handler, and a filled fourth box sends
 * the joined code to getVerifyCode. dismiss tears down the keyboard, both dialogs and any pending
 * countdown.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.R;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.password.SMSReceiver;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.ServiceNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SMSReceiver.AutoFill so an incoming SMS code can be typed into the open SMS dialog
 * through fill.
 */
public class EZPasswordUtils implements SMSReceiver.AutoFill {
	/**
	 * Passed as passwordFrom when the password was typed and accepted in the password dialog.
	 */
	public static final int PASSWORD_FROM_USERINPUT = 1;
	/**
	 * Passed as passwordFrom when the password came back from the SMS verification service.
	 */
	public static final int PASSWORD_FRON_SMS = 2;

	/**
	 * Gates the SMS link in the password dialog, together with the device and camera checks there.
	 */
	public boolean smsEnabled = true;

	public Context context = null;
	public DeviceInfo deviceInfo = null;
	public CameraInfo cameraInfo = null;
	/**
	 * Switching through either dialog's link dismisses and nulls the current one before the other
	 * is built.
	 */
	public EZDialog passwordDialog = null, smsDialog = null;
	/**
	 * The four SMS boxes in left-to-right order; the text watcher, key listener and fill all rely
	 * on that order.
	 */
	public List<EditText> inputEtList = null;
	/**
	 * Expected twice-MD5 digest of the correct input; when empty, any non-empty entry is accepted.
	 */
	public String password;
	/**
	 * Shown masked in the SMS prompt only when it is 11 characters long.
	 */
	public String phone = "";

	public EZPasswordUtilsListener listener = null;

	public EZPasswordUtils(Context context, String deviceSerial, int channelNo, String password,
						   EZPasswordUtilsListener listener) {
		// Delegates with the SMS option switched on.
		this(context, deviceSerial, channelNo, password, true, listener);
	}

	/**
	 * Loads the device and camera from the repositories' local data rather than taking them from
	 * the caller, and reads the phone from LocalInfo.
	 */
	public EZPasswordUtils(Context context, String deviceSerial, int channelNo, String password,
						   boolean smsEnabled, EZPasswordUtilsListener listener) {
		this.context = context;
		this.deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
		this.cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
		this.phone = LocalInfo.getInstance().getUserPhone();
		this.listener = listener;
		this.password = password;
		this.smsEnabled = smsEnabled;
	}

	/**
	 * Leaves password null, so the password dialog accepts any non-empty entry.
	 */
	public EZPasswordUtils(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo,
						   String phone, EZPasswordUtilsListener listener) {
		this.context = context;
		this.deviceInfo = deviceInfo;
		this.cameraInfo = cameraInfo;
		this.phone = phone;
		this.listener = listener;
	}

	public EZPasswordUtils(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo,
						   String phone, String password, EZPasswordUtilsListener listener) {
		this.context = context;
		this.deviceInfo = deviceInfo;
		this.cameraInfo = cameraInfo;
		this.phone = phone;
		this.listener = listener;
		this.password = password;
	}

	@Override
	public void fill(String message) {
		LogUtil.d("EZPasswordUtils", "fill " + message);
		if (smsDialog != null && inputEtList != null && inputEtList.size() > 0) {
			for (int i = 0; i < message.length(); i++) {
				if (i >= inputEtList.size()) {
					break;
				}
				inputEtList.get(i).setText("");
			}

			for (int i = 0; i < message.length(); i++) {
				if (i >= inputEtList.size()) {
					break;
				}
				inputEtList.get(i).setText(message.substring(i, i + 1));
			}
		}
	}

	public void showPasswordDialog() {
		if (context == null) {
			return;
		}

		// Inflated with a null parent because the view is handed to the dialog builder below.
		final View dialogView = LayoutInflater.from(context).inflate(
				R.layout.video_password_layout, null);

		final TextView promtTv = (TextView) dialogView.findViewById(R.id.video_password_message);
		final EditText inputEt = (EditText) dialogView.findViewById(R.id.input_et);
		final ImageButton clearBtn = (ImageButton) dialogView.findViewById(R.id.input_close_btn);
		final TextView smsTv = (TextView) dialogView.findViewById(R.id.password_sms_tv);

		promtTv.setText(R.string.video_password_message);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((EditText) dialogView.findViewById(R.id.input_et)).setText("");
			}
		});
		requestFocusAndShowKeyboard(inputEt);

		// The SMS alternative appears only when smsEnabled is set, the device reports remote-auth
		// randcode support equal to 1, and the camera is not shared.
		if (smsEnabled && deviceInfo != null
				&& deviceInfo.getSupports().getSupportRemoteAuthRandcode() == 1
				&& cameraInfo != null && !cameraInfo.isSharedCamera()) {
			smsTv.setVisibility(View.VISIBLE);
			smsTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					HikStat.onEvent(13266);// 历史统计

					if (passwordDialog != null) {
						passwordDialog.dismiss();
						passwordDialog = null;
					}

					showSMSDialog();
				}
			});

			LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.video_password_layout);
			// 特殊处理，自定义dialog的bottom要往上提5px
			layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), (layout.getPaddingBottom() - 5 > 0) ? layout.getPaddingBottom() - 5 : 0);
		}

		// Built non-cancelable, so the dialog closes only through dismiss() or a switch to the SMS
		// dialog.
		passwordDialog = new EZDialog.Builder(context)
				.setTitle(R.string.video_password_title).setTitleSize(18)
				.setView(dialogView).setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						if (listener != null) {
							listener.onDismiss();
						}
					}
				})
				.setPositiveButton(R.string.confirm, context.getResources().getColor(R.color.c15),
						0, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// With a stored password, the twice-MD5 of the input must match
								// before the dialog closes and the plain input is reported. A
								// mismatch hides the keyboard, shows a toast and keeps the dialog
								// open.
								final String message = inputEt.getText().toString();
								if (!TextUtils.isEmpty(password)) {
									if (TextUtils.equals(password, MD5Util.getTwiceMD5String(message))) {
										dismiss();
										if (listener != null) {
											listener.onGetPassword(message, PASSWORD_FROM_USERINPUT);
										}
									} else {
										hideKeyboard();
										CommonUtils.showToast(context,
												R.string.verifycode_error_tip);
									}
								} else {
									// No stored digest to check against, so whatever was typed is
									// reported.
									dismiss();
									if (listener != null) {
										listener.onGetPassword(message, PASSWORD_FROM_USERINPUT);
									}
								}
							}
						}, false)
                .setNegativeButton(R.string.cancel, context.getResources().getColor(R.color.c16),
                        0, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								dismiss();
							}
						}).setCancelable(false).show();

		// Confirm stays disabled until the watcher below sees at least one character.
		passwordDialog.setPositiveButtonEnable(false);
		inputEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// dismiss nulls the field, so text changes after dismissal are ignored.
				if (passwordDialog == null) {
					return;
				}
				String input = arg0.toString();
				if (input.length() > 0) {
					clearBtn.setVisibility(View.VISIBLE);
					passwordDialog.setPositiveButtonColor(R.color.positive_color);
					passwordDialog.setPositiveButtonEnable(true);
				} else {
					clearBtn.setVisibility(View.INVISIBLE);
					passwordDialog.setPositiveButtonColor(R.color.c15);
					passwordDialog.setPositiveButtonEnable(false);
				}
			}
		});
	}

	public void showSMSDialog() {
		if (context == null) {
			return;
		}

		HikStat.onEvent(context, HikAction.ACTION_decrypt_via_sms_verification_code); // 历史统计

		// A code is requested as soon as the dialog opens; the re-send button repeats this later.
		sendSmsCode(phone);

		// startCountdown posts only when a handler exists, so the handler must be created first.
		// dismiss nulls it, so each reopening creates a new one.
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}

		final View dialogView = LayoutInflater.from(context).inflate(R.layout.video_sms_layout,
				null);
		final TextView promtTv = (TextView) dialogView.findViewById(R.id.video_sms_message);
		final EditText et1 = (EditText) dialogView.findViewById(R.id.sms_input_et1);
		final EditText et2 = (EditText) dialogView.findViewById(R.id.sms_input_et2);
		final EditText et3 = (EditText) dialogView.findViewById(R.id.sms_input_et3);
		final EditText et4 = (EditText) dialogView.findViewById(R.id.sms_input_et4);

		// The list object is reused between openings, but it is refilled with this inflation's
		// boxes.
		if (inputEtList != null) {
			inputEtList.clear();
		} else {
			inputEtList = new ArrayList<EditText>(4);
		}
		inputEtList.add(et1);
		inputEtList.add(et2);
		inputEtList.add(et3);
		inputEtList.add(et4);
		final TextView smsTv = (TextView) dialogView.findViewById(R.id.sms_password_tv);
		String showMsg = "";
		// For an 11-character number, characters 0–2 and 7–10 are passed to the format string.
		// Other lengths leave the layout's own prompt text.
		if (phone.length() == 11) {
			String number = phone.substring(7);
			String sufString = phone.substring(0, 3);

			showMsg = context.getString(R.string.video_sms_message, sufString, number);
			promtTv.setText(showMsg);
		}
		requestFocusAndShowKeyboard(et1);
		smsTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HikStat.onEvent(13267);// 历史统计

				// Closes only the SMS dialog, so the countdown runnable keeps its state; each tick
				// returns early because smsDialog is null.
				if (smsDialog != null) {
					smsDialog.dismiss();
					smsDialog = null;
				}
				showPasswordDialog();
				// Runs after showPasswordDialog so the list no longer refers to the boxes of the
				// closed SMS dialog.
				if (inputEtList != null) {
					inputEtList.clear();
				}
			}
		});

		smsDialog = new EZDialog.Builder(context)
				.setTitle(R.string.video_sms_title).setTitleSize(18).setView(dialogView)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						if (listener != null) {
							listener.onDismiss();
						}
					}
				})
                .setPositiveButton(R.string.cancel, context.getResources().getColor(R.color.c16),
                        0, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								dismiss();
							}
						})
                .setNeutralButton(R.string.video_sms_reget, context.getResources().getColor(R.color.c15),
                        0, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// The button is enabled only after the countdown runs out or a
								// send fails; pressing it requests a new code and restarts the
								// 120-tick lock.
								sendSmsCode(phone);
								startCountdown();
								requestFocusAndShowKeyboard(et1);
							}
						}, false)
                .setCancelable(false).show();

		// Called after show() so that smsDialog is set and startCountdown can disable the re-send
		// button at once.
		startCountdown();

		// One watcher is shared by all four boxes. It walks them in order, joins filled boxes and
		// locks each against focus, and stops at the first empty box by focusing it: with
		// "1","2","","" the third box gets focus. Once the last box is filled, the four-character
		// code goes to getVerifyCode and focus returns to the first box.
		TextWatcher tw = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String v = s.toString();
				if (v.length() > 0) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < inputEtList.size(); i++) {
						if (inputEtList.get(i).getText().toString().length() > 0) {
							sb.append(inputEtList.get(i).getText().toString());
							inputEtList.get(i).setFocusable(false);
							inputEtList.get(i).setFocusableInTouchMode(false);
							if (i == (inputEtList.size() - 1)) {
								getVerifyCode(sb.toString());
								requestFocusAndShowKeyboard(inputEtList.get(0));
							}
						} else {
							requestFocusAndShowKeyboard(inputEtList.get(i));
							break;
						}
					}
				}
			}
		};
		// On Delete key-down, it scans from the last box back, clears the last non-empty box and
		// refocuses it. With "1","2","","" it clears the second box, and the empty boxes it passed
		// are made unfocusable. The Delete press is always consumed; other keys fall through.
		View.OnKeyListener keyListener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
						for (int i = inputEtList.size() - 1; i >= 0; i--) {
							if (inputEtList.get(i).getText().toString().length() > 0) {
								inputEtList.get(i).setText("");
								requestFocusAndShowKeyboard(inputEtList.get(i));
								break;
							} else {
								inputEtList.get(i).setFocusable(false);
								inputEtList.get(i).setFocusableInTouchMode(false);
							}
						}
						return true;
					}
				}
				return false;
			}
		};

		for (int i = 0; i < inputEtList.size(); i++) {
			inputEtList.get(i).addTextChangedListener(tw);
			inputEtList.get(i).setOnKeyListener(keyListener);
		}
	}

	/**
	 * Posted to the view's queue so focus and the keyboard request run after the current event.
	 * Focusability is restored first because the watcher and key listener may have turned it off.
	 */
	public final void requestFocusAndShowKeyboard(final View v) {
		v.post(new Runnable() {
			@Override
			public void run() {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				v.requestFocus();

				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	/**
	 * Seconds left before re-send is allowed; reset to 120 by startCountdown and set to 0 by a
	 * failed send.
	 */
	public int countdown = 120;
	public Handler handler = null; // to countdown
	public Runnable countdownRunnable = null;

	/**
	 * 开始倒计时
	 */
	public final void startCountdown() {
		// Tick trace: the first tick, 1 s after the call, shows "(120)" and decrements. The tick
		// that sees 0 shows the plain label, enables the button, drops to -1 and stops posting, so
		// the button unlocks about 121 s after the start. The runnable is created once and reused.
		if (smsDialog != null) {
			smsDialog.setNetralButtonEnable(false);
		}
		countdown = 120;
		// 倒计时
		if (countdownRunnable == null) {
			countdownRunnable = new Runnable() {
				@Override
				public void run() {
					if (smsDialog == null) {
						return;
					}

					String buttonString = "";
					if (countdown > 0) {
						buttonString = context.getString(R.string.video_sms_reget) + "(" + countdown
								+ ")";
					} else {
						buttonString = context.getString(R.string.video_sms_reget);
					}
					smsDialog.setNetralButtonText(buttonString);
					if (countdown == 0) {
						smsDialog.setNetralButtonEnable(true);
					}
					countdown--;

					if (countdown >= 0) {
						if (handler != null && countdownRunnable != null) {
							handler.postDelayed(countdownRunnable, 1000);
						}
					}
				}
			};
		}

		if (handler != null) {
			// Removing pending posts first keeps a re-send from running two tick chains at double
			// speed.
			handler.removeCallbacks(countdownRunnable);
			handler.postDelayed(countdownRunnable, 1000);
		}
	}

	/**
	 * 校验短信验证码
	 */
	public final void getVerifyCode(String verifyCode) {
		LogUtil.d("EZPasswordUtils", "getVerifyCode " + verifyCode);
		// Without device info, no request is made and no wait dialog is shown.
		if (deviceInfo == null) {
			return;
		}

		// Shown while the service call is pending and cancelled in both callbacks.
		final WaitDialog waitDialog = new WaitDialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.show();
		XRouter.getRouter().create(ServiceNavigator.class).getSmsPasswordService().getVerifyBySms(context, verifyCode, deviceInfo.getDeviceSerial(), new SmsPasswordServiceVerify() {
			@Override
			public void OnGetDeviceVerifyFailed(int errorCode, String errorMsg) {
				waitDialog.cancel();
				String strException;
				// Error code 101011 selects the wrong-code message; any other code gets the
				// generic verification-failure message.
				if (errorCode == 101011) {
					strException = CommonUtils.getErrorDes(context, errorMsg, errorCode,
							R.string.video_sms_input_error, "", false);
				} else {
					strException = CommonUtils.getErrorDes(context, errorMsg, errorCode,
							R.string.video_sms_verify_failed, "", false);
				}
				CommonUtils.showToast(context, strException, 1);
				if (inputEtList.size() > 0) {
					// Clearing the boxes fires the shared watcher with empty text, which does
					// nothing, so no new verification starts.
					for (int i = 0; i < inputEtList.size(); i++) {
						inputEtList.get(i).setText("");
					}

					requestFocusAndShowKeyboard(inputEtList.get(0));
				}
			}

			@Override
			public void OnGetDeviceVerifySuccess(String verifyPassword) {
				waitDialog.cancel();
				// The password is reported before dismiss() clears the dialogs and the countdown.
				if (listener != null) {
					listener.onGetPassword(verifyPassword, PASSWORD_FRON_SMS);
				}
				dismiss();
			}
		});
	}

	public final void sendSmsCode(String userPhone) {
		XRouter.getRouter().create(ServiceNavigator.class).getSmsPasswordService().sendSmsCode(context, userPhone, new SmsPasswordServiceSms() {
			@Override
			public void OnGetDeviceSmsSuccess() {

			}

			@Override
			public void OnGetDeviceSmsFailed(int errorCode, String errorMsg) {
				// Setting 0 makes the next pending tick show the plain label, enable the button
				// and end the chain.
				countdown = 0;

				// A failure reported after the SMS dialog closed only resets the counter.
				if (smsDialog == null) {
					return;
				}

				smsDialog.setNetralButtonText(context.getString(R.string.video_sms_reget));
				smsDialog.setNetralButtonEnable(true);

				String errorDes = CommonUtils.getErrorDes(context, errorMsg, errorCode,
						R.string.video_sms_get_failed, "", false);
				CommonUtils.showToast(context, errorDes, 1);
				if (inputEtList.size() > 0) {
					requestFocusAndShowKeyboard(inputEtList.get(0));
				}
			}
		});
	}


	/**
	 * Hides the keyboard before nulling the dialogs because hideKeyboard finds the focused view
	 * through them. The handler and runnable are nulled together, so the next showSMSDialog builds
	 * fresh ones.
	 */
	public final void dismiss() {
		hideKeyboard();
		if (inputEtList != null) {
			inputEtList.clear();
		}

		if (passwordDialog != null) {
			passwordDialog.dismiss();
			passwordDialog = null;
		}

		if (smsDialog != null) {
			smsDialog.dismiss();
			smsDialog = null;
		}

		if (handler != null && countdownRunnable != null) {
			handler.removeCallbacks(countdownRunnable);
			countdownRunnable = null;
			handler = null;
		}
	}

	public final void hideKeyboard() {
		View currFocusView = null;
		// The password dialog's focus is preferred; the SMS dialog is consulted only when no
		// password dialog exists.
		if (passwordDialog != null) {
			currFocusView = passwordDialog.getCurrentFocus();
		} else if (smsDialog != null) {
			currFocusView = smsDialog.getCurrentFocus();
		}
		// A view that is missing or detached from a window has no token to hide the keyboard from.
		if (currFocusView == null || currFocusView.getWindowToken() == null) {
			return;
		}
		final InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(currFocusView.getWindowToken(), 0);
		}
	}

	/**
	 * Callbacks to the owner: onGetPassword gets the plain typed password or the service-returned
	 * one plus its source constant, and onDismiss fires from either dialog's dismiss listener.
	 */
	public interface EZPasswordUtilsListener {
		void onGetPassword(String password, int passwordFrom);

		void onDismiss();
	}
}
