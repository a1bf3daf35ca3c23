package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for CameraInfo records, keyed by cameraKey, which joins several fields. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class CameraInfoDao extends RealmDao<CameraInfo, String> {

    public CameraInfoDao(DbSession session) {
        super(CameraInfo.class, session);
    }

    @Override
    public ModelHolder<CameraInfo, String> newModelHolder() {
        return new ModelHolder<CameraInfo, String>() {
            {
                ModelField<CameraInfo, String> keyModelField = new ModelField<CameraInfo, String>("cameraKey") {
                    @Override
                    public String getFieldValue(CameraInfo object) {
                        return object.getDeviceSerial() + "_" + object.getChannelNo();
                    }

                    @Override
                    public void setFieldValue(CameraInfo object, String value) {
                        // derived from several fields, so it is read only
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
