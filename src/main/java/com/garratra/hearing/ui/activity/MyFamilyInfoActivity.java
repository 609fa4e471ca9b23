/*
 * Lists the user's family members in a swipe-menu list, registered under the route path
 * "/user/activity/memberList". The list is fetched on create through HttpHelper and rebuilt by
 * showMembers. Tapping a row or the top-bar "添加" action opens MyFamilyAddActivity with
 * REQUEST_ADD, and a RESULT_OK reply triggers a reload. Swiping a row offers a single delete item
 * that sends a delete request, after which DeleteMemberCallback removes that row locally. The
 * static listener and callback classes hold the activity and reach its members list and adapter
 * directly.
 */
package com.garratra.hearing.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;


import com.garratra.hearing.AppConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.FamilyListAdapter;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.view.swipemenulistview.SwipeMenu;
import com.garratra.hearing.view.swipemenulistview.SwipeMenuCreator;
import com.garratra.hearing.view.swipemenulistview.SwipeMenuItem;
import com.garratra.hearing.view.swipemenulistview.SwipeMenuListView;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 家庭成员资料列表
 */

@Route(path = "/user/activity/memberList")
public class MyFamilyInfoActivity extends CommonActivity implements
        View.OnClickListener {
    /**
     * Used both for adding and for editing a member, so onActivityResult reloads after either one.
     */
    public static final int REQUEST_ADD = 0;
    // 添加家庭成员

    Context context;
    private SwipeMenuListView listView;
    FamilyListAdapter adapter;
    /**
     * Shared with the adapter and read by the nested listeners and callbacks by list position, so
     * positions in the list and in members must stay in step.
     */
    List<FamilyInfo> members;

    @Override
    public void onCreate(Bundle mydata) {
        super.onCreate(mydata);
        setupView();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_family_info, null);
        setContentView(view);
        initData(view);
        // The title is element 1 of R.array.listening_family_array.
        setTopBarTitle(getResources().getStringArray(R.array.listening_family_array)[1]);
        setTopBarRight("添加", -1);
        doubleBackExit = false;

        initList(view);
        loadMembers();
    }

    private void initList(View view) {
        listView = (SwipeMenuListView) view.findViewById(R.id.listView);
        members = new ArrayList<FamilyInfo>();
        adapter = new FamilyListAdapter(context, members);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MemberItemClickListener(this));

        // create a MenuCreator
        MemberMenuCreator creator = new MemberMenuCreator(this);
        // set creator
        listView.setMenuCreator(creator);
        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topBar_right_layout:
                Intent intent = new Intent(context, MyFamilyAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD);
                break;

            default:
                break;
        }
    }

    /**
     * 获取家庭成员列表
     */
    public void loadMembers() {
        // 请求参数
        RequestParams params = new RequestParams();

        // The base URL comes from AppConfig.SERVER_URL. The reply reaches showMembers through
        // MemberListCallback.
        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/person/findAll", new MemberListCallback(this));
    }

    /**
     * Looks up the member id by list position at click time. The delete URL travels inside the
     * params map under "url" rather than as a separate argument.
     */
    public void deleteMember(final int position) {
        String id = members.get(position).getId();
        //请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("url", AppConfig.SERVER_URL + "/tlyht/user/person/delete");
        HttpHelper.deleteItem(context, params, new DeleteMemberCallback(this, position));

    }

    /**
     * Clears members and refills it from the reply, then always notifies the adapter, so an empty
     * or missing reply empties the list. Sex uses the same mapping as the select screen, and
     * because the constant is on the left of equals, a null sex also maps to 0.
     */
    public void showMembers(ResponseModel data) {
        if (members != null && members.size() > 0) {
            members.clear();
        }
        Vector<HashMap<String, Object>> result = data.getMaps();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                FamilyInfo member = new FamilyInfo();
                member.setId((String) result.get(i).get("id"));
                member.setName((String) result.get(i).get("name"));
                member.setRelationship((String) result.get(i).get("relationship"));
                String sex = (String) result.get(i).get("sex");
                if ("男".equals(sex)||"0".equals(sex)) {
                    member.setSex(0);
                } else if ("女".equals(sex)||"1".equals(sex)) {
                    member.setSex(1);
                } else {
                    member.setSex(0);
                }

                member.setBirthday((String) result.get(i).get("birthday"));
                member.setPhone((String) result.get(i).get("phone"));
                member.setAddress((String) result.get(i).get("address"));
                // The hearing-aid and implant models are kept so that the edit screen opened from
                // this list can show them.
                String hearing = (String) result.get(i).get("audiphone");
                member.setAudiphone(hearing);
                String ear = (String) result.get(i).get("auricle");
                member.setAuricle(ear);
                members.add(member);
            }
        }
        adapter.setData(members);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed: a different request code, or a cancel, leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD) {
            loadMembers();
        }
    }

    /** Opens the member for editing. */
    static class MemberItemClickListener implements AdapterView.OnItemClickListener {
        private final MyFamilyInfoActivity activity;

        MemberItemClickListener(MyFamilyInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, MyFamilyAddActivity.class);
            intent.putExtra(MyFamilyAddActivity.EXTRA_FAMILY_INFO, activity.members.get(position));
            activity.startActivityForResult(intent, REQUEST_ADD);
        }
    }

    /** Each member offers "删除". */
    static class MemberMenuCreator implements SwipeMenuCreator {
        private final MyFamilyInfoActivity activity;

        MemberMenuCreator(MyFamilyInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem delete = new SwipeMenuItem(activity);
            delete.setTitle("删除");
            menu.addMenuItem(delete);
        }
    }

    static class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
        private final MyFamilyInfoActivity activity;

        SwipeMenuItemClickListener(MyFamilyInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // Only the row position is used to pick the member to delete.
            activity.deleteMember(position);
            return false;
        }
    }

    /** Shows the members of a successful reply. */
    static class MemberListCallback extends DefaultResponseCallback {
        private final MyFamilyInfoActivity activity;

        MemberListCallback(MyFamilyInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccessModel(ResponseModel rspModel, String rspCode, int type) {
            // Only replies with type 0 rebuild the list.
            if (type == 0) {
                activity.showMembers(rspModel);
            }
        }
    }

    /** Takes the deleted member off the list (HttpHelper.deleteItem calls onFinish on success). */
    static class DeleteMemberCallback extends DefaultResponseCallback {
        private final MyFamilyInfoActivity activity;
        private final int position;

        DeleteMemberCallback(MyFamilyInfoActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onFinish() {
            // Removes the row at the position captured when its delete item was clicked, then
            // refreshes the adapter.
            activity.members.remove(position);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
