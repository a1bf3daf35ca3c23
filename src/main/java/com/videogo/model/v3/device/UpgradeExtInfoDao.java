/*
 * Binds UpgradeExtInfo to the RealmDao base for a given DbSession, which arrives here under the
 * name realm, and describes the model through a ModelHolder. newModelHolder returns a new holder
 * on each call. The holder's initializer registers five ModelField entries (upgradeAvailable,
 * offlineNotify, isMainProgram, moduleVersion and moduleType) in its fields map, and its copy
 * method duplicates a record value by value. All reads and writes use the realmGet$/realmSet$
 * accessors.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

public class UpgradeExtInfoDao extends RealmDao<UpgradeExtInfo,Void>{

    public UpgradeExtInfoDao(DbSession realm){
        // The session is handed straight to the base class; this DAO keeps no state of its own.
        super(UpgradeExtInfo.class,realm);
    }

    @Override
    public ModelHolder<UpgradeExtInfo, Void> newModelHolder() {
        return new ModelHolder<UpgradeExtInfo, Void>(){
            {
                // Each ModelField below couples one name with a read and a write of that value on
                // a given UpgradeExtInfo, and fields.put keys it by getFieldName().
                ModelField<UpgradeExtInfo,Integer> fUpgradeAvailableField = new ModelField<UpgradeExtInfo, Integer>("upgradeAvailable") {
                    @Override
                    public Integer getFieldValue(UpgradeExtInfo modelData) {
                        return modelData.realmGet$upgradeAvailable();
                    }

                    @Override
                    public void setFieldValue(UpgradeExtInfo modelData, Integer fieldValue) {
                        // Unboxing the Integer means a null fieldValue throws
                        // NullPointerException; the same holds for the other two int fields.
                        modelData.realmSet$upgradeAvailable(fieldValue);
                    }
                };
                fields.put(fUpgradeAvailableField.getFieldName(), fUpgradeAvailableField);
                ModelField<UpgradeExtInfo,Integer> fOfflineNotifyField = new ModelField<UpgradeExtInfo, Integer>("offlineNotify") {
                    @Override
                    public Integer getFieldValue(UpgradeExtInfo modelData) {
                        return modelData.realmGet$offlineNotify();
                    }

                    @Override
                    public void setFieldValue(UpgradeExtInfo modelData, Integer fieldValue) {
                        modelData.realmSet$offlineNotify(fieldValue);
                    }
                };
                fields.put(fOfflineNotifyField.getFieldName(), fOfflineNotifyField);
                ModelField<UpgradeExtInfo,Integer> fIsMainProgramField = new ModelField<UpgradeExtInfo, Integer>("isMainProgram") {
                    @Override
                    public Integer getFieldValue(UpgradeExtInfo modelData) {
                        return modelData.realmGet$isMainProgram();
                    }

                    @Override
                    public void setFieldValue(UpgradeExtInfo modelData, Integer fieldValue) {
                        modelData.realmSet$isMainProgram(fieldValue);
                    }
                };
                fields.put(fIsMainProgramField.getFieldName(), fIsMainProgramField);
                // The two string fields accept null unchanged, since the setter simply stores
                // whatever it is given.
                ModelField<UpgradeExtInfo,String> fModuleVersionField = new ModelField<UpgradeExtInfo, String>("moduleVersion") {
                    @Override
                    public String getFieldValue(UpgradeExtInfo modelData) {
                        return modelData.realmGet$moduleVersion();
                    }

                    @Override
                    public void setFieldValue(UpgradeExtInfo modelData, String fieldValue) {
                        modelData.realmSet$moduleVersion(fieldValue);
                    }
                };
                fields.put(fModuleVersionField.getFieldName(), fModuleVersionField);
                ModelField<UpgradeExtInfo,String> fModuleTypeField = new ModelField<UpgradeExtInfo, String>("moduleType") {
                    @Override
                    public String getFieldValue(UpgradeExtInfo modelData) {
                        return modelData.realmGet$moduleType();
                    }

                    @Override
                    public void setFieldValue(UpgradeExtInfo modelData, String fieldValue) {
                        modelData.realmSet$moduleType(fieldValue);
                    }
                };
                fields.put(fModuleTypeField.getFieldName(), fModuleTypeField);
            }

            @Override
            public UpgradeExtInfo copy(UpgradeExtInfo modelData) {
                // copy builds a plain UpgradeExtInfo, not a RealmObjectProxy, and moves all five
                // values across, sharing the strings by reference. A field added to the model must
                // also be added here and to the holder above, or copies will drop it.
                UpgradeExtInfo target = new UpgradeExtInfo();
                target.realmSet$upgradeAvailable(modelData.realmGet$upgradeAvailable());
                target.realmSet$offlineNotify(modelData.realmGet$offlineNotify());
                target.realmSet$isMainProgram(modelData.realmGet$isMainProgram());
                target.realmSet$moduleVersion(modelData.realmGet$moduleVersion());
                target.realmSet$moduleType(modelData.realmGet$moduleType());
                return target;
            }
        };
    }
}
