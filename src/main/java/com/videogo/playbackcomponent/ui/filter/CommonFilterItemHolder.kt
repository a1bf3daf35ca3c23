/*
 * Holds the views of one filter row: a selector, a colour dot and a title on the left, and a right
 * area that shows either a text tip or up to two face thumbnails with a "more" marker. The adapter
 * calls the update methods while binding. updateRightTips and updateRightFaceImg each hide the
 * other's views, so the last one called decides what the right area shows. Taps on the row and on
 * the right area report the stored tag to the listener. Both are ignored while updateEnable has
 * switched the row off. Face thumbnails are loaded with Glide, either plainly or with decryption
 * info and a crop transform built from the face rectangle.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.videogo.util.LogUtil

/**
 * The height is written into the item view's layoutParams in init, so the view must already have
 * layoutParams, as it does when inflated with a parent.
 */
class CommonFilterItemHolder(private val mContext:Context,private val mItemView:View,height:Int):
        RecyclerView.ViewHolder(mItemView) {
    interface FilterItemHolderInterface{
        // 选1个或多个
        fun onClickLeft(tag:Int)
        //右侧按钮
        fun onClickRight(tag:Int)
    }
    val mSelector: View = mItemView.findViewById<View>(R.id.filter_common_item_selecter)
    val mColorView: View = mItemView.findViewById<View>(R.id.filter_common_item_color_view)
    val mLeftTv: TextView = mItemView.findViewById<TextView>(R.id.filter_common_item_left)
    val mRightLayout: LinearLayout = mItemView.findViewById<View>(R.id.filter_common_item_right) as LinearLayout
    val mRightTv: TextView = mItemView.findViewById<TextView>(R.id.filter_common_item_feature_tv)
    val mRightArrow: ImageView = mItemView.findViewById<ImageView>(R.id.filter_common_item_feature_btn)
    val mRightFaceLayout: FrameLayout = mItemView.findViewById<FrameLayout>(R.id.filter_common_item_face_layout)
    val mRightFaceImg2: ImageView = mItemView.findViewById<ImageView>(R.id.filter_common_item_face_img2)
    val mRightFaceImg1: ImageView = mItemView.findViewById<ImageView>(R.id.filter_common_item_face_img1)
    val mRightFaceMoreImg: ImageView = mItemView.findViewById<ImageView>(R.id.filter_common_item_facemore_img)

    /**
     * Read by both click listeners, so a disabled row reports no taps.
     */
    private var mEnable = true
    /**
     * Stays -1 until the adapter binds a position, and the adapter ignores -1.
     */
    var tag: Int = -1
    private var mListener: FilterItemHolderInterface? = null

    fun setListener(listener: FilterItemHolderInterface?){
        mListener = listener
    }

    /**
     * A null or empty string hides the dot. Otherwise it gets a rounded background with a 16dp
     * radius. "-1" gets only a zero-width stroke and no fill. "#ffffffff" gets a 3px #ffeeeeee
     * stroke plus a fill. Any other value goes through Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse.
     */
    fun updateColor(color:String?){
        if(color != null && color.isNotEmpty()){
            mColorView.visibility = View.VISIBLE
            val radis = CommonUtils.dip2px(mContext,16f).toFloat()
            val gradient = GradientDrawable()//创建drawable
            gradient.cornerRadius = radis
            if(color == "-1"){
                LogUtil.d("DeviceFilter","color 0 view $this")
                gradient.setStroke(0,0xffffff)
            }else if(color == "#ffffffff"){
                LogUtil.d("DeviceFilter","color white view $this")
                gradient.setStroke(3,Color.parseColor("#ffeeeeee"))
                gradient.setColor(Color.parseColor(color))
            }else{
                val colorVal = Color.parseColor(color)
                LogUtil.d("DeviceFilter","color ohter $color view $this")
                gradient.setStroke(0,colorVal)
                gradient.setColor(colorVal)
            }
            mColorView.background = gradient
        }else{
            mColorView.visibility = View.GONE
        }
    }

    /**
     * The title switches between c33 and ccc, and the tip between c5 and ccc. The selector's
     * enabled state follows the same flag.
     */
    fun updateEnable(enable: Boolean) {
        mEnable = enable
        mSelector.isEnabled = enable
        mLeftTv.setTextColor(ContextCompat.getColor(itemView.context,if(enable) R.color.c33 else R.color.ccc))
        mRightTv.setTextColor(ContextCompat.getColor(itemView.context,if(enable) R.color.c5 else R.color.ccc))
    }

    fun updateLeft(title: String){
        mLeftTv.text = title
    }

    fun updateRight(enable: Boolean){
        mRightLayout.visibility = if(enable) View.VISIBLE else View.GONE
    }

    /**
     * Earlier Glide requests and drawables are cleared first. Otherwise a recycled row could keep
     * an old face, or receive the result of a load started for another entry.
     */
    fun updateRightFaceImg(faceInfo1: FilterFaceInfo?,faceInfo2: FilterFaceInfo?,more:Boolean,deviceId:String){
        mRightTv.visibility = View.GONE
        mRightFaceLayout.visibility = View.VISIBLE
        Glide.with(mContext).clear(mRightFaceImg1)
        mRightFaceImg1.setImageDrawable(null)
        Glide.with(mContext).clear(mRightFaceImg2)
        mRightFaceImg2.setImageDrawable(null)
        // crypt 0 loads the URL as is. Any other crypt value needs at least one face rectangle,
        // and without one nothing is loaded and the image stays empty. crypt 2 decrypts with a
        // password from checkSum. Other values use the device serial with checkSum. The bitmap is
        // sized to 240dp and then transformed using the first rectangle.
        if(faceInfo1?.imgUrl != null){
            if(faceInfo1.crypt == 0){
                Glide.with(mContext).asBitmap()
                        .apply(RequestOptions())
                        .load(faceInfo1?.imgUrl).into(mRightFaceImg1)
            }else if((faceInfo1.faceRect?.size?:0) > 0){
                Glide.with(mContext).asBitmap()
                        .apply(RequestOptions().apply {
                            override(CommonUtils.dip2px(mContext,240f), CommonUtils.dip2px(mContext,240f))
                            val decryptFileInfo = if(faceInfo1.crypt == 2){DecryptPasswordInfo(faceInfo1.checkSum)}else{
                                DecryptFileInfo(deviceId,faceInfo1.checkSum)
                            }
                            set(OblatixFileLoader.EXTRA,decryptFileInfo)
                            transform(DynamicImagTransform(mContext, faceInfo1.faceRect!![0],
                                    faceInfo1.imgUrl))
                        })
                        .load(faceInfo1?.imgUrl).into(mRightFaceImg1) //View是ImageView
            }
        }
        // The second thumbnail follows the same rules as the first.
        if(faceInfo2?.imgUrl != null){
            if(faceInfo2.crypt == 0){
                Glide.with(mContext).asBitmap()
                        .apply(RequestOptions())
                        .load(faceInfo2?.imgUrl).into(mRightFaceImg2)
            }else if((faceInfo2.faceRect?.size?:0) > 0){
                Glide.with(mContext).asBitmap()
                        .apply(RequestOptions().apply {
                            override(CommonUtils.dip2px(mContext,240f), CommonUtils.dip2px(mContext,240f))
                            val decryptFileInfo = if(faceInfo2.crypt == 2){DecryptPasswordInfo(faceInfo2.checkSum)}else{
                                DecryptFileInfo(deviceId,faceInfo2.checkSum)
                            }
                            set(OblatixFileLoader.EXTRA,decryptFileInfo)
                            transform(DynamicImagTransform(mContext, faceInfo2.faceRect!![0],
                                    faceInfo2.imgUrl))
                        })
                        .load(faceInfo2?.imgUrl).into(mRightFaceImg2) //View是ImageView
            }
        }
        mRightFaceMoreImg.visibility = if(more) View.VISIBLE else View.GONE

        //错开
        val lp1 = mRightFaceImg1.layoutParams as FrameLayout.LayoutParams
        // The thumbnails are staggered from the right edge. With "more" and a second face, img1
        // sits at 40dp, img2 at 20dp and the marker at 0. With only one of the two, img1 sits at
        // 20dp. With neither, it sits at 0.
        lp1.rightMargin = when {
            more && faceInfo2 != null -> {
                CommonUtils.dip2px(mContext,40f)
            }
            more || faceInfo2 != null -> {
                CommonUtils.dip2px(mContext,20f)
            }
            else -> {
                0
            }
        }
        mRightFaceImg1.layoutParams = lp1
        val lp2 = mRightFaceImg2.layoutParams as FrameLayout.LayoutParams
        lp2.rightMargin = if(more){
            CommonUtils.dip2px(mContext,20f)
        }else{
            0
        }
        mRightFaceImg2.layoutParams = lp2
        // With faceInfo2 null, only img1 and perhaps the "more" marker stay visible.
        mRightFaceImg2.visibility = if(faceInfo2 != null) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty tip hides the text. The face layout is always hidden here.
     */
    fun updateRightTips(tips: String?){
        if(tips?.isNotEmpty() == true){
            mRightTv.text = tips
            mRightTv.visibility = View.VISIBLE
        }else{
            mRightTv.visibility = View.GONE
        }
        mRightFaceLayout.visibility = View.GONE
    }

    fun updateSelect(doing: Boolean){
        mSelector.isSelected = doing
    }

    /**
     * Both listeners read tag and mEnable when the tap happens, not when the listener is set, so
     * rebinding needs no new listeners.
     */
    init {
        mRightLayout.setOnClickListener {
            if(!mEnable){
                return@setOnClickListener
            }
            mListener?.onClickRight(tag)
        }
        mItemView.setOnClickListener {
            if(!mEnable){
                return@setOnClickListener
            }
            mListener?.onClickLeft(tag)
        }
        // Sets the row height for every item without an explicit height in the layout file.
        mItemView.layoutParams.height = height
    }
}
