/*
 * Implements ItemOrderNoGetBinding. The constructor resolves twelve view slots, hands eleven
 * TextViews to the base class and marks the binding dirty. setClickHandler and invalidateAll set
 * bits in pendingFlags and ask for a rebind. executeBindings takes and clears the bits under the
 * object's lock, then puts one shared ClickListener, or null, on actionButton and secondaryButton.
 * The two buttons forward to the same handler, which receives the clicked View to tell them apart.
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

public class ItemOrderNoGetBindingImpl extends ItemOrderNoGetBinding {

    /**
     * No included layouts are present, hence null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 3 to 11; the remark view is found through no_get_remark_text and lands in
     * slot 7. The root in slot 0 and the buttons in slots 1 and 2 are not listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.order_number_text, 3);
        sViewsWithIds.put(AppResources.ViewIds.name_text, 4);
        sViewsWithIds.put(AppResources.ViewIds.status_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.phone_text, 6);
        sViewsWithIds.put(AppResources.ViewIds.no_get_remark_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.time_text, 8);
        sViewsWithIds.put(AppResources.ViewIds.address_text, 9);
        sViewsWithIds.put(AppResources.ViewIds.price_text, 10);
        sViewsWithIds.put(AppResources.ViewIds.amount_text, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means a new handler and bit 0x2 means everything is stale. The initial -1 marks the
     * binding dirty from the start.
     */
    private long pendingFlags = -1;

    public ItemOrderNoGetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 slots, indices 0 to 11; a view added to the layout needs one more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemOrderNoGetBindingImpl(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // Here slot 1 is actionButton and slot 2 is secondaryButton, the reverse of the get and
        // no-pay layouts. The rest follow the parameter order; for example slot 7, the
        // no_get_remark_text view, becomes remarkText.
        super(bindingComponent, root, 0,
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (TextView) bindings[5],
            (TextView) bindings[8],
            (TextView) bindings[10],
            (TextView) bindings[4],
            (TextView) bindings[6],
            (TextView) bindings[9],
            (TextView) bindings[11],
            (TextView) bindings[7]);
        // Clears the tags left on the unlisted button views after they are resolved.
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Sets bit 0x2 so the first executeBindings sets both buttons' listeners, to null if no
        // handler exists yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 outright discards a 0x1 bit, which is harmless because either bit triggers
            // the same update.
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit remains; there are no nested bindings.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles only clickHandler and reports false for unknown ids. A value of the wrong type
        // under that id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.clickHandler == variableId) {
            setClickHandler((lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // For example, flags 0 after a pass become 1, which executeBindings' 0x3 test accepts.
            pendingFlags |= 0x1L;
        }
        // Observers hear of the change now; the buttons change only when the scheduled pass runs.
        notifyPropertyChanged(BindingVariables.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields, so nothing here ever triggers a rebind.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing together under the lock means a handler set during the view
            // updates is kept for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler clickHandler = mClickHandler;
        android.view.View.OnClickListener androidViewViewOnClickListenerSetCoClickHa = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Without a handler the local stays null and both buttons lose their click
                // listener. With one, the lazily created ClickListener is reused and pointed at
                // it.
                if (clickHandler != null) {
                    // read clickHandler::onClick

                        androidViewViewOnClickListenerSetCoClickHa = (((mClickHandlerOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAndroidViewViewOnClickListener = new ClickListener()) : mClickHandlerOnClickAndroidViewViewOnClickListener).withHandler(clickHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same instance serves both buttons.
            this.actionButton.setOnClickListener(androidViewViewOnClickListenerSetCoClickHa);
            this.secondaryButton.setOnClickListener(androidViewViewOnClickListenerSetCoClickHa);
        }
    }

    // Listener Stub Implementations
    private  ClickListener mClickHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * A reusable adapter whose target is swapped through withHandler on each rebind.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler handler;
        /**
         * Returns null when given null, so the views get no listener rather than an empty adapter.
         */
        public ClickListener withHandler(lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler handler) {
            this.handler = handler;
            return handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked View to the handler unchanged.
            this.handler.onClick(arg0); 
        }
    }
}
