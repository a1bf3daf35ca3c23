/*
 * Holds one filter label, its selected flag and its cloud filter kind; init overwrites the field
 * defaults with the constructor arguments.
 */
package com.videogo.playbackcomponent.ui.filter

import com.videogo.playbackcomponent.data.filter.CloudFilterEnum

class FilterData(filter:String,selected:Boolean,filterType: CloudFilterEnum) {

    var filter: String = ""
    var selected = false
    var filterType = CloudFilterEnum.CLOUD_PERSON_VIDEOS

    init {
        this.filter = filter
        this.selected = selected
        this.filterType = filterType
    }

}
