/*
 * Binds the consult scoring layout to a ConsultManageVM. A title, an avatar, a doctor name and a
 * hospital view are filled from the view model's atDetail LiveData; the other mapped views, up to
 * 19 in all, are only exposed as references. Changes are recorded as bits in mDirtyFlags under the
 * object's lock. setViewModel, invalidateAll and the LiveData change callback set bits and request
 * a rebind, and executeBindings later takes and clears those bits, re-reads the data and writes
 * the views. The atDetail LiveData is registered for observation inside executeBindings, not in
 * setViewModel, so a new view model's data is only watched after the next binding pass.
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

import lorritro.library.common.glide.ImageLoader;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;
import lorritro.module.consult.entity.ConsultItem;

public class FragmentConsultScoringBindingImpl extends FragmentConsultScoringBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // Maps layout view ids to slots in the bindings array. Slots 5 to 18 are found by id;
        // slots 0 to 4 are absent here and are the ones whose tags the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResources.ViewIds.scoringGroup, 5);
        viewIdMap.put(AppResources.ViewIds.scoringChoiceRadio, 6);
        viewIdMap.put(AppResources.ViewIds.scoringOptionRadio, 7);
        viewIdMap.put(AppResources.ViewIds.divider, 8);
        viewIdMap.put(AppResources.ViewIds.scoringTagOne, 9);
        viewIdMap.put(AppResources.ViewIds.scoringTagTwo, 10);
        viewIdMap.put(AppResources.ViewIds.scoringTagThree, 11);
        viewIdMap.put(AppResources.ViewIds.scoringTagFour, 12);
        viewIdMap.put(AppResources.ViewIds.scoringTagFive, 13);
        viewIdMap.put(AppResources.ViewIds.scoringTagSix, 14);
        viewIdMap.put(AppResources.ViewIds.scoringTagSeven, 15);
        viewIdMap.put(AppResources.ViewIds.scoringInput, 16);
        viewIdMap.put(AppResources.ViewIds.scoringHint, 17);
        viewIdMap.put(AppResources.ViewIds.scoringSubmit, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentConsultScoringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, covering slots 0 to 18 as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }
    private FragmentConsultScoringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding keeps; slot 0 holds the atDetail
        // LiveData. The casts follow the order the base constructor expects, so both sides must
        // change together or views get swapped.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (lorritro.library.common.widget.imageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RadioButton) bindings[6]
            );
        this.titleText.setTag(null);
        this.doctorAvatar.setTag(null);
        this.doctorNameText.setTag(null);
        this.hospitalText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full binding pass; without it the views stay empty until a variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x4, which the 0x7 masks in
                // executeBindings still treat as a reason to recompute everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((lorritro.module.consult.viewmodel.ConsultManageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lorritro.module.consult.viewmodel.ConsultManageVM ViewModel) {
        // The view model is stored without registering its LiveData; the executeBindings pass that
        // follows requestRebind does that.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's own viewModel property are notified before the rebind is
        // scheduled.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot passed to updateLiveDataRegistration for atDetail; other
        // slots return false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MediatorLiveData<lorritro.module.consult.entity.ConsultItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MediatorLiveData<lorritro.module.consult.entity.ConsultItem> ViewModelData, int fieldId) {
        // Only a whole-value change (BindingVariables.all) sets bit 0x1 and returns true, which
        // lets the base class schedule a rebind; other field ids are ignored.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while views are being
            // written set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each string stays null unless every object on its path is non-null. For example, with a
        // view model whose atDetail value is null, all four stay null and the views are cleared.
        java.lang.String callable3 = null;
        java.lang.String callable2 = null;
        java.lang.String callable4 = null;
        java.lang.String callable5 = null;
        lorritro.module.consult.viewmodel.ConsultManageVM viewModel = this.viewModel;
        // 0x7 covers all three flags (atDetail, viewModel, invalidateAll), so any pending change
        // recomputes all four values.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<ConsultItem> viewModelAtDetail = null;
                ConsultItem viewModelAtDetailGetValue = null;

                if (viewModel != null) {
                    // read viewModel.atDetail
                    viewModelAtDetail = viewModel.getAtDetail();
                }
                // Called even with null, so a LiveData from a previous view model stops being
                // observed and can no longer trigger rebinds.
                updateLiveDataRegistration(0, viewModelAtDetail);


                // getValue returns the current value at once; before any value is set it is null
                // and the views receive nulls.
                if (viewModelAtDetail != null) {
                    // read viewModel.atDetail.getValue()
                    viewModelAtDetailGetValue = viewModelAtDetail.getValue();
                }


                if (viewModelAtDetailGetValue != null) {
                    // read viewModel.atDetail.getValue().doctorTitle
                    lorritro.api.doctor.entity.DoctorJob viewModelAtDetailGetValueDoctorTitle = viewModelAtDetailGetValue.getDoctorTitle();
                    // read viewModel.atDetail.getValue().doctorMainInfo
                    lorritro.api.doctor.entity.DoctorMain viewModelAtDetailGetValueDoctorMainInfo = viewModelAtDetailGetValue.getDoctorMainInfo();

                    if (viewModelAtDetailGetValueDoctorTitle != null) {
                        // read viewModel.atDetail.getValue().doctorTitle.hospital
                        java.lang.String viewModelAtDetailGetValueDoctorTitleHospitalCallable = viewModelAtDetailGetValueDoctorTitle.getHospital();
                        // read viewModel.atDetail.getValue().doctorTitle.department
                        java.lang.String viewModelAtDetailGetValueDoctorTitleDepartmentCallable = viewModelAtDetailGetValueDoctorTitle.getDepartment();

                        // Hospital and department come only from the doctor title and are set
                        // independently of the main info read below.
                        callable3 = viewModelAtDetailGetValueDoctorTitleHospitalCallable;
                        callable2 = viewModelAtDetailGetValueDoctorTitleDepartmentCallable;
                    }
                    if (viewModelAtDetailGetValueDoctorMainInfo != null) {
                        // read viewModel.atDetail.getValue().doctorMainInfo.portrait
                        java.lang.String viewModelAtDetailGetValueDoctorMainInfoPortraitCallable = viewModelAtDetailGetValueDoctorMainInfo.getPortrait();
                        // read viewModel.atDetail.getValue().doctorMainInfo.name
                        java.lang.String viewModelAtDetailGetValueDoctorMainInfoNameCallable = viewModelAtDetailGetValueDoctorMainInfo.getName();

                        callable4 = viewModelAtDetailGetValueDoctorMainInfoPortraitCallable;
                        callable5 = viewModelAtDetailGetValueDoctorMainInfoNameCallable;
                    }
                }
        }
        // Same mask as the computation above, so the views are written whenever the values were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, callable3);
            // The portrait string is passed along with the defaultPortrait drawable, resolved
            // through the avatar's own context.
            ImageLoader.loadImage(this.doctorAvatar, callable4, null, AppCompatResources.getDrawable(this.doctorAvatar.getContext(), AppResources.DrawableIds.defaultPortrait));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doctorNameText, callable5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, callable2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.atDetail
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
