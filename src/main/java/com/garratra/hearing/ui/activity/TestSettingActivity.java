/*
 * Shows the stored ear choice and test level as two radio groups and writes each new selection
 * back to PreferenceStore. The listener is attached before the stored values are checked, so the
 * initial check also calls onCheckedChanged and writes to the store. A stored value outside the
 * known cases is shown as the first button and saved back as 0.
 */
package com.garratra.hearing.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.cache.PreferenceStore;

public class TestSettingActivity extends ToolbarActivity implements RadioGroup.OnCheckedChangeListener
{


    private RadioGroup earGroup;
    private RadioGroup modeGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId()
    {
        return R.layout.test_setting_layout;
    }

    @Override protected void initContent()
    {

        setTitle(getString(R.string.setting));

        earGroup = findView(R.id.setting_ear);
        earGroup.setOnCheckedChangeListener(this);
        modeGroup = findView(R.id.setting_mode);
        modeGroup.setOnCheckedChangeListener(this);

        // Ear 0 and any unknown value select radioButton; 1 selects radioButton2.
        switch (PreferenceStore.getEarSign()){
            case 0:
                earGroup.check(R.id.radioButton);
                break;
            case 1:
                earGroup.check(R.id.radioButton2);
                break;
            default:
                earGroup.check(R.id.radioButton);
                break;
        }

        // The level buttons are not in id order: level 1 is radioButton5 and level 2 is
        // radioButton4.
        switch (PreferenceStore.getLevel()){
            case 0:
                modeGroup.check(R.id.radioButton3);
                break;
            case 1:
                modeGroup.check(R.id.radioButton5);
                break;
            case 2:
                modeGroup.check(R.id.radioButton4);
                break;
            default:
                modeGroup.check(R.id.radioButton3);
                break;
        }
    }

    @Override protected void initListeners()
    {
    }

    /**
     * Groups are compared by reference to choose which preference to write; an id matching no case
     * leaves the store unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        if (radioGroup == earGroup){
            switch (i){
                case R.id.radioButton:
                    PreferenceStore.setEarSign(0);
                    break;
                case R.id.radioButton2:
                    PreferenceStore.setEarSign(1);
                    break;
            }
        }else if (radioGroup == modeGroup){
            switch (i){
                case R.id.radioButton3:
                    PreferenceStore.setLevel(0);
                    break;
                case R.id.radioButton5:
                    PreferenceStore.setLevel(1);
                    break;
                case R.id.radioButton4:
                    PreferenceStore.setLevel(2);
                    break;
            }
        }
    }
}
