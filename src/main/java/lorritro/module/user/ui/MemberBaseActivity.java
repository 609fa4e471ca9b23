/*
 * Base for the activities that edit a family member. member holds the record being edited. Each
 * choose method opens a picker, writes the choice into member and then calls the matching abstract
 * set hook, so the subclass can show it. Option pickers read their entries from a string array.
 * Date pickers store the date as epoch milliseconds and show it as yyyyMMdd text. Subclasses
 * implement submit, onSaveSuccess and showFamily, and decide when to open each chooser.
 */
package lorritro.module.user.ui;

import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Arrays;
import java.util.Date;

import app.module.user.R;
import lorritro.api.user.entity.FamilyInfo;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.util.DateFormatter;

/**
 * A family-member form: holds the member being edited and the choosers of its sex, birthday,
 * relation, disability grade and date and ear disease, each of which writes the member and shows
 * the choice through the matching set* hook.
 */
public abstract class MemberBaseActivity<P> extends BaseActivity<P> {
    /**
     * Starts as an empty record, and each chooser writes one field into it.
     */
    protected FamilyInfo member = new FamilyInfo();

    public abstract void submit();

    public abstract void onSaveSuccess();

    public abstract void setBirthday(String birthday);

    public abstract void setDisabilityLevel(String disabilityLevel);

    public abstract void setDisabilityDate(String disabilityDate);

    public abstract void setEarDisease(String earDisease);

    public abstract void setRelation(String relation);

    public abstract void setSex(String value);

    public abstract void showFamily(FamilyInfo family);

    /**
     * Only one column is set, so only options1, the chosen index, matters. The text is looked up
     * in the same array, so the index and the text always belong to the same entry.
     */
    private void choose(int arrayId, Chosen chosen) {
        String[] values = getResources().getStringArray(arrayId);
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> chosen.on(options1, values[options1])).build();
        picker.setPicker(Arrays.asList(values));
        picker.show();
    }

    private interface Chosen {
        void on(int index, String value);
    }

    protected void chooseSex() {
        choose(R.array.common_sex_array, (i, value) -> {
            // Sex is stored as its index in common_sex_array, not as its text; choosing the second
            // entry stores 1.
            member.setSex(i);
            setSex(value);
        });
    }

    protected void chooseRelation() {
        choose(R.array.member_relations, (i, value) -> {
            // Relation, disability grade and disease are stored as the chosen text itself.
            member.setRelationship(value);
            setRelation(value);
        });
    }

    protected void chooseDisabilityLevel() {
        choose(R.array.disability_levels, (i, value) -> {
            member.setDisabilityGrade(value);
            setDisabilityLevel(value);
        });
    }

    protected void chooseEarDisease() {
        choose(R.array.ear_diseases, (i, value) -> {
            member.setDiseaseName(value);
            setEarDisease(value);
        });
    }

    protected void chooseAge() {
        new TimePickerBuilder(this, (Date date, View v) -> {
            // The birthday is kept as epoch milliseconds; only the text shown is formatted, as
            // year, month and day digits with no separators.
            member.setBirthday(date.getTime());
            setBirthday(DateFormatter.format(date.getTime(), "yyyyMMdd"));
        }).build().show();
    }

    protected void chooseDisabilityDate() {
        new TimePickerBuilder(this, (Date date, View v) -> {
            // The disability date follows the same rule as the birthday: milliseconds are stored
            // and yyyyMMdd text is shown.
            member.setDisabilityTime(date.getTime());
            setDisabilityDate(DateFormatter.format(date.getTime(), "yyyyMMdd"));
        }).build().show();
    }
}
