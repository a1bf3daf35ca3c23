/*
 * Binding mapper for this module that supplies no bindings of its own. Both getDataBinder
 * overloads return null after a tag check, getLayoutId looks in an empty table, and only id 0 has
 * a name. collectDependencies hands back the mappers of seven other modules, which is where
 * lookups for other layouts can be answered.
 */
package com.videogo.device;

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
   * Declared empty with nothing put into it, so get returns the default 0 for every layoutId and
   * the tag checks below never throw.
   */
  public static final SparseIntArray viewTagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key; only a positive value would demand that the
    // view carry a tag.
    int localizedLayoutId = viewTagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A null result means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // With the table as declared (empty), every tag resolves to 0, the same value returned for a
    // null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for a missing key: convertBrIdToString(0) returns "_all", while
    // convertBrIdToString(1) returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards views[0] below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
