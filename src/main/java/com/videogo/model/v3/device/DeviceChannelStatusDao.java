package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * DAO for DeviceChannelStatus records, keyed by channelKey, which joins several fields. Fields without a ModelField of their own are read by name
 * from the model.
 */
public class DeviceChannelStatusDao extends RealmDao<DeviceChannelStatus, String> {

    public DeviceChannelStatusDao(DbSession session) {
        super(DeviceChannelStatus.class, session);
    }

    @Override
    public ModelHolder<DeviceChannelStatus, String> newModelHolder() {
        return new ModelHolder<DeviceChannelStatus, String>() {
            {
                ModelField<DeviceChannelStatus, String> keyModelField = new ModelField<DeviceChannelStatus, String>("channelKey") {
                    @Override
                    public String getFieldValue(DeviceChannelStatus object) {
                        return object.getDeviceSerial() + "_" + object.getChannelNo();
                    }

                    @Override
                    public void setFieldValue(DeviceChannelStatus object, String value) {
                        // derived from several fields, so it is read only
                    }
                };
                fields.put(keyModelField.getFieldName(), keyModelField);
                keyField = keyModelField;
            }
        };
    }
}
