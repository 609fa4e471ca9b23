/*
 * Abstract binding for the user_info layout. It exposes sixteen views: the EditBars nicknameBar,
 * phoneBar, emailBar, addressBar and idCardBar; the SettingBars sex, birthday, avatar, modifyPwd
 * and userExit; and an image, title, arrow, save button, root layout and container layout. It also
 * holds a UserInfoVM. Static factories inflate user_info or bind an existing view and cast the
 * result to this type, while the subclass supplies setViewModel and the binding pass.
 */
package lorritro.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.library.common.widget.EditBar;
import lorritro.library.common.widget.SettingBar;
import lorritro.library.common.widget.imageview.CircleImageView;
import lorritro.module.user.R;
import lorritro.module.user.viewmodel.UserInfoVM;

public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditBar nicknameBar;
    @NonNull
    public final EditBar phoneBar;
    @NonNull
    public final SettingBar sex;
    @NonNull
    public final SettingBar birthday;
    @NonNull
    public final EditBar emailBar;
    @NonNull
    public final EditBar addressBar;
    @NonNull
    public final EditBar idCardBar;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SettingBar avatar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final SettingBar modifyPwd;
    @NonNull
    public final SettingBar userExit;
    @NonNull
    public final ImageView arrowView;
    /**
     * Assigned by the subclass's setViewModel; getViewModel returns the last value set, or null
     * before any call.
     */
    @Bindable
    protected UserInfoVM mViewModel;

    /**
     * Parameters differ from the field declaration order. A subclass must pass views in this order
     * (rootLayout fifth, avatar last), or same-typed bars get swapped without a compile error.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              EditBar nicknameBar, EditBar phoneBar
            , SettingBar sex, SettingBar birthday
            , RelativeLayout rootLayout
            , EditBar emailBar
            , EditBar addressBar
            , SettingBar modifyPwd, EditBar idCardBar
            , SettingBar userExit
            , CircleImageView userAvatar
            , ConstraintLayout containerLayout, ImageView arrowView
            , TextView titleView
            , Button saveButton, SettingBar avatar) {
        // _localFieldCount is the number of observable slots the subclass registers; each view
        // argument is then stored in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.nicknameBar = nicknameBar;
        this.phoneBar = phoneBar;
        this.sex = sex;
        this.birthday = birthday;
        this.rootLayout = rootLayout;
        this.emailBar = emailBar;
        this.addressBar = addressBar;
        this.modifyPwd = modifyPwd;
        this.idCardBar = idCardBar;
        this.userExit = userExit;
        this.userAvatar = userAvatar;
        this.containerLayout = containerLayout;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.saveButton = saveButton;
        this.avatar = avatar;
    }

    @Deprecated
    @NonNull
    public static UserInfoBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // A null parent and attach false give a stand-alone tree whose root receives no
        // LayoutParams from a parent.
        return (UserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_info,
                null, false, bindingComponent);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent,
                                                       @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to parent; either way the
        // binding is returned.
        return (UserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_info,
                parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static UserInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getViewModel reads mViewModel directly, so an implementation has to store the value there
     * for it to be returned.
     */
    public abstract void setViewModel(@Nullable UserInfoVM ViewModel);

    public static UserInfoBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserInfoBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from user_info.
        return (UserInfoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.user_info);
    }

    @Nullable
    public UserInfoVM getViewModel() {
        return mViewModel;
    }
}
