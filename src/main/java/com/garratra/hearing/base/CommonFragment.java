/*
 * Base fragment that gives subclasses a custom top bar and a reusable confirm dialog. onAttach
 * stores the host as context before onCreate runs. onCreate then registers the host activity with
 * the application, reads the settings version and builds the confirm dialog with that context.
 * initTopBar must be given the inflated bar view before the top-bar setters are used. Clicks on
 * the bar's left side and on the dialog buttons go through the shared onClick, and the dialog is
 * dismissed when the fragment is destroyed.
 */
package com.garratra.hearing.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.util.DialogUtils;

public class CommonFragment extends Fragment implements View.OnClickListener {
    public TextView topBarTitle,topBarLeftText,topBarRightText;
    public LinearLayout topBarRightLayout,topBarLeftLayout;
    private ImageView topBarRightImage,topBarLeftImage;
    private RelativeLayout topBarRightImageParent;

    private Dialog confirmDialog;
    private TextView confirmContent,confirmOk,confirmCancel;

    /**
     * Set in onAttach and null until then; onCreate and initConfirmDialog depend on attach having
     * run first.
     */
    public Context context;

    private long lastBackTime = 0;
    public boolean exitOnBack = false; //双击退出

    public SettingsStore settings;
    public int settingsValue;

    public MyApplication app;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (MyApplication) getActivity().getApplication();
        // The host activity, not the fragment, is what gets registered.
        app.addActivity(getActivity());

        //配置缓存
        settings = SettingsStore.getInstance(context);
        settingsValue = settings.getVersion();

        initConfirmDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps settingsValue at the store's version as of the latest resume.
        settingsValue = settings.getVersion();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog if it is still showing when the fragment goes away.
        dismissConfirmDialog();
        super.onDestroy();
    }

    //获取自定义top bar的内容
    public void initTopBar(View view){
        // The top-bar fields stay null until this runs with the inflated bar view.
        topBarTitle = (TextView) view.findViewById(R.id.topBar_title);
        topBarLeftText = (TextView) view.findViewById(R.id.topBar_left_text);
        topBarRightText = (TextView) view.findViewById(R.id.topBar_right_text);
        topBarRightLayout = (LinearLayout) view.findViewById(R.id.topBar_right_layout);
        topBarLeftLayout = (LinearLayout) view.findViewById(R.id.topBar_left_layout);
        topBarLeftLayout.setOnClickListener(this);
        topBarRightImage = (ImageView) view.findViewById(R.id.topBar_right_image);
        // This also picks up the left image, so setTopBarLeft can change it.
        topBarLeftImage = (ImageView) view.findViewById(R.id.topBar_left_image);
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

    //设置左侧文字或图片
    public void setTopBarLeft(String text,int resourceId){
        // Re-shows the left side in case hideLeftLayout hid it. A null or empty text hides the
        // label instead of keeping the old one, and -1 leaves the current image.
        topBarLeftLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)){
            topBarLeftText.setVisibility(View.VISIBLE);
            topBarLeftText.setText(text);
            int padding = (int) getResources().getDimension(R.dimen.common_padding_middle);
            topBarLeftText.setPadding(padding, 0, padding, 0);
        } else {
            topBarLeftText.setVisibility(View.GONE);
        }
        if (resourceId != -1){
            topBarLeftImage.setImageResource(resourceId);
        }
    }

    //设置右侧文字或图片
    public void setTopBarRight(String text, int imageId){
        // The right side becomes clickable here, but onClick has no case for it.
        topBarRightLayout.setOnClickListener(this);
        if (!TextUtils.isEmpty(text)){
            topBarRightText.setText(text);
            int padding = (int) getResources().getDimension(R.dimen.common_padding_middle);
            topBarRightText.setPadding(padding,0,padding,0);
        }
        if (imageId != -1){
            topBarRightImageParent.setVisibility(View.VISIBLE);
            topBarRightImage.setImageResource(imageId);
        }
    }

    @Override
    public void onClick(View v) {
        // Going back from the bar finishes the whole host activity; OK and Cancel only dismiss the
        // dialog.
        switch (v.getId()){
            case R.id.topBar_left_layout:
                getActivity().finish();
                break;
            case R.id.confirm_cancel:
                dismissConfirmDialog();
                break;
            case R.id.confirm_ok:
                dismissConfirmDialog();
                break;
        }
    }

    public void initConfirmDialog(){
        // Uses the context stored by onAttach, so this must not run before the fragment is
        // attached.
        confirmDialog = DialogUtils.createDialog(context, R.layout.common_dialog, R.style.CustomDialog);
        confirmContent = (TextView) confirmDialog.findViewById(R.id.confirm_content);
        confirmOk = (TextView) confirmDialog.findViewById(R.id.confirm_ok);
        confirmCancel = (TextView) confirmDialog.findViewById(R.id.confirm_cancel);
        confirmOk.setOnClickListener(this);
        confirmCancel.setOnClickListener(this);
        DialogUtils.setDialogWidthByResource(getActivity(),confirmDialog,R.dimen.confirm_dialog_width_margin);
    }

    public void showConfirmDialog(String text, boolean showOkButton){
        confirmContent.setText(text);
        // The two-button form sets a left-button selector rather than restoring a saved
        // background. Neither form resets the button labels, so labels set by showTwoButtonDialog
        // stay on the shared dialog.
        if(showOkButton == false){
            confirmCancel.setVisibility(View.GONE);
            confirmOk.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);
        } else {
            confirmCancel.setVisibility(View.VISIBLE);
            confirmOk.setBackgroundResource(R.drawable.dialog_btn_left_selector);
        }
        confirmDialog.show();
    }

    public void showTwoButtonDialog(String text, String okText, String cancelText){
        confirmCancel.setVisibility(View.VISIBLE);
        confirmOk.setBackgroundResource(R.drawable.dialog_btn_left_selector);
        confirmContent.setText(text);
        confirmOk.setText(okText);
        confirmCancel.setText(cancelText);
        confirmDialog.show();
    }

    public void dismissConfirmDialog(){
        if(confirmDialog!=null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }
}
