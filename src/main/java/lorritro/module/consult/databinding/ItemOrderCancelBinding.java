/*
 * Declares the ten text-view fields and the bindable click-handler variable of the order-cancel
 * item layout, leaving setListener to the subclass. Every inflate and bind factory passes the
 * item_order_cancel layout id to ViewDataBinding.inflateInternal or bind. The overloads without a
 * component use DataBindingUtil's default component, and the no-parent inflate passes a null root
 * and false.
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

import lorritro.module.consult.ui.manage.ConsultDetailFragment;

public abstract class ItemOrderCancelBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTitleText;

  @NonNull
  public final TextView cancelReasonText;

  @NonNull
  public final TextView cancelTimeText;

  @NonNull
  public final TextView cancelStatusText;

  @NonNull
  public final TextView cancelResultText;

  @NonNull
  public final TextView cancelContentText;

  @NonNull
  public final TextView cancelAmountText;

  @NonNull
  public final TextView cancelFeeText;

  @NonNull
  public final TextView cancelRefundText;

  @NonNull
  public final TextView cancelNoteText;

  /**
   * Holds a ConsultDetailFragment.ClickHandler. getListener returns it as stored, null until it is
   * set.
   */
  @Bindable
  protected ConsultDetailFragment.ClickHandler mListener;

  /**
   * The ten text views are stored in the order passed, so the subclass must supply them in exactly
   * this order.
   */
  protected ItemOrderCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTitleText, TextView cancelReasonText, TextView cancelTimeText,
      TextView cancelStatusText, TextView cancelResultText, TextView cancelContentText,
      TextView cancelAmountText, TextView cancelFeeText, TextView cancelRefundText,
      TextView cancelNoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTitleText = cancelTitleText;
    this.cancelReasonText = cancelReasonText;
    this.cancelTimeText = cancelTimeText;
    this.cancelStatusText = cancelStatusText;
    this.cancelResultText = cancelResultText;
    this.cancelContentText = cancelContentText;
    this.cancelAmountText = cancelAmountText;
    this.cancelFeeText = cancelFeeText;
    this.cancelRefundText = cancelRefundText;
    this.cancelNoteText = cancelNoteText;
  }

  /**
   * The subclass decides how storing a listener affects pending bindings.
   */
  public abstract void setListener(@Nullable ConsultDetailFragment.ClickHandler listener);

  @Nullable
  public ConsultDetailFragment.ClickHandler getListener() {
    return mListener;
  }

  @NonNull
  public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOrderCancelBinding)ViewDataBinding.inflateInternal(inflater, lorritro.module.consult.AppResources.LayoutIds.item_order_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemOrderCancelBinding)ViewDataBinding.inflateInternal(inflater, lorritro.module.consult.AppResources.LayoutIds.item_order_cancel, null, false, component);
  }

  public static ItemOrderCancelBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_order_cancel.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass's result to this type for the item_order_cancel layout id.
    return (ItemOrderCancelBinding)bind(component, view, lorritro.module.consult.AppResources.LayoutIds.item_order_cancel);
  }
}
