/*
 * Builds one panel of a filter screen. It inflates the layout, binds its views, and embeds a
 * FilterRecyclerView built from the same filter, mutli flag, item list and play data. The view
 * registers itself as that list's listener, so item drill-downs come back through onIntoNext and
 * go on to mListener together with this panel. Title-bar taps are forwarded as cancel, back or ok.
 * A root panel and a nested panel show different buttons. showException must run before an
 * exception tap can open a detection-service page.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceNavigator
import com.videogo.util.LocalInfo
import com.videogo.util.WebUtil

class FilterClassifyView(
  private val context: Context,
  private val playDataInfo: IPlayDataInfo,
  filter: FilterType,
  name: String, mutli: Boolean, private val mItemList: List<CommonFilterItem>, item: CommonFilterItem?, isRootView: Boolean, lastView: FilterBaseView?
) : FilterBaseView(item, lastView), FilterRecyclerView.FilterRecyclerViewInterface {


  @BindView(2131427699)
  lateinit var listLayout: FrameLayout

  @BindView(R2.id.filter_classify_title_cancel_btn)
  lateinit var cancelBtn: TextView

  @BindView(R2.id.filter_classify_title_ok_btn)
  lateinit var okBtn: TextView

  @BindView(R2.id.filter_classify_title_back_btn)
  lateinit var backBtn: ImageView

  @BindView(2131427703)
  lateinit var titleBtn: TextView

  @BindView(R2.id.filter_classify_exception_layout)
  lateinit var exceptionLayout: RelativeLayout

  @BindView(2131427698)
  lateinit var exceptionTv: TextView

  @BindView(2131427735)
  lateinit var noteLayout: FrameLayout

  val mFilterRecyclerView: FilterRecyclerView
  /**
   * Set only by showException and read only when the exception layout is tapped; its initial 0
   * matches none of the handled codes.
   */
  private var errorCode: Int = 0

  init {
    // mRootView must be assigned before ButterKnife.bind, because binding looks up every annotated
    // view inside it.
    mRootView = LayoutInflater.from(context).inflate(R.layout.filter_classify_layout, null) as ViewGroup
    // Binding has to come before any use of the lateinit views below; touching them earlier throws
    // UninitializedPropertyAccessException.
    ButterKnife.bind(this, mRootView)
    mFilterRecyclerView = FilterRecyclerView(context, filter,mutli, mItemList, playDataInfo)
    mFilterRecyclerView.setListener(this)
    listLayout.addView(mFilterRecyclerView.mRootView)

    // A root panel gets cancel and ok. A nested panel gets back, and okBtn keeps whatever
    // visibility the layout gives it.
    if (isRootView) {
      cancelBtn.visibility = View.VISIBLE
      backBtn.visibility = View.GONE
      okBtn.visibility = View.VISIBLE
    } else {
      cancelBtn.visibility = View.GONE
      backBtn.visibility = View.VISIBLE
    }
    val tp = titleBtn.getPaint()
    tp.setFakeBoldText(true)
    titleBtn.text = name
    noteLayout.visibility = if (isRootView) View.VISIBLE else View.GONE
  }

  @OnClick(R2.id.filter_classify_title_cancel_btn, R2.id.filter_classify_title_back_btn, R2.id.filter_classify_title_ok_btn, R2.id.filter_classify_exception_layout)
  fun onClick(v: View?) {
    // A null view gives a null id, which falls through to the empty else branch.
    when (v?.id) {
      R.id.filter_classify_title_cancel_btn -> mListener?.onCancel()
      R.id.filter_classify_title_back_btn -> {
        // checkSelected runs before the listener hears of the back tap, so its effect is already
        // in place when onBack gets this panel and mLastView.
        checkSelected()
        mListener?.onBack(this, mLastView)
      }
      R.id.filter_classify_title_ok_btn -> mListener?.onOk(this)
      // Only these three stored codes make the banner act; any other code, including the initial
      // 0, ignores the tap.
      R.id.filter_classify_exception_layout -> if (errorCode == 70002 || errorCode == 70003 || errorCode == 70004) {
        // The LocalInfo flag picks the React Native screen or the web page. Both are given the
        // same device serial and channel.
        if (LocalInfo.getInstance().isHumenDetectionServerRn()) {
          RNDeviceNavigator.startRNServiceSmartAlert(context, playDataInfo.playDeviceSerial, playDataInfo.playChannelNo, 3006)
        } else {
          WebUtil.openHumanDetectionService(context, playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
        }
      }
      else -> {
      }
    }
  }

  override fun onIntoNext(item: CommonFilterItem) {
    // Passes this panel along, so the listener knows which panel the next level is entered from.
    mListener?.onIntoNext(item, this)
  }

  override fun resume() {
    mFilterRecyclerView.refresh()
  }



  /**
   * Each call replaces the text and code from the last one. Nothing here hides the layout again.
   */
  fun showException(exception: String, errorCode: Int) {
    exceptionLayout.visibility = View.VISIBLE
    exceptionTv.text = exception
    this.errorCode = errorCode
  }

}
