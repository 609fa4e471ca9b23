/*
 * Declares the view references and the two bindable variables for the doctor-show layout, plus
 * static entry points that inflate or bind it. The inflate and bind entry points resolve the
 * layout id fragmentDoctorShow and return an instance of this type; a concrete subclass implements
 * setNavigator and setViewModel. The view fields are fixed at construction, while navigator and
 * viewModel are protected fields written through the setters and read back through the getters.
 */
package lorritro.module.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrafen.mvvm.navigation.Navigator;

import lorritro.library.common.widget.imageview.CircleImageView;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.viewmodel.DoctorShowVM;

public abstract class FragmentDoctorShowBinding extends ViewDataBinding {
  @NonNull
  public final View firstSectionView;

  @NonNull
  public final View secondSectionView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final TextView sectionTitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView hospitalText;

  @NonNull
  public final CircleImageView portraitImage;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView introduceSubText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @Bindable
  protected Navigator navigator;

  @Bindable
  protected DoctorShowVM viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * arrive in a fixed order that the subclass fills from its bindings array, and each final field
   * is assigned exactly once here.
   */
  protected FragmentDoctorShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstSectionView, View secondSectionView, Button callButton, Button chatButton,
      TextView sectionTitleText, RecyclerView recyclerView, TextView hospitalText,
      CircleImageView portraitImage, TextView ratingText, TextView introduceText, TextView nameText,
      TextView departmentText, TextView priceText, TextView introduceSubText, TextView titleText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSectionView = firstSectionView;
    this.secondSectionView = secondSectionView;
    this.callButton = callButton;
    this.chatButton = chatButton;
    this.sectionTitleText = sectionTitleText;
    this.recyclerView = recyclerView;
    this.hospitalText = hospitalText;
    this.portraitImage = portraitImage;
    this.ratingText = ratingText;
    this.introduceText = introduceText;
    this.nameText = nameText;
    this.departmentText = departmentText;
    this.priceText = priceText;
    this.introduceSubText = introduceSubText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * The implementation stores the value, marks a dirty bit and requests a rebind.
   */
  public abstract void setNavigator(@Nullable Navigator navigator);

  public abstract void setViewModel(@Nullable DoctorShowVM viewModel);

  @Nullable
  public Navigator getNavigator() {
    // Returns the last value set, or null before any set.
    return navigator;
  }

  @Nullable
  public DoctorShowVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentDoctorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDoctorShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view, which must be the root of this layout.
   */
  public static FragmentDoctorShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDoctorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
    // the inflated tree.
    return ViewDataBinding.<FragmentDoctorShowBinding>inflateInternal(inflater, AppResources.LayoutIds.fragmentDoctorShow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDoctorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is returned without being attached anywhere.
    return ViewDataBinding.<FragmentDoctorShowBinding>inflateInternal(inflater, AppResources.LayoutIds.fragmentDoctorShow, null, false, component);
  }

  @Deprecated
  public static FragmentDoctorShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for the fragmentDoctorShow layout and casts the result to
    // this type.
    return (FragmentDoctorShowBinding)bind(component, view, AppResources.LayoutIds.fragmentDoctorShow);
  }
}
