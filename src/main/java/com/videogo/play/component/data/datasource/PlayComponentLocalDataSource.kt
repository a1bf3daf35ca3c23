/*
 * Local side of the play component data source, backed by a Realm session for the play_component
 * realm. It keeps nothing for these operations: both configuration calls do nothing and the share
 * notice lookup returns null.
 */
package com.videogo.play.component.data.datasource

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.play.component.app.PlayPerception
import com.videogo.play.component.data.model.ShareNoticeInfo

class PlayComponentLocalDataSource constructor(repository: BaseRepository?)
    : DbDataSource(repository), PlayComponentDataSource {
    /**
     * A new RealmSession is built on each call from the play_component realm name and
     * PlayPerception.INSTANCE.
     */
    override fun newSession(): DbSession {
        return RealmSession(RealmManager.getRealmName(false, "play_component"),
            PlayPerception.INSTANCE)
    }
    @Unimplemented
    override fun configDeviceRoiInfo(
        deviceSerial: String,
        channelNo: Int,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {

    }
    @Unimplemented
    override fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean) {

    }

    @Unimplemented
    override fun getDeviceShareNotice(deviceSerial: String, channelNo: Int): ShareNoticeInfo? {
       return null
    }
}
