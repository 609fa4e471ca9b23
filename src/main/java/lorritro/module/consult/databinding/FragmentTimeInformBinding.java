/*
 * Declares the view references and two bindable variables for the time-inform layout, plus static
 * inflate and bind entry points tied to the layout id fragmentTimeInform. The navigator variable
 * is a TimeInformFragment.TimeInformHandler and the view model is a DoctorShowVM. Both are
 * protected fields set through abstract setters a subclass implements and read back through the
 * getters. The view fields, including the ConstraintLayout root, are assigned once in the
 * constructor.
 */
package lorritro.module.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.module.consult.AppResources;
import lorritro.module.consult.ui.find.TimeInformFragment;
import lorritro.module.consult.viewmodel.DoctorShowVM;

public abstract class FragmentTimeInformBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as the fragment's TimeInformHandler rather than a Navigator, so the setter for this
   * layout accepts only that type.
   */
  @Bindable
  protected TimeInformFragment.TimeInformHandler navigator;

  @Bindable
  protected DoctorShowVM viewModel;

  /**
   * _localFieldCount sets how many observable slots the subclass keeps. The view arguments come in
   * a fixed order that the subclass fills from its bindings array, and each final field is
   * assigned exactly once.
   */
  protected FragmentTimeInformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView dateText, TextView timeText,
      ImageView firstIcon, TextView firstLabel, ImageView secondIcon, TextView secondLabel,
      ImageView thirdIcon, TextView thirdLabel, ImageView fourthIcon, TextView fourthLabel,
      Button cancelButton, Button confirmButton, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
    this.fourthIcon = fourthIcon;
    this.fourthLabel = fourthLabel;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
  }

  /**
   * The implementation is expected to store the handler and schedule a rebind so click bindings
   * see it.
   */
  public abstract void setNavigator(@Nullable TimeInformFragment.TimeInformHandler navigator);

  public abstract void setViewModel(@Nullable DoctorShowVM viewModel);

  @Nullable
  public TimeInformFragment.TimeInformHandler getNavigator() {
    // Returns the last handler set, or null before any set.
    return navigator;
  }

  @Nullable
  public DoctorShowVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentTimeInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTimeInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view, which must be the root of this layout.
   */
  public static FragmentTimeInformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimeInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent.
    return ViewDataBinding.<FragmentTimeInformBinding>inflateInternal(inflater, AppResources.LayoutIds.fragmentTimeInform, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTimeInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the inflated view without attaching it.
    return ViewDataBinding.<FragmentTimeInformBinding>inflateInternal(inflater, AppResources.LayoutIds.fragmentTimeInform, null, false, component);
  }

  @Deprecated
  public static FragmentTimeInformBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for fragmentTimeInform and casts the result to this type.
    return (FragmentTimeInformBinding)bind(component, view, AppResources.LayoutIds.fragmentTimeInform);
  }
}
