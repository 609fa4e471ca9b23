/*
 * Lists hearing aid shops that the calling screen passes in as a serialized ResponseModel under
 * the "list" extra; the screen makes no network request of its own. Each row map becomes a
 * HearingAidModel, the adapter gets the list, and the count view shows how many results arrived.
 * The adapter can post a what-2 message with a row position to open that shop on a map.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.ui.adapter.HearingAidAdapter;
import com.garratra.hearing.util.JsonResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HearingSearchActivity extends CommonActivity {

    private Context context;
    private ListView listView;
    private HearingAidAdapter adapter;
    private List<HearingAidModel> hearingAids; // 助听器

    private TextView countText;
    private int currentPage = 1;
    private boolean hasMore = false;
    /**
     * The adapter is built with this handler. What 2 with the row position in arg1 starts
     * MapBaseDemo, passing longitude as x and latitude as y; what 1 reads the position and does
     * nothing more.
     */
    private Handler actionHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int position = msg.arg1;
            } else if (msg.what == 2) { // 在地图上显示门店
                int position = msg.arg1;
                Intent intent = new Intent(context, MapBaseDemo.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("x", hearingAids.get(position).getHearing_longitude());
                bundle.putDouble("y", hearingAids.get(position).getHearing_latitude());
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }

    };

    /**
     * setupLayout runs first because loadResultsFromIntent finds views in the content view it
     * sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        loadResultsFromIntent();
    }

    private void setupLayout() {
        context = HearingSearchActivity.this;
        View root = LayoutInflater.from(context).inflate(R.layout.hearingaid_mine, null);
        setContentView(root);
        initData(root);
        setTopBarTitle("搜索结果");
        doubleBackExit = false;

    }

    /**
     * Builds the adapter on an empty list, fills the list from the intent, then refreshResultCount
     * hands the list to the adapter and redraws. With no extra the list stays empty and the count
     * view keeps its layout text.
     */
    private void loadResultsFromIntent() {
        countText = (TextView) findViewById(R.id.hearing_mine_num);
        listView = (ListView) findViewById(R.id.listView);
        hearingAids = new ArrayList<HearingAidModel>();
        adapter = new HearingAidAdapter(context, hearingAids, actionHandler);
        adapter.setEditMode(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }
        });
        ResponseModel results = (ResponseModel) getIntent().getSerializableExtra("list");
        if (results != null) {
            Vector<HashMap<String, Object>> vector = results.getMaps();
            for (int i = 0; i < vector.size(); ++i) {
                HashMap<String, Object> map = vector.get(i);
                HearingAidModel hModel = new HearingAidModel();
                hModel.setHearing_id((String) map.get("id"));
                hModel.setHearing_nama((String) map.get("name"));
                hModel.setHearing_address((String) map.get("address"));
                hModel.setHearing_phone((String) map.get("phone"));
                // Coordinates come as strings. A null or non-numeric value leaves the coordinates
                // unset and the result is still listed.
                hModel.setHearing_coordinates((String) map.get("longitude"), (String) map.get("latitude"));
                // images is a JSON string, and only its breviaryPath field is kept as the row
                // image.
                hModel.setHearing_url(JsonResponseParser.getJsonField((String) map.get("images"), "breviaryPath"));
                hearingAids.add(hModel);
            }
            refreshResultCount();
        }

    }

    /**
     * Fills the hearing_search_num format string with the result count, so 3 results format with
     * 3, then gives the list to the adapter and redraws.
     */
    public void refreshResultCount() {
        if (hearingAids != null) {
            int resultNum = hearingAids.size();
            if (resultNum > 0) {
                countText.setText(String.format(getString(R.string.hearing_search_num),
                        resultNum));
            } else {
                countText.setText(String.format(getString(R.string.hearing_search_num),
                        resultNum));
            }
            adapter.setHearingAids(hearingAids);
            adapter.notifyDataSetChanged();
        }

    }
}
