/*
 * Lists items fetched from the server in a horizontal list, loads seven decrypted level values per
 * ear and earplug model, and lets the user pick one item before submitting. onCreate resets the
 * static selection, posts the device name to the findDeviceValue endpoint and registers a receiver
 * for headset plug broadcasts. A successful response fills the adapter, shows a hint through
 * messageHandler and fills six level arrays through fillLevels. Tapping an item points the static
 * selectedLeftLevels and selectedRightLevels at one pair of arrays. The submit button is enabled
 * only when an item is chosen and a headset is plugged in, through static setSubmitEnabled, which
 * the static receiver also calls.
 */
package com.garratra.hearing.ui.old.fragment;


import com.garratra.hearing.AppConfig;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonFragment;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.HeadsetTypeAdapter;
import com.garratra.hearing.ui.view.HorizontalListView;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.StringCipher;

import java.util.HashMap;
import java.util.Vector;

public class TestVolumeFragment extends CommonFragment implements View.OnClickListener {

    private Vector<HashMap<String, Object>> dataList;
    private HeadsetTypeAdapter volumeAdapter;
    private HorizontalListView picListView;
    private TextView volumeText1, volumeText2;
    private Effects scaleType;
    private NiftyNotificationView tipBar;
    private String correctName;
    /**
     * Seven slots per ear and model pair, where index 0 to 6 holds the s125 to s8000 values of a
     * row with ear "1" and earplug_model "0"; slots stay null until such a row arrives.
     */
    public String[] ear1Model0Levels = new String[7];
    public String[] ear2Model0Levels = new String[7];
    public String[] ear1Model1Levels = new String[7];
    public String[] ear2Model1Levels = new String[7];
    public String[] ear1Model2Levels = new String[7];
    public String[] ear2Model2Levels = new String[7];
    /**
     * Static, so the handler passed to the most recent newInstance call serves every instance.
     */
    private static Handler resultHandler;
    /**
     * Both selected arrays are references to one instance's level arrays, not copies, so later
     * fillLevels writes show through them.
     */
    public static String[] selectedLeftLevels;
    public static String[] selectedRightLevels;
    /**
     * -1 means no item chosen yet; the headset receiver ignores plug events until this changes.
     */
    private static int selectedPosition = -1;
    /**
     * Static so that static setSubmitEnabled and the static receiver can reach the button;
     * onDestroyView clears it.
     */
    private static Button submitButton2;
    private HeadsetPlugReceiver headsetReceiver = null;
    private int animDuration = 10000000;

    /**
     * Create the fragment through this method so that resultHandler is set before the submit
     * button can be tapped.
     */
    static TestVolumeFragment newInstance(Handler handler) {
        resultHandler = handler;
        TestVolumeFragment fragment = new TestVolumeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public TestVolumeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        correctName = CommonUtils.getDeviceName();
        // These statics outlive any one fragment, so each new fragment starts with no selection.
        selectedPosition = -1;
        selectedLeftLevels = null;
        selectedRightLevels = null;
        // The callback uses volumeAdapter and the text views that initViews creates, so it relies
        // on the response arriving after onCreateView.
        requestDeviceValues();
        registerHeadsetReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_volume, container, false);
        initViews(view);
        // onDestroyView unregisters the receiver and nulls it, so a view rebuilt while the
        // fragment lives registers it again here.
        if (headsetReceiver == null) {
            registerHeadsetReceiver();
        }
        return view;
    }

    public void initViews(View view) {
        submitButton2 = (Button) view.findViewById(R.id.button);
        submitButton2.setOnClickListener(this);
        picListView = (HorizontalListView) view.findViewById(R.id.horListview_pic);
        dataList = new Vector<HashMap<String, Object>>();
        volumeAdapter = new HeadsetTypeAdapter(getActivity(), dataList);
        picListView.setAdapter(volumeAdapter);
        picListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored statically so the headset receiver knows a choice exists and can toggle
                // the button from then on.
                selectedPosition = position;
                volumeAdapter.setSelectedPosition(selectedPosition);
                volumeAdapter.notifyDataSetChanged();

                // If no headset is plugged in, the button keeps its current state; the receiver
                // enables it once a plug event reports state 1.
                if (CommonUtils.isHeadsetPlugged(getActivity())) {
                    setSubmitEnabled(true);
                }

                // Positions map to models out of order: 0 picks model 1, 1 picks model 2 and 2
                // picks model 0; any higher position keeps the previous arrays.
                if (position == 0) {
                    selectedLeftLevels = ear1Model1Levels;
                    selectedRightLevels = ear2Model1Levels;
                }

                if (position == 1) {
                    selectedLeftLevels = ear1Model2Levels;
                    selectedRightLevels = ear2Model2Levels;
                }

                if (position == 2) {
                    selectedLeftLevels = ear1Model0Levels;
                    selectedRightLevels = ear2Model0Levels;
                }
            }
        });
        volumeText1 = (TextView) view.findViewById(R.id.volume_text1);
        volumeText2 = (TextView) view.findViewById(R.id.volume_text2);
    }

    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Registered on the hosting activity, so it must be unregistered through the same activity
        // in onDestroyView.
        getActivity().registerReceiver(headsetReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Only the message code 2 goes to the parent handler; the chosen levels are read
                // from the static fields.
                resultHandler.sendEmptyMessage(2);
                break;
        }
    }

    public void requestDeviceValues() {
        RequestParams requestParams = new RequestParams();
        correctName = CommonUtils.getDeviceName();
        requestParams.put("correct_name", correctName);

        HttpHelper.postWithLoading(getActivity(), requestParams, AppConfig.SERVER_URL + "/tlyht/user/findDeviceValue", new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel model, String data, int result) {
                // Codes 0 and 20 both fill the list and the level arrays and differ only in the
                // hint text; any other code shows the second hint and leaves the list empty.
                if (result == 0) {
                    volumeAdapter.setItems(model.getMaps());
                    volumeAdapter.notifyDataSetChanged();
                    // The hint goes through messageHandler, which builds the tip bar and shows it
                    // with exceptions caught.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = getString(R.string.test_volume_hint_ear);
                    messageHandler.sendMessage(message);
                    volumeText1.setVisibility(View.VISIBLE);
                    volumeText2.setVisibility(View.VISIBLE);

                    fillLevels(model.getMaps());
                } else if (result == 20) {

                    volumeAdapter.setItems(model.getMaps());
                    volumeAdapter.notifyDataSetChanged();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = getString(R.string.test_volume_hint_no);
                    messageHandler.sendMessage(message);
                    volumeText1.setVisibility(View.VISIBLE);
                    volumeText2.setVisibility(View.VISIBLE);
                    fillLevels(model.getMaps());
                } else {
                    String content = getString(R.string.test_volume_hint_no);
                    showTipBar(content);
                    tipBar.show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered,
        // hence the catch; nulling the field lets onCreateView register it again.
        if (headsetReceiver != null) {
            try {
                getActivity().unregisterReceiver(headsetReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            headsetReceiver = null;
        }
        // Clearing the static reference turns later setSubmitEnabled calls into no-ops once the
        // view is gone.
        submitButton2 = null;
        if (tipBar != null) {
            tipBar.removeSticky();//销毁
        }

    }

    /**
     * Static so the receiver can call it without a fragment reference; it sets both clickable and
     * enabled and swaps the background to match.
     */
    public static void setSubmitEnabled(boolean enabled) {
        if (submitButton2 != null) {
            submitButton2.setClickable(enabled);
            submitButton2.setEnabled(enabled);
            if (enabled) {
                submitButton2.setBackgroundResource(R.drawable.btn_radius_bg_selector);
            } else {
                submitButton2.setBackgroundResource(R.drawable.btn_radius_bg_unable);
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; msg.obj must be a String, which becomes the text of a new tip bar.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;
            showTipBar(message);

            if (tipBar != null) {
                try {
                    tipBar.show();//弹出
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Each call builds a new notification attached to R.id.mLayout in the activity and replaces
     * tipBar, so only the latest bar can later be shown or removed.
     */
    public void showTipBar(String content) {
        scaleType = Effects.scale;
        Configuration options = new Configuration.Builder()
                .setAnimDuration(500L)
                .setDispalyDuration((long) animDuration)
                .setBackgroundColor("#00000000")
                .setTextColor("#fc6400")
                .setIconBackgroundColor("#FFFFFFFF")
                .setViewHeight(88)
                .setTextLines(3)
                .setTextPadding(16)
                .build();
        //提示条
        tipBar = NiftyNotificationView.build(getActivity(), content, scaleType, R.id.mLayout, options);
    }

    /**
     * Each row chooses one of six arrays by ear "1" or "2" and earplug_model "0", "1" or "2", and
     * its keys s125 to s8000 fill indexes 0 to 6. For example, a row with ear "2" and model "1"
     * sets ear2Model1Levels[3] from s1000. Rows with other codes are skipped, and a later row for
     * the same pair overwrites an earlier one. Every row must carry ear and earplug_model.
     */
    public void fillLevels(Vector<HashMap<String, Object>> list) {
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map = list.get(i);
            String id = (String) map.get("id");
            String earplugModel = (String) map.get("earplug_model");
            String ear = (String) map.get("ear");
            if (ear.equals("1")) {
                if (earplugModel.equals("0")) {
                    ear1Model0Levels[0] = decryptValue((String) map.get("s125"));
                    ear1Model0Levels[1] = decryptValue((String) map.get("s250"));
                    ear1Model0Levels[2] = decryptValue((String) map.get("s500"));
                    ear1Model0Levels[3] = decryptValue((String) map.get("s1000"));
                    ear1Model0Levels[4] = decryptValue((String) map.get("s2000"));
                    ear1Model0Levels[5] = decryptValue((String) map.get("s4000"));
                    ear1Model0Levels[6] = decryptValue((String) map.get("s8000"));
                }
                if (earplugModel.equals("1")) {
                    ear1Model1Levels[0] = decryptValue((String) map.get("s125"));
                    ear1Model1Levels[1] = decryptValue((String) map.get("s250"));
                    ear1Model1Levels[2] = decryptValue((String) map.get("s500"));
                    ear1Model1Levels[3] = decryptValue((String) map.get("s1000"));
                    ear1Model1Levels[4] = decryptValue((String) map.get("s2000"));
                    ear1Model1Levels[5] = decryptValue((String) map.get("s4000"));
                    ear1Model1Levels[6] = decryptValue((String) map.get("s8000"));
                }
                if (earplugModel.equals("2")) {
                    ear1Model2Levels[0] = decryptValue((String) map.get("s125"));
                    ear1Model2Levels[1] = decryptValue((String) map.get("s250"));
                    ear1Model2Levels[2] = decryptValue((String) map.get("s500"));
                    ear1Model2Levels[3] = decryptValue((String) map.get("s1000"));
                    ear1Model2Levels[4] = decryptValue((String) map.get("s2000"));
                    ear1Model2Levels[5] = decryptValue((String) map.get("s4000"));
                    ear1Model2Levels[6] = decryptValue((String) map.get("s8000"));
                }
            } else if (ear.equals("2")) {
                if (earplugModel.equals("0")) {
                    ear2Model0Levels[0] = decryptValue((String) map.get("s125"));
                    ear2Model0Levels[1] = decryptValue((String) map.get("s250"));
                    ear2Model0Levels[2] = decryptValue((String) map.get("s500"));
                    ear2Model0Levels[3] = decryptValue((String) map.get("s1000"));
                    ear2Model0Levels[4] = decryptValue((String) map.get("s2000"));
                    ear2Model0Levels[5] = decryptValue((String) map.get("s4000"));
                    ear2Model0Levels[6] = decryptValue((String) map.get("s8000"));
                }
                if (earplugModel.equals("1")) {
                    ear2Model1Levels[0] = decryptValue((String) map.get("s125"));
                    ear2Model1Levels[1] = decryptValue((String) map.get("s250"));
                    ear2Model1Levels[2] = decryptValue((String) map.get("s500"));
                    ear2Model1Levels[3] = decryptValue((String) map.get("s1000"));
                    ear2Model1Levels[4] = decryptValue((String) map.get("s2000"));
                    ear2Model1Levels[5] = decryptValue((String) map.get("s4000"));
                    ear2Model1Levels[6] = decryptValue((String) map.get("s8000"));
                }
                if (earplugModel.equals("2")) {
                    ear2Model2Levels[0] = decryptValue((String) map.get("s125"));
                    ear2Model2Levels[1] = decryptValue((String) map.get("s250"));
                    ear2Model2Levels[2] = decryptValue((String) map.get("s500"));
                    ear2Model2Levels[3] = decryptValue((String) map.get("s1000"));
                    ear2Model2Levels[4] = decryptValue((String) map.get("s2000"));
                    ear2Model2Levels[5] = decryptValue((String) map.get("s4000"));
                    ear2Model2Levels[6] = decryptValue((String) map.get("s8000"));
                }
            }
        }
    }

    /**
     * Newlines are stripped before the value goes to StringCipher.decrypt with the fixed key; the
     * input must not be null.
     */
    public String decryptValue(String encryptedValue) {
        encryptedValue = encryptedValue.replace("\n", "");
        String decryptedValue = StringCipher.decrypt(encryptedValue, "YOUR_DECRYPTION_KEY");
        return decryptedValue;
    }

    /**
     * Static, so it holds no fragment reference and works only through the static fields. For
     * ACTION_HEADSET_PLUG, state 0 means unplugged and 1 means plugged; other values are ignored.
     */
    public static class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", 0);
                if (selectedPosition != -1) {
                    if (state == 0) {
                        setSubmitEnabled(false);
                    } else if (state == 1) {
                        setSubmitEnabled(true);
                    }
                }
            }
        }
    }
}
