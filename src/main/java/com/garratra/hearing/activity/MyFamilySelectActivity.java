/*
 * Lets the user pick one family member and start a hearing test for them. onCreate builds the list
 * with an adapter whose selection starts at -1, then requests all members. The reply reaches
 * showMembers through SelectMemberListCallback, which turns each row into a FamilyMember. The
 * start button reads the adapter's selected position, records that member's id and the test
 * settings on currentUser, and opens the test screen.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.adapter.MemberSelectAdapter;
import com.garratra.hearing.entity.FamilyMember;
import com.garratra.hearing.entity.ResponseData;
import com.garratra.hearing.fragment.ListeningTestFamilyFragment;
import com.garratra.hearing.http.HttpClient;
import com.garratra.hearing.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 选择家庭成员,去测试些
 *
 * @FileName: com.garratra.hearing.activity.MyFamilySelectActivity.java
 */

public class MyFamilySelectActivity extends BaseActivity implements
        View.OnClickListener {

    Context context;
    private ListView listView;
    MemberSelectAdapter adapter;
    /**
     * The same list object is given to the adapter and is indexed by the adapter's selected
     * position when the test starts.
     */
    private List<FamilyMember> members;
    private View footerView;
    Button addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_family_info, null);
        setContentView(view);
        initData(view);
        setTopBarTitle(getString(R.string.listening_family_select));
        isMainPage = false;
        initList(view);
        loadMembers();
    }

    private void initList(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        // Color.alpha(0) is 0, so the row selector is a fully transparent drawable.
        listView.setSelector(new ColorDrawable(Color.alpha(0)));
        members = new ArrayList<FamilyMember>();
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_button_view,
                null);
        addButton = (Button) findViewById(R.id.my_family_add);
        addButton.setText(getString(R.string.listening_start));
        addButton.setOnClickListener(this);
        adapter = new MemberSelectAdapter(context, members);
        // -1 means no member is chosen. onClick checks this sentinel before starting a test.
        adapter.setSelectedPosition(-1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_family_add:
                // With nothing chosen, a hint toast is shown and no test starts.
                int position = adapter.getSelectedPosition();
                if (position == -1) {
                    String hint = getString(R.string.listening_family_select_hint);
                    AppUtils.showToast(context, hint);
                } else {
                    // The user type, test type and member id are all written to currentUser before
                    // the test screen opens.
                    currentUser.setUserType(1);
                    currentUser.setTestType(4);
                    AppUtils.log("id11111==" + members.get(position).getId());
                    // 表明测听的成员是members.get(position)
                    currentUser.setTestMemberId(members.get(position).getId());
                    startActivity(new Intent(context,
                            ListeningTestFamilyFragment.class));
                }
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
        com.b.a.a.ak params = new com.b.a.a.ak();
        // No values are added to params before this request.
        HttpClient.sendRequest(context, params, "http://203.0.113.10:8080/tlyht/user/person/findAll", new SelectMemberListCallback(this));
    }


    /**
     * Appends one FamilyMember per row of the reply to members. The adapter is updated only when
     * the reply has at least one row, so an empty reply leaves the list as it was.
     */
    public void showMembers(ResponseData data) {

        Vector<HashMap<String, Object>> result = data.getList();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                FamilyMember member = new FamilyMember();
                member.setId((String) result.get(i).get("id"));
                member.setName((String) result.get(i).get("name"));
                member.setRelationship((String) result.get(i).get("relationship"));
                String sex = (String) result.get(i).get("sex");
                // "男" or "0" maps to 0, and "女" or "1" maps to 1. Any other text also maps to 0.
                if (sex.equals("男")||sex.equals("0")) {
                    member.setSex(0);
                } else if (sex.equals("女")||sex.equals("1")) {
                    member.setSex(1);
                } else {
                    member.setSex(0);
                }
                member.setBirthday((String) result.get(i).get("birthday"));
                member.setPhone((String) result.get(i).get("phone"));
                member.setAddress((String) result.get(i).get("address"));
                members.add(member);
                AppUtils.log("id=="
                        + (String) result.get(i).get("id"));
            }

            adapter.setData(members);
            adapter.notifyDataSetChanged();
        }
    }

}
