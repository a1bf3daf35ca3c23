package com.videogo.play.component.base.operation

import com.videogo.play.component.base.item.PlayerItemContract
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 播放操作逻辑抽象实现类
 *@FileName: com.videogo.play.component.base.operation.BasePlayerOperationPresenter
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter?>
 : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * Each field caches the static join point for one method of this class, as built by
     * ajc$preClinit. All stay null until that method has run, so every reader must allow for null.
     */
    companion object {
        @JvmField
        var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_1`: JoinPoint.StaticPart? = null

        /**
         * Fields are listed in string order of their suffix (0, 1, 10, 11, … 19, 2, 20 …), not
         * numeric order. Position in this list means nothing; only the suffix-to-method pairing in
         * ajc$preClinit does.
         */
        @JvmField
        var `ajc$tjp_10`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_11`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_12`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_13`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_14`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_15`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_16`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_17`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_18`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_19`: JoinPoint.StaticPart? = null

        /**
         * Index 2 sits after 19 because of the string ordering, not because it belongs to a later
         * method.
         */
        @JvmField
        var `ajc$tjp_2`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_20`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_21`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_22`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_23`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_24`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_25`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_26`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_27`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_28`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_29`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_3`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_30`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_31`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_32`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_33`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_34`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_35`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_36`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_37`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_38`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_39`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_4`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_40`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_41`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_42`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_43`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_44`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_45`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_46`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_47`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_48`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_49`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_5`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_50`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_51`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_52`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_53`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_54`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_55`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_56`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_57`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_58`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_59`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_6`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_60`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_61`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_62`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_63`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_64`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_65`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_66`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_67`: JoinPoint.StaticPart? = null

        /**
         * The suffix number is only a key. What a field stands for comes solely from the signature
         * it is given in ajc$preClinit.
         */
        @JvmField
        var `ajc$tjp_68`: JoinPoint.StaticPart? = null

        /**
         * 创建方法执行切点的静态信息
         */
        @JvmStatic
        fun `ajc$preClinit`() {
            // One Factory serves every join point below. The file name and class passed here
            // become the source location reported for each of them, so they must match this class.
            val factory = Factory("BasePlayerOperationPresenter.kt", BasePlayerOperationPresenter::class.java)
            // makeSJP(kind, signature, line): every entry is a METHOD_EXECUTION point, and the
            // trailing int is the source line recorded for it. The first argument of makeMethodSig
            // is the modifier set as a string; "1" is used for the ordinary public methods.
            `ajc$tjp_0` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "init",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 125)
            `ajc$tjp_1` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "quitPlay",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 128)
            // Parameter types must use the Java binary name, with '$' between outer and nested
            // class. The '$' is escaped so the Kotlin string keeps it literally instead of
            // starting a template.
            `ajc$tjp_10` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setSelectPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 268)
            // setSelectPlayItem is overloaded (by item presenter and by int index). Only the
            // parameter type string tells the two join points apart, so it must match the real
            // parameter type exactly.
            `ajc$tjp_11` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setSelectPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "index", "",
                "void"), 292)
            `ajc$tjp_12` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "removePlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "index", "",
                "void"), 299)
            `ajc$tjp_13` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "removeAllPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 313)
            // Parameter types and names are colon-separated lists matched by position.
            // "int:int:int" pairs with "origin:to:pageSize", so both lists must always have the
            // same number of entries in the same order.
            `ajc$tjp_14` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "swapPosition",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:int:int", "origin:to:pageSize", "", "void"), 325)
            `ajc$tjp_15` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAllOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 342)
            // A line of 0 records no source line for this join point. Anything that reports the
            // location gets 0 here rather than a real line.
            `ajc$tjp_16` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            `ajc$tjp_17` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            // startPlayItem has four overloads: (int, String), (), (String) and (String, boolean),
            // mapped to suffixes 18–21. Adding or removing an overload means adding or removing a
            // matching entry with its own parameter string.
            `ajc$tjp_18` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:java.lang.String", "index:password", "", "void"), 359)
            // An empty parameter-type string with an empty name string describes a method with no
            // parameters. Both must be empty together.
            `ajc$tjp_19` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 365)
            `ajc$tjp_2` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean",
                "index:itemPresenter:selected", "", "void"), 0)
            `ajc$tjp_20` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "java.lang.String",
                "password", "", "void"), 370)
            `ajc$tjp_21` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "java.lang.String:boolean", "password:activeByUser", "", "void"), 376)
            // The fifth argument, the exception-type list, is empty for every entry in this class.
            // Each return type is given as "void".
            `ajc$tjp_22` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "decryptToPlay",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "java.lang.String",
                "password", "", "void"), 381)
            `ajc$tjp_23` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "index", "",
                "void"), 386)
            `ajc$tjp_24` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 392)
            `ajc$tjp_25` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startAllPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean:boolean", "ignorePause:activeByUser", "", "void"), 396)
            `ajc$tjp_26` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startAllPlayByLifeCycle",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 405)
            `ajc$tjp_27` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAllPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 419)
            `ajc$tjp_28` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopAllPlayByLifeCycle",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 426)
            // updatePlayerData takes two booleans whose order is fixed by "isLocal:sync". Swapping
            // the names without swapping the real parameters would mislabel the arguments wherever
            // they are reported by name.
            `ajc$tjp_29` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "updatePlayerData",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean:boolean", "isLocal:sync", "", "void"), 442)
            `ajc$tjp_3` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_30` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "changeScreen",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int",
                "screenOrientation", "", "void"), 449)
            `ajc$tjp_31` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVideoLevel",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int",
                "videoLevel", "", "void"), 462)
            `ajc$tjp_32` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "changeSoundStatus",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "open", "",
                "void"), 476)
            `ajc$tjp_33` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 482)
            `ajc$tjp_34` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 488)
            `ajc$tjp_35` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVoiceTalkMicrophone",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "open", "",
                "void"), 494)
            `ajc$tjp_36` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setTalkTransportMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "out", "",
                "void"), 503)
            `ajc$tjp_37` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setTalkMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "boolean", "duplex", "",
                "void"), 508)
            `ajc$tjp_38` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPtzDrag",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "int", "command", "",
                "void"), 514)
            `ajc$tjp_39` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPtzDrag",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 529)
            `ajc$tjp_4` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "java.lang.String:int", "deviceSerial:channelNo", "", "void"), 204)
            `ajc$tjp_40` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startPtzZoom",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "float", "scale", "",
                "void"), 542)
            `ajc$tjp_41` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "stopPtzZoom",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 559)
            // scale is overloaded. The second form adds a leading int regionNum before the same
            // float and two RectF parameters. Platform types such as android.graphics.RectF are
            // given by fully qualified name.
            `ajc$tjp_42` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "scale",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "float:android.graphics.RectF:android.graphics.RectF",
                "scale:oRect:curRect", "", "void"), 0)
            `ajc$tjp_43` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "scale",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:float:android.graphics.RectF:android.graphics.RectF",
                "regionNum:scale:oRect:curRect", "", "void"), 0)
            // From here through openImageManagePage, the no-argument operations each record a
            // distinct ascending line.
            `ajc$tjp_44` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "initFecMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 586)
            `ajc$tjp_45` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "updatePlayViewRatio",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 613)
            `ajc$tjp_46` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "resetAutoChangeOrientation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 618)
            `ajc$tjp_47` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "changeFecMode",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:int", "placeMode:correctMode", "", "void"), 624)
            `ajc$tjp_48` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "microscopeOperation",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean:int:int", "recover:coordinateX:coordinateY", "", "void"), 639)
            `ajc$tjp_49` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startSmsDecrypt",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 644)
            `ajc$tjp_5` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:java.lang.String:int:boolean",
                "index:deviceSerial:channelNo:selected", "", "void"), 209)
            `ajc$tjp_50` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startStorageFormat",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 651)
            `ajc$tjp_51` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "startUpdateFlow",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 661)
            `ajc$tjp_52` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPlay",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 692)
            `ajc$tjp_53` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performSound",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 703)
            `ajc$tjp_54` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPrivacy",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 711)
            `ajc$tjp_55` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performSoundLocalization",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 720)
            `ajc$tjp_56` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPtzCruise",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 728)
            `ajc$tjp_57` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performCapture",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 736)
            `ajc$tjp_58` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performRecord",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 741)
            `ajc$tjp_59` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 767)
            `ajc$tjp_6` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "addPlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "int:boolean:boolean", "position:select:play", "", "void"), 214)
            `ajc$tjp_60` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performFishEye",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 789)
            `ajc$tjp_61` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performMessage",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 806)
            `ajc$tjp_62` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPassenger",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 811)
            `ajc$tjp_63` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performAlarm",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 815)
            `ajc$tjp_64` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performPtz",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 840)
            `ajc$tjp_65` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performTvEntryPlayback",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 859)
            `ajc$tjp_66` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performVideoLevel",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 862)
            `ajc$tjp_67` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performMicroscope",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 875)
            `ajc$tjp_68` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "performLight",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 889)
            `ajc$tjp_69` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "openImageManagePage",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 897)
            // updatePlayItem takes a raw java.util.List. Generic type arguments are not part of
            // the signature string, so a change to the list's element type needs no change here.
            `ajc$tjp_7` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "updatePlayItem",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "java.util.List:int", "positionList:selectPosition", "", "void"), 0)
            `ajc$tjp_70` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "closeSoundLocalizationForTalk",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 902)
            `ajc$tjp_71` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.PlayStatus:int",
                "itemPresenter:playStatus:errorCode", "", "void"), 0)
            // OperationType, PlayStatus and OperationStatus are top-level types in the item
            // package, so they are named without a '$' segment, unlike ItemPresenter.
            `ajc$tjp_72` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "operationStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationType",
                "itemPresenter:operationType", "", "void"), 0)
            `ajc$tjp_73` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playDeviceEncrypt",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_74` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "talkStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationStatus:int",
                "itemPresenter:status:errorCode", "", "void"), 0)
            `ajc$tjp_75` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "recordStatusChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:com.videogo.play.component.base.item.OperationStatus:int",
                "itemPresenter:status:errorCode", "", "void"), 0)
            `ajc$tjp_76` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onCaptureFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_77` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVideoLevelStart",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_78` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setVideoLevelFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            // deviceCommandStart passes operationType as an int, while operationStatusChanged
            // passes it as an OperationType. Signatures for the two must not be copied from one to
            // the other.
            `ajc$tjp_79` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "deviceCommandStart",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int",
                "itemPresenter:operationType", "", "void"), 0)
            `ajc$tjp_8` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "pageIndexChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 252)
            // deviceCommandFinished has five parameters. The type list "int:boolean:boolean:int"
            // after the presenter must stay aligned with "operationType:success:status:errorCode".
            `ajc$tjp_80` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "deviceCommandFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int:boolean:boolean:int",
                "itemPresenter:operationType:success:status:errorCode", "", "void"), 0)
            `ajc$tjp_81` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onPtzFailed",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int:int",
                "itemPresenter:command:errorCode", "", "void"), 0)
            `ajc$tjp_82` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setMicroscopeFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            // setAlarmFinished is the only finish callback whose third parameter is a String
            // errorMessage rather than an int errorCode.
            `ajc$tjp_83` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setAlarmFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:java.lang.String",
                "itemPresenter:success:errorMessage", "", "void"), 0)
            `ajc$tjp_84` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "storageNeedFormat",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_85` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onInfraredCovered",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_86` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onShareCheckPermissionFail",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_87` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "itemRequestForSelected",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_88` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "itemDataUpdated",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean",
                "itemPresenter:success", "", "void"), 0)
            `ajc$tjp_89` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setTalkModeFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_9` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playViewCountChanged",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter", "", "", "", "void"), 260)
            `ajc$tjp_90` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "setDeviceRoiFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_91` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "playLimitCountDown",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:int",
                "itemPresenter:countDown", "", "void"), 0)
            // traceEnable is the one entry taking only a boolean with a real line recorded. Its
            // line is far above the others, so ordering by line does not follow ordering by
            // suffix.
            `ajc$tjp_92` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "traceEnable",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "boolean", "enable", "", "void"), 1333)
            `ajc$tjp_93` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "remoteQuietStart",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter", "itemPresenter", "", "void"), 0)
            `ajc$tjp_94` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "remoteQuietFinished",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter:boolean:int",
                "itemPresenter:success:errorCode", "", "void"), 0)
            `ajc$tjp_95` = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1019", "access\$setCurrentItemPresenter\$p",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter",
                "com.videogo.play.component.base.operation.BasePlayerOperationPresenter:com.videogo.play.component.base.item.PlayerItemContract\$ItemPresenter",
                "\$this:<set-?>", "", "void"), 55)
        }
    }
}
