/*
 * Shows the first page of the test flow: two labels chosen from the stored version and level, and
 * a button that sends message 0 to the host. The Handler is set in newInstance and is static, so
 * every instance uses the one passed in most recently.
 */
package com.garratra.hearing.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonFragment;
import com.garratra.hearing.model.cache.PreferenceStore;

public class TestFirstFragment extends CommonFragment {

    private static Handler handler;
    private TextView descText;
    private TextView levelText;

    public static TestFirstFragment newInstance(Handler handler) {
        // Stored statically; the argument Bundle stays empty and carries nothing about the
        // handler.
        TestFirstFragment.handler = handler;
        TestFirstFragment fragment = new TestFirstFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_test_first, container, false);

        initViews(rootView);

        return rootView;
    }

    public void initViews(View rootView){
        descText = (TextView) rootView.findViewById(R.id.test_first_desc);
        levelText = (TextView) rootView.findViewById(R.id.test_first_level);

        // Must run after both TextViews are found, because updateTexts writes to them.
        updateTexts();

        Button btn = (Button) rootView.findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    public void updateTexts(){
        int version = PreferenceStore.getVersion();
        int level = PreferenceStore.getLevel();
        String descString = null;
        String levelString = null;
        // With version 1 the level text is fixed and the description depends on whether level is
        // 4. With version 2 the description is fixed and the level text depends on level 0, 2 or
        // 1. Any other version, or a version 2 level outside 0..2, leaves a string null, and that
        // null is passed to setText as is.
        if (version == 1) {
            levelString = getString(R.string.test_operate_content3);
            if (level == 4) {
                descString = getString(R.string.test_operate_family_other);
            } else {
                descString = getString(R.string.test_operate_family);
            }
        } else if (version == 2) {
            descString = getString(R.string.test_operate_pro);
            if (level == 0) {
                levelString = getString(R.string.test_operate_content3);
            } else if(level == 2){
                levelString = getString(R.string.test_operate_content3_advanced);
            } else if(level == 1) {
                levelString = getString(R.string.test_operate_content3_interest);
            }
        }
        levelText.setText(levelString);
        descText.setText(descString);
    }

}
