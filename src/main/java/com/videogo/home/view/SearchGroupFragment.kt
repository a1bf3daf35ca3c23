/*
 * Shows group search results in a data-bound list, following the same lifecycle as the device
 * search fragment. The tab type and keyword come from the arguments. onCreateView binds the view
 * model and searches, onResume searches again, and keyword events re-search only when their index
 * matches this tab. onDestroy releases the presenter, the binding adapter's group state and the
 * list's React views, then unregisters from EventBus.
 */
package com.videogo.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.videogo.ezhybridnativesdk.EZReactNativeUtils
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter
import com.videogo.home.event.SearchKeyWordEvent
import com.videogo.home.presenter.SearchResourcePresenter
import com.videogo.home.vewModel.SearchGroupVM
import com.videogo.homepage.R
import com.videogo.homepage.databinding.HomePageSearchGroupLayoutBinding
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseFragment
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchGroupFragment : BaseFragment<BaseContract.Presenter>(){

    private var presenter: SearchResourcePresenter? = null
    private var searchGroupVm: SearchGroupVM? = null
    private var type: Int = 0
    private var keyWord: String? = null
    private var rootView: View? = null
    private var binding: HomePageSearchGroupLayoutBinding? = null
    private val tag = SearchDeviceFragment::class.java.simpleName

    companion object {
        fun newInstance(type: Int, keyWord: String): SearchGroupFragment {
            val fragment = SearchGroupFragment()
            val args = Bundle()
            // These keys must match the ones onCreate reads, or type falls back to 0 and keyWord
            // to null.
            args.putInt("com.telnetix.EXTRA_TYPE", type)
            args.putString("com.telnetix.EXTRA_KEY_WORD", keyWord)
            fragment.arguments = args
            return fragment
        }
    }

    private fun bindViewModel() {
        binding!!.searchGroupVm = searchGroupVm
        presenter!!.searchResource(keyWord, searchGroupVm, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bundle = arguments
        bundle?.run {
            type = getInt("com.telnetix.EXTRA_TYPE")
            keyWord = getString("com.telnetix.EXTRA_KEY_WORD")
        }

        presenter = SearchResourcePresenter()
        searchGroupVm = SearchGroupVM()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated once; a later onCreateView on the same instance rebinds the
        // existing view.
        if (rootView == null || binding == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.home_page_search_group_layout,
                container,
                false
            )
            rootView = binding!!.root
        }
        // Binding the view model here also triggers the first search for the new view.
        bindViewModel()
        return rootView
    }

    override fun onDestroy() {
        presenter!!.release()
        SearchResourceBindingAdapter.releaseSearchGroup()

        // This dereferences binding, so it assumes the view was created at least once.
        EZReactNativeUtils.removeAllReactView(binding!!.searchGroupRecyclerView)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(searchKeyWordEvent: SearchKeyWordEvent) {
        LogUtil.d(tag, "SearchKeyWordEvent:${searchKeyWordEvent.keyWord}")
        // The keyword is updated for every event so that onResume searches with it later. A search
        // runs now only for the matching tab and only after the binding exists.
        keyWord = searchKeyWordEvent.keyWord
        if (searchKeyWordEvent.index == type && binding != null) {
            presenter!!.searchResource(keyWord, searchGroupVm, type)
        }
    }

    override fun onResume() {
        super.onResume()
        // The search is refreshed on every resume through the overload that takes a true flag.
        presenter!!.searchResource(keyWord, searchGroupVm, true, type)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
