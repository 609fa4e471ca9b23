/*
 * Declares the typed binding for the consultation scoring layout: public final references to its
 * views, a bindable ConsultManageVM, and static inflate and bind factories. The factories pass the
 * layout id to ViewDataBinding, which builds the concrete binding. The subclass implements
 * setViewModel and decides how a new view model is stored and rebound.
 */
package lorritro.module.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.library.common.widget.imageview.RoundedImageView;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.viewmodel.ConsultManageVM;

/**
 * Subclasses supply every view through the constructor and implement setViewModel.
 */
public abstract class FragmentConsultScoringBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView doctorAvatar;
    @NonNull
    public final TextView doctorNameText;
    @NonNull
    public final TextView hospitalText;
    @NonNull
    public final View divider;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RadioButton radioGood;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RadioButton radioBad;
    @NonNull
    public final CheckBox checkAttitude;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final CheckBox checkSpeed;
    @NonNull
    public final CheckBox checkPrice;
    @NonNull
    public final CheckBox checkQuality;
    @NonNull
    public final RadioGroup ratingGroup;
    @NonNull
    public final CheckBox checkService;
    @NonNull
    public final CheckBox checkResponse;
    @NonNull
    public final CheckBox checkAnonymous;

    @Bindable
    protected ConsultManageVM viewModel;

    /**
     * The view parameters come in a different order from the field declarations, so a subclass
     * must pass each view in the position named here, not in field order.
     */
    protected FragmentConsultScoringBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , RoundedImageView doctorAvatar
            , TextView hospitalText
            , TextView doctorNameText
            , View divider
            , RadioButton radioGood
            , CheckBox checkAttitude
            , CheckBox checkSpeed
            , CheckBox checkPrice
            , CheckBox checkQuality
            , CheckBox checkService
            , CheckBox checkResponse
            , CheckBox checkAnonymous
            , Button submitButton
            , EditText commentInput
            , RadioGroup ratingGroup
            , TextView scoreText
            , RadioButton radioBad
    ) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.doctorAvatar = doctorAvatar;
        this.hospitalText = hospitalText;
        this.doctorNameText = doctorNameText;
        this.divider = divider;
        this.radioGood = radioGood;
        this.checkAttitude = checkAttitude;
        this.checkSpeed = checkSpeed;
        this.checkPrice = checkPrice;
        this.checkQuality = checkQuality;
        this.checkService = checkService;
        this.checkResponse = checkResponse;
        this.checkAnonymous = checkAnonymous;
        this.submitButton = submitButton;
        this.commentInput = commentInput;
        this.ratingGroup = ratingGroup;
        this.scoreText = scoreText;
        this.radioBad = radioBad;
    }

    /**
     * Left abstract; the concrete binding decides how a new view model is stored and rebound.
     */
    public abstract void setViewModel(@Nullable ConsultManageVM viewModel);

    @Nullable
    public ConsultManageVM getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component; attachToDiv decides whether the inflated root is added
     * to div.
     */
    @NonNull
    public static FragmentConsultScoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup div, boolean attachToDiv) {
        return inflate(inflater, div, attachToDiv, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit binding component and inflates the scoring layout
     * id through ViewDataBinding.
     */
    @Deprecated
    @NonNull
    public static FragmentConsultScoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup div, boolean attachToDiv, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_consult_scoring, div, attachToDiv, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent.
     */
    @NonNull
    public static FragmentConsultScoringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConsultScoringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the caller must add the returned root to a
        // view tree itself.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_consult_scoring, null, false, component);
    }

    /**
     * Binds a view that is already inflated from the scoring layout, using the default component.
     */
    public static FragmentConsultScoringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConsultScoringBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_consult_scoring.
        return (FragmentConsultScoringBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.fragment_consult_scoring);
    }
}
