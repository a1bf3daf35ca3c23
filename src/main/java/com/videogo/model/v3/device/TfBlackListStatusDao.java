/*
 * Binds TfBlackListStatus to the RealmDao base for a given DbSession and describes the model to it
 * through a ModelHolder. Each call to newModelHolder builds a fresh holder. The holder's
 * initializer registers one ModelField per stored value (id, level and whiteTfLevel) in its fields
 * map, and its copy method duplicates a record. Both the field accessors and copy use the
 * realmGet$/realmSet$ methods, not the public getters.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

public class TfBlackListStatusDao extends RealmDao<TfBlackListStatus,Void>{

    public TfBlackListStatusDao(DbSession dbSession){
        super(TfBlackListStatus.class,dbSession);
    }

    @Override
    public ModelHolder<TfBlackListStatus, Void> newModelHolder() {
        return new ModelHolder<TfBlackListStatus, Void>(){
            {
                // Each anonymous ModelField pairs a name with a read and a write of one value; the
                // holder stores it keyed by getFieldName().
                ModelField<TfBlackListStatus,Integer> fIdField = new ModelField<TfBlackListStatus, Integer>("id") {
                    @Override
                    public Integer getFieldValue(TfBlackListStatus modelData) {
                        return modelData.realmGet$id();
                    }

                    @Override
                    public void setFieldValue(TfBlackListStatus modelData, Integer fieldValue) {
                        // fieldValue is unboxed to int here, so passing null throws
                        // NullPointerException.
                        modelData.realmSet$id(fieldValue);
                    }
                };
                fields.put(fIdField.getFieldName(), fIdField);
                ModelField<TfBlackListStatus,String> fLevelField = new ModelField<TfBlackListStatus, String>("level") {
                    @Override
                    public String getFieldValue(TfBlackListStatus modelData) {
                        return modelData.realmGet$level();
                    }

                    @Override
                    public void setFieldValue(TfBlackListStatus modelData, String fieldValue) {
                        modelData.realmSet$level(fieldValue);
                    }
                };
                fields.put(fLevelField.getFieldName(), fLevelField);
                ModelField<TfBlackListStatus,String> fWhiteTfLevelField = new ModelField<TfBlackListStatus, String>("whiteTfLevel") {
                    @Override
                    public String getFieldValue(TfBlackListStatus modelData) {
                        return modelData.realmGet$whiteTfLevel();
                    }

                    @Override
                    public void setFieldValue(TfBlackListStatus modelData, String fieldValue) {
                        modelData.realmSet$whiteTfLevel(fieldValue);
                    }
                };
                fields.put(fWhiteTfLevelField.getFieldName(), fWhiteTfLevelField);
            }

            @Override
            public TfBlackListStatus copy(TfBlackListStatus modelData) {
                // The target is built with the plain constructor, so it is not a RealmObjectProxy;
                // it receives all three values, and the two strings are shared by reference.
                TfBlackListStatus target = new TfBlackListStatus();
                target.realmSet$id(modelData.realmGet$id());
                target.realmSet$level(modelData.realmGet$level());
                target.realmSet$whiteTfLevel(modelData.realmGet$whiteTfLevel());
                return target;
            }
        };
    }
}
