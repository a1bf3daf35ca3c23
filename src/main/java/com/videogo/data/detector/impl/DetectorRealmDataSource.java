/*
 * Keeps detector records and their links to a parent device serial in the current user's Realm
 * file. Reads turn a device serial into detector sub-serials through DetectorDeviceRelation rows,
 * then load the matching DetectorInfo rows. The two-argument saveDetector replaces a device's
 * whole set of relation rows and upserts the detectors. The list-only saveDetector upserts
 * DetectorInfo rows without adding relations, so detectors saved only that way are not returned by
 * getDetector.
 */
package com.videogo.data.detector.impl;

import androidx.annotation.NonNull;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.detector.DetectorDataSource;
import com.videogo.model.v3.detector.DetectorDeviceRelation;
import com.videogo.model.v3.detector.DetectorDeviceRelationDao;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.detector.DetectorInfoDao;

import java.util.ArrayList;
import java.util.List;

public class DetectorRealmDataSource extends DbDataSource implements DetectorDataSource {

    public DetectorRealmDataSource(@NonNull BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Opens the per-user file from getRealmName(false), so detector data is kept apart for
        // each user ID.
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * Two queries in one session: relation rows for deviceSerial give the sub-serials, and a
     * single in() query loads them. For example, relations to "d1" and "d2" build subSerials
     * ["d1", "d2"].
     */
    @Override
    public List<DetectorInfo> getDetector(String deviceSerial) {
        return execute(new DbProcess<List<DetectorInfo>>() {
            @Override
            public List<DetectorInfo> process(@NonNull DbSession dbSession) {
                List<DetectorDeviceRelation> relations = new DetectorDeviceRelationDao(dbSession).select(new Query().equalTo("deviceSerial", deviceSerial));
                // With no relations the method returns a new empty list, not null, before any
                // DetectorInfo query is built.
                if (relations.size() == 0) {
                    return new ArrayList<>();
                }
                String[] subSerials = new String[relations.size()];
                for (int i = 0; i < relations.size(); i++) {
                    subSerials[i] = relations.get(i).getDetectorSubSerial();
                }
                return new DetectorInfoDao(dbSession).select(new Query().in("detectorSubSerial", subSerials));
            }
        });
    }

    @Unimplemented
    @Override
    public List<DetectorInfo> getDetectorByIpc(String deviceSerial) {
        return null;
    }

    @Override
    public DetectorInfo getDetectorBySubSerial(String detectorSubSerial) {
        return execute(new DbProcess<DetectorInfo>() {
            @Override
            public DetectorInfo process(@NonNull DbSession dbSession) {
                return new DetectorInfoDao(dbSession).selectOne(new Query().equalTo("detectorSubSerial", detectorSubSerial));
            }
        });
    }

    /**
     * Touches only DetectorInfo rows; no DetectorDeviceRelation is added or removed, so
     * getDetector links are unchanged.
     */
    @Override
    public void saveDetector(List<DetectorInfo> detectorInfos) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NonNull DbSession dbSession) {
                new DetectorInfoDao(dbSession).insertOrUpdate(detectorInfos);
                return null;
            }
        });
    }

    @Override
    public void saveDetector(final String deviceSerial, final List<DetectorInfo> detectorList) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(@NonNull DbSession dbSession) {
                BaseDao<DetectorDeviceRelation, String> dao = new DetectorDeviceRelationDao(dbSession);
                // Every existing relation for the device is deleted first, so the saved list fully
                // replaces the old links. For example, old links d1 and d2 with a new list of d2
                // and d3 leave links d2 and d3.
                dao.delete(dao.select(new Query().equalTo("deviceSerial", deviceSerial)));
                // A null list leaves the device with no relations and saves no detectors.
                // DetectorInfo rows of unlinked detectors, such as d1 above, stay in the database.
                if (detectorList != null) {
                    for (DetectorInfo info : detectorList) {
                        dao.insertOrUpdate(new DetectorDeviceRelation(info.getDetectorSubSerial(), deviceSerial));
                    }
                    new DetectorInfoDao(dbSession).insertOrUpdate(detectorList);
                }
                return null;
            }
        });
    }
}
