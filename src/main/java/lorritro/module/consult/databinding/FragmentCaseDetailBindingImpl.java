/*
 * Binds the case-detail LiveData of a ConsultManageVM, which holds a ConsultItem, to ten TextViews
 * on a scrolling screen. The constructor captures the views from the inflated tree and calls
 * invalidateAll. setViewModel, and LiveData notifications arriving through onFieldChange, set bits
 * in dirtyFlags and request a rebind. executeBindings copies and clears those bits, re-registers
 * the LiveData in local field slot 0, reads the person and medical record from the current value,
 * substitutes a placeholder for five fields when they are null, and sets every text. After
 * construction, every read or write of dirtyFlags happens under synchronized (this).
 */
package lorritro.module.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import lorritro.api.consult.entity.CaseItem;
import com.garratra.hearing.model.entity.FamilyInfo;
import lorritro.module.consult.AppResources;
import lorritro.module.consult.BindingVariables;
import lorritro.module.consult.entity.ConsultItem;
import lorritro.module.consult.viewmodel.ConsultManageVM;

/**
 * 病例详情
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class FragmentCaseDetailBindingImpl extends FragmentCaseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Maps view ids to slots 11 to 21 of the array built by mapBindings. Slot 0 is the root
        // scroll view, and slots 1 to 10 are the other views handed to the base class without an
        // id entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.header_text, 11);
        viewsWithIds.put(AppResources.ViewIds.header_sub_text, 12);
        viewsWithIds.put(AppResources.ViewIds.header_hint_text, 13);
        viewsWithIds.put(AppResources.ViewIds.section_text, 14);
        viewsWithIds.put(AppResources.ViewIds.first_list_label, 15);
        viewsWithIds.put(AppResources.ViewIds.first_list, 16);
        viewsWithIds.put(AppResources.ViewIds.middle_section_text, 17);
        viewsWithIds.put(AppResources.ViewIds.second_list_label, 18);
        viewsWithIds.put(AppResources.ViewIds.second_list, 19);
        viewsWithIds.put(AppResources.ViewIds.lower_section_text, 20);
        viewsWithIds.put(AppResources.ViewIds.footer_text, 21);
    }

    // 触发数据变化
    private long dirtyFlags;
    @NonNull
    private final NestedScrollView rootScrollView;

    public FragmentCaseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 22 is one more than the highest slot, 21, used in viewsWithIds. mapBindings fills an
        // array of that length, and the private constructor then unpacks it.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
    }

    private FragmentCaseDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of local observable fields; the only one is slot 0, the LiveData
        // registered in executeBindings. Each cast assumes the layout has a view of that type at
        // that slot, and a mismatch fails here with a ClassCastException.
        super(bindingComponent, root, 1, (TextView) bindings[18],
                (TextView) bindings[8],
                (RecyclerView) bindings[19],
                (TextView) bindings[15],
                (RecyclerView) bindings[16],
                (TextView) bindings[6],
                (TextView) bindings[20],
                (TextView) bindings[9],
                (TextView) bindings[14],
                (TextView) bindings[17],
                (TextView) bindings[7],
                (TextView) bindings[21],
                (TextView) bindings[10],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[5]);

        // invalidateAll at the end of the constructor overwrites this value, leaving dirtyFlags at
        // 4.
        this.dirtyFlags = -1;
        this.illnessDescribeText.setTag(null);
        this.drugsNameText.setTag(null);
        this.doctorHelpText.setTag(null);
        this.illnessHistoryText.setTag(null);
        this.titleText.setTag(null);
        this.diseaseText.setTag(null);

        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);

        this.ageText.setTag(null);
        this.nameText.setTag(null);
        this.sexText.setTag(null);
        this.diseaseTimedText.setTag(null);

        // setRootTag attaches this binding to the root view. invalidateAll then schedules the
        // first full pass, so the views are filled even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    // Only a notification for BindingVariables.ALL sets bit 1 and returns true to ask for a
    // rebind. A notification for any other field id is ignored and returns false.
    private boolean onLiveDataChanged(LiveData<ConsultItem> liveData, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BindingVariables.VIEW_MODEL is accepted; any other id returns false and changes
        // nothing. A value of another type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((ConsultManageVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConsultManageVM viewModel) {
        // The field is written before notifyPropertyChanged, so listeners already read the new
        // model. Bit 2 lies inside the mask 7 used by executeBindings, so the whole screen is
        // rebound, and the LiveData of the new model is registered in place of the old one.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped. The value 4 alone is
            // enough, because executeBindings only tests dirtyFlags & 7.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field: the LiveData returned by getAtCastDetail. Any
            // other slot returns false.
            case 0: {
                return this.onLiveDataChanged((LiveData<ConsultItem>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String personAge = null;             // 年龄
        String personName = null;            // 用户姓名
        String sexName = null;               // 性别
        String personDiseaseTimedName = null;// 患病时间
        String doctorHelpText = null;        // 帮助描述
        String drugsNameText = null;         // 药
        String diseaseName = null;           // 疾病
        String titleText = null;             // 疾病标题
        String illnessDescribeText = null;   // 病情描述
        String illnessHistoryText = null;    // 病历

        ConsultItem consultItemValue = null;
        boolean doctorHelpEmpty = false;
        boolean illnessDescribeEmpty = false;
        boolean illnessHistoryEmpty = false;
        boolean titleEmpty = false;
        boolean drugsEmpty = false;

        // The copy and the clear happen in one synchronized step. A change that arrives while
        // bindings run sets a fresh bit, which the next pass picks up instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ConsultManageVM viewModelValue = this.viewModel;
        // The mask 7 covers bits 1, 2 and 4. For example, a LiveData update sets bit 1, so 1 & 7 =
        // 1 and the block runs.
        long dirtyBinding = dirtyFlags & 7;
        if (dirtyBinding != 0) {
            LiveData<ConsultItem> atCaseModelAtCaseDetail = null;
            if (viewModelValue != null) {
                // - 获取ViewModel中LiveData对象;
                atCaseModelAtCaseDetail = viewModelValue.getAtCastDetail();
            }
            // Registering on every pass keeps slot 0 on the current model's LiveData. Passing
            // null, when there is no view model or it returns no LiveData, removes any earlier
            // registration.
            updateLiveDataRegistration(0, atCaseModelAtCaseDetail);
            if (atCaseModelAtCaseDetail != null) {
                // - 获取数据对象值;
                consultItemValue = atCaseModelAtCaseDetail.getValue();
            }

            FamilyInfo familyInfo = null;        // 用户信息
            CaseItem caseItem = null;            // 病例信息

            if (consultItemValue != null) {
                familyInfo = consultItemValue.getPerson();
                caseItem = consultItemValue.getMedicalRecord();
            }

            // With no person these stay 0, so the sex view shows index 0 of sex_names and the age
            // view shows age_format filled with 0.
            int sex = 0;
            int age = 0;
            if (familyInfo != null) {
                personName = familyInfo.getName();
                sex = familyInfo.getSex();
                age = familyInfo.getAge();
            }

            if (caseItem != null) {
                doctorHelpText = caseItem.getDoctorHelp();
                illnessDescribeText = caseItem.getIllnessDescribe();
                illnessHistoryText = caseItem.getIllnessHistory();
                drugsNameText = caseItem.getDrugsName();
                diseaseName = caseItem.getDisease();
                personDiseaseTimedName = caseItem.getDiseaseTimed();
                titleText = caseItem.getTitle();
            }

            // getFromArray takes the entry at index sex from sex_names. Both strings are loaded
            // through the resources of the view they are written to.
            sexName = getFromArray(this.sexText.getResources().getStringArray(AppResources.ArrayIds.sex_names), sex);
            personAge = this.ageText.getResources().getString(AppResources.StringIds.age_format, age);

            // Only null counts as empty; an empty string is shown as-is, without the placeholder.
            doctorHelpEmpty = doctorHelpText == null;           // 医生帮助信息判断
            illnessDescribeEmpty = illnessDescribeText == null; // 病情描述
            illnessHistoryEmpty = illnessHistoryText == null;   // 历史记录
            titleEmpty = titleText == null;
            drugsEmpty = drugsNameText == null;

            // Bits 8 and above record, for each field, which branch was taken: 8/16 for doctor
            // help, 32/64 for drugs, 128/256 for title, 512/1024 for history and 2048/4096 for
            // description. They go only into the local copy and leave dirtyFlags & 7 unchanged.
            if (dirtyBinding != 0) {
                if (doctorHelpEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (illnessDescribeEmpty) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            if ((dirtyFlags & 7) != 0) {
                if (drugsEmpty) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (illnessHistoryEmpty) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }

        // - 按照数据状态进一步处理: 为空时显示占位文字;
        dirtyBinding = dirtyFlags & 7;
        // dirtyBinding keeps its earlier value here, because the branch bits all lie above 7. With
        // a null view model the five empty flags are true at this point, so each of those five
        // views shows empty_placeholder.
        if (dirtyBinding != 0) {
            doctorHelpText = doctorHelpEmpty ? this.doctorHelpText.getResources().getString(AppResources.StringIds.empty_placeholder) : doctorHelpText;
            drugsNameText = drugsEmpty ? this.drugsNameText.getResources().getString(AppResources.StringIds.empty_placeholder) : drugsNameText;
            titleText = titleEmpty ? this.titleText.getResources().getString(AppResources.StringIds.empty_placeholder) : titleText;
            illnessHistoryText = illnessHistoryEmpty ? this.illnessHistoryText.getResources().getString(AppResources.StringIds.empty_placeholder) : illnessHistoryText;
            illnessDescribeText = illnessDescribeEmpty ? this.illnessDescribeText.getResources().getString(AppResources.StringIds.empty_placeholder) : illnessDescribeText;
        }

        // The disease, name and disease-time values get no placeholder, so a null in any of them
        // is passed straight to setText.
        if (dirtyBinding != 0) {
            TextViewBindingAdapter.setText(this.illnessDescribeText, illnessDescribeText);
            TextViewBindingAdapter.setText(this.drugsNameText, drugsNameText);
            TextViewBindingAdapter.setText(this.doctorHelpText, doctorHelpText);
            TextViewBindingAdapter.setText(this.illnessHistoryText, illnessHistoryText);
            TextViewBindingAdapter.setText(this.titleText, titleText);
            TextViewBindingAdapter.setText(this.diseaseText, diseaseName);
            TextViewBindingAdapter.setText(this.ageText, personAge);
            TextViewBindingAdapter.setText(this.nameText, personName);
            TextViewBindingAdapter.setText(this.sexText, sexName);
            TextViewBindingAdapter.setText(this.diseaseTimedText, personDiseaseTimedName);
        }
    }
}
