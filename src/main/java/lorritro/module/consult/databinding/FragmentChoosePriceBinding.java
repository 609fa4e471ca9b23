/*
 * Declares the base binding for the choose-price layout: eleven view references and a DoctorShowVM
 * variable, with setViewModel left to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_choose_price layout id. bind(view) goes
 * through ViewDataBinding.bind with the same id, which DataBinderMapperImpl resolves to
 * FragmentChoosePriceBindingImpl after checking the view's tag.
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
import androidx.recyclerview.widget.RecyclerView;

import lorritro.library.common.widget.imageview.RoundedImageView;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.viewmodel.DoctorShowVM;

public abstract class FragmentChoosePriceBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setViewModel stores a model; getViewModel returns whatever is
     * held here.
     */
    @Bindable
    protected DoctorShowVM viewModel;

    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalText;

    /**
     * The parameter order differs from the field order, with avatarImage third, so a subclass must
     * pass its views in this parameter order rather than the order of the fields.
     */
    protected FragmentChoosePriceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ageText, TextView discountText, RoundedImageView avatarImage, TextView feeText, TextView nameText, TextView noteText, TextView priceText, TextView titleText, View divider, RecyclerView optionList, TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = avatarImage;
        this.ageText = ageText;
        this.discountText = discountText;
        this.divider = divider;
        this.feeText = feeText;
        this.nameText = nameText;
        this.noteText = noteText;
        this.optionList = optionList;
        this.priceText = priceText;
        this.titleText = titleText;
        this.totalText = totalText;
    }

    public abstract void setViewModel(@Nullable DoctorShowVM viewModel);

    @Nullable
    public DoctorShowVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentChoosePriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and passes no parent, so the inflated view is
        // not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChoosePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChoosePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentChoosePriceBinding) ViewDataBinding.<FragmentChoosePriceBinding>inflateInternal(inflater, AppResources.LayoutIds.fragment_choose_price, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentChoosePriceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (FragmentChoosePriceBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_choose_price, null, false, bindingComponent);
    }

    /**
     * A view whose tag belongs to another layout makes DataBinderMapperImpl.getDataBinder throw
     * IllegalArgumentException, and a view with no tag makes it throw RuntimeException.
     */
    public static FragmentChoosePriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChoosePriceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentChoosePriceBinding)bind(bindingComponent, view, AppResources.LayoutIds.fragment_choose_price);
    }
}
