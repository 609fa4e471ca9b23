// Stand-in for BaseRecyclerViewAdapterHelper's data-binding mapper, which the data-binding compiler
// writes into that library (its AAR here is used without data binding): the library has no binding
// layouts, so it maps none.
package com.chad.library;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) { return null; }
    @Override public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) { return null; }
    @Override public int getLayoutId(String tag) { return 0; }
    @Override public String convertBrIdToString(int id) { return null; }
}
