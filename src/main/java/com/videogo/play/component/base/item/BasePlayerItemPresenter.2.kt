package com.videogo.play.component.base.item

import android.os.Handler
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Base presenter for one player item. It also serves as a Handler.Callback, so messages posted
 * through an android.os.Handler reach it through handleMessage on that handler's looper thread.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {


    companion object {
        // Static parts of the join points that trace the execution of this class's methods
        @JvmField
        var initJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopAllOperationJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startOperationJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopOperationJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var resumeOperationStatusJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateTextureViewJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateTextureViewSizeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateFecTextureViewSizeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateFecPositionJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateFecScaleJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateSurfaceViewJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateSurfaceViewSizeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startPlayJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopPlayJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopPlayAfterCaptureCoverJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var pausePlayJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var pausePlayAfterCaptureCoverJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var restartPlayJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startDecryptJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateDataJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startTalkJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var switchTalkModeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopTalkJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startPtzJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopPtzJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var closeTalkMicrophoneJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var openTalkMicrophoneJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setTalkSpeakerTypeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setTalkStatusJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setVideoLevelJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startRecordJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var stopRecordJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setPtzCommandJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var ptzCommandEndJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var capturePictureJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var captureForCoverJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var switchOperateStatusJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setSoundStatusJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setScaleRegionJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setScaleRegionWithRegionJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setFecModeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var configMicroscopeJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setAlarmStatusJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updatePlayLimitTaskJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var updateBatteryOperationJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var delayBatterySleepJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var requestForSelectJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var openPlayFailureHelpJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var setDeviceRoiInfoJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var changeScreenOrientationJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var closeInfraredHintJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var startRemoteQuietJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handlePlaySuccessJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handlePlayFailJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handlePlayStoppedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleCheckPermissionFailJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handlePlayDelayJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handlePlayEncryptJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleCaptureSucceedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleCaptureFailedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleRecordSucceedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleRecordFailedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleVoiceTalkStartedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleVoiceTalkSucceedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleVoiceTalkStoppedJoinPoint: JoinPoint.StaticPart? = null
        @JvmField
        var handleVoiceTalkFailedJoinPoint: JoinPoint.StaticPart? = null

        @JvmStatic
        fun preClinit() {
            // The file name and class passed here become the source location of every StaticPart
            // this factory makes. Renaming the file or moving the method to another class changes
            // what tracing reports.
            val factory = Factory("BasePlayerItemPresenter.kt", BasePlayerItemPresenter::class.java)
            initJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "init", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 123)
            stopAllOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopAllOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 255)
            // The parameter types and parameter names are two colon-separated lists that pair by
            // position. Here a single type pairs with "operationType". An empty string on both
            // means no parameters, and the empty exceptions string means no declared throws. The
            // recorded source line is 0, unlike most entries, so any location built from it
            // carries no usable line.
            startOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            stopOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            resumeOperationStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "resumeOperationStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 301)
            // A single-parameter signature needs no colon: type "boolean" pairs with name
            // "create".
            updateTextureViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateTextureView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 308)
            // "int:int" with "width:height" means the first int is the width and the second is the
            // height. Reordering one list without the other mislabels arguments in anything that
            // prints the signature.
            updateTextureViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 316)
            // Three positional pairs: regionNum, width and height, all int. Each list needs the
            // same number of colon-separated entries, or the name-to-type pairing shifts.
            updateAssistantTextureViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateAssistantTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "regionNum:width:height", "", "void"), 320)
            updateAssistantTextureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateAssistantTexture", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "regionNum:create", "", "void"), 324)
            updateFecTextureViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecTextureView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "index:create", "", "void"), 332)
            updateFecTextureViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "index:width:height", "", "void"), 346)
            // Parameter types use fully qualified class names, such as android.view.MotionEvent,
            // and primitives use their Java keyword. A short name like "MotionEvent" would not
            // resolve to the same signature.
            updateFecPositionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecPosition", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:android.view.MotionEvent", "index:event", "", "void"), 0)
            updateFecScaleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateFecScale", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:float", "index:absoluteScale:relativeScale", "", "void"), 368)
            updateSurfaceViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSurfaceView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 379)
            updateSurfaceViewSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSurfaceViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 387)
            // The String parameter is written as java.lang.String, fully qualified like any other
            // reference type.
            startPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String:boolean", "password:activeByUser", "", "void"), 391)
            stopPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "playFail", "", "void"), 442)
            stopPlayAfterCaptureCoverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopPlayAfterCaptureCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 476)
            pausePlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pausePlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 497)
            pausePlayAfterCaptureCoverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pausePlayAfterCaptureCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 528)
            restartPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "restartPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 549)
            startDecryptJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startDecrypt", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 554)
            // Both parameters are boolean, so only the name list tells isLocal from sync. Their
            // order must match the method's declaration order.
            updateDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateData", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "isLocal:sync", "", "void"), 561)
            startTalkJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 577)
            switchTalkModeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "switchTalkMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "duplex", "", "void"), 596)
            stopTalkJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "talkFail", "", "void"), 609)
            startPtzJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 627)
            stopPtzJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 641)
            closeTalkMicrophoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeTalkMicrophone", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 658)
            openTalkMicrophoneJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openTalkMicrophone", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 662)
            setTalkSpeakerTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTalkSpeakerType", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "headphone", "", "void"), 666)
            setTalkStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTalkStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "out", "", "void"), 670)
            setVideoLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setVideoLevel", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "videoLevel:silent", "", "void"), 674)
            startRecordJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 686)
            stopRecordJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "stopRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 706)
            // The types run "int:int:boolean" in the same order as the names, so command and speed
            // are the two ints and value is the boolean.
            setPtzCommandJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPtzCommand", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:boolean", "command:speed:value", "", "void"), 719)
            ptzCommandEndJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ptzCommandEnd", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 735)
            capturePictureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "capturePicture", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 739)
            captureForCoverJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "captureForCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 754)
            switchOperateStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "switchOperateStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "operationType:on", "", "void"), 758)
            setSoundStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSoundStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "open:remember", "", "void"), 775)
            // Two overloads share the name setScaleRegion, and only the parameter lists tell their
            // join points apart. This one takes scale and two RectF values.
            setScaleRegionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScaleRegion", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:android.graphics.RectF:android.graphics.RectF", "scale:oRect:curRect", "", "void"), 0)
            // This overload adds a leading int regionNum ahead of the three parameters of the
            // other setScaleRegion. It gets its own field so advice can tell the two executions
            // apart.
            setScaleRegionWithRegionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScaleRegion", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:android.graphics.RectF:android.graphics.RectF", "regionNum:scale:oRect:curRect", "", "void"), 0)
            setFecModeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFecMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "placeMode:correctMode", "", "void"), 810)
            configMicroscopeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "configMicroscope", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "operationType:centerX:centerY", "", "void"), 827)
            setAlarmStatusJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAlarmStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "open", "", "void"), 832)
            updatePlayLimitTaskJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updatePlayLimitTask", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "on", "", "void"), 863)
            // OperationType sits in the same package as this class and is still written fully
            // qualified.
            updateBatteryOperationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateBatteryOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType:boolean", "operationType:start", "", "void"), 917)
            delayBatterySleepJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delayBatterySleep", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 956)
            requestForSelectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestForSelect", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 966)
            openPlayFailureHelpJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openPlayFailureHelp", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "helpType", "", "void"), 970)
            setDeviceRoiInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDeviceRoiInfo", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:float:float:float", "x:y:width:height", "", "void"), 978)
            changeScreenOrientationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "changeScreenOrientation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "orientation", "", "void"), 983)
            closeInfraredHintJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "closeInfraredHint", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 988)
            startRemoteQuietJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startRemoteQuiet", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 994)
            handlePlaySuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlaySuccess", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 999)
            // The two ints are errorCode first and retryCount second.
            handlePlayFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1019)
            handlePlayStoppedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayStopped", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1099)
            handleCheckPermissionFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleCheckPermissionFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:java.lang.String", "errorCode:message", "", "void"), 1104)
            handlePlayDelayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayDelay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float", "time", "", "void"), 1120)
            handlePlayEncryptJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayEncrypt", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "lowVersion", "", "void"), 1129)
            handleCaptureSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleCaptureSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "filePath", "", "void"), 0)
            handleCaptureFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleCaptureFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1142)
            handleRecordSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRecordSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "recordFilePath", "", "void"), 0)
            handleRecordFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRecordFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1162)
            handleVoiceTalkStartedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkStarted", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1173)
            handleVoiceTalkSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1176)
            handleVoiceTalkStoppedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkStopped", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1194)
            handleVoiceTalkFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleVoiceTalkFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1204)
            // The android.os.Message parameter is named msg. This entry's source line is 0, so its
            // location carries no usable line number.
            handlePtzControlFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePtzControlFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
            handleSetVideoLevelSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetVideoLevelSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1264)
            handleSetVideoLevelFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetVideoLevelFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1274)
            handleSwitchSetSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSwitchSetSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
            handleSwitchSetFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSwitchSetFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
            handleSetMicroscopeSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetMicroscopeSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1322)
            handleSetMicroscopeFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetMicroscopeFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1326)
            handleSetAlarmSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetAlarmSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1330)
            handleSetAlarmFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetAlarmFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "message", "", "void"), 1362)
            handleInfraredCoveredJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleInfraredCovered", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1368)
            // The additionalInfo parameter is typed with a class from com.videogo.realplay, fully
            // qualified so the signature names that exact class.
            handlePlayAdditionalInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handlePlayAdditionalInfo", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo", "", "void"), 0)
            handleSetTalkModeSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetTalkModeSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1413)
            handleSetTalkModeFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleSetTalkModeFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1417)
            handleRemoteQuietSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRemoteQuietSuccess", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1421)
            handleRemoteQuietFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleRemoteQuietFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1425)
            // The modifier string "1019" is hexadecimal. It combines public (0x1), static (0x8),
            // final (0x10) and synthetic (0x1000) into 0x1019. The method name follows the Kotlin
            // form for a generated static accessor that sets a private property from outside its
            // class. Because the accessor is static, the receiver comes first as an explicit
            // parameter named "$this", and "<set-?>" is the Kotlin default name of a setter's
            // value parameter. The "$" signs are escaped so Kotlin does not read them as string
            // templates. The recorded source line is 58.
            setVoiceTalkManagerAccessorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1019", "access\$setMVoiceTalkManager\$p", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.BasePlayerItemPresenter:com.videogo.voicetalk.IVoiceTalkManager", "\$this:<set-?>", "", "void"), 58)
        }
    }
}
