package com.oblatix.ezdatasource.db;

/**
 * An open connection to one database; gives the DAO of each model type.
 */
public interface DbSession {

    <T> BaseDao<T, ?> dao(Class<T> modelClass);

    void beginTransaction();

    void commitTransaction();

    void cancelTransaction();

    boolean isInTransaction();

    void close();
}
