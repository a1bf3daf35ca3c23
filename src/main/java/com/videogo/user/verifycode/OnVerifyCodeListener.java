/*
 * onNextStep gets the entered code as a String; onResendCode passes nothing.
 */
package com.videogo.user.verifycode;

/**
 * VerifyCodeFragment 的回调：下一步、重新发送验证码
 */
public interface OnVerifyCodeListener {
    void onNextStep(String verifyCode);

    void onResendCode();
}
