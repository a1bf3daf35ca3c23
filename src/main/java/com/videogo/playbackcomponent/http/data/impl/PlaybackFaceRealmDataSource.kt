/*
 * The local, Realm-backed side of the face data source: newSession opens a Realm session, and
 * every query override is marked @Unimplemented and returns null. As a result, this class never
 * supplies cached face data, whatever arguments it is given.
 */
package com.videogo.playbackcomponent.http.data.impl

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.http.bean.CloudFaceDetectResp
import com.videogo.playbackcomponent.http.bean.CloudFaceInfoResp
import com.videogo.playbackcomponent.http.bean.DeviceFaceInfoResp
import com.videogo.playbackcomponent.http.data.PlaybackFaceDataSource

/**
 * classDescription: 本地获取的获取方式
 */
class PlaybackFaceRealmDataSource(repository: BaseRepository)
    : DbDataSource(repository), PlaybackFaceDataSource {
    /**
     * Overrides the DbDataSource session hook, handing back a RealmSession on the database name
     * RealmManager gives for the argument false.
     */
    override fun newSession(): DbSession {
        return RealmSession(RealmManager.getRealmName(false))
    }

    /**
     *  从云端获取动态图片列表
     */
    @Unimplemented
    override fun getCloudFaceDetectAll(subSerial: String, channel: Int): List<FaceDynamicInfo>? {
        // Returns null for any serial and channel, so no local detection list exists.
        return null
    }

    /**
     *  从云端获取动态图片列表
     */
    @Unimplemented
    override fun getCloudFaceDetectResp(subSerial: String, channel: Int, limit: Int, offset: Int): CloudFaceDetectResp? {
        // Ignores limit and offset and always returns null.
        return null
    }

    /**
     * 获取云端的Group信息
     */
    @Unimplemented
    override fun getCloudFaceInfo(memberCategory: Int?): CloudFaceInfoResp? {
        // Returns null for any member category, including null.
        return null
    }

    /**
     * 从设备端获取Group信息
     */
    @Unimplemented
    override fun getDeviceFaceInfo(subSerial: String, channel: Int, shareStatus: Int): DeviceFaceInfoResp? {
        // Returns null for any serial, channel and share status.
        return null
    }

}
