/*
 * Declares the view fields and the bindable doctor variable of the doctor-list item layout,
 * leaving setDoctor to the subclass. Every inflate and bind factory passes the item_doctor_list
 * layout id to ViewDataBinding.inflateInternal or bind. The overloads without a component use
 * DataBindingUtil's default component, and the two inflate forms differ only in whether a parent
 * and an attach flag are given.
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

import lorritro.api.doctor.entity.DoctorSimple;
import lorritro.library.common.widget.imageview.RoundedImageView;

public abstract class ItemDoctorListBinding extends ViewDataBinding {
  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView doctorTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hospitalText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView portraitImage;

  @NonNull
  public final TextView specialtyText;

  @NonNull
  public final TextView teachingTitleText;

  @NonNull
  public final TextView phoneConsultText;

  @NonNull
  public final TextView consultText;

  /**
   * Protected so the subclass's setDoctor can store the value. getDoctor returns it as is, null
   * until a doctor is set.
   */
  @Bindable
  protected DoctorSimple mDoctor;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks. The views are stored
   * exactly in the order passed, so the subclass must pass them in the same order.
   */
  protected ItemDoctorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView departmentText, TextView doctorTitleText, TextView titleText, TextView hospitalText,
      View divider, TextView nameText, RoundedImageView portraitImage, TextView specialtyText,
      TextView teachingTitleText, TextView phoneConsultText, TextView consultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departmentText = departmentText;
    this.doctorTitleText = doctorTitleText;
    this.titleText = titleText;
    this.hospitalText = hospitalText;
    this.divider = divider;
    this.nameText = nameText;
    this.portraitImage = portraitImage;
    this.specialtyText = specialtyText;
    this.teachingTitleText = teachingTitleText;
    this.phoneConsultText = phoneConsultText;
    this.consultText = consultText;
  }

  /**
   * The subclass stores the doctor and schedules a rebind of the item views.
   */
  public abstract void setDoctor(@Nullable DoctorSimple doctor);

  @Nullable
  public DoctorSimple getDoctor() {
    return mDoctor;
  }

  /**
   * The root is used for layout parameters and, when attachToRoot is true, the inflated view is
   * also added to it.
   */
  @NonNull
  public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDoctorListBinding)ViewDataBinding.inflateInternal(inflater, lorritro.module.consult.AppResources.LayoutIds.item_doctor_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, the usual form when the caller adds the view itself.
   */
  @NonNull
  public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDoctorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDoctorListBinding)ViewDataBinding.inflateInternal(inflater, lorritro.module.consult.AppResources.LayoutIds.item_doctor_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_doctor_list, using the default component.
   */
  public static ItemDoctorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoctorListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDoctorListBinding)bind(component, view, lorritro.module.consult.AppResources.LayoutIds.item_doctor_list);
  }
}
