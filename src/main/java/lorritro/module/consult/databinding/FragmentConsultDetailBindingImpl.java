/*
 * Binds a consultation detail screen to a ConsultManageVM and a
 * ConsultDetailFragment.ClickHandler. It fills doctor, patient and order text from the view
 * model's detail LiveData and shows one of seven included order-state panels. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates just the view groups whose bits are set. The seven included
 * bindings are children: invalidation, pending checks, the lifecycle owner and execution are all
 * passed on to them, and the click handler is handed straight to each panel.
 */
package lorritro.module.consult.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import binding.BindingAdapterKt;
import lorritro.api.consult.entity.CaseItem;
import lorritro.api.consult.entity.OrderItem;
import lorritro.api.doctor.entity.DoctorJob;
import lorritro.api.doctor.entity.DoctorMain;
import com.garratra.hearing.model.entity.FamilyInfo;
import lorritro.library.common.glide.ImageLoader;
import lorritro.library.common.util.DateFormatter;
import lorritro.library.common.widget.imageview.RoundedImageView;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;
import lorritro.module.consult.entity.ConsultItem;
import lorritro.module.consult.ui.manage.ConsultDetailFragment;
import lorritro.module.consult.viewmodel.ConsultManageVM;

/**
 * Bits of mDirtyFlags: 0x1 cancel, 0x2 noGet, 0x4 get, 0x8 appeal, 0x10 payCancel, 0x40 noPay and
 * 0x80 over panels. 0x20 is the detail LiveData, 0x100 the view model, 0x200 the click handler,
 * and 0x400 a full invalidate that every mask in executeBindings includes.
 */
public class FragmentConsultDetailBindingImpl extends FragmentConsultDetailBinding {
    /**
     * Root scroll view taken from slot 0 of the mapped bindings; the base class has no field for
     * it.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Cached click adapter, created on the first bind that has a handler and reused after that.
     */
    private DetailClickHandler mDetailClickHandler;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x400, which
     * still selects every update group.
     */
    private long mDirtyFlags = -1L;

    /**
     * Describes the included layouts so mapBindings can inflate their bindings into the right
     * slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // 34 is the total slot count and must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The seven order-state layouts are included inside the view in slot 1 (orderStateLayout),
        // and their bindings land in slots 17 to 23 in the same order as the names.
        sIncludes.setIncludes(1,
                new String[]{"item_order_cancel", "item_order_no_pay", "item_order_pay_cancel", "item_order_no_get", "item_order_get", "item_order_over", "item_order_appeal"},
                new int[]{17, 18, 19, 20, 21, 22, 23},
                new int[]{AppResources.LayoutIds.item_order_cancel, AppResources.LayoutIds.item_order_no_pay, AppResources.LayoutIds.item_order_pay_cancel, AppResources.LayoutIds.item_order_no_get, AppResources.LayoutIds.item_order_get, AppResources.LayoutIds.item_order_over, AppResources.LayoutIds.item_order_appeal});
    }

    /**
     * Views that have IDs but no bound expression, placed in slots 24 to 33 so the base class can
     * still expose them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.header_text, 24);
        sViewsWithIds.put(AppResources.ViewIds.order_info_layout, 25);
        sViewsWithIds.put(AppResources.ViewIds.patient_label, 26);
        sViewsWithIds.put(AppResources.ViewIds.patient_name_label, 27);
        sViewsWithIds.put(AppResources.ViewIds.patient_sex_label, 28);
        sViewsWithIds.put(AppResources.ViewIds.order_state_label, 29);
        sViewsWithIds.put(AppResources.ViewIds.order_price_label, 30);
        sViewsWithIds.put(AppResources.ViewIds.order_pay_label, 31);
        sViewsWithIds.put(AppResources.ViewIds.order_number_label, 32);
        sViewsWithIds.put(AppResources.ViewIds.order_time_label, 33);
    }

    /**
     * mapBindings walks the root's view tree and returns the 34-slot array that the private
     * constructor unpacks.
     */
    public FragmentConsultDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private FragmentConsultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields, matching ids 0 to 7 in onFieldChange. The
        // slot indexes passed here must stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 8
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[24]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (RoundedImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (ItemOrderAppealBinding) bindings[23]
                , (ItemOrderCancelBinding) bindings[17]
                , (ItemOrderGetBinding) bindings[21]
                , (ItemOrderNoGetBinding) bindings[20]
                , (ItemOrderNoPayBinding) bindings[18]
                , (ItemOrderOverBinding) bindings[22]
                , (ItemOrderPayCancelBinding) bindings[19]
                , (TextView) bindings[10]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[26]
                , (TextView) bindings[33]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[25]
                , (TextView) bindings[29]
                , (TextView) bindings[32]
                , (TextView) bindings[15]
                , (TextView) bindings[31]
                , (TextView) bindings[14]
                , (TextView) bindings[30]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (ConstraintLayout) bindings[1]
        );
        // mapBindings used the tags to find the bound views; clearing them leaves the views' tags
        // free again.
        this.actionText.setTag(null);
        this.orderNameText.setTag(null);
        this.diseaseText.setTag(null);
        this.hospitalText.setTag(null);
        this.doctorAvatar.setTag(null);
        this.doctorNameText.setTag(null);
        this.departmentText.setTag(null);
        // Registers each included binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.appealBinding);
        setContainedBinding(this.cancelBinding);
        setContainedBinding(this.getBinding);
        setContainedBinding(this.noGetBinding);
        setContainedBinding(this.noPayBinding);
        setContainedBinding(this.overBinding);
        setContainedBinding(this.payCancelBinding);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.ageText.setTag(null);
        this.patientNameText.setTag(null);
        this.sexText.setTag(null);
        this.createTimeText.setTag(null);
        this.orderNumberText.setTag(null);
        this.priceText.setTag(null);
        this.totalPriceText.setTag(null);
        this.statusText.setTag(null);
        this.orderStateLayout.setTag(null);
        // Tags the root with this binding so a later lookup on the view returns it; invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only 0x400 is enough because that bit is in every update mask. The children are
     * invalidated as well so their own views are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        cancelBinding.invalidateAll();
        noPayBinding.invalidateAll();
        payCancelBinding.invalidateAll();
        noGetBinding.invalidateAll();
        getBinding.invalidateAll();
        overBinding.invalidateAll();
        appealBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or any included binding has its
     * own. The lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cancelBinding.hasPendingBindings()) {
            return true;
        }
        if (noPayBinding.hasPendingBindings()) {
            return true;
        }
        if (payCancelBinding.hasPendingBindings()) {
            return true;
        }
        if (noGetBinding.hasPendingBindings()) {
            return true;
        }
        if (getBinding.hasPendingBindings()) {
            return true;
        }
        if (overBinding.hasPendingBindings()) {
            return true;
        }
        if (appealBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends a generic variable id to its typed setter. It returns false for any id other than
     * viewModel or clickHandler, so the caller knows the variable was not used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((lorritro.module.consult.viewmodel.ConsultManageVM) variable);
        } else if (BindingVariables.clickHandler == variableId) {
            setHandler((lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x100, which triggers both the detail text group and passing the view model to the over
     * panel.
     */
    @Override
    public void setViewModel(@Nullable lorritro.module.consult.viewmodel.ConsultManageVM ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Sets 0x200 so the next bind reattaches the action click listener and passes the handler to
     * all seven panels; a null handler clears the listener.
     */
    @Override
    public void setHandler(@Nullable lorritro.module.consult.ui.manage.ConsultDetailFragment.ClickHandler Handler) {
        this.mClickHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.clickHandler);
        super.requestRebind();
    }

    /**
     * Passes the owner to every included binding too, so LiveData that the panels observe follows
     * the same lifecycle as the detail data.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cancelBinding.setLifecycleOwner(lifecycleOwner);
        noPayBinding.setLifecycleOwner(lifecycleOwner);
        payCancelBinding.setLifecycleOwner(lifecycleOwner);
        noGetBinding.setLifecycleOwner(lifecycleOwner);
        getBinding.setLifecycleOwner(lifecycleOwner);
        overBinding.setLifecycleOwner(lifecycleOwner);
        appealBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; localFieldId picks which one. Each branch sets
     * that field's dirty bit and reports whether the change counts. Id 5 is the detail LiveData
     * registered in executeBindings; the others are the included panels. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCancelBinding(((ItemOrderCancelBinding) object), fieldId);
            case 1:
                return onChangeNoGetBinding(((ItemOrderNoGetBinding) object), fieldId);
            case 2:
                return onChangeGetBinding(((ItemOrderGetBinding) object), fieldId);
            case 3:
                return onChangeAppealBinding(((ItemOrderAppealBinding) object), fieldId);
            case 4:
                return onChangePayCancelBinding(((ItemOrderPayCancelBinding) object), fieldId);
            case 5:
                return onChangeConsultData(((androidx.lifecycle.MediatorLiveData<lorritro.module.consult.entity.ConsultItem>) object), fieldId);
            case 6:
                return onChangeNoPayBinding(((ItemOrderNoPayBinding) object), fieldId);
            case 7:
                return onChangeOverBinding(((ItemOrderOverBinding) object), fieldId);
        }
        return false;
    }

    /**
     * Only a change to all properties (BindingVariables.all) sets the bit; any other field id is
     * ignored and returns false.
     */
    private boolean onChangeCancelBinding(ItemOrderCancelBinding CancelBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoPayBinding(ItemOrderNoPayBinding NoPayBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePayCancelBinding(ItemOrderPayCancelBinding PayCancelBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoGetBinding(ItemOrderNoGetBinding NoGetBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGetBinding(ItemOrderGetBinding GetBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverBinding(ItemOrderOverBinding OverBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppealBinding(ItemOrderAppealBinding AppealBinding, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20, the bit that makes executeBindings reread the detail item and refresh every text
     * and panel visibility.
     */
    private boolean onChangeConsultData(androidx.lifecycle.MediatorLiveData<ConsultItem> ConsultData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works out every value first and then applies them, in three groups picked by masks over the
     * dirty bits: 0x520 for detail text and panel visibility, 0x600 for click listeners, and 0x500
     * for the over panel's view model. For example, a LiveData update alone sets 0x20, so only the
     * 0x520 group runs and the listeners stay as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long consultDataCreateTime = 0L;
        // Takes and clears the bits under the lock, so a change that arrives during this bind sets
        // fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConsultManageVM ViewModel = mViewModel;
        ConsultDetailFragment.ClickHandler Handler = mClickHandler;
        long consultDataFlags = 0x520L & dirtyFlags;
        String consultDataOrderName = null;
        String consultDataOrderNumber = null;
        String consultDataDisease = null;
        String consultDataHospital = null;
        String consultDataDepartment = null;
        String consultDataPortrait = null;
        String consultDataDoctorName = null;
        String consultDataPatientName = null;
        String consultDataCreateTimeString = null;
        String consultDataPriceString = null;
        String consultDataTotalPriceString = null;
        String consultDataStateString = null;
        String consultDataSexString = null;
        String consultDataAgeString = null;
        boolean stateCancel = false;
        boolean stateNoPay = false;
        boolean statePayCancel = false;
        boolean stateNoGet = false;
        boolean stateGet = false;
        boolean stateOver = false;
        boolean stateAppeal = false;

        // Each value defaults to null, 0 or false when the view model, the LiveData, the item or
        // any nested part is null, so a missing part blanks its views instead of failing.
        if (consultDataFlags != 0L) {
            LiveData<ConsultItem> consultData1 = null;
            if (ViewModel != null) {
                consultData1 = ViewModel.getAtDetail();
            }
            // Registers the LiveData again under local field 5 on each pass of this group, so a
            // new view model moves observation to its LiveData.
            updateLiveDataRegistration(5, consultData1);

            ConsultItem consultData = null;
            if (consultData1 != null) {
                consultData = consultData1.getValue();
            }

            OrderItem consultDataOrder = null;
            FamilyInfo consultDataPerson = null;
            CaseItem consultDataMedicalRecord = null;
            DoctorJob consultDataDoctorTitle = null;
            DoctorMain consultDataDoctorMainInfo = null;
            if (consultData != null) {
                consultDataOrder = consultData.getInquiryBillRecord();
                consultDataPerson = consultData.getPerson();
                consultDataMedicalRecord = consultData.getMedicalRecord();
                consultDataDoctorTitle = consultData.getDoctorTitle();
                consultDataDoctorMainInfo = consultData.getDoctorMainInfo();
            }

            // With no order the price is 0, the state is 0 and createTime stays 0L, so no state
            // panel is shown and the status text comes from index 0.
            float consultDataPrice = 0f;
            int consultDataStatePlus = 0;
            if (consultDataOrder != null) {
                consultDataOrderName = consultDataOrder.getOrderName();
                consultDataCreateTime = consultDataOrder.getCreateTime();
                consultDataPrice = consultDataOrder.getPrice();
                consultDataStatePlus = consultDataOrder.getStatePlus();
                consultDataOrderNumber = consultDataOrder.getOrderNumber();
            }
            int consultDataAge = 0;
            int consultDataSex = 0;
            if (consultDataPerson != null) {
                consultDataSex = consultDataPerson.getSex();
                consultDataPatientName = consultDataPerson.getName();
                consultDataAge = consultDataPerson.getAge();
            }
            if (consultDataMedicalRecord != null) {
                consultDataDisease = consultDataMedicalRecord.getDisease();
            }
            if (consultDataDoctorTitle != null) {
                consultDataHospital = consultDataDoctorTitle.getHospital();
                consultDataDepartment = consultDataDoctorTitle.getDepartment();
            }
            if (consultDataDoctorMainInfo != null) {
                consultDataPortrait = consultDataDoctorMainInfo.getPortrait();
                consultDataDoctorName = consultDataDoctorMainInfo.getName();
            }

            // The date is formatted even when createTime is still 0L because the order is missing.
            consultDataCreateTimeString = DateFormatter.format(consultDataCreateTime, "yyyy-MM-dd HH:mm:ss");
            // Both price texts use the same format string and the same price, so they show the
            // same value.
            Resources totalPriceResources = this.totalPriceText.getResources();
            int priceFormat = AppResources.StringIds.price_format;
            consultDataTotalPriceString = totalPriceResources.getString(priceFormat, Float.valueOf(consultDataPrice));
            consultDataPriceString = this.priceText.getResources().getString(priceFormat, Float.valueOf(consultDataPrice));
            // States 1 to 7 each map to one panel: 1 cancel, 2 no pay, 3 pay cancel, 4 no get, 5
            // get, 6 over, 7 appeal. For example, state 4 makes only stateNoGet true, so below
            // only noGetBinding's root is made visible; any other value, including 0, shows none.
            stateNoGet = consultDataStatePlus == 4;
            // getFromArray picks the status label from the order_states array, using the state as
            // the index.
            consultDataStateString = ViewDataBinding.getFromArray(this.statusText.getResources().getStringArray(AppResources.ArrayIds.order_states), consultDataStatePlus);
            stateGet = consultDataStatePlus == 5;
            stateCancel = consultDataStatePlus == 1;
            stateOver = consultDataStatePlus == 6;
            stateNoPay = consultDataStatePlus == 2;
            stateAppeal = consultDataStatePlus == 7;
            statePayCancel = consultDataStatePlus == 3;
            // Sex is used directly as an index into sex_names, and age is inserted into
            // age_format.
            consultDataSexString = ViewDataBinding.getFromArray(this.sexText.getResources().getStringArray(AppResources.ArrayIds.sex_names), consultDataSex);
            consultDataAgeString = this.ageText.getResources().getString(AppResources.StringIds.age_format, Integer.valueOf(consultDataAge));
        }

        // 0x600 selects a handler change or a full invalidate.
        long handlerFlags = dirtyFlags & 0x600L;
        DetailClickHandler handlerClickListener;
        if (handlerFlags != 0L && Handler != null) {
            // the listener object is created once and reused for later handlers
            DetailClickHandler detailClickHandler = mDetailClickHandler;
            if (detailClickHandler == null) {
                detailClickHandler = new DetailClickHandler();
                mDetailClickHandler = detailClickHandler;
            }
            // withFragment stores the handler and returns the same adapter, so actionText keeps
            // one listener object across rebinds.
            handlerClickListener = detailClickHandler.withFragment(Handler);
        } else {
            // When there is no handler, the listener is null. It is applied only when handlerFlags
            // is set.
            handlerClickListener = null;
        }

        // Every panel gets the same handler, though the panels' setter names differ (setListener,
        // setClickHandler, setPresenter).
        if (handlerFlags != 0L) {
            this.actionText.setOnClickListener(handlerClickListener);
            this.appealBinding.setListener(Handler);
            this.cancelBinding.setListener(Handler);
            this.getBinding.setClickHandler(Handler);
            this.noGetBinding.setClickHandler(Handler);
            this.noPayBinding.setClickHandler(Handler);
            this.overBinding.setPresenter(Handler);
            this.payCancelBinding.setPresenter(Handler);
        }
        if (consultDataFlags != 0L) {
            TextViewBindingAdapter.setText(this.orderNameText, consultDataOrderName);
            TextViewBindingAdapter.setText(this.diseaseText, consultDataDisease);
            TextViewBindingAdapter.setText(this.hospitalText, consultDataHospital);
            RoundedImageView doctorAvatar = this.doctorAvatar;
            // Loads the doctor's portrait URL into the avatar, with default_avatar as the fallback
            // drawable.
            ImageLoader.loadUrlRoot(doctorAvatar, consultDataPortrait, null, AppCompatResources.getDrawable(doctorAvatar.getContext(), AppResources.DrawableIds.default_avatar));
            TextViewBindingAdapter.setText(this.doctorNameText, consultDataDoctorName);
            TextViewBindingAdapter.setText(this.departmentText, consultDataDepartment);
            // At most one panel is visible, because the seven flags test distinct state values.
            BindingAdapterKt.isVisible(this.appealBinding.getRoot(), stateAppeal);
            BindingAdapterKt.isVisible(this.cancelBinding.getRoot(), stateCancel);
            BindingAdapterKt.isVisible(this.getBinding.getRoot(), stateGet);
            BindingAdapterKt.isVisible(this.noGetBinding.getRoot(), stateNoGet);
            BindingAdapterKt.isVisible(this.noPayBinding.getRoot(), stateNoPay);
            BindingAdapterKt.isVisible(this.overBinding.getRoot(), stateOver);
            BindingAdapterKt.isVisible(this.payCancelBinding.getRoot(), statePayCancel);
            TextViewBindingAdapter.setText(this.ageText, consultDataAgeString);
            TextViewBindingAdapter.setText(this.patientNameText, consultDataPatientName);
            TextViewBindingAdapter.setText(this.sexText, consultDataSexString);
            TextViewBindingAdapter.setText(this.createTimeText, consultDataCreateTimeString);
            TextViewBindingAdapter.setText(this.orderNumberText, consultDataOrderNumber);
            TextViewBindingAdapter.setText(this.priceText, consultDataPriceString);
            TextViewBindingAdapter.setText(this.totalPriceText, consultDataTotalPriceString);
            TextViewBindingAdapter.setText(this.statusText, consultDataStateString);
        }
        // Only the over panel takes the view model, and only when the view model changed or a full
        // invalidate ran.
        if ((dirtyFlags & 0x500) != 0) {
            this.overBinding.setViewModel(ViewModel);
        }
        // Runs each child's pending bindings after this binding's, so the panels use the handler
        // and view model just set.
        executeBindingsOn(cancelBinding);
        executeBindingsOn(noPayBinding);
        executeBindingsOn(payCancelBinding);
        executeBindingsOn(noGetBinding);
        executeBindingsOn(getBinding);
        executeBindingsOn(overBinding);
        executeBindingsOn(appealBinding);
    }

    /**
     * Turns a View click into the fragment's ClickHandler.onClick. It is kept in a field so the
     * same object serves later rebinds.
     */
    public static class DetailClickHandler implements android.view.View.OnClickListener {

        private ConsultDetailFragment.ClickHandler fragment;

        /**
         * Replaces the target and returns null for a null target, so a caller can clear the
         * listener in one step.
         */
        public DetailClickHandler withFragment(ConsultDetailFragment.ClickHandler fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }

        /**
         * Passes the clicked view unchanged to the stored handler.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
