package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for SensitivityInfo records, keyed by sensitivityKey, which joins several fields. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class SensitivityInfoDao extends RealmDao<SensitivityInfo, String> {

    public SensitivityInfoDao(DbSession session) {
        super(SensitivityInfo.class, session);
    }

    @Override
    public ModelHolder<SensitivityInfo, String> newModelHolder() {
        return new ModelHolder<SensitivityInfo, String>() {
            {
                ModelField<SensitivityInfo, String> keyModelField = new ModelField<SensitivityInfo, String>("sensitivityKey") {
                    @Override
                    public String getFieldValue(SensitivityInfo object) {
                        return object.getDeviceSerial() + "_" + object.getChannelNo() + "_" + object.getType();
                    }

                    @Override
                    public void setFieldValue(SensitivityInfo object, String value) {
                        // derived from several fields, so it is read only
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
