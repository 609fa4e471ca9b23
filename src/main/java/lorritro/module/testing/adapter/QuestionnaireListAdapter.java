/*
 * Shows a list of questions, each with two or three radio options, and records the option chosen
 * for each question in a map keyed by question id. Binding restores the saved choice into a
 * possibly recycled radio group before reattaching the listener, so restoring a row never writes
 * back into the map. buildAnswerInfo turns the map into an AnswerInfo once every listed question
 * has an entry.
 */
package lorritro.module.testing.adapter;

import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lorritro.module.testing.R;
import lorritro.module.testing.entity.AnswerInfo;
import com.garratra.hearing.model.entity.PagerAnswerModel;
import com.garratra.hearing.model.entity.PagerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireListAdapter extends BaseQuickAdapter<PagerModel, BaseViewHolder> {

    // question -> answer
    private final Map<String, String> answers = new HashMap<>();

    public QuestionnaireListAdapter() {
        super(R.layout.item_questionnaire);
    }

    /**
     * Maps the checked button to the option at index 0, 1 or 2 and stores that option's id under
     * the question id, replacing any earlier choice; an id matching none of the three buttons
     * leaves the map unchanged.
     */
    private void onAnswerChecked(PagerModel model, RadioGroup radioGroup, int id) {
        if (id == R.id.rb_option_first) {
            answers.put(model.getId(), model.getOptions().get(0).getId());
        } else if (id == R.id.rb_option_second) {
            answers.put(model.getId(), model.getOptions().get(1).getId());
        } else if (id == R.id.rb_option_third) {
            answers.put(model.getId(), model.getOptions().get(2).getId());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PagerModel item) {
        int position = helper.getLayoutPosition();
        // Numbers questions from one by layout position, e.g. position 0 with name Noise shows
        // 1.Noise.
        helper.setText(R.id.tv_question, (position + 1) + "." + item.getName());
        // Only two- and three-option questions set option texts; the third button is hidden for
        // two options and shown again for three, since the row view may be reused.
        switch (item.getOptions().size()) {
            case 2:
                helper.setText(R.id.rb_option_first, item.getOptions().get(0).getName());
                helper.setText(R.id.rb_option_second, item.getOptions().get(1).getName());
                helper.setGone(R.id.rb_option_third, true);
                break;
            case 3:
                helper.setText(R.id.rb_option_first, item.getOptions().get(0).getName());
                helper.setText(R.id.rb_option_second, item.getOptions().get(1).getName());
                helper.setText(R.id.rb_option_third, item.getOptions().get(2).getName());
                helper.setGone(R.id.rb_option_third, false);
                break;
        }
        // avoid recycled view refreshes
        RadioGroup radioGroup = helper.getView(R.id.rg_options);
        // The listener is removed first so the check or clearCheck below does not call
        // onAnswerChecked and overwrite the stored answer.
        radioGroup.setOnCheckedChangeListener(null);
        String answer = answers.get(item.getId());
        if (answer == null) {
            radioGroup.clearCheck();
        } else if (answer.equals(item.getOptions().get(0).getId())) {
            radioGroup.check(R.id.rb_option_first);
        } else if (answer.equals(item.getOptions().get(1).getId())) {
            radioGroup.check(R.id.rb_option_second);
        } else if (answer.equals(item.getOptions().get(2).getId())) {
            radioGroup.check(R.id.rb_option_third);
        } else {
            radioGroup.clearCheck();
        }
        // Reattached after restoring so only user taps update the map, each bound to this row's
        // item.
        radioGroup.setOnCheckedChangeListener(
                (RadioGroup r, int id) -> onAnswerChecked(item, r, id));
    }

    public AnswerInfo buildAnswerInfo(String paperId, String planId) {
        // Returns null until the map holds as many answers as the list holds questions, e.g. 4
        // answered out of 5 gives null.
        if (answers.size() < getData().size()) {
            return null;
        }
        AnswerInfo info = new AnswerInfo(paperId, planId);
        // Each answered question becomes one entry with a single option id; entry order follows
        // HashMap iteration, not the list order.
        for (String questionsId: answers.keySet()) {
            AnswerInfo.User2Questions questions = new AnswerInfo.User2Questions();
            List<AnswerInfo.User2Questions.Options> options = new ArrayList<>();
            AnswerInfo.User2Questions.Options option = new AnswerInfo.User2Questions.Options();
            option.setId(answers.get(questionsId));
            options.add(option);
            questions.setQuestionsID(questionsId);
            questions.setOptions(options);
            info.getUser2Questions().add(questions);
        }
        return info;
    }
}
