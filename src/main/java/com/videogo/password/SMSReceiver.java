/*
 * Listens for incoming SMS broadcasts and, when a message body contains either of two app string
 * resources, passes the first run of 4 to 8 digits to the AutoFill callback given at construction.
 * Each PDU in the broadcast is parsed and checked in turn. A missing bundle, PDU array, parsed
 * message or body stops the loop at that point. Exceptions and OutOfMemoryError are caught and
 * printed, so a bad broadcast never propagates out of onReceive.
 */
package com.videogo.password;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.videogo.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {
    
    public static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public AutoFill autoFill;
    
    public SMSReceiver(AutoFill autoFill) {
        this.autoFill = autoFill;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        
        try {
            SmsMessage[] messages = null;
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            Object[] pdusObject = (Object[]) bundle.get("pdus");
            if (pdusObject == null) {
                return;
            }
            messages = new SmsMessage[pdusObject.length];
            for (int i = 0; i < pdusObject.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdusObject[i]);
                // Returning here skips the remaining parts, but parts already handled may have
                // called fill.
                if (messages[i] == null) {
                    return;
                }
                String message = messages[i].getMessageBody();
                if (message == null) {
                    return;
                }
                if (message.contains(context.getString(R.string.hikvision_sms)) ||
                        message.contains(context.getString(R.string.oblatix_sms))) {
                    // find() takes the first match and is greedy, so "code 123456 valid 10 min"
                    // yields "123456", and a 10-digit run yields its first 8 digits.
                    Pattern pattern = Pattern.compile("\\d{4,8}");
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        // fill runs once per matching part, so a multi-part broadcast can call it
                        // more than once.
                        autoFill.fill(matcher.group());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public interface  AutoFill {
        void fill(String code);
    }

}
