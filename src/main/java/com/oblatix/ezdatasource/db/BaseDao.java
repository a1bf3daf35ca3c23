package com.oblatix.ezdatasource.db;

import java.util.List;

/**
 * Reads and writes the rows of one model type, K being the type of its primary key (Void when it
 * has none). The objects handed in and out are copies, detached from the store.
 */
public abstract class BaseDao<T, K> {

    /**
     * The rows that match the query, in its sort order; a null query matches every row.
     */
    public abstract List<T> select(Query query);

    /**
     * Every row.
     */
    public List<T> select() {
        return select(null);
    }

    /**
     * At most limit rows of select(query).
     */
    public List<T> select(Query query, int limit) {
        List<T> list = select(query);
        return limit >= 0 && list.size() > limit ? list.subList(0, limit) : list;
    }

    /**
     * The first row of select(query), or null.
     */
    public T selectOne(Query query) {
        List<T> list = select(query);
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(Query query) {
        return select(query).size();
    }

    /**
     * Writes the row, replacing the one with the same primary key.
     */
    public abstract void insertOrUpdate(T data);

    public void insertOrUpdate(List<T> datas) {
        if (datas == null) {
            return;
        }
        for (T data : datas) {
            insertOrUpdate(data);
        }
    }

    /**
     * Deletes the row with the primary key of data (or, for a model without key, the rows with
     * all the same field values).
     */
    public abstract void delete(T data);

    public void delete(List<T> datas) {
        if (datas == null) {
            return;
        }
        for (T data : datas) {
            delete(data);
        }
    }
}
