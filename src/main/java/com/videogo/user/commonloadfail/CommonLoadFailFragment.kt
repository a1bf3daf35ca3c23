/*
 * Inflates a data-bound load-failure layout and creates its own CommonLoadFailVm, which it binds
 * as the layout's vm variable. Chainable setters then forward the title, texts, icon flag and
 * action listener into that view model. The view model exists only once onCreateView has run, so
 * the setters must be called after that.
 */
package com.videogo.user.commonloadfail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.videogo.ui.BaseContract
import com.videogo.ui.BaseStaticFragment
import com.videogo.user.BR
import com.videogo.user.R
import com.videogo.user.databinding.FragmentCommonLoadFailBinding

class CommonLoadFailFragment : BaseStaticFragment<BaseContract.Presenter>() {

    /**
     * Stays null until onCreateView runs, and every setter writes through it with a safe call, so
     * a value set before then is silently dropped.
     */
    private var vm: CommonLoadFailVm? = null
    private var binding: FragmentCommonLoadFailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_load_fail, container, false)
        vm = CommonLoadFailVm()
        binding?.setVariable(BR.vm, vm)
        return binding?.root
    }

    /**
     * Each setter returns this so that calls can be chained.
     */
    fun setOnActionListener(onActionListener: CommonLoadFailVm.OnActionListener): CommonLoadFailFragment {
        vm?.onActionListener = onActionListener
        return this
    }

    fun setTitle(title: String): CommonLoadFailFragment {
        vm?.title = title
        return this
    }

    fun setDesc(desc: String): CommonLoadFailFragment {
        vm?.desc = desc
        return this
    }

    fun setActionDesc(actionDesc: String): CommonLoadFailFragment {
        vm?.actionDesc = actionDesc
        return this
    }

    fun setSubActionDesc(subActionDesc: String): CommonLoadFailFragment {
        vm?.subActionDesc = subActionDesc
        return this
    }

    fun setIsShowIcn(isShowIcn: Boolean): CommonLoadFailFragment {
        vm?.isShowIcn = isShowIcn
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
