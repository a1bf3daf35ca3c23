package com.videogo.model.v3.detector;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DetectorDeviceRelation records, keyed by relationKey, which joins several fields. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DetectorDeviceRelationDao extends RealmDao<DetectorDeviceRelation, String> {

    public DetectorDeviceRelationDao(DbSession session) {
        super(DetectorDeviceRelation.class, session);
    }

    @Override
    public ModelHolder<DetectorDeviceRelation, String> newModelHolder() {
        return new ModelHolder<DetectorDeviceRelation, String>() {
            {
                ModelField<DetectorDeviceRelation, String> keyModelField = new ModelField<DetectorDeviceRelation, String>("relationKey") {
                    @Override
                    public String getFieldValue(DetectorDeviceRelation object) {
                        return object.getDeviceSerial() + "_" + object.getDetectorSubSerial();
                    }

                    @Override
                    public void setFieldValue(DetectorDeviceRelation object, String value) {
                        // derived from several fields, so it is read only
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
