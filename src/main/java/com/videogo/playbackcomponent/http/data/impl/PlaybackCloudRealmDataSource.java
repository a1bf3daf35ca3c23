/*
 * Database-backed cloud-recording source whose two query methods, getFilterRule and hasVideoDays,
 * return null without reading anything; its one working method, newSession, opens a RealmSession
 * on the realm name that RealmManager.getRealmName(false) gives.
 */
package com.videogo.playbackcomponent.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.playbackcomponent.http.data.PlaybackCloudDataSource;
import com.videogo.playbackcomponent.http.model.CloudRuleInfo;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;

import java.util.List;

/**
 * <p>
 * 云录像查询 数据源 数据库实现
 *
 */
public class PlaybackCloudRealmDataSource extends DbDataSource implements PlaybackCloudDataSource {

    public PlaybackCloudRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    @Unimplemented
    public CloudRuleInfo getFilterRule(String deviceSerial, int channelNo, int pageIndex) throws Exception {
        return null;
    }

    @Override
    public DbSession newSession() {
        // Each call builds a new RealmSession, so every caller gets its own session object rather
        // than a shared one.
        return new RealmSession(RealmManager.getRealmName(false));
    }

    @Override
    @Unimplemented
    public List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) {
        return null;
    }
}
