/*
 * Gives the RealmDao layer field-level access to MiniAppInfo records, keyed by a String app id.
 * newModelHolder builds a holder whose initializer registers one named ModelField per property in
 * the inherited fields map, each pairing a getter with a setter, and marks the appId accessor as
 * the key field. The holder's copy method produces a separate MiniAppInfo with the same nine
 * values. A property added to MiniAppInfo needs both a new ModelField here and a new line in copy,
 * or lookups by name will miss it and copies will leave it at its default.
 */
package com.videogo.model.v3.reactnative;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * The second type argument, String, is the key type and matches the type of the appId accessor set
 * as keyField below.
 */
public class MiniAppInfoDao extends RealmDao<MiniAppInfo, String>{
    public MiniAppInfoDao(DbSession session) {
        super(MiniAppInfo.class, session);
    }

    @Override
    public ModelHolder<MiniAppInfo, String> newModelHolder() {
        // The block below is an instance initializer of the anonymous holder, so every accessor is
        // registered each time newModelHolder is called and before the holder is returned.
        return new ModelHolder<MiniAppInfo, String>() {
            {
                // The string passed here is what getFieldName returns, and it becomes the map key
                // under which this accessor is found.
                ModelField<MiniAppInfo, String> appIdField = new ModelField<MiniAppInfo, String>("appId") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getAppId();
                    }
                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setAppId(value);
                    }
                };
                // Registering by getFieldName keeps the map key and the accessor's own name
                // identical; a second put under the same name would replace the earlier accessor.
                fields.put(appIdField.getFieldName(), appIdField);
                // Only appId is assigned as keyField; the other accessors are registered as plain
                // fields.
                this.keyField = appIdField;

                ModelField<MiniAppInfo, String> userAppIdField = new ModelField<MiniAppInfo, String>("userAppId") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getUserAppId();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setUserAppId(value);
                    }
                };
                fields.put(userAppIdField.getFieldName(), userAppIdField);

                ModelField<MiniAppInfo, String> bizField = new ModelField<MiniAppInfo, String>("biz") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getBiz();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setBiz(value);
                    }
                };
                fields.put(bizField.getFieldName(), bizField);

                ModelField<MiniAppInfo, String> nameField = new ModelField<MiniAppInfo, String>("name") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getName();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setName(value);
                    }
                };
                fields.put(nameField.getFieldName(), nameField);

                ModelField<MiniAppInfo, String> versionField = new ModelField<MiniAppInfo, String>("version") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getVersion();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setVersion(value);
                    }
                };
                fields.put(versionField.getFieldName(), versionField);

                ModelField<MiniAppInfo, String> picField = new ModelField<MiniAppInfo, String>("pic") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getPic();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setPic(value);
                    }
                };
                fields.put(picField.getFieldName(), picField);

                ModelField<MiniAppInfo, String> descField = new ModelField<MiniAppInfo, String>("desc") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getDesc();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setDesc(value);
                    }
                };
                fields.put(descField.getFieldName(), descField);

                ModelField<MiniAppInfo, String> extConfigField = new ModelField<MiniAppInfo, String>("extConfig") {
                    @Override
                    public String getFieldValue(MiniAppInfo object) {
                        return object.getExtConfig();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, String value) {
                        object.setExtConfig(value);
                    }
                };
                fields.put(extConfigField.getFieldName(), extConfigField);

                // Unlike the others this accessor is typed Integer, so callers going through the
                // fields map get an Integer value for "commom".
                ModelField<MiniAppInfo, Integer> commomField = new ModelField<MiniAppInfo, Integer>("commom") {
                    @Override
                    public Integer getFieldValue(MiniAppInfo object) {
                        return object.getCommom();
                    }

                    @Override
                    public void setFieldValue(MiniAppInfo object, Integer value) {
                        object.setCommom(value);
                    }
                };
                fields.put(commomField.getFieldName(), commomField);
            }
            @Override
            public MiniAppInfo copy(MiniAppInfo object) {
                MiniAppInfo newObject = new MiniAppInfo();
                newObject.setAppId(object.getAppId());
                newObject.setUserAppId(object.getUserAppId());
                newObject.setBiz(object.getBiz());
                newObject.setName(object.getName());
                newObject.setVersion(object.getVersion());
                newObject.setPic(object.getPic());
                newObject.setDesc(object.getDesc());
                newObject.setExtConfig(object.getExtConfig());
                newObject.setCommom(object.getCommom());
                return newObject;
            }
        };
    }
}
