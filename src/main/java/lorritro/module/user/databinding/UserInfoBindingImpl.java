/*
 * Keeps a user-profile screen and a UserInfoVM in sync in both directions through Android data
 * binding. Each LiveData the screen reads is given a numbered slot and a bit in mDirtyFlags; when
 * a LiveData changes, when the view model is replaced, or on the first pass, bits are set and a
 * rebind is requested. executeBindings then copies and clears the bits, re-reads only the LiveData
 * whose bits are set, and pushes their values into the matching widgets. In the other direction,
 * five InverseBindingListeners copy edited EditBar text back into the view model's
 * MutableLiveData, which in turn sets that field's bit again.
 */
package lorritro.module.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import lorritro.library.common.glide.ImageLoader;
import lorritro.library.common.widget.EditBar;
import lorritro.module.user.BR;
import lorritro.module.user.R;
import lorritro.module.user.viewmodel.UserInfoVM;

/**
 * Binding for the user info layout; mDirtyFlags, guarded by synchronized(this), is the only state
 * shared between the change callbacks and executeBindings.
 */
public class UserInfoBindingImpl extends UserInfoBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; each is mapped to its slot in the bindings
     * array so it still gets a field on the binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are indexes into the bindings array, continuing after the bound views at 0
        // to 11; for example, title_bar at slot 12 becomes the ConstraintLayout argument passed to
        // super.
        sViewsWithIds.put(R.id.title_bar, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.title_back, 14);
        sViewsWithIds.put(R.id.avatar_layout, 15);
        sViewsWithIds.put(R.id.logout, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Called when the nickname EditBar's text changes; it writes the new text into
     * viewModel.nickName so the view model follows user edits.
     */
    private InverseBindingListener nicknameBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickName: viewModel.nickName.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = EditBar.getText(nicknameBar);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelNickNameJavaLangObjectNull = false;
            // viewModel.nickName != null
            boolean viewModelNickNameSetCallbackArg_0JavaLangStringVoid = false;
            // viewModel
            lorritro.module.user.viewmodel.UserInfoVM viewModel = mViewModel;
            // viewModel.nickName
            MutableLiveData<java.lang.String> viewModelNickName = null;

            // With no view model bound yet, the edit is dropped and no LiveData is touched.
            viewModelNickNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNickNameJavaLangObjectNull) {

                // The view model is read from mViewModel at the time of the change, not captured
                // earlier, so a later setViewModel call redirects edits without reattaching the
                // watcher.
                viewModelNickName = (viewModel).getNickName();

                viewModelNickNameSetCallbackArg_0JavaLangStringVoid = (viewModelNickName) != (null);
                if (viewModelNickNameSetCallbackArg_0JavaLangStringVoid) {
                    // setValue on a MutableLiveData must run on the main thread. The write also
                    // makes slot 2 report a change, which sets bit 0x4 and later pushes the same
                    // text back into nicknameBar.
                    viewModelNickName.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies phone EditBar edits into viewModel.phone. It has the same null checks as the nickname
     * listener, and its write later sets bit 0x40.
     */
    private InverseBindingListener phoneBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone: viewModel.phone.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = EditBar.getText(phoneBar);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneSetCallbackArg_0JavaLangStringVoid = false;
            // viewModel.phone
            MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel
            lorritro.module.user.viewmodel.UserInfoVM viewModel = mViewModel;

            viewModelPhoneJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPhoneJavaLangObjectNull) {

                // A view model whose getPhone returns null also drops the edit, because of the
                // check that follows.
                viewModelPhone = (viewModel).getPhone();

                viewModelPhoneSetCallbackArg_0JavaLangStringVoid = (viewModelPhone) != (null);
                if (viewModelPhoneSetCallbackArg_0JavaLangStringVoid) {
                    viewModelPhone.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies email EditBar edits into viewModel.email; the resulting LiveData change sets bit 0x1.
     */
    private InverseBindingListener emailBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email: viewModel.email.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = EditBar.getText(emailBar);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailSetCallbackArg_0JavaLangStringVoid = false;
            // viewModel.email
            MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel
            lorritro.module.user.viewmodel.UserInfoVM viewModel = mViewModel;

            viewModelEmailJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEmailJavaLangObjectNull) {

                viewModelEmail = (viewModel).getEmail();

                viewModelEmailSetCallbackArg_0JavaLangStringVoid = (viewModelEmail) != (null);
                if (viewModelEmailSetCallbackArg_0JavaLangStringVoid) {
                    viewModelEmail.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies address EditBar edits into viewModel.address; the resulting LiveData change sets bit
     * 0x8.
     */
    private InverseBindingListener addressBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address: viewModel.address.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = EditBar.getText(addressBar);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelAddressJavaLangObjectNull = false;
            // viewModel.address != null
            boolean viewModelAddressSetCallbackArg_0JavaLangStringVoid = false;
            // viewModel.address
            MutableLiveData<java.lang.String> viewModelAddress = null;
            // viewModel
            lorritro.module.user.viewmodel.UserInfoVM viewModel = mViewModel;

            viewModelAddressJavaLangObjectNull = (viewModel) != (null);
            if (viewModelAddressJavaLangObjectNull) {

                viewModelAddress = (viewModel).getAddress();

                viewModelAddressSetCallbackArg_0JavaLangStringVoid = (viewModelAddress) != (null);
                if (viewModelAddressSetCallbackArg_0JavaLangStringVoid) {
                    viewModelAddress.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies ID card EditBar edits into viewModel.idCard; the resulting LiveData change sets bit
     * 0x200.
     */
    private InverseBindingListener idCardBarandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idCard: viewModel.idCard.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = EditBar.getText(idCardBar);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelIdCardJavaLangObjectNull = false;
            // viewModel.idCard != null
            boolean viewModelIdCardSetCallbackArg_0JavaLangStringVoid = false;
            // viewModel.idCard
            MutableLiveData<java.lang.String> viewModelIdCard = null;
            // viewModel
            lorritro.module.user.viewmodel.UserInfoVM viewModel = mViewModel;

            viewModelIdCardJavaLangObjectNull = (viewModel) != (null);
            if (viewModelIdCardJavaLangObjectNull) {

                viewModelIdCard = (viewModel).getIdCard();

                viewModelIdCardSetCallbackArg_0JavaLangStringVoid = (viewModelIdCard) != (null);
                if (viewModelIdCardSetCallbackArg_0JavaLangStringVoid) {
                    viewModelIdCard.setValue((callbackArg_0));
                }
            }
        }
    };

    /**
     * Finds the 17 views (slots 0 to 16) under root, both the bound ones and those listed in
     * sViewsWithIds, and passes the resulting array to the private constructor.
     */
    public UserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super is the number of observable slots, 0 to 10, that onFieldChange and
     * updateLiveDataRegistration use. The casts must match the widget types at each slot, or
     * construction throws ClassCastException.
     */
    private UserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (lorritro.library.common.widget.EditBar) bindings[10]
            , (lorritro.library.common.widget.EditBar) bindings[2]
            , (lorritro.library.common.widget.SettingBar) bindings[9]
            , (lorritro.library.common.widget.SettingBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (lorritro.library.common.widget.EditBar) bindings[11]
            , (lorritro.library.common.widget.EditBar) bindings[7]
            , (lorritro.library.common.widget.SettingBar) bindings[5]
            , (lorritro.library.common.widget.EditBar) bindings[6]
            , (lorritro.library.common.widget.SettingBar) bindings[3]
            , (lorritro.library.common.widget.imageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (lorritro.library.common.widget.SettingBar) bindings[4]
            );
        // Clearing the tags removes the markers that mapBindings used to locate the bound views,
        // so the views keep no layout-specific tag values.
        this.nicknameBar.setTag(null);
        this.phoneBar.setTag(null);
        this.sex.setTag(null);
        this.birthday.setTag(null);
        this.emailBar.setTag(null);
        // The root LinearLayout is held here because it is not among the views handed to the
        // superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressBar.setTag(null);
        this.avatar.setTag(null);
        this.idCardBar.setTag(null);
        this.modifyPwd.setTag(null);
        this.userAvatar.setTag(null);
        this.userExit.setTag(null);
        // Links root back to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, so widgets receive view model values and the text
        // watchers are attached.
        invalidateAll();
    }

    /**
     * Sets only the initial-binding bit, 0x1000. Every mask tested in executeBindings includes
     * that bit, so the next pass re-reads every field and also attaches the text watchers, which
     * run only under 0x1000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the initial all-ones value of mDirtyFlags, counts as pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     * A value that is not a UserInfoVM throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lorritro.module.user.viewmodel.UserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x800 matters because every field mask includes it. The next executeBindings
     * therefore reads all 11 LiveData from the new view model and moves each observer registration
     * over to them. The initial bit is not set, so the watchers are not attached again.
     */
    @Override
    public void setViewModel(@Nullable lorritro.module.user.viewmodel.UserInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells anything observing the binding itself that its viewModel property changed, then
        // schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration
     * for that LiveData. The switch routes it to the handler that sets the bit of the same number,
     * for example slot 4 to bit 0x10. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the types registered in executeBindings; slot 4 holds an
                // Integer and slot 8 is a read-only LiveData.
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBirthday((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelGender((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAvatar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAvatarUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIdCard((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes report BR._all, so only that id marks email dirty; returning true tells the
     * caller a rebind is needed.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is the one that makes executeBindings recompute the sex label from the string
     * array.
     */
    private boolean onChangeViewModelSex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGender(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * avatarUrl is observed as read-only LiveData, so no inverse listener writes to it; bit 0x100
     * only triggers a new image load.
     */
    private boolean onChangeViewModelAvatarUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdCard(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes only the modifyPwd row's value.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending bind. For each set bit it reads the LiveData and its value, then applies
     * them to the views. Each read block and its matching write block use the same mask, so a
     * local variable that stays null because its block was skipped never reaches a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and is handled in the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        lorritro.module.user.viewmodel.UserInfoVM viewModel = mViewModel;
        // viewModel.email
        LiveData<java.lang.String> viewModelEmail = null;
        // viewModel.email.getValue()
        java.lang.String viewModelEmailGet = null;
        // viewModel.sex
        LiveData<java.lang.Integer> viewModelSex = null;
        // viewModel.sex.getValue()
        java.lang.Integer viewModelSexGet = null;
        // label of viewModel.sex in the sex string array
        java.lang.String viewModelSexFromArray = null;
        // viewModel.avatarUrl
        LiveData<java.lang.String> viewModelAvatarUrl = null;
        // viewModel.avatarUrl.getValue()
        java.lang.String viewModelAvatarUrlGet = null;
        // viewModel.address
        LiveData<java.lang.String> viewModelAddress = null;
        // viewModel.password
        LiveData<java.lang.String> viewModelPassword = null;
        // viewModel.password.getValue()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.address.getValue()
        java.lang.String viewModelAddressGet = null;
        // viewModel.gender
        LiveData<java.lang.String> viewModelGender = null;
        // viewModel.birthday.getValue()
        java.lang.String viewModelBirthdayGet = null;
        // viewModel.idCard.getValue()
        java.lang.String viewModelIdCardGet = null;
        // viewModel.nickName
        LiveData<java.lang.String> viewModelNickName = null;
        // viewModel.phone.getValue()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.nickName.getValue()
        java.lang.String viewModelNickNameGet = null;
        // viewModel.phone
        LiveData<java.lang.String> viewModelPhone = null;
        // viewModel.birthday
        LiveData<java.lang.String> viewModelBirthday = null;
        // viewModel.gender.getValue()
        java.lang.String viewModelGenderGet = null;
        // viewModel.avatar.getValue()
        java.lang.String viewModelAvatarGet = null;
        // viewModel.idCard
        LiveData<java.lang.String> viewModelIdCard = null;
        // viewModel.avatar
        LiveData<java.lang.String> viewModelAvatar = null;

        // 0x1fff covers bits 0 to 12, so reads are skipped entirely only when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1801 is bit 12 (initial bind), bit 11 (view model replaced) and bit 0 (email
            // changed). For example, after a setViewModel call, dirtyFlags is 0x800 and 0x800 &
            // 0x1801 is nonzero, so email is re-read.
            if ((dirtyFlags & 0x1801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Registers the current email LiveData in slot 0, replacing any previous one.
                // Passing null, when there is no view model, drops the old registration, so a
                // detached LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGet = viewModelEmail.getValue();
                }
            }
            // When only nickname changed (dirtyFlags 0x4), 0x4 & 0x1802 is zero, so birthday is
            // neither re-read nor rewritten below.
            if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.getBirthday();
                }
                updateLiveDataRegistration(1, viewModelBirthday);

                if (viewModelBirthday != null) {
                    // read viewModel.birthday.getValue()
                    viewModelBirthdayGet = viewModelBirthday.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.getNickName();
                }
                updateLiveDataRegistration(2, viewModelNickName);

                if (viewModelNickName != null) {
                    // read viewModel.nickName.getValue()
                    viewModelNickNameGet = viewModelNickName.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                updateLiveDataRegistration(3, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    viewModelAddressGet = viewModelAddress.getValue();
                }
            }
            // Sex is stored as an Integer index and turned into a display string by looking it up
            // in the R.array.sex resources; the userExit view supplies the Resources for that
            // lookup.
            if ((dirtyFlags & 0x1810L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelSex = viewModel.getSex();
                }
                updateLiveDataRegistration(4, viewModelSex);

                if (viewModelSex != null) {
                    // read viewModel.sex.getValue()
                    viewModelSexGet = viewModelSex.getValue();
                }
                // a missing sex value unboxes to index 0
                viewModelSexFromArray = ViewDataBinding.getFromArray(this.userExit.getResources().getStringArray(R.array.sex), ViewDataBinding.safeUnbox(viewModelSexGet));
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }
                updateLiveDataRegistration(5, viewModelGender);

                if (viewModelGender != null) {
                    // read viewModel.gender.getValue()
                    viewModelGenderGet = viewModelGender.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(6, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGet = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                }
                updateLiveDataRegistration(7, viewModelAvatar);

                if (viewModelAvatar != null) {
                    // read viewModel.avatar.getValue()
                    viewModelAvatarGet = viewModelAvatar.getValue();
                }
            }
            // avatarUrl is read only when bit 8, the view model bit or the initial bit is set,
            // which limits image reloads to real URL changes.
            if ((dirtyFlags & 0x1900L) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
                updateLiveDataRegistration(8, viewModelAvatarUrl);

                if (viewModelAvatarUrl != null) {
                    // read viewModel.avatarUrl.getValue()
                    viewModelAvatarUrlGet = viewModelAvatarUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.idCard
                    viewModelIdCard = viewModel.getIdCard();
                }
                updateLiveDataRegistration(9, viewModelIdCard);

                if (viewModelIdCard != null) {
                    // read viewModel.idCard.getValue()
                    viewModelIdCardGet = viewModelIdCard.getValue();
                }
            }
            // 0x1c00 combines bit 10 (password) with the view model and initial bits; the password
            // value feeds the modifyPwd row below.
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(10, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGet = viewModelPassword.getValue();
                }
            }
        }
        // Each write uses the same mask as its read block above, so it runs only in the passes
        // that refreshed its value.
        if ((dirtyFlags & 0x1804L) != 0) {

            EditBar.setText(this.nicknameBar, viewModelNickNameGet);
        }
        // Watchers are attached only on the initial pass. They read mViewModel when they fire, so
        // a later view model replacement needs no re-attachment.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The three nulls leave the before, on and after text-change callbacks unset; only the
            // inverse listener is passed.
            EditBar.setTextWatcher(this.nicknameBar, null, null, null, nicknameBarandroidTextAttrChanged);
            EditBar.setTextWatcher(this.phoneBar, null, null, null, phoneBarandroidTextAttrChanged);
            EditBar.setTextWatcher(this.emailBar, null, null, null, emailBarandroidTextAttrChanged);
            EditBar.setTextWatcher(this.addressBar, null, null, null, addressBarandroidTextAttrChanged);
            EditBar.setTextWatcher(this.idCardBar, null, null, null, idCardBarandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            EditBar.setText(this.phoneBar, viewModelPhoneGet);
        }
        // The gender string, not the sex index, is what sets the value of the sex SettingBar.
        if ((dirtyFlags & 0x1820L) != 0) {

            this.sex.setValue(viewModelGenderGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.birthday.setValue(viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            EditBar.setText(this.emailBar, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            EditBar.setText(this.addressBar, viewModelAddressGet);
        }
        // The avatar row's value follows viewModel.avatar, while the userAvatar image below
        // follows the separate avatarUrl LiveData.
        if ((dirtyFlags & 0x1880L) != 0) {

            this.avatar.setValue(viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            EditBar.setText(this.idCardBar, viewModelIdCardGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.modifyPwd.setValue(viewModelPasswordGet);
        }
        // Loads viewModelAvatarUrlGet into userAvatar and passes the default_avatar drawable,
        // resolved against the image view's context, as the last argument; the URL may be null
        // when there is no view model.
        if ((dirtyFlags & 0x1900L) != 0) {

            ImageLoader.loadImage(this.userAvatar, viewModelAvatarUrlGet, null, AppCompatResources.getDrawable(this.userAvatar.getContext(), R.drawable.default_avatar));
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.userExit.setValue(viewModelSexFromArray);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.birthday
        flag 2 (0x4L): viewModel.nickName
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.sex
        flag 5 (0x20L): viewModel.gender
        flag 6 (0x40L): viewModel.phone
        flag 7 (0x80L): viewModel.avatar
        flag 8 (0x100L): viewModel.avatarUrl
        flag 9 (0x200L): viewModel.idCard
        flag 10 (0x400L): viewModel.password
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): initial binding
    flag mapping end*/
}
