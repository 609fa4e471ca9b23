/*
 * Profile editing screen. On create it wires the views and starts three unordered requests: the
 * profile, the hearing-aid catalogue (index 1) and the ear catalogue (index 2). The profile
 * response fills the fields, and a failure while filling falls back to the values kept in
 * settings. Each brand, series and model picker takes its options from the matching catalogue and
 * the texts chosen above it; after every pick, fillModelName joins those texts into the model
 * edit. Saving posts all fields and refreshes the local copies. The top-bar button opens the
 * password screen, and the bound-phone text opens a bind screen whose result code 1 reloads the
 * profile.
 */
package com.garratra.hearing.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;


import com.garratra.hearing.AppConfig;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.activity.HttpResultHandler;
import com.garratra.hearing.activity.MyUpdatePasswordActivity;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ProductBrandModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.FilterPopupHelper;
import com.garratra.hearing.util.HearingDataUtil;
import com.garratra.hearing.util.JsonResponseParser;
import com.garratra.hearing.util.Logger;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 个人资料修改
 */
@Route(path = "/user/activity/userInfo")
public class MyUserInfoActivity extends CommonActivity {

	private static final String TAG = "MyUserInfoActivity";

	private EditText nameEdit, emailEdit, cityEdit, addressEdit,
			hearingAidModelEdit, earModelEdit;
	private TextView sexText, loginNameText, boundPhoneText;
	TextView ageText,cocleaBrandText,
			cocleaSeriesText, cocleaModelText,
			productBrandText, productSeriesText, productModelText;
	private RelativeLayout hearingUsageLayout, earUsageLayout,
			productBrandLayout, productSeriesLayout, productModelLayout,cocleaBrandLayout,
			cocleaSeriesLayout, cocleaModelLayout;
	private Button saveButton;
	Context context;

	/**
	 * Text in yyyyMMdd form, e.g. "19900315". It is set by the server response and by the date
	 * picker, and onClickAge reads it to preset the picker.
	 */
	private String birthday;
	/**
	 * Set by parseProductList when the matching loadBrands response arrives; null until then.
	 */
	private ProductBrandModel hearingAidProducts,earAidProducts;
	private FilterPopupHelper filterPopupHelper;
	
	TextView hearingUsedText, earUsedText;
	LinearLayout hearingSelectView, earSelectView;
	/**
	 * The user_has choices: index 0 hides the detail views and index 1 shows them.
	 */
	String[] hasOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		context = this;
		View view = LayoutInflater.from(context).inflate(
				R.layout.my_userinfo, null);
		setContentView(view);
		initData(view);
		String[] titles = getResources().getStringArray(R.array.My_Professional);
		setTopBarTitle(titles[1]);
		// Clicks on this top-bar item arrive in onClick as topBar_right_layout.
		setTopBarRight("修改密码", -1);

		initHearingViews();
		doubleBackExit = false;
		saveButton = (Button) findViewById(R.id.user_save);
		saveButton.setOnClickListener(this);
		
		// Nothing orders these three requests, so a picker opened early may see a null catalogue.
		loadUserInfo();
		
		loadBrands(1);
		loadBrands(2);
	}

	public void initHearingViews() {

		nameEdit = (EditText) findViewById(R.id.user_name);

		ageText = (TextView) findViewById(R.id.user_age);
		ageText.setOnClickListener(this);

		emailEdit = (EditText) findViewById(R.id.user_email);
		cityEdit = (EditText) findViewById(R.id.user_city);
		addressEdit = (EditText) findViewById(R.id.user_address);
		sexText = (TextView) findViewById(R.id.user_sex);
		sexText.setOnClickListener(this);
		loginNameText = (TextView) findViewById(R.id.edit_user_login_name);
		boundPhoneText = (TextView) findViewById(R.id.edit_bound_Phone);
		hasOptions = getResources().getStringArray(R.array.user_has);

		hearingUsageLayout = (RelativeLayout) findViewById(R.id.user_has_hearing);
		hearingUsageLayout.setOnClickListener(this);
		earUsageLayout = (RelativeLayout) findViewById(R.id.user_has_ear);
		earUsageLayout.setOnClickListener(this);
		hearingUsedText = (TextView) findViewById(R.id.user_hearing_used);
		earUsedText = (TextView) findViewById(R.id.user_ear_used);

		hearingSelectView = (LinearLayout) findViewById(R.id.user_hearing_select_view);
		earSelectView = (LinearLayout) findViewById(R.id.user_ear_select_view);

		filterPopupHelper = new FilterPopupHelper();
		initProductViews();
		initCochleaViews();
	}

	public void initProductViews() {
		productBrandText = (TextView) findViewById(R.id.product_text1);
		productSeriesText = (TextView) findViewById(R.id.product_text2);
		productModelText = (TextView) findViewById(R.id.product_text3);

		productBrandText.setText(R.string.text_brand);
		productSeriesText.setText(R.string.text_series);
		productModelText.setText(R.string.text_model);

		productBrandLayout = (RelativeLayout) findViewById(R.id.product_brand);
		productBrandLayout.setOnClickListener(this);
		productSeriesLayout = (RelativeLayout) findViewById(R.id.product_series);
		productSeriesLayout.setOnClickListener(this);
		productModelLayout = (RelativeLayout) findViewById(R.id.product_model);
		productModelLayout.setOnClickListener(this);
		

		hearingAidModelEdit = (EditText) findViewById(R.id.user_hearingAid_model);
		hearingAidModelEdit.setText("");
	}

	public void initCochleaViews() {

		cocleaBrandText = (TextView) findViewById(R.id.cochlea_text1);
		cocleaSeriesText = (TextView) findViewById(R.id.cochlea_text2);
		cocleaModelText = (TextView) findViewById(R.id.cochlea_text3);
		cocleaBrandText.setText(R.string.text_brand);
		cocleaSeriesText.setText(R.string.text_series);
		cocleaModelText.setText(R.string.text_model);

		cocleaBrandLayout = (RelativeLayout) findViewById(R.id.cochlea_brand);
		cocleaBrandLayout.setOnClickListener(this);
		cocleaSeriesLayout = (RelativeLayout) findViewById(R.id.cochlea_series);
		cocleaSeriesLayout.setOnClickListener(this);
		cocleaModelLayout = (RelativeLayout) findViewById(R.id.cochlea_model);
		cocleaModelLayout.setOnClickListener(this);
		earModelEdit = (EditText) findViewById(R.id.user_hearingAid_ear_model);
		earModelEdit.setText("");
	}

	public void loadUserInfo() {
		HttpHelper.getRequest(context, AppConfig.SERVER_URL + "/tlyht/user/info", new HttpResultHandler(){

			@Override
			public void onSuccessCode0(String jsonString, String code) {
				ResponseModel data =JsonResponseParser.parseResponse(jsonString);
				// Any exception while filling, such as a missing key hitting equals or a
				// non-string value failing a cast, switches to local values. Fields already set
				// from the server keep those values.
				try {
					showUserInfo(data);
				} catch (Exception e) {
					showLocalUserInfo();
				}
			}
			
		});
	}

	public void showUserInfo(ResponseModel data) {
		
		String sex  = (String) data.getMap().get("gender");
		String userName = (String) data.getMap().get("username");
		String phone = (String) data.getMap().get("phone");
		String boundPhone = (String) data.getMap().get("boundPhone");
		String address = (String) data.getMap().get("address");
		String email =(String) data.getMap().get("email");
		birthday = (String) data.getMap().get("birthday");
		
		String audiphone = (String) data.getMap().get("audiphone");
		String auricle = (String) data.getMap().get("auricle");
		
		nameEdit.setText(userName);
		sexText.setText(HearingDataUtil.genderFromCode(sex));
		
		// Absent values arrive as the text "null" and are skipped, so the field stays empty.
		if(!address.equals("null"))
		addressEdit.setText(address);
		if(!email.equals("null"))
		emailEdit.setText(email);

		ageText.setText(birthday);
		loginNameText.setText(phone);
		// With no bound phone the text turns red and becomes clickable to open the bind screen;
		// otherwise it is grey and not wired.
		if(!boundPhone.equals("null")){
			boundPhoneText.setText(boundPhone);
			boundPhoneText.setTextColor(getResources().getColor(R.color.grey_text));
		}else{
			boundPhoneText.setTextColor(getResources().getColor(R.color.red_dark));
			boundPhoneText.setOnClickListener(this);
		}
		
		// Only a real value opens the detail view and marks the device as used; otherwise the
		// layout's initial state stays.
		if(!TextUtils.isEmpty(audiphone) && !audiphone.equals("null")){
			hearingSelectView.setVisibility(View.VISIBLE);
			hearingAidModelEdit.setText(audiphone);
			hearingUsedText.setText("是");
		}
		if(!TextUtils.isEmpty(auricle) && !auricle.equals("null")){
			earSelectView.setVisibility(View.VISIBLE);
			earModelEdit.setText(auricle);
			earUsedText.setText("是");
		}
	}

	public void showLocalUserInfo() {
		// Only name, gender and address are kept locally, so the other fields keep whatever they
		// already show.
		String sex = settings.getGender();
		String userName = settings.getUsername();
		String address = settings.getAddress();

		nameEdit.setText(userName);
		sexText.setText(HearingDataUtil.genderFromCode(sex));
		addressEdit.setText(address);
		Logger.debug(TAG+"==gender=="+ sex +"''userName=='" + userName);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		case R.id.sex_female:
			sexText.setText("女");
			break;
		case R.id.sex_male:
			sexText.setText("男");
			break;
		case R.id.topBar_right_layout:
			startActivity(new Intent(context, MyUpdatePasswordActivity.class));
			break;

		case R.id.product_brand:
			// The brand shown before the popup opens is captured so the callback, which reads the
			// text again after the pick, can tell whether it changed.
			final String prevBrand = productBrandText.getText().toString().trim();
			filterPopupHelper.show(context, productBrandLayout,
					ProductBrandModel.getBrands(hearingAidProducts),
					new FilterPopupHelper.OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(int position) {
							String brand = productBrandText.getText().toString().trim();
							// Position 0 always clears series, model and the typed model. Any
							// other position clears them only when the brand text changed, so
							// picking the same brand again keeps the series.
							if(position == 0){
								
								productSeriesText.setText("");
								productModelText.setText("");
								hearingAidModelEdit.setText("");
							}else{
								if (!productBrandText.getText().toString().trim().equals(prevBrand)) {
									
									productSeriesText.setText("");
									productModelText.setText("");
									hearingAidModelEdit.setText("");
								}
							}
							fillModelName(0);
						}

					});
			break;

		case R.id.product_series:
			String brand = productBrandText.getText().toString().trim();
			// Series options are filtered by the brand text exactly as displayed.
			filterPopupHelper.show(context, productSeriesLayout,
					ProductBrandModel.getSeries(hearingAidProducts, brand),
					new FilterPopupHelper.OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(int position) {
							fillModelName(0);
						}


					});
			break;

		case R.id.product_model:
			brand = productBrandText.getText().toString().trim();
			String series = productSeriesText.getText().toString().trim();
			filterPopupHelper.show(context, productModelLayout,
					ProductBrandModel.getModels(hearingAidProducts, brand, series),
					new FilterPopupHelper.OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(int position) {
							fillModelName(0);
						}


					});
			break;

		case R.id.cochlea_brand:
			final String prevCocleaBrand = cocleaBrandText.getText().toString().trim();
			// Same flow as the product brand picker, but using earAidProducts, the cochlea views
			// and fillModelName(1).
			filterPopupHelper.show(context, cocleaBrandLayout,
					ProductBrandModel.getBrands(earAidProducts),
					new FilterPopupHelper.OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(int position) {
							String brand = cocleaBrandText.getText().toString().trim();
							if(position == 0){
								
								cocleaSeriesText.setText("");
								cocleaModelText.setText("");
								earModelEdit.setText("");
							}else{
								if (!cocleaBrandText.getText().toString().trim().equals(prevCocleaBrand)) {
									
									cocleaSeriesText.setText("");
									cocleaModelText.setText("");
									earModelEdit.setText("");
								}
							}
							fillModelName(1);
						}

					});
			break;

		case R.id.cochlea_series:
			String brand1 = cocleaBrandText.getText().toString().trim();
			filterPopupHelper.show(context, cocleaSeriesLayout,
					ProductBrandModel.getSeries(earAidProducts, brand1),
					new FilterPopupHelper.OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(int position) {
							fillModelName(1);
						}


					});
			break;

		case R.id.cochlea_model:
			String brand2 = cocleaBrandText.getText().toString().trim();
			String series2 = cocleaSeriesText.getText().toString().trim();
			filterPopupHelper.show(context, cocleaModelLayout,
					ProductBrandModel.getModels(earAidProducts, brand2, series2),
					new FilterPopupHelper.OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(int position) {
							fillModelName(1);
						}


					});
			break;
		case R.id.user_has_hearing:
			List<String> options = Arrays.asList(hasOptions);
			showCustomDialog(getString(R.string.user_family_use),options, new OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(int position) {
					// Index 0 hides the hearing detail view; any other index shows it. The label
					// comes from the same array.
					if (position == 0) {
						hearingSelectView.setVisibility(View.GONE);
						hearingUsedText.setText(hasOptions[0]);
					} else {
						hearingSelectView.setVisibility(View.VISIBLE);
						hearingUsedText.setText(hasOptions[1]);
					}
				}
			});
			break;
		case R.id.user_has_ear:
			List<String> options2 = Arrays.asList(hasOptions);
			showCustomDialog(getString(R.string.user_ear_use),options2, new OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(int position) {
					if (position == 0) {
						earSelectView.setVisibility(View.GONE);
						earUsedText.setText(hasOptions[0]);
					} else {
						earSelectView.setVisibility(View.VISIBLE);
						earUsedText.setText(hasOptions[1]);
					}
				}
			});
			break;
			
		case R.id.user_sex:
			showSexDialog();
			break;
		case R.id.user_age:
			onClickAge();		
			break;
		case R.id.edit_bound_Phone:
			// Request code 0 is not checked on return; only the result code matters.
			startActivityForResult(new Intent(context, UserBoundPhoneActivity.class), 0);
			break;

		case R.id.user_save:
			saveUserInfo();
			break;
		default:
			break;
		}
	}
	
	
	public void saveUserInfo(){
		RequestParams params = new RequestParams();
		final String nameString = nameEdit.getText().toString().trim();
		// The displayed gender text is converted back to an index before sending.
		int sex = HearingDataUtil.genderToIndex(sexText.getText().toString().trim());
		final String address = addressEdit.getText().toString().trim();
		final String email = emailEdit.getText().toString().trim();
		String bir = ageText.getText().toString().trim();
		String audiphone = hearingAidModelEdit.getText().toString().trim();
		String auricle = earModelEdit.getText().toString().trim();
		
		// Phone and id come from settings rather than from the screen.
		params.put("phone", settings.getPhone());
		params.put("id", settings.getId());
		params.put("gender", sex);
		params.put("username", nameString);
		params.put("address", address);
		params.put("email", email);
		params.put("birthday", bir);
		params.put("audiphone", audiphone);
		params.put("auricle", auricle);

		HttpHelper.postWithLoading(context,  params, AppConfig.SERVER_URL + "/tlyht/user/info", new HttpResultHandler(){

			@Override
			public void onSuccessCode0(String jsonString, String code) {
				// Only name, address and email are copied to settings; the repository then
				// refetches the user with an empty callback.
				settings.setUsername(nameString);
				settings.setAddress(address);
				settings.setEmail(email);
				CommonUtils.showToast(context, "保存成功");
				UserRepository.getInstance().fetchUserInfo(new MultiCallback<UserInfo>());
			}
			
		});
	}

	
	public void onClickAge() 
	{   
		AlertDialog.Builder builder = new AlertDialog.Builder(this);     
		View view = View.inflate(this, R.layout.dialog_time_set, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		builder.setView(view);
		
		// Splits birthday by position: characters 0-3 are the year, 4-5 the month and the rest the
		// day. For example, "19900315" gives 1990, month 2 (the picker counts months from zero)
		// and day 15. Text shorter than six characters throws.
		if(!TextUtils.isEmpty(birthday) && !birthday.equals("null")){
			String year = birthday.substring(0, 4);
			String month = birthday.substring(4, 6);
			String day = birthday.substring(6);
			datePicker.init(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), null);
		}else{
			// With no stored birthday the picker opens on today's date.
			Calendar cal = Calendar.getInstance();   
			cal.setTimeInMillis(System.currentTimeMillis());   
			int year = cal.get(Calendar.YEAR);   
			int month = cal.get(Calendar.MONTH);   
			int day = cal.get(Calendar.DAY_OF_MONTH);   
			datePicker.init(year, month, day, null);   
		}
		
		builder.setTitle("请选择出生日期");   
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {      
			@Override        
			public void onClick(DialogInterface dialog, int which) 
			{           
				StringBuffer sb = new StringBuffer();  
				// The month is converted back to one-based and zero-padded, so 15 March 1990 gives
				// "19900315", the same layout parsed above.
				sb.append(String.format("%d%02d%02d", datePicker.getYear(), datePicker.getMonth() +  1, datePicker.getDayOfMonth()));    
				ageText.setText(sb);  
				// Storing the choice makes the next opening of the dialog start from it.
				birthday = sb.toString();
				dialog.cancel();           
		   }       
		});         
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();           
			}      
		});     
		
		Dialog dialog = builder.create();     
		dialog.show(); 
	}
	
	/**
	 * 加载品牌列表
	 */
	public void loadBrands(final int index) {

		String url = AppConfig.SERVER_URL + "/tlyht/user/getBrand";
		// Index 1 selects the hearing-aid brand endpoint; any other value selects the ear
		// endpoint.
		if(index !=1)
			url = AppConfig.SERVER_URL + "/tlyht/user/getBrandAuricle";
			
		RequestParams params = new RequestParams();
		HttpHelper.postWithLoading(context, params, url, 
				new HttpResultHandler(){

			@Override
			public void onSuccessCode0(String jsonString, String code) {
				parseProductList(jsonString,index);
			}
			
		});
	
		
	}
	
	public void parseProductList(String jsonString,int index) {
		// Uses the same index rule as loadBrands, so each catalogue lands in its own field.
		if(index ==1)
			hearingAidProducts = JsonResponseParser.parseBrandResult(jsonString);
		else 
			earAidProducts = JsonResponseParser.parseBrandResult(jsonString);
		
	}	

	/**
	 * 填写型号名称
	 */
	public void fillModelName(int type) {

		// Joins the brand, series and model labels that are not empty and not equal to their
		// placeholder word, each followed by "-". For example, brand "A", series "系列" and model
		// "M" give "A-M-", then "A-M".
		String model = "";
		if(type ==0){
			if (!TextUtils.isEmpty(productBrandText.getText())&& 
					!productBrandText.getText().equals("品牌")) {
				model = productBrandText.getText() + "-";
			}
			if (!TextUtils.isEmpty(productSeriesText.getText())&& 
					!productSeriesText.getText().equals("系列")) {
				model += productSeriesText.getText() + "-";
			}
			if (!TextUtils.isEmpty(productModelText.getText())&& 
					!productModelText.getText().equals("型号")) {
				model += productModelText.getText() + "-";
			}
			
			// Every added part ends in "-", so a non-empty result always has a trailing dash to
			// drop. If nothing was added, the edit keeps its text.
			if(model.trim().length()>0){
				model = model.substring( 0, model.length() - 1);
				hearingAidModelEdit.setText(model);
			}

		}else{
			if (!TextUtils.isEmpty(cocleaBrandText.getText())&& 
					!cocleaBrandText.getText().equals("品牌")) {
				model = cocleaBrandText.getText() + "-";
			}
			if (!TextUtils.isEmpty(cocleaSeriesText.getText())&& 
					!cocleaSeriesText.getText().equals("系列")) {
				model += cocleaSeriesText.getText() + "-";
			}
			if (!TextUtils.isEmpty(cocleaModelText.getText())&& 
					!cocleaModelText.getText().equals("型号")) {
				model += cocleaModelText.getText() + "-";
			}
			
			if(model.trim().length()>0){
				model = model.substring( 0, model.length() - 1);
				earModelEdit.setText(model);
			}
		}
			
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads the profile from the server.
		switch (resultCode) {
		case 1:
			loadUserInfo();
			break;

		default:
			break;
		}
	}
	
}
