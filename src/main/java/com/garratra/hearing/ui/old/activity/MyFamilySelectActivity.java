/*
 * Lets the user pick one family member and start a hearing test for them. setupView builds the
 * list, then loadFamilyList posts to the findAll endpoint. On success, showFamilyList turns each
 * returned map into a UserInfoOld, appends it to userList and refreshes the adapter. Tapping a row
 * stores its position as the adapter's selection. The start button requires a selection; it then
 * writes version 1, setListeningFamily(4) and the chosen person id to settings and opens
 * ListeningTestStartActivity.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.UserInfoOld;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.activity.ListeningTestStartActivity;
import com.garratra.hearing.ui.adapter.UserProfileAdapter;
import com.garratra.hearing.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 亲情听力选择列表画面
 */
public class MyFamilySelectActivity extends CommonActivity implements View.OnClickListener{
	private Context context;
	private UserProfileAdapter adapter;
	private ListView listView;
	/**
	 * The same list instance is handed to the adapter and read by onClick, so adapter positions
	 * and userList indexes always match.
	 */
	private List<UserInfoOld> userList;
	private Button addButton;
	private View footerView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}
	
	private void setupView(){
		context = MyFamilySelectActivity.this;
		View view = LayoutInflater.from(context).inflate(R.layout.my_family_info,null);
		setContentView(view);
		
		initData(view);
		setTopBarTitle(getString(R.string.listening_family_select));
		doubleBackExit = false;
		
		bindViews(view);

		loadFamilyList();
	}
	
	private void bindViews(View view){
		listView = (ListView)view.findViewById(R.id.listView);
		listView.setSelector(new ColorDrawable(Color.alpha(0)));
		userList = new ArrayList<UserInfoOld>();
		footerView = LayoutInflater.from(context).inflate(R.layout.footer_button_view,null);
		
		addButton = (Button)findViewById(R.id.my_family_add);
		addButton.setText(getString(R.string.listening_start));
		addButton.setOnClickListener(this);
		
		adapter = new UserProfileAdapter(context, userList);
		// -1 marks that no row is selected; onClick checks for it before reading userList.
		adapter.setSelectedPosition(-1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header view, so position indexes userList directly.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
		case R.id.my_family_add :
			int selectedPosition = adapter.getSelectedPosition();
			if(selectedPosition == -1){
				String content = getString(R.string.listening_family_select_hint);
				CommonUtils.showToast(context, content);
			}else{
				settings.setVersion(1);
				settings.setListeningFamily(4);
				// The id stored here is the string taken from the server's "id" field for that
				// row.
				settings.setPerson(userList.get(selectedPosition).getId());
				Intent intent = new Intent(context,ListeningTestStartActivity.class);
				startActivity(intent);
			}
			break;
		}
	}


	public void loadFamilyList(){
		RequestParams params = new RequestParams();
		String url = AppConfig.SERVER_URL + "/api/user/person/findAll";
		HttpHelper.postWithLoading(context, params, url, new DefaultResponseCallback() {
			@Override
			public void onSuccessModel(ResponseModel model, String message, int statusCode) {
				if(statusCode == 0){
					showFamilyList(model);
				}else{
					CommonUtils.showToast(context, message);
				}
			}

			@Override
			public void onStart() {
				// The start button is made visible as soon as the request begins, whatever its
				// outcome.
				addButton.setVisibility(View.VISIBLE);
			};
		});
	}

	public void showFamilyList(ResponseModel model){
		Vector<HashMap<String,Object>> maps = model.getMaps();
		// A null or empty result leaves userList and the adapter unchanged.
		if(maps != null && maps.size()> 0){
			for(int i = 0;i<maps.size();i++){
				UserInfoOld userInfo = new UserInfoOld();
				
				String id = (String) maps.get(i).get("id");
				userInfo.setId(id);
				String name = (String) maps.get(i).get("name");
				userInfo.setUsername(name);
				String relationStr = (String) maps.get(i).get("relationship");
				userInfo.setRelationship(relationStr);
				String sexStr = (String) maps.get(i).get("sex");
				// "男" or "0" maps to gender 0, and "女" or "1" maps to 1; any other value,
				// including null, falls back to 0.
				if("男".equals(sexStr) || "0".equals(sexStr)){
					userInfo.setGender(0);
				}else if("女".equals(sexStr) || "1".equals(sexStr)){
					userInfo.setGender(1);
				}else{
					userInfo.setGender(0);
				}
				String birthdayStr = (String) maps.get(i).get("birthday");
				userInfo.setBirthday(birthdayStr);
				String phoneStr = (String) maps.get(i).get("phone");
				userInfo.setPhone(phoneStr);;
				String adressStr = (String) maps.get(i).get("address");
				userInfo.setAddress(adressStr);
				// Rows are appended, one per returned map, in server order; loadFamilyList runs
				// only once, from setupView.
				userList.add(userInfo);
				
				String defaultPersonStr = (String) maps.get(i).get("id");
			}
			adapter.setUsers(userList);
			adapter.notifyDataSetChanged();
		}
	}
}
