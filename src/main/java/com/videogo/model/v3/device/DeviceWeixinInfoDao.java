/*
 * Ties DeviceWeixinInfo to the RealmDao base under a DbSession; every newModelHolder call returns
 * a new holder whose one ModelField, named deviceSerial, is set as the key field and also placed
 * in the holder's fields map.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceWeixinInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceWeixinInfoDao extends RealmDao<DeviceWeixinInfo, String> {

    public DeviceWeixinInfoDao(DbSession session) {
        super(DeviceWeixinInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceWeixinInfo, String> newModelHolder() {
        return new ModelHolder<DeviceWeixinInfo, String>() {
            {
                // The key is the model's whole content, read and written directly through
                // getDeviceSerial and setDeviceSerial, matching its @PrimaryKey field.
                ModelField<DeviceWeixinInfo, String> keyModelField = new ModelField<DeviceWeixinInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceWeixinInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceWeixinInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
