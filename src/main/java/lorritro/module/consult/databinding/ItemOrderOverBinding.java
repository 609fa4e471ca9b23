/*
 * Defines the typed view handle for the item_order_over layout: ten non-null TextView references
 * plus two bindable variables, a click presenter and a ConsultManageVM. The static inflate and
 * bind factories load or attach that layout through ViewDataBinding and return the concrete
 * subclass. That subclass assigns the view fields in its constructor and implements the two
 * setters. A caller creates the binding through a factory, then calls setPresenter and
 * setViewModel, and the views change once the subclass runs its binding pass.
 */
package lorritro.module.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.module.consult.AppResources;
import lorritro.module.consult.ui.manage.ConsultDetailFragment;
import lorritro.module.consult.viewmodel.ConsultManageVM;

public abstract class ItemOrderOverBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView totalText;

    /**
     * Read by the binding pass to build the action button's click listener; while it is null, the
     * button has no listener.
     */
    @Bindable
    protected ConsultDetailFragment.ClickHandler presenter;
    /**
     * Supplies the atDetail LiveData whose current ConsultItem decides the action button's text
     * and enabled state.
     */
    @Bindable
    protected ConsultManageVM viewModel;

    /**
     * Receives views already located in the inflated layout; localFieldCount is how many
     * observable fields the subclass watches, which is one for this layout.
     */
    protected ItemOrderOverBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView actionButton,
                                   TextView dateText,
                                   TextView noteText,
                                   TextView nameText,
                                   TextView priceText,
                                   TextView quantityText,
                                   TextView remarkText,
                                   TextView statusText,
                                   TextView timeText,
                                   TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.noteText = noteText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.remarkText = remarkText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.totalText = totalText;
    }

    @NonNull
    public static ItemOrderOverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no layout params from a container, and
        // uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false for attaching means the view is returned detached.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.item_order_over,
                null, false, component);
    }

    @NonNull
    public static ItemOrderOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given but attachToRoot is false, root only supplies layout params for the
        // new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderOverBinding>inflateInternal(inflater, AppResources.LayoutIds.item_order_over, root, attachToRoot, component);
    }

    public static ItemOrderOverBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated from item_order_over instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderOverBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderOverBinding)bind(component, view, AppResources.LayoutIds.item_order_over);
    }

    @Nullable
    public ConsultDetailFragment.ClickHandler getPresenter() {
        // Null until setPresenter has been called.
        return presenter;
    }

    @Nullable
    public ConsultManageVM getViewModel() {
        // Null until setViewModel has been called.
        return viewModel;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a binding pass.
     */
    public abstract void setPresenter(@Nullable ConsultDetailFragment.ClickHandler presenter);

    public abstract void setViewModel(@Nullable ConsultManageVM vm);
}
