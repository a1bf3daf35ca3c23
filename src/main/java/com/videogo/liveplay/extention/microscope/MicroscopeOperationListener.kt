package com.videogo.liveplay.extention.microscope

/**
 * What the microscope panel asks of the page.
 */
interface MicroscopeOperationListener {
    /**
     * 抓取当前画面作为显微镜底图
     */
    fun onMicroscopeCapture()

    fun onMicroscopeClose()

    /**
     * reset true restores the picture (coordinates 0, 0); otherwise (corX, cory) in a 1280x720
     * space is the new centre.
     */
    fun onMicroscopeOperation(reset: Boolean, corX: Int, cory: Int)
}
