/*
 * Binds the time-inform fragment layout to two variables: a navigator handler and a DoctorShowVM
 * view model. Each setter records a dirty bit under a lock and requests a rebind. executeBindings
 * then takes and clears those bits and refreshes only the matching sections: the doctor's name
 * goes into the title, and one shared click listener goes on the cancel and confirm buttons. The
 * view model's doctorInfo LiveData is observed as local field 0, so a new value sets bit 0x1 and
 * the name is read again. For example, setViewModel gives 0x4, which is inside mask 0xd (title)
 * but not 0xa (buttons).
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTimeInformBindingImpl extends FragmentTimeInformBinding  {

    /**
     * Null means mapBindings is given no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id and go into slots 4 to 15 of the bindings array. Slots 0 to
        // 3 hold the root, the title and the two buttons, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_layout, 4);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_hint, 5);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_label, 6);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_first_icon, 7);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_first_text, 8);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_second_icon, 9);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_second_text, 10);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_third_icon, 11);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_third_text, 12);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_fourth_icon, 13);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_fourth_text, 14);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.time_inform_note, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private FragmentTimeInformBindingImpl.ClickHandler mNavigatorClickHandler;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the doctorInfo LiveData that executeBindings registers. No other local
        // field exists, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoctorInfo((androidx.lifecycle.LiveData<lorritro.api.doctor.entity.DoctorInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDoctorInfo(androidx.lifecycle.LiveData<lorritro.api.doctor.entity.DoctorInfo> ViewModelDoctorInfo, int fieldId) {
        // Only a change reported under BR._all (how LiveData changes arrive) marks doctorInfo dirty; any other id returns
        // false and causes no rebind.
        if (fieldId == lorritro.module.consult.BR._all) {
            // Each access to mDirtyFlags locks on this, so a bit set here cannot be lost while
            // executeBindings reads and clears the flags.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public FragmentTimeInformBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 16-slot array, sized one past the highest slot
        // (15) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTimeInformBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single doctorInfo slot. The
        // array order maps slot 1 to titleText, slots 2 and 3 to cancelButton and confirmButton,
        // and slot 4 to the time_inform_layout container.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clearing the tags on the bound views makes them plain views once the mapping is done.
        // setRootTag then ties this binding to the root.
        this.titleText.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the invalidate bit here makes the first binding pass fill both the title and the
        // button listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits. Because both masks (0xd and 0xa)
                // include 0x8, the next pass refreshes every section.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false, telling the caller this layout has no such
        // variable. The cast fails with ClassCastException if a known id gets a value of the wrong
        // type.
        boolean variableSet = true;
        if (lorritro.module.consult.BR.navigator == variableId) {
            setNavigator((lorritro.module.consult.ui.find.TimeInformFragment.TimeInformHandler) variable);
        }
        else if (lorritro.module.consult.BR.viewModel == variableId) {
            setViewModel((lorritro.module.consult.viewmodel.DoctorShowVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigator(@Nullable lorritro.module.consult.ui.find.TimeInformFragment.TimeInformHandler Navigator) {
        this.navigator = Navigator;
        synchronized(this) {
            // Bit 0x2 is inside only the button mask 0xa, so changing the navigator does not
            // re-read the doctor name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(lorritro.module.consult.BR.navigator);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable lorritro.module.consult.viewmodel.DoctorShowVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xd only, so a new view model re-reads doctorInfo and
            // re-registers its LiveData but leaves the listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(lorritro.module.consult.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared as one step. A change that arrives during the pass sets fresh
        // bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDoctorInfoDoctorMainInfoName = null;
        lorritro.module.consult.ui.find.TimeInformFragment.TimeInformHandler navigator = this.navigator;
        lorritro.module.consult.viewmodel.DoctorShowVM viewModel = this.viewModel;
        androidx.lifecycle.LiveData<lorritro.api.doctor.entity.DoctorInfo> viewModelDoctorInfo = null;
        FragmentTimeInformBindingImpl.ClickHandler navigatorClickHandler = null;
        lorritro.api.doctor.entity.DoctorMain viewModelDoctorInfoDoctorMainInfo = null;
        lorritro.api.doctor.entity.DoctorInfo viewModelDoctorInfoGetValue = null;

        // 0xa is navigator (0x2) together with full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {


            // One ClickHandler instance is reused and repointed at the current navigator. A null
            // navigator leaves navigatorClickHandler null, so both buttons lose their listener.
            if (navigator != null) {
                // read navigator::onClick(view)
                navigatorClickHandler = ((mNavigatorClickHandler == null) ? (mNavigatorClickHandler = new FragmentTimeInformBindingImpl.ClickHandler()) : mNavigatorClickHandler).setValue(navigator);
            }
        }
        // 0xd is doctorInfo value change (0x1), new view model (0x4) and full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.doctorInfo
                    viewModelDoctorInfo = viewModel.getDoctorInfo();
                }
                // This runs even when viewModelDoctorInfo is null, so the observer on the LiveData
                // from the previous view model is dropped. A non-null LiveData becomes local field
                // 0.
                updateLiveDataRegistration(0, viewModelDoctorInfo);


                // Each link in viewModel, doctorInfo, value, doctorMainInfo and name is
                // null-checked. A missing link anywhere leaves the name null, and the title is set
                // to null.
                if (viewModelDoctorInfo != null) {
                    // read viewModel.doctorInfo.getValue()
                    viewModelDoctorInfoGetValue = viewModelDoctorInfo.getValue();
                }


                if (viewModelDoctorInfoGetValue != null) {
                    // read viewModel.doctorInfo.getValue().doctorMainInfo
                    viewModelDoctorInfoDoctorMainInfo = viewModelDoctorInfoGetValue.getDoctorMainInfo();
                }


                if (viewModelDoctorInfoDoctorMainInfo != null) {
                    // read viewModel.doctorInfo.getValue().doctorMainInfo.name
                    viewModelDoctorInfoDoctorMainInfoName = viewModelDoctorInfoDoctorMainInfo.getName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDoctorInfoDoctorMainInfoName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both buttons share one listener, so each click reaches the navigator's onClick with
            // the view that was pressed.
            this.cancelButton.setOnClickListener(navigatorClickHandler);
            this.confirmButton.setOnClickListener(navigatorClickHandler);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.doctorInfo
        flag 1 (0x2L): navigator
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    public static class ClickHandler implements View.OnClickListener {
        /**
         * The handler that clicks are forwarded to. setValue replaces it on each binding pass
         * where the navigator bit is set.
         */
        private lorritro.module.consult.ui.find.TimeInformFragment.TimeInformHandler value;

        public ClickHandler setValue(lorritro.module.consult.ui.find.TimeInformFragment.TimeInformHandler value) {
            this.value = value;
            // without a handler the views get no listener
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click view unchanged to the current handler.
            this.value.onClick(view);
        }
    }
}
