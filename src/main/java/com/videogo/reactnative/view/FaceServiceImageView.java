/*
 * Shows a face picture, described by a JSON string, at 324x324. setInfo parses the string into
 * DynamicInfo and picks a load path. Plain pictures load from picUrl with circle-cropping and a
 * default avatar as placeholder, or show the avatar alone when there is no URL. Encrypted pictures
 * load through Glide with their decrypt details attached as an option. Every request clones one
 * bitmap builder made in the constructor, so options applied to one load do not stay on the
 * builder.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.DynamicInfo;
import com.videogo.glide.OblatixFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.reactnative.R;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

public class FaceServiceImageView extends AppCompatImageView {

    public DynamicInfo dynamicInfo;
    private RequestBuilder<Bitmap> mGlide;
    public String info;

    public FaceServiceImageView(@NonNull Context context) {
        this(context, null);
    }

    public FaceServiceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceServiceImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGlide = Glide.with(context).asBitmap();
    }

    public static final String TAG = FaceServiceImageView.class.getName();
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        LogUtil.debugLog(TAG,info);
        dynamicInfo = JsonUtils.fromJson(info, DynamicInfo.class);
        // The picture counts as plain only when the checksum is empty and crypt is 0. Any checksum
        // or any nonzero crypt takes the decrypt path.
        if (TextUtils.isEmpty(dynamicInfo.getCheckSum()) && dynamicInfo.getCrypt() == 0) {
            if (!TextUtils.isEmpty(dynamicInfo.getPicUrl())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar_circle);
                mGlide.clone().apply(options).load(dynamicInfo.getPicUrl())
                        .apply(new RequestOptions().circleCrop().override(324, 324)).into(this);
            } else {
                mGlide.clone().load(R.drawable.default_user_avatar_circle)
                        .apply(new RequestOptions().circleCrop().override(324, 324))
                        .into(this);
            }
        } else {
            Object decryptInfo;
            // Crypt 2 uses the checksum alone as a password. Any other value, including 0 with a
            // checksum set, builds file-decrypt info from the sub-serial, checksum and crypt.
            if (dynamicInfo.getCrypt() == 2) {
                decryptInfo = new DecryptPasswordInfo(dynamicInfo.getCheckSum());
            } else {
                decryptInfo = new DecryptFileInfo(dynamicInfo.getSubSerial(), dynamicInfo.getCheckSum(), dynamicInfo.getCrypt());
            }
            // The decrypt info reaches the loader through OblatixFileLoader.EXTRA. This path crops
            // to the face rectangle via DynamicImagTransform instead of circle-cropping.
            mGlide.clone().apply(new RequestOptions()
                    .placeholder(R.drawable.default_user_avatar_circle).set(OblatixFileLoader.EXTRA,
                            decryptInfo)
                    .transform(new DynamicImagTransform(this.getContext(), dynamicInfo.getFaceRect(),
                            dynamicInfo.getPicUrl(), true, 0)).override(324,
                            324)).load(dynamicInfo.getPicUrl()).into(this);
        }
    }
    
}
