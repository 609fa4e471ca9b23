/*
 * Runs the volume step of a hearing test. On creation it asks the server for per-device values and
 * listens for headset plugging; once its view is built it shows a horizontal list, two volume
 * labels and a button. The headset receiver enables the button only while a headset is plugged in,
 * and pressing the button sends message 2 to the static Handler stored by newInstance.
 * parseHearingData sorts decrypted server records into six seven-slot arrays keyed by ear and
 * earplug model. onDestroyView unregisters the receiver and calls o on any tip view made by
 * showAnimation.
 */
package com.garratra.hearing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.activity.BaseFragment;
import com.garratra.hearing.adapter.VolumeAdapter;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.CryptoUtils;
import com.garratra.hearing.view.HorizontalListView;

import java.util.HashMap;
import java.util.Vector;

public class TestVolumeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static and set by newInstance, so the latest call decides where button clicks go for every
     * instance; it is null if newInstance was never called.
     */
    private static Handler handler;

    private Button button;
    private Vector<HashMap<String, Object>> dataList;
    private String deviceName;
    private HorizontalListView listView;
    f tipView;
    private c_2 animType;

    /**
     * The headset-plug broadcast is sticky, so registering delivers the current state at once.
     * While headsetState is -1, nothing has been received yet, and the first delivery only records
     * the state. Later broadcasts with state 0 disable the button and state 1 enables it.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";

        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a state extra are ignored, and states other than 0 and 1 change
            // nothing.
            if (!intent.hasExtra("state")) {
            } else {
                int state = intent.getIntExtra("state", 0);
                if (headsetState == -1) {
                    headsetState = state;
                } else if (state == 0) {
                    setButtonEnabled(false);
                } else if (state == 1) {
                    setButtonEnabled(true);
                }
            }
        }
    }

    Handler uiHandler = new VolumeHandler(this);
    private HeadsetPlugReceiver headsetReceiver = null;
    private int animDuration =  10000000;
    TextView leftVolumeText;
    TextView rightVolumeText;
    int headsetState = -1;
    static public String[] frequencyLabels;
    static public String[] frequencyValues;
    /**
     * Each array holds one decrypted value per frequency field, with indexes 0 to 6 for s125,
     * s250, s500, s1000, s2000, s4000 and s8000. The digit in the name is the earplug_model value,
     * and left or right follows the ear field, 1 or 2.
     */
    public String[] leftEarModel0 = new String[7];
    public String[] rightEarModel0 = new String[7];
    public String[] leftEarModel1 = new String[7];
    public String[] rightEarModel1 = new String[7];
    public String[] leftEarModel2 = new String[7];
    public String[] rightEarModel2 = new String[7];
    VolumeAdapter adapter;

    static TestVolumeFragment newInstance(Handler h) {
        handler = h;
        TestVolumeFragment localTestVolumeFragment = new TestVolumeFragment();
        Bundle localBundle = new Bundle();
        localTestVolumeFragment.setArguments(localBundle);
        return localTestVolumeFragment;
    }

    /**
     * Both steps run before onCreateView, so the request and the receiver can act before the
     * button exists; setButtonEnabled guards against that.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestDeviceValues replaces this name with the device name before sending.
        deviceName = AppUtils.getUserName();
        requestDeviceValues();
        registerHeadsetReceiver();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_volume, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        this.button = ((Button) view.findViewById(R.id.button));
        this.button.setOnClickListener(this);
        this.listView = ((HorizontalListView) view.findViewById(R.id.horListview_pic));
        // The adapter is built on this same vector, so the fragment and the list share one data
        // store.
        dataList = new Vector();
        this.adapter = new VolumeAdapter(getActivity(), this.dataList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this));        
        this.leftVolumeText = ((TextView) view.findViewById(R.id.volume_text1));
        this.rightVolumeText = ((TextView) view.findViewById(R.id.volume_text2));
    }
    

    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        getActivity().registerReceiver(headsetReceiver, intentFilter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button:
            // Only the main button is handled: it posts an empty message with what set to 2,
            // leaving the next step to the handler's owner.
            handler.sendEmptyMessage(2);
            break;
        }
    }

    /**
     * Sends the device name as correct_name through ak.a to the findDeviceValue endpoint;
     * DeviceValueCallback gets the response together with this fragment.
     */
    public void requestDeviceValues() {
        ak requestParams = new ak();
        deviceName = AppUtils.getDeviceName();
        requestParams.a("correct_name", deviceName);
        String urlpath = "http://203.0.113.10:8080/tlyht/user/findDeviceValue";
        HttpClient.post(getActivity(), requestParams, urlpath, new DeviceValueCallback(this));
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering the receiver from onCreate can throw, for example IllegalArgumentException
        // if it is not registered. Errors are printed, and teardown goes on to the tip view.
        if (headsetReceiver != null)
            try {
                getActivity().unregisterReceiver(headsetReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (tipView != null) {
            tipView.o();
        }
    }

    public void setButtonEnabled(boolean enable) {
        // The receiver can fire before onCreateView has found the button, so a null button is
        // skipped.
        if (this.button != null) {
            button.setClickable(enable);
            button.setEnabled(enable);
            // Clickability, enabled state and background change together: the selector drawable
            // when enabled, btn_radius_bg_unable when not.
            if (enable)
                this.button.setBackgroundResource(R.drawable.btn_radius_bg_selector);
            else
                this.button.setBackgroundResource(R.drawable.btn_radius_bg_unable);
        }
    }

    /**
     * Builds a b_2 through its a_2 builder from fixed times, colours and sizes plus animDuration.
     * It then passes the activity, the level text, the scale type and R.id.mLayout to f.a, and
     * keeps the result in tipView so that onDestroyView can call o on it.
     */
    public void showAnimation(String level) {
        this.animType = c_2.scale;
        b_2 animationConfig = new b_2.a_2().a(500L)
                .b((long) this.animDuration).b("#00000000")
                .a("#fc6400").c("#FFFFFFFF")
                .b(88).d(3).c(16).a();
        tipView = f.a(getActivity(), level, this.animType,
                R.id.mLayout, animationConfig);
    }

    /**
     * Each record must carry ear and earplug_model strings, since equals is called on them. An ear
     * other than 1 or 2, or an earplug_model other than 0, 1 or 2, is skipped, and a later record
     * with the same pair overwrites the earlier one. For example, a record with ear 2 and model 1
     * puts its decrypted s500 value into rightEarModel1[2].
     */
    public void parseHearingData(Vector<HashMap<String, Object>> data) {
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> earModel = data.get(i);
            String id = (String) earModel.get("id");
            String earplug_model = (String) earModel.get("earplug_model");
            String ear = (String) earModel.get("ear");
            if (ear.equals("1")) {
                if (earplug_model.equals("0")) {
                    leftEarModel0[0] = decodeValue((String) earModel.get("s125"));
                    leftEarModel0[1] = decodeValue((String) earModel.get("s250"));
                    leftEarModel0[2] = decodeValue((String) earModel.get("s500"));
                    leftEarModel0[3] = decodeValue((String) earModel.get("s1000"));
                    leftEarModel0[4] = decodeValue((String) earModel.get("s2000"));
                    leftEarModel0[5] = decodeValue((String) earModel.get("s4000"));
                    leftEarModel0[6] = decodeValue((String) earModel.get("s8000"));
                }
                if (earplug_model.equals("1")) {
                    leftEarModel1[0] = decodeValue((String) earModel.get("s125"));
                    leftEarModel1[1] = decodeValue((String) earModel.get("s250"));
                    leftEarModel1[2] = decodeValue((String) earModel.get("s500"));
                    leftEarModel1[3] = decodeValue((String) earModel.get("s1000"));
                    leftEarModel1[4] = decodeValue((String) earModel.get("s2000"));
                    leftEarModel1[5] = decodeValue((String) earModel.get("s4000"));
                    leftEarModel1[6] = decodeValue((String) earModel.get("s8000"));
                }
                if (earplug_model.equals("2")) {
                    leftEarModel2[0] = decodeValue((String) earModel.get("s125"));
                    leftEarModel2[1] = decodeValue((String) earModel.get("s250"));
                    leftEarModel2[2] = decodeValue((String) earModel.get("s500"));
                    leftEarModel2[3] = decodeValue((String) earModel.get("s1000"));
                    leftEarModel2[4] = decodeValue((String) earModel.get("s2000"));
                    leftEarModel2[5] = decodeValue((String) earModel.get("s4000"));
                    leftEarModel2[6] = decodeValue((String) earModel.get("s8000"));
                }
            } else if (ear.equals("2")) {
                if (earplug_model.equals("0")) {
                    rightEarModel0[0] = decodeValue((String) earModel.get("s125"));
                    rightEarModel0[1] = decodeValue((String) earModel.get("s250"));
                    rightEarModel0[2] = decodeValue((String) earModel.get("s500"));
                    rightEarModel0[3] = decodeValue((String) earModel.get("s1000"));
                    rightEarModel0[4] = decodeValue((String) earModel.get("s2000"));
                    rightEarModel0[5] = decodeValue((String) earModel.get("s4000"));
                    rightEarModel0[6] = decodeValue((String) earModel.get("s8000"));
                }
                if (earplug_model.equals("1")) {
                    rightEarModel1[0] = decodeValue((String) earModel.get("s125"));
                    rightEarModel1[1] = decodeValue((String) earModel.get("s250"));
                    rightEarModel1[2] = decodeValue((String) earModel.get("s500"));
                    rightEarModel1[3] = decodeValue((String) earModel.get("s1000"));
                    rightEarModel1[4] = decodeValue((String) earModel.get("s2000"));
                    rightEarModel1[5] = decodeValue((String) earModel.get("s4000"));
                    rightEarModel1[6] = decodeValue((String) earModel.get("s8000"));
                }
                if (earplug_model.equals("2")) {
                    rightEarModel2[0] = decodeValue((String) earModel.get("s125"));
                    rightEarModel2[1] = decodeValue((String) earModel.get("s250"));
                    rightEarModel2[2] = decodeValue((String) earModel.get("s500"));
                    rightEarModel2[3] = decodeValue((String) earModel.get("s1000"));
                    rightEarModel2[4] = decodeValue((String) earModel.get("s2000"));
                    rightEarModel2[5] = decodeValue((String) earModel.get("s4000"));
                    rightEarModel2[6] = decodeValue((String) earModel.get("s8000"));
                }
            }
        }
    }

    /**
     * Removes newline characters before decryption, so a value split across lines decrypts as one
     * string. A null input throws, so every frequency field read in parseHearingData must be
     * present.
     */
    public String decodeValue(String string) {
        string = string.replace("\n", "");
        String decrypt = CryptoUtils.decrypt(string, "YOUR_DECRYPT_KEY");
        return decrypt;
    }
}
