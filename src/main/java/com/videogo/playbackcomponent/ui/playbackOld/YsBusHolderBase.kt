/*
 * Defines an open base holder in which every member is an overridable hook with an empty body or a
 * fixed default result. A caller can invoke any of these bus operations on a subclass that
 * overrides only what it supports. The class holds no state of its own and imposes no call order.
 */
package com.videogo.playbackcomponent.ui.playbackOld

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.holder.YsCommonHolder
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo

import java.util.Calendar

/**监听控件集合父类*/
open class YsBusHolderBase : YsCommonHolder() {

    /**
     * Ignores playbackType and returns a new Calendar set to the current moment in the default
     * time zone and locale.
     */
    open fun getCloudDay(playbackType: PlaybackType): Calendar{
        return Calendar.getInstance()
    }

    open fun showSdCardIncompatible(){

    }

    /**
     * Returns null here, unlike getCloudDay, so callers must handle a missing cloud calendar.
     */
    open fun getCloudCalendar(): Calendar? {
        return null
    }

    open fun showCloudSpaceEntry(){

    }

    open fun showCloudSpacePopup(){

    }

    open fun onPlayWindowVerticalDragStatusChange(flag: Int, playWindowType: Int) {

    }

    open fun updateLivePlayBtnNeeded(needed: Boolean){

    }

    open fun onGetDetailInfo(cloudFile: CloudFile){

    }

    open fun closeFecSelectView(){

    }

    open fun showFecSelectView() {

    }
    /**movelayout顶部置于的距离*/
    open fun setBusLayoutHeight(height: Int){

    }

    /**获取movelayout真实高度*/
    open fun getMainLayoutRealHeight(): Int{
        // Returns zero by default, so layout math that uses this result gets no height until a
        // subclass overrides it.
        return 0
    }

    /**osd是否需要显示*/
    open fun showOsdView(playbackType: PlaybackType){

    }

    /**
     * Overrides inherit the withScroll default of false and, by Kotlin rules, cannot declare
     * another default, so a two-argument call always passes false.
     */
    open fun scrollToTime(time: Long, playbackType: PlaybackType, withScroll: Boolean = false) {

    }

    open fun onStop(){

    }

    open fun onStart(){

    }

    open fun release() {

    }
    open fun onScrollToTime(time: Long, playbackType: PlaybackType) {

    }

    open fun updateInfo(playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?, playbackRecordData: YsPlaybackRecordData){

    }

    /**
     * Returns 0 for every playbackType unless overridden.
     */
    open fun getVideoListTime(playbackType: PlaybackType): Long{
        return 0
    }

    open fun setPlaybackListener(listener: YsPlaybackCallback? ) {
    }

    open fun loadVideoList(calendar: Calendar?, dayPlay: Boolean){
    }

    open fun onBackPressed(): Boolean{
        return false
    }

    open fun quickPlayback() {

    }

    open fun switchToPlayback() {

    }

    open fun switchToLivePlay() {

    }

    open fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
    }

    open fun updateFooterSize(){

    }

    open fun updateFirstLoad(playbackType: PlaybackType) {

    }

    open fun updateStorageStatus() {

    }

    open fun updateVerticalTimelineData(playbackType: PlaybackType, timelineScale: Double) {

    }
    open fun updateCloudStatus(status: Int, validDay: Int) {

    }

    open fun updateCloudFilterRule() {
    }
}
