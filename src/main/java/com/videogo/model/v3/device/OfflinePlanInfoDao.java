/*
 * Provides the Realm DAO for OfflinePlanInfo, keyed by the device serial. The holder built by
 * newModelHolder has one accessor, for deviceSerial, which is both stored in the fields map and
 * set as keyField.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for OfflinePlanInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class OfflinePlanInfoDao extends RealmDao<OfflinePlanInfo, String> {

    public OfflinePlanInfoDao(DbSession session) {
        super(OfflinePlanInfo.class, session);
    }

    @Override
    public ModelHolder<OfflinePlanInfo, String> newModelHolder() {
        // A new holder each call; its instance initializer registers the key accessor before the
        // holder is handed out.
        return new ModelHolder<OfflinePlanInfo, String>() {
            {
                // The name given here becomes the map key through getFieldName, so it must match
                // the model's field name.
                ModelField<OfflinePlanInfo, String> keyModelField = new ModelField<OfflinePlanInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(OfflinePlanInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(OfflinePlanInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                // Putting the accessor in both places lets name lookups and key lookups share it.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
