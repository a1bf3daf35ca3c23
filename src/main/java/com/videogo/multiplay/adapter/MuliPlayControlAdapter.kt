/*
 * Turns a list of play operations into item views for PlayOperationLayout. setOperationInfoList
 * fills the list and refreshes everything, while the update methods refresh a single item by its
 * position. onBindViewHolder decides for each item whether it shows, which icon state it takes and
 * whether clicks reach the listener. The listener is read when a click happens, so it may be set
 * before or after binding.
 */
package com.videogo.multiplay.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.multiplay.widget.PlayOperationLayout
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType

class MuliPlayControlAdapter(private val context: Context) : PlayOperationLayout.Adapter<MuliPlayControlAdapter.ViewHolder>() {

    /**
     * Holds only operations with a positive verticalResId, and every position used by binding and
     * updates indexes into this list.
     */
    private val operationList = mutableListOf<OperationInfo>()
    private var onOperationListener: OnOperationListener? = null

    override val count: Int get() {
        return operationList.size
    }

    override fun onCreateViewHolder(position: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.multiplay_operation_item, null)
        return ViewHolder(view)
    }

    /**
     * Replaces the whole list; for example, input with verticalResId values 5, 0 and -1 keeps only
     * the first, so count becomes 1.
     */
    fun setOperationInfoList(operationInfoList: List<OperationInfo>) {
        operationList.clear()
        operationInfoList.forEach { operationInfo ->
            if (operationInfo.verticalResId > 0) {
                operationList.add(operationInfo)
            }
        }
        notifyDataSetChanged()
    }

    fun updateOperationInfo(operationInfo: OperationInfo) {
        // Falls back to the first item when the info is not in the list
        val index = operationList.indexOfFirst { it == operationInfo }.coerceAtLeast(0)
        notifyDataItemUpdate(index)
    }

    fun updatePlayOperationInfo(operationInfo: OperationInfo) {
        // Anything but PLAY is ignored; an unmatched PLAY info makes indexOfFirst return -1, which
        // is coerced to 0, so the first item is refreshed.
        if (operationInfo.operationType != OperationType.PLAY) {
            return
        }
        val index = operationList.indexOfFirst { it == operationInfo }.coerceAtLeast(0)
        notifyDataItemUpdate(index)
    }

    fun updateSoundOperationInfo(operationInfo: OperationInfo) {
        // Works like the PLAY case, limited to SOUND operations.
        if (operationInfo.operationType != OperationType.SOUND) {
            return
        }
        val index = operationList.indexOfFirst { it == operationInfo }.coerceAtLeast(0)
        notifyDataItemUpdate(index)
    }

    fun setOnOperationListener(listener: OnOperationListener) {
        onOperationListener = listener
    }

    override fun onBindViewHolder(position: Int, covertViewHolder: ViewHolder) {
        // A position outside the list hides the view instead of throwing.
        if (position < 0 || position >= operationList.size) {
            covertViewHolder.rootView.visibility = View.GONE
            return
        }
        val operationInfo = operationList[position]
        // Items kept by the list filter can still be hidden here when horizontalResId is 0.
        if (operationInfo.verticalResId == 0 || operationInfo.horizontalResId == 0) {
            covertViewHolder.rootView.visibility = View.GONE
            return
        }
        // A NOT_SUPPORT item is hidden but still counts toward count.
        if (operationInfo.operationStatus == OperationStatus.NOT_SUPPORT) {
            covertViewHolder.rootView.visibility = View.GONE
            return
        } else {
            // Visibility is reset because the holder may have been hidden by an earlier bind.
            covertViewHolder.rootView.visibility = View.VISIBLE
        }

        covertViewHolder.icon.setBackgroundResource(operationInfo.verticalResId)
        covertViewHolder.text.text = operationInfo.operationText
        covertViewHolder.icon.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE

        // PLAY and SOUND are never shown selected. Half-duplex TALK is selected while REQUESTING,
        // OPERATING or FAIL, so a failed request still looks pressed. Every other operation is
        // selected when OPERATING or switchOn.
        if (operationInfo.operationType == OperationType.PLAY || operationInfo.operationType == OperationType.SOUND) {
            covertViewHolder.icon.isSelected = false
        } else if (operationInfo.operationType == OperationType.TALK && !operationInfo.isDuplexTalk) {
            covertViewHolder.icon.isSelected = operationInfo.operationStatus == OperationStatus.REQUESTING
                    || operationInfo.operationStatus == OperationStatus.OPERATING
                    || operationInfo.operationStatus == OperationStatus.FAIL
        } else {
            covertViewHolder.icon.isSelected = operationInfo.operationStatus == OperationStatus.OPERATING || operationInfo.switchOn
        }

        // The animation starts only when the background set above is an AnimationDrawable;
        // otherwise nothing happens.
        if (operationInfo.anim) {
            val animationDrawable = covertViewHolder.icon.background as? AnimationDrawable
            animationDrawable?.start()
        }

        // The listener captures this item's operationInfo, so a later bind replaces it; a DISABLE
        // status swallows the click.
        covertViewHolder.rootView.setOnClickListener {
            if (operationInfo.operationStatus != OperationStatus.DISABLE) {
                onOperationListener?.onOperationClick(operationInfo)
            }
        }
    }

    /**
     * ButterKnife binds the views when the holder is created.
     */
    class ViewHolder(rootView: View) : PlayOperationLayout.ViewHolder(rootView) {
        @BindView(R.id.operation_icon)
        lateinit var icon: View

        @BindView(R.id.operation_text)
        lateinit var text: TextView

        init {
            ButterKnife.bind(this, rootView)
        }
    }

    interface OnOperationListener {
        fun onOperationClick(operationInfo: OperationInfo)
    }
}
