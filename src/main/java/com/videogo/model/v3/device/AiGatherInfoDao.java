/*
 * Supplies the Realm DAO base with the key of an AiGatherInfo. newModelHolder builds a holder in
 * an instance initializer, registers one field named gatherId in fields, and makes that field
 * keyField.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for AiGatherInfo records, keyed by gatherId. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class AiGatherInfoDao extends RealmDao<AiGatherInfo, String> {

    public AiGatherInfoDao(DbSession session) {
        super(AiGatherInfo.class, session);
    }

    @Override
    public ModelHolder<AiGatherInfo, String> newModelHolder() {
        return new ModelHolder<AiGatherInfo, String>() {
            {
                // The name must match the AiGatherInfo property, because the field is registered
                // under that same name.
                ModelField<AiGatherInfo, String> keyModelField = new ModelField<AiGatherInfo, String>("gatherId") {
                    // Reads and writes go through the model's getter and setter, so the key always
                    // mirrors gatherId.
                    @Override
                    public String getFieldValue(AiGatherInfo object) {
                        return object.getGatherId();
                    }

                    @Override
                    public void setFieldValue(AiGatherInfo object, String value) {
                        object.setGatherId(value);
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
