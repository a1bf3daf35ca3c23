/*
 * Gives RealmDao access to DeviceCloudInfo rows and tells it which field is the key.
 * newModelHolder builds a holder whose instance initializer registers a single ModelField named
 * cameraId, both in the fields map and as keyField. That field reads and writes the key through
 * the model's own getter and setter.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceCloudInfo records, keyed by cameraId. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceCloudInfoDao extends RealmDao<DeviceCloudInfo, String> {

    public DeviceCloudInfoDao(DbSession session) {
        super(DeviceCloudInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceCloudInfo, String> newModelHolder() {
        return new ModelHolder<DeviceCloudInfo, String>() {
            {
                ModelField<DeviceCloudInfo, String> keyModelField = new ModelField<DeviceCloudInfo, String>("cameraId") {
                    @Override
                    public String getFieldValue(DeviceCloudInfo object) {
                        return object.getCameraId();
                    }

                    @Override
                    public void setFieldValue(DeviceCloudInfo object, String value) {
                        object.setCameraId(value);
                    }
                };
                // It is registered under its own name so a lookup of cameraId by name finds this
                // accessor, and it is set as keyField so key operations use the same one.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
