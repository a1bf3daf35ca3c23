/*
 * Provides an open FrameLayout base for the playback control panel that receives change events
 * through PlaybackViewModelInterface. Each event except onSupportBackUp is relayed to a matching
 * open hook with an empty body, and subclasses override the hook to refresh the control they own.
 * Button and seek actions flow the other way, through the PlaybackViewInterface set by
 * setPlaybackViewListener. @JvmOverloads generates the Java constructors, including the (Context,
 * AttributeSet) form used for XML inflation.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackViewModelInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo

/**回放控制面板viewholder父类
 * 回放相关操作接口已经按钮点击事件
 * 回放数据变化的事件*/
open class YsPlayCtrlViewHolderBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    FrameLayout(context, attrs, defStyleAttr), PlaybackViewModelInterface{
    /**
     * Stays null until setPlaybackViewListener runs. This class never calls it, so subclasses must
     * null-check it before forwarding clicks, seeks or menu requests.
     */
    var mListener: PlaybackViewInterface? = null
    /**设备名称*/
    open fun setDeviceName(deviceName: String?) {
    }

    /**按钮点击事件,支持返回、电视更多按钮点击*/
    interface PlaybackViewInterface{
       /**点击事件*/
       fun onClick(v: View?)
       /**跳转云回放*/
       fun intoTvCloud()
       /**跳转本地回放*/
       fun intoTvLocal()
       /**关闭当前回放*/
       fun onClose()
       /**全屏重播*/
       fun onReplay()
       /**seekBar停止拖动*/
       fun onSeekEnd(time: Long)
       /**seekBar进度变化*/
       fun onSeekProgress(time: Long)
       /**电视版获取对应倍速菜单*/
        fun getTvSpeedMenu(playbackType:PlaybackType): View?
       /**电视版获取对应清晰度菜单*/
        fun getTvQualityMenu(playbackType:PlaybackType): View?
       /**获取电视版日历*/
        fun getTvCalendarMenu(playbackType:PlaybackType): View?
    }

    /**
     * Left empty and not routed to supportBackup, unlike the other interface callbacks below.
     */
    override fun onSupportBackUp() {
    }

    /**支持备份的处理逻辑*/
    open fun supportBackup() {
    }

    /**
     * The event carries no arguments, so an override of setPlaybackSpeedEnum has to obtain the
     * current speed itself.
     */
    override fun onSpeedChange() {
        //改变倍速
        setPlaybackSpeedEnum()
    }
    open fun setPlaybackSpeedEnum() {
    }

    override fun onSoundChange() {
        //改变声音状态
        setSoundButton()
    }
    open fun setSoundButton() {
    }

    override fun onStatusChange() {
        //状态改变
        statusChange()
    }

    /**播放状态改变*/
    open fun statusChange(){

    }

    /**
     * Record changes are mapped to updateTimeListStatus rather than to a hook named after the
     * event.
     */
    override fun onRecordChange() {
        updateTimeListStatus()
    }

    open fun updateTimeListStatus(){
    }

    override fun onHasFullScreen() {
        updateFullScreenStatus()
    }

    open fun updateFullScreenStatus() {
    }

    /**
     * updateOsdTimeStop is not reached from here; it takes an explicit time and must be called
     * directly.
     */
    override fun onOsdUpdate() {
        updateOsdTime()
        //更新osd时间
    }

    open fun updateOsdTime() {
    }

    /**刷新OsdTime  暂停拖动时的刷新*/
    open fun updateOsdTimeStop(time: Long) {
    }

    /**按钮点击监听*/
    fun setPlaybackViewListener(listener: PlaybackViewInterface) {
        // Replaces any earlier listener. The parameter is non-null, so clearing the listener means
        // assigning mListener directly.
        this.mListener = listener
    }

    /**更新关注状态*/
    open fun updateCollect(){
    }

    /**回放相关信息配置，播放器listener*/
    open fun updatePlayDataInfo(playDataInfo: IPlayDataInfo, playbackType: PlaybackType) {
    }

    /**设置畸变类型
     * @param correctMode 形变ID
     * */
    open fun setFecMode(correctMode: Int) {
    }

    open fun setFecViewShow(show: Boolean) {
    }

    /**
     * 设置清晰度
     */
    open fun setQualityButton(qualityEnum:PlaybackQualityEnum) {
    }

    /**
     * This hook and the playback, password and record hooks after it are not part of
     * PlaybackViewModelInterface, so outside code must call them. Each one does nothing here.
     */
    open fun onPlaybackStart() {

    }

    open fun onPlaybackStop(){

    }

    open fun onPlaybackFailed(){

    }

    open fun onPlaybackFinish() {

    }

    open fun onPlaybackCommonException() {
    }

    open fun onPlaybackSuccess() {
    }

    open fun onPlaybackPause(){
    }

    open fun onPlayFast(){
    }

    open fun onPasswordError() {
    }

    open fun onRecordSuccess() {
    }

    open fun onRecordStop(){
    }

    open fun onDrapUp(up: Boolean) {
    }
}
