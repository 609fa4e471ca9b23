/*
 * Resolves data-binding lookups for this module and chains to the mappers of the modules it
 * depends on. collectDependencies hands the framework four other mappers to consult. The local
 * tables map binding variable ids to names, layout tags to layout ids, and layout ids to tag ids.
 * Both getDataBinder overloads check only that a view carries a tag when its layout has a tag id,
 * and otherwise return null.
 */
package lorritro.api.doctor;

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
     * Maps layout id to tag id. Nothing is put into it here, so get falls back to 0 for every
     * layout id and the tag checks below never throw.
     */
    private static final SparseIntArray layoutTagIds = new SparseIntArray(0);

    /**
     * 整理所有依赖的模块的DataBinderMapper实现
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call. The capacity of 4 matches the four mappers added below,
        // in this order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.galrafen.mvvm.DataBinderMapperImpl());
        result.add(new lorritro.library.common.DataBinderMapperImpl());
        result.add(new lorritro.library.push.DataBinderMapperImpl());
        return result;
    }

    private static class BrNameMap {
        private static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            // Id 0 is the only entry, so convertBrIdToString returns "_all" for 0 and the
            // SparseArray default of null for any other id.
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        private static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    /**
     * 根据变量查找字符串名
     */
    @Override
    public String convertBrIdToString(int localId) {
        String _id = BrNameMap.brNames.get((localId));
        return _id;
    }

    /**
     * 获取ViewBinder
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 获取LayoutId中的Tag
        int tagId = layoutTagIds.get(layoutId);
        // Tag存在但是View未设置Tag则抛出异常
        if (tagId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both yield 0. With layoutIds empty, every tag ends up as
        // 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            // Returning early on a null or empty array keeps views[0] below in bounds.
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
}
