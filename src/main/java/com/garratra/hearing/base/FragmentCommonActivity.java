/*
 * Base FragmentActivity with a custom top bar and a reusable confirm dialog; leaving the screen
 * also pauses the shared asset sound player. onCreate registers the activity with the application,
 * reads the settings version and builds the dialog once. Both the bar's left side and the hardware
 * back key go through exitAndLogout, which finishes the activity and pauses any playback. The
 * one-button form changes the OK background, and restoreTwoButtons puts back the background saved
 * in initConfirmDialog.
 */
package com.garratra.hearing.base;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.util.AssetSoundPlayer;
import com.garratra.hearing.util.DialogUtils;

public class FragmentCommonActivity extends FragmentActivity implements View.OnClickListener {
    public TextView topBarTitle,topBarLeftText,topBarRightText;
    public LinearLayout topBarRightLayout,topBarLeftLayout;
    private ImageView topBarRightImage;
    private RelativeLayout topBarRightImageParent;

    private Dialog confirmDialog;
    private TextView confirmContent,confirmOk,confirmCancel;
    /**
     * Captured from the inflated layout, so the two-button form can undo the one-button
     * background.
     */
    private Drawable confirmOkBackground;

    private long lastBackTime = 0;
    public boolean doubleBackExit = false; //双击退出

    public SettingsStore settings; // 本地的配置信息
    public int settingsValue; //配置修改的版本值

    public MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication)getApplication();
        app.addActivity(this);

        //配置缓存
        settings = SettingsStore.getInstance(this);
        // Read once here and again on every onResume, so settingsValue reflects the latest resume.
        settingsValue = settings.getVersion();

        initConfirmDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        settingsValue = settings.getVersion();
    }


    //获取自定义top bar的内容
    public void initData(View view){
        topBarTitle = (TextView) view.findViewById(R.id.topBar_title);
        topBarLeftText = (TextView) view.findViewById(R.id.topBar_left_text);
        topBarRightText = (TextView) view.findViewById(R.id.topBar_right_text);
        topBarRightLayout = (LinearLayout) view.findViewById(R.id.topBar_right_layout);
        topBarLeftLayout = (LinearLayout) view.findViewById(R.id.topBar_left_layout);
        // Only the left side is made clickable here; the right side becomes clickable through
        // setTopBarRight.
        topBarLeftLayout.setOnClickListener(this);
        topBarRightImage = (ImageView) view.findViewById(R.id.topBar_right_image);
        topBarRightImageParent = (RelativeLayout) view.findViewById(R.id.topBar_right_image_parent);
    }

    //设置标题
    public void setTopBarTitle(String title){
        topBarTitle.setText(title);
    }

    //隐藏左侧
    public void hideLeftLayout(){
        topBarLeftLayout.setVisibility(View.GONE);
    }

    //设置右侧文字或图片
    public void setTopBarRight(String text, int imageId){
        topBarRightLayout.setOnClickListener(this);
        // A null or empty text keeps the current label; -1 leaves the image container's visibility
        // unchanged.
        if (!TextUtils.isEmpty(text)){
            topBarRightText.setText(text);
            int padding = (int) getResources().getDimension(R.dimen.common_padding_middle);
            topBarRightText.setPadding(padding, 0, padding, 0);
        }
        if (imageId != -1){
            topBarRightImageParent.setVisibility(View.VISIBLE);
            topBarRightImage.setImageResource(imageId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topBar_left_layout:
                // Leaving through the bar also stops playback, not only the activity.
                exitAndLogout();
                break;
            case R.id.confirm_cancel:
                dismissConfirmDialog();
                break;
            case R.id.confirm_ok:
                dismissConfirmDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After exitAndLogout has called finish, the key still falls through to the default
            // handling below.
            exitAndLogout();
        }

        return super.onKeyDown(keyCode,event);
    }


    public void initConfirmDialog(){
        confirmDialog = DialogUtils.createDialog(this, R.layout.common_dialog, R.style.CustomDialog);
        confirmContent = (TextView) confirmDialog.findViewById(R.id.confirm_content);
        confirmOk = (TextView) confirmDialog.findViewById(R.id.confirm_ok);
        confirmCancel = (TextView) confirmDialog.findViewById(R.id.confirm_cancel);
        confirmOkBackground = confirmOk.getBackground();
        confirmOk.setOnClickListener(this);
        confirmCancel.setOnClickListener(this);
        DialogUtils.setDialogWidthByResource(this,confirmDialog,R.dimen.confirm_dialog_width_margin);
    }

    public void showConfirmDialog(String text, boolean showOkButton){
        confirmContent.setText(text);
        // With false, Cancel is hidden and OK takes the bottom-only background. Labels are not
        // reset in either case, so labels from an earlier showTwoButtonDialog remain.
        if(showOkButton == false){
            confirmCancel.setVisibility(View.GONE);
            confirmOk.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);
        } else {
            restoreTwoButtons();
        }
        confirmDialog.show();
    }

    /**
     * Undoes the one-button form by showing Cancel and restoring the background saved in
     * initConfirmDialog.
     */
    private void restoreTwoButtons(){
        confirmCancel.setVisibility(View.VISIBLE);
        confirmOk.setBackgroundDrawable(confirmOkBackground);
    }

    public void showTwoButtonDialog(String text, String okText, String cancelText){
        confirmContent.setText(text);
        confirmOk.setText(okText);
        confirmCancel.setText(cancelText);
        // Called after the labels are set, so the dialog is in two-button form whatever the
        // previous call left.
        restoreTwoButtons();
        confirmDialog.show();
    }

    public void dismissConfirmDialog(){
        if(confirmDialog!=null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }

    public void exitAndLogout(){
        // The singleton player is checked after finish, so the shared player does not keep playing
        // once this screen closes.
        finish();

        if (AssetSoundPlayer.getInstance(getApplicationContext()).isPlayingSafely()){
            AssetSoundPlayer.getInstance(getApplicationContext()).pause();
        }
    }

}
