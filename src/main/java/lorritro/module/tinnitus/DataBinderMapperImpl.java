/*
 * Maps this module's data binding layouts and variable ids for the data binding framework, and
 * names the mappers of the modules it depends on. Its layout tables are empty, so every layout
 * lookup returns 0 and both getDataBinder overloads return null. Binding for those layouts is left
 * to the dependency mappers. Only the variable id table holds entries.
 */
package lorritro.module.tinnitus;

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
   * Empty, so get returns 0 for any layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  private static final SparseArray<String> INTERNAL_BR_ID_TO_VARIABLE = new SparseArray<String>(3);

  static {
    // Ids 0 to 2 name the bindable variables; convertBrIdToString returns null for any other id.
    INTERNAL_BR_ID_TO_VARIABLE.put(0, "_all");
    INTERNAL_BR_ID_TO_VARIABLE.put(1, "vc");
    INTERNAL_BR_ID_TO_VARIABLE.put(2, "vm");
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.galrafen.mvvm.DataBinderMapperImpl());
    result.add(new lorritro.library.common.DataBinderMapperImpl());
    result.add(new lorritro.library.push.DataBinderMapperImpl());
    result.add(new lorritro.module.pay.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A missing key yields 0 from SparseIntArray, so this branch is skipped for every id while the
    // table is empty.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array gives no binding rather than failing on view[0].
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = INTERNAL_BR_ID_TO_VARIABLE.get(localId);
    return tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
