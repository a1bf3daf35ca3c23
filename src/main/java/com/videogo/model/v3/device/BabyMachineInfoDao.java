/*
 * Gives data access to BabyMachineInfo records through a DbSession, with a model holder that says
 * how to read and set the record key.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for BabyMachineInfo records, keyed by deviceSerial. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class BabyMachineInfoDao extends RealmDao<BabyMachineInfo, String> {

    public BabyMachineInfoDao(DbSession session) {
        super(BabyMachineInfo.class, session);
    }

    @Override
    public ModelHolder<BabyMachineInfo, String> newModelHolder() {
        return new ModelHolder<BabyMachineInfo, String>() {
            {
                // The key field maps the name deviceSerial to the model's getter and setter, so a
                // key can be both read from a record and written into one.
                ModelField<BabyMachineInfo, String> keyModelField = new ModelField<BabyMachineInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(BabyMachineInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(BabyMachineInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                // Putting the field in fields and also in keyField marks it as the lookup key for
                // this DAO.
                keyField = keyModelField;
            }
        };
    }
}
