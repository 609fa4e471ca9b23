/*
 * Declares the views of the consult-detail layout and its two bound variables, a ConsultManageVM
 * and a ConsultDetailFragment.ClickHandler, as an abstract base that a subclass fills. Besides
 * plain views, it holds child bindings typed by the order-state card layouts. inflate builds the
 * subclass for the layout id through ViewDataBinding.inflateInternal with the default component.
 * LiveData values only reach the views once a lifecycle owner is set, as ConsultDetailFragment
 * does after setViewModel.
 */
package lorritro.module.consult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lorritro.library.common.widget.imageview.RoundedImageView;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.ui.manage.ConsultDetailFragment;
import lorritro.module.consult.viewmodel.ConsultManageVM;

/**
 * Base binding of fragment_consult_detail: the order's doctor, patient and price views, the seven
 * order-state cards and the variables viewModel and clickHandler (FragmentConsultDetailBindingImpl).
 */
public abstract class FragmentConsultDetailBinding extends ViewDataBinding {
    /**
     * These are the views found in the layout by id. They are annotated NonNull, so the layout
     * must hold each of them.
     */
    @NonNull public final TextView actionText;
    @NonNull public final TextView orderNameText;
    @NonNull public final TextView headerText;
    @NonNull public final TextView diseaseText;
    @NonNull public final TextView hospitalText;
    @NonNull public final RoundedImageView doctorAvatar;
    @NonNull public final TextView doctorNameText;
    @NonNull public final TextView departmentText;
    /**
     * Each card field is a binding of its own layout, so its views are reached through that
     * binding rather than directly from this one.
     */
    @NonNull public final ItemOrderAppealBinding appealBinding;
    @NonNull public final ItemOrderCancelBinding cancelBinding;
    @NonNull public final ItemOrderGetBinding getBinding;
    @NonNull public final ItemOrderNoGetBinding noGetBinding;
    @NonNull public final ItemOrderNoPayBinding noPayBinding;
    @NonNull public final ItemOrderOverBinding overBinding;
    @NonNull public final ItemOrderPayCancelBinding payCancelBinding;
    @NonNull public final TextView ageText;
    @NonNull public final TextView patientNameLabel;
    @NonNull public final TextView patientSexLabel;
    @NonNull public final TextView patientNameText;
    @NonNull public final TextView sexText;
    @NonNull public final TextView patientLabel;
    @NonNull public final TextView orderTimeLabel;
    @NonNull public final TextView createTimeText;
    @NonNull public final ConstraintLayout orderInfoLayout;
    @NonNull public final TextView orderStateLabel;
    @NonNull public final TextView orderNumberLabel;
    @NonNull public final TextView orderNumberText;
    @NonNull public final TextView orderPayLabel;
    @NonNull public final TextView priceText;
    @NonNull public final TextView orderPriceLabel;
    @NonNull public final TextView totalPriceText;
    @NonNull public final TextView statusText;
    @NonNull public final ConstraintLayout orderStateLayout;

    @Bindable
    protected ConsultManageVM mViewModel;

    /**
     * This field is set through setHandler, whose name differs from the field's.
     * ClickHandler.onClick receives only the clicked view, so one handler serves all views and
     * must tell them apart by that view.
     */
    @Bindable
    protected ConsultDetailFragment.ClickHandler mClickHandler;

    /**
     * The subclass passes its mapped views in exactly this sequence. Two swapped TextViews would
     * compile but show data in the wrong place.
     */
    protected FragmentConsultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionText, TextView orderNameText, TextView headerText, TextView diseaseText,
            TextView hospitalText, RoundedImageView doctorAvatar, TextView doctorNameText,
            TextView departmentText, ItemOrderAppealBinding appealBinding,
            ItemOrderCancelBinding cancelBinding, ItemOrderGetBinding getBinding,
            ItemOrderNoGetBinding noGetBinding, ItemOrderNoPayBinding noPayBinding,
            ItemOrderOverBinding overBinding, ItemOrderPayCancelBinding payCancelBinding,
            TextView ageText, TextView patientNameLabel, TextView patientSexLabel,
            TextView patientNameText, TextView sexText, TextView patientLabel, TextView orderTimeLabel,
            TextView createTimeText, ConstraintLayout orderInfoLayout, TextView orderStateLabel,
            TextView orderNumberLabel, TextView orderNumberText, TextView orderPayLabel,
            TextView priceText, TextView orderPriceLabel, TextView totalPriceText, TextView statusText,
            ConstraintLayout orderStateLayout) {
        // super keeps the binding component, the root and the count of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.orderNameText = orderNameText;
        this.headerText = headerText;
        this.diseaseText = diseaseText;
        this.hospitalText = hospitalText;
        this.doctorAvatar = doctorAvatar;
        this.doctorNameText = doctorNameText;
        this.departmentText = departmentText;
        this.appealBinding = appealBinding;
        this.cancelBinding = cancelBinding;
        this.getBinding = getBinding;
        this.noGetBinding = noGetBinding;
        this.noPayBinding = noPayBinding;
        this.overBinding = overBinding;
        this.payCancelBinding = payCancelBinding;
        this.ageText = ageText;
        this.patientNameLabel = patientNameLabel;
        this.patientSexLabel = patientSexLabel;
        this.patientNameText = patientNameText;
        this.sexText = sexText;
        this.patientLabel = patientLabel;
        this.orderTimeLabel = orderTimeLabel;
        this.createTimeText = createTimeText;
        this.orderInfoLayout = orderInfoLayout;
        this.orderStateLabel = orderStateLabel;
        this.orderNumberLabel = orderNumberLabel;
        this.orderNumberText = orderNumberText;
        this.orderPayLabel = orderPayLabel;
        this.priceText = priceText;
        this.orderPriceLabel = orderPriceLabel;
        this.totalPriceText = totalPriceText;
        this.statusText = statusText;
        this.orderStateLayout = orderStateLayout;
    }

    /**
     * The subclass implements this setter, and null is allowed.
     */
    public abstract void setViewModel(@Nullable ConsultManageVM viewModel);

    public abstract void setHandler(@Nullable ConsultDetailFragment.ClickHandler handler);

    /**
     * ConsultDetailFragment passes its container with attachToRoot false. The container then only
     * supplies layout parameters, and the fragment manager adds the returned root itself.
     */
    @NonNull
    public static FragmentConsultDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_consult_detail,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
