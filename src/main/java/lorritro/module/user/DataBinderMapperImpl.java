/*
 * Data binding asks this mapper for the binding of an inflated layout: getLayoutId turns a root
 * view's tag into a layout id, and getDataBinder builds the binding class for that id. Any layout
 * but these three gets null from getDataBinder and 0 from getLayoutId.
 */
package lorritro.module.user;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorritro.module.user.databinding.FragmentMemberInfoJrBindingImpl;
import lorritro.module.user.databinding.FragmentUserBarBindingImpl;
import lorritro.module.user.databinding.UserInfoBindingImpl;

/** The user module's binding layouts and the binding class of each. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.user_info) {
            return new UserInfoBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_user_bar) {
            return new FragmentUserBarBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_member_info_jr) {
            return new FragmentMemberInfoJrBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here; any id gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag becomes an empty string, which matches no case, so it returns 0 like any
        // unknown tag; known tags take the form layout/<name>_0.
        switch (tag == null ? "" : tag) {
            case "layout/user_info_0":
                return R.layout.user_info;
            case "layout/fragment_user_bar_0":
                return R.layout.fragment_user_bar;
            case "layout/fragment_member_info_jr_0":
                return R.layout.fragment_member_info_jr;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding variable names are given by this mapper.
        return null;
    }
}
