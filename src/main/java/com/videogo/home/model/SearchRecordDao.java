/*
 * Describes how SearchRecord objects map onto the database layer, keyed by a String.
 * newModelHolder builds a holder whose initializer registers four ModelField accessor pairs in the
 * inherited fields map: key, time, userid and keyword. It also marks key as the key field. The
 * holder's copy method builds a separate SearchRecord carrying the same four values. A new
 * SearchRecord property needs both a ModelField here and a line in copy; otherwise this holder
 * neither describes nor copies it.
 */
package com.videogo.home.model;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

public class SearchRecordDao extends RealmDao<SearchRecord, String> {
    /**
     * Binds the DAO to SearchRecord as its model class and to the given session.
     */
    public SearchRecordDao(DbSession session) {
        super(SearchRecord.class, session);
    }

    @Override
    public ModelHolder<SearchRecord, String> newModelHolder() {
        // The instance initializer block runs while the anonymous holder is being constructed, so
        // all four fields are registered before the holder is returned.
        return new ModelHolder<SearchRecord, String>() {
            {
                // key field
                ModelField<SearchRecord, String> keyModelField = new ModelField<SearchRecord, String>("key") {
                    @Override
                    public String getFieldValue(SearchRecord object) {
                        return object.getKey();
                    }

                    @Override
                    public void setFieldValue(SearchRecord object, String value) {
                        object.setKey(value);
                    }
                };
                // Fields are stored under the name passed to the ModelField constructor, so a
                // repeated name would replace the earlier entry.
                fields.put(keyModelField.getFieldName(), keyModelField);
                // Only the key field is assigned to keyField, so key alone serves as the String id
                // that matches the DAO's second type argument.
                keyField = keyModelField;
                // normal fields
                ModelField<SearchRecord, String> timeModelField = new ModelField<SearchRecord, String>("time") {
                    @Override
                    public String getFieldValue(SearchRecord object) {
                        return object.getTime();
                    }

                    @Override
                    public void setFieldValue(SearchRecord object, String value) {
                        object.setTime(value);
                    }
                };
                fields.put(timeModelField.getFieldName(), timeModelField);
                ModelField<SearchRecord, String> useridModelField = new ModelField<SearchRecord, String>("userid") {
                    @Override
                    public String getFieldValue(SearchRecord object) {
                        return object.getUserid();
                    }

                    @Override
                    public void setFieldValue(SearchRecord object, String value) {
                        object.setUserid(value);
                    }
                };
                fields.put(useridModelField.getFieldName(), useridModelField);
                ModelField<SearchRecord, String> keywordModelField = new ModelField<SearchRecord, String>("keyword") {
                    @Override
                    public String getFieldValue(SearchRecord object) {
                        return object.getKeyword();
                    }

                    @Override
                    public void setFieldValue(SearchRecord object, String value) {
                        object.setKeyword(value);
                    }
                };
                fields.put(keywordModelField.getFieldName(), keywordModelField);
            }

            @Override
            public SearchRecord copy(SearchRecord src) {
                SearchRecord dest = new SearchRecord();
                dest.setKey(src.getKey());
                dest.setTime(src.getTime());
                dest.setUserid(src.getUserid());
                dest.setKeyword(src.getKeyword());
                return dest;
            }
        };
    }
}
