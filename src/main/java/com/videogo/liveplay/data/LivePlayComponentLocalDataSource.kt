/*
 * Database-backed side of the live-play data source. newSession opens a Realm session named from
 * "play_component", but neither query uses it. Both return null for every input, so any result has
 * to come from the remote source.
 */
package com.videogo.liveplay.data

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.liveplay.data.model.RqCodeResultInfo
import com.videogo.play.component.app.PlayPerception

/**
 * 实况播放Component的本地数据源
 */
class LivePlayComponentLocalDataSource(repository: BaseRepository?) :DbDataSource(repository),
    LivePlayComponentDataSource{
    override fun newSession(): DbSession {
        return RealmSession(
            RealmManager.getRealmName(false, "play_component"),
            PlayPerception.INSTANCE
        )
    }

    /**
     * No QR code id is stored locally, so null comes back.
     */
    override fun getRqCodeId(bizType: String): String? {
        return null
    }

    /**
     * As with getRqCodeId, nothing is read here, so null is returned for every bizType and uuid.
     */
    override fun getRqCodeUploadDataInfo(bizType: String, uuid: String): RqCodeResultInfo? {
        return null
    }


}
