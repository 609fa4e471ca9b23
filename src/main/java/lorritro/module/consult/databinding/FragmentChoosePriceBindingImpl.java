/*
 * Binds the choose-price layout to a DoctorShowVM: it writes the doctor's name into nameText and
 * loads the portrait into avatarImage through ImageLoader, with the default avatar drawable passed
 * along. Changes arrive two ways: setViewModel sets dirty bit 0x2, and a change of the doctorInfo
 * LiveData, observed in local field 0, sets 0x1 in onFieldChange. Each rebind request leads to
 * executeBindings, which takes and clears the flags under the lock on this, re-registers the
 * LiveData and redraws both views.
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import lorritro.api.doctor.entity.DoctorInfo;
import lorritro.api.doctor.entity.DoctorMain;
import lorritro.library.common.glide.ImageLoader;
import lorritro.library.common.widget.imageview.RoundedImageView;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;
import lorritro.module.consult.viewmodel.DoctorShowVM;

/**
 * Binds fragment_choose_price: the chosen doctor's portrait and name from DoctorShowVM.doctorInfo.
 * Slot 0 is the root, 1 and 2 the bound views, 3 to 11 the views found by id.
 */
public class FragmentChoosePriceBindingImpl extends FragmentChoosePriceBinding {
    /**
     * Maps view ids to binding slots, so mapBindings stores each found view at its slot. For
     * example, age_text lands in slot 4, which the constructor passes as the first TextView
     * argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.title_text, 3);
        sViewsWithIds.put(AppResources.ViewIds.age_text, 4);
        sViewsWithIds.put(AppResources.ViewIds.discount_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.fee_text, 6);
        sViewsWithIds.put(AppResources.ViewIds.note_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.price_text, 8);
        sViewsWithIds.put(AppResources.ViewIds.total_text, 9);
        sViewsWithIds.put(AppResources.ViewIds.divider, 10);
        sViewsWithIds.put(AppResources.ViewIds.option_list, 11);
    }

    /** 0x1 doctorInfo, 0x2 viewModel, 0x4 invalidateAll. */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree and fills 12 slots: the root, the two bound views and the
     * nine views found by id. The null argument means the layout has no include layouts.
     */
    public FragmentChoosePriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentChoosePriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single LiveData slot, doctorInfo at index 0. The cast
        // of each slot must match what was mapped there, otherwise a ClassCastException is thrown
        // at construction.
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[5],
                (RoundedImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3],
                (View) bindings[10], (RecyclerView) bindings[11], (TextView) bindings[9]);
        // The bound views were found through their layout tags, and clearing those tags frees
        // them. setRootTag then marks the root with this binding so DataBindingUtil.getBinding can
        // find it.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass draws the views even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value is assigned rather than OR-ed, because executeBindings tests all three bits
        // together and 0x4 alone already forces a full pass.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true between any change and the next executeBindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BindingVariables.viewModel is accepted, and it equals BR.viewModel (7). Any other
        // id returns false, meaning the variable does not belong to this layout. A value that is
        // not a DoctorShowVM under id 7 throws ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DoctorShowVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DoctorShowVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding about the change, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the doctorInfo LiveData, whose changes are reported under _all (0). Any
        // other combination returns false and triggers no rebind.
        if (localFieldId == 0 && fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a change that arrives during the
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers doctorInfo, viewModel and invalidateAll. Every bit leads to the same redraw
        // of both views, so any single bit is enough to continue.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        DoctorShowVM viewModel = this.viewModel;
        LiveData<DoctorInfo> doctorInfo = viewModel == null ? null : viewModel.getDoctorInfo();
        // Re-registering slot 0 moves observation to the current view model's LiveData. Passing
        // null stops observing the old one.
        updateLiveDataRegistration(0, doctorInfo);
        // Each step is null-checked: a missing view model, no value yet or no main info all end in
        // a null name and a null portrait.
        DoctorInfo info = doctorInfo == null ? null : doctorInfo.getValue();
        DoctorMain main = info == null ? null : info.getDoctorMainInfo();
        TextViewBindingAdapter.setText(this.nameText, main == null ? null : main.getName());
        // The last argument is the default avatar drawable, resolved on every pass from the image
        // view's context.
        ImageLoader.loadImage(this.avatarImage, main == null ? null : main.getPortrait(), null,
                AppCompatResources.getDrawable(this.avatarImage.getContext(), AppResources.DrawableIds.defaultAvatar));
    }
}
