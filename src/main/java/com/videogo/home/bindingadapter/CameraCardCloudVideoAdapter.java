/*
 * Fills a list or grid with cloud video entries, each showing a cover image and a start-date
 * label. getView reuses rows through a ViewHolder kept in the row's tag, then hands each
 * CloudFile's serial, checksum and cover URL to loadCover. loadCover builds an encrypted cover URL
 * through RemoteListUtil and loads it with the single Glide RequestManager created in the
 * constructor. The cover view's tag carries the bound CloudFile, which is what the click listener
 * reads to open playback for that device and channel.
 */
package com.videogo.home.bindingadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.common.RoundImageView;

import java.util.List;

public class CameraCardCloudVideoAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final RequestManager requestManager;
    public Context context;
    public List<CloudFile> cloudFileList;

    public CameraCardCloudVideoAdapter(Context context, List<CloudFile> cloudFileList) {
        this.context = context;
        this.cloudFileList = cloudFileList;
        inflater = LayoutInflater.from(context);
        // One RequestManager bound to the context serves every clear and load, so cover requests
        // follow that context's lifecycle.
        requestManager = Glide.with(context);
        HomePageUtils.getHomePageActivity();
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so the adapter shows no rows instead of failing.
        return cloudFileList == null ? 0 : cloudFileList.size();
    }

    @Override
    public CloudFile getItem(int position) {
        return cloudFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; its holder is stored in the
        // tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_page_camera_card_cloud_video_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudFile item = getItem(position);
        if (item != null) {
            loadCover(item.getDeviceSerial(), item.getChecksum(), item.getCoverPic(), ViewHolder.getCover(holder));
            String daysFromToday = ActivityUtil.getNumberOfDaysFromToday(context, item.getStartTime());
            // An empty label is written explicitly so a recycled row does not keep the previous
            // item's date.
            if (!TextUtils.isEmpty(daysFromToday)) {
                ViewHolder.getDateText(holder).setText(daysFromToday);
            } else {
                ViewHolder.getDateText(holder).setText("");
            }
            // Re-tagging on every bind makes a click on a recycled row open the file now shown,
            // not the one it first held.
            ViewHolder.getCover(holder).setTag(item);
        }
        return convertView;
    }

    public final void loadCover(final String deviceSerial, final String videoMd5, final String coverUrl, final ImageView imageView) {
        String encryptedPassword = RemoteListUtil.getEncryptRemoteListPicPasswd(deviceSerial, videoMd5);
        if (imageView != null) {
            // Clearing first cancels any pending load for this view, so a slow request for an
            // earlier item cannot land on a recycled row.
            requestManager.clear(imageView);
        }
        // When the cover can't be loaded the method returns after the clear, leaving the view
        // empty.
        if (!isCoverLoadable(coverUrl, videoMd5, encryptedPassword)) {
            return;
        }
        final String loadUrl = RemoteListUtil.getCloudListItemPicUrl(coverUrl, videoMd5, encryptedPassword);

        if (imageView != null) {
            requestManager.load(new CloudVideoCoverUrl(loadUrl)).into(imageView);
        } else {
            // With no target view the cover is still fetched with submit(), so Glide loads it
            // without displaying it.
            requestManager.load(new CloudVideoCoverUrl(loadUrl)).submit();
        }
    }

    /**
     * 是否能进行图片的加载
     *
     * @param coverUrl          coverUrl
     * @param videoMd5          videoMd5
     * @param encryptedPassword encryptedPassword
     */
    public final boolean isCoverLoadable(final String coverUrl, final String videoMd5, final String encryptedPassword) {
        // Loadable cases: empty cover URL gives false; empty checksum gives true with no password
        // needed; otherwise a non-empty password is required. For example, URL set, checksum set,
        // password empty returns false.
        if (TextUtils.isEmpty(coverUrl)) {
            return false;
        }

        if (TextUtils.isEmpty(videoMd5)) {
            return true;
        }

        if (!TextUtils.isEmpty(encryptedPassword)) {
            return true;
        }

        return false;
    }


    public class ViewHolder {
        public final RoundImageView cover;
        public final TextView dateText;

        public ViewHolder(View view) {
            cover = view.findViewById(R.id.mainpage_cover);
            dateText = view.findViewById(R.id.cloud_video_item_text);
            // The listener reads the item from the cover's tag at click time, not at holder
            // creation, since the holder is reused for many positions.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HikStat.onEvent(16329);
                    CloudFile cloudFile = (CloudFile) cover.getTag();
                    if (cloudFile != null) {
                        ActivityUtil.goToPlaybackActivity(cloudFile.getDeviceSerial(), cloudFile.getChannelNo(), 0L);
                    }
                }
            });
        }

        public static RoundImageView getCover(ViewHolder viewHolder) {
            return viewHolder.cover;
        }

        public static TextView getDateText(ViewHolder viewHolder) {
            return viewHolder.dateText;
        }
    }
}
