/*
 * Holds the texts, icon flag and action listener for a load-failure view as bindable properties.
 * Each setter stores the value and then notifies data binding with that property's BR id, so the
 * bound layout refreshes whenever any property is written.
 */
package com.videogo.user.commonloadfail

import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.videogo.user.BR

open class CommonLoadFailVm : BaseObservable() {

    /**
     * Callbacks for the main and secondary actions; this view model only stores and publishes the
     * listener and never calls either method itself.
     */
    interface OnActionListener {

        fun onAction(view: View?)

        fun onSubAction(view: View?)
    }

    @get:Bindable
    var title: String? = null
        set(title) {
            field = title
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    var desc: String? = null
        set(desc) {
            field = desc
            notifyPropertyChanged(BR.desc)
        }

    @get:Bindable
    var actionDesc: String? = null
        set(actionDesc) {
            field = actionDesc
            notifyPropertyChanged(BR.actionDesc)
        }

    @get:Bindable
    var subActionDesc: String? = null
        set(subActionDesc) {
            field = subActionDesc
            notifyPropertyChanged(BR.subActionDesc)
        }

    @get:Bindable
    var onActionListener: OnActionListener? = null
        set(onActionListener) {
            field = onActionListener
            notifyPropertyChanged(BR.onActionListener)
        }

    @get:Bindable
    var isShowIcn: Boolean = false
        set(isShowIcn) {
            field = isShowIcn
            // The id is BR.showIcn because data binding names the isShowIcn getter's property
            // without the is prefix.
            notifyPropertyChanged(BR.showIcn)
        }

}
