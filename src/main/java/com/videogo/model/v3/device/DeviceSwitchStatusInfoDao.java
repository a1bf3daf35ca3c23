package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceSwitchStatusInfo records, keyed by switchKey, which joins several fields. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceSwitchStatusInfoDao extends RealmDao<DeviceSwitchStatusInfo, String> {

    public DeviceSwitchStatusInfoDao(DbSession session) {
        super(DeviceSwitchStatusInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceSwitchStatusInfo, String> newModelHolder() {
        return new ModelHolder<DeviceSwitchStatusInfo, String>() {
            {
                ModelField<DeviceSwitchStatusInfo, String> keyModelField = new ModelField<DeviceSwitchStatusInfo, String>("switchKey") {
                    @Override
                    public String getFieldValue(DeviceSwitchStatusInfo object) {
                        return object.getDeviceSerial() + "_" + object.getType();
                    }

                    @Override
                    public void setFieldValue(DeviceSwitchStatusInfo object, String value) {
                        // derived from several fields, so it is read only
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
