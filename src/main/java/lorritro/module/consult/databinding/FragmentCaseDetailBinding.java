/*
 * Holds the views of the case-detail layout and the ConsultManageVM bound to it, as an abstract
 * base that a subclass fills and binds. inflate goes through ViewDataBinding.inflateInternal with
 * the default binding component, which builds the subclass registered for the layout id and
 * returns it under this type. A LiveData-backed view model only refreshes these views once a
 * lifecycle owner is set on the binding, so setViewModel alone is not enough for live updates.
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

import lorritro.module.consult.AppResources;
import lorritro.module.consult.viewmodel.ConsultManageVM;

/**
 * Base binding of fragment_case_detail: the medical case of an order (FragmentCaseDetailBindingImpl
 * binds ConsultManageVM.atCastDetail).
 */
public abstract class FragmentCaseDetailBinding extends ViewDataBinding {
    /**
     * These are the layout's views, handed in by the subclass constructor in the parameter order
     * below. Each is marked NonNull, so every one of them must exist in the layout.
     */
    @NonNull public final TextView secondListLabel;
    @NonNull public final TextView illnessDescribeText;
    @NonNull public final RecyclerView secondList;
    @NonNull public final TextView firstListLabel;
    @NonNull public final RecyclerView firstList;
    @NonNull public final TextView drugsNameText;
    @NonNull public final TextView lowerSectionText;
    @NonNull public final TextView doctorHelpText;
    @NonNull public final TextView sectionText;
    @NonNull public final TextView middleSectionText;
    @NonNull public final TextView illnessHistoryText;
    @NonNull public final TextView footerText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView diseaseText;
    @NonNull public final TextView ageText;
    @NonNull public final TextView headerSubText;
    @NonNull public final TextView headerHintText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView sexText;
    @NonNull public final TextView headerText;
    @NonNull public final TextView diseaseTimedText;

    @Bindable
    protected ConsultManageVM viewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and super sizes its
     * listener slots by it. The subclass must pass the views in exactly this order, because two
     * swapped TextViews would still compile but show data in the wrong place.
     */
    protected FragmentCaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView secondListLabel, TextView illnessDescribeText, RecyclerView secondList,
            TextView firstListLabel, RecyclerView firstList, TextView drugsNameText,
            TextView lowerSectionText, TextView doctorHelpText, TextView sectionText,
            TextView middleSectionText, TextView illnessHistoryText, TextView footerText,
            TextView titleText, TextView diseaseText, TextView ageText, TextView headerSubText,
            TextView headerHintText, TextView nameText, TextView sexText, TextView headerText,
            TextView diseaseTimedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondListLabel = secondListLabel;
        this.illnessDescribeText = illnessDescribeText;
        this.secondList = secondList;
        this.firstListLabel = firstListLabel;
        this.firstList = firstList;
        this.drugsNameText = drugsNameText;
        this.lowerSectionText = lowerSectionText;
        this.doctorHelpText = doctorHelpText;
        this.sectionText = sectionText;
        this.middleSectionText = middleSectionText;
        this.illnessHistoryText = illnessHistoryText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.diseaseText = diseaseText;
        this.ageText = ageText;
        this.headerSubText = headerSubText;
        this.headerHintText = headerHintText;
        this.nameText = nameText;
        this.sexText = sexText;
        this.headerText = headerText;
        this.diseaseTimedText = diseaseTimedText;
    }

    /**
     * The subclass implements this setter. The annotation allows null, which leaves the binding
     * with no view model.
     */
    public abstract void setViewModel(@Nullable ConsultManageVM viewModel);

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it. With true, the view is added to root.
     */
    @NonNull
    public static FragmentCaseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id must be the case-detail layout, because the returned binding is typed as
        // this class.
        return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragment_case_detail,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
