/*
 * Answers data-binding lookups for the testing module and lists five dependency mappers for the
 * framework to search as well, including one from a separate testing package. Variable ids resolve
 * through BrNameMap, and tags resolve through LayoutIdMap. layoutTagIds decides whether a view
 * must carry a tag. Both lookup tables are nested holder classes, so each is filled on first use.
 */
package lorritro.api.testing;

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
 * DataBinding映射器
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout id to tag id. No entries are added, so every lookup returns the SparseIntArray
     * default of 0.
     */
    private static final SparseIntArray layoutTagIds = new SparseIntArray(0);

    /**
     * 整理所有依赖的模块的DataBinderMapper实现
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 fits the five mappers added below. A new list is returned each time.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lorritro.testing.DataBinderMapperImpl());
        result.add(new com.galrafen.mvvm.DataBinderMapperImpl());
        result.add(new lorritro.library.common.DataBinderMapperImpl());
        result.add(new lorritro.library.push.DataBinderMapperImpl());
        return result;
    }

    /**
     * 根据变量查找字符串名
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not stored. Only 0 is stored, as "_all".
        String localizedName = BrNameMap.brNames.get((localId));
        return localizedName;
    }

    /**
     * 获取ViewBinder
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 获取LayoutId中的Tag
        int tagId = layoutTagIds.get(layoutId);
        // Tag存在但是View未设置Tag则抛出异常
        if ((tagId > 0) && (view.getTag() == null)) {
            // Thrown only when a tag id above 0 exists for layoutId and the view has no tag. With
            // layoutTagIds empty, the method returns null.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null is handled before the map lookup, and a missing key also maps to 0, so callers
        // never get a null Integer unboxed.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] access below. A null or empty array gives null without consulting
        // layoutTagIds.
        if (views == null || views.length == 0) {
            return null;
        }
        // 获取LayoutId中的Tag
        int tagId = layoutTagIds.get(layoutId);
        // Tag存在但是View未设置Tag则抛出异常
        if ((tagId > 0) && (views[0].getTag() == null)) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    private static class BrNameMap {
        private static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            // Nested class initialization runs this block the first time brNames is read, not when
            // the mapper is loaded.
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        private static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
