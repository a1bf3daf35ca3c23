package com.oblatix.ezdatasource.db;

import java.util.List;

/**
 * Told about the rows of one model type that a committed change wrote or deleted.
 */
public interface DbListener<T> {
    void onChanged(List<T> datas);

    void onDeleted(List<T> datas);
}
