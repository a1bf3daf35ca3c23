package com.videogo.log.flow.biz;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * BizKeyInfo 没有主键，按全部字段匹配删除
 */
public class BizKeyInfoDao extends RealmDao<BizKeyInfo, Void> {

    public BizKeyInfoDao(DbSession session) {
        super(BizKeyInfo.class, session);
    }

    @Override
    public ModelHolder<BizKeyInfo, Void> newModelHolder() {
        return new ModelHolder<BizKeyInfo, Void>() {
            {
                ModelField<BizKeyInfo, String> fLidField = new ModelField<BizKeyInfo, String>("lid") {
                    @Override
                    public String getFieldValue(BizKeyInfo modelData) {
                        return modelData.realmGet$lid();
                    }

                    @Override
                    public void setFieldValue(BizKeyInfo modelData, String fieldValue) {
                        modelData.realmSet$lid(fieldValue);
                    }
                };
                fields.put(fLidField.getFieldName(), fLidField);
                ModelField<BizKeyInfo, Integer> fIndexField = new ModelField<BizKeyInfo, Integer>("index") {
                    @Override
                    public Integer getFieldValue(BizKeyInfo modelData) {
                        return modelData.realmGet$index();
                    }

                    @Override
                    public void setFieldValue(BizKeyInfo modelData, Integer fieldValue) {
                        modelData.realmSet$index(fieldValue);
                    }
                };
                fields.put(fIndexField.getFieldName(), fIndexField);
                ModelField<BizKeyInfo, Integer> fKeyField = new ModelField<BizKeyInfo, Integer>("key") {
                    @Override
                    public Integer getFieldValue(BizKeyInfo modelData) {
                        return modelData.realmGet$key();
                    }

                    @Override
                    public void setFieldValue(BizKeyInfo modelData, Integer fieldValue) {
                        modelData.realmSet$key(fieldValue);
                    }
                };
                fields.put(fKeyField.getFieldName(), fKeyField);
                ModelField<BizKeyInfo, Long> fTimeField = new ModelField<BizKeyInfo, Long>("time") {
                    @Override
                    public Long getFieldValue(BizKeyInfo modelData) {
                        return modelData.realmGet$time();
                    }

                    @Override
                    public void setFieldValue(BizKeyInfo modelData, Long fieldValue) {
                        modelData.realmSet$time(fieldValue);
                    }
                };
                fields.put(fTimeField.getFieldName(), fTimeField);
            }

            @Override
            public BizKeyInfo copy(BizKeyInfo modelData) {
                return new BizKeyInfo(modelData.realmGet$lid(), modelData.realmGet$index(),
                        modelData.realmGet$key(), modelData.realmGet$time());
            }
        };
    }
}
