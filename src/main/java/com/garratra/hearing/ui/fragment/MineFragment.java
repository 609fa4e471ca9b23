/*
 * Shows the user's profile tab: name, phone, portrait, bean count, balance, red-packet amount,
 * task grade and a twelve-step rank with a progress bar. The presenter fills these through the
 * HearingLevelView callbacks, which this class formats and writes into the views bound in
 * initContent. The presenter arrives through setPresenter when AccountPresenter2 is built in
 * initPresenter, and it is asked to load again on every onResume. Row taps open detail screens
 * through the host activity, and the portrait, share and exit rows run their own actions.
 */
package com.garratra.hearing.ui.fragment;


import com.garratra.hearing.AppConfig;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarFragmentActivity;
import com.garratra.hearing.contract.HearingLevelContract.HearingLevelPresenter;
import com.garratra.hearing.contract.HearingLevelContract.HearingLevelView;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.presenter.AccountPresenter2;
import com.garratra.hearing.ui.activity.AccountBindingActivity;
import com.garratra.hearing.ui.activity.AccountDetailActivity;
import com.garratra.hearing.ui.activity.FuncHearingCircleActivity;
import com.garratra.hearing.ui.activity.MyTaskInfoActivity;
import com.garratra.hearing.ui.activity.MyUserInfoActivity;
import com.garratra.hearing.ui.activity.UserLoginActivity;
import com.garratra.hearing.ui.old.activity.FunTreatment0210Activity;
import com.garratra.hearing.ui.old.activity.MineMoreActivity;
import com.garratra.hearing.ui.old.activity.MineNotificationActivity;
import com.garratra.hearing.util.AppDirectories;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class MineFragment extends ToolbarFragmentActivity implements HearingLevelView {

    /**
     * Assigned only through setPresenter and null until then, so onResume, initPresenter,
     * onDestroy and the exit tap all need it assigned first.
     */
    private HearingLevelPresenter hearingLevelPresenter;

    //注明变量
    private TextView nameText;
    private TextView phoneText;
    private TextView douText;
    private TextView taskText;
    private TextView accountText;
    private TextView redPacketText;
    private ImageView portraitView;
    private TextView rankText;
    private ProgressBar rankProgress;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the values again on every resume, not just the first, so the shown numbers
        // follow later changes.
        hearingLevelPresenter.loadLevels();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_mine;
    }

    @Override
    protected void initContent() {
        setToolbarTitleRes(R.string.mine);
        // bindViews must run before any show callback arrives, since those callbacks write into
        // the fields it fills.
        bindViews();
        setClickListeners();
        setupToolbarMenu();
    }

    @Override
    protected void initPresenter() {
        // The new object is not kept here; hearingLevelPresenter has to be assigned through
        // setPresenter during this constructor, or the start() call on the next line hits a null
        // field.
        new AccountPresenter2(this);
        hearingLevelPresenter.start();
    }


    /**
     * 注册presenter
     *
     * @param presenter 当前页面的presenter
     */
    @Override
    public void setPresenter(final HearingLevelPresenter presenter) {
        hearingLevelPresenter = presenter;
    }

    private void bindViews() {
        nameText = findView(R.id.my_name);
        phoneText = findView(R.id.phone_number_tv);
        douText = findView(R.id.ting_dou_tv);
        taskText = findView(R.id.my_task_tv);
        accountText = findView(R.id.mine_account);
        redPacketText = findView(R.id.mine_red_packet);
        portraitView = findView(R.id.mine_portrait);
        // The portrait is its own click target, separate from the user row, so tapping it opens
        // the avatar picker rather than the user info screen.
        portraitView.setOnClickListener(this);
        rankText = findView(R.id.rank_iv);
        rankProgress = findView(R.id.rank_progressBar);
    }

    private void setClickListeners() {
        View view = findView(R.id.mine_view_user);
        view.setOnClickListener(this);
        findView(R.id.mine_view_phone).setOnClickListener(this);
        findView(R.id.mine_view_dou).setOnClickListener(this);
        findView(R.id.mine_view_account).setOnClickListener(this);
        findView(R.id.mine_view_red_packet).setOnClickListener(this);
        findView(R.id.mine_view_task).setOnClickListener(this);
        findView(R.id.function_circle).setOnClickListener(this);
        findView(R.id.tinnitus_treatment).setOnClickListener(this);
        findView(R.id.share).setOnClickListener(this);
        findView(R.id.setting).setOnClickListener(this);
        findView(R.id.function_exit).setOnClickListener(this);
    }

    private void setupToolbarMenu() {
        toolbar.inflateMenu(R.menu.home_page_menu);
        final Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item is reported as handled by returning true, but only
                // action_notification does anything.
                switch (item.getItemId()) {
                    case R.id.action_notification:
                        openNotifications();
                        return true;
                    default:
                        return true;
                }
            }
        };
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    private void openNotifications() {
        Intent intent = new Intent(getActivity(), MineNotificationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hearingLevelPresenter.retryLoad();
    }

    /**
     * 展示头像
     *
     * @param portraitPath 头像路径
     */
    @Override
    public void showLeftDesc(final String portraitPath) {
        // portraitPath is a server-relative path placed after SERVER_URL and /tlyht/; the
        // placeholder icon shows while Glide loads it.
        Glide.with(this)
                .load(AppConfig.SERVER_URL + "/tlyht/" + portraitPath)
                .placeholder(R.drawable.icon_portrait)
                .into(portraitView);
    }

    /**
     * 展示用户名
     *
     * @param userName 用户
     */
    @Override
    public void showRightDesc(final String userName) {
        nameText.setText(userName);
    }

    /**
     * 展示手机号
     *
     * @param phoneNumber 手机号
     */
    @Override
    public void showLeftResult(final String phoneNumber) {
        phoneText.setText(phoneNumber);
    }

    /**
     * 展示任务完成度
     *
     * @param result 完成度
     */
    @Override
    public void showRightResult(final String result) {
        // The grade is the single character at index 5, so result needs at least six characters or
        // charAt throws StringIndexOutOfBoundsException; a result whose sixth character is '3'
        // formats the task message with "3".
        char grade = result.charAt(5);
        String format = context.getString(R.string.my_task_message);
        taskText.setText(String.format(format, String.valueOf(grade)));
    }

    /**
     * 展示听豆
     *
     * @param frequency 听豆数量
     */
    @Override
    public void showRightFrequency(final float frequency) {
        // Bean count formatting is left to CommonUtils.formatBeanCount; balance and red packet
        // below use formatMoney instead.
        String rightFrequency=CommonUtils.formatBeanCount(frequency);
        douText.setText(rightFrequency );
    }

    /**
     * 展示账户余额
     *
     * @param level 账户余额
     */
    @Override
    public void showLeftThreshold(final float level) {
        accountText.setText(CommonUtils.formatMoney(level));
    }

    /**
     * 展示红包
     *
     * @param box 红包金额
     */
    @Override
    public void showRightThreshold(final float box) {
        redPacketText.setText(CommonUtils.formatMoney(box));
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void showDefaultState() {
        Intent intent = new Intent(context, UserLoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and finishes every activity
        // already in it, so Back cannot return here; CLEAR_TASK exists only from Honeycomb on,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    @Override
    public void showLeftFrequency(float frequency) {

        String lvformat = getString(R.string.lv_);
        // The bar runs from 0 to 100, and each branch below shows how far the value has moved
        // through its level's band.
        rankProgress.setMax(100);

        // Each band is open at the bottom and closed at the top, so 60 is level 1 and 60.5 is
        // level 2; a value of 0 or below matches no branch and leaves the rank text and bar as
        // they were.
        if (0 < frequency && frequency <= 60) {
            rankText.setText(String.format(lvformat, 1));
            rankProgress.setProgress(calcProgress(frequency, 0, 60));
        } else if (60 < frequency && frequency <= 300) {
            rankText.setText(String.format(lvformat, 2));
            rankProgress.setProgress(calcProgress(frequency, 60, 300));
        } else if (300 < frequency && frequency <= 1500) {
            rankText.setText(String.format(lvformat, 3));
            rankProgress.setProgress(calcProgress(frequency, 300, 1500));
        } else if (1500 < frequency && frequency <= 3000) {
            rankText.setText(String.format(lvformat, 4));
            rankProgress.setProgress(calcProgress(frequency, 1500, 3000));
        } else if (3000 < frequency && frequency <= 5000) {
            rankText.setText(String.format(lvformat, 5));
            rankProgress.setProgress(calcProgress(frequency, 3000, 5000));
        } else if (5000 < frequency && frequency <= 8000) {
            rankText.setText(String.format(lvformat, 6));
            rankProgress.setProgress(calcProgress(frequency, 5000, 8000));
        } else if (8000 < frequency && frequency <= 10000) {
            rankText.setText(String.format(lvformat, 7));
            rankProgress.setProgress(calcProgress(frequency, 8000, 10000));
        } else if (10000 < frequency && frequency <= 16000) {
            rankText.setText(String.format(lvformat, 8));
            rankProgress.setProgress(calcProgress(frequency, 10000, 16000));
        } else if (16000 < frequency && frequency <= 20000) {
            rankText.setText(String.format(lvformat, 9));
            rankProgress.setProgress(calcProgress(frequency, 16000, 20000));
        } else if (20000 < frequency && frequency <= 28000) {
            rankText.setText(String.format(lvformat, 10));
            rankProgress.setProgress(calcProgress(frequency, 20000, 28000));
        } else if (28000 < frequency && frequency <= 36000) {
            rankText.setText(String.format(lvformat, 11));
            rankProgress.setProgress(calcProgress(frequency, 28000, 36000));
        } else if (36000 < frequency) {
            rankText.setText(String.format(lvformat, 12));
            // Level 12 has no upper bound, so the value is capped at 50000 to keep the bar at most
            // 100; 43000 gives (43000 - 36000) / 14000 * 100 = 50, and 60000 is treated as 50000
            // and gives 100.
            frequency = frequency>50000?50000:frequency;
            rankProgress.setProgress(calcProgress(frequency, 36000, 50000));
        }

    }

    /**
     * 视图点击
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // super.onClick runs for every tap first. The switch then either fills intent with a
        // screen to open, or runs an action itself and leaves intent null, as for the portrait,
        // share and exit rows.
        super.onClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mine_view_user:
                intent = new Intent(context, MyUserInfoActivity.class);
                break;
            case R.id.mine_portrait:
            showAvatarPicker();
            break;
            case R.id.mine_view_account:
                intent = new Intent(context, AccountDetailActivity.class);
                // The same detail screen serves balance, red packet and beans; only the state
                // extra (0, 1 or 2) tells them apart.
                intent.putExtra("state", 0);
                break;
            case R.id.mine_view_red_packet:
                intent = new Intent(context, AccountDetailActivity.class);
                intent.putExtra("state", 1);
                break;
            case R.id.mine_view_dou:
                intent = new Intent(context, AccountDetailActivity.class);
                intent.putExtra("state", 2);
                break;
            case R.id.mine_view_phone:
                intent = new Intent(context, AccountBindingActivity.class);
                break;
            case R.id.mine_view_task:
                intent = new Intent(context, MyTaskInfoActivity.class);
                break;
            case R.id.function_circle:
                intent = new Intent(context, FuncHearingCircleActivity.class);
                break;
            case R.id.tinnitus_treatment:
                intent = new Intent(context, FunTreatment0210Activity.class);
                break;
            case R.id.share:
                share();
                break;
            case R.id.setting:
                intent = new Intent(context, MineMoreActivity.class);
                break;
            case R.id.function_exit:
                // Exit opens nothing here; it is handed to the presenter's saveLevels.
                hearingLevelPresenter.saveLevels();
                break;
        }
        if (intent != null) {
            // Started from the host activity with request code 260, so any result goes to that
            // activity's onActivityResult, not to this class.
            getActivity().startActivityForResult(intent, 260);
        }
    }

    /**
     * 计算比例
     *
     * @param frequency 听到次数
     * @return 比例
     */

    private int calcProgress(float frequency, int start, int end) {
        // Divides in float before the cast, then truncates toward zero. For frequency 180 in the
        // band 60 to 300, 120 / 240 * 100 = 50, and 299.9 gives 99 rather than 100.
        return (int) ((frequency - start) / (end - start) * 100);
    }

    /**
     * 选择头像上传的方式
     */

    public void showAvatarPicker() {

        final String imgAlbum = getString(R.string.dialog_upload_img_album);
        final String imgPhotograph = getString(R.string.dialog_upload_img_photograph);
        final String cancel = getString(R.string.confirm_cancel);

        // The array index is the which value the listener receives: 0 is album, 1 is camera, and 2
        // (cancel) matches no case, so the dialog simply closes.
        String[] choices = new String[]{imgAlbum, imgPhotograph, cancel};

        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_upload_img_title)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The storage check runs before the choice is looked at, so with no SD
                        // card even Cancel shows the long toast.
                        if (!CommonUtils.hasSdCard()) {
                            String noExternal = getString(R.string.dialog_upload_img_sd_empty);
                            Toast.makeText(context, noExternal, Toast.LENGTH_LONG).show();
                            return;
                        }


                        switch (which) {
                            case 0:
                                pickFromAlbum();
                                break;
                            case 1:
                                takePhoto();
                                break;

                        }

                    }
                }).show();

    }

    /**
     * 相机拍照
     */
    protected void takePhoto() {
        try {

            // Every capture targets the same avatar.jpg in IMAGE_DIR. EXTRA_OUTPUT asks the camera
            // app to write the full image there, and the result reaches the host activity under
            // request code 257.
            File imageFile = new File(AppDirectories.IMAGE_DIR, "avatar.jpg");
            Uri imageUri = Uri.fromFile(imageFile);

            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            getActivity().startActivityForResult(capture, 257);
        } catch (ActivityNotFoundException anfe) {
            // With no camera app to handle the intent, only the message is printed; unlike
            // pickFromAlbum, no toast is shown.
            System.out.println(anfe.getMessage());
        }
    }

    /**
     * 从相册中选取
     */
    protected void pickFromAlbum() {
        try {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            getActivity().startActivityForResult(intent, 258);


        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(),
                    R.string.dialog_upload_img_album_error,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享
     */
    public void share() {
        // The shared picture is loaded from the server by URL, under the same /tlyht/ prefix used
        // for portraits.
        UMImage image = new UMImage(context, AppConfig.SERVER_URL + "/tlyht/user/product/QR_code.png");
        //UmengShare
        ShareHelper shareHelper = ShareHelper.getInstance(getActivity());
        shareHelper.shareWithListener(null, null, "听力宝，注册送红包！（http://www.hearing-app.example/）",
                image, new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Only a successful share shows the toast and marks the share task done;
                        // errors and cancels are ignored.
                        CommonUtils.showToast(context, getResources().getString(R.string.share_ok));
                        UserRepository userRepository = UserRepository.getInstance();
                        userRepository.completeTask("share");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {


                    }

                });
    }

}
