/*
 * Backs a React Native native image view, registered under the name RNMessageImageView, that shows
 * an alarm message's picture, video cover or face thumbnail and reports each outcome to JavaScript
 * as a direct event. JavaScript calls receiveCommand on a view; the show command parses a MsgInfo
 * into that view's ViewHolder and routes it through showMsgImage to one of the Glide or
 * AlertImageLoader paths. Each path ends in jsEventEmitter with a success, fail or encrypt event,
 * and most failures retry at most twice through the retry counter stored on the MsgInfo. The
 * password and face-correction commands reuse the stored MsgInfo and redisplay it after changing
 * it. The holder of the last view that got a command is kept in mViewHolder, and the event-bus
 * handlers act only on that holder.
 */
package com.videogo.reactnative.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.videogo.alarm.AnalysisData;
import com.videogo.common.ActivityStack;
import com.videogo.common.MsgSubType;
import com.videogo.data.cateye.CatEyeRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.cateyeevent.CorrectDetecterRecordDoneEvent;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.GlideExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.glide.transformation.FactRectTransformation;
import com.videogo.glide.transformation.GlideCircleTransformation;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.log.event.AlarmCoverLoadEvent;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventbus.RNDevPwdEvent;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.util.BitmapUtil;
import com.videogo.util.BitmapUtils;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.Utils;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.EZPasswordUtils;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeMsgImageViewManager extends SimpleViewManager<View> {
    /**
     * Per-view state created in createViewInstance and stored as the root view's tag, so
     * receiveCommand can get it back from the view React passes in; several views of this type
     * each keep their own holder.
     */
    public class ViewHolder {
        public ContainerCardView container;
        public AlertImageView image;
        public LoadingTextView progressText;
        /**
         * Last message parsed by the show command; the password, face-update and correction
         * commands read and change this instance.
         */
        public MsgInfo msgInfo;
        /**
         * Twice-MD5 password handed back by AlertImageLoader's onDecryptFail, used by
         * checkSafePassword only in video mode.
         */
        public String decryptPassword;
        /**
         * Set from the show command's second argument; the value 1, with a message that supports
         * video images, sends loading to displayVideoImage.
         */
        public int videoMode;
        /**
         * When true, only the round head image is shown and the container is shrunk to 40dp
         * square.
         */
        public boolean needCutWithRect;
        public ImageViewCircle headImage;
        private ViewHolder() {}
    }

    /**
     * React application context, used for resources, toasts, drawables and for reaching the JS
     * event emitter.
     */
    ReactApplicationContext mContext;
    /**
     * Activity seen when the last view was created, returned by getCurrentActivity only when
     * neither the activity stack nor the React context has one.
     */
    private Activity mActivity;
    /**
     * Holder of the view that last received a command; the two event-bus handlers act on it, so
     * with several views they only update the most recently commanded one.
     */
    private ViewHolder mViewHolder;
    private static final String TAG = "NativeMsgImageViewManager";
    /**
     * Command ids returned by getCommandsMap and switched on in receiveCommand; they only need to
     * be distinct from each other and to match that map.
     */
    private static final int SHOW_IMAGE_VIEW = 1;
    private static final int SHOW_IMAGE_PASSWORD = 2;
    private static final int UPDATE_FACE_INFO = 3;
    private static final int CLEAR_FACE_INFO = 4;
    private static final int CLEAR_FACE_INFO_C6WI = 6;
    private static final int REQUEST_LAYOUT = 5;
    public static final String REACT_CLASS = "RNMessageImageView";

    public NativeMsgImageViewManager(ReactApplicationContext context) {
        mContext = context;
    }

    /**
     * Decides whether an entered password opens the message's picture. In video mode, once a
     * decrypt password has been captured, it compares the twice-MD5 of the entry with it;
     * otherwise it does not use the entry and instead asks DecryptFileOpener using the message's
     * serial, checksum and crypt values.
     */
    final boolean checkSafePassword(ViewHolder viewHolder, MsgInfo msgInfo, String password) {
        if (msgInfo.isSupportVideoImage() && viewHolder.videoMode == 1 && !TextUtils.isEmpty(viewHolder.decryptPassword)) {
            return MD5Util.getTwiceMD5String(password).equals(viewHolder.decryptPassword);
        } else {
            return DecryptFileOpener.checkSafePassword(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt());
        }
    }

    /**
     * Empties an image view before a new load: it cancels any Glide request when asked and the
     * activity is alive, clears AlertImageLoader's hold on an AlertImageView and its bitmaps, then
     * drops drawable, bitmap and background so no old picture stays visible.
     */
    private void clearImage(ImageView image, Boolean useGlide) {
        Activity activity = getCurrentActivity();
        if (useGlide && activity != null && !activity.isDestroyed()) {
            Glide.with(activity).clear(image);
        }
        if (image instanceof AlertImageView) {
            AlertImageView alertImageView = ((AlertImageView) image);
            AlertImageLoader.getINSTANCE().clear(alertImageView);
            alertImageView.setImageBitmaps(null);
        }
        image.setImageDrawable(null);
        image.setImageBitmap(null);
        image.setBackground(null);
    }

    /**
     * Loads a message's video cover through AlertImageLoader instead of Glide, choosing the
     * encrypted loader when picCrypt is above zero and passing any face rectangles from the
     * extended analysis info. noDecode is passed through unchanged, and startTime is kept so
     * failures can be reported with the load's start time.
     */
    final void displayVideoImage(final ViewHolder holder, final MsgInfo msgInfo, boolean noDecode, long startTime) {
        // Clears any old percentage text before the new load starts.
        holder.progressText.setText("");
        holder.container.requestLayout();
        AlertImageLoader.AlertImageLoaderListener imageLoaderListener = new AlertImageLoader.AlertImageLoaderListener() {
            @Override
            public void onLoadFail(AlertImageView alertImageView, String imageUrl) {
                NativeMsgImageViewManager.this.setImageResource(holder.image, R.drawable.load_failed_bg, true);
                holder.container.requestLayout();
                reportAlarmCoverLoadEvent(msgInfo, 1, startTime);
                // Retries at most twice. With retry 0 a failure schedules a reload after 200 ms
                // that raises retry to 1; a second failure raises it to 2; a third failure
                // schedules nothing. The check inside run is repeated because several failures can
                // queue runnables before any of them raises the counter.
                if(msgInfo.getRetry() < 2){
                    holder.image.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(msgInfo.getRetry() < 2){
                                msgInfo.setRetry(msgInfo.getRetry() + 1);
                                LogUtil.d(TAG, msgInfo.getMsgId() + " displayVideoImage retry "+msgInfo.getRetry());
                                displayVideoImage(holder, msgInfo, noDecode, startTime);
                            }
                        }
                    }, 200);
                }
                jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_FAIL.eventName);
            }

            @Override
            public void onLoadSuccess(AlertImageView alertImageView, String imageUrl, Map<String, Bitmap> map) {
                holder.progressText.setVisibility(View.GONE);
                holder.container.requestLayout();
                jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
            }

            @Override
            public void onDecryptFail(AlertImageView alertImageView, String imageUrl, String decryptPassword) {
                // Decryption failures show the lock picture and reset the retry counter, so a
                // later load after the user enters a password gets its full two retries.
                NativeMsgImageViewManager.this.setImageResource(holder.image, R.drawable.lock_bg, true);
                holder.container.requestLayout();
                msgInfo.setRetry(0);
                // Keeps the loader's password so checkSafePassword can compare later entries with
                // it.
                holder.decryptPassword = decryptPassword;
                jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_ENCRYPT.eventName);
            }
        };
        // Stays null when the message has no extended analysis info, in which case the loader gets
        // no face rectangles.
        Map<String,List<FaceRect>> faceRectMap = null;
        if(msgInfo.getExtInfo() != null && msgInfo.getExtInfo().getExtendInfoAnalysis() != null) {
            faceRectMap = msgInfo.getExtInfo().getExtendInfoAnalysis();
        }
        if (msgInfo.getPicCrypt() > 0) {
            AlertImageLoader.getINSTANCE().loadEncryptImage(holder.image, msgInfo.getVideoImageUrl(),
                    msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt(),
                    imageLoaderListener, faceRectMap, noDecode);
        } else {
            AlertImageLoader.getINSTANCE().loadImage(holder.image, msgInfo.getVideoImageUrl(),
                    imageLoaderListener, faceRectMap, noDecode);
        }
    }

    /**
     * Picks the activity used for Glide and dialogs: the top of the app's activity stack if it is
     * an EZReactBizActivity, otherwise React's current activity, and as a last choice the activity
     * saved in createViewInstance, which may itself be null.
     */
    private Activity getCurrentActivity() {
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        if (currentActivity instanceof EZReactBizActivity) {
            return currentActivity;
        } else {
            currentActivity = mContext.getCurrentActivity();
            if (currentActivity == null) {
                return mActivity;
            }
            return currentActivity;
        }
    }

    /**
     * Turns a drawable resource into a bitmap clipped either to a circle (setShader true) or to a
     * rectangle with 5dp rounded corners (setShader false).
     */
    private Bitmap getImageBitmap(int resourceId, boolean setShader) {
        Drawable drawable = mContext.getDrawable(resourceId);
        if (setShader) {
            return BitmapUtils.getCircleBitmapByShader(BitmapUtil.drawableToBitmap(drawable));
        } else {
            return BitmapUtils.getRoundBitmapByShader(BitmapUtil.drawableToBitmap(drawable), CommonUtils.dip2px(mContext, 5));
        }
    }

    /**
     * Same shape rules as getImageBitmap, wrapped back into a Drawable.
     */
    private Drawable getImageDrawable(int resourceId, boolean setShader) {
        return BitmapUtil.bitmapToDrawble(mContext, getImageBitmap(resourceId, setShader));
    }

    /**
     * Sends a named direct event with an empty payload to the JS side of the given view, addressed
     * by the view's id; exceptions from the bridge are printed and dropped, so a missing JS module
     * never stops a load callback.
     */
    final void jsEventEmitter(View view, String eventName) {
        LogUtil.d(TAG, "jsEventEmitter:" + eventName);
        try {
            mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, Arguments.createMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the round head image. If the message has an avatar URL it loads that through a circle
     * transform; if not, it crops the face out of the message picture, after the same password
     * check used by loadImage. Failures without an extra error retry this method at most twice,
     * sharing the MsgInfo retry counter with the other loaders.
     */
    final void loadHeadPic(final ViewHolder holder, final MsgInfo msgInfo) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // A placeholder head is shown first so the circle is never empty while the real picture
        // loads or after it fails.
        setImageResource(holder.headImage, R.drawable.head_normal_bg, true, true);
        holder.container.requestLayout();
        // Without extended info there is neither an avatar nor a face rectangle, so the view
        // reports failure at once.
        if (msgInfo.getExtInfo() == null) {
            jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_FAIL.eventName);
            return;
        }

        final long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(msgInfo.getExtInfo().getAvatar())) {
            Glide.with(activity).asBitmap().apply(new RequestOptions().
                    transform(new GlideCircleTransformation(mContext)))
                    .load(new MessageImageUrl(msgInfo.getExtInfo().getAvatar()))
                    .listener(new RequestListener<Bitmap>() {
                        // Returning true keeps Glide from passing the failure on to the
                        // SimpleTarget; this listener alone decides which event JS gets.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            // An extra error from the decrypting loader is treated as a password
                            // problem: it is not retried and is reported as an encrypt event.
                            boolean hasExtraError = GlideExtraException.hasExtraError(e);
                            reportAlarmCoverLoadEvent(msgInfo, 0, startTime);
                            if (!hasExtraError) {
                                if(msgInfo.getRetry() < 2){
                                    holder.image.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(msgInfo.getRetry() < 2){
                                                msgInfo.setRetry(msgInfo.getRetry() + 1);
                                                LogUtil.d(TAG, msgInfo.getMsgId() + " loadHeadPic retry "+msgInfo.getRetry());
                                                loadHeadPic(holder, msgInfo);
                                            }
                                        }
                                    }, 200);
                                }
                            }
                            jsEventEmitter(holder.container, hasExtraError
                                    ? ReactEvents.IMAGE_SHOW_ENCRYPT.eventName : ReactEvents.IMAGE_SHOW_FAIL.eventName);
                            return true;
                        }

                        // Resets the counter on success and returns false so the bitmap still
                        // reaches the SimpleTarget below.
                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                            msgInfo.setRetry(0);
                            jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.headImage.setImageBitmap(resource);
                            holder.container.requestLayout();
                            // Caches the circle bitmap under the avatar URL for AlertImageLoader's
                            // other users.
                            AlertImageLoader.getINSTANCE().setCacheBitmap(msgInfo.getExtInfo().getAvatar(), resource);
                        }
                    });
        } else {
            // The face rectangle is used only for messages whose subtype is not device-side face
            // detection, and only when both its width and its height are positive; otherwise it
            // stays null.
            FaceRect faceRect = null;
            if(msgInfo.getSubType() != MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType()) {
                if(msgInfo.getExtInfo().getAnalysisData() != null
                        && msgInfo.getExtInfo().getAnalysisData().getFaceRect() != null
                        && msgInfo.getExtInfo().getAnalysisData().getFaceRect().getHeight() > 0
                        && msgInfo.getExtInfo().getAnalysisData().getFaceRect().getWidth() > 0) {
                    faceRect = msgInfo.getExtInfo().getAnalysisData().getFaceRect();
                }
            }
            Object decryptFileInfo;
            // A picCrypt value of 2 selects password-based decrypt info keyed by checksum, message
            // id and picture URL; every other value, zero included, uses file decrypt info that
            // also carries the serial and crypt value.
            if (msgInfo.getPicCrypt() == 2) {
                decryptFileInfo = new DecryptPasswordInfo(msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPic());
            } else {
                decryptFileInfo = new DecryptFileInfo(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPicCrypt(), msgInfo.getPic());
            }
            // Without a usable password no request is made; JS only gets a fail event here, unlike
            // loadImage, which reports encrypt.
            if (!DecryptFileOpener.checkSafePassword(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt())) {
                jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_FAIL.eventName);
                return;
            }
            // A message that is not device-side face detection and has no valid rectangle has
            // nothing to crop, so failure is reported without loading.
            if (msgInfo.getSubType() != MsgSubType.FACE_DETECTION_BY_DEVICE.getSubType() && faceRect == null) {
                jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_FAIL.eventName);
            } else {
                // The decrypt info is passed to the custom file loader through its EXTRA option;
                // the transform then crops either by the rectangle or by the message id.
                RequestOptions requestOptions = new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo);
                if (faceRect != null) {
                    requestOptions.transform(new DynamicImagTransform(mContext, faceRect, msgInfo.getPic(), true, 0));
                } else {
                    requestOptions.transform(new DynamicImagTransform(mContext, msgInfo.getMsgId(), msgInfo.getPic(), true, 0));
                }
                Glide.with(activity).asBitmap().apply(requestOptions)
                        .load(TextUtils.isEmpty(msgInfo.getPic()) ? ""
                                : new MessageImageUrl(msgInfo.getPic()))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                boolean hasExtraError = GlideExtraException.hasExtraError(e);
                                reportAlarmCoverLoadEvent(msgInfo, 0, startTime);
                                if (!hasExtraError) {
                                    if(msgInfo.getRetry() < 2){
                                        holder.image.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(msgInfo.getRetry() < 2){
                                                    msgInfo.setRetry(msgInfo.getRetry() + 1);
                                                    LogUtil.d(TAG, msgInfo.getMsgId() + " loadHeadPic retry "+msgInfo.getRetry());
                                                    loadHeadPic(holder, msgInfo);
                                                }
                                            }
                                        }, 200);
                                    }
                                }
                                // With picCrypt 2 an extra error is reported as a plain failure,
                                // not as an encrypt event.
                                jsEventEmitter(holder.container, hasExtraError
                                        && msgInfo.getPicCrypt() != 2
                                        ?  ReactEvents.IMAGE_SHOW_ENCRYPT.eventName : ReactEvents.IMAGE_SHOW_FAIL.eventName);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                                msgInfo.setRetry(0);
                                jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                holder.headImage.setImageBitmap(resource);
                                holder.container.requestLayout();
                                // The suffix gives the cropped head its own cache key, so it does
                                // not replace the full picture that loadImage caches under the
                                // bare URL.
                                AlertImageLoader.getINSTANCE().setCacheBitmap(msgInfo.getPic() + "&avatar=1", resource);
                            }
                        });
            }
        }
    }

    /**
     * Loads the full message picture into the AlertImageView: it clears the view, sends video-mode
     * messages to displayVideoImage, checks for a usable password, and then runs a Glide request
     * through the decrypting file loader with a FactRectTransformation keyed by message id.
     */
    final void loadImage(final ViewHolder holder, final MsgInfo msgInfo) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        clearImage(holder.image, true);
        // Taken before any branch so the video path and the Glide path both report the same start
        // time.
        final long startTime = System.currentTimeMillis();
        if (msgInfo.isSupportVideoImage() && holder.videoMode == 1) {
            displayVideoImage(holder, msgInfo, false, startTime);
            return;
        }

        Object decryptFileInfo;
        if (msgInfo.getPicCrypt() == 2) {
            decryptFileInfo = new DecryptPasswordInfo(msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPic());
        } else {
            decryptFileInfo = new DecryptFileInfo(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getMsgId(), msgInfo.getPicCrypt(), msgInfo.getPic());
        }
        // When no usable password exists, the lock picture and an encrypt event let JS offer the
        // password dialog through the SHOW_IMAGE_PASSWORD command.
        if (!DecryptFileOpener.checkSafePassword(msgInfo.getDeviceSerial(), msgInfo.getPicChecksum(), msgInfo.getPicCrypt())) {
            setImageResource(holder.image, R.drawable.lock_bg, true);
            holder.container.requestLayout();
            jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_ENCRYPT.eventName);
            return;
        }

        // An empty picture URL is passed to Glide as an empty string and not wrapped in
        // MessageImageUrl.
        Glide.with(activity).asBitmap().apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo).
                transform(new FactRectTransformation(mContext, msgInfo.getMsgId())))
                .load(TextUtils.isEmpty(msgInfo.getPic()) ? ""
                        : new MessageImageUrl(msgInfo.getPic()))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        boolean hasExtraError = GlideExtraException.hasExtraError(e);
                        // The lock picture is shown only for an extra error with picCrypt other
                        // than 2; any other failure shows the load-failed picture.
                        NativeMsgImageViewManager.this.setImageResource(holder.image, hasExtraError
                                && msgInfo.getPicCrypt() != 2 ? R.drawable.lock_bg : R.drawable.load_failed_bg, false);
                        holder.container.requestLayout();
                        reportAlarmCoverLoadEvent(msgInfo, 0, startTime);
                        // Only errors that are not extra errors are retried, each retry calling
                        // this method again after 200 ms, at most twice per message.
                        if (!hasExtraError) {
                            if(msgInfo.getRetry() < 2){
                                holder.image.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(msgInfo.getRetry() < 2){
                                            msgInfo.setRetry(msgInfo.getRetry() + 1);
                                            LogUtil.d(TAG, msgInfo.getMsgId() + " loadImage retry "+msgInfo.getRetry());
                                            loadImage(holder, msgInfo);
                                        }
                                    }
                                }, 200);
                            }
                        }
                        jsEventEmitter(holder.container, hasExtraError
                                && msgInfo.getPicCrypt() != 2
                                ? ReactEvents.IMAGE_SHOW_ENCRYPT.eventName : ReactEvents.IMAGE_SHOW_FAIL.eventName);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        holder.progressText.setVisibility(View.GONE);
                        holder.container.requestLayout();
                        // Caches the loaded bitmap under the picture URL so AlertImageLoader can
                        // reuse it.
                        AlertImageLoader.getINSTANCE().setCacheBitmap(msgInfo.getPic(), bitmap);
                        msgInfo.setRetry(0);
                        jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
                        return false;
                    }
                })
                .into(new ProgressTarget<Bitmap>(msgInfo.getPic(), holder.image) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        holder.progressText.setText("");
                        holder.container.requestLayout();
                    }

                    @Override
                    public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                        // Shows download progress as a whole percentage; for example 512 of 2048
                        // bytes read gives 512 * 100 / 2048 = 25, shown as "25%".
                        holder.progressText.setText(bytesRead * 100 / totalBytes + "%");
                    }
                });
    }

    /**
     * The error itself is ignored; the user only sees a generic failure toast.
     */
    private void onCorrectMemberErrorDetectionFailed(VideoGoNetSDKException videoGoNetSDKException) {
        CommonUtils.showToast(mContext, R.string.set_failed);
    }

    /**
     * Applies the result of a "not this person" correction to the stored message: it restores the
     * default title, then copies the returned avatar and analysis data into the extended info, or
     * clears both when data is null. It then sends the changed message to JS and redisplays it.
     */
    private void onCorrectMemberErrorDetectionSuccess(ViewHolder viewHolder, AnalysisData analysisData) {
        LogUtil.d(TAG, "onCorrectMemberErrorDetectionSuccess NOT_THIS_EVENT");
        if(viewHolder.msgInfo != null) {
            viewHolder.msgInfo.setTitle(mContext.getString(R.string.human_msg_default_title));
            if(viewHolder.msgInfo.getExtInfo() != null) {
                if(analysisData != null) {
                    viewHolder.msgInfo.getExtInfo().setAvatar(analysisData.getAvatar());
                    viewHolder.msgInfo.getExtInfo().setAnalysisData(analysisData);
                } else {
                    viewHolder.msgInfo.getExtInfo().setAvatar(null);
                    viewHolder.msgInfo.getExtInfo().setAnalysisData(null);
                }
                // Writes the same extended info object back through the setter, so anything the
                // setter does on assignment still runs.
                viewHolder.msgInfo.setExtInfo(viewHolder.msgInfo.getExtInfo());
            }
            EZRNMessaageMoudle.sendRNMsgUpdateEvent(viewHolder.msgInfo);
            showMsgImage(viewHolder, viewHolder.msgInfo);
        }
    }

    /**
     * Logs one cover-load event. The manual-trigger flag is 1 unless extended info exists, in
     * which case it is the recording state. The two -1 fields are sent unchanged, and callers pass
     * the load start timestamp as the last value. Glide paths pass result 0, the video-cover path
     * passes 1.
     */
    final void reportAlarmCoverLoadEvent(MsgInfo msgInfo, int loadResult, long downloadTime) {
        int isManualTrigFlag = 1;
        if (msgInfo.getExtInfo() != null) {
            isManualTrigFlag = msgInfo.getExtInfo().getRecState();
        }
        OblatixLog.log(new AlarmCoverLoadEvent(msgInfo.getMsgId(), msgInfo.getTime(), msgInfo.getDeviceSerial(), msgInfo.getChannel(),
                msgInfo.getPic(), loadResult, msgInfo.getPicCrypt(), isManualTrigFlag, -1, -1, downloadTime));
    }

    /**
     * Shortcut that keeps the rounded-rectangle shape rather than the circle.
     */
    private void setImageResource(ImageView image, int resourceId, Boolean useGlide) {
        setImageResource(image, resourceId, useGlide, false);
    }

    /**
     * Puts a placeholder or status picture into an image view, first cancelling any pending Glide
     * or AlertImageLoader work so a late result cannot overwrite it; nothing happens when there is
     * no live activity.
     */
    private void setImageResource(ImageView image, int resourceId, Boolean useGlide, boolean setShader) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (useGlide) {
            Glide.with(activity).clear(image);
        }
        if (image instanceof AlertImageView) {
            AlertImageView alertImageView = ((AlertImageView) image);
            AlertImageLoader.getINSTANCE().clear(alertImageView);
            alertImageView.setImageBitmaps(null);
        }
        image.setImageBitmap(getImageBitmap(resourceId, setShader));
    }

    /**
     * Chooses how a message is shown. Head mode shrinks the container and loads the face;
     * otherwise the main image is loaded from the message picture, then from the default picture
     * with empty decrypt info, and, when both are empty, the default cover is shown with a fail
     * event.
     */
    final void showMsgImage(ViewHolder holder, MsgInfo msgInfo) {
        if(holder.needCutWithRect) {
            // The layout params are changed in place; later requestLayout calls from the load
            // callbacks let the new 40dp size take effect.
            holder.container.getLayoutParams().width = CommonUtils.dip2px(mContext, 40);
            holder.container.getLayoutParams().height = CommonUtils.dip2px(mContext, 40);
            holder.image.setVisibility(View.GONE);
            holder.headImage.setVisibility(View.VISIBLE);
            loadHeadPic(holder, msgInfo);
        } else {
            holder.headImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msgInfo.getPic())) {
                loadImage(holder, msgInfo);
            } else {
                if (!TextUtils.isEmpty(msgInfo.getDefaultPic())) {
                    // The default picture uses the simpler loader overload, which has no password
                    // check, retries or load report.
                    loadImage(holder, msgInfo.getDefaultPic(), new DecryptFileInfo());
                } else {
                    setImageResource(holder.image, R.drawable.default_cover_02_2x, true);
                    holder.container.requestLayout();
                    jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_FAIL.eventName);
                }
            }
        }
    }

    /**
     * Asks the user for the device password and, if it opens the picture, redisplays the message.
     * Nothing is shown when no activity is available or it is finishing.
     */
    final void showPasswordDialog(final ViewHolder holder, final MsgInfo info) {
        final Activity activity = getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            // Reads only the locally stored device; when it is unknown the camera is null too, and
            // the password is then saved by serial alone.
            final DeviceInfo deviceInfo = DeviceRepository.getDevice(info.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            final CameraInfo cameraInfo = deviceInfo != null ? deviceInfo.getCamera(info.getChannel()) : null;

            EZPasswordUtils ezPasswordUtils = new EZPasswordUtils(activity, deviceInfo, cameraInfo, GlobalVariable.USER_PHONE.get(),
                    new EZPasswordUtils.EZPasswordUtilsListener() {
                        @Override
                        public void onGetPassword(String password, int type) {
                            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                            if (deviceInfo != null && deviceInfoEx != null) {
                                // The login password is replaced and saved only when the device
                                // has no stored encrypted password or the entry's twice-MD5
                                // matches it; the cloud safe-mode and image passwords are set in
                                // both cases.
                                if (deviceInfo.getStatusInfo() != null
                                        && (TextUtils.isEmpty(deviceInfo.getStatusInfo().getEncryptPwd())
                                        || TextUtils.equals(deviceInfo.getStatusInfo().getEncryptPwd(), MD5Util.getTwiceMD5String(password)))) {
                                    deviceInfoEx.setPassword(password);
                                    DevPwdUtil.savePwd(mContext, deviceInfo.getDeviceSerial(), password, deviceInfo.getSupports().getSupportChangeSafePasswd());
                                }
                                deviceInfoEx.setCloudSafeModePasswd(password);
                                deviceInfoEx.setImagePwd(password);
                            } else {
                                DevPwdUtil.savePwd(mContext, info.getDeviceSerial(), password);
                            }
                            // Runs after the entry has been stored above. On success it broadcasts
                            // the password on the event bus, tells JS, and reloads the picture.
                            if (NativeMsgImageViewManager.this.checkSafePassword(holder, info, password)) {
                                EventBus.getDefault().post(new RNDevPwdEvent(info.getDeviceSerial(), password));
                                jsEventEmitter(holder.container, ReactEvents.IMAGE_PSW_CHECKED_SUCCESS.eventName);
                                showMsgImage(holder, info);
                            } else {
                                // On a wrong password an error dialog offers to reopen this
                                // dialog; exceptions raised while showing it are printed and
                                // ignored.
                                try {
                                    new EZDialog.Builder(activity)
                                            .setMessage(R.string.common_passwd_error)
                                            .setPositiveButton(R.string.cancel, null)
                                            .setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    showPasswordDialog(holder, info);
                                                }
                                            })
                                            .show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // Closing the dialog only asks for a layout pass, which helps the view
                            // redraw correctly afterward.
                            holder.container.requestLayout();
                        }
                    });
            ezPasswordUtils.showPasswordDialog();
        }
    }

    /**
     * Applies a face-record change sent as JSON to the stored message. The action
     * "DeviceCatEye_modInfo" updates nickname and avatar only when they are non-empty, always sets
     * the member type (0 when absent) and builds the title from the member name. The action
     * "DeviceCatEye_delInfo" clears the avatar, resets the type and restores the default title.
     */
    private void updateFaceInfo(ViewHolder holder, JSONObject jsonObject) {
        if (holder == null || holder.msgInfo == null || holder.msgInfo.getExtInfo() == null) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        AnalysisData analysisData = holder.msgInfo.getExtInfo().getAnalysisData();
        if (analysisData == null) return;
        // optString returns an empty string for a missing action, which matches neither branch,
        // but the message is still resent and redisplayed below.
        String act = jsonObject.optString("action");
        if ("DeviceCatEye_modInfo".equals(act))
        {
            if (!TextUtils.isEmpty(jsonObject.optString("memberNickName"))) {
                analysisData.setMemberName(jsonObject.optString("memberNickName"));
            }
            if (!TextUtils.isEmpty(jsonObject.optString("avatar"))) {
                analysisData.setAvatar(jsonObject.optString("avatar"));
                holder.msgInfo.getExtInfo().setAvatar(analysisData.getAvatar());
            }
            analysisData.setType(jsonObject.optInt("memberTypeCategory",0));
            holder.msgInfo.setTitle(mContext.getString(R.string.human_msg_title, analysisData.getMemberName()));
        }
        else if ("DeviceCatEye_delInfo".equals(act))
        {
            analysisData.setAvatar("");
            holder.msgInfo.getExtInfo().setAvatar(analysisData.getAvatar());
            analysisData.setType(0);
            holder.msgInfo.setTitle(mContext.getString(R.string.human_msg_default_title));
        }
        holder.msgInfo.setExtInfo(holder.msgInfo.getExtInfo());
        // Deletes the local temprn folder before the redisplay below.
        FileUtil.deleteFiles(LocalInfo.getFolderName()+"/temprn/");
        // JS is told about the changed message first, then the picture is reloaded so the new
        // avatar or face is shown.
        EZRNMessaageMoudle.sendRNMsgUpdateEvent(holder.msgInfo);
        showMsgImage(holder, holder.msgInfo);
    }

    @NonNull
    @Override
    public View createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Saved for getCurrentActivity's last fallback.
        mActivity = reactContext.getCurrentActivity();
        // The root of the inflated layout must be a ContainerCardView, and it must contain
        // AlertImageView, LoadingTextView and ImageViewCircle children with the ids used below,
        // because the casts fail otherwise.
        View view = LayoutInflater.from(mContext).inflate(R.layout.msg_image_detail_layout, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.container = (ContainerCardView)view;
        viewHolder.image = (AlertImageView)view.findViewById(R.id.image);
        viewHolder.progressText = (LoadingTextView)view.findViewById(R.id.progress);
        viewHolder.headImage = (ImageViewCircle)view.findViewById(R.id.head);
        view.setTag(viewHolder);
        return view;
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the command names JS dispatches to the ids handled in receiveCommand.
        Map<String, Integer> map = new HashMap<>();
        map.put("showImageView", SHOW_IMAGE_VIEW);
        map.put("showPasswordAlertViewController", SHOW_IMAGE_PASSWORD);
        map.put("updateFaceInfo", UPDATE_FACE_INFO);
        map.put("clickNotThisManUpdateFaceInfo", CLEAR_FACE_INFO);
        map.put("requestLayout", REQUEST_LAYOUT);
        map.put("clickNotThisManUpdateFaceInfoForC6Wi", CLEAR_FACE_INFO_C6WI);
        return map;
    }

    /**
     * Direct events sent to JS; each name is also the prop name JS registers a handler under.
     */
    public enum ReactEvents {
        IMAGE_SHOW_SUCCESS("onImageShowSuccess"), IMAGE_SHOW_FAIL("onImageShowFail"),
        IMAGE_SHOW_ENCRYPT("onImageShowEncrypt"), NOT_THIS_EVENT("onClickNotThisManSuccess"),
        IMAGE_PSW_CHECKED_SUCCESS("onCheckPasswordSuccess");

        public String eventName;
        ReactEvents(String eventName) {
            this.eventName = eventName;
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers each event under its own name as the registration name, so JS props such as
        // onImageShowFail receive the events sent by jsEventEmitter.
        Map obj = new HashMap<>();
        for (ReactEvents event : ReactEvents.values()) {
            obj.put(event.eventName, MapBuilder.of("registrationName", event.eventName));
        }
        return obj;
    }

    /**
     * Handles a correction finished elsewhere by acting on the last commanded view: it shows the
     * success toast, sends NOT_THIS_EVENT and applies the new analysis data. Events without
     * analysis data, or sent before any command, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorrectDetecterRecordDoneEvent event) {
        LogUtil.d(TAG, "CorrectDetecterRecordDoneEvent");
        if(mViewHolder != null && event != null && event.analysisData != null) {
            CommonUtils.showToast(mContext, R.string.alarm_time_submit_success);
            jsEventEmitter(mViewHolder.container, NativeMsgImageViewManager.ReactEvents.NOT_THIS_EVENT.eventName);
            onCorrectMemberErrorDetectionSuccess(mViewHolder, event.analysisData);
        }
    }

    @Override
    public void receiveCommand(@NonNull View root, int commandId, @Nullable ReadableArray args) {
        LogUtil.d(TAG, "commandId:" + commandId);
        // Views without the holder tag set in createViewInstance are ignored.
        ViewHolder viewHolder = (ViewHolder)root.getTag();
        if (viewHolder == null) {
            return;
        }
        // From here on the event-bus handlers act on this view.
        mViewHolder = viewHolder;
        switch (commandId) {
            // Arguments are read by position: 0 is the MsgInfo JSON, 1 the video mode as a string,
            // 2 the head-mode flag. When parsing fails the earlier value in the holder is kept.
            case SHOW_IMAGE_VIEW:
                MsgInfo msgInfo = null;
                LogUtil.d(TAG, "MsgInfo:" + args.getString(0));
                try {
                    msgInfo = JsonUtils.fromJson(args.getString(0), MsgInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each show command with a parsed message replaces the stored message used by the
                // password and face commands.
                if (msgInfo != null) {
                    viewHolder.msgInfo = msgInfo;
                }
                // Stops when neither this call nor an earlier one gave a message.
                if (viewHolder.msgInfo == null) {
                    return;
                }
                try {
                    LogUtil.d(TAG, "isVideoMode:" + args.getString(1));
                    viewHolder.videoMode = Integer.valueOf(args.getString(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    viewHolder.needCutWithRect = args.getBoolean(2);
                    LogUtil.d(TAG, "needCutWithRect:" + viewHolder.needCutWithRect);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showMsgImage(viewHolder, msgInfo);
                break;
            case SHOW_IMAGE_PASSWORD:
                if (viewHolder.msgInfo == null) {
                    return;
                }
                showPasswordDialog(viewHolder, viewHolder.msgInfo);
                break;
            case UPDATE_FACE_INFO:
                // An empty JSON string is ignored; malformed JSON is printed and skipped by the
                // catch below.
                if(TextUtils.isEmpty(args.getString(0))) {
                    return;
                }
                LogUtil.d(TAG, "jsonStr:" + args.getString(0));
                JSONObject updateJson = null;
                try {
                    updateJson = new JSONObject(args.getString(0));
                    updateFaceInfo(viewHolder, updateJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CLEAR_FACE_INFO:
                // A correction needs the face token from the stored analysis data, so messages
                // without it are ignored.
                if(viewHolder.msgInfo == null || viewHolder.msgInfo.getExtInfo() == null
                        || viewHolder.msgInfo.getExtInfo().getAnalysisData() == null) {
                    return;
                }
                Utils.showWaitDialog(getCurrentActivity(), mContext.getString(R.string.setting_tip));

                // Sends the face token to the server; both callbacks close the wait dialog opened
                // above before doing anything else.
                CatEyeRepository.correctMemberErrorDetection(viewHolder.msgInfo.getExtInfo().getAnalysisData().getFaceToken()).asyncRemote(new AsyncListener<AnalysisData, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(AnalysisData data, @NonNull From from) {
                        Utils.dismissWaitDialog();
                        CommonUtils.showToast(mContext, R.string.alarm_time_submit_success);
                        jsEventEmitter(viewHolder.container, ReactEvents.NOT_THIS_EVENT.eventName);
                        // The returned analysis data replaces the message's old face data and the
                        // message is redisplayed.
                        onCorrectMemberErrorDetectionSuccess(viewHolder, data);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        Utils.dismissWaitDialog();
                        onCorrectMemberErrorDetectionFailed(e);
                    }
                });
                break;
            case CLEAR_FACE_INFO_C6WI:
                // Corrects without a server call: the message's avatar and analysis data are
                // cleared and it is redisplayed.
                onCorrectMemberErrorDetectionSuccess(viewHolder, null);
                break;
            case REQUEST_LAYOUT:
                viewHolder.container.requestLayout();
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WriteParamsEvent event){
        if (event != null && event.params != null) {
            LogUtil.debugLog(TAG, "WriteParamsEvent:"+ event.params);
            JSONObject json = null;
            try {
                json = new JSONObject(event.params);
                updateFaceInfo(mViewHolder, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads an arbitrary picture URL with the given decrypt info, used for a message's default
     * picture. Unlike the message loader it makes no password check, no retries and no load
     * report, and it shows the lock picture for any extra error whatever the crypt value.
     */
    private void loadImage(final ViewHolder holder, String uri, DecryptFileInfo decryptFileInfo) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        clearImage(holder.image, true);

        Glide.with(activity).asBitmap().apply(new RequestOptions().set(OblatixFileLoader.EXTRA, decryptFileInfo))
                .load(TextUtils.isEmpty(uri) ? ""
                        : new MessageImageUrl(uri))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        boolean hasExtraError = GlideExtraException.hasExtraError(e);
                        NativeMsgImageViewManager.this.setImageResource(holder.image, hasExtraError ? R.drawable.lock_bg
                                : R.drawable.load_failed_bg, false);
                        holder.container.requestLayout();
                        jsEventEmitter(holder.container, hasExtraError
                                ? ReactEvents.IMAGE_SHOW_ENCRYPT.eventName : ReactEvents.IMAGE_SHOW_FAIL.eventName);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        holder.progressText.setVisibility(View.GONE);
                        holder.container.requestLayout();
                        // Caches the bitmap under the same URL that was loaded.
                        AlertImageLoader.getINSTANCE().setCacheBitmap(uri, bitmap);
                        jsEventEmitter(holder.container, ReactEvents.IMAGE_SHOW_SUCCESS.eventName);
                        return false;
                    }
                })
                .into(new ProgressTarget<Bitmap>(uri, holder.image) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        holder.progressText.setText("");
                        holder.container.requestLayout();
                    }

                    @Override
                    public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                        // Same percentage as the main loader, e.g. 300 of 1200 bytes shows "25%".
                        holder.progressText.setText(bytesRead * 100 / totalBytes + "%");
                    }
                });
    }
}
