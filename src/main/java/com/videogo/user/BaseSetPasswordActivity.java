/*
 * Provides an abstract password-setting screen that binds its views in onCreate, reads optional
 * user-name data from the launching intent, and then applies the title, referee-link visibility
 * and masking state. A text watcher recomputes the strength field each time the text changes and
 * updates the hint, strength label and complete button. When complete is tapped, isPasswordValid
 * re-checks the text and requires the strength stored by the watcher, and the network is checked
 * before the subclass receives the password through onCompleteClick. Subclasses supply the
 * behaviour for completion, the referee link and the title back button.
 */
package com.videogo.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.constant.Config;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.ui.BaseContract;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * T is the presenter type, which is passed through to BaseActivity unchanged.
 */
public abstract class BaseSetPasswordActivity<T extends BaseContract.Presenter> extends BaseActivity<T> {

   @BindView(R.id.titleBar)
   public TitleBar mTitleBar;
   @BindView(R.id.password_et)
   public EditText mPasswordEt;
   @BindView(R.id.clear_password)
   public ImageView mClearPassword;
   @BindView(R.id.show_password)
   public ImageView mShowPassword;
   @BindView(R.id.password_desc)
   public TextView mPasswordDesc;
   @BindView(R.id.password_strength)
   public TextView mPasswordStrength;
   @BindView(R.id.complete)
   public Button mComplete;
   @BindView(R.id.referees)
   public TextView mReferees;

   /**
    * Read only by updatePasswordViews; the referee link is hidden when this is true or when
    * Config.IS_INTL is set.
    */
   public boolean hideReferees;

   /**
    * A null or empty value makes the title fall back to the set_password string.
    */
   public String title;

   /**
    * Starts as true so that the first render masks the input.
    */
   public boolean passwordHidden = true;
   /**
    * Stays null when the intent carries no such extra, and the watcher checks for null before each
    * similarity test.
    */
   public ConfusedInfo confusedInfo;
   /**
    * Reassigned only by the text watcher, and only when the text has at least 8 characters;
    * isPasswordValid requires it to be at least 3.
    */
   public int strength;

   public final void initTitleBar() {
      mTitleBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.set_password) : title);
      mTitleBar.addBackButton(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            onTitleBackClick();
         }
      });
   }

   /**
    * Re-applies title, referee visibility, masking and hint from the current fields, so it must
    * run again after setTitle or isHiddleReferees for their values to show.
    */
   public final void updatePasswordViews() {
      initTitleBar();

      if (hideReferees) {
         mReferees.setVisibility(View.GONE);
      } else {
         if (Config.IS_INTL) {
            mReferees.setVisibility(View.GONE);
         } else {
            mReferees.setVisibility(View.VISIBLE);
         }
      }
      if (!passwordHidden) {
         mShowPassword.setImageResource(R.drawable.display);
         mPasswordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance());
      } else {
         mShowPassword.setImageResource(R.drawable.hidden);
         mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      // Both branches hide the clear button; the text watcher makes it visible once the text is
      // non-empty.
      if (!TextUtils.isEmpty(mPasswordEt.getText())) {
         mClearPassword.setVisibility(View.GONE);
      } else {
         mClearPassword.setVisibility(View.GONE);
      }

      // Only empty text resets the hint and clears the strength label; non-empty text keeps
      // whatever the watcher last set.
      if (TextUtils.isEmpty(mPasswordEt.getText())) {
         mPasswordDesc.setText(R.string.set_password_type);
         mPasswordStrength.setText("");
      }
   }

   public final void togglePasswordVisibility() {
      if (passwordHidden) {
         passwordHidden = false;
         mShowPassword.setImageResource(R.drawable.display);
         mPasswordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance());
      } else {
         passwordHidden = true;
         mShowPassword.setImageResource(R.drawable.hidden);
         mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      // Moves the cursor back to the end of the text after the transformation method has been
      // replaced.
      mPasswordEt.setSelection(mPasswordEt.getText().length());
   }

   @Override
   public void finish() {
      super.finish();
      // Applies the slide transition whenever the activity finishes, including when a subclass
      // calls finish.
      this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   }

   public final void initData() {
      confusedInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.telnetix.EXTRA_CONFUSED_INFO"));
   }

   /**
    * Only stores the flag; it takes effect on the next updatePasswordViews call.
    */
   public void isHiddleReferees(boolean hideReferees) {
      this.hideReferees = hideReferees;
   }

   @OnClick({R.id.clear_password, R.id.show_password, R.id.complete, R.id.referees})
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.clear_password:
            mPasswordEt.setText("");
            showInputMethod(mPasswordEt);
            break;
         case R.id.show_password:
            togglePasswordVisibility();
            break;
         // Validation runs before the network check, so invalid input shows the format hint even
         // when offline.
         case R.id.complete:
            String password = mPasswordEt.getText().toString();
            if (!isPasswordValid(password)) {
               showInputMethod(mPasswordEt);
               // Collapses any selection to its end, leaving the cursor in place for editing.
               mPasswordEt.setSelection(mPasswordEt.getSelectionEnd());
               return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
               showToast(R.string.update_fail_network_exception);
               return;
            }
            onCompleteClick(password);
            break;
         case R.id.referees:
            onRefereesClick();
            break;
         default:
            break;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Views must be bound before initData, updatePasswordViews and initListeners, because the
      // last two dereference the bound fields.
      setContentView(R.layout.activity_user_register_three);
      ButterKnife.bind(this);
      initData();
      updatePasswordViews();
      initListeners();
   }


   /**
    * This overloads Activity's title methods with a String parameter and does not call them; it
    * only stores the text for initTitleBar.
    */
   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * Called only after isPasswordValid passes and a network connection is available.
    */
   public abstract void onCompleteClick(String password);

   public abstract void onRefereesClick();

   public final void initListeners() {
      mPasswordEt.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            HikStat.onEvent(16417);
         }
      });
      mPasswordEt.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field's current text instead of the callback argument; both hold the same
            // text at this point.
            String password = mPasswordEt.getText().toString();
            if (TextUtils.isEmpty(password)) {
               mClearPassword.setVisibility(View.GONE);
               mComplete.setEnabled(false);
               mPasswordDesc.setText(R.string.set_password_type);
               mPasswordStrength.setText("");
            } else {
               mClearPassword.setVisibility(View.VISIBLE);
               // At 8 characters or more the button is enabled and the strength is ranked; shorter
               // text keeps the button disabled.
               if (password.length() >= 8) {
                  mComplete.setEnabled(true);
                  strength = CheckPswLevelUtils.getPwdRank(password, "");
                  // A password alike to the encrypted user name, or to its reversed form, is
                  // forced to strength 0 even if its rank was higher.
                  if (confusedInfo != null && CheckPswLevelUtils.isAlikeFromMD5(password, confusedInfo.getEncryptedUserName())) {
                     strength = 0;
                  }
                  if (confusedInfo != null && CheckPswLevelUtils.isAlikeFromMD5(password, confusedInfo.getEncryptedReverseUserName())) {
                     strength = 0;
                  }
                  if (ValidateUtil.isContainChinese(password)) {
                     strength = 0;
                  }
                  // Strength 0 shows the format hint, 1 and 2 show red labels and 3 shows a green
                  // label; for example rank 2 shows password_centre in red. Any other rank sets
                  // the description but leaves the label text unchanged.
                  if (strength == 0) {
                     mPasswordDesc.setText(R.string.set_password_type);
                     mPasswordStrength.setText("");
                  } else {
                     mPasswordDesc.setText(R.string.password_strength);
                  }

                  if (strength == 1) {
                     mPasswordStrength.setText(R.string.password_weak);
                     mPasswordStrength.setTextColor(Color.parseColor("#FB4848"));
                  }
                  if (strength == 2) {
                     mPasswordStrength.setText(R.string.password_centre);
                     mPasswordStrength.setTextColor(Color.parseColor("#FB4848"));
                  }
                  if (strength == 3) {
                     mPasswordStrength.setText(R.string.password_better);
                     mPasswordStrength.setTextColor(Color.parseColor("#52C41B"));
                  }
               } else {
                  mComplete.setEnabled(false);
                  mPasswordDesc.setText(R.string.set_password_type);
                  mPasswordStrength.setText("");
               }
            }
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
      });
   }

   public abstract void onTitleBackClick();

   /**
    * Every failing check shows the same set_password_type toast and returns false. For example,
    * "12345678" passes the length check but fails isAllDigit, and "aaaaaaaa" fails
    * isPwdCharsAllSame.
    */
   public final boolean isPasswordValid(String password) {
      if (TextUtils.isEmpty(password)) {
         showToast(R.string.set_password_type);
         return false;
      }
      if (password.length() < 8) {
         showToast(R.string.set_password_type);
         return false;
      }
      if (ValidateUtil.isPwdCharsAllSame(password)) {
         showToast(R.string.set_password_type);
         return false;
      }
      if (ValidateUtil.isAllDigit(password)) {
         showToast(R.string.set_password_type);
         return false;
      }
      if (ValidateUtil.isContainChinese(password)) {
         showToast(R.string.set_password_type);
         return false;
      }

      // Because shorter text was already rejected above, this strength was computed by the watcher
      // for this same text of 8 or more characters.
      if (strength < 3) {
         showToast(R.string.set_password_type);
         return false;
      }
      return true;
   }
}
