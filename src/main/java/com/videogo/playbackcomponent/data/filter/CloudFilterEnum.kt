/*
 * Four categories, each carrying a fixed numeric video type code.
 */
package com.videogo.playbackcomponent.data.filter

/**
 * 云端筛选类型，videoType 为云存储标签（labelSource 2）的类型码
 */
enum class CloudFilterEnum(val videoType: Int) {
    CLOUD_PERSON_VIDEOS(1),
    CLOUD_CAR_VIDEOS(2),
    CLOUD_PETS_VIDEOS(3),
    CLOUD_FACE_VIDEOS(4),
}
