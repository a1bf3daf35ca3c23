/*
 * Shows a device's presets as thumbnails, remembers one selected preset by its index, and in edit
 * mode shows a delete button on each item. Taps and long presses on an item become calls on an
 * OnPresetOperationListener. The listener receives the DevicePreset read back from the view tag
 * that onBindViewHolder sets.
 */
package com.videogo.liveplay.extention.ptz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.videogo.liveplay.R
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.stat.HikStat

class PtzPresetAdapter(val context: Context) : RecyclerView.Adapter<PtzPresetAdapter.ViewHolder>() {
    /**
     * Owned by the adapter: updatePresetList copies the incoming items in rather than keeping the
     * caller's list, and a null argument just empties it.
     */
    val presetList = ArrayList<DevicePreset>()
    private var onEdit = false
    private var presetListener: OnPresetOperationListener? = null
    /**
     * Holds a preset index, not an adapter position. For example, tapping the preset with index 3
     * sets this to 3, and only the row whose preset has index 3 shows the selection frame.
     * DEFAULT_NONE means nothing is selected.
     */
    private var currentSelect = DEFAULT_NONE

    fun updatePresetList(presetData: List<DevicePreset>?) {
        presetList.clear()
        if (null != presetData) {
            presetList.addAll(presetData)
        }
        notifyDataSetChanged()
    }

    fun resetSelect() {
        // Skips the redraw when nothing is selected.
        if (currentSelect != DEFAULT_NONE) {
            currentSelect = DEFAULT_NONE
            notifyDataSetChanged()
        }
    }

    val isOnEdit: Boolean
        get() = onEdit

    fun changeEditMode(edit: Boolean) {
        onEdit = edit
        notifyDataSetChanged()
    }

    fun setPresetOperationListener(listener: OnPresetOperationListener) {
        this.presetListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnLongClickListener {
        @BindView(R.id.preset_image)
        lateinit var presetImage: ImageView
        @BindView(R.id.preset_delete)
        lateinit var presetDelete: ImageView
        @BindView(R.id.fl_select_status)
        lateinit var selectStatus: FrameLayout

        init {
            ButterKnife.bind(this, itemView)
            presetImage.setOnLongClickListener(this)
        }

        /**
         * In edit mode, image taps are ignored entirely. Delete taps reach the listener in any
         * mode, though the button is only visible while editing.
         */
        @OnClick(R.id.preset_image, R.id.preset_delete)
        fun onClick(view: View) {
            val preset = view.tag
            if (preset is DevicePreset) {
                if (view.id == R.id.preset_image) {
                    if (!isOnEdit) {
                        // The list is redrawn so the selection frame moves to the tapped item.
                        currentSelect = preset.index
                        notifyDataSetChanged()
                        presetListener?.onPresetClick(preset)
                        HikStat.onEvent(18247)
                    }
                } else if (view.id == R.id.preset_delete) {
                    presetListener?.onPresetDelete(preset)
                }
            }
        }

        override fun onLongClick(view: View?): Boolean {
            presetListener?.onPresetLongClick()
            // Returning true consumes the long press, so the image's click handler does not also
            // fire for it.
            return true
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same default drawable is shown while the image loads and when it fails to load.
        val requestBuilder = Glide.with(context)
                .asBitmap()
                .apply(RequestOptions().placeholder(R.drawable.playview_img_default).error(R.drawable.playview_img_default))
        requestBuilder.load(presetList[position].picUrl).into(holder.presetImage)

        // Tags are reset on every bind because holders are recycled, and onClick reads the preset
        // from them.
        holder.presetImage.tag = presetList[position]
        holder.presetDelete.tag = presetList[position]
        // Visibility is set in both branches, so a recycled holder never keeps a previous item's
        // selection or delete state.
        if (presetList[position].index == currentSelect) {
            holder.selectStatus.visibility = View.VISIBLE
        } else {
            holder.selectStatus.visibility = View.GONE
        }
        if (onEdit) {
            holder.presetDelete.visibility = View.VISIBLE
        } else {
            holder.presetDelete.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return presetList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        val view: View = LayoutInflater.from(context).inflate(R.layout.ys_ptz_preset_item, null, false)
        viewHolder = ViewHolder(view)
        return viewHolder
    }

    interface OnPresetOperationListener {
        fun onPresetClick(preset: DevicePreset)

        fun onPresetDelete(preset: DevicePreset)

        fun onPresetLongClick()
    }

    companion object {
        private const val DEFAULT_NONE = -1
    }
}
