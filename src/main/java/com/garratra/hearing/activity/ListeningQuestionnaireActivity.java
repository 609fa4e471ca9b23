/*
 * Loads one questionnaire from the server, lists its questions through QuestionAdapter, and posts
 * the chosen options back. onCreate runs initPage, which takes the page number and the top-bar
 * button from the launch extras, and then initList, which builds the list and footer and calls
 * loadPaper. The server reply reaches parsePaper, which swaps in the returned paper ID and
 * questions and reveals the commit button. Tapping that button calls submitAnswers, which reads
 * the adapter's answers, refuses to send while any is missing, and otherwise starts a SubmitThread
 * with the JSON body while the loading dialog shows.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.adapter.QuestionAdapter;
import com.garratra.hearing.entity.InformListResponse;
import com.garratra.hearing.entity.Option;
import com.garratra.hearing.entity.Question;
import com.garratra.hearing.fragment.ListeningTestFragment;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;
import com.garratra.hearing.util.JsonUtil;
import com.garratra.hearing.http.HttpClient;
import com.b.a.a.ak;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听力问卷Activity。
 */
public class ListeningQuestionnaireActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 界面View
     * ListView：主列表
     * Button：底部按键
     * TextView：页面提示语
     */
    private ListView listView;
    private Button commitButton;
    private TextView hintView;

    /**
     * 其他参数
     * context：上下文环境
     * loadingDialog：提交时显示的对话框
     * questions：问题集合
     * paperId：问卷ID
     * hintTexts：各个问卷的提示语
     * questionAdapter：答题列表适配器
     * resultHandler：传给QuestionAdapter的Handler
     * pageNumber：问卷编号
     * footerView：列表底部的View
     */
    Context context;
    Map<String, String> paperParams;
    String emptyText = "";
    Dialog loadingDialog;
    private List<Question> questions;
    private String paperId;
    String[] hintTexts = {"为保证作为基准测试能有更精确的结果，请在进行基准测试前回答下述问题：",
            "如果您的耳鸣不是持续性的或者你有眩晕的症状，建议您尽快去医院做进一步的检查。"};
    private QuestionAdapter questionAdapter;
    boolean pending = false;
    Handler resultHandler = new QuestionnaireHandler(this);
    /**
     * Defaults to 1 when the launch extras carry no "position"; the hint and button logic below
     * handle pages 1 to 3.
     */
    int pageNumber = 1;
    private View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
        initList();
    }

    private void initPage() {
        context = this;
        loadingDialog = DialogUtil.createLoadingDialog(context);
        View mainView = LayoutInflater.from(context).inflate(R.layout.listening_question_view, null);
        setContentView(mainView);
        initData(mainView);
        setTopTitle(getResources().getString(R.string.listening_question));
        Boolean canPass = false;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            setTopTitle(bundle.getString("title"));
            pageNumber = bundle.getInt("position", 1);
            canPass = bundle.getBoolean("canPass");
        }
        // Gives "001", "002" or "003" for pages 1 to 3; parsePaper later replaces it with the ID
        // the server returns, and that value is what submitAnswers sends.
        paperId = "00" + pageNumber;
        // Page 3 always shows the record button and clears canPass, so the pass button can never
        // replace it there.
        if (pageNumber == 3) {
            setRightButton(getResources().getString(R.string.question_record), -1);
            canPass = false;
        }
        if (canPass) {
            setRightButton(getResources().getString(R.string.question_pass), -1);
        }
        pageFlag = false;
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.listView);
        questions = new ArrayList<>();
        questionAdapter = new QuestionAdapter(context, questions, resultHandler);
        footerView = LayoutInflater.from(context).inflate(R.layout.common_button_view, null);
        commitButton = (Button) footerView.findViewById(R.id.bottom_commit);
        commitButton.setOnClickListener(this);
        // Hidden until parsePaper receives at least one question, so an empty paper has nothing to
        // submit.
        commitButton.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        listView.setAdapter(questionAdapter);
        hintView = (TextView) findViewById(R.id.question_hint);
        // Page 1 has no hint; page 2 uses hintTexts[0] and page 3 uses hintTexts[1], the array's
        // only two entries.
        if (pageNumber != 1) {
            hintView.setText(hintTexts[pageNumber - 2]);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        loadPaper();
    }

    public void submitAnswers() {
        // Answers are indexed like questions; -1 marks an unanswered question, and any other value
        // is a 1-based option number.
        List<Integer> answers = questionAdapter.getAnswers();
        int emptyCount = 0;
        for (int check = 0; check < answers.size(); check++) {
            if (-1 == answers.get(check)) {
                emptyCount++;
            }
        }
        // Nothing is sent unless every question is answered, so the loop below never meets -1 when
        // it indexes the options.
        if (emptyCount != 0) {
            AppUtils.showToast(context, "请先完成所有答题后再提交");
        } else {
            JSONObject jsonPaper = new JSONObject();
            try {
                JSONObject userQuestion = new JSONObject();
                userQuestion.put("id", paperId);
                JSONArray questionArray = new JSONArray();
                // Relies on answers having at least as many entries as questions, since both lists
                // are read with the same index.
                for (int q = 0; q < questions.size(); q++) {
                    int answer = answers.get(q);
                    Question question = questions.get(q);
                    JSONObject object = new JSONObject();
                    JSONArray optionsArray = new JSONArray();
                    // Converts the 1-based answer to a list index: answer 2 selects
                    // getOptions().get(1), the second option.
                    String optionID = ((Option) question.getOptions().get(answer - 1)).getId();
                    JSONObject singleOption = new JSONObject();
                    singleOption.put("id", optionID);
                    optionsArray.put(singleOption);
                    String questionID = question.getId();
                    object.put("options", optionsArray);
                    object.put("questionsID", questionID);
                    questionArray.put(object);
                }
                // The body has the form {"paperID": id, "user2Questions": [{"options": [{"id":
                // optionId}], "questionsID": questionId}, ...]}, with one entry per question and
                // exactly one chosen option in each.
                jsonPaper.put("paperID", paperId);
                jsonPaper.put("user2Questions", questionArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUtils.log("json==" + jsonPaper.toString());
            // The dialog is shown before the thread starts, so it is already visible when the
            // submission begins.
            loadingDialog.show();
            new SubmitThread(this, jsonPaper).start();
        }
    }

    public void loadPaper() {
        ak params = new ak();
        AppUtils.log("url====" + "http://203.0.113.10:8080/app/user/getPaper");
        params.a("id", paperId);
        AppUtils.log("params====" + params.toString());
        HttpClient.request(context, params, "http://203.0.113.10:8080/app/user/getPaper", new PaperCallback(this));
    }

    public void parsePaper(String responseString) {
        InformListResponse response = (InformListResponse) JsonUtil.parsePaperResponse(responseString);
        // Only code 0 replaces the paper; any other code leaves the startup ID and the empty
        // question list in place.
        if (response.code == 0) {
            paperId = response.paperId;
            // The field now holds the server's list, which submitAnswers later walks; the same
            // list goes to the adapter, so answers and questions stay aligned by index.
            questions = response.questions;
            if (null != questions && questions.size() > 0) {
                commitButton.setVisibility(View.VISIBLE);
                questionAdapter.setQuestions(questions);
                questionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bottom_commit:
                submitAnswers();
                break;
            case R.id.topBar_right_layout:
                // The right button reads "record" on page 3 and "pass" elsewhere, so it opens the
                // treatment-record screen on page 3 and ListeningTestFragment otherwise; finish()
                // then removes the questionnaire from the back stack.
                Class mClass = (pageNumber == 3) ? FunTreatmentRecordActivity.class : ListeningTestFragment.class;
                startActivity(new Intent(context, mClass));
                finish();
                break;
        }
    }
}
