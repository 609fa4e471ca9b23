/*
 * Shows and edits the hearing-test settings: mode, tested frequencies, which ear goes first and
 * tone duration. initViews binds four setting bars and wires their clicks. The mode and frequency
 * rows are wired or hidden according to boolean resources. Each setX method stores a value in a
 * field and rewrites its bar's label. Each dialog uses those fields as its preselection; when the
 * user picks an item, the dialog calls the same setter and then the matching presenter save
 * method. Frequencies are held as seven flags, matched by position to 125, 250, 500, 1000, 2000,
 * 4000 and 8000 Hz.
 */
package lorritro.module.testing.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.util.ToastUtil;
import app.module.testing.R;
import app.module.testing.presenter.TestSettingPresenter;
import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.widget.SettingBar;

@Route(path = "/testing/activity/setting")
public class TestSettingActivity extends BaseActivity<TestSettingPresenter> {
    private SettingBar modeBar;
    private SettingBar frequencyBar;
    private SettingBar earBar;
    private SettingBar durationBar;

    /**
     * These hold the last values passed to setMode, setEar and setDuration. The dialogs read them
     * as their initially checked item.
     */
    private int modeIndex;
    private int earIndex;
    private int durationMs;

    /**
     * 选中的频率数组，true为选中
     */
    private boolean[] frequencyFlags = new boolean[7];

    /**
     * Each dialog stays null until its first show. After that the same instance is reshown, so its
     * preselection is read from the fields only when it is first built.
     */
    private AlertDialog modeDialog;
    private AlertDialog frequencyDialog;
    private AlertDialog earDialog;
    private AlertDialog durationDialog;
    private AlertDialog modeExplainDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.testing_setting_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.setting));

        modeBar = (SettingBar) findViewById(R.id.setting_mode);
        frequencyBar = (SettingBar) findViewById(R.id.setting_frequency);
        earBar = (SettingBar) findViewById(R.id.setting_ear);
        // The ear and duration rows are always clickable. Mode and frequency clicks are attached
        // conditionally in initListeners.
        earBar.setOnClickListener(this);
        durationBar = (SettingBar) findViewById(R.id.setting_duration);
        durationBar.setOnClickListener(this);
        findViewById(R.id.mode_explain).setOnClickListener(this);

        initListeners();
        // The presenter, made here, shows the stored settings.
        getPresenter();
    }

    /**
     * 初始化事件，有的时候是不显示该设置项
     */
    private void initListeners() {
        // When a flag resource is false, the whole row container is hidden and no click listener
        // is attached. That row's case in onClick is then never reached.
        boolean showMode = getResources().getBoolean(R.bool.show_testing_mode);
        if (showMode) {
            modeBar.setOnClickListener(this);
        } else {
            findViewById(R.id.setting_mode_ll).setVisibility(View.GONE);
        }

        boolean showFrequency = getResources().getBoolean(R.bool.show_testing_frequency);
        if (showFrequency) {
            frequencyBar.setOnClickListener(this);
        } else {
            findViewById(R.id.setting_frequency_ll).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatch is by view id. The ids must match the views given this activity as listener in
        // initViews and initListeners.
        if (v.getId() == R.id.setting_mode) {
            showModeDialog();
        } else if (v.getId() == R.id.setting_frequency) {
            showFrequencyDialog();
        } else if (v.getId() == R.id.setting_ear) {
            showEarDialog();
        } else if (v.getId() == R.id.setting_duration) {
            showDurationDialog();
        } else if (v.getId() == R.id.mode_explain) {
            showModeExplainDialog();
        }
    }

    /**
     * The raw index is stored even when it is out of range. An unknown index such as 7 keeps
     * modeIndex = 7 but shows the same label as index 1.
     */
    public void setMode(int index) {
        modeIndex = index;
        switch (index) {
            case 0:
                modeBar.setValue(getString(R.string.listening_primary));
                break;
            case 1:
                modeBar.setValue(getString(R.string.listening_interest));
                break;
            case 2:
                modeBar.setValue(getString(R.string.listening_advanced));
                break;
            default:
                modeBar.setValue(getString(R.string.listening_interest));
        }
    }

    /**
     * Any index other than 1 shows the left-first label, but earIndex still keeps the value passed
     * in.
     */
    public void setEar(int index) {
        earIndex = index;
        switch (index) {
            case 0:
                earBar.setValue(getString(R.string.ear_left_first));
                break;
            case 1:
                earBar.setValue(getString(R.string.ear_right_first));
                break;
            default:
                earBar.setValue(getString(R.string.ear_left_first));
        }
    }

    public void setDuration(int ms) {
        durationMs = ms;
        String value = getString(R.string.testing_duration_value);
        // Integer division truncates to whole seconds, so 8000 ms shows as 8 and 4500 ms would
        // show as 4.
        durationBar.setValue(String.format(value, ms / 1000));
    }

    public void setFrequencies(int[] frequencies) {
        // The "all" label depends only on the array length being 7, not on which values it holds.
        // Values outside the seven known frequencies are dropped from the flags.
        frequencyFlags = toBooleanFlags(frequencies);
        if (frequencies.length == 7) {
            frequencyBar.setValue(getString(R.string.all_frequency));
        } else {
            frequencyBar.setValue(getString(R.string.custom));
        }
    }

    private void showEarDialog() {
        if (earDialog == null) {
            String[] earNames = getResources().getStringArray(R.array.listening_ear);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.choose_ear);
            builder.setSingleChoiceItems(earNames, earIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setEar(which);
                    getPresenter().saveEar(which);
                    dialog.dismiss();
                }
            });
            // builder.show() creates and displays the dialog in one step. The result is kept so
            // later clicks reuse it.
            earDialog = builder.show();
        } else {
            earDialog.show();
        }
    }

    private void showModeDialog() {
        if (modeDialog == null) {
            String[] modeKeys = getResources().getStringArray(R.array.listening_mode);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.choose_mode_text);
            builder.setSingleChoiceItems(modeKeys, modeIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The label is updated before saving, so the bar reflects the choice even
                    // though the presenter handles persistence separately.
                    setMode(which);
                    getPresenter().saveMode(which);
                    dialog.dismiss();
                }
            });
            modeDialog = builder.show();
        } else {
            modeDialog.show();
        }
    }

    private void showModeExplainDialog() {
        if (modeExplainDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.layout_dialog_mode_explain);
            modeExplainDialog = builder.show();
        } else {
            modeExplainDialog.show();
        }
    }

    private void showFrequencyDialog() {
        if (frequencyDialog == null) {
            String[] frequencies = getResources().getStringArray(R.array.listening_frequency);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.testing_frequency);
            // Each toggle writes straight into the frequencyFlags field. Selections are therefore
            // applied to shared state before validation, and changes from a closed dialog stay in
            // the flags.
            builder.setMultiChoiceItems(frequencies, frequencyFlags, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    frequencyFlags[which] = isChecked;
                }
            });

            // The null listener only creates the button. The real handler is attached after
            // show(), because getButton returns the button only once the dialog is shown, and the
            // default handler would dismiss even on invalid input.
            builder.setPositiveButton(getString(R.string.common_ok), null);
            // Not cancelable, so back or an outside tap cannot close the dialog; only a valid OK
            // does.
            builder.setCancelable(false);
            frequencyDialog = builder.show();

            // 替换确定按钮的点击事件，校验不通过时不关闭对话框
            frequencyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValidFrequencySelection(frequencyFlags)) {
                        // Converting, setting the label and saving all use the same int array, so
                        // the label and the stored value agree.
                        int[] fs = toFrequencies(frequencyFlags);
                        setFrequencies(fs);
                        getPresenter().saveFrequencies(fs);
                        frequencyDialog.dismiss();
                    }
                }
            });
        } else {
            frequencyDialog.show();
        }
    }

    private void showDurationDialog() {
        if (durationDialog == null) {
            String[] durations = getResources().getStringArray(R.array.listening_duration);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.testing_duration);
            // The stored duration is mapped back to a list position, for example 10000 ms to index
            // 4.
            builder.setSingleChoiceItems(durations, durationToIndex(durationMs), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setDuration(indexToDuration(which));
                    getPresenter().saveDuration(indexToDuration(which));
                    dialog.dismiss();
                }
            });
            durationDialog = builder.show();
        } else {
            durationDialog.show();
        }
    }


    /**
     * Unknown durations fall back to index 3, the 8000 ms entry, so 8000 and any unlisted value
     * like 7000 both preselect position 3.
     */
    private int durationToIndex(int ms) {
        switch (ms) {
            case 4000:
                return 0;
            case 5000:
                return 1;
            case 6000:
                return 2;
            case 10000:
                return 4;
            case 15000:
                return 5;
        }
        return 3;
    }

    /**
     * This is the inverse of durationToIndex. Index 3 and any unknown index give 8000 ms, so 10000
     * gives 4 gives 10000 round-trips.
     */
    private int indexToDuration(int index) {
        switch (index) {
            case 0:
                return 4000;
            case 1:
                return 5000;
            case 2:
                return 6000;
            case 4:
                return 10000;
            case 5:
                return 15000;
        }
        return 8000;
    }

    /**
     * The array needs at least seven entries, since indexes 0 to 6 are read directly.
     */
    private int[] toFrequencies(boolean[] flags) {
        final int chooseCount = flags.length;
        int selectedCount = 0;
        for (int i = 0; i < chooseCount; i++) {
            if (flags[i]) {
                selectedCount++;
            }
        }

        // The result is sized to the selected count and filled in ascending frequency order. For
        // example, flags T,F,F,T,T,F,T give [125, 1000, 2000, 8000].
        int n = 0;
        int[] result = new int[selectedCount];
        if (flags[0]) {
            result[n++] = 125;
        }
        if (flags[1]) {
            result[n++] = 250;
        }
        if (flags[2]) {
            result[n++] = 500;
        }
        if (flags[3]) {
            result[n++] = 1000;
        }
        if (flags[4]) {
            result[n++] = 2000;
        }
        if (flags[5]) {
            result[n++] = 4000;
        }
        if (flags[6]) {
            result[n++] = 8000;
        }
        return result;
    }

    /**
     * 检测选择的频率是否正确，目前规则就是必须有1000hz和选中的频率数量不少于4
     *
     * @param flags 选中的频率
     * @return true校验通过，否则不通过
     */
    private boolean isValidFrequencySelection(boolean[] flags) {
        // Index 3 is the 1000 Hz slot. This check runs first, so a selection lacking 1000 Hz
        // reports that error even if fewer than four are chosen.
        if (!flags[3]) {
            ToastUtil.show(R.string.frequency_1000_error);
            return false;
        }

        int selectedCount = 0;
        for (boolean flag : flags) {
            if (flag) {
                selectedCount++;
            }
        }

        // For example, 250, 500 and 1000 pass the first check but count 3, so the "too few" toast
        // is shown and the dialog stays open.
        if (selectedCount < 4) {
            ToastUtil.show(R.string.frequency_less);
            return false;
        }

        return true;
    }

    /**
     * Order and duplicates in the input do not matter. For example, [1000, 250, 250] sets only
     * indexes 1 and 3 to true.
     */
    private boolean[] toBooleanFlags(int[] frequencies) {
        int[] all = {125, 250, 500, 1000, 2000, 4000, 8000};
        boolean[] flags = {false, false, false, false, false, false, false};

        for (int i = 0; i < 7; i++) {
            for (int fs : frequencies) {
                if (fs == all[i]) {
                    flags[i] = true;
                }
            }
        }

        return flags;
    }
}
