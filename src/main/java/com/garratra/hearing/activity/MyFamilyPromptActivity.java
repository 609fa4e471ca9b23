/*
 * Shows the family-edition prompt screen: the logo text is set to the family-version string and
 * made visible, while the add and standard buttons in the same layout are hidden.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.R;

/**
 * 家庭版提示
 *
 * @FileName: com.garratra.hearing.activity.MyFamilyPromptActivity.java
 */

public class MyFamilyPromptActivity extends BaseActivity implements
        View.OnClickListener {
    private Button addButton, standardButton;
    private TextView logoText;
    private ImageView logoImage;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_family_prompt, null);
        setContentView(view);
        bindViews(view);
    }

    /**
     * The logo text is looked up on the activity and the buttons on the inflated view. Both work
     * because setupView has already made that view the content view.
     */
    private void bindViews(View view) {
        logoText = (TextView) findViewById(R.id.logo_text);
        logoText.setText(getString(R.string.version_Family));
        logoText.setVisibility(View.VISIBLE);
        standardButton = (Button) view.findViewById(R.id.listening_family_standard);
        addButton = (Button) view.findViewById(R.id.listening_family_add);
        // INVISIBLE, unlike GONE, keeps the buttons' space in the layout.
        standardButton.setVisibility(View.INVISIBLE);
        addButton.setVisibility(View.INVISIBLE);
    }

}
