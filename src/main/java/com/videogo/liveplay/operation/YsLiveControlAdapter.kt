/*
 * Feeds a list of operation buttons (icon plus text) into a PlayOperationLayout. Callers load the
 * list with setOperationInfoList, which keeps only entries that have a vertical icon. Later they
 * refresh a single item with updateOperationInfo. Binding turns each OperationInfo's type and
 * status into the icon's enabled and selected state, and it starts icon animations. Clicks and
 * link-button appearances go to one OnOperationListener. A shared enable flag held in the
 * companion object drops repeated taps until the main thread's queue has run.
 */
package com.videogo.liveplay.operation

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.PlayOperationLayout
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType

class YsLiveControlAdapter(val context: Context) :
    PlayOperationLayout.Adapter<YsLiveControlAdapter.ViewHolder>() {
    /**
     * Holds only the entries accepted by setOperationInfoList, so its positions are the ones the
     * layout asks to bind.
     */
    private val operationList: MutableList<OperationInfo> = ArrayList()
    private var operationListener: OnOperationListener? = null

    init {
        enable = true
    }

    override val count: Int
        get() = operationList.size

    override fun onCreateViewHolder(position: Int): PlayOperationLayout.ViewHolder {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.ys_liveplay_operation_item, null)
        return ViewHolder(rootView)
    }

    /**
     * Clears the old list before adding, so an empty input leaves no buttons. An entry with
     * verticalResId 0 or below is dropped even if its other fields are set.
     */
    fun setOperationInfoList(operationInfoList: List<OperationInfo>) {
        operationList.clear()
        for (info in operationInfoList) {
            // 如果竖屏图标id有效，则认为视图有效
            if (info.verticalResId > 0) {
                operationList.add(info)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Finds the first entry equal to the argument by OperationInfo's equals. For a list [A, B, C]
     * where the argument equals C, the loop stops at position 2 and item 2 is refreshed. If
     * nothing matches, index stays 0 and item 0 is refreshed instead.
     */
    fun updateOperationInfo(operationInfo: OperationInfo) {
        // 未找到时刷新第0项
        var index = 0
        var position = 0
        val iterator = operationList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next == operationInfo) {
                index = position
                break
            }
            position++
        }
        notifyDataItemUpdate(index)
    }

    override fun onBindViewHolder(position: Int, holder: ViewHolder) {
        // Positions outside the list, for example when the layout asks for more slots than there
        // are entries, fall to the else branch and are hidden.
        if (position in 0..<operationList.size) {
            val view = holder.rootView
            view.setVisibility(View.VISIBLE)
            val info = operationList[position]
            holder.icon.setBackgroundResource(info.verticalResId)
            holder.text.text = info.operationText
            holder.icon.setEnabled(info.operationStatus != OperationStatus.DISABLE)
            // A talk button without duplex talk shows as selected while the request is pending,
            // while it is in progress and after it fails. All other buttons are selected while
            // operating or while their switch is on.
            if (info.operationType == OperationType.TALK && !info.isDuplexTalk) {
                holder.icon.setSelected(
                    info.operationStatus == OperationStatus.REQUESTING
                            || info.operationStatus == OperationStatus.OPERATING
                            || info.operationStatus == OperationStatus.FAIL
                )
            } else {
                holder.icon.setSelected(
                    info.operationStatus == OperationStatus.OPERATING || info.switchOn
                )
            }

            // Posted so the listener gets the link icon as an anchor only after the current
            // main-thread work has finished. The listener is read when the runnable runs, not when
            // it is posted.
            if (holder.rootView.getVisibility() == View.VISIBLE && info.operationType == OperationType.LINK) {
                holder.icon.post(object : Runnable {
                    override fun run() {
                        if (operationListener != null) {
                            operationListener!!.onLinkOperationShow(holder.icon)
                        }
                    }
                })
            }

            val anim = info.anim
            // Only starts the animation when the background set from verticalResId is an
            // AnimationDrawable. Other drawables are left as they are.
            if (anim) {
                val background: Drawable? = holder.icon.getBackground()
                if (background is AnimationDrawable) {
                    background.start()
                }
            }

            holder.rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Closes the shared flag and reopens it on the next main-loop pass, so further
                    // taps on any button in between are ignored. A tap on a disabled item still
                    // closes the flag but reaches no listener.
                    if (enable == true) {
                        enable = false
                        view.post(object : Runnable {
                            override fun run() {
                                enable = true
                            }
                        })

                        if (info.operationStatus != OperationStatus.DISABLE) {
                            if (null != operationListener) {
                                operationListener!!.onOperationClick(info)
                            }
                        }
                    }
                }
            })
        } else {
            holder.rootView.setVisibility(View.GONE)
        }
    }

    fun setOnOperationListener(listener: OnOperationListener) {
        this.operationListener = listener
    }

    /**
     * Binds the icon and label views from the inflated item layout through ButterKnife when the
     * holder is built.
     */
    class ViewHolder(rootView: View) : PlayOperationLayout.ViewHolder(rootView) {
        @BindView(R2.id.operation_icon)
        lateinit var icon: View

        @BindView(R2.id.operation_text)
        lateinit var text: TextView

        init {
            ButterKnife.bind(this, rootView)
        }
    }

    interface OnOperationListener {
        fun onOperationClick(operationInfo: OperationInfo)

        fun onLinkOperationShow(anchor: View)
    }

    /**
     * Because it lives in the companion object, one flag is shared by every adapter instance in
     * the process.
     */
    companion object {
        internal var enable: Boolean = true
    }
}
