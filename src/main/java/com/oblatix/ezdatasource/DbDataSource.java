package com.oblatix.ezdatasource;

import com.oblatix.ezdatasource.db.DbSession;

/**
 * Base of the local data sources kept in a database. Each call opens a session from newSession
 * and closes it when done.
 */
public abstract class DbDataSource extends BaseDataSource {

    /**
     * Work done with an open session.
     */
    public interface DbProcess<T> {
        T process(DbSession session);
    }

    public DbDataSource(BaseRepository repository) {
        super(repository);
    }

    /**
     * Opens the session of this source, or null when it keeps no data.
     */
    public abstract DbSession newSession();

    /**
     * Runs the work with a session of its own, without a transaction.
     */
    public <T> T execute(DbProcess<T> process) {
        DbSession session = newSession();
        if (session == null) {
            return null;
        }
        try {
            return process.process(session);
        } finally {
            session.close();
        }
    }

    /**
     * Runs the work in one transaction: all of its changes are kept, or none when it throws.
     */
    public <T> T executeTransaction(DbProcess<T> process) {
        DbSession session = newSession();
        if (session == null) {
            return null;
        }
        try {
            session.beginTransaction();
            T result;
            try {
                result = process.process(session);
            } catch (RuntimeException | Error e) {
                session.cancelTransaction();
                throw e;
            }
            session.commitTransaction();
            return result;
        } finally {
            session.close();
        }
    }
}
