/*
 * Fills one doctor-list row from a DoctorSimple: text fields, a portrait image, and two consult
 * buttons whose enabled state and label depend on state codes. Only two bits drive it: doctor
 * (0x1) and full invalidation (0x2), tested together as mask 0x3. A state of 0 gives an enabled
 * button with its open label; any other value gives a disabled button showing consult_closed. The
 * layout observes no fields, so only setDoctor or invalidateAll cause a rebind.
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDoctorListBindingImpl extends ItemDoctorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider and title_text are found by id into slots 10 and 11. Nothing is bound to
        // them, so their tags are left as they are.
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.divider, 10);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.title_text, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemDoctorListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest being title_text at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDoctorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because DoctorSimple is read directly, not observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (lorritro.library.common.widget.imageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared only on the views that executeBindings writes to.
        this.departmentText.setTag(null);
        this.doctorTitleText.setTag(null);
        this.hospitalText.setTag(null);
        this.nameText.setTag(null);
        this.portraitImage.setTag(null);
        this.specialtyText.setTag(null);
        this.teachingTitleText.setTag(null);
        this.phoneConsultText.setTag(null);
        this.consultText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within mask 0x3, so the first pass fills every view even before a
                // doctor is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than doctor returns false and changes nothing.
        if (lorritro.module.consult.BR.doctor == variableId) {
            setDoctor((lorritro.api.doctor.entity.DoctorSimple) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDoctor(@Nullable lorritro.api.doctor.entity.DoctorSimple Doctor) {
        this.mDoctor = Doctor;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every doctor field, since all of them share mask
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(lorritro.module.consult.BR.doctor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, as in setDoctor.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lorritro.api.doctor.entity.DoctorSimple doctor = mDoctor;
        boolean doctorPhoneConsultingStateInt0 = false;
        java.lang.String doctorPortrait = null;
        java.lang.String doctorSpecialty = null;
        java.lang.String doctorName = null;
        java.lang.String doctorTeachingTitle = null;
        java.lang.String doctorHospital = null;
        boolean doctorConsultingStateInt0 = false;
        java.lang.String consultTextString = null;
        java.lang.String phoneConsultTextString = null;
        java.lang.String doctorDepartment = null;
        java.lang.String doctorTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // These default to 0. With a null doctor both comparisons below are true, so both
                // buttons are enabled with their open labels while every text field is set to
                // null.
                int doctorConsultingStateInt = 0;
                int doctorPhoneConsultingStateInt = 0;

                if (doctor != null) {
                    // read doctor.portrait
                    doctorPortrait = doctor.getPortrait();
                    // read doctor.specialty
                    doctorSpecialty = doctor.getSpecialty();
                    // read doctor.name
                    doctorName = doctor.getName();
                    // read doctor.consultingState
                    doctorConsultingStateInt = doctor.getConsultingState();
                    // read doctor.teachingTitle
                    doctorTeachingTitle = doctor.getTeachingTitle();
                    // read doctor.phoneConsultingState
                    doctorPhoneConsultingStateInt = doctor.getPhoneConsultingState();
                    // read doctor.department
                    doctorDepartment = doctor.getDepartment();
                    // read doctor.doctorTitle
                    doctorTitle = doctor.getDoctorTitle();
                    // read doctor.hospital
                    doctorHospital = doctor.getHospital();
                }


                // a state of 0 enables the matching consult button
                // read doctor.consultingState == 0
                doctorConsultingStateInt0 = (doctorConsultingStateInt) == (0);
                // read doctor.phoneConsultingState == 0
                doctorPhoneConsultingStateInt0 = (doctorPhoneConsultingStateInt) == (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (doctorConsultingStateInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (doctorPhoneConsultingStateInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // For example, consultingState 0 picks consult_text and later enables the button,
                // while consultingState 2 picks consult_closed and disables it. The string is
                // looked up from the button's own resources.
                consultTextString = consultText.getResources().getString(doctorConsultingStateInt0 ? lorritro.module.consult.AppResources.StringIds.consult_text : lorritro.module.consult.AppResources.StringIds.consult_closed);
                // Same rule for phone consulting: 0 gives consult_phone, anything else gives
                // consult_closed.
                phoneConsultTextString = doctorPhoneConsultingStateInt0 ? phoneConsultText.getResources().getString(lorritro.module.consult.AppResources.StringIds.consult_phone) : phoneConsultText.getResources().getString(lorritro.module.consult.AppResources.StringIds.consult_closed);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departmentText, doctorDepartment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doctorTitleText, doctorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, doctorHospital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, doctorName);
            // The default_portrait drawable is resolved from the image view's context through
            // AppCompatResources. It is passed to ImageLoader together with the portrait string on
            // every pass.
            lorritro.library.common.glide.ImageLoader.loadImage(this.portraitImage, doctorPortrait, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(portraitImage.getContext(), lorritro.module.consult.AppResources.DrawableIds.default_portrait));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialtyText, doctorSpecialty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teachingTitleText, doctorTeachingTitle);
            // The enabled state and the label come from the same comparison, so the button's text
            // and clickability always agree.
            this.phoneConsultText.setEnabled(doctorPhoneConsultingStateInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneConsultText, phoneConsultTextString);
            this.consultText.setEnabled(doctorConsultingStateInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consultText, consultTextString);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doctor
        flag 1 (0x2L): null
        flag 2 (0x4L): doctor.phoneConsultingState == 0 is false
        flag 3 (0x8L): doctor.phoneConsultingState == 0 is true
        flag 4 (0x10L): doctor.consultingState == 0 is false
        flag 5 (0x20L): doctor.consultingState == 0 is true
    flag mapping end*/
}
