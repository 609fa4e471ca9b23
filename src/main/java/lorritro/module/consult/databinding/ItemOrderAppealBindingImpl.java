/*
 * Binds the order-appeal item layout, finding its seven text views by id in slots 1 to 7 and the
 * root in slot 0. The layout binds no expressions. setListener only stores the listener, and
 * executeBindings only resets the dirty flags. invalidateAll and hasPendingBindings still track
 * pending state through mDirtyFlags.
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemOrderAppealBindingImpl extends ItemOrderAppealBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All seven children come from this id map; none is tag-bound, so the constructor clears
        // only the root's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_title_text, 1);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_status_text, 2);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_reason_text, 3);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_result_text, 4);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_amount_text, 5);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_time_text, 6);
        sViewsWithIds.put(lorritro.module.consult.AppResources.ViewIds.appeal_content_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemOrderAppealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOrderAppealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit in the flag mapping below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending until executeBindings runs, starting from the all-ones initial
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the listener id is accepted; any other id returns false.
        if (lorritro.module.consult.BR.listener == variableId) {
            setListener((lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler Listener) {
        // The value is kept for getListener. No dirty bit is set and no rebind is requested.
        this.mListener = Listener;
    }

    @Override
    protected void executeBindings() {
        // the layout binds no expressions, so only the dirty flags are cleared
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
