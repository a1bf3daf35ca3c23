/*
 * Realm-persisted record for one mini app, keyed by its appId, with descriptive strings and an
 * integer flag; every field starts empty or zero.
 */
package com.videogo.model.v3.reactnative

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MiniAppInfo : RealmModel {

    /**
     * Primary key, so each appId maps to at most one stored object.
     */
    @PrimaryKey
    var appId: String = ""              //小程序appId
    var userAppId: String = ""          //映射的appId
    var biz: String = ""                //小程序类型
    var name: String = ""               //小程序名称
    var version: String = ""            //小程序版本
    var pic: String = ""                //小程序图标
    var desc: String = ""               //小程序描述
    var extConfig: String = ""          //小程序额外信息
    var commom: Int = 0                 //是否本应用常用小程序

    /**
     * No-argument constructor, which Realm needs to create instances; commom is not set here and
     * keeps its initial 0.
     */
    constructor() {
        appId = ""
        userAppId = ""
        biz = ""
        name = ""
        version = ""
        pic = ""
        desc = ""
        extConfig = ""
    }

}
