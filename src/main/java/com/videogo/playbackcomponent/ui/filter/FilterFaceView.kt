/*
 * Shows a face picker for playback filtering, loading faces either from the cloud or from the
 * device depending on the filter type. Construction inflates and binds the layout, then either
 * shows faces already cached on the shared item or starts a request through a new presenter. The
 * presenter reports back through the contract callbacks. These turn each result into
 * FilterFaceInfo entries stored on the item, then switch to the list, empty or failed panel. Each
 * show method makes exactly one of the four panels visible and hides the rest, and every state
 * except loading stops the spinner.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playbackcomponent.http.model.CloudFaceInfo
import com.videogo.playerdata.device.IPlayDataInfo

import java.util.ArrayList

/**This class description is：人脸筛选视图，本地人脸、人脸检索
 */
class FilterFaceView(
    private val context: Context,
    private val filterType: FilterType, //当前筛选的类型，云端，本地
    item: CommonFilterItem,
    lastView: FilterBaseView?,
    private val playDataInfo: IPlayDataInfo
) : FilterBaseView(item, lastView), FilterContract.view {

    /**
     * Recreated on every requestFaceInfo call, so a retry always goes through a fresh presenter.
     */
    private var presenter //逻辑处理中心
            : FilterPresent? = null
    private var recyclerView //人脸列表
            : FilterRecyclerView? = null
    /**
     * Built lazily by showLoadingState and reused on later retries.
     */
    private var loadingAnimation: RotateAnimation? = null

    @BindView(R2.id.filter_list_layout)
    lateinit var listLayout //人脸列表
            : FrameLayout

    @BindView(R2.id.filter_tips_layout)
    lateinit var tipsLayout //正在加载提示

            : LinearLayout

    @BindView(R2.id.filter_error_layout)
    lateinit var failedLayout //错误提示

            : LinearLayout

    @BindView(R2.id.filter_empty_tv)
    lateinit var emptyLayout //为空提示

            : LinearLayout

    @BindView(R2.id.canceltv)
    lateinit var cancelBtn //取消按钮

            : TextView

    @BindView(R2.id.okbtn)
    lateinit var okBtn //确定按钮

            : TextView

    @BindView(R2.id.tvTitle)
    lateinit var titleBtn //标题

            : TextView

    @BindView(R2.id.backbtn)
    lateinit var backBtn //返回按钮

            : ImageView

    @BindView(R2.id.retrytv)
    lateinit var retryTv //重试按钮

            : TextView

    @BindView(R2.id.loadImg)
    lateinit var mLoadingImg: ImageView
    /**
     * Picks the source from filterType; any other type makes no request and leaves the current
     * panel as it is.
     */
    fun requestFaceInfo() {
        presenter = FilterPresent(this, playDataInfo)
        //云端请求
        if (filterType === FilterType.FILTER_CLOUD) {
            presenter!!.getCloudFaceInfo()
        } else if (filterType === FilterType.FILTER_DEVICE) {
            // Shared devices pass 1 as the last argument and others pass -1; the value goes to the
            // presenter unchanged.
            if (playDataInfo.isShare) presenter!!.getDeviceFaceInfo(
                playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, 1
            ) else presenter!!.getDeviceFaceInfo(
                playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, -1
            )
        }
    }

    override fun onCloudFaceInfoSuccess(cloudFaceInfos: List<FaceDynamicInfo>?) {
        // Null and empty results both go to the empty panel without touching mItem.faces.
        if (cloudFaceInfos == null || cloudFaceInfos.size == 0) {
            showEmptyState()
            return
        }
        // Replaces any faces already on the shared item, so each success rebuilds the list from
        // scratch.
        mItem!!.faces = ArrayList()
        for (faceDynamicInfo in cloudFaceInfos) {
            // Drops entries with no member data, no member id, or member id "-1", so three results
            // where one has id "-1" give two faces.
            if (faceDynamicInfo.memberData == null || faceDynamicInfo.memberData!!.memberId == null
                || faceDynamicInfo.memberData!!.memberId.equals("-1")
            ) continue
            val filterFaceInfo = FilterFaceInfo()
            val faceRect = faceDynamicInfo.faceRect
            // The cloud rect is a single object, copied field by field into a one-element list of
            // the model type the face list uses.
            if (faceRect != null) {
                filterFaceInfo.faceRect = ArrayList()
                val rect = com.videogo.model.v3.cateye.FaceRect()
                rect.x = faceRect.x
                rect.y = faceRect.y
                rect.width = faceRect.width
                rect.height = faceRect.height
                filterFaceInfo.faceRect!!.add(rect)
            }
            filterFaceInfo.imgUrl = faceDynamicInfo.picUrl
            filterFaceInfo.memberId = faceDynamicInfo.memberData!!.memberId
            filterFaceInfo.nickName = faceDynamicInfo.memberData!!.nickName
            // crypt and checkSum are copied only on this cloud path; local faces leave them unset.
            filterFaceInfo.crypt = faceDynamicInfo.crypt
            filterFaceInfo.checkSum = faceDynamicInfo.checkSum
            mItem!!.faces!!.add(filterFaceInfo)
        }
        if (mItem!!.faces!!.isEmpty()) {
            // Set back to null rather than left empty, so the null check in init issues a new
            // request next time instead of showing an empty list.
            mItem!!.faces = null
            showEmptyState()
            return
        }
        showFaceList()
    }

    /**
     * The error code is not used; every failure shows the same retry panel.
     */
    override fun onCloudFaceInfoFailed(errorCode: Int) {
        //请求服务器错误
        showFailedState()
    }

    override fun onLocalFaceInfoSuccess(localFaceInfos: List<CloudFaceInfo>?) {
        if (localFaceInfos == null || localFaceInfos.size == 0) {
            showEmptyState()
            return
        }
        mItem!!.faces = ArrayList()
        for (cloudFaceInfo in localFaceInfos) {
            // Local entries need a non-empty image url, but unlike the cloud path a null member id
            // is kept.
            if (cloudFaceInfo.imgUrl == null || cloudFaceInfo.imgUrl!!.length == 0) continue
            val filterFaceInfo = FilterFaceInfo()
            val faceRect = cloudFaceInfo.faceRect
            if (faceRect != null) {
                val gson = Gson()
                try {
                    // The local rect arrives as a JSON array string; a parse failure is only
                    // logged, leaving faceRect unset while the face is still added.
                    filterFaceInfo.faceRect =
                        gson.fromJson<ArrayList<com.videogo.model.v3.cateye.FaceRect>>(
                            faceRect,
                            object : TypeToken<ArrayList<com.videogo.model.v3.cateye.FaceRect>>() {}.type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            filterFaceInfo.imgUrl = cloudFaceInfo.imgUrl
            filterFaceInfo.memberId = cloudFaceInfo.memberId
            filterFaceInfo.nickName = cloudFaceInfo.nickName
            mItem!!.faces!!.add(filterFaceInfo)
        }
        if (mItem!!.faces!!.isEmpty()) {
            mItem!!.faces = null
            showEmptyState()
            return
        }
        showFaceList()
    }

    /**
     * Nothing needs refreshing when this view resumes.
     */
    override fun resume() {}
    fun showEmptyState() {
        listLayout.visibility = View.GONE
        tipsLayout.visibility = View.GONE
        failedLayout.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE
        mLoadingImg.clearAnimation()
    }

    fun showLoadingState() {
        listLayout.visibility = View.GONE
        tipsLayout.visibility = View.VISIBLE
        failedLayout.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        // Spins the image about its centre, one full turn every 2000 ms; repeatCount -1 is
        // Animation.INFINITE, so it turns until another state calls clearAnimation.
        if (loadingAnimation == null) {
            loadingAnimation = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            loadingAnimation!!.duration = 2000
            loadingAnimation!!.repeatCount = -1
            loadingAnimation!!.repeatMode = Animation.RESTART
        }
        mLoadingImg.startAnimation(loadingAnimation)
    }

    fun showFailedState() {
        listLayout.visibility = View.GONE
        tipsLayout.visibility = View.GONE
        failedLayout.visibility = View.VISIBLE
        emptyLayout.visibility = View.GONE
        mLoadingImg.clearAnimation()
    }

    fun showFaceList() {
        // Needs mItem.faces to be non-null; callers reach it only after storing a non-empty list
        // or finding the cached list non-null.
        recyclerView = FilterRecyclerView(
            context, filterType,
            mItem!!.multi, mItem!!.faces!!, playDataInfo
        )
        // Each call builds a new list view and adds its root to listLayout.
        listLayout.addView(recyclerView!!.mRootView)
        listLayout.visibility = View.VISIBLE
        tipsLayout.visibility = View.GONE
        failedLayout.visibility = View.GONE
        emptyLayout.visibility = View.GONE
        mLoadingImg.clearAnimation()
    }

    /**
     * Sits after the property declarations so their null initializers run first. If it were moved
     * above them, those initializers would run afterwards and wipe the presenter and recyclerView
     * set during this block. The block ends by reusing cached faces when the item already holds
     * them.
     */
    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.filter_face_layout, null) as ViewGroup
        // Binding must come before any use of the lateinit views below, which would otherwise
        // throw.
        ButterKnife.bind(this, mRootView)
        cancelBtn.visibility = View.GONE
        backBtn.visibility = View.VISIBLE
        titleBtn.text = context.getString(R.string.playback_filter_face_title)
        val paint = titleBtn.paint
        paint.isFakeBoldText = true
        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Commits the current selection before handing control back to the previous view
                // through the listener.
                checkSelected()
                mListener?.onBack(this@FilterFaceView, mLastView)
            }
        })
        retryTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The loading panel is shown only on retry; the first request from init keeps the
                // layout's default visibility.
                showLoadingState()
                requestFaceInfo()
            }
        })
        //如果已经请求过列表直接显示已有的数据
        if (item.faces == null) requestFaceInfo() else showFaceList()
    }
}
