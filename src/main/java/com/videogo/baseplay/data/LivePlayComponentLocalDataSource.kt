/*
 * Local side of the live play data source: it opens a Realm session on the database that
 * RealmManager names for "play_component". Each of the three lookups returns null here, so none of
 * these results are read from local storage.
 */
package com.videogo.baseplay.data

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.baseplay.data.model.PreviewVipWindowInfoBean
import com.videogo.baseplay.data.model.RqCodeResultInfo
import com.videogo.data.db.RealmManager

class LivePlayComponentLocalDataSource(repository: BaseRepository?) : DbDataSource(repository),
    LivePlayComponentDataSource {
    override fun newSession(): DbSession {
        return RealmSession(RealmManager.getRealmName(false, "play_component"))
    }

    override fun getPreviewVipWindowCount(): PreviewVipWindowInfoBean? {
        return null
    }

    override fun getRqCodeId(bizType: String): String? {
        return null
    }

    override fun getRqCodeUploadDataInfo(bizType: String, uuid: String): RqCodeResultInfo? {
        return null
    }
}
