/*
 * Stores camera groups and device-to-group relations in the Realm named by
 * RealmManager.getRealmName(false). Each write runs inside executeTransaction and each read inside
 * execute, each given a DbProcess that works on the session's DAOs. A move keeps a device in at
 * most one group by deleting its earlier relations, and deleting a group also deletes its
 * relations. The whole-list save replaces the stored groups and records each group's list position
 * as the index that getCameraGroup() sorts on.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.CameraGroupDataSource;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Camera groups kept in the per-user store, and which group each device is in
 * (DeviceGroupRelation).
 */
public class CameraGroupRealmDataSource extends DbDataSource implements CameraGroupDataSource {

    public CameraGroupRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        // A new RealmSession is created for each call, always for the same Realm name.
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * The devices of both lists now belong to the group only.
     */
    @Override
    public void moveCameraGroup(final int id, final List<CameraInfo> groupCameras, final List<DeviceInfo> groupDevices) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<DeviceGroupRelation, ?> dao = session.dao(DeviceGroupRelation.class);
                // Serials from both lists are merged without duplicates, so a device that appears
                // in both is moved once.
                for (String serial : serials(groupCameras, groupDevices)) {
                    // Any earlier relation of the serial is removed first, so the device ends up
                    // in this group only, even if it was in another.
                    dao.delete(dao.select(new Query().equalTo("deviceSerial", serial)));
                    dao.insertOrUpdate(new DeviceGroupRelation(id, serial));
                }
                return null;
            }
        });
    }

    /**
     * Stores the group the server returned.
     */
    @Override
    public CameraGroup updateCameraGroup(CameraGroup group, int id, String name, boolean isDefault) {
        // When the server returned no group, the stored group is used with the new name. If none
        // is stored, null is returned and nothing is written.
        if (group == null) {
            group = getCameraGroup(id);
            if (group == null) {
                return null;
            }
            group.setName(name);
        }
        saveCameraGroup(group);
        return group;
    }

    /**
     * Stores the group the server created, with its devices.
     */
    @Override
    public CameraGroup addCameraGroup(CameraGroup group, String name, List<CameraInfo> groupCameras,
                                      List<DeviceInfo> groupDevices, boolean isDefault) {
        // Nothing is stored and no devices are moved when the server returned no group.
        if (group == null) {
            return null;
        }
        saveCameraGroup(group);
        // Runs after the group save, in its own transaction, using the id the server assigned.
        moveCameraGroup(group.getId(), groupCameras, groupDevices);
        return group;
    }

    @Override
    public void deleteCameraGroup(final int id) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<CameraGroup, ?> groupDao = session.dao(CameraGroup.class);
                // The group and its relations are removed in one transaction, so no relation is
                // left pointing at the deleted id.
                groupDao.delete(groupDao.select(new Query().equalTo("id", id)));
                BaseDao<DeviceGroupRelation, ?> relationDao = session.dao(DeviceGroupRelation.class);
                relationDao.delete(relationDao.select(new Query().equalTo("groupId", id)));
                return null;
            }
        });
    }

    /**
     * The group of the device, -1 when it is in none.
     */
    @Override
    public int getCameraGroupId(final String cameraId) {
        // Looks up by deviceSerial. Because moves keep one relation per serial, selectOne meets at
        // most one match for moved devices.
        DeviceGroupRelation relation = execute(new DbProcess<DeviceGroupRelation>() {
            @Override
            public DeviceGroupRelation process(DbSession session) {
                return session.dao(DeviceGroupRelation.class).selectOne(new Query().equalTo("deviceSerial", cameraId));
            }
        });
        return relation != null ? relation.getGroupId() : -1;
    }

    /**
     * Every group, in the order the server gave them.
     */
    @Override
    public List<CameraGroup> getCameraGroup() {
        return execute(new DbProcess<List<CameraGroup>>() {
            @Override
            public List<CameraGroup> process(DbSession session) {
                // Sorted on index, the list position that the whole-list save writes.
                return session.dao(CameraGroup.class).select(new Query().sort("index", true));
            }
        });
    }

    @Override
    public CameraGroup getCameraGroup(final int groupId) {
        return execute(new DbProcess<CameraGroup>() {
            @Override
            public CameraGroup process(DbSession session) {
                return session.dao(CameraGroup.class).selectOne(new Query().equalTo("id", groupId));
            }
        });
    }

    @Override
    public void saveCameraGroup(final CameraGroup group) {
        // A null group is ignored, with no transaction opened.
        if (group == null) {
            return;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                session.dao(CameraGroup.class).insertOrUpdate(group);
                return null;
            }
        });
    }

    /**
     * The list replaces every stored group: groups not in it are deleted with their relations.
     */
    @Override
    public void saveCameraGroup(final List<CameraGroup> groupList, boolean isDefault) {
        // A null list changes nothing, while an empty list deletes every stored group and its
        // relations.
        if (groupList == null) {
            return;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // The ids of the incoming groups decide which stored groups survive.
                Set<Integer> ids = new HashSet<>();
                for (CameraGroup group : groupList) {
                    ids.add(group.getId());
                }
                BaseDao<CameraGroup, ?> groupDao = session.dao(CameraGroup.class);
                BaseDao<DeviceGroupRelation, ?> relationDao = session.dao(DeviceGroupRelation.class);
                for (CameraGroup old : groupDao.select(null)) {
                    if (!ids.contains(old.getId())) {
                        groupDao.delete(old);
                        // Relations of a dropped group go with it, so getCameraGroupId returns -1
                        // for its devices.
                        relationDao.delete(relationDao.select(new Query().equalTo("groupId", old.getId())));
                    }
                }
                // Index i is the list position, e.g. the third group gets 2, and getCameraGroup()
                // sorts on it.
                for (int i = 0; i < groupList.size(); i++) {
                    groupList.get(i).setIndex(i);
                }
                groupDao.insertOrUpdate(groupList);
                return null;
            }
        });
    }

    /**
     * LinkedHashSet keeps first-seen order and drops repeats: cameras [A,B] and devices [B,C] give
     * [A,B,C]. Null lists are skipped, so two nulls give an empty list. The remote source also
     * uses it to build its comma-joined serial string.
     */
    static List<String> serials(List<CameraInfo> cameras, List<DeviceInfo> devices) {
        Set<String> serials = new java.util.LinkedHashSet<>();
        if (cameras != null) {
            for (CameraInfo camera : cameras) {
                serials.add(camera.getDeviceSerial());
            }
        }
        if (devices != null) {
            for (DeviceInfo device : devices) {
                serials.add(device.getDeviceSerial());
            }
        }
        return new ArrayList<>(serials);
    }
}
