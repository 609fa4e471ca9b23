/*
 * Binds the doctor profile layout to a DoctorShowVM and a Navigator. Name, portrait, title,
 * department, hospital and two introduction texts come from the view model's doctorInfo LiveData,
 * and the enabled state of the chat and call buttons comes from its doctorStates LiveData. Changes
 * are tracked as bits in mDirtyFlags: the setters, invalidateAll and the two LiveData observers
 * set bits, and executeBindings reads and clears them, then recomputes only the groups whose mask
 * matches. Clicks go through two ClickCallback listeners that call back into
 * _internalCallbackOnClick with a source id, and the navigator is read at click time, so a new
 * navigator needs no view update.
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import lorritro.api.doctor.entity.DoctorDes;
import lorritro.api.doctor.entity.DoctorInfo;
import lorritro.api.doctor.entity.DoctorJob;
import lorritro.api.doctor.entity.DoctorMain;
import lorritro.api.doctor.entity.SettingState;
import lorritro.library.common.glide.ImageLoader;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;

public class FragmentDoctorShowBindingImpl extends FragmentDoctorShowBinding implements lorritro.module.consult.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 10 to 16 are found by id; slots 0 to 9 are absent here and are the ones whose tags
        // the constructor clears.
        viewIdMap.put(AppResources.ViewIds.firstSection, 10);
        viewIdMap.put(AppResources.ViewIds.secondSection, 11);
        viewIdMap.put(AppResources.ViewIds.price, 12);
        viewIdMap.put(AppResources.ViewIds.rating, 13);
        viewIdMap.put(AppResources.ViewIds.sectionTitle, 14);
        viewIdMap.put(AppResources.ViewIds.divider, 15);
        viewIdMap.put(AppResources.ViewIds.recyclerView, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentDoctorShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private FragmentDoctorShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for doctorInfo and 1 for doctorStates. Slot 7 is
        // the call button and slot 6 the chat button. The price and rating views (slots 12 and 13)
        // are exposed but never written here.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (lorritro.library.common.widget.imageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        this.callButton.setTag(null);
        this.chatButton.setTag(null);
        this.hospitalText.setTag(null);
        this.portraitImage.setTag(null);
        this.introduceText.setTag(null);
        this.nameText.setTag(null);
        this.departmentText.setTag(null);
        this.introduceSubText.setTag(null);
        this.titleText.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new lorritro.module.consult.generated.callback.ClickCallback(this, 2);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick: mCallback5 (id 1) goes
        // on chatButton and mCallback6 (id 2) on callButton. Both must exist before invalidateAll,
        // because the first binding pass attaches them.
        mCallback5 = new lorritro.module.consult.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10, which is part of every mask in executeBindings
                // (0x17, 0x15, 0x16, 0x10), so a full pass rewrites every view and attaches the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The viewModel and navigator ids are accepted; any other id returns false.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((lorritro.module.consult.viewmodel.DoctorShowVM) variable);
        }
        else if (BindingVariables.navigator == variableId) {
            setNavigator((com.galrafen.mvvm.navigation.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lorritro.module.consult.viewmodel.DoctorShowVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0x15 and 0x16, so a new view model makes both LiveData groups be
            // re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setNavigator(@Nullable com.galrafen.mvvm.navigation.Navigator Navigator) {
        this.navigator = Navigator;
        synchronized(this) {
            // 0x8 is in none of the masks in executeBindings, so a navigator change rewrites no
            // views. The click handler reads the field when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.navigator);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is doctorInfo and 1 is
        // doctorStates.
        switch (localFieldId) {
            case 0 :
                return onChangeDoctorInfo((androidx.lifecycle.LiveData<lorritro.api.doctor.entity.DoctorInfo>) object, fieldId);
            case 1 :
                return onChangeSettingState((androidx.lifecycle.LiveData<lorritro.api.doctor.entity.SettingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoctorInfo(androidx.lifecycle.LiveData<lorritro.api.doctor.entity.DoctorInfo> DoctorInfo, int fieldId) {
        // Only a whole-value change sets 0x1, which only the 0x15 group reads, so a doctorInfo
        // update leaves the button states alone.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingState(androidx.lifecycle.LiveData<lorritro.api.doctor.entity.SettingState> SettingState, int fieldId) {
        // 0x2 is read only by the 0x16 group, so a state update touches only the two buttons'
        // enabled state.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive mid-pass set fresh bits
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorritro.module.consult.viewmodel.DoctorShowVM viewModel = this.viewModel;
        // With no view model, these defaults flow through: texts become null, the introductions
        // get placeholder text, the title's visibility flag is false, and both state codes are 0,
        // so both buttons end up enabled.
        java.lang.String doctorIntroduceCallableIntroduce1 = null;
        java.lang.String doctorIntroduceCallableIntroduce2 = null;
        java.lang.String doctorMainInfoPortrait = null;
        java.lang.String doctorMainInfoName = null;
        java.lang.String doctorTitleDoctorTitle = null;
        java.lang.String doctorTitleDepartment = null;
        java.lang.String doctorTitleHospital = null;
        boolean viewModelDoctorInfoReadEmptyIntroduce1 = false;
        boolean viewModelDoctorInfoReadEmptyIntroduce2 = false;
        boolean doctorTitleIsEmptyIsTrue = false;
        boolean boolean_doctorStates = false;
        boolean boolean_doctorStates1 = false;

        // 0x17 combines 0x1, 0x2, 0x4 and 0x10 and leaves out navigator's 0x8. For example, flags
        // equal to 0x8 alone compute nothing and write no views.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 combines doctorInfo, viewModel and invalidateAll. For example, a change that
            // sets only 0x2 fails this test, so the doctorInfo group is skipped.
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<DoctorInfo> viewModelDoctorInfo = null;
                DoctorInfo doctorInfoValue = null;
                DoctorDes doctorIntroduce = null;
                DoctorMain doctorInfoDoctorMainInfo = null;
                DoctorJob doctorInfoDoctorTitle1 = null;

                if (viewModel != null) {
                    // read viewModel.doctorInfo
                    viewModelDoctorInfo = viewModel.getDoctorInfo();
                }
                // Called even with null, so a LiveData from a previous view model is no longer
                // observed.
                updateLiveDataRegistration(0, viewModelDoctorInfo);


                if (viewModelDoctorInfo != null) {
                    // read viewModel.doctorInfo.getValue()
                    doctorInfoValue = viewModelDoctorInfo.getValue();
                }


                if (doctorInfoValue != null) {
                    // read viewModel.doctorInfo.getValue().doctorIntroduce
                    doctorIntroduce = doctorInfoValue.getDoctorIntroduce();
                    // read viewModel.doctorInfo.getValue().doctorMainInfo
                    doctorInfoDoctorMainInfo = doctorInfoValue.getDoctorMainInfo();
                    // read viewModel.doctorInfo.getValue().doctorTitle
                    doctorInfoDoctorTitle1 = doctorInfoValue.getDoctorTitle();
                }


                // getContent(1) ends up in introduceSubText and getContent(2) in introduceText.
                if (doctorIntroduce != null) {
                    // read viewModel.doctorInfo.getValue().doctorIntroduce.getContent(1)
                    doctorIntroduceCallableIntroduce1 = doctorIntroduce.getContent(1);
                    // read viewModel.doctorInfo.getValue().doctorIntroduce.getContent(2)
                    doctorIntroduceCallableIntroduce2 = doctorIntroduce.getContent(2);
                }
                if (doctorInfoDoctorMainInfo != null) {
                    // read viewModel.doctorInfo.getValue().doctorMainInfo.portrait
                    doctorMainInfoPortrait = doctorInfoDoctorMainInfo.getPortrait();
                    // read viewModel.doctorInfo.getValue().doctorMainInfo.name
                    doctorMainInfoName = doctorInfoDoctorMainInfo.getName();
                }
                if (doctorInfoDoctorTitle1 != null) {
                    // read viewModel.doctorInfo.getValue().doctorTitle.doctorTitle
                    doctorTitleDoctorTitle = doctorInfoDoctorTitle1.getDoctorTitle();
                    // read viewModel.doctorInfo.getValue().doctorTitle.department
                    doctorTitleDepartment = doctorInfoDoctorTitle1.getDepartment();
                    // read viewModel.doctorInfo.getValue().doctorTitle.hospital
                    doctorTitleHospital = doctorInfoDoctorTitle1.getHospital();
                }


                // a missing introduction is later replaced by a placeholder text
                viewModelDoctorInfoReadEmptyIntroduce1 = doctorIntroduceCallableIntroduce1 == null;
                viewModelDoctorInfoReadEmptyIntroduce2 = doctorIntroduceCallableIntroduce2 == null;

                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelDoctorInfoReadEmptyIntroduce1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelDoctorInfoReadEmptyIntroduce2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read (viewModel.doctorInfo.getValue().doctorTitle.doctorTitle).length() > 0
                doctorTitleIsEmptyIsTrue = ((doctorTitleDoctorTitle != null) ? doctorTitleDoctorTitle.length() : 0) > 0;
            }

            // 0x16 combines doctorStates, viewModel and invalidateAll.
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<SettingState> viewModelDoctorStates = null;
                SettingState doctorStatesValue = null;
                int doctorStatesConsultingState = 0;
                int doctorStatesPhoneConsultingState = 0;

                if (viewModel != null) {
                    // read viewModel.doctorStates
                    viewModelDoctorStates = viewModel.getDoctorStates();
                }
                // Registers slot 1; with null, an older doctorStates LiveData stops being
                // observed.
                updateLiveDataRegistration(1, viewModelDoctorStates);


                if (viewModelDoctorStates != null) {
                    // read viewModel.doctorStates.getValue()
                    doctorStatesValue = viewModelDoctorStates.getValue();
                }


                // A null value leaves both codes at 0, which the comparisons below treat as
                // available.
                if (doctorStatesValue != null) {
                    // read viewModel.doctorStates.getValue().phoneConsultingState
                    doctorStatesPhoneConsultingState = doctorStatesValue.getPhoneConsultingState();
                    // read viewModel.doctorStates.getValue().consultingState
                    doctorStatesConsultingState = doctorStatesValue.getConsultingState();
                }


                // read viewModel.doctorStates.getValue().consultingState == 0
                boolean_doctorStates = (doctorStatesConsultingState) == (0);
                // read viewModel.doctorStates.getValue().phoneConsultingState == 0
                boolean_doctorStates1 = (doctorStatesPhoneConsultingState) == (0);
            }
        }
        // Placeholder substitution runs only when the doctorInfo group was computed. The
        // emptyContent string is read from the resources of the view that will show it.
        if ((dirtyFlags & 0x15L) != 0) {
            if(viewModelDoctorInfoReadEmptyIntroduce1) {
                doctorIntroduceCallableIntroduce1 = introduceSubText.getResources().getString(AppResources.StringIds.emptyContent);
            }
            if(viewModelDoctorInfoReadEmptyIntroduce2) {
                doctorIntroduceCallableIntroduce2 = introduceText.getResources().getString(AppResources.StringIds.emptyContent);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A button is enabled only when its state code is exactly 0. The call button follows
            // phoneConsultingState and the chat button follows consultingState. For example,
            // consultingState 1 disables chatButton, while phoneConsultingState 0 keeps callButton
            // enabled.
            this.callButton.setEnabled(boolean_doctorStates1);
            this.chatButton.setEnabled(boolean_doctorStates);
        }
        // Runs only on a full invalidation, which the constructor triggers; the listener fields
        // are final, so later partial passes skip this step.
        if ((dirtyFlags & 0x10L) != 0) {

            this.callButton.setOnClickListener(mCallback6);
            this.chatButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, doctorTitleHospital);
            // The portrait string is passed together with the defaultAvatar drawable, resolved
            // through the portrait view's context.
            ImageLoader.loadImage(this.portraitImage, doctorMainInfoPortrait, null, AppCompatResources.getDrawable(this.portraitImage.getContext(), AppResources.DrawableIds.defaultAvatar));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introduceText, doctorIntroduceCallableIntroduce2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, doctorMainInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departmentText, doctorTitleDepartment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introduceSubText, doctorIntroduceCallableIntroduce1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, doctorTitleDoctorTitle);
            // doctorTitleIsEmptyIsTrue is true only when the title has at least one character:
            // null and "" both give false, while "Chief" gives true. That flag is passed to
            // VisibilityAdapter.setVisible for titleText.
            binding.VisibilityAdapter.setVisible(this.titleText, doctorTitleIsEmptyIsTrue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each ClickCallback was given in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galrafen.mvvm.navigation.Navigator navigator = this.navigator;
                // A null navigator makes the click do nothing.
                if (navigator != null) {
                    // Source 1 is the chat button and navigates to the toConsult id.
                    navigator.navigate(AppResources.ViewIds.toConsult);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galrafen.mvvm.navigation.Navigator navigator = this.navigator;
                if (navigator != null) {
                    // Source 2 is the call button and navigates to the toPhoneConsult id.
                    navigator.navigate(AppResources.ViewIds.toPhoneConsult);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.doctorInfo
        flag 1 (0x2L): viewModel.doctorStates
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): navigator
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): introduction 1 present
        flag 6 (0x40L): introduction 1 missing
        flag 7 (0x80L): introduction 2 present
        flag 8 (0x100L): introduction 2 missing
    flag mapping end*/
}
