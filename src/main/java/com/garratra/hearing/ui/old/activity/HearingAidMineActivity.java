/*
 * Shows the user's own hearing-aid shops, fetched from the server, with a count label. Shops can
 * be deleted through a delete mode toggled from the top bar. onCreate must run initViews before
 * initList, because initViews sets the context that the adapter and the requests use. initList
 * creates the single hearingAids list and shares it with the adapter, then requests the first
 * page. Loaded rows are appended to that list, and refreshCount passes it back to the adapter. The
 * adapter reports row actions through the handler; a delete message goes to deleteHearingAid,
 * which drops the row only after the server confirms.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.HearingAidAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class HearingAidMineActivity extends CommonActivity {

    private Context context;
    private TextView countView;
    private ListView listView;
    private HearingAidAdapter adapter;
    private List<HearingAidModel> hearingAids;

    /**
     * Page number sent in the page parameter on creation; each request asks for 10 rows.
     */
    private int page = 1;
    /**
     * Tracks the top-bar toggle: true means the adapter is in delete mode and the button shows the
     * finish label, false shows the edit label.
     */
    private boolean editMode = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initList();
    }

    private void initViews() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.hearingaid_mine, null);
        setContentView(view);
        initData(view);
        setTopBarTitle(getResources().getStringArray(R.array.hearingAid_array)[0]);
        setTopBarRight(getString(R.string.mine_edit), -1);
        doubleBackExit = false;
    }

    private void initList() {
        countView = (TextView) findViewById(R.id.hearing_mine_num);
        listView = (ListView) findViewById(R.id.listView);

        // The adapter gets this same list instance, so rows added or removed here are what the
        // list view draws after notifyDataSetChanged.
        hearingAids = new ArrayList<HearingAidModel>();

        adapter = new HearingAidAdapter(context, hearingAids, handler);
        adapter.setEditMode(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        loadPage(page);
    }

    public void loadPage(int pageNumber) {
        RequestParams params = new RequestParams();
        params.put("page", pageNumber);
        // Fixed page size of 10; a page with fewer rows still goes through onHearingAidsLoaded
        // unchanged.
        params.put("rows", 10);
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/getMyHearingShop", new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel res, String msg, int code) {
                // Only code 0 counts as success; any other code shows the server message as a
                // toast and leaves the current list and count untouched.
                if (code == 0) {
                    Vector<HashMap<String, Object>> maps = res.getMaps();
                    onHearingAidsLoaded(maps);
                } else {
                    CommonUtils.showToast(context, msg);
                }
            }
        });
    }

    /**
     * Rows are appended to the existing list. Each field is cast to String and the coordinates go
     * through Double.parseDouble; a missing or non-numeric longitude or latitude leaves them unset.
     * A null or empty result still refreshes the count.
     */
    public void onHearingAidsLoaded(Vector<HashMap<String, Object>> maps) {
        if (maps != null && maps.size() > 0) {
            for (int i = 0; i < maps.size(); i++) {
                HashMap<String, Object> map = maps.get(i);
                HearingAidModel hearingAid = new HearingAidModel();
                // Each value is cast directly to String, so a field the server sends as a number
                // or other type throws ClassCastException here.
                hearingAid.setHearing_id((String) map.get("id"));
                hearingAid.setHearing_nama((String) map.get("name"));
                hearingAid.setHearing_address((String) map.get("address"));
                hearingAid.setHearing_phone((String) map.get("phone"));
                hearingAid.setHearing_coordinates((String) map.get("longitude"), (String) map.get("latitude"));

                hearingAids.add(hearingAid);
            }
        }
        refreshCount();
    }

    /**
     * Formats the current size into hearing_selected_num (three shops puts 3 into the string, an
     * empty list puts 0). It then hands the list to the adapter and redraws it; it does nothing
     * while the list is still null.
     */
    public void refreshCount() {
        if (hearingAids != null) {
            int count = hearingAids.size();
            if (count > 0)
                countView.setText(String.format(getString(R.string.hearing_selected_num), count));
            else
                countView.setText(String.format(getString(R.string.hearing_selected_num), count));

            adapter.setHearingAids(hearingAids);
            adapter.notifyDataSetChanged();
        }
    }

    // 删除我添加的助听器店
    public void deleteHearingAid(final int position) {
        RequestParams params = new RequestParams();
        // position must be a valid index into hearingAids; it is read here for the shop id and
        // used again in the callback to remove that same index.
        params.put("hearingShopID", hearingAids.get(position).getHearing_id());
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/deleteMyHearingShop", new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel res, String msg, int code) {
                if (code == 0) {
                    CommonUtils.showToast(context, "助听器店删除成功");
                    // The row is removed only after the server reports code 0, so a failed delete
                    // keeps it on screen and shows the server message instead.
                    hearingAids.remove(position);
                    refreshCount();

                } else {
                    CommonUtils.showToast(context, msg);
                }
            }
        });
    }

    // messages from the list adapter: 1 delete, 2 map, 3 details; arg1 is the item position
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int position = msg.arg1;
                deleteHearingAid(position);
            } else if (msg.what == 2) {
                int position = msg.arg1;
                CommonUtils.showToast(context, "查看地图");
            } else if (msg.what == 3) {
                int position = msg.arg1;
                CommonUtils.showToast(context, "详细信息");
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topBar_right_layout:
                // Each tap on the top-bar right button flips editMode and swaps the button label
                // between edit and finish. The new mode is then pushed to the adapter and the list
                // redraws.
                if (editMode) {
                    editMode = false;
                    setTopBarRight(getString(R.string.mine_edit), -1);
                } else {
                    editMode = true;
                    setTopBarRight(getString(R.string.mine_finish), -1);
                }
                adapter.setDeleteMode(editMode);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }
}
