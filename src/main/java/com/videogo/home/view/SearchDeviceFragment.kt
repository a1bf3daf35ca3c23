/*
 * Shows the device results of a search in a data-bound list and keeps them current. onCreate reads
 * the tab type and keyword from the arguments, registers with EventBus and creates the presenter
 * and view model. onCreateView binds the view model and starts a search, and onResume searches
 * again. Keyword events update the stored keyword but re-search only for the matching tab, while
 * device status events redraw just the rows for one serial. onDestroy releases the presenter, the
 * binding adapter's device state and the list's React views, then unregisters from EventBus.
 */
package com.videogo.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.videogo.ezhybridnativesdk.EZReactNativeUtils
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter
import com.videogo.home.event.DeviceStatusRefreshEvent
import com.videogo.home.event.SearchKeyWordEvent
import com.videogo.home.presenter.SearchResourcePresenter
import com.videogo.home.vewModel.SearchDeviceVM
import com.videogo.homepage.R
import com.videogo.homepage.databinding.HomePageSearchDeviceLayoutBinding
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseFragment
import com.videogo.util.CollectionUtil
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchDeviceFragment : BaseFragment<BaseContract.Presenter>() {

    private var presenter: SearchResourcePresenter? = null
    private var searchDeviceVm: SearchDeviceVM? = null
    /**
     * Tab index; only keyword events whose index equals it trigger a search here.
     */
    private var type: Int = 0
    private var keyWord: String? = null
    /**
     * Kept with binding so that a view recreated on the same instance reuses the inflated layout.
     */
    private var rootView: View? = null
    private var binding: HomePageSearchDeviceLayoutBinding? = null
    private val tag = SearchDeviceFragment::class.java.simpleName

    companion object {
        /**
         * Both values go into a Bundle under the keys onCreate reads back, so they survive the
         * system recreating the fragment.
         */
        fun newInstance(type: Int, keyWord: String): SearchDeviceFragment {
            val fragment = SearchDeviceFragment()
            val args = Bundle()
            args.putInt("com.telnetix.EXTRA_TYPE", type)
            args.putString("com.telnetix.EXTRA_KEY_WORD", keyWord)
            fragment.arguments = args
            return fragment
        }
    }

    // Notifies the adapter only for the list items matching the given device serial
    private fun refreshChangedDevices(deviceSerial: String) {
        presenter?.run {
            searchDeviceVm?.run {
                if (isResumed) {
                    val deviceList = searchDeviceList
                    // Items of the current result list that belong to deviceSerial; an empty
                    // result means there is nothing to redraw.
                    val itemViewTypeList = getItemViewTypes(deviceList, deviceSerial)
                    if (CollectionUtil.isNotEmpty(itemViewTypeList)) {
                        val deviceRecyclerView =
                            binding!!.searchDeviceRecyclerView

                        val adapter = deviceRecyclerView.adapter
                        deviceList?.run {
                            adapter?.run {
                                for (itemViewType in itemViewTypeList) {
                                    // indexOf resolves to the result list, since the adapter has
                                    // no such member, and itemCount resolves to the adapter. The
                                    // bound skips items the adapter does not hold: for example,
                                    // positions 3 and 7 with itemCount 5 notify only position 3.
                                    val indexOf = indexOf(itemViewType)
                                    if (indexOf >= 0 && indexOf < itemCount) {
                                        notifyItemChanged(indexOf)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindViewModel() {
        binding!!.searchDeviceVm = searchDeviceVm
        // Runs on every onCreateView, so each new view starts a fresh search with the stored
        // keyword and type.
        presenter!!.searchResource(keyWord, searchDeviceVm, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bundle = arguments
        bundle?.run {
            type = getInt("com.telnetix.EXTRA_TYPE")
            keyWord = getString("com.telnetix.EXTRA_KEY_WORD")
        }

        presenter = SearchResourcePresenter()
        searchDeviceVm = SearchDeviceVM()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once per instance; later calls reuse the binding and root view.
        if (rootView == null || binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.home_page_search_device_layout,
                container,
                false
            )
            rootView = binding!!.root
        }
        bindViewModel()
        return rootView
    }

    override fun onDestroy() {
        presenter!!.release()
        SearchResourceBindingAdapter.releaseSearchDevice()
        // binding!! relies on onCreateView having run for this instance.
        EZReactNativeUtils.removeAllReactView(binding!!.searchDeviceRecyclerView)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(searchKeyWordEvent: SearchKeyWordEvent) {
        LogUtil.d(tag, "SearchKeyWordEvent:${searchKeyWordEvent.keyWord}")
        // The keyword is stored even for other tabs, so the next onResume search uses the latest
        // one. The search itself runs only for this tab and only once the view exists.
        keyWord = searchKeyWordEvent.keyWord
        if (searchKeyWordEvent.index == type && binding != null) {
            presenter!!.searchResource(keyWord, searchDeviceVm, type)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is the four-argument overload with a true flag, and it repeats the search each time
        // the fragment resumes.
        presenter!!.searchResource(keyWord, searchDeviceVm, true, type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceStatusRefreshEvent: DeviceStatusRefreshEvent) {
        refreshChangedDevices(deviceStatusRefreshEvent.deviceSerial)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
