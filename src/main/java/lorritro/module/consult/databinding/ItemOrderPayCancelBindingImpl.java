/*
 * Concrete binding for item_order_pay_cancel whose only bound input is the presenter, installed as
 * the click listener of both the action and secondary buttons. setPresenter and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the mask under the
 * object lock and, if either bit was set, installs the shared listener. No fields are observed, so
 * onFieldChange never causes a rebind.
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;
import lorritro.module.consult.ui.manage.ConsultDetailFragment;

public class ItemOrderPayCancelBindingImpl extends ItemOrderPayCancelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.date_text, 3);
        sViewsWithIds.put(AppResources.ViewIds.quantity_text, 4);
        sViewsWithIds.put(AppResources.ViewIds.note_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.remark_text, 6);
        sViewsWithIds.put(AppResources.ViewIds.detail_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.name_text, 8);
        sViewsWithIds.put(AppResources.ViewIds.status_text, 9);
        sViewsWithIds.put(AppResources.ViewIds.price_text, 10);
        sViewsWithIds.put(AppResources.ViewIds.time_text, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private OnClickListenerImpl clickHandler;

    public ItemOrderPayCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, covering indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemOrderPayCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: slot 2 becomes actionButton and slot
        // 1 becomes secondaryButton.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
        );
        // Removes the tags that were only needed to locate these views during mapping.
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass so the listeners are installed even before a presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 is the presenter bit; executeBindings
                // tests both through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id except presenter, the only variable this layout declares.
        boolean variableSet = true;
        if (BindingVariables.presenter == variableId) {
            setPresenter((ConsultDetailFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ConsultDetailFragment.ClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Setting the bit before requesting the rebind ensures that the scheduled pass sees
            // the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no LiveData or observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so a setPresenter call during this
        // pass triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl presenterOnClickListener = null;
        lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler presenter = this.presenter;


        // A null presenter skips the wrapper and leaves the listener null.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            // read presenter::onClick
            if (clickHandler == null) {
                // One wrapper is created lazily and reused across passes; wrap only replaces the
                // presenter inside it.
                clickHandler = new OnClickListenerImpl();
            }
            presenterOnClickListener = clickHandler.wrap(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons get the same instance, or null, which clears any listener from an
            // earlier pass.
            this.actionButton.setOnClickListener(presenterOnClickListener);
            this.secondaryButton.setOnClickListener(presenterOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ConsultDetailFragment.ClickHandler presenter;
        public OnClickListenerImpl wrap(ConsultDetailFragment.ClickHandler value) {
            // Returns null for a null presenter so no listener is installed that would dereference
            // null on click.
            this.presenter = value;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) { 
            // Forwards to whichever presenter the last wrap call stored, passing the clicked
            // button.
            presenter.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
