/*
 * Shows a list of face entries as tappable rows and keeps track of which ones are selected. The
 * adapter creates each holder, registers itself as that holder's click listener, and on bind
 * passes the entry's selection state, display name and picture to the holder. A tap comes back as
 * the position the holder stored at bind time. The adapter then flips readySelected on the shared
 * list entry in place and refreshes the affected rows, so the list entries hold both what is drawn
 * and what is selected.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils

class FaceFilterAdapter(
    private val context: Context,
    filter: FilterType,
    private val multiSelect: Boolean,
    private val mFilterFaceInfos: List<FilterFaceInfo>,
    private val playDataInfo: IPlayDataInfo
) : RecyclerView.Adapter<FaceFilterItemHolder>(),
    FaceFilterItemHolder.FilterItemHolderInterface {

    override fun getItemCount(): Int {
        return mFilterFaceInfos.size
    }

    /**
     * Holders report taps with the position stored in their tag, so any out-of-range value,
     * including the -1 of a holder that was never bound, is ignored.
     */
    override fun onClickLeft(tag: Int) {
        if (tag < 0 || tag >= mFilterFaceInfos.size) {
            return
        }
        val faceFilterInfo = mFilterFaceInfos[tag]
        faceFilterInfo.readySelected = !faceFilterInfo.readySelected
        notifyItemChanged(tag)
        // In single-select mode, clear every other selected face
        if (!multiSelect && faceFilterInfo.readySelected) {
            // Example in single-select mode: row 2 is selected and row 5 is tapped, so row 5 turns
            // on and row 2 is cleared and redrawn. Tapping row 5 again only turns it off, because
            // this loop runs only when the tapped row ends up selected.
            for (i in mFilterFaceInfos.indices) {
                if (i != tag) {
                    val faceFilterInfo = mFilterFaceInfos[i]
                    if (faceFilterInfo.readySelected) {
                        faceFilterInfo.readySelected = false
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: FaceFilterItemHolder, position: Int) {
        if (position >= mFilterFaceInfos.size) {
            return
        }
        val faceFilterInfo = mFilterFaceInfos[position]
        // The position is saved on the holder so that a tap on a recycled view reports the row it
        // now shows.
        holder.tag = position
        holder.updateSelect(faceFilterInfo.readySelected)
        val nickName: String
        // A null or empty nickname falls back to the stranger string resource.
        if (!TextUtils.isEmpty(faceFilterInfo.nickName)) {
            nickName = faceFilterInfo.nickName!!
        } else {
            nickName = context.getString(R.string.playback_filter_stranger)
        }
        holder.updateLeft(nickName)
        // The device serial is used only when the holder builds a DecryptFileInfo for an encrypted
        // picture.
        holder.updateFacePic(faceFilterInfo, playDataInfo.getPlayDeviceSerial())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceFilterItemHolder {
        val filterItemView: View = LayoutInflater.from(context).inflate(
            R.layout.face_filter_item_layout,
            parent, false
        )
        // A fixed 70dp row height is handed to the holder, which writes it over the height from
        // the inflated layout.
        val height: Int =
            CommonUtils.dip2px(context, 70f)
        val holder =
            FaceFilterItemHolder(
                context,
                filterItemView, height
            )
        holder.setListener(this)
        return holder
    }
}
