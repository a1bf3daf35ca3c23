/*
 * Runs follow-up prompts after login for a host Activity. startInvatePhoneTask chooses a task on a
 * long-pool thread: invite login, no phone number, or a terminal prompt. On the main thread it
 * then either opens SetPhoneOneActivity for a result or shows a terminal bind or terminal open
 * dialog. The open dialog's confirm button calls openTerminal, which shows a wait dialog, updates
 * the terminal status remotely on an executor, and then updates the cached TerminalStatus and
 * shows a toast on the main thread. LocalInfo's terminal-shown flag and main-page tip state are
 * set when a dialog shows, so later runs skip the prompts while those values stay set.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.UserVariable;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.terminalevent.TerminalDoneEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.user.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.TerminalMagNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

public class LoginTask {

    /**
     * Replaced on each showWaitDialog; dismissWaitDialog acts only on the most recent one.
     */
    public WaitDialog waitDialog;
    /**
     * Used for dialogs, toasts, stat events and launching SetPhoneOneActivity; results observed on
     * the main thread use it without checking whether it is still alive.
     */
    public Activity activity;
    public LocalInfo localInfo;

    public LoginTask(Activity activity) {
        this.activity = activity;
        this.localInfo = LocalInfo.getInstance();
    }

    // 关闭提示
    public void dismissWaitDialog() {
        // Null until the first showWaitDialog. The isShowing check makes repeat calls harmless,
        // since onNext and then onComplete both dismiss after a success.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    // 开启终端
    public void openTerminal(final int openStatus, ThreadPoolExecutor executor) {
        // Only openStatus 1 updates the cached TerminalStatus and shows toasts; any other value
        // changes the remote status silently.
        showWaitDialog();
        // defer postpones the remote update until subscription, so it runs on the chosen scheduler
        // and not on the calling main thread.
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                try {
                    Boolean result;
                    // The returned value is not used: any call that does not throw counts as
                    // success and emits true, and a VideoGoNetSDKException becomes an error
                    // signal.
                    UserRepository.updateTerminalStatus(LocalInfo.getInstance().getHardwareCode(), openStatus).remote();
                    result = true;

                    return Observable.just(result);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
            }
        }).subscribeOn(executor == null ? Schedulers.io() : Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismissWaitDialog();
                        // For example, openStatus 1 with a true result marks the cached status as
                        // opened (1) and writes it back before showing the success toast.
                        if (aBoolean && openStatus == 1) {
                            TerminalStatus terminalStatus = UserVariable.TERMINAL_STATUS.get();
                            terminalStatus.setTerminalOpened(1);
                            UserVariable.TERMINAL_STATUS.set(terminalStatus);
                            CommonUtils.showToast(activity, R.string.terminal_open_success);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissWaitDialog();
                        // Failure toasts use the server's description and code, with
                        // terminal_open_failure as the fallback text, and only for openStatus 1.
                        if (throwable instanceof VideoGoNetSDKException && openStatus == 1) {
                            VideoGoNetSDKException e = (VideoGoNetSDKException) throwable;
                            CommonUtils.showToast(activity, e.getResultDes(), e.getErrorCode(), R.string.terminal_open_failure,
                                    true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for a single-value stream; the isShowing guard turns
                        // this second dismiss into a no-op.
                        dismissWaitDialog();
                    }
                });

    }

    // 显示提示
    public void showWaitDialog() {
        // Builds a fresh non-cancelable dialog on each call and drops the previous reference
        // without dismissing it.
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    // 启动 设置手机号码 和设备任务
    public void startInvatePhoneTask() {
        // Decision: an AUTH_TYPE of "InviteLogin" gives InviteLoginTask. Otherwise a user without
        // a phone number gives SetPhoneTask, and one with a number gives TerminalTask. A failed
        // user-info fetch is printed and treated like a missing phone, so it also gives
        // SetPhoneTask.
        io.reactivex.Observable.defer(new Callable<io.reactivex.ObservableSource<EnumTask>>() {
            @Override
            public io.reactivex.ObservableSource<EnumTask> call() throws Exception {
                if (TextUtils.equals((String) GlobalVariable.AUTH_TYPE.get(), "InviteLogin")) {
                    return io.reactivex.Observable.just(EnumTask.InviteLoginTask);
                } else {
                    UserInfo userInfo = null;
                    try {
                        userInfo = UserRepository.getUserInfo().get();
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getPhone())) {
                        return io.reactivex.Observable.just(EnumTask.SetPhoneTask);
                    } else {
                        return io.reactivex.Observable.just(EnumTask.TerminalTask);
                    }
                }
            }
        }).flatMap(new Function<EnumTask, ObservableSource<EnumTask>>() {
            @Override
            public ObservableSource<EnumTask> apply(EnumTask enumTask) throws Exception {
                // TerminalTask passes through only while the main-page tip state is 0 and a fresh
                // user-info fetch still shows a phone number; the other tasks pass through
                // unchanged.
                if (enumTask == EnumTask.TerminalTask) {
                    if (localInfo.getMainPageTipDialog() != 0) {
                        // An empty stream means onNext never runs, so no dialog appears and no
                        // TerminalDoneEvent is posted on this path.
                        return Observable.empty();
                    }
                    UserInfo userInfo = null;
                    try {
                        userInfo = UserRepository.getUserInfo().get();
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
                        return Observable.just(EnumTask.TerminalTask);
                    } else {
                        return Observable.empty();
                    }

                } else {
                    return Observable.just(enumTask);
                }
            }
        }).subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EnumTask>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(EnumTask enumTask) {
                // Only SetPhoneTask and TerminalTask lead to action here; InviteLoginTask goes
                // straight to the event check below.
                if(enumTask==null){
                    return;
                }
                switch (enumTask) {
                    case SetPhoneTask:
                        // The request code is SetPhoneTask's ordinal (1), so reordering EnumTask
                        // changes the code the host activity receives in onActivityResult.
                        activity.startActivityForResult(new Intent(activity,
                                SetPhoneOneActivity.class), EnumTask.SetPhoneTask.ordinal());
                        activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        break;
                    case TerminalTask:
                        TerminalStatus terminalStatus = UserVariable.TERMINAL_STATUS.get();
                        // Binding wins over opening: an unbound terminal gets only the bind
                        // prompt, and the open prompt shows only for a bound but unopened
                        // terminal. Each branch sets the terminal-shown flag before showing, so
                        // the flag blocks both prompts afterwards.
                        if (terminalStatus.getTerminalBinded() == 0 && !localInfo.isTerminalShow()) {
                            localInfo.setTerminalShow(true);
                            // 启动绑定设备 界面
                            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.personal_terminal_tip)
                                    .setPositiveButton(R.string.hardware_verfy_now, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            HikStat.onEvent(activity, HikAction.ACTION_HARDWARE_binding);
                                            // Records the bind stat, then routes to the
                                            // terminal-bind check screen with argument 0; this
                                            // task does not wait for any result from it.
                                            XRouter.getRouter().create(TerminalMagNavigator.class)
                                                    .toAccountCheckTerminalBindActivity(0);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            HikStat.onEvent(activity, HikAction.ACTION_HARDWARE_binding_cancel);
                                        }
                                    })
                                    .setCancelable(false).create();
                            Window dialogWindow = dialog.getWindow();
                            if (null != dialogWindow) {
                                dialogWindow.setGravity(Gravity.CENTER);
                            }
                            dialog.show();
                            // A nonzero tip state stops later TerminalTask runs in flatMap and
                            // also keeps the event check below from posting TerminalDoneEvent.
                            localInfo.setMainPageTipDialog(2);
                        } else if (terminalStatus.getTerminalOpened() == 0 && !localInfo.isTerminalShow()) {
                            localInfo.setTerminalShow(true);
                            // 没开启
                            AlertDialog dialog = new AlertDialog.Builder(activity)
                                    .setMessage(R.string.terminal_tip)
                                    .setPositiveButton(R.string.open_immediately, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            HikStat.onEvent(activity, HikAction.ACTION_HARDWARE_open);
                                            // With no network, the request is not sent at all;
                                            // only a toast is shown.
                                            if (!NetworkUtil.isNetworkAvailable(activity)) {
                                                CommonUtils.showToast(activity, R.string.terminal_open_net_fail);
                                                return;
                                            }
                                            // Uses the single-thread pool when LocalInfo asks for
                                            // it; passing null makes openTerminal fall back to
                                            // Schedulers.io().
                                            if (localInfo.isNeedSingleThread()) {
                                                openTerminal(1, ThreadManager.getSinglePool().getThreadPool());
                                            } else {
                                                openTerminal(1, null);
                                            }
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            HikStat.onEvent(activity, HikAction.ACTION_HARDWARE_cancel);
                                        }
                                    }).setCancelable(false).create();
                            Window dialogWindow = dialog.getWindow();
                            if (null != dialogWindow) {
                                dialogWindow.setGravity(Gravity.CENTER);
                            }
                            dialog.show();
                            HikStat.onEvent(16378);
                            localInfo.setMainPageTipDialog(2);
                        }
                        break;
                    default:
                        break;
                }
                // TerminalDoneEvent is posted only if the tip state is still 0 after handling.
                // That covers SetPhoneTask, InviteLoginTask, and a TerminalTask where neither
                // dialog was shown because the flags blocked it. It is not posted after a dialog
                // set the state to 2.
                if (localInfo.getMainPageTipDialog() == 0) {
                    EventBus.getDefault().post(new TerminalDoneEvent());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 任务完成后提醒绑定设备时，终端绑定/开启互斥
     */
    public enum EnumTask {
        /**
         * 邀请登录状态
         */
        InviteLoginTask,
        /**
         * 绑定手机任务
         */
        SetPhoneTask,
        /**
         * 开启任务
         */
        TerminalTask,
    }

}
