/*
 * Shows the user's hearing test standing: their score, grade and percentile for one test, plus a
 * top-ten list. bindViews sends two requests through loadRankData: type 1 carries the listenTestID
 * extra, and type 2 carries no parameters. The type 1 response fills the header views through
 * showScore, and the type 2 response replaces the adapter's records. The top-bar share button
 * builds a text from the score and header labels and sends it, with a capture of the list area,
 * through ShareHelper. score stays 0 until the type 1 response has been shown.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.RankAdapter;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.HearingDataUtil;
import com.garratra.hearing.util.ImageSaveUtil;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

public class MineRecordRankActivity extends CommonActivity implements View.OnClickListener{
    private Context context;
    private LinearLayout listViewParent;
    /**
     * Null until the top-ten response arrives; the adapter is built with this null and receives
     * the list later through setData.
     */
    private Vector<HashMap<String,Object>> records;
    private RankAdapter adapter;
    private ListView listView;
    private View headerView;
    private TextView rankView,rankingView,currentView,resultView,leftView,rightView,score1View,score2View;
    private String listenTestId;
    private int score = 0;

    private boolean loaded = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.common_list_view, null);
        setContentView(view);
        setupViews(view);
    }

    private void setupViews(View view){
        context = MineRecordRankActivity.this;
        initData(view);
        setTopBarTitle(getString(R.string.result_button_sort));
        setTopBarRight("分享",-1);
        bindViews(view);
    }

    private void bindViews(View view) {
        listViewParent = (LinearLayout)view.findViewById(R.id.listView_parent);
        listView = (ListView)view.findViewById(R.id.listView);
        listView.setSelector(new ColorDrawable(Color.alpha(0)));
        adapter = new RankAdapter(context,records,handler);
        headerView = LayoutInflater.from(context).inflate(R.layout.test_sort_header,null);
        rankView = (TextView)headerView.findViewById(R.id.sort_header_rank);
        rankingView = (TextView)headerView.findViewById(R.id.sort_header_ranking);
        currentView = (TextView)headerView.findViewById(R.id.sort_header_current);
        resultView = (TextView)headerView.findViewById(R.id.sort_header_result);
        leftView = (TextView)headerView.findViewById(R.id.sort_header_left);
        rightView = (TextView)headerView.findViewById(R.id.sort_header_right);
        score1View = (TextView)headerView.findViewById(R.id.sort_header_score1);
        score2View = (TextView)headerView.findViewById(R.id.sort_header_score2);
        // The header is added before setAdapter, which ListView requires on platform versions
        // before KitKat.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Each callback updates only its own views, so neither request depends on the other having
        // finished.
        listenTestId = getIntent().getStringExtra("listenTestID");
        // 1: 得分情况, 2: 前十排行
        loadRankData(1,listenTestId);
        loadRankData(2, null);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what){

            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.topBar_right_layout :
                // score and the header texts are read as they are at the moment of the tap, so
                // tapping before the score response arrives shares 0 and whatever the header views
                // hold.
                String title = "我的听力总得分："+score+"\n"+"等级"+rankView.getText()+"\n"+currentView.getText();

                // The whole list area, header included, is captured as the shared image.
                UMImage umImage =new UMImage(context, ImageSaveUtil.captureView(context,listViewParent));
                ShareHelper.getInstance(this).share(title,null,null, umImage);
                break;
        }
    }

    /**
     * requestType picks the endpoint and parameters; only 1 and 2 are handled, and any other value
     * leaves url null.
     */
    public void loadRankData(final int requestType,String listenTestID){
        String url = null;
        RequestParams params = new RequestParams();
        if(requestType == 1){
            url = AppConfig.SERVER_URL + "/api/user/scoreSituation";
            params.put("listenTestID",listenTestID);
        }else if(requestType == 2){
            url = AppConfig.SERVER_URL + "/api/user/scoreTop10";
        }
        HttpHelper.postWithLoading(context, params, url, new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel model, String message, int statusCode) {
                // A statusCode of 0 means success; any other code shows the server's message as a
                // toast.
                if(statusCode == 0){
                    if(requestType == 2){
                        records = model.getMaps();
                        adapter.setData(records);
                        adapter.notifyDataSetChanged();
                    }else if(requestType == 1){
                        showScore(model);
                    }
                }else{
                    CommonUtils.showToast(context, message);
                }
            }
        });
    }

    public void showScore(ResponseModel model){
        String strScore = (String)model.getMap().get("score");
        // The fractional part is dropped, so "87.6" becomes 87.
        score = (int) Float.valueOf(strScore).floatValue();
        // The score is split into two digit views: 87 gives "8" and "7", 5 gives "0" and "5", and
        // 100 gives "10" and "0".
        if(score >= 10){
            score1View.setText(score/10+"");
            score2View.setText(score%10+"");
        }else{
            score1View.setText("0");
            score2View.setText(score+"");
        }
        String gradeString = HearingDataUtil.getHearingRank(context,strScore);
        rankView.setText(gradeString);
        String string = (String)model.getMap().get("ranking");
        int ranking = Integer.parseInt(string);

        String string1 = (String)model.getMap().get("TotalPerson");
        // TotalPerson must be non-zero, because 0 makes the quotient infinite and the BigDecimal
        // constructor below then throws NumberFormatException.
        float t = Integer.parseInt(string1);
        // This is int divided by float, so ranking 1 out of TotalPerson 4 gives 0.25.
        double sumPercent = ranking/t;

        // The left and right values come straight from the "left" and "right" intent extras, with
        // 分 appended.
        rightView.setText(getIntent().getStringExtra("right")+"分");
        leftView.setText(getIntent().getStringExtra("left")+"分");
        // The fraction is rounded half-up to three decimals and then turned back into a float
        // through a string, so 0.25 becomes "0.250" and then 0.25.
        String s = Float.parseFloat(String.valueOf(new BigDecimal(sumPercent).setScale(3,BigDecimal.ROUND_HALF_UP)))+"";
        // The complement is shown as a percentage: (1 − 0.25) × 100 = 75, passed through
        // CommonUtils.formatNumber, given a "%" and inserted into sort_text_result_current.
        currentView.setText(String.format(getString(R.string.sort_text_result_current),CommonUtils.formatNumber((1-Float.parseFloat(s))*100)+"%"));
        rankingView.setText("第"+ranking+"名");
    }
}
