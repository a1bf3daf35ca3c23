/*
 * Holds the views of one face row and loads its picture with Glide. The init block looks up the
 * selector, image and name views, sets the row height, and forwards every tap on the row to the
 * listener along with the current tag. Taps are acted on only after the adapter has set both the
 * tag and the listener. updateFacePic either loads the URL directly or, for entries with at least
 * one face rect, attaches decryption info as an OblatixFileLoader extra and transforms the bitmap
 * using the first rect.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R
import com.videogo.glide.OblatixFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.transformation.DynamicImagTransform
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.util.CommonUtils

class FaceFilterItemHolder(
    private val context: Context,
    private val rootView: View,
    height: Int
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Stays -1 until the adapter binds a position, and the adapter ignores taps that carry this
     * value.
     */
    var tag = -1

    val mSelector: View
    val mImageView: ImageView
    val mLeftTv: TextView

    private var listener: FilterItemHolderInterface? = null

    interface FilterItemHolderInterface {
        fun onClickLeft(tag: Int)
    }

    init {
        mSelector =
            rootView.findViewById(R.id.filter_face_item_selecter)
        mImageView =
            rootView.findViewById(R.id.filter_face_item_url_view)
        mLeftTv =
            rootView.findViewById(R.id.filter_face_item_left)

        // The listener and the tag are read when the tap happens, not when the listener is
        // created, so setListener and later binds still take effect.
        rootView.setOnClickListener(View.OnClickListener {
            listener
                ?.onClickLeft(tag)
        })
        // The height is written into the existing layout params, which exist because the adapter
        // inflates against the parent. Inflating without a parent would leave them null.
        val lp = rootView.layoutParams
        lp.height = height
    }

    fun setListener(listener: FilterItemHolderInterface?) {
        this.listener = listener
    }

    fun updateSelect(selected: Boolean) {
        mSelector.setSelected(selected)
    }

    fun updateLeft(name: String) {
        mLeftTv.text = name
    }

    // Encrypted pictures are decrypted and cropped to the first face rect
    fun updateFacePic(faceInfo: FilterFaceInfo, deviceId: String) {
        // Clearing first cancels any load started for the entry this recycled holder showed
        // before, so a late result cannot land on the wrong row. An entry that matches no branch
        // below is left blank.
        Glide.with(context).clear(mImageView)
        if (!TextUtils.isEmpty(faceInfo.imgUrl)) {
            // Plain pictures, with crypt 0, load straight from the URL with no size override and
            // no transform.
            if (faceInfo.crypt == 0) {
                Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions())
                    .load(faceInfo.imgUrl)
                    .into(mImageView)
            } else if ((faceInfo.faceRect?.size ?: 0) > 0) {
                // Crypt 2 gets password info built from the checksum alone, and any other non-zero
                // crypt gets file info built from the device serial plus the checksum.
                var passwordInfo: Any =
                    if (faceInfo.crypt == 2) DecryptPasswordInfo(faceInfo.checkSum) else DecryptFileInfo(
                        deviceId, faceInfo.checkSum
                    )
                // Requests a 240dp by 240dp bitmap, hands the decryption info to OblatixFileLoader
                // through the request options, and lets DynamicImagTransform work on the first
                // face rect.
                Glide.with(context)
                    .asBitmap()
                    .apply(
                        RequestOptions()
                            .override(CommonUtils.dip2px(context, 240f), CommonUtils.dip2px(context, 240f))
                    )
                    .set<Any>(OblatixFileLoader.EXTRA, passwordInfo)
                    .transform(DynamicImagTransform(context, faceInfo.faceRect!![0], faceInfo.imgUrl))
                    .load(faceInfo.imgUrl)
                    .into(mImageView)
            }
        } else {
            // With an empty URL, crypt is not checked at all. Any non-empty rect list starts the
            // same decrypting request, even for crypt 0, while an empty one leaves the view
            // cleared.
            if ((faceInfo.faceRect?.size ?: 0) > 0) {
                var passwordInfo: Any =
                    if (faceInfo.crypt == 2) DecryptPasswordInfo(faceInfo.checkSum) else DecryptFileInfo(
                        deviceId, faceInfo.checkSum
                    )
                Glide.with(context)
                    .asBitmap()
                    .apply(
                        RequestOptions().override(CommonUtils.dip2px(context, 240f), CommonUtils.dip2px(context, 240f))
                    )
                    .set<Any>(OblatixFileLoader.EXTRA, passwordInfo)
                    .transform(DynamicImagTransform(context, faceInfo.faceRect!![0], faceInfo.imgUrl))
                    .load(faceInfo.imgUrl)
                    .into(mImageView)
            }
        }
    }
}
