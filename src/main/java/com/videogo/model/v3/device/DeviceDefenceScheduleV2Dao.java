/*
 * Lets RealmDao handle DeviceDefenceScheduleV2 rows keyed by deviceSerial, the model's primary
 * key. newModelHolder returns a new holder on every call, and its instance initializer builds one
 * ModelField that gets and sets the serial through the model's accessors. It then registers that
 * field as the only entry in fields and as keyField.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceDefenceScheduleV2 records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceDefenceScheduleV2Dao extends RealmDao<DeviceDefenceScheduleV2, String> {

    public DeviceDefenceScheduleV2Dao(DbSession session) {
        super(DeviceDefenceScheduleV2.class, session);
    }

    @Override
    public ModelHolder<DeviceDefenceScheduleV2, String> newModelHolder() {
        return new ModelHolder<DeviceDefenceScheduleV2, String>() {
            {
                ModelField<DeviceDefenceScheduleV2, String> keyModelField = new ModelField<DeviceDefenceScheduleV2, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceDefenceScheduleV2 object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceDefenceScheduleV2 object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                // The name-keyed entry serves lookups by field name, and keyField serves key
                // operations; both point at the same accessor.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
