/*
 * Ties DeviceStatusExtInfo to the RealmDao base under a given DbSession and describes its key to
 * that base: each newModelHolder call builds a fresh holder whose single ModelField reads and
 * writes deviceSerial through the model's accessors.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceStatusExtInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceStatusExtInfoDao extends RealmDao<DeviceStatusExtInfo, String> {

    public DeviceStatusExtInfoDao(DbSession session) {
        super(DeviceStatusExtInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceStatusExtInfo, String> newModelHolder() {
        return new ModelHolder<DeviceStatusExtInfo, String>() {
            {
                // The name matches the model field marked @PrimaryKey, and the setter writes
                // straight through, so the key can be both read and assigned.
                ModelField<DeviceStatusExtInfo, String> keyModelField = new ModelField<DeviceStatusExtInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceStatusExtInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusExtInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
