/*
 * Acts as this module's data binding mapper while defining no layouts of its own. As built here,
 * the layout tables are empty, so both getDataBinder overloads only run a tag check and return
 * null, and getLayoutId returns 0. Real bindings come from the four mappers returned by
 * collectDependencies. The only id name registered is 0 for "_all".
 */
package com.videogo.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to a positive value when that layout's root view must carry a tag. Empty as
     * built, so get returns the default 0 and the tag checks do not fire.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int id;
        // SparseIntArray.get returns 0 for a missing key, which the test below reads as "no tag
        // needed".
        id = tagRequiredIds.get(layoutId);
        if (id > 0) {
            // check if need tag
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or one not in the table both yield 0.
        Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        int id;
        // The length test comes before the lookup, so an empty or null array never reaches
        // view[0].
        if (view != null && view.length != 0 && (id = tagRequiredIds.get(layoutId)) > 0) {
            // check if need tag
            if (view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblatix.library.view.DataBinderMapperImpl());
        result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
        result.add(new com.videogo.common.util.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id without an entry, which here means any id other
        // than 0.
        return InnerBrLookup.sKeys.get(id);
    }

    public static class InnerBrLookup {
        /**
         * Only one entry is put in despite the initial capacity of 2.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
