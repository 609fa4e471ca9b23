/*
 * Defines the typed view handle for the item_order_pay_cancel layout: eleven non-null TextView
 * references, two of which act as buttons, and one bindable click presenter. The static inflate
 * and bind factories load or attach that layout through ViewDataBinding and return the concrete
 * subclass. That subclass assigns the views and implements setPresenter. No view model variable is
 * declared, and the binding sets no text itself; only the button click listeners are bound.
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

public abstract class ItemOrderPayCancelBinding extends ViewDataBinding {
    /**
     * Shares the presenter's listener with secondaryButton, so the view passed to onClick is what
     * tells the two apart.
     */
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView remarkText;
    /**
     * Receives the same listener as actionButton.
     */
    @NonNull
    public final TextView secondaryButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView detailText;

    /**
     * While this is null, the next binding pass leaves both buttons without click listeners.
     */
    @Bindable
    protected ConsultDetailFragment.ClickHandler presenter;

    /**
     * localFieldCount is zero here because this layout observes no fields.
     */
    protected ItemOrderPayCancelBinding(Object bindingComponent, View root, int localFieldCount,
                                        TextView actionButton,
                                        TextView secondaryButton,
                                        TextView dateText,
                                        TextView nameText,
                                        TextView priceText,
                                        TextView quantityText,
                                        TextView remarkText,
                                        TextView statusText,
                                        TextView noteText,
                                        TextView totalText,
                                        TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.dateText = dateText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.remarkText = remarkText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.totalText = totalText;
        this.detailText = detailText;
    }

    @NonNull
    public static ItemOrderPayCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, without a parent, and uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderPayCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.item_order_pay_cancel,
                null, false, component);
    }

    @NonNull
    public static ItemOrderPayCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given but attachToRoot is false, root only supplies layout params for the
        // new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderPayCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderPayCancelBinding>inflateInternal(inflater, AppResources.LayoutIds.item_order_pay_cancel, root, attachToRoot, component);
    }

    public static ItemOrderPayCancelBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from item_order_pay_cancel instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderPayCancelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderPayCancelBinding)bind(component, view, AppResources.LayoutIds.item_order_pay_cancel);
    }

    @Nullable
    public ConsultDetailFragment.ClickHandler getPresenter() {
        // Null until setPresenter has been called.
        return presenter;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a binding pass.
     */
    public abstract void setPresenter(@Nullable ConsultDetailFragment.ClickHandler presenter);
}
