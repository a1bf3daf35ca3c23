/*
 * Shows a prompt that cannot be cancelled: confirm opens VerifyAccountActivity with the given
 * account as an extra, and cancel only closes the dialog, since an AlertDialog button closes it
 * after its listener runs.
 */
package com.videogo.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.widget.WaitDialog;

public class WeekUserDialog extends AlertDialog {
	public WaitDialog waitDialog = null;

	public WeekUserDialog(final Context context, final String account) {
		super(context);
		waitDialog = new WaitDialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.setCancelable(false);
		setMessage(getContext().getText(R.string.week_user_prompt));
		setButton2(getContext().getText(R.string.confirm), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(context, VerifyAccountActivity.class);
				intent.putExtra("com.telnetix.EXTRA_ACCOUNT", account);
				context.startActivity(intent);

			}
		});
		setButton(getContext().getText(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		// Back press and outside touches do not close the dialog; only its two buttons do.
		setCancelable(false);
	}

}
