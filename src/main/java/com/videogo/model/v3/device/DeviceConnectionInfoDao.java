/*
 * Registers deviceSerial as the key field of DeviceConnectionInfo for RealmDao, in line with the
 * model's @PrimaryKey. Each newModelHolder call builds a new holder whose initializer puts one
 * ModelField into the fields map and makes it keyField. That field gets and sets the serial
 * through the model's accessors.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceConnectionInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceConnectionInfoDao extends RealmDao<DeviceConnectionInfo, String> {

    public DeviceConnectionInfoDao(DbSession session) {
        super(DeviceConnectionInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceConnectionInfo, String> newModelHolder() {
        return new ModelHolder<DeviceConnectionInfo, String>() {
            {
                ModelField<DeviceConnectionInfo, String> keyModelField = new ModelField<DeviceConnectionInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceConnectionInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceConnectionInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                // It is stored in fields under its own name and also set as keyField, so name
                // lookups and key operations reach the same accessor.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
