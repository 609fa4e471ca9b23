/*
 * Shows where one hearing test ranks: a header with the user's two-box total score, level, place
 * and percentile above a list. On creation it adds that header to the list, then fires two POST
 * requests. Type 1 asks for the score of the test whose id arrives in the listenTestID extra, and
 * type 2 asks for the top ten. ScoreResponseHandler receives the type with this activity, and
 * showScore fills the header from a reply's data. The left and right ear scores come from intent
 * extras. The share button sends text read back from the header, plus a bitmap of the list area.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.adapter.RankAdapter;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.ImageUtils;
import com.garratra.hearing.util.ScoreFormatter;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

/**
 * 测试记录——排行
 * 
 * 
 */
public class MineRecordRankActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private ListView listView;
	private View sortHeader;
	Vector<HashMap<String, Object>> rankList;
	RankAdapter rankAdapter;
	private TextView rankView;// 等级
	private TextView rankingView;// 排名
	private TextView currentView;// 你现在的级别处在等级的前
	private TextView resultView;// 总得分
	private TextView leftView;// 左耳
	private TextView rightView;// 右耳
	private TextView score1View;// 总得分十位
	private TextView score2View;
	private boolean loaded = false;
	private int totalScore = 0;
	private LinearLayout listParent;
	private String listenTestId;// 听力测试ID

	private Handler handler = new RankHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = LayoutInflater.from(this).inflate(R.layout.common_list_view, null);
		setContentView(view);
		setupViews(view);
	}

	private void setupViews(View view) {
		context = this;

		initData(view);
		// 标题
		setTopTitle(getString(R.string.result_button_sort));
		// 分享按钮
		setTopRightButton("分享", -1);

		initListView(view);
	}

	private void initListView(View view) {
		listParent = (LinearLayout) view.findViewById(R.id.listView_parent);

		listView = (ListView) view.findViewById(R.id.listView);

		// Color.alpha(0) yields 0, so the selector is a fully transparent ColorDrawable and tapped
		// rows show no highlight.
		listView.setSelector(new ColorDrawable(Color.alpha(0)));

		rankAdapter = new RankAdapter(context, rankList, handler);

		sortHeader = LayoutInflater.from(context).inflate(R.layout.test_sort_header, null);

		rankView = (TextView) sortHeader.findViewById(R.id.sort_header_rank);
		rankingView = (TextView) sortHeader.findViewById(R.id.sort_header_ranking);
		currentView = (TextView) sortHeader.findViewById(R.id.sort_header_current);
		resultView = (TextView) sortHeader.findViewById(R.id.sort_header_result);
		leftView = (TextView) sortHeader.findViewById(R.id.sort_header_left);
		rightView = (TextView) sortHeader.findViewById(R.id.sort_header_right);
		score1View = (TextView) sortHeader.findViewById(R.id.sort_header_score1);
		score2View = (TextView) sortHeader.findViewById(R.id.sort_header_score2);

		// The header is added before setAdapter, which older Android versions require; with a
		// header in place, ListView position 0 is the header and list items start at position 1.
		listView.addHeaderView(sortHeader);

		listView.setAdapter(rankAdapter);
		listView.setOnItemClickListener(new RankItemClickListener(this));
		// Read only after the adapter is attached; it may be null when the extra is absent, and it
		// is passed as-is to the type 1 request.
		listenTestId = getIntent().getStringExtra("listenTestID");
		// 请求分数和排名
		requestScore(1, listenTestId);
		// 请求前十名
		requestScore(2, null);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.topBar_right_layout:
			// 分享
			String content = "我的听力总得分：" + totalScore + "\n" + "等级" + rankView.getText() + "\n" + currentView.getText();
			// The picture shared is a bitmap of listParent, the whole list area including the
			// score header.
			UMImage image = new UMImage(context, ImageUtils.getViewBitmap(context, listParent));
			ShareHelper helper = ShareHelper.getInstance(this);
			helper.share(content, null, null, image);
			break;
		}
	}

	/** 总分、排名请求数据 */
	public void requestScore(final int type, String listenTestID) {
		// Any type other than 1 or 2 leaves url null, and only type 1 carries a test id; the same
		// type is handed to ScoreResponseHandler.
		String url = null;
		ak params = new ak();
		if (type == 1) {
			url = "http://203.0.113.10:8080/app/user/scoreSituation";
			params.a("listenTestID", listenTestID);
		} else if (type == 2) {
			url = "http://203.0.113.10:8080/app/user/scoreTop10";
		}

		HttpClient.post(context, params, url, new ScoreResponseHandler(this, type));
	}

	/** 显示分数 */
	public void showScore(ResponseData data) {
		String totalScored = (String) data.getData().get("score");
		// The score arrives as a decimal string and is truncated toward zero, so "87.6" becomes
		// 87; a null or non-numeric value throws here.
		totalScore = (int) Float.valueOf(totalScored).floatValue();

		// 设置总分
		if (totalScore >= 10) {
			score1View.setText(+totalScore / 10 + "");
			score2View.setText(+totalScore % 10 + "");
		} else {
			score1View.setText("0");
			score2View.setText(+totalScore + "");
		}
		// 取等级
		rankView.setText(ScoreFormatter.getLevel(context, totalScored));
		// 取排名
		int ranking = Integer.parseInt((String) data.getData().get("ranking"));
		int personCount = Integer.parseInt((String) data.getData().get("TotalPerson"));
		float step = ranking;
		float all = personCount;
		// The place is divided by the head count in float, so place 3 of 40 gives 0.075.
		double percent = step / all;

		// Ear scores come from the launching intent, not from the reply, and get a 分 suffix; a
		// missing extra shows as null分.
		rightView.setText(getIntent().getStringExtra("right") + "分");// 右耳
		leftView.setText(getIntent().getStringExtra("left") + "分");
		// The fraction is rounded half-up to three decimals and taken from 1, giving the share of
		// people ranked below this user: 0.075 becomes about 0.925, shown as formatNumber(92.5)
		// followed by %.
		float prank=1 - Float.parseFloat(String.valueOf(new BigDecimal(percent).setScale(3, BigDecimal.ROUND_HALF_UP)));
		currentView.setText(String.format(getString(R.string.sort_text_result_current), AppUtils.formatNumber(prank*100)+ "%"));
		
		rankingView.setText("第" + ranking + "名");
	}

}
