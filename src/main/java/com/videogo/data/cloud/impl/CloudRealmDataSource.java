/*
 * Stores cloud videos, cloud activity info and per-day video records in the realm named by
 * RealmManager.getRealmName(false). Reads go through execute and writes through
 * executeTransaction, each with a DbProcess run on a session from newSession. Stored videos are
 * scoped by deviceSerial and channelNo, and then by the day string mCloudDateString or by seqId.
 * Methods that take total are the local step after a remote fetch: a non-null total is written and
 * returned, while a null total means answer from storage.
 */
package com.videogo.data.cloud.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.ezdatasource.db.model.ModelHolder;
import com.videogo.data.db.RealmManager;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloud.CloudVideoRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud videos, activities and per-day video records kept in the user's store. A remote list
 * handed in as total replaces the stored videos it covers.
 */
public class CloudRealmDataSource extends DbDataSource {

    public CloudRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * A null searchDate drops the day filter, so the query covers every stored day of that
     * channel. deleteAllCloudFile and the seqId-based methods rely on this.
     */
    private static Query dayQuery(String deviceSerial, int channelNo, String searchDate) {
        Query query = new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo);
        return searchDate == null ? query : query.equalTo("mCloudDateString", searchDate);
    }

    private List<CloudFile> selectFiles(final Query query) {
        return execute(new DbProcess<List<CloudFile>>() {
            @Override
            public List<CloudFile> process(DbSession session) {
                // Results are ordered by startTime.
                return session.dao(CloudFile.class).select(query.sort("startTime", true));
            }
        });
    }

    private void deleteFiles(final Query query) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Selecting and deleting happen in one transaction, so the matching rows are
                // removed together or not at all.
                session.dao(CloudFile.class).delete(session.dao(CloudFile.class).select(query));
                return null;
            }
        });
    }

    public CloudActivityInfo getCloudActivity(final String deviceSerial, final int channelNo) {
        return execute(new DbProcess<CloudActivityInfo>() {
            @Override
            public CloudActivityInfo process(DbSession session) {
                return session.dao(CloudActivityInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /**
     * Wraps the single serial in a list, so the map holds at most one entry.
     */
    public Map<String, CloudActivityInfo> getCloudActivity(String deviceSerial) {
        List<String> serials = new ArrayList<>();
        serials.add(deviceSerial);
        return getCloudActivity(serials);
    }

    public Map<String, CloudActivityInfo> getCloudActivity(final List<String> deviceSerials) {
        return execute(new DbProcess<Map<String, CloudActivityInfo>>() {
            @Override
            public Map<String, CloudActivityInfo> process(DbSession session) {
                // Keyed by each row's deviceSerial, read through ModelHolder.readField. If two
                // rows share a serial, the later one read replaces the earlier.
                Map<String, CloudActivityInfo> infos = new HashMap<>();
                for (CloudActivityInfo info : session.dao(CloudActivityInfo.class)
                        .select(new Query().in("deviceSerial", deviceSerials))) {
                    infos.put((String) ModelHolder.readField(info, "deviceSerial"), info);
                }
                return infos;
            }
        });
    }

    /**
     * Goes through the list version, so a single save is also one transaction.
     */
    public void saveCloudActivity(CloudActivityInfo cloudActivityInfo) {
        List<CloudActivityInfo> infos = new ArrayList<>();
        infos.add(cloudActivityInfo);
        saveCloudActivity(infos);
    }

    public void saveCloudActivity(final List<CloudActivityInfo> cloudActivityInfos) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // insertOrUpdate replaces stored rows with the same primary key instead of adding
                // duplicates.
                session.dao(CloudActivityInfo.class).insertOrUpdate(cloudActivityInfos);
                return null;
            }
        });
    }

    /**
     * Faces are not kept.
     */
    public List<CloudFace> getCloudFaceInfo(String deviceSerial, int channelNo, String searchDate) {
        // Always null, never an empty list, so callers must check for null.
        return null;
    }

    /**
     * Labels are not kept.
     */
    public List<CloudLabel> getCloudLabelInfo(String deviceSerial, int channelNo, String searchDay, int videoType) {
        return null;
    }

    public List<CloudFile> getCloudLabelVideoList(List<CloudFile> total, String deviceSerial, int channelNo, int videoType,
                                                  String searchDate, int sourceType) {
        // The server's list is passed back as is; nothing is stored or read.
        return total;
    }

    /**
     * With total (the server's videos of the day) the stored day is replaced by it; without, the
     * stored videos of the day.
     */
    public List<CloudFile> getCloudVideo(List<CloudFile> total, String deviceSerial, int channelNo, int videoType,
                                         String searchDate) {
        // Deleting before saving drops videos the server no longer lists. Example: 8 videos are
        // stored for the day and the server returns 5; afterwards only those 5 are stored and
        // returned. Saving first would let the delete remove the new rows as well.
        if (total != null) {
            deleteFiles(dayQuery(deviceSerial, channelNo, searchDate));
            saveCloudFile(total);
            return total;
        }
        // Without a server list, the answer is the stored videos of that day.
        return selectFiles(dayQuery(deviceSerial, channelNo, searchDate));
    }

    public List<CloudFile> getCloudVideoDetail(List<CloudFile> total, String deviceSerial, int channelNo,
                                               List<CloudFile> seqIds) {
        // Details are saved without deleting anything, because they cover only the requested
        // seqIds, not a whole day.
        if (total != null) {
            saveCloudFile(total);
            return total;
        }
        // Looks across every day of the channel for stored videos whose seqId is among the
        // requested ones.
        return selectFiles(dayQuery(deviceSerial, channelNo, null).in("seqId", CloudRemoteDataSource.seqIds(seqIds)));
    }

    public void saveCloudFile(final List<CloudFile> cloudFiles) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                session.dao(CloudFile.class).insertOrUpdate(cloudFiles);
                return null;
            }
        });
    }

    /**
     * Clears one stored day and returns a new empty list as the result.
     */
    public List<CloudFile> deleteCloudFile(String searchDate, String deviceSerial, int channelNo) {
        deleteFiles(dayQuery(deviceSerial, channelNo, searchDate));
        return new ArrayList<>();
    }

    /**
     * Deletes the videos, except those in total (the ones the server failed to delete).
     */
    public List<CloudFile> deleteCloudFile(List<CloudFile> total, List<CloudFile> cloudFiles, String deviceSerial,
                                           int channelNo) {
        // Example: cloudFiles have seqIds 1, 2 and 3, and total holds 2. Videos 1 and 3 are
        // deleted locally, and total is returned so the caller still sees 2.
        List<Long> ids = CloudRemoteDataSource.seqIds(cloudFiles);
        // removeAll changes ids in place, so seqIds must return a list that can be changed.
        ids.removeAll(CloudRemoteDataSource.seqIds(total));
        deleteFiles(dayQuery(deviceSerial, channelNo, null).in("seqId", ids));
        // A null total means nothing is left to report, so an empty list is returned.
        return total != null ? total : new ArrayList<CloudFile>();
    }

    public List<CloudFile> deleteAllCloudFile(String deviceSerial, int channelNo) {
        // Removes every stored day of the channel.
        deleteFiles(dayQuery(deviceSerial, channelNo, null));
        return new ArrayList<>();
    }

    public void deleteExpiredCloudFile(String deviceSerial, int channelNo, List<String> searchDates) {
        // Only the listed day strings are removed; other days of the channel stay.
        deleteFiles(dayQuery(deviceSerial, channelNo, null).in("mCloudDateString", searchDates));
    }

    public void saveCloudVideoRecord(final CloudVideoRecord cloudVideoRecord) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Saving the same record again updates it rather than adding a second row.
                session.dao(CloudVideoRecord.class).insertOrUpdate(cloudVideoRecord);
                return null;
            }
        });
    }

    public CloudVideoRecord getCloudVideoRecord(final String deviceSerial, final int channelNo, final String searchDate) {
        return execute(new DbProcess<CloudVideoRecord>() {
            @Override
            public CloudVideoRecord process(DbSession session) {
                // One record per device, channel and searchDate; all three must match.
                return session.dao(CloudVideoRecord.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo).equalTo("searchDate", searchDate));
            }
        });
    }
}
