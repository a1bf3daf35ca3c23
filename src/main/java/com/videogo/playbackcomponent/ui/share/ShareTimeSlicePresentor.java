/*
 * Loads the cover picture for the time-slice view as a bitmap and passes it to the view.
 * loadPicCover wraps a blocking Glide request in a deferred observable, so the request runs only
 * when subscribeAsync subscribes. The result reaches the view only through onNext.
 */
package com.videogo.playbackcomponent.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.ui.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public class ShareTimeSlicePresentor extends BasePresenter implements ShareTimeSliceContract.Presentor {

    private ShareTimeSliceContract.View view;

    private Set<CloudFile> mLoadingSeqIds;

    public ShareTimeSlicePresentor(ShareTimeSliceContract.View view) {
        this.view = view;
        mLoadingSeqIds = new HashSet<>();
    }

    @Override
    public void loadPicCover(final Context context, final String picCoverPath) {

        // A null or empty path returns without a request or any callback to the view.
        if (TextUtils.isEmpty(picCoverPath)) {
            return;
        }
        Observable<Bitmap> bitmapObservable = Observable.defer(() -> {
            try {
                // Caches are skipped, and get() blocks until the bitmap is decoded or throws.
                Bitmap bitmap = Glide.with(context).asBitmap().load("file://" + picCoverPath).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).submit().get();
                return Observable.just(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure goes to onError, which does nothing, so the view keeps whatever cover
                // it had.
                return Observable.error(e);
            }
        });
        subscribeAsync(bitmapObservable, new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                // A null bitmap is ignored as well.
                if (bitmap != null) {
                    view.displayPictureCover(bitmap);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
