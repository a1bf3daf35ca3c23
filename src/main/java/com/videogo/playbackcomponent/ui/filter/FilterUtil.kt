/*
 * Parses filter rules from JSON into CommonFilterData trees and applies them to CloudFile lists,
 * either by AI type strings (localFilter) or by cloud labels (cloudFilter). Both filters first
 * prune the rule with copySelectedRule, whose item list stays null when nothing is selected, and
 * both return null in that case. Each match becomes a clipped copy of its file: cutFileByTime
 * clips to an AI time range and cutFileByLabel clips to a window around a label. The clips are
 * then sorted and overlapping ones merged in place. cloudFilter also rebuilds each clip's cover
 * URL through getLabelUrl, while filterForC3Wi only sets an isFilter flag on the files passed in.
 */
package com.videogo.playbackcomponent.ui.filter

import com.google.gson.Gson
import com.videogo.model.ai.DeviceAIInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloud.CloudLabel
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playbackcomponent.data.filter.deviceFilter.DeviceFilterInfo
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no per-call state: the only mutable fields are the two label offsets, and they are only
 * read here. localFilter and cloudFilter change only the clips they create, while filterForC3Wi
 * writes a flag on its input files.
 */
object FilterUtil {
    /**
     * Log tag for cloudFilter's per-clip debug output; localFilter logs under its own fixed tag
     * instead.
     */
    val TAG = "playback-" + FilterUtil::class.java.simpleName

    /**
     * Middle segment of the face type strings that localFilter compares, in the form
     * type-105-memberId. It is also the type of the inner item that copySelectedItem builds from
     * selected faces.
     */
    val FACE_MEMBER_TYPE = "105"

    // 录像标签剪辑的默认前后预留时间，毫秒
    private var labelPreOffset = 5000
    private var labelPostOffset = 10000

    /**
     * 将字符串解析为CommonFilterData结构过滤规则
     *
     * @param rule 过滤规则json字符串
     * @return 过滤规则对象CommonFilterData
     * @throws JSONException
     */
    fun stringToRule(rule: String): CommonFilterData {
        // Delegates directly to jsonToRule, so malformed JSON or a wrongly typed field raises
        // org.json's JSONException to the caller.
        return jsonToRule(rule)
    }

    /**
     * Reads each top-level key only when it is present and not JSON null, so absent keys leave
     * CommonFilterData's defaults in place. The boolean attr is stored as 1 or 0, which
     * copySelectedItem and matchAiItem read as AND (1) versus OR. Items come from parseFilterItem,
     * and any item it rejects is left out of the list.
     */
    fun jsonToRule(filterJson: String): CommonFilterData {
        val rule = CommonFilterData()
        val jobject = JSONObject(filterJson)
        if (!jobject.isNull("filter")) {
            rule.filterType = jobject.getInt("filter")
        }
        if (!jobject.isNull("multi")) {
            rule.multi = jobject.getBoolean("multi")
        }
        if (!jobject.isNull("attr")) {
            rule.attr = if (jobject.getBoolean("attr")) 1 else 0
        }

        if (!jobject.isNull("item")) {
            val jarray = jobject.getJSONArray("item")
            if (jarray.length() > 0) {
                // The list is created only for a non-empty array, so an empty or missing array
                // leaves rule.item at its default; the cast below relies on this fresh ArrayList.
                rule.item = ArrayList()
                for (index in 0 until jarray.length()) {
                    val jsonObject = jarray.getJSONObject(index)
                    val item = parseFilterItem(jsonObject)
                    if (item != null) {
                        (rule.item as ArrayList<CommonFilterItem>).add(item)
                    }
                }
            }
        }
        return rule
    }

    /**
     * Builds one item and recurses into its item array, dropping any child that comes back null.
     * The numeric type is stored as its decimal string, so 3 becomes "3", which is the form the
     * type-string matching in localFilter and matchAiItem compares. The recursion has no depth
     * limit.
     */
    @Throws(JSONException::class)
    fun parseFilterItem(jsonObject: JSONObject): CommonFilterItem? {
        val filterItem = CommonFilterItem()
        if (!jsonObject.isNull("type")) {
            filterItem.type = jsonObject.getInt("type").toString()
        }

        if (!jsonObject.isNull("name")) {
            val name = jsonObject.getString("name")
            filterItem.name = name
            // An item whose name FilterKeyString.getIdFromKey maps to 0 is rejected together with
            // its whole subtree; an item with no name skips this check and is kept.
            if (FilterKeyString.getIdFromKey(filterItem.name) == 0) {
                return null
            }
        }

        if (!jsonObject.isNull("enable")) {
            filterItem.enable = jsonObject.getBoolean("enable")
        }

        if (!jsonObject.isNull("multi")) {
            filterItem.multi = jsonObject.getBoolean("multi")
        }

        if (!jsonObject.isNull("attr")) {
            filterItem.attr = if (jsonObject.getBoolean("attr")) 1 else 0
        }

        if (!jsonObject.isNull("color")) {
            filterItem.color = jsonObject.getString("color")
        }

        if (!jsonObject.isNull("item")) {
            val subJArray = jsonObject.getJSONArray("item")
            if (subJArray.length() > 0) {
                filterItem.item = ArrayList()
                for (subIndex in 0 until subJArray.length()) {
                    val subJsonObject = subJArray.getJSONObject(subIndex)
                    val subItem = parseFilterItem(subJsonObject)
                    if (subItem != null) {
                        (filterItem.item as ArrayList<CommonFilterItem>).add(subItem)
                    }
                }
            }
        }
        return filterItem
    }

    /**
     * 获取筛选规则json字符串，用于调用接口查询
     *
     * @param filterData
     */
    fun getLocalFilterJson(filterData: CommonFilterData?): String? {
        // Serializes only the selected part of the rule, as built by copySelectedRule, and returns
        // null for a null rule or when nothing is selected.
        if (filterData == null) {
            return null
        }
        val selectedRule = copySelectedRule(filterData)
        if (selectedRule.item == null) {
            return null
        }
        // Gson writes the list of the face inner item under "faces". The textual replace renames
        // every occurrence in the string to "item", so the face list appears as a nested item
        // array.
        var s = Gson().toJson(selectedRule)
        if (s.contains("faces")) {
            s = s.replace("faces", "item")
        }
        return s
    }


    /**
     * 事件本地过滤, 返回事件结果列表
     *
     * @param records
     * @param rule
     * @return 事件结果列表
     */
    fun localFilter(records: List<CloudFile>, rule: CommonFilterData): List<CloudFile>? {
        // Keeps each AI info entry that matches any selected top-level item, clips its file to
        // that entry's time range, then sorts the clips and merges overlapping ones. Returns null
        // when nothing is selected and an empty list when no entry matches.
        val selectedRule = copySelectedRule(rule)
        if (selectedRule.item == null) {
            return null
        }

        val resultList = ArrayList<CloudFile>()

        for (file in records) {
            // 设备智能信息为空，无结果
            if (file.getAIInfos() == null) {
                continue
            }

            // Each AI info entry is tested on its own and can yield its own clip, so one file may
            // contribute several clips before merging.
            for (item in file.getAIInfos()) {
                var reserved = false

                // Selected top-level items are ORed: the first one that matches keeps the entry.
                for (filterItem in selectedRule.item!!) {
                    if (filterItem.item != null) { // 有嵌套的item
                        // Only AI types of the form type-... reach matchAiItem, with typeHead
                        // "type-"; an AI type equal to the bare filter type does not match here.
                        // For filter type "3" and AI type "3-1-2", matchAiItem gets head "3-".
                        // item.type must be non-null.
                        for (itemType in item.type!!) {
                            if (itemType.startsWith(filterItem.type + "-")) {
                                val ret = matchAiItem(filterItem, item, filterItem.type + "-")
                                if (ret) {
                                    reserved = true
                                    break
                                }
                            }
                        }
                    } else if (isFaceType(FilterType.FILTER_DEVICE, filterItem)) { // 如果是人脸识别
                        // Device face filters (type "2") need the type family to match exactly or
                        // as a prefix. With no faces list, any such AI type keeps the entry;
                        // otherwise one AI type must equal the face string, so memberId 7 gives
                        // "2-105-7".
                        for (itemType in item.type!!) {
                            if ((itemType == filterItem.type) || (itemType.startsWith(filterItem.type + "-"))) {
                                if (filterItem.faces == null) {
                                    reserved = true
                                    break
                                }
                                // 支持根据faceID过滤
                                for (face in filterItem.faces!!) {
                                    val faceType: String = filterItem.type + "-" + FACE_MEMBER_TYPE + "-" + face.memberId
                                    if (itemType == faceType) {
                                        reserved = true
                                        break
                                    }
                                }
                            }
                            // Leaves the AI type loop once a face matched, because the inner break
                            // only left the faces loop.
                            if (reserved) {
                                break
                            }
                        }
                    } else {    // 叶子属性检查
                        // Leaf items match their exact type or any deeper type under it, so filter
                        // "5" accepts "5" and "5-3" but not "55".
                        for (itemType in item.type!!) {
                            if ((itemType == filterItem.type) || (itemType.startsWith(filterItem.type + "-"))) {
                                reserved = true
                                break
                            }
                        }
                    }
                    // Stops at the first matching filter item; the breaks above only leave the AI
                    // type loop.
                    if (reserved) {
                        break
                    }
                }

                if (reserved) {
                    // Clips to the overlap of the file with the entry's start and stop; a null
                    // result, meaning no overlap, is dropped.
                    val cutFile: CloudFile? = cutFileByTime(file, item.startTime, item.stopTime)
                    if (cutFile != null) {
                        resultList.add(cutFile)
                    }
                }

            }
        }

        // Zero or one clip needs no merge and is returned as is.
        if (resultList.size <= 1) {
            return resultList
        }

        // Collections.sort is stable, so after the second sort the list is ordered by stopTime,
        // with ties kept in startTime order. The merge below relies on each later clip ending no
        // earlier than lastFile.
        Collections.sort(resultList) { t1, t2 ->
            return@sort t1.startTime.compareTo(t2.startTime)
        }

        Collections.sort(resultList) { t1, t2 ->
            return@sort t1.stopTime.compareTo(t2.stopTime)
        }

        // Holds lastFile as the current merged clip and collects absorbed clips in dirtyFiles. For
        // [10,20] then [5,25], lastFile starts later and becomes [5,25]. For [10,20] then [15,30],
        // they overlap and lastFile becomes [10,30]. For [10,20] then [25,30], nothing merges and
        // [25,30] becomes lastFile.
        var lastFile = resultList[0]
        val dirtyFiles = ArrayList<CloudFile>()
        for (item in resultList) {
            // Skips the element lastFile refers to, compared with equals, so the first clip is not
            // merged with itself.
            if (lastFile == item) {
                continue
            }

            // 全覆盖
            if (lastFile.startTime >= item.startTime) {
                lastFile.startTime = item.startTime
                lastFile.stopTime = item.stopTime
                dirtyFiles.add(item)
            } else if (lastFile.stopTime >= item.startTime) { // 半覆盖
                lastFile.stopTime = item.stopTime
                dirtyFiles.add(item)
            } else { // 不相交
                lastFile = item
            }
        }

        // removeAll drops the absorbed clips by equals; their ranges live on in the lastFile
        // objects left in the list.
        resultList.removeAll(dirtyFiles)

        // Debug logging only; this loop reads the merged clips and changes nothing.
        val cb = Calendar.getInstance()
        val ce = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        for (file in resultList) {
            cb.setTimeInMillis(file.startTime)
            ce.setTimeInMillis(file.stopTime)
            LogUtil.debugLog("Parsley", "file 0, begin "
                    + file.startTime + " " + simpleDateFormat.format(cb.getTimeInMillis()) + ", end "
                    + file.stopTime + " " + simpleDateFormat.format(ce.getTimeInMillis())
                    + ", durtion " + (file.stopTime - file.startTime))
        }
        return resultList
    }

    /**
     * 根据时间段截取文件
     *
     * @param file
     * @param start
     * @param stop
     * @return cropped file
     */
    fun cutFileByTime(file: CloudFile, start: Long, stop: Long): CloudFile? {
        // Copies file through copy, then narrows the copy to the overlap of its range with [start,
        // stop]. For file [1000, 9000] and range [3000, 12000], the clip is [3000, 9000]. For
        // range [10000, 12000], the start becomes 10000, beyond stop 9000, so the method returns
        // null. Equal start and stop give a zero-length clip rather than null.
        val cutFile = CloudFile()
        cutFile.copy(file)

        if (stop < file.stopTime) {
            cutFile.stopTime = stop
        }
        if (start > file.startTime) {
            cutFile.startTime = start
        }
        if (cutFile.startTime > cutFile.stopTime) {
            return null
        }
        // Every clip returned from here gets video type 2, whatever the source file held.
        cutFile.setVideoType(2)

        return cutFile
    }
    /**
     * 判断智能信息type是否匹配
     *
     * @param item     CommonFilterItem
     * @param aiInfo   DeviceAIInfo
     * @param typeHead String
     * @return Boolean
     */
    fun matchAiItem(item: CommonFilterItem, aiInfo: DeviceAIInfo, typeHead: String): Boolean {
        // attr 1 means every inner item must match (AND); any other value means one matching inner
        // item is enough (OR). With an empty inner list, AND returns true and OR returns false.
        // Both branches need item.item to be non-null.
        if (item.attr == 1) {
            for (innerItem in item.item!!) {
                // The type path grows one level per recursion. With typeHead "3-" and inner type
                // "2", the candidate is "3-2", which matches "3-2" or "3-2-...", and the children
                // are then checked with head "3-2-".
                val curItemType = typeHead + innerItem.type
                var matched = false
                for (aiType in aiInfo.type!!) {
                    // 判断itemType是的最后一级吗？如果是就直接比较，如果不是就要用typeHead过滤
                    if ((aiType == curItemType) || (aiType.startsWith(curItemType + "-"))) {
                        //判断是否有相等的level
                        matched = if (innerItem.item != null) {
                            // The recursive call scans all of aiInfo.type again, not only the
                            // aiType that matched at this level.
                            matchAiItem(innerItem, aiInfo, curItemType + "-")
                        } else {
                            true
                        }
                        if (matched) {
                            break
                        }
                    }
                }
                // For AI types ["3-1", "3-2-5"] and inner items "1" and "2" under head "3-", both
                // candidates are found and the method returns true. With only ["3-1"], "3-2" is
                // not found and the method returns false here.
                if (!matched) {
                    return false
                }
            }
            return true

        } else {
            // Returns at the first inner item whose candidate is present in aiInfo.type, after
            // first checking that item's own children when it has any.
            for (innerItem in item.item!!) {
                val curItemType = typeHead + innerItem.type
                for (aiType in aiInfo.type!!) {
                    if ((aiType == curItemType) || (aiType.startsWith(curItemType + "-"))) {
                        if (innerItem.item == null) {
                            return true
                        } else if (matchAiItem(innerItem, aiInfo, curItemType + "-")) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }


    /*
     * 复制有效的结构
     * 参数： mFilterData
     * */
    fun copySelectedRule(mFilterData: CommonFilterData): CommonFilterData {
        // Builds a pruned copy holding filterType, attr and the kept items; other rule fields such
        // as multi are not copied. item stays null until a kept item appears, and callers treat
        // null as no selection.
        val selectedRule = CommonFilterData()
        selectedRule.filterType = mFilterData.filterType
        selectedRule.attr = mFilterData.attr

        if (mFilterData.item != null) {
            for (item in mFilterData.item!!) {
                // Top-level items are judged against the rule's attr, so under attr 1 an
                // unselected item may still be kept through its children.
                val selectedItem = copySelectedItem(item, mFilterData.attr)
                if (selectedItem != null) {
                    if (selectedRule.item == null) { //选中才加
                        selectedRule.item = ArrayList()
                    }
                    (selectedRule.item as ArrayList<CommonFilterItem>).add(selectedItem)
                }
            }
        }
        return selectedRule
    }

    /**
     * 根据标签列表剪辑文件列表
     *
     * @param records     云存储文件列表
     * @param rule  筛选条件
     * @param playDataInfo  播放数据
     * @return 文件列表
     */
    fun cloudFilter(records: List<CloudFile>, rule: CommonFilterData, playDataInfo: IPlayDataInfo): List<CloudFile>? {
        // Matches each cloud label against the selected items by video type and clips the file
        // around every matching label. It then sorts the clips, merges overlapping ones together
        // with their labels, and rebuilds the cover URL at each clip's start. Returns null when
        // nothing is selected.
        val selectedRule = copySelectedRule(rule)
        if (selectedRule.item == null) {
            return null
        }

        val resultList = ArrayList<CloudFile>()
        for (cloudFile in records) {
            // getLabelList is used without a null check, so it must return non-null; files with no
            // labels are skipped.
            if (cloudFile.getLabelList().size == 0) {
                continue
            }
            for (cloudLabel in cloudFile.getLabelList()!!) {
                // Only the first filter item whose type equals the label's video type is used;
                // every path through the body ends in break, so a label yields at most one clip.
                for (filterItem in selectedRule.item!!) {
                    if (cloudLabel.getVideoType().toString() != filterItem.type) {
                        continue
                    }

                    // A cloud face filter (type "4") with a faces list needs a face match. A label
                    // without face info is dropped, and a label whose memberId matches any listed
                    // face is clipped. A face filter with no faces list falls through to the plain
                    // clip below.
                    if (isFaceType(FilterType.FILTER_CLOUD, filterItem) && filterItem.faces != null) { // 需要比对faceId
                        if (cloudLabel.getFaceInfo() == null) {
                            break
                        }
                        for (face in filterItem.faces!!) {
                            if (face.memberId == cloudLabel.getFaceInfo()!!.memberId) {
                                val cutFile: CloudFile? = cutFileByLabel(cloudFile, cloudLabel, playDataInfo)
                                if (cutFile != null) {
                                    resultList.add(cutFile)
                                }
                                break
                            }
                        }
                        break
                    }

                    // Non-face matches are clipped around the label time by cutFileByLabel.
                    val cutFile: CloudFile? = cutFileByLabel(cloudFile, cloudLabel, playDataInfo)
                    if (cutFile != null) {
                        resultList.add(cutFile)
                    }
                    break
                }
            }
        }

        if (resultList.size <= 1) {
            return resultList
        }

        // 根据开始时间排序
        Collections.sort(resultList) { t1, t2 ->
            return@sort t1.startTime.compareTo(t2.startTime)
        }
        // 根据结束时间排序
        Collections.sort(resultList) { t1, t2 ->
            return@sort t1.stopTime.compareTo(t2.stopTime)
        }

        // 合并相交的视频
        var lastFile = resultList.get(0)
        val dirtyFiles = ArrayList<CloudFile>()
        for (item in resultList) {
            if (lastFile == item) {
                continue
            }

            // 全覆盖，合并标签
            if (lastFile.startTime >= item.startTime) {
                lastFile.startTime = item.startTime
                lastFile.stopTime = item.stopTime
                // Absorbed clips hand their labels to lastFile, so a merged clip keeps every label
                // that produced it.
                lastFile.addCloudLabels(item.getLabelList())
                dirtyFiles.add(item)
            } else if (lastFile.stopTime >= item.startTime) { // 半覆盖，合并标签并延长前片结尾
                lastFile.stopTime = item.stopTime
                lastFile.addCloudLabels(item.getLabelList())
                dirtyFiles.add(item)
            } else { // 不相交
                lastFile = item
            }
        }

        resultList.removeAll(dirtyFiles)

        // 设置剪辑后文件的封面，需要修改cover里fid、startTime、ticket
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        for (file in resultList) {
            // Covers are rebuilt only for clips with both a cover and a file index; when
            // getLabelUrl returns null, the old cover stays.
            if (file.getCoverPic() != null && file.getFileIndex() != null) {
                val url = getLabelUrl(file, file.startTime, playDataInfo)
                if (url != null) {
                    file.setCoverPic(url)
                }
            }

            LogUtil.debugLog(TAG, "startTime " + simpleDateFormat.format(file.startTime) + ", stopTime "
                    + simpleDateFormat.format(file.stopTime) + ", url " + file.getCoverPic())
        }

        return resultList
    }

    /**
     * 剪辑文件
     *
     * @param file CloudFile
     * @param label    CloudLabel
     * @param dataInfo IPlayDataInfo
     * @return cropped file
     */
    fun cutFileByLabel(file: CloudFile, label: CloudLabel, dataInfo: IPlayDataInfo): CloudFile? {
        // Returns null when the label time lies outside the file's range; both ends count as
        // inside.
        if ((label.getLabelTime() > file.stopTime) ||
            label.getLabelTime() < file.startTime) { // label时间不在此片时间内
            return null
        }

        val cutFile = CloudFile()
        cutFile.copy(file)

        // The window runs labelPreOffset before the label to labelPostOffset after it, clamped to
        // the file. For file [100000, 200000] and label 102000, the window [97000, 112000] becomes
        // [100000, 112000].
        val tempStart = label.getLabelTime() - labelPreOffset
        val tempEnd = label.getLabelTime() + labelPostOffset

        if (tempEnd < file.stopTime) {
            cutFile.stopTime = tempEnd
        }
        if (tempStart > file.startTime) {
            cutFile.startTime = tempStart
        }
        // The clip carries the label that produced it and is flagged as locally filtered.
        cutFile.addCloudLabel(label)
        cutFile.setLocalFilter(true)

        return cutFile
    }

    /**
     * Face filters use type "4" for FILTER_CLOUD and "2" for FILTER_DEVICE; any other pairing,
     * including another FilterType, returns false.
     */
    fun isFaceType(fliter: FilterType, item: CommonFilterItem): Boolean {
        if ((fliter == FilterType.FILTER_CLOUD && item.type == "4")
            || (fliter == FilterType.FILTER_DEVICE && item.type == "2")) {
            return true
        }
        return false
    }

    /**
     * 获取标签对应的封面图url
     *
     * @param cloudFile     CloudFile
     * @param playDataInfo IPlayDataInfo
     * @return String
     */
    fun getLabelUrl(cloudFile: CloudFile, time: Long, playDataInfo: IPlayDataInfo): String? {
        // Returns null without a cover, a file index or a ticket. Otherwise it rewrites the fid
        // and ticket query values and appends time, storage and device parameters.
        if (cloudFile.getCoverPic() == null || cloudFile.getFileIndex() == null) {
            return null
        }

        if (playDataInfo.getTicket() == null) {
            return null
        }

        // The old fid text runs from the first "fid" in the cover up to the next &. If either is
        // missing, the cover is returned unchanged.
        var oldIndex = "fid"
        val start = cloudFile.getCoverPic().indexOf(oldIndex)
        if (start < 0) {
            return cloudFile.getCoverPic()
        }
        oldIndex = cloudFile.getCoverPic().substring(start)
        val end = oldIndex.indexOf("&")
        if (end < 0) {
            return cloudFile.getCoverPic()
        }
        oldIndex = oldIndex.substring(0, end)

        // replace swaps every occurrence of the old fid=... text. For "fid=A&ticket=T&x=1" with
        // file index B and ticket U, the result is "fid=B&ticket=U&x=1" before the appended
        // parameters.
        var url: String = cloudFile.getCoverPic().replace(oldIndex, "fid=" + cloudFile.getFileIndex(), false)
        oldIndex = "ticket"
        // Without a ticket parameter the original cover is returned and the fid change above is
        // dropped. Unlike fid, a ticket with no & after it is still replaced, up to the end of the
        // string.
        val ticketStart = url.indexOf(oldIndex)
        if (ticketStart < 0) {
            return cloudFile.getCoverPic()
        }
        oldIndex = url.substring(ticketStart)
        val ticketEnd = oldIndex.indexOf("&")
        if (ticketEnd >= 0) {
            oldIndex = oldIndex.substring(0, ticketEnd)
        }

        if (playDataInfo.getTicket() != null) {
            url = url.replace(oldIndex, "ticket=" + playDataInfo.getTicket(), false)
        }

        // startTime is the time argument, which cloudFilter passes as the clip start, so the cover
        // is requested for that moment.
        url += "&fileType=1&startTime=" + time +
                "&storageVersion=" + cloudFile.getStorageVersion() + "&dev=" +
                playDataInfo.getPlayDeviceSerial() + "&cn=" + playDataInfo.getPlayChannelNo()
        return url
    }

    /**
     * 复制有效的筛选规则项
     *
     * @param item
     * @return CommonFilterItem
     */
    fun copySelectedItem(item: CommonFilterItem, attr: Int): CommonFilterItem? {
        // attr is the parent's attr. Under an OR parent (attr not 1), an unselected item is
        // dropped at once. Under an AND parent it is examined further, because a kept child can
        // still select it.
        if (!item.selected && attr != 1) {
            return null
        }

        val outerItem = CommonFilterItem()
        outerItem.type = item.type
        outerItem.attr = item.attr
        if (item.item != null) {
            for (innerItem in item.item!!) {
                // Children are judged against this item's own attr, not the parent's.
                val item1 = copySelectedItem(innerItem, item.attr)
                if (item1 != null) {
                    if (outerItem.item == null) {
                        outerItem.item = ArrayList()
                    }
                    (outerItem.item as ArrayList<CommonFilterItem>).add(item1)

                    // Under an AND parent, an unselected item becomes selected in the copy once
                    // any of its children is kept.
                    if ((attr == 1) && !item.selected) {
                        outerItem.selected = true
                    }
                }
            }
        }
        // Only selected faces are kept, wrapped in one inner item of type FACE_MEMBER_TYPE. That
        // new list replaces any children copied above, so an item with selected faces keeps only
        // the face item.
        if (item.faces != null) {
            val tempFaces = ArrayList<FilterFaceInfo>()
            for (face in item.faces!!) {
                if (face.selected) {
                    tempFaces.add(face)
                }
            }

            if (tempFaces.size > 0) {
                val faceInnerItem = CommonFilterItem()
                faceInnerItem.type = FACE_MEMBER_TYPE
                faceInnerItem.faces = tempFaces
                outerItem.item = ArrayList()
                (outerItem.item as ArrayList<CommonFilterItem>).add(faceInnerItem)
            }
        }

        // Under an AND parent, the copy is kept only when outerItem.selected is true. In this
        // method it is set only by the child loop above; otherwise it keeps CommonFilterItem's
        // initial value.
        if ((attr == 1) && !outerItem.selected) {
            return null
        }

        return outerItem
    }

    /**
     * Sets each file's isFilter flag from its old-format AI info instead of returning a list. A
     * file is flagged when a person passes the person filter, or, when the person list or the
     * person filter is null, when it has cars and filterCarInfo is 1. A null filterInfo clears
     * every flag.
     */
    fun filterForC3Wi(cloudFiles: List<CloudFile>, filterInfo: DeviceFilterInfo?) {
        for (cloudEvent in cloudFiles) {
            cloudEvent.setIsFilter(false)
            if (filterInfo != null && cloudEvent.getOldAIInfos() != null) {
                val CloudAIInfoPerson = cloudEvent.getOldAIInfos()!!.AIInfo.person
                if (CloudAIInfoPerson != null && filterInfo.filterPersionInfo != null) {
                    // Each non-null list of genders, cloths or pants must contain the person's
                    // value, and a null list accepts any value; the first person passing all three
                    // checks flags the file. With genders [1] and pants [2], a person with gender
                    // 1 and pants 3 is skipped, while one with gender 1 and pants 2 flags the
                    // file.
                    for (person in CloudAIInfoPerson) {
                        var index: Int
                        val gents: List<Int>? = filterInfo.filterPersionInfo.genders
                        if (gents != null) {
                            index = gents.indexOf(person.gender)
                            if (index == -1) {
                                continue
                            }
                        }
                        val cloths: List<Int>? = filterInfo.filterPersionInfo.cloths
                        if (cloths != null) {
                            index = cloths.indexOf(person.cloth)
                            if (index == -1) {
                                continue
                            }
                        }
                        val pants: List<Int>? = filterInfo.filterPersionInfo.pants
                        if (pants != null) {
                            index = pants.indexOf(person.pants)
                            if (index == -1) {
                                continue
                            }
                        }
                        cloudEvent.setIsFilter(true)
                        break
                    }
                } else {
                    // Reached only when the person list or the person filter is null. A present
                    // person list with no passing person leaves the flag false, and cars are not
                    // checked.
                    val CloudAIInfoCar = cloudEvent.getOldAIInfos()!!.AIInfo.car
                    if (CloudAIInfoCar != null && CloudAIInfoCar.size > 0 && filterInfo.filterCarInfo == 1) {
                        cloudEvent.setIsFilter(true)
                    } else {
                        cloudEvent.setIsFilter(false)
                    }
                }
            } else {
                cloudEvent.setIsFilter(false)
            }
        }
    }
}
