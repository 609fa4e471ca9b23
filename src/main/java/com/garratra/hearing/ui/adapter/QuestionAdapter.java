/*
 * Renders a multiple-choice questionnaire with up to three radio options per question and records
 * the chosen option number for each. The answers list runs parallel to the question list: -1 means
 * unanswered, and 1 to 3 is the chosen option. Each getView builds a fresh row and restores the
 * stored answer onto its buttons. Only after that is the group's listener attached, so later taps
 * write back into answers. getAnswers exposes the live list.
 */
package com.garratra.hearing.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.PagerAnswerModel;
import com.garratra.hearing.model.entity.PagerModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private List<PagerModel> questions;
    private boolean firstLoad = true;
    private List<Integer> answers;

    public QuestionAdapter(Context context, List<PagerModel> questions) {
        this.context = context;
        setQuestions(questions);
    }

    public List<Integer> getAnswers() {
        return answers;
    }

    /**
     * Replacing the questions also resets every answer to -1, so the indexes stay aligned with the
     * new list.
     */
    public void setQuestions(List<PagerModel> questions) {
        this.questions = questions;
        this.answers = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            answers.add(-1);
        }
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        QuestionViewHolder holder;
        // There is no view reuse: each call inflates a new row. Orientation, hidden options and
        // checked states therefore never carry over from another question.
        view = LayoutInflater.from(context).inflate(R.layout.listening_question_item, parent, false);
        holder = new QuestionViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.question_title);
        holder.optionGroup = (RadioGroup) view.findViewById(R.id.question_radio_group);
        holder.option1 = (RadioButton) view.findViewById(R.id.question_radio1);
        holder.option2 = (RadioButton) view.findViewById(R.id.question_radio2);
        holder.option3 = (RadioButton) view.findViewById(R.id.question_radio3);
        view.setTag(holder);
        List<PagerAnswerModel> options = questions.get(position).getOptions();
        adjustOrientation(options, holder.optionGroup);
        // The first option is required, because a question with no options makes get(0) throw.
        holder.option1.setText(options.get(0).getName());

        // A missing second or third option makes get throw, and the catch hides that button
        // instead.
        try {
            holder.option3.setText(options.get(2).getName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.option3.setVisibility(View.GONE);
        }


        try {
            holder.option2.setText(options.get(1).getName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.option2.setVisibility(View.GONE);
        }

        // Questions are numbered from 1. Example: position 0 shows "1." followed by the question
        // name.
        holder.titleView.setText((position + 1) + "." + questions.get(position).getName());
        bindAnswer(holder, position);

        return view;
    }

    public void bindAnswer(QuestionViewHolder holder, int position) {
        // Values outside -1 to 3 match no branch and leave the buttons unchecked, as inflated.
        int version = answers.get(position);
        if (version == -1) {
            holder.option1.setChecked(false);
            holder.option2.setChecked(false);
            holder.option3.setChecked(false);
        } else if (version == 1) {
            holder.option1.setChecked(true);
            holder.option2.setChecked(false);
            holder.option3.setChecked(false);
        } else if (version == 2) {
            holder.option1.setChecked(false);
            holder.option2.setChecked(true);
            holder.option3.setChecked(false);
        } else if (version == 3) {
            holder.option1.setChecked(false);
            holder.option2.setChecked(false);
            holder.option3.setChecked(true);
        }

        holder.option1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Attached after the checked states are restored, so restoring them does not write back
        // into answers. position is captured per row, so each group updates only its own slot.
        holder.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.question_radio1) {
                    answers.set(position, 1);
                } else if (checkedId == R.id.question_radio2) {
                    answers.set(position, 2);
                } else if (checkedId == R.id.question_radio3) {
                    answers.set(position, 3);
                }
            }
        });
    }

    /**
     * Switches to vertical when the option names total more than 8 characters. Example: Yes, No
     * and Sometimes sum to 14 and stack vertically, while Yes and No sum to 5 and keep the
     * layout's own orientation.
     */
    public void adjustOrientation(List<PagerAnswerModel> options, RadioGroup group) {
        int length = 0;
        for (PagerAnswerModel model :
                options) {
            length += model.getName().length();
        }
        if (length > 8)
            group.setOrientation(LinearLayout.VERTICAL);
    }

    class QuestionViewHolder {
        TextView titleView;
        RadioGroup optionGroup;
        RadioButton option1;
        RadioButton option2;
        RadioButton option3;
    }


}
