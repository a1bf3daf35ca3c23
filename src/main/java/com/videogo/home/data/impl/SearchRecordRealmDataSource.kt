/*
 * Stores and queries search-history records in a Realm session opened on HomeRealmMoudle. Writes
 * go through executeTransaction and reads through execute. Each builds a fresh SearchRecordDao
 * over the session handed to its callback. Every read, and the clear, filters on the current
 * GlobalVariable.USER_ID, so users sharing the database see only their own history. List results
 * are sorted on time with the flag false, which orders them by the timestamp text stamped at
 * insert.
 */
package com.videogo.home.data.impl

import com.oblatix.ezdatasource.BaseRepository
import com.oblatix.ezdatasource.DbDataSource
import com.oblatix.ezdatasource.db.DbSession
import com.oblatix.ezdatasource.db.Query
import com.oblatix.ezdatasource.db.RealmSession
import com.videogo.data.db.RealmManager
import com.videogo.home.data.HomeRealmMoudle
import com.videogo.home.data.SearchRecordDataSource
import com.videogo.home.model.SearchRecord
import com.videogo.home.model.SearchRecordDao
import com.videogo.util.DateTimeUtil
import com.videogo.util.GlobalVariable

class SearchRecordRealmDataSource(repository: BaseRepository) : DbDataSource(repository), SearchRecordDataSource {

    override fun addSearchRecord(record: SearchRecord) {
        executeTransaction(object : DbDataSource.DbProcess<Void> {
            override fun process(session: DbSession): Void? {
                // Stamp the record with the current user and time before saving
                record.userid = GlobalVariable.USER_ID.get()
                // The fixed-width, zero-padded format keeps string order equal to chronological
                // order, e.g. hour 09 sorts before 10, which the time sorts below rely on.
                record.time = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss")
                // insertOrUpdate stores the stamped record and updates a matching stored one
                // instead of failing.
                SearchRecordDao(session).insertOrUpdate(record)
                return null
            }
        })
    }

    override fun deleteSearchRecord(record: SearchRecord) {
        executeTransaction(object : DbDataSource.DbProcess<Void> {
            override fun process(session: DbSession): Void? {
                // Removes just the passed object, with no user filter, unlike the clear below.
                SearchRecordDao(session).delete(record)
                return null
            }
        })
    }

    override fun clearSearchRecords() {
        executeTransaction(object : DbDataSource.DbProcess<Void> {
            override fun process(session: DbSession): Void? {
                // Only the current user's rows are selected, so other users' history survives the
                // clear.
                val select = SearchRecordDao(session)
                        .select(Query().equalTo("userid", GlobalVariable.USER_ID.get()))
                SearchRecordDao(session).delete(select)
                return null
            }
        })
    }

    override fun getSearchRecord(record: String): SearchRecord? {
        return execute(object : DbDataSource.DbProcess<SearchRecord> {
            override fun process(session: DbSession): SearchRecord? {
                // Needs both the exact keyword and the current user; returns null when nothing
                // matches.
                return SearchRecordDao(session)
                        .selectOne(Query().equalTo("keyword", record).equalTo("userid", GlobalVariable.USER_ID.get()))
            }
        })
    }

    override fun getSearchRecords(): List<SearchRecord> {
        return execute(object : DbDataSource.DbProcess<List<SearchRecord>> {
            override fun process(session: DbSession): List<SearchRecord> {
                return SearchRecordDao(session)
                        .select(Query().equalTo("userid", GlobalVariable.USER_ID.get()).sort("time", false))
            }
        })
    }

    /**
     * Every DAO above runs on a session from here, opened on the database named for the home
     * module and limited to its classes.
     */
    override fun newSession(): DbSession {
        return RealmSession(RealmManager.getRealmName(false, HomeRealmMoudle.MODULE_NAME), HomeRealmMoudle.INSTANCE)
    }

    override fun querySimlarRecord(record: String): List<SearchRecord> {
        return execute(object : DbDataSource.DbProcess<List<SearchRecord>> {
            override fun process(session: DbSession): List<SearchRecord> {
                return SearchRecordDao(session)
                        .select(Query()
                                .equalTo("userid", GlobalVariable.USER_ID.get())
                                .contains("keyword", record)
                                .sort("time", false))
            }
        })
    }

    override fun getSearchRecords(recordNumber: Int): List<SearchRecord> {
        return execute(object : DbDataSource.DbProcess<List<SearchRecord>> {
            override fun process(session: DbSession): List<SearchRecord> {
                return SearchRecordDao(session)
                        .select(Query().equalTo("userid", GlobalVariable.USER_ID.get()).sort("time", false), recordNumber)
            }
        })
    }
}
