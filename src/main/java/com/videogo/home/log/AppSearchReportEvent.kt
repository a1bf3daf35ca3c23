/*
 * Log event app_search_report that carries the search text, serialized as searchContent.
 */
package com.videogo.home.log

import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName

class AppSearchReportEvent(@field:SerializedName("searchContent") var searchContent: String) :
    CommonEvent("app_search_report")
