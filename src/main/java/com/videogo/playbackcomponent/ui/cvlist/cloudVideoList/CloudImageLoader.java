/*
 * Loads a cloud video's cover image with Glide, either into an ImageView or, when the view is
 * null, only into Glide's cache for neighbouring list items. An auth key is derived from the
 * device info and the file's checksum, and the picture URL is built from cover, checksum and key.
 * That URL is then loaded through CloudVideoCoverUrl, with default_cover as both placeholder and
 * error image.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.back.R;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.LogUtil;

/**
 * 云文件cover封面图片加载
 */
public class CloudImageLoader {

    public Context context;
    public IPlayDataInfo playDataInfo;

    public CloudImageLoader(Context context,IPlayDataInfo playDataInfo) {
        this.context = context;
        this.playDataInfo = playDataInfo;
    }

    /**
     * 加载CloudFile中的coverPic
     * if view is null ,上下列表数据的预加载
     */
    public void loadCoverPic(CloudFile video, ImageView view) {
        //获取加密密钥
        String authKey = RemoteListUtil.getEncryptRemoteListPicPasswd(playDataInfo.getDeviceInfoEx(), video.getChecksum());
        LogUtil.d("loadCoverPic1111",video.getStartTimeStr()+"  "+video.getCoverPic()+"   "+video.getChecksum()+"  "+authKey);
        // Nothing is loaded when there is no cover, or when the file has a checksum but no key
        // could be derived; clearing the view cancels its earlier request so a reused row does not
        // keep showing a previous cover.
        if(TextUtils.isEmpty(video.getCoverPic())||(!TextUtils.isEmpty(video.getChecksum())
                &&TextUtils.isEmpty(authKey))){
            if (view != null) {
                Glide.with(context).clear(view);
            }
            return;
        }
        String url = RemoteListUtil.getCloudListItemPicUrl(video.getCoverPic(),video.getChecksum(),authKey);
        if(view!=null) {
            LogUtil.d("loadCoverPic",url);
            Glide.with(context).asBitmap()
                    .apply(RequestOptions.placeholderOf(R.drawable.default_cover).error(R.drawable.default_cover))
                    .load(new CloudVideoCoverUrl(url))
                    .into(view);
        }else{
            // With no target view the image is only preloaded, so it is already cached when that
            // row later calls this method with a view.
            Glide.with(context).asBitmap()
                    .apply(RequestOptions.placeholderOf(R.drawable.default_cover).error(R.drawable.default_cover))
                    .load(new CloudVideoCoverUrl(url))
                    .preload();
        }
    }
}
