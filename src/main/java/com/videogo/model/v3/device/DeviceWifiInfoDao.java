/*
 * Gives the data layer a Realm DAO for DeviceWifiInfo whose key is the device serial string. The
 * model holder it builds registers one accessor, which reads and writes deviceSerial through the
 * model's getter and setter and is also marked as the key field.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceWifiInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceWifiInfoDao extends RealmDao<DeviceWifiInfo, String> {

    public DeviceWifiInfoDao(DbSession session) {
        super(DeviceWifiInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceWifiInfo, String> newModelHolder() {
        // Each call builds a fresh holder; its instance initializer fills the inherited fields map
        // and keyField before the holder is returned.
        return new ModelHolder<DeviceWifiInfo, String>() {
            {
                ModelField<DeviceWifiInfo, String> keyModelField = new ModelField<DeviceWifiInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceWifiInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceWifiInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                // The same accessor goes into the map under its own name and into keyField, so
                // lookups by name and by key reach one object.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
