/*
 * A form for adding a hearing shop: name, phone, address and coordinates, with the location fields
 * filled in from a single Baidu location fix. findViews starts location through the
 * application-wide LocationClient and registers this activity as MyApplication's locationListener,
 * which is how onLocation gets called. Tapping send checks the fields and posts them as JSON. The
 * server's result goes through resultHandler, which closes the screen on success. onStop stops the
 * client and onDestroy drops the listener registration.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.HearingAidModel;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.service.BDLocationListener2;
import com.garratra.hearing.util.CommonUtils;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class HearingWriteActivity extends CommonActivity implements View.OnClickListener, BDLocationListener2 {

    private Context context;
    private View rootView;

    private Button sendButton; // 发送按钮

    private EditText nameEdit; // 名称
    private EditText phoneEdit; // 联系电话
    private EditText longitudeEdit;
    private EditText latitudeEdit;
    private EditText addressEdit; // 地址


    private LocationClient locationClient;
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;


    /**
     * Created as an activity field, so it runs on the main thread, and the toast and finish happen
     * there whatever thread the network callback uses. What 0 shows success and closes the form;
     * what 1 only shows a failure toast and leaves the input for another try.
     */
    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 保存成功
                    CommonUtils.showToast(context, "添加成功");
                    finish();
                    break;
                case 1: // 保存失败
                    CommonUtils.showToast(context, "添加失败");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * setupLayout runs first because findViews looks up views in the content view it sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        findViews();
    }

    private void setupLayout() {
        context = HearingWriteActivity.this;
        rootView = LayoutInflater.from(context).inflate(
                R.layout.hearingaid_write, null);
        setContentView(rootView);
        initData(rootView);
        setTopBarTitle(getString(R.string.hearing_write_title));
        doubleBackExit = false;
    }

    private void findViews() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        sendButton = (Button) findViewById(R.id.hearing_write_send);
        sendButton.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.hearing_write_name);
        phoneEdit = (EditText) findViewById(R.id.hearing_write_phone);
        longitudeEdit = (EditText) findViewById(R.id.hearing_write_longitude);
        latitudeEdit = (EditText) findViewById(R.id.hearing_write_latitude);
        addressEdit = (EditText) findViewById(R.id.hearing_write_address);
        // Started only here, from onCreate; nothing restarts it after onStop, so a fix is
        // requested only once for this screen.
        startLocation(); // 启动定位
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hearing_write_send:
                saveShop(""); // 保存商店
                break;

            default:
                break;
        }
    }

    private void startLocation() {
        // The client is owned by the application and shared. Setting locationListener to this
        // sends the next fix to onLocation and replaces any listener another screen set.
        locationClient = ((MyApplication) getApplication()).locationClient;
        ((MyApplication) getApplication()).locationListener = this;

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setOpenGps(true);
        // Asks for latitude and longitude in bd09ll coordinates, which are what fill the two
        // coordinate fields.
        option.setCoorType("bd09ll");
        /**
         * 设置时间区间 0表示仅请求一次
         */
        option.setScanSpan(0);
        // Address lookup is requested so getAddrStr can fill the address field.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }


    @Override
    public void onLocation(BDLocation location) {
        // A fix overwrites anything already typed into these three fields. A null address leaves
        // the address field empty.
        longitudeEdit.setText(location.getLongitude() + "");
        latitudeEdit.setText(location.getLatitude() + "");
        addressEdit.setText(location.getAddrStr() != null ? location.getAddrStr() : "");
    }


    @Override
    protected void onStop() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Clears the shared listener only if it still points here, so a screen that has registered
        // itself since then keeps its registration.
        if (((MyApplication) getApplication()).locationListener == this) {
            ((MyApplication) getApplication()).locationListener = null;
        }
        super.onDestroy();
    }


    /**
     * 保存商店
     */
    public void saveShop(String shopId) {
        // Name, phone and address are required, checked in that order, with one toast for the
        // first empty one. Longitude and latitude are sent as typed, even when empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String longitude = longitudeEdit.getText().toString().trim();
        String latitude = latitudeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(context, "请先输入门店名称");
        } else if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(context, "请先输入门店电话");
        } else if (TextUtils.isEmpty(address)) {
            CommonUtils.showToast(context, "请输入门店地址");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // The id comes from the caller; onClick passes an empty string.
                jsonObject.put("id", shopId);
                jsonObject.put("name", name);
                jsonObject.put("address", address);
                jsonObject.put("phone", phone);
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpHelper.postJson(context, AppConfig.SERVER_URL + "/tlyht/user/saveOrUpdateHearingShop", jsonObject.toString(), new DefaultResponseCallback() {

                @Override
                public void onSuccessModel(ResponseModel responseModel, String reason,
                                           int reasonCode) {
                    // Success is judged by the model's state, not reasonCode, and the outcome is
                    // sent to resultHandler as message 0 or 1.
                    if (responseModel.getState() == 0) { // 成功
                        resultHandler.sendEmptyMessage(0);
                    } else {
                        resultHandler.sendEmptyMessage(1);
                    }

                }
            });
        }
    }

    /**
     * 解析商店列表
     */
    public void parseShopList(Vector<HashMap<String, Object>> vector) {
        // Double.parseDouble throws on a null or non-numeric coordinate string, so every row must
        // carry both numbers.
        if (vector != null && vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {
                HashMap<String, Object> map = vector.get(i);
                HearingAidModel hModel = new HearingAidModel();
                hModel.setHearing_id((String) map.get("id"));
                hModel.setHearing_nama((String) map.get("name"));
                hModel.setHearing_address((String) map.get("address"));
                hModel.setHearing_phone((String) map.get("phone"));
                hModel.setHearing_longitude(Double.parseDouble((String) map.get("longitude")));
                hModel.setHearing_latitude(Double.parseDouble((String) map.get("latitude")));
            }
        }
    }

}
