/*
 * Lets the user pick an ear and a test mode, then starts TestAdvancedActivity with those choices.
 * Both segmented groups report to onCheckedChanged, which records the ear in selectedEar and the
 * mode as a level on the inherited settings object. The start button's click bundles the ear with
 * the AudioSettings ear arrays, launches the test and closes the host activity.
 */
package com.garratra.hearing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonFragment;
import com.garratra.hearing.ui.activity.TestAdvancedActivity;
import com.garratra.hearing.ui.view.SegmentedRadioGroup;

public class ChooseModeFragment extends CommonFragment implements RadioGroup.OnCheckedChangeListener {
    private SegmentedRadioGroup earGroup;
    private SegmentedRadioGroup modeGroup;
    private Button startButton;

    private int selectedEar = 0;
    /**
     * Static, so every instance shares whichever handler was passed to the latest newInstance
     * call; this class only stores it.
     */
    private static Handler parentHandler;


    public static ChooseModeFragment newInstance(Handler handler) {
        parentHandler = handler;
        ChooseModeFragment fragment = new ChooseModeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_mode, container, false);
        initViews(view);
        return view;
    }

    /**
     * Routes all three controls to this fragment and resets the level to 0, so a new view starts
     * at level 0 until a mode button is checked.
     */
    public void initViews(View view) {
        startButton = (Button)view.findViewById(R.id.button);
        startButton.setOnClickListener(this);

        earGroup = (SegmentedRadioGroup)view.findViewById(R.id.segment_ear);
        earGroup.setOnCheckedChangeListener(this);

        modeGroup = (SegmentedRadioGroup)view.findViewById(R.id.segment_mode);
        modeGroup.setOnCheckedChangeListener(this);

        settings.setLevel(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == earGroup) {
            // radioButton sets selectedEar to 0 and radioButton2 sets it to 1; any other id leaves
            // it unchanged.
            switch (checkedId) {
                case R.id.radioButton:
                    selectedEar = 0;
                    break;
                case R.id.radioButton2:
                    selectedEar = 1;
                    break;
            }
        } else if (group == modeGroup) {
            // Mode buttons map to levels out of order: radioButton4 gives 0, radioButton5 gives 2
            // and radioButton6 gives 1.
            switch (checkedId) {
                case R.id.radioButton4:
                    settings.setLevel(0);
                    break;
                case R.id.radioButton5:
                    settings.setLevel(2);
                    break;
                case R.id.radioButton6:
                    settings.setLevel(1);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button:
                Intent intent = new Intent(getActivity(), TestAdvancedActivity.class);
                Bundle bundle = new Bundle();
                // "earSign" carries 0 or 1 from selectedEar; "left" and "right" carry the static
                // AudioSettings arrays as they stand at click time.
                bundle.putInt("earSign", selectedEar);
                bundle.putStringArray("left", AudioSettings.selectedFirstEar);
                bundle.putStringArray("right", AudioSettings.selectedSecondEar);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing the host removes this screen from the back stack, so Back from the
                // test does not return here.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
