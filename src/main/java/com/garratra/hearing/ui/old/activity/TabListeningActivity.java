/*
 * Shows the hearing test tab as a list of four entries and decides, on each tap, whether to open
 * the tapped screen or send the user to the questionnaire first. It reads the questionnaire flag
 * from, and writes the test stage to, the base-class settings object.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.ui.adapter.CommonListAdapter;
import com.garratra.hearing.util.CommonUtils;

/**
 * 听力测试
 * 
 */
public class TabListeningActivity extends CommonActivity {

    private Context context;

    private ListView listView;
    private CommonListAdapter adapter;

    /**
     * Loaded from listening_array, and row position N is paired with activityClasses[N].
     */
    private String[] titles;

    /**
     * Positions 0 and 1 open the same screen, and position 3 is also the questionnaire screen used
     * for first-time redirects.
     */
    @SuppressWarnings("rawtypes")
    private Class[] activityClasses = {ListeningTestFragmentOld.class,
            ListeningTestFragmentOld.class,
            ListeningInterestActivity.class, // 兴趣
            ListeningQuestionnaireActivity.class}; // 问卷调查

    /**
     * onCreate
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        setupListView();
    }

    /**
     * 初始化
     */
    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.tab_listening, null);
        setContentView(view);
        initData(view);
        setTopBarTitle("听力测试");
		hideLeftLayout();
		doubleBackExit = true;
    }

    /**
     * 初始化listView
     */
    private void setupListView() {
        listView = (ListView) findViewById(R.id.listView);
        
        titles = getResources().getStringArray(R.array.listening_array);
		adapter = new CommonListAdapter(context, titles);
		listView.setAdapter(adapter);
        
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped entry opens once the questionnaire is done; until then every tap goes
				// to the questionnaire screen at index 3.
				if (settings.isQuestionnaire()) {
					if (activityClasses[position] != null) {
						Intent intent = new Intent(context, activityClasses[position]);
						startActivity(intent);
					}
				} else {
					CommonUtils.showToast(context, "首次使用，请先完成问卷调查");
					Intent intent = new Intent(context, activityClasses[3]);
					Bundle bundle = new Bundle();
					bundle.putString("title", "问卷调查");
					// The extras give the questionnaire screen its title and a position value of
					// 1.
					bundle.putInt("position", 1);
					intent.putExtras(bundle);
					startActivity(intent);
				}

				// Runs whether or not the redirect happened. With four classes only positions 0, 1
				// and 2 are saved: tapping position 2 sets stage 2, while tapping the
				// questionnaire leaves the stage as it was.
				if (position < activityClasses.length - 1) {
					settings.setTestStage(position);
				}
			}
		});
		
    }

}
