/*
 * Declares the search-history storage operations, with SearchRecordRealmDataSource as the local
 * implementation. Add, delete and clear are marked WRITE. Single lookup, full list, keyword match
 * and the count-bounded list are plain methods.
 */
package com.videogo.home.data

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.oblatix.ezdatasource.compiler.annotations.MethodType
import com.videogo.home.data.impl.SearchRecordRealmDataSource
import com.videogo.home.model.SearchRecord

@DataSource(local = SearchRecordRealmDataSource::class)
interface SearchRecordDataSource {

    @Method(MethodType.WRITE)
    fun addSearchRecord(record: SearchRecord)

    @Method(MethodType.WRITE)
    fun deleteSearchRecord(record: SearchRecord)

    @Method
    fun getSearchRecord(record: String): SearchRecord?

    @Method
    fun getSearchRecords(): List<SearchRecord>

    @Method(MethodType.WRITE)
    fun clearSearchRecords()

    @Method
    fun querySimlarRecord(record: String): List<SearchRecord>

    /**
     * The recordNumber argument is forwarded to the query as a bound on how many records come
     * back.
     */
    @Method
    fun getSearchRecords(recordNumber: Int): List<SearchRecord>
}
