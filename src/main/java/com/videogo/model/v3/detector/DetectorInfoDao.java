/*
 * Tells the Realm DAO base how to read and write the key of a DetectorInfo. newModelHolder returns
 * a holder whose single registered field is detectorSubSerial, which it also sets as keyField to
 * match the model's primary key.
 */
package com.videogo.model.v3.detector;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DetectorInfo records, keyed by detectorSubSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DetectorInfoDao extends RealmDao<DetectorInfo, String> {

    public DetectorInfoDao(DbSession session) {
        super(DetectorInfo.class, session);
    }

    @Override
    public ModelHolder<DetectorInfo, String> newModelHolder() {
        return new ModelHolder<DetectorInfo, String>() {
            {
                // The field name must match the DetectorInfo property name, because it is also the
                // name under which the field is registered.
                ModelField<DetectorInfo, String> keyModelField = new ModelField<DetectorInfo, String>("detectorSubSerial") {
                    @Override
                    public String getFieldValue(DetectorInfo object) {
                        return object.getDetectorSubSerial();
                    }

                    @Override
                    public void setFieldValue(DetectorInfo object, String value) {
                        // Delegates to the setter, so setting the key through the DAO changes the
                        // sub serial.
                        object.setDetectorSubSerial(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
