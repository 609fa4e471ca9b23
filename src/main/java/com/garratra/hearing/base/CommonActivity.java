/*
 * Base activity that most screens can extend: it provides a custom top bar, one reusable confirm
 * dialog, a single-choice list dialog, a sex picker, a verification-code countdown and a
 * process-wide loading dialog. In onCreate it registers itself with the application, reads the
 * settings version and builds the confirm and choice dialogs once, so the show methods only refill
 * and show them. The top-bar helpers need initData to have been given the inflated bar view first.
 * Clicks on the bar's left side, the dialog buttons and the sex buttons all go through the shared
 * onClick.
 */
package com.garratra.hearing.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.ui.adapter.ChoiceListAdapter;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.listener.ChoiceListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommonActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener{
    public TextView topBarTitle,topBarLeftText,topBarRightText;
    public LinearLayout topBarRightLayout,topBarLeftLayout;
    private ImageView topBarRightImage;
    private RelativeLayout topBarRightImageParent;

    /**
     * Static, so showLoading and dismissLoading work without an instance; only one reference is
     * held, so dismissLoading closes whichever dialog was created last, from any activity.
     */
    private static Dialog loadingDialog;

    private Dialog confirmDialog;
    private TextView confirmContent,confirmOk,confirmCancel;
    /**
     * Saved from the inflated layout in initConfirmDialog, so the two-button form can put back the
     * OK label and background after showSingleButtonDialog or the one-button form replaced them.
     */
    private CharSequence confirmOkDefaultText;
    private Drawable confirmOkDefaultBackground;

    private Dialog choiceDialog;
    private ListView choiceListView;
    private TextView choiceDialogTitle;

    private Dialog sexDialog;
    private Button sexFemaleButton,sexMaleButton;

    /**
     * Time of the back press that showed the exit hint; because it starts at 0, the first press is
     * always more than 2000 ms later.
     */
    private long lastBackTime = 0;
    public boolean doubleBackExit = false; //双击退出

    public SettingsStore settings; // 本地的配置信息
    /**
     * Refreshed from settings.getVersion() in onCreate and on every onResume, so it holds the
     * store's version as of the latest resume.
     */
    public int settingsValue; //配置修改的版本值

    public MyApplication app;

    //验证码倒计时
    private Button codeButton;
    /**
     * Start value of the countdown; remainingSeconds is reset to it whenever the countdown stops.
     */
    private int codeCountdown = 60; //倒计时60秒
    /**
     * Non-null only while a countdown runs; stopCodeCountdown checks this to decide whether there
     * is anything to undo.
     */
    private Timer codeTimer;
    private int remainingSeconds = codeCountdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        // Registers this activity with the application object before the settings and dialogs are
        // set up.
        app.addActivity(this);

        settings = SettingsStore.getInstance(this);
        settingsValue = settings.getVersion();
        // Both dialogs are built once here, so later show calls only change their text and
        // buttons; their fields stay null until this has run.
        initConfirmDialog();
        initChoiceDialog();
    }

    //强转视图
    protected <T extends View> T findViewTyped(int id) {
        // Unchecked cast: the type is inferred from the assignment target, and a mismatch surfaces
        // as a ClassCastException where the result is stored, not here.
        return (T) findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingsValue = settings.getVersion();

        // Kept paired with the onPause call so the analytics library can measure how long the page
        // is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown before teardown, so no later tick posts text to this
        // activity's button.
        stopCodeCountdown();
        super.onDestroy();
    }

    //获取自定义top bar的内容
    public void initData(View view){
        // Must be given the inflated top-bar view before any top-bar setter is called, because the
        // top-bar fields are null until then. Only the left side gets a click listener here.
        topBarTitle = (TextView) view.findViewById(R.id.topBar_title);
        topBarLeftText = (TextView) view.findViewById(R.id.topBar_left_text);
        topBarRightText = (TextView) view.findViewById(R.id.topBar_right_text);
        topBarRightLayout = (LinearLayout) view.findViewById(R.id.topBar_right_layout);
        topBarLeftLayout = (LinearLayout) view.findViewById(R.id.topBar_left_layout);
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

    public void hideLeftText(){
        topBarLeftText.setVisibility(View.GONE);
    }

    //设置右侧文字或图片
    public void setTopBarRight(String text, int imageId){
        // The right side becomes clickable only from here on; this class's onClick has no case for
        // it, so a click does nothing unless onClick is overridden.
        topBarRightLayout.setOnClickListener(this);
        // A null or empty text leaves the existing label as it was; only a real label gets
        // horizontal padding.
        if (!TextUtils.isEmpty(text)){
            topBarRightText.setText(text);
            int padding = (int) getResources().getDimension(R.dimen.common_padding_middle);
            topBarRightText.setPadding(padding,0,padding,0);
        }
        // -1 means no image. The image container is only made visible when an id is given, and
        // nothing here hides it again.
        if (imageId != -1){
            topBarRightImageParent.setVisibility(View.VISIBLE);
            topBarRightImage.setImageResource(imageId);
        }
    }

    @Override
    public void onClick(View v) {
        // OK and Cancel both only dismiss the confirm dialog; each sex button only closes its
        // dialog, and only if it is showing.
        switch (v.getId()){
            case R.id.topBar_left_layout:
                finish();
                break;
            case R.id.confirm_cancel:
                dismissConfirmDialog();
                break;
            case R.id.confirm_ok:
                dismissConfirmDialog();
                break;
            case R.id.sex_female:
                if (sexDialog != null && sexDialog.isShowing())
                    sexDialog.dismiss();
                break;
            case R.id.sex_male:
                if (sexDialog != null && sexDialog.isShowing())
                    sexDialog.dismiss();
                break;
        }
    }

    // 作用：双击退出功能
    // 功能：是否启用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean back;

        // 判断是否是Back键和快速点击
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With doubleBackExit off, every back press finishes at once. With it on, a press at
            // t=10000 ms after one at t=5000 ms shows the hint and stores 10000; a second press at
            // 11500 ms is within 2000 ms and finishes.
            if (doubleBackExit && System.currentTimeMillis()-lastBackTime>2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            }else {
                finish();
            }
            // Back is reported as handled on both paths, so the default back handling does not
            // also run.
            back = true;
        }else {
            back=super.onKeyDown(keyCode, event);
        }

        return back;
    }

    public void initConfirmDialog(){
        confirmDialog = DialogUtils.createDialog(this, R.layout.common_dialog, R.style.CustomDialog);
        // Non-cancellable, so the dialog closes only through its buttons or dismissConfirmDialog;
        // the same dialog object is reused by all three show methods.
        confirmDialog.setCancelable(false); //点击对话框外部,防止取消
        confirmContent = (TextView) confirmDialog.findViewById(R.id.confirm_content);
        confirmOk = (TextView) confirmDialog.findViewById(R.id.confirm_ok);
        confirmCancel = (TextView) confirmDialog.findViewById(R.id.confirm_cancel);
        confirmOkDefaultText = confirmOk.getText();
        confirmOkDefaultBackground = confirmOk.getBackground();
        confirmOk.setOnClickListener(this);
        confirmCancel.setOnClickListener(this);
        DialogUtils.setDialogWidthByResource(this,confirmDialog,R.dimen.confirm_dialog_width_margin);
    }

    public void showConfirmDialog(String text, boolean showOkButton){
        confirmContent.setText(text);
        // Because every show method reuses one dialog, each one resets only what it touches. With
        // false, the OK label stays whatever an earlier call left; with true, the saved default
        // label and background are restored.
        if(showOkButton == false){
            confirmCancel.setVisibility(View.GONE);
            confirmOk.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);
        } else {
            confirmCancel.setVisibility(View.VISIBLE);
            confirmOk.setBackground(confirmOkDefaultBackground);
            confirmOk.setText(confirmOkDefaultText);
        }
        // Reset to 18 because showSingleButtonDialog shrinks the content to 12 on the shared
        // dialog.
        confirmContent.setTextSize(18);
        confirmDialog.show();
    }

    /**
     * The next showConfirmDialog with true, or the next showTwoButtonDialog, undoes the label,
     * background and text-size changes made here.
     */
    public void showSingleButtonDialog(String text, String buttonText){
        confirmContent.setText(text);
        confirmCancel.setVisibility(View.GONE);
        confirmOk.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);
        confirmOk.setText(buttonText);
        confirmContent.setTextSize(12);
        confirmDialog.show();
    }

    public void showTwoButtonDialog(String text, String okText, String cancelText){
        confirmCancel.setVisibility(View.VISIBLE);
        confirmOk.setBackground(confirmOkDefaultBackground);
        confirmContent.setText(text);
        confirmContent.setTextSize(18);
        confirmOk.setText(okText);
        confirmCancel.setText(cancelText);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    public void dismissConfirmDialog(){
        if(confirmDialog!=null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }


    /**
     * Built once; its list adapter and item listener are replaced on every showChoiceDialog.
     */
    public void initChoiceDialog(){
        choiceDialog = DialogUtils.createDialog(this, R.layout.common_choice_dialog, R.style.CustomDialog);
        choiceListView = (ListView) choiceDialog.findViewById(R.id.choice_listView);
        choiceDialogTitle = (TextView) choiceDialog.findViewById(R.id.choice_dialog_title);
        DialogUtils.setDialogWidthByResource(this,choiceDialog,R.dimen.choice_dialog_width_margin);
    }

    public void showChoiceDialog(String title, final List<String> choices, final ChoiceListener listener){
        choiceDialogTitle.setText(title);
        // A new adapter is created on each call, using the application context rather than the
        // activity.
        ChoiceListAdapter adapter = new ChoiceListAdapter(getApplicationContext(),choices);
        choiceListView.setAdapter(adapter);
        choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // The listener gets the chosen string, not its position, and the dialog is closed
                // after the callback returns.
                listener.onChoiceSelected(choices.get(position));
                choiceDialog.dismiss();
            }
        });
        choiceDialog.show();
    }

    /** Told the position of the entry picked in showCustomDialog. */
    public interface OnDialogItemClickListener {
        void onDialogItemClick(int position);
    }

    /**
     * Turns showChoiceDialog's string callback into a position by looking the string up with
     * indexOf, which returns the first match: for choices [A, B, A], tapping the third row reports
     * 0.
     */
    public void showCustomDialog(String title, final List<String> choices, final OnDialogItemClickListener listener){
        showChoiceDialog(title, choices, new ChoiceListener() {
            @Override
            public void onChoiceSelected(String choice) {
                listener.onDialogItemClick(choices.indexOf(choice));
            }
        });
    }

    public void showSexDialog(){
        // A fresh dialog is inflated on each call and replaces the previous reference; its buttons
        // report to onClick, which only closes it.
        sexDialog = DialogUtils.createDialog(this, R.layout.common_sex_dialog,R.style.CustomDialog);
        sexFemaleButton = (Button) sexDialog.findViewById(R.id.sex_female);
        sexMaleButton = (Button) sexDialog.findViewById(R.id.sex_male);
        sexFemaleButton.setOnClickListener(this);
        sexMaleButton.setOnClickListener(this);
        sexDialog.show();
    }

    //启动验证码倒计时
    public void startCodeCountdown(final Button hostButton){
        // The button is kept so stopCodeCountdown can restore it; until then it is disabled and
        // shows the disabled background.
        codeButton = hostButton;
        codeButton.setBackgroundResource(R.drawable.btn_radius_bg_unable);
        codeButton.setEnabled(false);
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread cannot touch views, so each tick switches to the UI thread to
                // decrement the count and relabel the button.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Starting from 60, the tick about 10 ms after start shows 59, and the
                        // tick about 59 seconds later reaches 0 and stops the countdown, which
                        // resets the count and the button.
                        remainingSeconds--;
                        String format = getString(R.string.register_code_timer);
                        codeButton.setText(String.format(format,remainingSeconds));
                        if (remainingSeconds<=0){
                            stopCodeCountdown();
                        }
                    }
                });
            }
        }, 10, 1000);
    }

    //停止验证码倒计时
    public void stopCodeCountdown(){
        // Does nothing when no countdown is running, so calling it from onDestroy is harmless.
        // Otherwise it cancels and purges the timer, resets remainingSeconds to 60 and restores
        // the button's label, background and enabled state.
        if (codeTimer != null){
            codeTimer.cancel();
            codeTimer.purge();
            codeTimer = null;
            remainingSeconds = codeCountdown;
            codeButton.setText(getString(R.string.register_code));
            codeButton.setBackgroundResource(R.drawable.btn_radius_bg_selector);
            codeButton.setEnabled(true);
        }
    }

    public static void showLoading(Context context){
        // A new dialog is created only when none is showing, so overlapping calls share one
        // spinner.
        if(loadingDialog == null || !loadingDialog.isShowing()){
            try {
                // Any exception while creating or showing the dialog is printed and swallowed, so
                // the caller carries on without a spinner.
                loadingDialog = DialogUtils.createCommonLoadingDialog(context);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

}
