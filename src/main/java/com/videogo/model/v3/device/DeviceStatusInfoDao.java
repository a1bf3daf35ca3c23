/*
 * Ties DeviceStatusInfo to the RealmDao base under a DbSession, keyed by a String; newModelHolder
 * builds a new holder on each call whose key field maps the name deviceSerial to the model's
 * getter and setter.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceStatusInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceStatusInfoDao extends RealmDao<DeviceStatusInfo, String> {

    public DeviceStatusInfoDao(DbSession session) {
        super(DeviceStatusInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceStatusInfo, String> newModelHolder() {
        return new ModelHolder<DeviceStatusInfo, String>() {
            {
                // The name matches the @PrimaryKey field of DeviceStatusInfo, and the setter
                // writes straight into it, so the key is both readable and assignable.
                ModelField<DeviceStatusInfo, String> keyModelField = new ModelField<DeviceStatusInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceStatusInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
