/*
 * Typed holder for the item_order_no_get layout: it exposes eleven final TextView references, a
 * bindable click handler and static inflate and bind entry points. The overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to the ones that take
 * it. Those call ViewDataBinding with the item_order_no_get layout id and cast the returned
 * binding. A concrete subclass supplies setClickHandler, which stores the handler that
 * getClickHandler returns and schedules a rebind.
 */
package lorritro.module.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.module.consult.AppResources;

public abstract class ItemOrderNoGetBinding extends ViewDataBinding {

    /**
     * The handler last given to setClickHandler, or null before any is given.
     */
    @Bindable
    protected lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler mClickHandler;

    /**
     * Set once from the resolved layout and never reassigned; annotated non-null, as are the other
     * view fields.
     */
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView secondaryButton;
    @NonNull
    public final android.widget.TextView orderNumberText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView remarkText;

    /**
     * Receives the views in a fixed order. Since every parameter is a TextView, a subclass that
     * passes two slots the wrong way round still compiles, so the order must be checked by hand.
     */
    protected ItemOrderNoGetBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 android.widget.TextView actionButton,
                                 android.widget.TextView secondaryButton,
                                 android.widget.TextView orderNumberText,
                                 android.widget.TextView statusText,
                                 android.widget.TextView timeText,
                                 android.widget.TextView priceText,
                                 android.widget.TextView nameText,
                                 android.widget.TextView phoneText,
                                 android.widget.TextView addressText,
                                 android.widget.TextView amountText,
                                 android.widget.TextView remarkText) {
        // The count passed on is the number of observable fields the base class should watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.orderNumberText = orderNumberText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.amountText = amountText;
        this.remarkText = remarkText;
    }

    /**
     * An implementation records the handler and requests a rebind that installs it on the views.
     */
    public abstract void setClickHandler(@Nullable lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler clickHandler);

    @Nullable
    public lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * root only lends layout parameters unless attachToRoot is true.
     */
    @NonNull
    public static ItemOrderNoGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderNoGetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemOrderNoGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing an ItemOrderNoGetBinding.
        return (ItemOrderNoGetBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.item_order_no_get, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemOrderNoGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemOrderNoGetBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.item_order_no_get, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an existing view of this layout rather than inflating a new one.
     */
    public static ItemOrderNoGetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOrderNoGetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemOrderNoGetBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.item_order_no_get);
    }
}
