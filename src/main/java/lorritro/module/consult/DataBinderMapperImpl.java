/*
 * Maps this module's layout resources to their generated binding classes for the data binding
 * runtime. A layout resource id is first turned into a local number from 1 to 15 through
 * resourceToLocalId. getDataBinder then checks the root view's tag against that layout's expected
 * tag string before constructing the matching binding class. getLayoutId goes the other way, from
 * a tag string back to a layout resource id, and convertBrIdToString turns a binding variable id
 * into its name. collectDependencies returns mappers from other modules and libraries, so layouts
 * this class does not own can be resolved by one of them.
 */
package lorritro.module.consult;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lorritro.module.consult.databinding.FragmentCaseDetailBindingImpl;
import lorritro.module.consult.databinding.FragmentChoosePriceBindingImpl;
import lorritro.module.consult.databinding.FragmentConsulRefundBindingImpl;
import lorritro.module.consult.databinding.FragmentConsultDetailBindingImpl;
import lorritro.module.consult.databinding.FragmentConsultScoringBindingImpl;
import lorritro.module.consult.databinding.FragmentDoctorShowBindingImpl;
import lorritro.module.consult.databinding.FragmentTimeInformBindingImpl;
import lorritro.module.consult.databinding.ItemDoctorListBindingImpl;
import lorritro.module.consult.databinding.ItemOrderAppealBindingImpl;
import lorritro.module.consult.databinding.ItemOrderCancelBindingImpl;
import lorritro.module.consult.databinding.ItemOrderGetBindingImpl;
import lorritro.module.consult.databinding.ItemOrderNoGetBindingImpl;
import lorritro.module.consult.databinding.ItemOrderNoPayBindingImpl;
import lorritro.module.consult.databinding.ItemOrderOverBindingImpl;
import lorritro.module.consult.databinding.ItemOrderPayCancelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers run from 1 to 15 with no gaps and must stay above 0, because
     * SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as "not this
     * module's layout". A new layout needs four matching edits: a new number here, an entry in
     * resourceToLocalId, a case in getDataBinder and a tag in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_CASE_DETAIL = 1;

    private static final int LAYOUT_CHOOSE_PRICE = 2;

    private static final int LAYOUT_CONSUL_REFUND = 3;

    private static final int LAYOUT_CONSULT_DETAIL = 4;

    private static final int LAYOUT_CONSULT_SCORING = 5;

    private static final int LAYOUT_DOCTOR_SHOW = 6;

    private static final int LAYOUT_TIME_INFORM = 7;

    private static final int LAYOUT_ITEM_DOCTOR_LIST = 8;

    private static final int LAYOUT_ITEM_ORDER_APPEAL = 9;

    private static final int LAYOUT_ITEM_ORDER_CANCEL = 10;

    private static final int LAYOUT_ITEM_ORDER_GET = 11;

    private static final int LAYOUT_ITEM_ORDER_NO_GET = 12;

    private static final int LAYOUT_ITEM_ORDER_NO_PAY = 13;

    private static final int LAYOUT_ITEM_ORDER_OVER = 14;

    private static final int LAYOUT_ITEM_ORDER_PAY_CANCEL = 15;

    /**
     * Maps a layout resource id to its local number. It is filled once in the static block below
     * and only read afterwards, and its initial capacity of 15 equals the number of entries.
     */
    private static final SparseIntArray resourceToLocalId = new SparseIntArray(15);

    static {
        // The keys are the module's layout resource ids, so this table follows any renumbering of
        // those ids without edits; only the right-hand local numbers are fixed.
        resourceToLocalId.put(AppResources.LayoutIds.fragment_case_detail, LAYOUT_CASE_DETAIL);
        resourceToLocalId.put(AppResources.LayoutIds.fragment_choose_price, LAYOUT_CHOOSE_PRICE);
        resourceToLocalId.put(AppResources.LayoutIds.fragment_consul_refund, LAYOUT_CONSUL_REFUND);
        resourceToLocalId.put(AppResources.LayoutIds.fragment_consult_detail, LAYOUT_CONSULT_DETAIL);
        resourceToLocalId.put(AppResources.LayoutIds.fragment_consult_scoring, LAYOUT_CONSULT_SCORING);
        resourceToLocalId.put(AppResources.LayoutIds.fragment_doctor_show, LAYOUT_DOCTOR_SHOW);
        resourceToLocalId.put(AppResources.LayoutIds.fragment_time_inform, LAYOUT_TIME_INFORM);
        resourceToLocalId.put(AppResources.LayoutIds.item_doctor_list, LAYOUT_ITEM_DOCTOR_LIST);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_appeal, LAYOUT_ITEM_ORDER_APPEAL);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_cancel, LAYOUT_ITEM_ORDER_CANCEL);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_get, LAYOUT_ITEM_ORDER_GET);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_no_get, LAYOUT_ITEM_ORDER_NO_GET);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_no_pay, LAYOUT_ITEM_ORDER_NO_PAY);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_over, LAYOUT_ITEM_ORDER_OVER);
        resourceToLocalId.put(AppResources.LayoutIds.item_order_pay_cancel, LAYOUT_ITEM_ORDER_PAY_CANCEL);
    }

    /**
     * These are the mappers of the libraries and modules this one depends on, so their layouts can
     * also be resolved (the Compressor library brings no mapper, so it is not chained). The
     * capacity of 10 is room enough.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Nine mappers are added in a fixed order, and every call builds new instances rather than
        // reusing earlier ones.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.galrafen.mvvm.DataBinderMapperImpl());
        result.add(new lorritro.api.consult.DataBinderMapperImpl());
        result.add(new lorritro.api.doctor.DataBinderMapperImpl());
        result.add(new lorritro.api.user.DataBinderMapperImpl());
        result.add(new lorritro.library.common.DataBinderMapperImpl());
        result.add(new lorritro.library.push.DataBinderMapperImpl());
        result.add(new lorritro.library.share.DataBinderMapperImpl());
        return result;
    }

    /**
     * Reads the name from VariableNameLookup. Ids 0 to 4 give a name, and any other id gives null
     * because SparseArray.get returns null for a missing key. The first call also triggers that
     * holder class's static initialiser.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = VariableNameLookup.variableNames.get(localId);
        return tmpVal;
    }

    /**
     * Returns null when layoutId is not in resourceToLocalId, which marks the layout as not owned
     * by this mapper. For an owned layout the view's tag must equal that layout's tag string
     * exactly. For example, fragment_case_detail gives local 1, and a tag of
     * "layout/fragment_case_detail_0" yields a FragmentCaseDetailBindingImpl, while any other tag
     * throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = resourceToLocalId.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch, so a view without a tag fails with a
            // RuntimeException for every owned layout, never with the layout-specific message.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_CASE_DETAIL: {
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the comparison and reaches the throw below instead of causing a
                    // ClassCastException.
                    if ("layout/fragment_case_detail_0".equals(tag)) {
                        return new FragmentCaseDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_case_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_CHOOSE_PRICE: {
                    if ("layout/fragment_choose_price_0".equals(tag)) {
                        return new FragmentChoosePriceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_choose_price is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSUL_REFUND: {
                    if ("layout/fragment_consul_refund_0".equals(tag)) {
                        return new FragmentConsulRefundBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_consul_refund is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULT_DETAIL: {
                    if ("layout/fragment_consult_detail_0".equals(tag)) {
                        return new FragmentConsultDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_consult_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_CONSULT_SCORING: {
                    if ("layout/fragment_consult_scoring_0".equals(tag)) {
                        return new FragmentConsultScoringBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_consult_scoring is invalid. Received: " + tag);
                }
                case  LAYOUT_DOCTOR_SHOW: {
                    if ("layout/fragment_doctor_show_0".equals(tag)) {
                        return new FragmentDoctorShowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_doctor_show is invalid. Received: " + tag);
                }
                case  LAYOUT_TIME_INFORM: {
                    if ("layout/fragment_time_inform_0".equals(tag)) {
                        return new FragmentTimeInformBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_time_inform is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_DOCTOR_LIST: {
                    if ("layout/item_doctor_list_0".equals(tag)) {
                        return new ItemDoctorListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_doctor_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_APPEAL: {
                    if ("layout/item_order_appeal_0".equals(tag)) {
                        return new ItemOrderAppealBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_appeal is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_CANCEL: {
                    if ("layout/item_order_cancel_0".equals(tag)) {
                        return new ItemOrderCancelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_cancel is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_GET: {
                    if ("layout/item_order_get_0".equals(tag)) {
                        return new ItemOrderGetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_get is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_NO_GET: {
                    if ("layout/item_order_no_get_0".equals(tag)) {
                        return new ItemOrderNoGetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_no_get is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_NO_PAY: {
                    if ("layout/item_order_no_pay_0".equals(tag)) {
                        return new ItemOrderNoPayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_no_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_OVER: {
                    if ("layout/item_order_over_0".equals(tag)) {
                        return new ItemOrderOverBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_over is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_ORDER_PAY_CANCEL: {
                    if ("layout/item_order_pay_cancel_0".equals(tag)) {
                        return new ItemOrderPayCancelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_pay_cancel is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only when layoutId is unknown, because every case above either
        // returns or throws.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder. A null tag or any unknown tag gives 0, the same
     * value that resourceToLocalId uses for "no layout".
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check guards the unboxing: HashMap.get returns null for a missing key, and
        // returning that Integer directly would throw a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for several root views. A null or empty array gives null; otherwise only the tag of
     * views[0] is inspected. The switch has no case, so even an owned layout whose first view has
     * a tag ends in null once the check passes.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = resourceToLocalId.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Holder class whose map is built only when getLayoutId first touches sKeys, since Java
     * initialises a nested class on first use. Its keys must stay identical to the tag literals in
     * getDataBinder, or a tag resolved here would be rejected there.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            sKeys.put("layout/fragment_case_detail_0", AppResources.LayoutIds.fragment_case_detail);
            sKeys.put("layout/fragment_choose_price_0", AppResources.LayoutIds.fragment_choose_price);
            sKeys.put("layout/fragment_consul_refund_0", AppResources.LayoutIds.fragment_consul_refund);
            sKeys.put("layout/fragment_consult_detail_0", AppResources.LayoutIds.fragment_consult_detail);
            sKeys.put("layout/fragment_consult_scoring_0", AppResources.LayoutIds.fragment_consult_scoring);
            sKeys.put("layout/fragment_doctor_show_0", AppResources.LayoutIds.fragment_doctor_show);
            sKeys.put("layout/fragment_time_inform_0", AppResources.LayoutIds.fragment_time_inform);
            sKeys.put("layout/item_doctor_list_0", AppResources.LayoutIds.item_doctor_list);
            sKeys.put("layout/item_order_appeal_0", AppResources.LayoutIds.item_order_appeal);
            sKeys.put("layout/item_order_cancel_0", AppResources.LayoutIds.item_order_cancel);
            sKeys.put("layout/item_order_get_0", AppResources.LayoutIds.item_order_get);
            sKeys.put("layout/item_order_no_get_0", AppResources.LayoutIds.item_order_no_get);
            sKeys.put("layout/item_order_no_pay_0", AppResources.LayoutIds.item_order_no_pay);
            sKeys.put("layout/item_order_over_0", AppResources.LayoutIds.item_order_over);
            sKeys.put("layout/item_order_pay_cancel_0", AppResources.LayoutIds.item_order_pay_cancel);
        }
    }

    /**
     * Fixed table from binding variable id to name. Its initial capacity of 5 equals its five
     * entries, which are filled once on first access.
     */
    private static class VariableNameLookup {
        static final SparseArray<String> variableNames = new SparseArray<String>(5);

        static {
            variableNames.put(0, "_all");
            variableNames.put(1, "doctor");
            variableNames.put(2, "nc");
            variableNames.put(3, "vc");
            variableNames.put(4, "vm");
        }
    }
}
