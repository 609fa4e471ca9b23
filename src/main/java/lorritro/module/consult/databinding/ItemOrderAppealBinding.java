/*
 * Declares the view fields and the bindable click-handler variable of the order-appeal item
 * layout, leaving setListener to the subclass. Every inflate and bind factory passes the
 * item_order_appeal layout id to ViewDataBinding.inflateInternal or bind, using DataBindingUtil's
 * default component when none is given.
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

public abstract class ItemOrderAppealBinding extends ViewDataBinding {
  @NonNull
  public final TextView appealTitleText;

  @NonNull
  public final TextView appealReasonText;

  @NonNull
  public final TextView appealTimeText;

  @NonNull
  public final TextView appealStatusText;

  @NonNull
  public final TextView appealResultText;

  @NonNull
  public final TextView appealContentText;

  @NonNull
  public final TextView appealAmountText;

  /**
   * Holds a ConsultDetailFragment.ClickHandler. getListener returns it as stored, null until it is
   * set.
   */
  @Bindable
  protected ConsultDetailFragment.ClickHandler mListener;

  /**
   * The seven text views are assigned in the order passed, which the subclass must match.
   */
  protected ItemOrderAppealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appealTitleText, TextView appealReasonText, TextView appealTimeText,
      TextView appealStatusText, TextView appealResultText, TextView appealContentText,
      TextView appealAmountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appealTitleText = appealTitleText;
    this.appealReasonText = appealReasonText;
    this.appealTimeText = appealTimeText;
    this.appealStatusText = appealStatusText;
    this.appealResultText = appealResultText;
    this.appealContentText = appealContentText;
    this.appealAmountText = appealAmountText;
  }

  /**
   * The subclass decides whether storing a listener also schedules a rebind.
   */
  public abstract void setListener(@Nullable ConsultDetailFragment.ClickHandler listener);

  @Nullable
  public ConsultDetailFragment.ClickHandler getListener() {
    return mListener;
  }

  @NonNull
  public static ItemOrderAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the root and attach flag behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOrderAppealBinding)ViewDataBinding.inflateInternal(inflater, lorritro.module.consult.AppResources.LayoutIds.item_order_appeal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemOrderAppealBinding)ViewDataBinding.inflateInternal(inflater, lorritro.module.consult.AppResources.LayoutIds.item_order_appeal, null, false, component);
  }

  public static ItemOrderAppealBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_order_appeal.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderAppealBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemOrderAppealBinding)bind(component, view, lorritro.module.consult.AppResources.LayoutIds.item_order_appeal);
  }
}
