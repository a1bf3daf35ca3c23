/*
 * Gives the Realm DAO base the key of an AlarmNoDisturbInfo. newModelHolder returns a holder that
 * registers one field, deviceSerial, in fields and marks it as keyField, matching the model's
 * primary key.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for AlarmNoDisturbInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class AlarmNoDisturbInfoDao extends RealmDao<AlarmNoDisturbInfo, String> {

    public AlarmNoDisturbInfoDao(DbSession session) {
        super(AlarmNoDisturbInfo.class, session);
    }

    @Override
    public ModelHolder<AlarmNoDisturbInfo, String> newModelHolder() {
        return new ModelHolder<AlarmNoDisturbInfo, String>() {
            {
                // The name must equal the AlarmNoDisturbInfo property, because it is both the
                // registered name and the key field name.
                ModelField<AlarmNoDisturbInfo, String> keyModelField = new ModelField<AlarmNoDisturbInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(AlarmNoDisturbInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(AlarmNoDisturbInfo object, String value) {
                        // Writes through the setter, so setting the key changes the stored device
                        // serial.
                        object.setDeviceSerial(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
