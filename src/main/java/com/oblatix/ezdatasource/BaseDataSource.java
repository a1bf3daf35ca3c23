package com.oblatix.ezdatasource;

import android.os.Handler;

/**
 * Base of the local and remote data sources; each belongs to one repository.
 */
public class BaseDataSource {

    private final BaseRepository mRepository;

    public BaseDataSource(BaseRepository repository) {
        mRepository = repository;
    }

    public BaseRepository getRepository() {
        return mRepository;
    }

    public Handler getMainHandler() {
        return BaseDataRequest.getMainHandler();
    }
}
