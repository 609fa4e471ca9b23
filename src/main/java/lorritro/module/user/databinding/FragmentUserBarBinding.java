/*
 * Abstract binding for the fragment_user_bar layout: it holds the title TextView, the round avatar
 * and the arrow view plus a UserInfoVM. Static factories inflate the layout or bind an existing
 * view through ViewDataBinding and cast the result to this type. The subclass's setViewModel and
 * binding pass push the view-model data into the views.
 */
package lorritro.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.library.common.widget.imageview.CircleImageView;
import lorritro.module.user.R;
import lorritro.module.user.viewmodel.UserInfoVM;

public abstract class FragmentUserBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView arrowView;
    /**
     * Written by the subclass's setViewModel; getViewModel returns whatever was last set, or null
     * before any call.
     */
    @Bindable
    protected UserInfoVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * views are stored exactly as passed.
     */
    protected FragmentUserBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView titleView,
                                     CircleImageView avatarView,
                                     ImageView arrowView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.arrowView = arrowView;
    }

    @Deprecated
    @NonNull
    public static FragmentUserBarBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // With a null parent and attach false, the inflated tree stands alone and its root gets no
        // LayoutParams from a parent.
        return (FragmentUserBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_bar, null,
                false, bindingComponent);
    }

    @NonNull
    public static FragmentUserBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, which may be
        // null.
        return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserBarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent,
                                                              @Nullable Object bindingComponent) {
        // With attachToParent true, the inflated root is added to parent; the return value is the
        // binding, not the parent.
        return (FragmentUserBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_bar, parent,
                attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentUserBarBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated, with the default component.
     */
    public static FragmentUserBarBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserBarBinding bindView(@NonNull View view,
                                                  @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_user_bar.
        return (FragmentUserBarBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_user_bar);
    }

    public abstract void setViewModel(@Nullable UserInfoVM ViewModel);

    @Nullable
    public UserInfoVM getViewModel() {
        return mViewModel;
    }
}
