/*
 * Realm data-access object for DeviceUpgradeExtInfo, keyed by its String serial. newModelHolder
 * describes the model to the base RealmDao: one ModelField per property, each reading and writing
 * through the model's realmGet$/realmSet$ methods. Each field is registered in fields under its
 * name, deviceSerial is also set as keyField, and a copy routine is supplied.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

import io.realm.RealmList;

/**
 * 设备升级信息数据库操作
 */
public class DeviceUpgradeExtInfoDao extends RealmDao<DeviceUpgradeExtInfo, String> {

    /**
     * Passes the model class and the session to RealmDao, which binds this DAO to that Realm
     * class.
     */
    public DeviceUpgradeExtInfoDao(DbSession session) {
        super(DeviceUpgradeExtInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceUpgradeExtInfo, String> newModelHolder() {
        return new ModelHolder<DeviceUpgradeExtInfo, String>(){

            {
                ModelField<DeviceUpgradeExtInfo, String> deviceSerial = new ModelField<DeviceUpgradeExtInfo, String>("deviceSerial") {

                    @Override
                    public String getFieldValue(DeviceUpgradeExtInfo model) {
                        return model.realmGet$deviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceUpgradeExtInfo model, String value) {
                        model.realmSet$deviceSerial(value);
                    }
                };
                // The serial field is both registered by name and stored as keyField, matching the
                // @PrimaryKey on the model; each name string equals the model's Java field name.
                fields.put(deviceSerial.getFieldName(), deviceSerial);
                keyField = deviceSerial;

                ModelField<DeviceUpgradeExtInfo, RealmList<UpgradeExtInfo>> upgradeExtInfos =
                        new ModelField<DeviceUpgradeExtInfo, RealmList<UpgradeExtInfo>>("upgradeExtInfos") {

                            @Override
                            public RealmList<UpgradeExtInfo> getFieldValue(DeviceUpgradeExtInfo model) {
                                return model.realmGet$upgradeExtInfos();
                            }

                            @Override
                            public void setFieldValue(DeviceUpgradeExtInfo model, RealmList<UpgradeExtInfo> value) {
                                model.realmSet$upgradeExtInfos(value);
                            }
                        };
                fields.put(upgradeExtInfos.getFieldName(), upgradeExtInfos);
            }

            // Builds a new unmanaged instance with the same serial. It passes along the list
            // object returned by the source's getter instead of building a new list, so the copy
            // and the source refer to that same list object.
            @Override
            public DeviceUpgradeExtInfo copy(DeviceUpgradeExtInfo model) {
                DeviceUpgradeExtInfo obj = new DeviceUpgradeExtInfo();
                obj.realmSet$deviceSerial(model.realmGet$deviceSerial());
                obj.realmSet$upgradeExtInfos(model.realmGet$upgradeExtInfos());
                return obj;
            }
        };
    }
}
