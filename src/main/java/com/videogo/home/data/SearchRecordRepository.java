/*
 * Runs the search record operations as data requests against the local Realm source. Each static
 * method only builds a BaseDataRequest, marked READ or WRITE; the actual work happens in its
 * rawLocal, not when the request is built. Every rawLocal creates a fresh
 * SearchRecordRealmDataSource bound to the shared singleton repository.
 */
package com.videogo.home.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.home.data.impl.SearchRecordRealmDataSource;
import com.videogo.home.model.SearchRecord;

import java.util.List;

/**
 * Repository of SearchRecordDataSource: one DataRequest per method, run against the local
 * SearchRecordRealmDataSource (the data source declares no remote side).
 */
public class SearchRecordRepository extends BaseRepository {

    /**
     * Volatile, so the double-checked creation below never hands out a half-built instance to
     * another thread.
     */
    public static volatile SearchRecordRepository mInstance;

    public static SearchRecordRepository getInstance() {
        // Checked first without the lock, so later calls skip synchronising.
        if (mInstance == null) {
            synchronized (SearchRecordRepository.class) {
                // Checked again under the lock, because two threads may both have passed the first
                // check.
                if (mInstance == null) {
                    mInstance = new SearchRecordRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<Boolean, Exception> addSearchRecord(final SearchRecord record) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new SearchRecordRealmDataSource(getInstance()).addSearchRecord(record);
                // The write methods report true once the source call returns; a thrown exception
                // is not turned into false.
                return true;
            }
        };
    }

    public static DataRequest<Boolean, Exception> deleteSearchRecord(final SearchRecord record) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new SearchRecordRealmDataSource(getInstance()).deleteSearchRecord(record);
                return true;
            }
        };
    }

    public static DataRequest<SearchRecord, Exception> getSearchRecord(final String record) {
        return new BaseDataRequest<SearchRecord, Exception>(MethodType.READ) {
            @Override
            public SearchRecord rawLocal(SearchRecord total) {
                // Returns whatever the source finds for the given text, which may be null when
                // there is no such record.
                return new SearchRecordRealmDataSource(getInstance()).getSearchRecord(record);
            }
        };
    }

    public static DataRequest<Boolean, Exception> clearSearchRecords() {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new SearchRecordRealmDataSource(getInstance()).clearSearchRecords();
                return true;
            }
        };
    }

    /**
     * recordNumber is handed to the source unchanged as the number of records asked for.
     */
    public static DataRequest<List<SearchRecord>, Exception> getSearchRecords(final int recordNumber) {
        return new BaseDataRequest<List<SearchRecord>, Exception>(MethodType.READ) {
            @Override
            public List<SearchRecord> rawLocal(List<SearchRecord> total) {
                return new SearchRecordRealmDataSource(getInstance()).getSearchRecords(recordNumber);
            }
        };
    }
}
