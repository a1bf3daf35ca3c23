package com.oblatix.ezdatasource.db.model;

/**
 * Reads and writes one stored field of a model by its name.
 */
public abstract class ModelField<T, V> {

    private final String fieldName;

    public ModelField(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public abstract V getFieldValue(T model);

    public abstract void setFieldValue(T model, V value);
}
