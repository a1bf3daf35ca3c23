package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.db.DbListener;
import com.oblatix.ezdatasource.db.DbManager;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;

import java.util.List;

/**
 * Switch states of devices in the per-user store. Every stored change is posted to the
 * SwitchStatusChangeListeners of SwitchStatusRepository on the main thread.
 */
public class SwitchStatusRealmDataSource extends RealmDataSource {

    /**
     * Told on the main thread about switch states that were stored.
     */
    public interface SwitchStatusChangeListener {
        void onChanged(List<DeviceSwitchStatusInfo> list);
    }

    static {
        DbManager.addListener(DeviceSwitchStatusInfo.class, new DbListener<DeviceSwitchStatusInfo>() {
            @Override
            public void onChanged(final List<DeviceSwitchStatusInfo> datas) {
                final SwitchStatusRepository repository = SwitchStatusRepository.getInstance();
                for (final SwitchStatusChangeListener listener : repository.getListener(SwitchStatusChangeListener.class)) {
                    repository.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onChanged(datas);
                        }
                    });
                }
            }

            @Override
            public void onDeleted(List<DeviceSwitchStatusInfo> datas) {
            }
        });
    }

    public SwitchStatusRealmDataSource(BaseRepository repository) {
        super(repository);
    }
}
