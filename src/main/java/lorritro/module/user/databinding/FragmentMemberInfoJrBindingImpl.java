/*
 * Binds a member-info screen's bars, save button and list to a MemberVM and a fragment Presenter,
 * tracking what changed as bits in mDirtyFlags. Setters and LiveData observers only set bits and
 * request a rebind. executeBindings later snapshots and clears the mask, re-reads only the
 * LiveData whose bits are set, and pushes those values into the views. Three inverse listeners
 * carry user edits from the nickname, phone and address EditBars back into the view model's
 * MutableLiveData, which raises a change bit again. Clicks take two routes: the save button goes
 * through a generated callback to MemberVM.save, and six SettingBars go through one reusable
 * listener to the Presenter.
 */
package lorritro.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import lorritro.library.common.widget.EditBar;
import lorritro.library.common.widget.SettingBar;
import lorritro.module.user.BR;
import lorritro.module.user.R;
import lorritro.module.user.generated.callback.OnClickListener;
import lorritro.module.user.ui.jr.MemberInfoJrFragment;
import lorritro.module.user.viewmodel.MemberVM;

/**
 * Implementing OnClickListener.Listener lets the generated OnClickListener built in the
 * constructor call back into _internalCallbackOnClick with its source id.
 */
public class FragmentMemberInfoJrBindingImpl extends FragmentMemberInfoJrBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root NestedScrollView taken from binding slot 0; it carries no binding expression of its
     * own.
     */
    @NonNull
    private final NestedScrollView mboundView0;

    // writes the edited nickname back into the view model
    private InverseBindingListener fieldOneListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // The view model and its LiveData are looked up at edit time, so with no view
                    // model or a null LiveData the edit is dropped. setValue notifies the observer
                    // on slot 5, which sets bit 0x20, and the next pass calls EditBar.setContent
                    // on this bar with the stored text.
                    String callbackArg_0 = EditBar.getContent(nicknameBar);
                    MemberVM viewModel = mViewModel;
                    if (viewModel != null) {
                        MutableLiveData<String> viewModelNickname = viewModel.getNickname();
                        if (viewModelNickname != null) {
                            viewModelNickname.setValue(callbackArg_0);
                        }
                    }
                }
            };
    // writes the edited phone back into the view model
    private InverseBindingListener fieldTwoListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Same round trip as the nickname listener: the phone LiveData is registered
                    // on slot 6, so a write here sets bit 0x40 and schedules a rebind of phoneBar.
                    String callbackArg_0 = EditBar.getContent(phoneBar);
                    MemberVM viewModel = mViewModel;
                    if (viewModel != null) {
                        MutableLiveData<String> viewModelPhone = viewModel.getPhone();
                        if (viewModelPhone != null) {
                            viewModelPhone.setValue(callbackArg_0);
                        }
                    }
                }
            };
    // writes the edited address back into the view model
    private InverseBindingListener fieldThreeListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Same round trip for the address: its LiveData is registered on slot 2, so a
                    // write here sets bit 0x4 and schedules a rebind of addressBar.
                    String callbackArg_0 = EditBar.getContent(addressBar);
                    MemberVM viewModel = mViewModel;
                    if (viewModel != null) {
                        MutableLiveData<String> viewModelAddress = viewModel.getAddress();
                        if (viewModelAddress != null) {
                            viewModelAddress.setValue(callbackArg_0);
                        }
                    }
                }
            };
    /**
     * Built once in the constructor with source id 1, and attached to the save button only on a
     * full invalidation (bit 0x400).
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Created lazily on the first bind that has a presenter, then reused; later binds only swap
     * the presenter it forwards to.
     */
    private MemberInfoClickListener mPresenterOnClickView;
    // bits 0x1..0x80: live data fields, 0x100: presenter, 0x200: view model, 0x400: invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only the RecyclerView, which has no binding expression, is located by id into slot 11;
        // mapBindings finds the other views through the binding markers in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    /**
     * mapBindings walks the inflated tree and fills a 12-slot array (0 is the root, 11 the list),
     * which the private constructor casts into typed fields.
     */
    public FragmentMemberInfoJrBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMemberInfoJrBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 8 is the number of LiveData slots (0 to 7) used by updateLiveDataRegistration. The
        // views must follow the superclass parameter order, because several share the SettingBar
        // or EditBar type and a swap would still compile.
        super(
                bindingComponent,
                root,
                8,

                (SettingBar) (bindings[8]),

                (RecyclerView) (bindings[11]),

                (SettingBar) (bindings[9]),

                (Button) (bindings[10]),

                (SettingBar) (bindings[5]),

                (SettingBar) (bindings[6]),

                (SettingBar) (bindings[3]),

                (EditBar) (bindings[7]),

                (EditBar) (bindings[1]),

                (EditBar) (bindings[4]),

                (SettingBar) (bindings[2]));
        // Clearing the tags that carried binding markers frees each view's tag for other use once
        // mapping is done.
        this.relationBar.setTag(null);
        this.avatarBar.setTag(null);
        this.saveButton.setTag(null);
        this.emailBar.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.regionBar.setTag(null);
        this.birthdayBar.setTag(null);
        this.nicknameBar.setTag(null);
        this.phoneBar.setTag(null);
        this.addressBar.setTag(null);
        this.genderBar.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then replaces the
        // initial all-ones mask with 0x400 and schedules the first full bind; mCallback10 is
        // created just before it so that first pass can attach it.
        setRootTag(root);
        mCallback10 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * A LiveData observer reports changes with BR._all, which marks region bit 0x10 and returns
     * true so the base class schedules a rebind. Any other field id returns false and leaves the
     * mask alone.
     */
    private boolean onField4Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onField1Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onField7Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onField0Changed(
            MediatorLiveData<Integer> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onField5Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onField3Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onField6Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onField2Changed(
            MediatorLiveData<String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is ignored because mCallback10 is the only generated callback. mViewModel is read
     * at click time, so a view model set after the last bind still receives save, and with none
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(
            int sourceId,
            View callbackArg_0) {
        MemberVM viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.save();
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change arriving while this pass runs
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberInfoJrFragment.Presenter presenter = mPresenter;
        MemberVM viewModel = mViewModel;
        MemberInfoClickListener presenterOnClickView = null;
        String genderText = null;
        String viewModelBirthdayValue = null;
        String viewModelAddressValue = null;
        String viewModelEmailValue = null;
        String viewModelRegionValue = null;
        String viewModelNicknameValue = null;
        String viewModelPhoneValue = null;
        String viewModelRelationValue = null;

        // 0x500 is the presenter bit or a full invalidation. With a null presenter,
        // presenterOnClickView stays null and the block at the end sets null listeners on the six
        // bars, removing their clicks.
        if ((dirtyFlags & 0x500L) != 0 && presenter != null) {
            if (mPresenterOnClickView == null) {
                mPresenterOnClickView = new MemberInfoClickListener();
            }
            presenterOnClickView = mPresenterOnClickView.setPresenter(presenter);
        }
        // 0x6ff covers every LiveData bit plus the view-model and full-invalidation bits, but not
        // the presenter bit. Example: after only setPresenter the mask is 0x100, and 0x100 & 0x6ff
        // is 0, so no data is read and only the listeners are rebound.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Each inner mask is 0x400 | 0x200 | one field bit, for example 0x601 for gender. A
            // nickname edit sets only 0x20, so only the 0x620 block runs and the other bars keep
            // their values.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<Integer> viewModelGender = viewModel != null ? viewModel.getGender() : null;
                // updateLiveDataRegistration moves slot 0's observer to the current LiveData, or
                // unregisters it when null, so changes from a replaced view model's data stop
                // reaching this binding.
                updateLiveDataRegistration(0, viewModelGender);
                // safeUnbox turns a missing LiveData or null value into 0, selecting index 0 of
                // R.array.gender. getFromArray yields null instead of throwing for an index
                // outside the array, which leaves the bar empty.
                int genderIndex = safeUnbox(viewModelGender != null ? viewModelGender.getValue() : null);
                genderText = getFromArray(genderBar.getResources().getStringArray(R.array.gender), genderIndex);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<String> viewModelBirthday = viewModel != null ? viewModel.getBirthday() : null;
                updateLiveDataRegistration(1, viewModelBirthday);
                if (viewModelBirthday != null) {
                    viewModelBirthdayValue = viewModelBirthday.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<String> viewModelAddress = viewModel != null ? viewModel.getAddress() : null;
                updateLiveDataRegistration(2, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressValue = viewModelAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<String> viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(3, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<String> viewModelRegion = viewModel != null ? viewModel.getRegion() : null;
                updateLiveDataRegistration(4, viewModelRegion);
                if (viewModelRegion != null) {
                    viewModelRegionValue = viewModelRegion.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<String> viewModelNickname = viewModel != null ? viewModel.getNickname() : null;
                updateLiveDataRegistration(5, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameValue = viewModelNickname.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<String> viewModelPhone = viewModel != null ? viewModel.getPhone() : null;
                updateLiveDataRegistration(6, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<String> viewModelRelation = viewModel != null ? viewModel.getRelation() : null;
                updateLiveDataRegistration(7, viewModelRelation);
                if (viewModelRelation != null) {
                    viewModelRelationValue = viewModelRelation.getValue();
                }
            }
        }

        // A view-model swap alone (0x200) keeps the current click listeners; they change only with
        // the presenter or a full invalidation.
        if ((dirtyFlags & 0x500L) != 0) {
            relationBar.setOnClickListener(presenterOnClickView);
            avatarBar.setOnClickListener(presenterOnClickView);
            emailBar.setOnClickListener(presenterOnClickView);
            regionBar.setOnClickListener(presenterOnClickView);
            birthdayBar.setOnClickListener(presenterOnClickView);
            genderBar.setOnClickListener(presenterOnClickView);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.relationBar.setValue(viewModelRelationValue);
        }
        // These listeners depend on no bound variable, because each reads mViewModel when fired,
        // so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            this.saveButton.setOnClickListener(mCallback10);
            EditBar.setListeners(this.nicknameBar, null, null, null, fieldOneListener);
            EditBar.setListeners(this.phoneBar, null, null, null, fieldTwoListener);
            EditBar.setListeners(this.addressBar, null, null, null, fieldThreeListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.emailBar.setValue(viewModelEmailValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.regionBar.setValue(viewModelRegionValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.birthdayBar.setValue(viewModelBirthdayValue);
        }
        // Nickname, phone and address go through EditBar.setContent rather than setValue; these
        // are the bars whose edits come back through the inverse listeners.
        if ((dirtyFlags & 0x620L) != 0) {
            EditBar.setContent(this.nicknameBar, viewModelNicknameValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            EditBar.setContent(this.phoneBar, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            EditBar.setContent(this.addressBar, viewModelAddressValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.genderBar.setValue(genderText);
        }
    }

    /**
     * Any set bit means the next executeBindings has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 0x400 instead of OR-ing loses nothing, because every mask tested in
     * executeBindings includes 0x400, so the next pass refreshes all views and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Only records the presenter and sets 0x100; the views update in the scheduled pass, so
     * several setter calls before it run as one executeBindings.
     */
    @Override
    public void setPresenter(@Nullable MemberInfoJrFragment.Presenter Presenter) {

        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in every data mask, so all eight LiveData are re-read and their observers
     * re-registered against the new model.
     */
    @Override
    public void setViewModel(@Nullable MemberVM ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration; any slot outside 0 to 7
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onField0Changed(
                        (MediatorLiveData<Integer>) object, fieldId);
            case 1:
                return onField1Changed(
                        (MediatorLiveData<String>) object, fieldId);
            case 2:
                return onField2Changed(
                        (MediatorLiveData<String>) object, fieldId);
            case 3:
                return onField3Changed(
                        (MediatorLiveData<String>) object, fieldId);
            case 4:
                return onField4Changed(
                        (MediatorLiveData<String>) object, fieldId);
            case 5:
                return onField5Changed(
                        (MediatorLiveData<String>) object, fieldId);
            case 6:
                return onField6Changed(
                        (MediatorLiveData<String>) object, fieldId);
            case 7:
                return onField7Changed(
                        (MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Returns false for a BR id this layout does not declare; a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((MemberInfoJrFragment.Presenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MemberVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards every click on the six bars to Presenter.onClick with the clicked view, so the
     * presenter has to tell the bars apart by the view it receives.
     */
    public static class MemberInfoClickListener implements View.OnClickListener {
        private MemberInfoJrFragment.Presenter value;

        @Override
        public void onClick(View callbackArg_0) {
            value.onClick(callbackArg_0);
        }

        /**
         * Returning null for a null presenter gives the bars a null listener instead of one whose
         * onClick would dereference null.
         */
        public MemberInfoClickListener setPresenter(MemberInfoJrFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
