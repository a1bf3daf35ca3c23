/*
 * Stores UpgradePackageInfo records through the RealmDao base class, with a model holder that
 * names the key field and says how to read and set it on a model.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for UpgradePackageInfo records, keyed by firmwareCode. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class UpgradePackageInfoDao extends RealmDao<UpgradePackageInfo, String> {

    public UpgradePackageInfoDao(DbSession session) {
        super(UpgradePackageInfo.class, session);
    }

    @Override
    public ModelHolder<UpgradePackageInfo, String> newModelHolder() {
        // Each call builds a new holder; its instance initializer runs at that point and registers
        // the key field.
        return new ModelHolder<UpgradePackageInfo, String>() {
            {
                // The name given here matches the model's @PrimaryKey field, firmwareCode, and the
                // getter and setter go straight to that property.
                ModelField<UpgradePackageInfo, String> keyModelField = new ModelField<UpgradePackageInfo, String>("firmwareCode") {
                    @Override
                    public String getFieldValue(UpgradePackageInfo object) {
                        return object.getFirmwareCode();
                    }

                    @Override
                    public void setFieldValue(UpgradePackageInfo object, String value) {
                        object.setFirmwareCode(value);
                    }
                };
                // The key field is both entered in the fields map under its name and set as
                // keyField.
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
