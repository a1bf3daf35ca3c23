/*
 * Provides the Realm DAO for ProductInfo, keyed by the id string. newModelHolder builds a holder
 * with one accessor, mapping id to the model's getter and setter, that is both filed under its
 * name and set as keyField.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for ProductInfo records, keyed by id. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class ProductInfoDao extends RealmDao<ProductInfo, String> {

    public ProductInfoDao(DbSession session) {
        super(ProductInfo.class, session);
    }

    @Override
    public ModelHolder<ProductInfo, String> newModelHolder() {
        // A new holder is built per call; its initializer fills the inherited fields and keyField.
        return new ModelHolder<ProductInfo, String>() {
            {
                // The name here is the map key and must match the model's id field.
                ModelField<ProductInfo, String> keyModelField = new ModelField<ProductInfo, String>("id") {
                    @Override
                    public String getFieldValue(ProductInfo object) {
                        return object.getId();
                    }

                    @Override
                    public void setFieldValue(ProductInfo object, String value) {
                        object.setId(value);
                    }
                };
                // The same accessor serves lookups by field name and by key.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
