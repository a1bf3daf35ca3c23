/*
 * Turns filter keys into display text by mapping each key to an Android string resource.
 * getStringFromKey calls getIdFromKey and resolves the id through the Context, falling back to an
 * empty string when the id is 0. The keys cover detection types, clothing, gender, colours, pets
 * and their "cloud_" variants.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context

import com.videogo.back.R

object FilterKeyString {

    /**
     * 获取key对应的字符串，无对应资源时返回空字符串
     */
    fun getStringFromKey(context: Context, key: String): String {
        // Android resource ids are never 0, so 0 can stand for "no match". A key with no entry
        // never reaches getString and yields "".
        val id = getIdFromKey(key)
        if (id != 0) {
            return context.getString(id)
        }
        return ""
    }

    /**
     * 获取key对应的字符串资源id，无对应资源时返回0
     */
    fun getIdFromKey(key: String): Int {
        // Matching is exact and case-sensitive, so "Red" returns 0. "face" and "cloud_face" map to
        // two different resources.
        when (key) {
            "mix" -> return R.string.mix
            "face" -> return R.string.face//人脸
            "movement_detect" -> return R.string.movement_detect
            "motorcycle" -> return R.string.motorcycle
            "human" -> return R.string.human//人形
            "electromobile" -> return R.string.electromobile
            "bicycle" -> return R.string.bicycle
            "car" -> return R.string.car
            // 服饰相关
            "pants" -> return R.string.pants//裤子
            "clothes" -> return R.string.clothes//上衣
            // 属性相关
            "male" -> return R.string.male//性别-男
            "female" -> return R.string.female//女
            // 颜色相关
            "green" -> return R.string.green//绿色
            "blue" -> return R.string.blue//蓝色
            "pink" -> return R.string.pink//粉色
            "gray" -> return R.string.gray//灰色
            "red" -> return R.string.red//红色
            "orange" -> return R.string.orange//橙色
            "yellow" -> return R.string.yellow//黄色
            "white" -> return R.string.white//白色
            "black" -> return R.string.black//黑色
            "purple" -> return R.string.purple//紫色
            "pets" -> return R.string.pets//宠物
            "dog" -> return R.string.dog//狗
            "cat" -> return R.string.cat//猫
            "gender" -> return R.string.gender//性别
            "cyan" -> return R.string.cyan//青色
            "khaki" -> return R.string.khaki//卡其色
            "brown" -> return R.string.brown//棕色
            "cloud_car" ->return R.string.cloud_car//车辆
            "cloud_face" ->return R.string.cloud_face//人脸
            "cloud_human" ->return R.string.cloud_human//人形
            "cloud_pets" ->return R.string.cloud_pets//宠物

        }
        // Every key without an entry ends here, including an empty string.
        return 0
    }
}
