/*
 * Runs one hearing questionnaire: it loads the questions for a paper, collects one chosen option
 * per question, submits them and opens the result screen. The caller picks the questionnaire
 * through the position extra. That value becomes the paper id and also decides the hint text,
 * which menu items appear and which preference flags are saved on success.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import lorritro.module.testing.entity.AnswerInfo;
import com.garratra.hearing.model.entity.PagerAnswerModel;
import com.garratra.hearing.model.entity.PagerModel;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.activity.FunTreatmentRecordActivity;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;
import com.garratra.hearing.ui.adapter.QuestionAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力问卷
 * 
 */
public class ListeningQuestionnaireActivity extends ToolbarActivity {
	/**
	 * Hints for positions 2 and 3, picked with position minus 2; position 1 shows no hint.
	 */
	String[] hints = { "为保证作为基准测试能有更精确的结果，请在进行基准测试前回答下述问题：", "如果您的耳鸣不是持续性的或者你有眩晕的症状，建议您尽快去医院做进一步的检查。" };
	private QuestionAdapter adapter;
	private List<PagerModel> questions;
	private String paperId;
	private Button commitButton;
	/**
	 * Questionnaire number, 1 unless the caller passes another; it selects the paper id, the hint
	 * and the menu items.
	 */
	private int position = 1;
	/**
	 * Whether the pass menu item is offered; it is forced off for position 3 and forwarded to the
	 * result screen as isSkip.
	 */
	private Boolean canSkip = false;

	@Override
	protected int getLayoutId() {
		return R.layout.listening_question_view;
	}

	@Override
	protected void initContent() {
		setTitle(R.string.listening_question);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			setTitle(bundle.getString("title"));
			position = bundle.getInt("position", 1);
			canSkip = bundle.getBoolean("canPass");
		}
		// Example: position 2 gives paper id 002.
		paperId = "00" + position;
		// initQuestionViews runs after position is known, because it picks the hint from it.
		initQuestionViews();
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		getMenuInflater().inflate(R.menu.question_menu, menu);
		MenuItem passItem = menu.findItem(R.id.question_pass);
		MenuItem recordItem = menu.findItem(R.id.question_record);
		// Position 3 offers the record shortcut instead of passing. Clearing canSkip here also
		// changes the isSkip value later sent to the result screen.
		if (position == 3) {
			recordItem.setVisible(true);
			canSkip = false;
		} else {
			recordItem.setVisible(false);
		}

		if (canSkip) {
			passItem.setVisible(true);
		} else {
			passItem.setVisible(false);

		}

		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.question_pass:
			// Both shortcuts finish this screen, removing it from the back stack.
			startActivity(new Intent(context, ListeningTestStartActivity.class));
			finish();
			break;
		case R.id.question_record:
			startActivity(new Intent(context, FunTreatmentRecordActivity.class));
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initQuestionViews() {
		ListView listView = findViewTyped(R.id.listView);
		questions = new ArrayList<PagerModel>();
		adapter = new QuestionAdapter(context, questions);
		View buttonView = LayoutInflater.from(context).inflate(R.layout.common_button_view, null);
		commitButton = (Button) buttonView.findViewById(R.id.bottom_commit);
		commitButton.setOnClickListener(this);
		// Stays hidden until loadQuestions delivers data, so the footer button cannot submit
		// before questions have loaded.
		commitButton.setVisibility(View.GONE);
		listView.addFooterView(buttonView);
		listView.setAdapter(adapter);
		TextView textView = findViewTyped(R.id.question_hint);
		if (position != 1) {
			textView.setText(hints[position - 2]);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		loadQuestions();
	}

	public void submitAnswers() {
		// The adapter holds one entry per question: -1 means unanswered, and any other value is a
		// one-based option number.
		List<Integer> answers = adapter.getAnswers();
		int unSubmit = 0;
		for (int i = 0; i < answers.size(); i++) {
			if (answers.get(i) == -1) {
				unSubmit += 1;
			}
		}
		// Any unanswered question blocks the whole submission, and nothing is sent.
		if (unSubmit != 0) {
			CommonUtils.showToast(context, "请先完成所有答题后再提交");
			return;
		}

		showProgress(true);
		AnswerInfo answerInfo = new AnswerInfo(paperId, null);
		List<AnswerInfo.User2Questions> user2Questions = new ArrayList<>();
		for (int i = 0; i < questions.size(); i++) {
			List<AnswerInfo.User2Questions.Options> options = new ArrayList<>();
			AnswerInfo.User2Questions.Options option = new AnswerInfo.User2Questions.Options();
			// Because the chosen number is one-based, answer 1 picks the first of that question's
			// options. The answers and questions lists are walked by the same index, so they must
			// stay in step.
			option.setId(((PagerAnswerModel) questions.get(i).getOptions().get(answers.get(i) - 1)).getId());
			options.add(option);

			AnswerInfo.User2Questions user2Question = new AnswerInfo.User2Questions();
			user2Question.setOptions(options);
			user2Question.setQuestionsID(questions.get(i).getId());

			user2Questions.add(user2Question);
		}
		answerInfo.setPaperId(paperId);
		answerInfo.setUser2Questions(user2Questions);

		CheckupRepository.getInstance().saveQuestionnaire(answerInfo, new SimpleCallback() {
			@Override
			public void onSuccess(SimpleResponse response) {
				super.onSuccess(response);
				showProgress(false);
				// Positions 1 and 2 mark their questionnaire as done. Position 2 also stores the
				// server's standard flag, which the result screen reads to decide whether to move
				// on to the test.
				if (position == 1) {
					PreferenceStore.setQuestionnaire(true);
				} else if (position == 2) {
					PreferenceStore.setQuestionnaireFamily(true);
					PreferenceStore.setStandard(response.isBooleanValue());
				}

				Intent intent = new Intent(context, ListeningQuestionnaireResultActivity.class);
				intent.putExtra("testResult", response.getStrValue());
				// The float score is sent as a string because the result screen reads every score
				// with getStringExtra.
				intent.putExtra("Fscore", String.valueOf(response.getFloatValue()));
				intent.putExtra("Escore", response.Escore);
				intent.putExtra("Cscore", response.Cscore);
				intent.putExtra("position", position);
				intent.putExtra("isSkip", canSkip);

				startActivity(intent);
				finish();
			}

			@Override
			public void onError(int code, String message) {
				super.onError(code, message);
				CommonUtils.showToast(context, getString(R.string.service_err));
			}

			@Override
			public void onFinish() {
				showProgress(false);
			}
		});
	}

	public void loadQuestions() {
		CheckupRepository.getInstance().loadQuestionnaire(paperId, new ListCallback<PagerModel>() {
			@Override
			public void onDataLoaded(List<PagerModel> datas) {
				super.onDataLoaded(datas);
				// The loaded list replaces the empty one, so submitAnswers walks the same list the
				// adapter shows.
				questions = datas;
				commitButton.setVisibility(View.VISIBLE);
				adapter.setQuestions(questions);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.bottom_commit:
			submitAnswers();
			break;
		default:
			break;
		}
	}
}
