package com.oblatix.ezdatasource.db;

import com.oblatix.ezdatasource.db.model.ModelHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of one model type in a RealmSession. Rows are stored as copies of every field of the model
 * (the store is the data source's memory cache, which also keeps the fields that Realm ignores),
 * so an object handed in or out is never the stored one.
 */
public abstract class RealmDao<T, K> extends BaseDao<T, K> {

    public final Class<T> modelClass;
    public final DbSession session;
    private ModelHolder<T, K> modelHolder;
    private final ModelHolder<T, K> rowCopier = new ModelHolder<>();

    public RealmDao(Class<T> modelClass, DbSession session) {
        this.modelClass = modelClass;
        this.session = session;
    }

    /**
     * The fields of the model, its key and its copy.
     */
    public abstract ModelHolder<T, K> newModelHolder();

    public ModelHolder<T, K> getModelHolder() {
        if (modelHolder == null) {
            modelHolder = newModelHolder();
        }
        return modelHolder;
    }

    private RealmSession realm() {
        return (RealmSession) session;
    }

    private final Query.FieldReader reader = new Query.FieldReader() {
        @Override
        @SuppressWarnings("unchecked")
        public Object read(Object row, String fieldName) {
            return getModelHolder().getFieldValue((T) row, fieldName);
        }
    };

    @Override
    public List<T> select(Query query) {
        List<T> rows = realm().rows(modelClass);
        List<T> matched = query == null ? rows : query.apply(rows, reader);
        List<T> result = new ArrayList<>(matched.size());
        for (T row : matched) {
            result.add(rowCopier.copy(row));
        }
        return result;
    }

    @Override
    public long count(Query query) {
        List<T> rows = realm().rows(modelClass);
        return query == null ? rows.size() : query.apply(rows, reader).size();
    }

    @Override
    public void insertOrUpdate(T data) {
        if (data == null) {
            return;
        }
        ModelHolder<T, K> holder = getModelHolder();
        T copy = rowCopier.copy(data);
        realm().put(modelClass, holder.keyField == null ? null : holder.getKey(copy), copy);
    }

    @Override
    public void delete(T data) {
        if (data == null) {
            return;
        }
        ModelHolder<T, K> holder = getModelHolder();
        if (holder.keyField != null) {
            realm().remove(modelClass, holder.getKey(data));
            return;
        }
        realm().removeWhere(modelClass, data, holder);
    }
}
