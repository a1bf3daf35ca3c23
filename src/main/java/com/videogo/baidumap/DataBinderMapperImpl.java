/*
 * Data-binding mapper for this module, which declares no layouts and only the catch-all variable
 * name. Its five dependency mappers are returned by collectDependencies for the framework to
 * search. Both lookup tables are empty, so the binder methods return null and getLayoutId returns
 * 0 for any tag.
 */
package com.videogo.baidumap;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper is marked restricted to its library group, so lint would warn about extending
 * it here; the annotation silences that warning.
 */
@SuppressLint("RestrictedApi")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Never filled in this class, so every layout id reads as 0 and no tag check throws.
   */
  public static final SparseIntArray tagRequiredViewIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the five mappers added below; a fresh list of fresh instances is built on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; every other id gives null from this mapper.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // validate tag
    if(tagRequiredViewIds.get(layoutId) > 0) {
      // Runs only for layouts flagged in tagRequiredViewIds; a flagged view without a tag stops
      // binding with an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null leaves the layout to the dependency mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give a null Integer, which is turned into 0 before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns before views[0] is touched, so an empty or null array cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // validate tag
    if(tagRequiredViewIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * One entry, 0 to "_all", in a map sized for two.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds no tags, so getLayoutId always falls back to 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
