/*
 * Abstract data binding for the member form layout. It holds the layout's rows as final view
 * fields, set once by the constructor, and declares the two bindable variables that the layout's
 * expressions read. A concrete subclass implements the two setters. MemberInfoJrFragment inflates
 * the layout through DataBindingUtil and then calls setViewModel and setPresenter, so the rows
 * show MemberVM's values and send clicks to the presenter.
 */
package lorritro.module.user.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lorritro.library.common.widget.EditBar;
import lorritro.library.common.widget.SettingBar;
import lorritro.module.user.ui.jr.MemberInfoJrFragment;
import lorritro.module.user.viewmodel.MemberVM;

/** Base binding of R.layout.fragment_member_info_jr: the member form's rows and its variables. */
public abstract class FragmentMemberInfoJrBinding extends ViewDataBinding {
    @NonNull
    public final SettingBar relationBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SettingBar avatarBar;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final SettingBar emailBar;
    @NonNull
    public final SettingBar regionBar;
    @NonNull
    public final SettingBar birthdayBar;
    @NonNull
    public final EditBar nicknameBar;
    @NonNull
    public final EditBar phoneBar;
    @NonNull
    public final EditBar addressBar;
    @NonNull
    public final SettingBar genderBar;
    /**
     * Read by the layout's click expressions; it stays null until setPresenter is called.
     */
    @Bindable
    protected MemberInfoJrFragment.Presenter mPresenter;
    /**
     * Read by the layout's field expressions; it stays null until setViewModel is called.
     */
    @Bindable
    protected MemberVM mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it as the number of observable fields
     * the binding tracks. The view arguments are stored as given, in the order the parameters list
     * them.
     */
    protected FragmentMemberInfoJrBinding(Object bindingComponent, View root, int localFieldCount,
                                          SettingBar relationBar, RecyclerView recyclerView, SettingBar avatarBar,
                                          Button saveButton, SettingBar emailBar, SettingBar regionBar,
                                          SettingBar birthdayBar, EditBar nicknameBar, EditBar phoneBar,
                                          EditBar addressBar, SettingBar genderBar) {
        super(bindingComponent, root, localFieldCount);
        this.relationBar = relationBar;
        this.recyclerView = recyclerView;
        this.avatarBar = avatarBar;
        this.saveButton = saveButton;
        this.emailBar = emailBar;
        this.regionBar = regionBar;
        this.birthdayBar = birthdayBar;
        this.nicknameBar = nicknameBar;
        this.phoneBar = phoneBar;
        this.addressBar = addressBar;
        this.genderBar = genderBar;
    }

    /**
     * The subclass stores the presenter and refreshes the bindings that use it; passing null
     * leaves the click expressions without a target.
     */
    public abstract void setPresenter(@Nullable MemberInfoJrFragment.Presenter presenter);

    /**
     * The subclass stores the view model so the field expressions can read its LiveData; the
     * fragment must also set a lifecycle owner for changes to show.
     */
    public abstract void setViewModel(@Nullable MemberVM viewModel);
}
