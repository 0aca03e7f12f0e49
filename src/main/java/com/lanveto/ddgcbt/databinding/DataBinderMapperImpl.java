/*
 * Implements DataBinderMapper for this module: it finds binding classes for layouts, turns
 * variable ids into names, and lists other modules' mappers. Both layout tables here are empty, so
 * getDataBinder always returns null and getLayoutId always returns 0. Actual bindings come from
 * the mappers returned by collectDependencies. InnerBrLookup mirrors the constants in BR.
 */
package com.lanveto.ddgcbt.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and this table is empty, so the tag check
    // below never runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read when there is no view to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 16.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.unity3d.player.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 18 holds the 17 ids 0 to 16; each entry must match the constant of the same name in
     * BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "innerLayout");
      sKeys.put(2, "feedData");
      sKeys.put(3, "item");
      sKeys.put(4, "data");
      sKeys.put(5, "companion");
      sKeys.put(6, "replyData");
      sKeys.put(7, "title");
      sKeys.put(8, "click");
      sKeys.put(9, "showOption");
      sKeys.put(10, "showDivider");
      sKeys.put(11, "feedType");
      sKeys.put(12, "viewModel");
      sKeys.put(13, "selected");
      sKeys.put(14, "clickListener");
      sKeys.put(15, "option");
      sKeys.put(16, "boomSkinConfig");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
