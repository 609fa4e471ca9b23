/*
 * Lets the user choose one of three headset types for a hearing test and loads encrypted
 * per-frequency calibration values for them. On setup it fetches the user's calibrations, decrypts
 * each into seven-slot arrays keyed by earplug model and ear, and fills the list adapter. Tapping
 * a row picks which arrays become selectedFirstEar/selectedSecondEar and sets selectedEarMode. The
 * first row also opens a Bluetooth device list, whose result triggers a per-device fetch that
 * fills the static baseThresholds table. The start button then checks connection, plug state and
 * load flags, and either sends message 1 to the host Handler or shows a dialog. Many fields are
 * public static, so their values are shared by all instances.
 */
package com.garratra.hearing.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.PushTagManager;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.Calibration;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.ui.activity.BluetoothDeviceListActivity;
import com.garratra.hearing.ui.adapter.HeadsetAdapter;
import com.garratra.hearing.ui.old.activity.ListeningQuestionnaireActivity;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.StringCipher;

import java.util.ArrayList;
import java.util.List;

public class AudioSettings extends BaseFragment {
    /**
     * Request code for the device list; onActivityResult acts on this code only.
     */
    private static final int REQUEST_DEVICE = 2;

    /**
     * Set true only after a device address comes back from the device list; nothing in this class
     * resets it.
     */
    private boolean headsetConnected = false;
    /**
     * Set once the per-device calibration download has returned.
     */
    private boolean calibrationFetched = false;

    private Button startButton;
    private HeadsetAdapter headsetAdapter;

    /**
     * Seven decrypted values per ear: slots 0..6 hold the 125, 250, 500, 1000, 2000, 4000 and 8000
     * entries. Model N arrays are filled from calibrations with earplug model N, ear 1 into Left
     * and ear 2 into Right. Slots stay null until a matching calibration arrives.
     */
    public String[] model0LeftValues = new String[7];
    public String[] model0RightValues =new String[7];
    public String[] model1LeftValues =new String[7];
    public String[] model1RightValues =new String[7];
    public String[] model2LeftValues =new String[7];
    public String[] model2RightValues =new String[7];

    /**
     * Static, so every instance sends to the handler passed to the most recent newInstance call.
     */
    private static Handler handler;
    /**
     * 1, 2 or 3 for list rows 0, 1 and 2. It starts at 3 and is static, so a new fragment sees the
     * previous choice.
     */
    public static int selectedEarMode = 3;
    /**
     * These two reference one of the six arrays above rather than copying them, so values decoded
     * into those arrays later show through here.
     */
    public static String[] selectedFirstEar;
    public static String[] selectedSecondEar;
    /**
     * True once the user-level calibration list has loaded; the second button of the retest dialog
     * clears it.
     */
    public static Boolean calibrationLoaded = false;

    /**
     * Six rows of seven values. Rows 0-1 come from non-base calibrations (ear 1, ear 2), rows 2-3
     * from base calibrations of earplug model 2, and rows 4-5 from base calibrations of model 1.
     * Only rows 4-5 start with nonzero defaults, and applyBaseThresholds may overwrite any row.
     */
    public static double[][] baseThresholds = {
            {0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0},
            {-78.4, -61.5, -42.5, -49, -49.1, -42.5, -50.2},
            {-78.4, -61.5, -42.5, -49, -49.1, -42.5, -50.2}
    };

    /**
     * Set true when the first downloaded calibration has batch 0; nothing here sets it back to
     * false.
     */
    public static boolean isBaseBatch = false;
    /**
     * Address of the device whose calibration was downloaded most recently.
     */
    public static String currentCalibrationName;

    public static AudioSettings newInstance(Handler handler) {
        // The handler is stored statically and the argument Bundle stays empty, so nothing about
        // the handler is kept in the fragment's arguments.
        AudioSettings.handler = handler;
        AudioSettings fragment = new AudioSettings();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_headset;
    }

    @Override
    protected void initData() {
        // The adapter must exist before fetchCalibrations runs, because the load callback appends
        // to it.
        initHeadsetList();
        fetchCalibrations();
    }

    @Override
    protected void onPostInit() {
    }

    public void initHeadsetList() {
        startButton = (Button) findView(R.id.button);
        startButton.setOnClickListener(this);
        ListView listView = (ListView) findView(R.id.headset_list);
        // Starts empty; rows appear when fetchCalibrations returns.
        ArrayList<Calibration> developers = new ArrayList<Calibration>();

        headsetAdapter = new HeadsetAdapter(context, Glide.with(this), developers);
        listView.setAdapter(headsetAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                headsetAdapter.setSelectedPosition(position);
                headsetAdapter.notifyDataSetChanged();
                // Row mapping: 0 uses the model 1 arrays with mode 1 and also opens the device
                // list; 1 uses the model 0 arrays with mode 2; 2 uses the model 2 arrays with mode
                // 3. Any other position still enables the start button but leaves the previous
                // selection in place.
                if (position == 0) {
                    selectedFirstEar = model1LeftValues;
                    selectedSecondEar = model1RightValues;

                    // startActivityForResult returns at once, so the mode below is set before any
                    // device result can arrive.
                    startDeviceList();
                    selectedEarMode = 1;   //蓝牙
                }
                if (position == 1) {
                    selectedFirstEar = model0LeftValues;
                    selectedSecondEar = model0RightValues;

                    selectedEarMode = 2;
                }

                if (position == 2) {
                    selectedFirstEar = model2LeftValues;
                    selectedSecondEar = model2RightValues;

                    selectedEarMode = 3;
                }
                setStartButtonEnabled(true);
            }
        });
    }

    private void showBluetoothUnfixed() {
        DialogUtils.createMessageDialog(context, null, getString(R.string.bluetooth_no_fix)).show();
    }

    private void showRetestDialog() {
        DialogUtils.createTwoButtonDialog(context, getString(R.string.listening_basic_new),
                getString(R.string.listening_basic_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first button opens the questionnaire.
                        startQuestionnaire();
                    }
                }, getString(R.string.listening_basic_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second button skips the retest: it clears calibrationLoaded and
                        // tells the host to go on with message 1.
                        calibrationLoaded = false;
                        handler.sendEmptyMessage(1);
                    }
                }).show();
    }

    private void showNullDialog() {
        DialogUtils.createTwoButtonDialog(context, getString(R.string.listening_basic_null),
                getString(R.string.listening_family_standard), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startQuestionnaire();
                    }
                }, getString(R.string.cancel), null).show();
    }

    private void showHeadsetNotPluggedDialog() {
        DialogUtils.createMessageDialog(context, null, getString(R.string.PleaseOnHeadset)).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button:
                // The Bluetooth branch runs only in mode 1 with a device picked. Mode 1 without a
                // connection falls through to the wired-headset checks below.
                if (selectedEarMode == 1&&headsetConnected) {
                    if (calibrationFetched) {
                        handler.sendEmptyMessage(1);
                    } else {
                        // A device was picked, but its calibration download has not returned yet.
                        showBluetoothUnfixed();
                    }
                } else {
                    if (CommonUtils.isHeadsetPlugged(getActivity())) {
                        // Goes straight on only for row 1 (mode 2) with calibrations loaded.
                        // Otherwise it asks for a test, using the retest dialog when preferences
                        // record a base test.
                        if (calibrationLoaded && selectedEarMode == 2) {
                            handler.sendEmptyMessage(1);
                        } else {
                            if (PreferenceStore.isBaseTest()) {
                                showRetestDialog();
                            } else {
                                showNullDialog();
                            }
                        }
                    } else {
                        showHeadsetNotPluggedDialog();
                    }
                }
                break;
        }
    }

    private void startQuestionnaire() {
        Intent intent = new Intent(getActivity(), ListeningQuestionnaireActivity.class);
        Bundle b = new Bundle();
        // The questionnaire receives a title string and position 2 as extras.
        b.putString("title", getResources().getString(R.string.listening_question));
        b.putInt("position", 2);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_DEVICE:
                // Only a successful result is used, and data is read without a null check. A
                // cancel leaves headsetConnected false.
                if (resultCode == Activity.RESULT_OK) {
                    onDeviceSelected((String) data.getExtras()
                            .getString(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS));
                }
                break;
        }
    }

    public void setStartButtonEnabled(boolean enabled) {
        // startButton is null if this is called before initHeadsetList has found the button.
        if (startButton != null) {
            startButton.setClickable(enabled);
            startButton.setEnabled(enabled);
            if (enabled) {
                startButton.setBackgroundResource(R.drawable.btn_radius_bg_selector);
            } else {
                startButton.setBackgroundResource(R.drawable.btn_radius_bg_unable);
            }

        }
    }

    private void onDeviceSelected(String address) {
        CommonUtils.showToast(getActivity(), getString(R.string.connect_already));
        // Marked connected before the download returns; until it does, the start button shows the
        // not-fixed message.
        headsetConnected =true;
        downloadCalibration(address);
    }

    /**
     * 选择要定标的耳机
     */
    private void startDeviceList() {
        Intent intent = new Intent(getActivity(), BluetoothDeviceListActivity.class);
        startActivityForResult(intent, REQUEST_DEVICE);
    }

    /**
     * 获得耳机的标定
     */
    private void fetchCalibrations() {
        // Queries by user id with no device name; downloadCalibration does the reverse.
        String userId = PreferenceStore.getId();
        CheckupRepository.getInstance().loadCalibration(userId, null, new ListCallback<Calibration>() {
            @Override
            public void onDataLoaded(List<Calibration> calibrations) {
                super.onDataLoaded(calibrations);
                calibrationLoaded = true;

                // The adapter's list is added to, not replaced.
                headsetAdapter.calibrations.addAll(calibrations);
                headsetAdapter.notifyDataSetChanged();
                storeThresholds(calibrations);
            }
        });
    }

    /**
     * 获得选中的耳机的标定
     * name 参数为选中的耳机的address
     */
    private void downloadCalibration(final String name) {
        // Queries by device address only.
        CheckupRepository.getInstance().loadCalibration(null, name, new ListCallback<Calibration>() {
            @Override
            public void onDataLoaded(List<Calibration> calibrations) {
                super.onDataLoaded(calibrations);
                calibrationFetched = true;
                // Updates the push tag with a fixed value whenever a device calibration arrives.
                PushTagManager.getInstance().updateHeadset("t100_user");
                applyBaseThresholds(calibrations);
                currentCalibrationName = name;
                // Reads only the first entry's batch and expects a non-empty list; an empty list
                // would throw here. Batch values other than 0 leave isBaseBatch as it was.
                switch (calibrations.get(0).getBatch()) {
                    case 0:
                        isBaseBatch = true;
                        break;
                }
            }
        });
    }

    /**
     * A later calibration with the same model and ear overwrites an earlier one. Models other than
     * 0..2 and ears other than 1..2 are skipped, leaving those slots as they were.
     */
    private void storeThresholds(List<Calibration> calibrations) {
        for (Calibration calibration : calibrations) {
            switch (calibration.getEarplug_model()) {
                case 0:
                    switch (calibration.getEar()) {
                        case 1:
                            model0LeftValues[0] = decodeValue(calibration.getS125());
                            model0LeftValues[1] = decodeValue(calibration.getS250());
                            model0LeftValues[2] = decodeValue(calibration.getS500());
                            model0LeftValues[3] = decodeValue(calibration.getS1000());
                            model0LeftValues[4] = decodeValue(calibration.getS2000());
                            model0LeftValues[5] = decodeValue(calibration.getS4000());
                            model0LeftValues[6] = decodeValue(calibration.getS8000());
                            break;
                        case 2:
                            model0RightValues[0] = decodeValue(calibration.getS125());
                            model0RightValues[1] = decodeValue(calibration.getS250());
                            model0RightValues[2] = decodeValue(calibration.getS500());
                            model0RightValues[3] = decodeValue(calibration.getS1000());
                            model0RightValues[4] = decodeValue(calibration.getS2000());
                            model0RightValues[5] = decodeValue(calibration.getS4000());
                            model0RightValues[6] = decodeValue(calibration.getS8000());
                            break;
                    }
                    break;
                case 1:
                    switch (calibration.getEar()) {
                        case 1:
                            model1LeftValues[0] = decodeValue(calibration.getS125());
                            model1LeftValues[1] = decodeValue(calibration.getS250());
                            model1LeftValues[2] = decodeValue(calibration.getS500());
                            model1LeftValues[3] = decodeValue(calibration.getS1000());
                            model1LeftValues[4] = decodeValue(calibration.getS2000());
                            model1LeftValues[5] = decodeValue(calibration.getS4000());
                            model1LeftValues[6] = decodeValue(calibration.getS8000());
                            break;
                        case 2:
                            model1RightValues[0] = decodeValue(calibration.getS125());
                            model1RightValues[1] = decodeValue(calibration.getS250());
                            model1RightValues[2] = decodeValue(calibration.getS500());
                            model1RightValues[3] = decodeValue(calibration.getS1000());
                            model1RightValues[4] = decodeValue(calibration.getS2000());
                            model1RightValues[5] = decodeValue(calibration.getS4000());
                            model1RightValues[6] = decodeValue(calibration.getS8000());
                            break;
                    }
                    break;
                case 2:
                    switch (calibration.getEar()) {
                        case 1:
                            model2LeftValues[0] = decodeValue(calibration.getS125());
                            model2LeftValues[1] = decodeValue(calibration.getS250());
                            model2LeftValues[2] = decodeValue(calibration.getS500());
                            model2LeftValues[3] = decodeValue(calibration.getS1000());
                            model2LeftValues[4] = decodeValue(calibration.getS2000());
                            model2LeftValues[5] = decodeValue(calibration.getS4000());
                            model2LeftValues[6] = decodeValue(calibration.getS8000());
                            break;
                        case 2:
                            model2RightValues[0] = decodeValue(calibration.getS125());
                            model2RightValues[1] = decodeValue(calibration.getS250());
                            model2RightValues[2] = decodeValue(calibration.getS500());
                            model2RightValues[3] = decodeValue(calibration.getS1000());
                            model2RightValues[4] = decodeValue(calibration.getS2000());
                            model2RightValues[5] = decodeValue(calibration.getS4000());
                            model2RightValues[6] = decodeValue(calibration.getS8000());
                            break;
                    }
                    break;
            }
        }
    }

    private void applyBaseThresholds(List<Calibration> calibrations) {
        for (Calibration calibration : calibrations) {
            // The row depends on the base flag, the model and the ear. Base model 1 uses ear+3
            // (ear 2 gives row 5); base model 2 uses ear+1 (ear 1 gives row 2); non-base uses
            // ear-1 for any model. Base calibrations of other models are ignored, and ear values
            // outside 1..2 would index outside the table.
            if (calibration.isBase()) {
                switch (calibration.getEarplug_model()) {
                    case 1: //model1
                        // Each decoded string must parse as a double; otherwise parseDouble throws
                        // and the remaining entries are not applied.
                        baseThresholds[calibration.getEar() + 3][0] = Double.parseDouble(decodeValue(calibration.getS125()));
                        baseThresholds[calibration.getEar() + 3][1] = Double.parseDouble(decodeValue(calibration.getS250()));
                        baseThresholds[calibration.getEar() + 3][2] = Double.parseDouble(decodeValue(calibration.getS500()));
                        baseThresholds[calibration.getEar() + 3][3] = Double.parseDouble(decodeValue(calibration.getS1000()));
                        baseThresholds[calibration.getEar() + 3][4] = Double.parseDouble(decodeValue(calibration.getS2000()));
                        baseThresholds[calibration.getEar() + 3][5] = Double.parseDouble(decodeValue(calibration.getS4000()));
                        baseThresholds[calibration.getEar() + 3][6] = Double.parseDouble(decodeValue(calibration.getS8000()));
                        break;
                    case 2:
                        baseThresholds[calibration.getEar() + 1][0] = Double.parseDouble(decodeValue(calibration.getS125()));
                        baseThresholds[calibration.getEar() + 1][1] = Double.parseDouble(decodeValue(calibration.getS250()));
                        baseThresholds[calibration.getEar() + 1][2] = Double.parseDouble(decodeValue(calibration.getS500()));
                        baseThresholds[calibration.getEar() + 1][3] = Double.parseDouble(decodeValue(calibration.getS1000()));
                        baseThresholds[calibration.getEar() + 1][4] = Double.parseDouble(decodeValue(calibration.getS2000()));
                        baseThresholds[calibration.getEar() + 1][5] = Double.parseDouble(decodeValue(calibration.getS4000()));
                        baseThresholds[calibration.getEar() + 1][6] = Double.parseDouble(decodeValue(calibration.getS8000()));
                        break;
                }
            } else {
                baseThresholds[calibration.getEar() - 1][0] = Double.parseDouble(decodeValue(calibration.getS125()));
                baseThresholds[calibration.getEar() - 1][1] = Double.parseDouble(decodeValue(calibration.getS250()));
                baseThresholds[calibration.getEar() - 1][2] = Double.parseDouble(decodeValue(calibration.getS500()));
                baseThresholds[calibration.getEar() - 1][3] = Double.parseDouble(decodeValue(calibration.getS1000()));
                baseThresholds[calibration.getEar() - 1][4] = Double.parseDouble(decodeValue(calibration.getS2000()));
                baseThresholds[calibration.getEar() - 1][5] = Double.parseDouble(decodeValue(calibration.getS4000()));
                baseThresholds[calibration.getEar() - 1][6] = Double.parseDouble(decodeValue(calibration.getS8000()));
            }
        }
    }

    public String decodeValue(String s) {
        // Newlines are removed first so that line-wrapped stored text is decrypted as one string.
        String encryptedValue = s.replace("\n", "");
        String password = "YOUR_CALIBRATION_KEY";
        // Returns the StringCipher.decrypt result as is; callers either store it as text or parse
        // it as a number.
        String decryptedValue = StringCipher.decrypt(encryptedValue, password);
        return decryptedValue;
    }

}
