/*
 * Shows a screen for entering a verification code sent to an account. It fills its texts from
 * fragment arguments, enables the next button once at least four characters are typed, and runs a
 * resend countdown. Clicks are forwarded to an OnVerifyCodeListener, so setListener must be called
 * before the user can tap next or resend. onViewCreated runs in a fixed order: a fresh
 * CompositeDisposable, view lookup, setup, then the first countdown. The countdown subscriptions
 * are held in that composite and cleared when the fragment is destroyed.
 */
package com.videogo.user.verifycode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.main.RootFragment;
import com.videogo.user.R;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerifyCodeFragment extends RootFragment {

    public static final String TAG = VerifyCodeFragment.class.getSimpleName();
    public TextView descText;
    public TextView accountText;
    public EditText verifyCodeInput;
    public ImageView clearButton;
    public Button nextButton;
    public TextView resendText;
    /**
     * Countdown length in seconds, and also the number of ticks that countDown emits.
     */
    private static final int SEND_TIME = 120;
    public OnVerifyCodeListener listener;
    /**
     * Holds the countdown subscriptions so they can be cleared together; it is recreated on every
     * onViewCreated.
     */
    public CompositeDisposable disposables;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.verify_code_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment instance can get a new view, so clearing the old composite stops a running
        // countdown from updating views of the previous layout.
        if (disposables != null) {
            disposables.clear();
        }
        disposables = new CompositeDisposable();
        findViews(view);
        setupViews();
        countDown();
    }

    private void findViews(@NonNull View view) {
        descText = view.findViewById(R.id.verifycode_desc);
        accountText = view.findViewById(R.id.account);
        verifyCodeInput = view.findViewById(R.id.verifycode_et);
        clearButton = view.findViewById(R.id.clear_verifycode);
        nextButton = view.findViewById(R.id.next_btn);
        resendText = view.findViewById(R.id.resend_verifycode);
    }

    public final void setupViews() {
        // Expects arguments to be set before the view is created. The account text is set even
        // when its value is empty, while the description and button label keep their layout
        // defaults if empty.
        Bundle arguments = getArguments();
        String accountText = arguments.getString("com.telnetix.EXTRA_PHONE_NO");
        String descText = arguments.getString("com.telnetix.EXTRA_VERIFY_CODE_DESC");
        String buttonText = arguments.getString("com.telnetix.EXTRA_BUTTON_TEXT");

        this.accountText.setText(accountText);
        if (!TextUtils.isEmpty(descText)) {
            this.descText.setText(descText);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            this.nextButton.setText(buttonText);
        }
        // Shows the full duration (120) until the first countdown tick replaces it.
        resendText.setText(getStringEx(R.string.resend_verify_code_time, SEND_TIME));

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeInput.setText("");
                showInputMethod(verifyCodeInput);
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. An empty field hides the clear button and
                // disables next; otherwise next is enabled from four characters, so '123' keeps it
                // disabled and '1234' enables it.
                if (TextUtils.isEmpty(verifyCodeInput.getText())) {
                    clearButton.setVisibility(View.GONE);
                    nextButton.setEnabled(false);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(verifyCodeInput.getText().length() >= 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code passed comes from getVerifyCode, which turns an empty field into an
                // empty string.
                listener.onNextStep(getVerifyCode());
            }
        });

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResendCode();
            }
        });
    }

    public void setListener(OnVerifyCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a new countdown with the same duration, which makes the resend text unclickable and
     * gray again.
     */
    public void retryTime() {
        countDown();
    }

    public void countDown() {
        // Emits 1 to 120 on a pool thread, the first at once and then one per second, and delivers
        // each on the main thread. onNext shows 120 minus the value, so the label runs 119, 118,
        // ... 0, and completion comes with the last tick about 119 seconds after start.
        Observable.intervalRange(1, SEND_TIME, 0, 1,
                TimeUnit.SECONDS, Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registering here lets onDestroy and onViewCreated stop the timer; resend stays
                // unclickable and gray while counting.
                disposables.add(d);
                resendText.setClickable(false);
                resendText.setTextColor(getResources().getColor(R.color.gray));
            }

            @Override
            public void onNext(Long aLong) {
                resendText.setText(getString(R.string.resend_verify_code_time, SEND_TIME - aLong));
                resendText.setTextColor(getResources().getColor(R.color.gray));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // After the last tick the label switches to the plain resend text and becomes
                // clickable and blue.
                resendText.setText(getString(R.string.resend_verify_code));
                resendText.setClickable(true);
                resendText.setTextColor(getResources().getColor(R.color.text_blue));
            }
        });
    }

    public String getVerifyCode() {
        // Never returns null: an empty field gives an empty string.
        if (TextUtils.isEmpty(verifyCodeInput.getText())) {
            return "";
        } else {
            return verifyCodeInput.getText().toString();
        }
    }

}
