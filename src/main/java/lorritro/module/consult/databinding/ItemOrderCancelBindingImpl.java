/*
 * Binds one order list item layout. The constructor resolves the layout's views into an 11-slot
 * array, hands ten TextViews to ItemOrderCancelBinding and marks everything dirty. setListener and
 * invalidateAll record work as bits in pendingFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object's lock and, when either bit is set, puts one shared
 * ClickListener on cancelTitleText. That listener forwards clicks to the current ClickHandler.
 */
package lorritro.module.consult.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;

public class ItemOrderCancelBindingImpl extends ItemOrderCancelBinding {

    /**
     * The layout has no included sub-layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 10 of the bindings array; slots 0 and 1 have no entry here. A
     * new view id needs an entry and a slot below the count of 11 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.order_number_text, 2);
        sViewsWithIds.put(AppResources.ViewIds.name_text, 3);
        sViewsWithIds.put(AppResources.ViewIds.remark_text, 4);
        sViewsWithIds.put(AppResources.ViewIds.status_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.phone_text, 6);
        sViewsWithIds.put(AppResources.ViewIds.time_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.address_text, 8);
        sViewsWithIds.put(AppResources.ViewIds.price_text, 9);
        sViewsWithIds.put(AppResources.ViewIds.amount_text, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind. Starting at -1 sets every
     * bit, so hasPendingBindings is true even before the constructor's invalidateAll.
     */
    private long pendingFlags = -1;

    /**
     * Resolves the views into slots 0 to 10 and forwards the array to the private constructor.
     */
    public ItemOrderCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemOrderCancelBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // Passes slots 1 to 10 in the order the superclass constructor declares, which is not slot
        // order, so both sides must change together. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0,
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[7],
            (TextView) bindings[5],
            (TextView) bindings[9],
            (TextView) bindings[3],
            (TextView) bindings[6],
            (TextView) bindings[8],
            (TextView) bindings[10],
            (TextView) bindings[4]);
        // Clears the tag on a view that was resolved without an id entry.
        this.cancelTitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding so a later lookup on the same view can find it.
        setRootTag(root);

        // Sets bit 0x2 so the first pass runs even if setListener is never called; in that case
        // cancelTitleText gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 2 replaces any 0x1 bit, and that loses nothing because both
        // bits lead to the same work under the 0x3 mask.
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; this binding has no child bindings to check.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the clickHandler id is consumed and any other id returns false. A value of the
        // wrong type under that id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.clickHandler == variableId) {
            setListener((lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler listener) {
        this.mListener = listener;
        synchronized (this) {
            // ORing under the lock keeps a concurrent executeBindings from dropping the bit; after
            // the constructor's 2 this gives 3.
            pendingFlags |= 0x1L;
        }
        // Observers are told first; the view itself changes only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(BindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the bits in one locked step, so a handler set during the view
            // updates leaves a fresh bit and gets another pass instead of being wiped.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerSetCoClickLi = null;
        lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler listener = this.mListener;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the local listener stays null, which removes any earlier
                // click listener from the view. Otherwise the cached ClickListener is created on
                // first use and re-pointed at the handler.
                if (listener != null) {
                    // read listener::onClick
                    androidViewViewOnClickListenerSetCoClickLi = (((mListenerOnClickAndroidViewViewClicklisten == null) ? (mListenerOnClickAndroidViewViewClicklisten = new ClickListener()) : mListenerOnClickAndroidViewViewClicklisten).withHandler(listener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelTitleText.setOnClickListener(androidViewViewOnClickListenerSetCoClickLi);
        }
    }
    // Listener Stub Implementations
    private  ClickListener mListenerOnClickAndroidViewViewClicklisten;
    /**
     * Adapts ClickHandler to View.OnClickListener; one instance per binding is reused across
     * rebinds.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler handler;
        /**
         * Returns null for a null handler, so the caller installs no listener rather than one with
         * nothing to forward to.
         */
        public ClickListener withHandler(lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked View through unchanged.
            this.handler.onClick(arg0); 
        }
    }
}
