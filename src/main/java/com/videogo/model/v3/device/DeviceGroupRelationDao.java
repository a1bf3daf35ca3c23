package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceGroupRelation records, keyed by relationKey, which joins several fields. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceGroupRelationDao extends RealmDao<DeviceGroupRelation, String> {

    public DeviceGroupRelationDao(DbSession session) {
        super(DeviceGroupRelation.class, session);
    }

    @Override
    public ModelHolder<DeviceGroupRelation, String> newModelHolder() {
        return new ModelHolder<DeviceGroupRelation, String>() {
            {
                ModelField<DeviceGroupRelation, String> keyModelField = new ModelField<DeviceGroupRelation, String>("relationKey") {
                    @Override
                    public String getFieldValue(DeviceGroupRelation object) {
                        return object.getGroupId() + "_" + object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceGroupRelation object, String value) {
                        // derived from several fields, so it is read only
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
