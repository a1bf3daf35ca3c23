/*
 * Rings and vibrates the device for an incoming alert according to the system ringer mode, and
 * stops both either on request or by itself after thirty seconds. One shared instance owns a
 * MediaPlayer, a Vibrator and a main-thread Handler. Each start first cancels the pending
 * auto-stop and tears down whatever the previous start left playing, then schedules a fresh stop.
 * Both public methods are synchronized on the instance, so a start, a manual stop and the timed
 * stop run one at a time.
 */
package com.videogo.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.videogo.common.util.R;

/**
 * 跟环境音量属性设置匹配的通知工具类<br>
 *
 * <p> 调用startRingtoneAndVibrate方法
 * 不会播放声音并且不会震动<br>
 *     <li>AudioManager.RINGER_MODE_SILENT</li>
 * <p> 只会震动并且不会播放声音<br>
 *     <li>AudioManager.RINGER_MODE_VIBRATE</li>
 * <p> 播放声音并且震动<br>
 *     <li>AudioManager.RINGER_MODE_NORMAL</li>
 */
public class RingtoneAndVibrateUtil {

    /**
     * Non-null only while a looping ring started by the normal-mode branch is playing; every stop
     * path releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer = null;

    /**
     * Holds the vibrator service only after a vibrating branch has started a repeating pattern, so
     * stop knows there is something to cancel.
     */
    public Vibrator vibrator = null;

    public static volatile RingtoneAndVibrateUtil instance;

    public static RingtoneAndVibrateUtil getInstance() {
        // Double-checked locking: volatile makes the fully constructed instance visible to other
        // threads, and the inner null check stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized(RingtoneAndVibrateUtil.class) {
                if (instance == null) {
                    instance = new RingtoneAndVibrateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so stopRunnable runs on the main thread whichever thread called
     * start.
     */
    public Handler handler;

    {
        //初始化
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posted with a delay by start; because stop removes it, a timed stop that would fire after a
     * manual stop is dropped.
     */
    public Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopRingtoneAndVibrate();
        }
    };

    /**
     * 开启手机铃声和震动<br>
     *
     * <p> 需要在{@link RingtoneAndVibrateUtil#stopRingtoneAndVibrate()}停止铃声和震动<br>
     * <p> 经过30秒会自动关闭铃声和震动<br>
     *
     * @param context
     */
    public synchronized void startRingtoneAndVibrate(Context context) {
        // Removing before posting keeps only one timer across repeated starts, so the thirty
        // seconds count from the latest call: start at 0 s and again at 20 s stops at 50 s, not 30
        // s.
        handler.removeCallbacks(stopRunnable);

        handler.postDelayed(stopRunnable, 30 * 1000);

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clears the field even when stop or release throws, so a broken player is never
            // reused.
            mediaPlayer = null;
        }

        // The finally nulls the field in both branches, so a service fetched here is discarded;
        // the switch below fetches it again only for modes that vibrate.
        try {
            if (vibrator == null) {
                vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            } else {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            vibrator = null;
        }

        // Silent is the fallback: if the audio service is missing or throws, nothing plays or
        // vibrates.
        int ringerMode = AudioManager.RINGER_MODE_SILENT;
        //检查当前的音量配置
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                ringerMode = audioManager.getRingerMode();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                //静音模式不会响也不会震动
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                //震动模式会震动不会响
                try {
                    vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        // Alternating delays and vibration lengths in milliseconds (wait 200, buzz
                        // 500, wait 200, buzz 500); repeat index 0 restarts from the first entry,
                        // so it buzzes until cancel() is called.
                        long[] pattern = {200, 500, 200, 500};
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // On API 21 and later the attributes tag the vibration with ringtone
                            // usage; older versions only have the two-argument overload.
                            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            vibrator.vibrate(pattern, 0, audioAttributes);
                        } else {
                            vibrator.vibrate(pattern, 0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
            // Any ringer mode other than silent or vibrate falls through here and gets both sound
            // and vibration.
            default:
                //正常模式，会响并震动
                mediaPlayer = MediaPlayer.create(context, R.raw.video_intercom_ring);
                // MediaPlayer.create returns null when the resource cannot be prepared, and then
                // only the vibration below runs.
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                }
                try {
                    vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        long[] pattern = {200, 500, 200, 500};
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .build();
                            vibrator.vibrate(pattern, 0, audioAttributes);
                        } else {
                            vibrator.vibrate(pattern, 0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * 关闭手机铃声和震动
     */
    public synchronized void stopRingtoneAndVibrate() {
        // Dropping the pending timer keeps it from firing a second, redundant stop later.
        handler.removeCallbacks(stopRunnable);

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer = null;
        }

        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            vibrator = null;
        }
    }

}
