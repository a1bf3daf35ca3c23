/*
 * Wraps one named store behind generic select, select-one, save and delete calls that are keyed by
 * model class and Query. Each call builds a DbProcess and passes it to execute or
 * executeTransaction, both inherited from DbDataSource. newSession opens a RealmSession on the
 * stored realmName, so every operation of one instance targets the same store. Reads go through
 * execute and writes through executeTransaction.
 */
package com.videogo.data.db;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;

import java.util.List;

/**
 * Local source on one store, by default the store of the logged-in user
 * (RealmManager.getRealmName(false)), for the repositories that keep single records.
 */
public class RealmDataSource extends DbDataSource {

    /**
     * Fixed at construction, so every session this instance opens uses this one store name.
     */
    public final String realmName;

    /**
     * The store name is resolved once, when the source is built, not on each call.
     */
    public RealmDataSource(BaseRepository repository) {
        this(repository, RealmManager.getRealmName(false));
    }

    public RealmDataSource(BaseRepository repository, String realmName) {
        super(repository);
        this.realmName = realmName;
    }

    @Override
    public DbSession newSession() {
        // A new session object on each call, and this class keeps no reference to it.
        return new RealmSession(realmName);
    }

    public <T> T selectOne(final Class<T> modelClass, final Query query) {
        return execute(new DbProcess<T>() {
            @Override
            public T process(DbSession session) {
                return session.dao(modelClass).selectOne(query);
            }
        });
    }

    public <T> List<T> select(final Class<T> modelClass, final Query query) {
        return execute(new DbProcess<List<T>>() {
            @Override
            public List<T> process(DbSession session) {
                return session.dao(modelClass).select(query);
            }
        });
    }

    /**
     * The whole list is written with insertOrUpdate inside a single executeTransaction call.
     */
    public <T> void save(final Class<T> modelClass, final List<T> datas) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                session.dao(modelClass).insertOrUpdate(datas);
                return null;
            }
        });
    }

    public <T> void delete(final Class<T> modelClass, final Query query) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // The matching records are selected and then deleted within the same transaction,
                // so the delete acts on exactly what that selection returned.
                session.dao(modelClass).delete(session.dao(modelClass).select(query));
                return null;
            }
        });
    }
}
