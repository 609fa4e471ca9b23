/*
 * Concrete binding for item_order_over that keeps a bit mask of pending changes and applies them
 * to the views in executeBindings. The setters and the LiveData callback each OR their own bit
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the mask under the
 * object lock, then updates only the views whose inputs changed. The presenter becomes the action
 * button's click listener through a reused OnClickListenerImpl. The viewModel's atDetail LiveData
 * is observed as local field 0, so each new ConsultItem value re-runs the binding and resets the
 * button's text and enabled state.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;
import lorritro.module.consult.entity.ConsultItem;
import lorritro.module.consult.ui.manage.ConsultDetailFragment;
import lorritro.module.consult.viewmodel.ConsultManageVM;

public class ItemOrderOverBindingImpl extends ItemOrderOverBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to the slots that mapBindings fills. Slots 0 and 1, the root and the action
     * button, are absent from this map and are located through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.date_text, 2);
        sViewsWithIds.put(AppResources.ViewIds.quantity_text, 3);
        sViewsWithIds.put(AppResources.ViewIds.note_text, 4);
        sViewsWithIds.put(AppResources.ViewIds.remark_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.name_text, 6);
        sViewsWithIds.put(AppResources.ViewIds.status_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.price_text, 8);
        sViewsWithIds.put(AppResources.ViewIds.time_text, 9);
        sViewsWithIds.put(AppResources.ViewIds.total_text, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private OnClickListenerImpl clickHandler;

    public ItemOrderOverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, covering indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemOrderOverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so the slots look shuffled, yet each
        // matches the id map; for example, quantity_text sits in slot 3 and becomes quantityText.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
        );
        // Removes the tags that were only needed to locate these views during mapping.
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass that binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, which is part of both masks tested in
                // executeBindings. That makes the separate bits unnecessary: 0x1 for atDetail, 0x2
                // for presenter and 0x4 for viewModel.
                mDirtyFlags = 0x8L;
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
        // Returns false for ids this layout does not declare, so a caller setting variables
        // generically can tell which ones were accepted.
        boolean variableSet = true;
        if (BindingVariables.presenter == variableId) {
            setPresenter((ConsultDetailFragment.ClickHandler) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((ConsultManageVM) variable);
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
            // 0x2 is the presenter bit, caught by the 0xa mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ConsultManageVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the viewModel bit; the 0xd mask then re-reads atDetail, so observation moves
            // to the new view model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the atDetail LiveData registered in executeBindings; returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelAtDetail((MediatorLiveData<ConsultItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAtDetail(MediatorLiveData<ConsultItem> ViewModelAtDetail, int fieldId) {
        // Every change notification from the LiveData marks 0x1, so the detail-dependent button
        // state is recomputed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A setter that runs during this pass
        // sets its bit again and causes another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actionButtonText = null;
        boolean viewModelAtDetailIsComment = false;
        OnClickListenerImpl presenterOnClickListener = null;
        lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler Presenter = presenter;
        ConsultManageVM ViewModel = viewModel;
        lorritro.module.consult.entity.ConsultItem viewModelAtDetail = null;
        LiveData<ConsultItem> viewModelAtDetail1 = null;

        // 0xa is the presenter bit (0x2) or invalidate-all (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null presenter the listener stays null, and the click listener is removed
            // further down.
            if (Presenter != null) {
                // read presenter::onClick
                if (clickHandler == null) {
                    // One wrapper is created lazily and reused; wrap only swaps the presenter it
                    // forwards to.
                    clickHandler = new OnClickListenerImpl();
                }
                presenterOnClickListener = clickHandler.wrap(Presenter);
            }
        }
        // 0xd is atDetail (0x1), viewModel (0x4) or invalidate-all (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (ViewModel != null) {
                    // read viewModel.atDetail
                    viewModelAtDetail1 = ViewModel.getAtDetail();
                }
                // Observes the current LiveData, or drops the old registration when it is null.
                // Value changes arrive only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelAtDetail1);


                if (viewModelAtDetail1 != null) {
                    // read viewModel.atDetail.getValue()
                    viewModelAtDetail = viewModelAtDetail1.getValue();
                }


                // A null view model, LiveData or value leaves isComment false, so the button shows
                // consult_comment and stays enabled.
                if (viewModelAtDetail != null) {
                    // read viewModel.atDetail.isComment()
                    viewModelAtDetailIsComment = viewModelAtDetail.isComment();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelAtDetailIsComment) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // For example, an item with isComment true gets the consult_commented text and a
                // disabled button, while false gets consult_comment and an enabled button.
                if (viewModelAtDetailIsComment) {
                    actionButtonText = actionButton.getResources().getString(AppResources.StringIds.consult_commented);
                }
                else {
                    actionButtonText = actionButton.getResources().getString(AppResources.StringIds.consult_comment);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // the button is only active while the item has not been commented yet
            this.actionButton.setEnabled(!viewModelAtDetailIsComment);
            // Reuses the same mask, so text and enabled state always change together.
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null listener clears any listener installed by an earlier pass.
            this.actionButton.setOnClickListener(presenterOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ConsultDetailFragment.ClickHandler presenter;
        /**
         * Returns null for a null presenter so that the caller installs no listener; otherwise
         * onClick would dereference null.
         */
        public OnClickListenerImpl wrap(ConsultDetailFragment.ClickHandler value) {
            this.presenter = value;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) { 
            // Forwards to whichever presenter the last wrap call stored.
            presenter.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
