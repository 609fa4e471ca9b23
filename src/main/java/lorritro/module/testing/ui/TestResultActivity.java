/*
 * Shows a hearing test result, first as a chart and then as a score summary. The presenter calls
 * back through the TestResultView methods: showResults adds the ear data sets and starts the chart
 * animation after a delay, and showScores fills the colored score texts and indicator lights. When
 * the animation starts, it snapshots the chart into resultImage and hides the chart. When it ends,
 * it shows the data layout and refreshes the menu. The chartShown and hasResults flags decide
 * whether the history compare item appears and whether a tap on the chart may dismiss it. The
 * snapshot is saved to the gallery by SaveImageTask and recycled in onDestroy.
 */
package lorritro.module.testing.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorritro.testing.chart.ChartView;
import com.lorritro.testing.chart.ResultDataSet;
import com.hearing.core.ChartConfig;
import com.hearing.core.ScoreUtils;

import lorritro.library.common.base.BaseActivity;
import app.common.core.util.AppFileUtils;
import app.common.share.ShareManager;
import app.common.share.callback.simple.ShareCallback;
import app.common.share.media.ShareImage;
import app.common.share.platform.ShareTarget;
import app.module.testing.R;
import app.module.testing.contract.TestResultPresenter;
import app.module.testing.contract.TestResultView;

import java.io.OutputStream;

/**
 * 听力测试结果界面
 */
@Route(path = "/testing/activity/result")
public class TestResultActivity extends BaseActivity<TestResultPresenter> implements TestResultView {
    private LinearLayout listParent;
    private ImageView resultImage;
    private TextView leftText;
    private TextView rightText;
    private ImageView leftLight;
    private ImageView rightLight;
    private View dataLayout;
    private LinearLayout chartLayout;
    private ChartView resultChart;
    private Animation chartAnim;
    /**
     * Snapshot of the chart layout taken when the animation starts. It is shown in resultImage and
     * written out by SaveImageTask, and stays null until the animation has started.
     */
    private Bitmap screenshot;
    /**
     * True from showResults until the chart animation ends. While it is set, a tap on the chart
     * does not dismiss it and the history compare item stays hidden.
     */
    private boolean chartShown = false;
    /**
     * Set once showScores runs. The history compare menu item needs it.
     */
    private boolean hasResults = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
        }
    }

    /**
     * 处理按钮
     */
    private void configureButtons() {
        // The show_shear flag decides whether the record, share, save and shop buttons get click
        // handlers or the program button and its panel are hidden. In the hidden case the f1 to f4
        // buttons get no listener, so they do nothing on this screen.
        if (getResources().getBoolean(R.bool.show_shear)) {
            //规划
            findViewById(R.id.get_program_bt).setOnClickListener(this);
            findViewById(R.id.test_result_f1).setOnClickListener(this);
            findViewById(R.id.test_result_f2).setOnClickListener(this);
            findViewById(R.id.test_result_f4).setOnClickListener(this);
            findViewById(R.id.test_result_f3).setOnClickListener(this);
        } else {
            findViewById(R.id.get_program_bt).setVisibility(View.GONE);
            findViewById(R.id.relative_view).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result;
    }

    /**
     * 执行动画
     */
    public void scheduleAnimation() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                chartLayout.startAnimation(chartAnim);
            }
        }, 1500L);
    }

    /**
     * Sets the chart axes and loads the animation. The listener below drives the switch from chart
     * to data view, so this must run before showResults schedules the animation.
     */
    public void initChart() {
        //配置表
        resultChart = findViewById(R.id.result_chart);
        // Y-axis ticks run from -10 to 90 in steps of 5, which gives 21 values.
        resultChart.getYAxis().setValues(new float[]{-10F, -5F, 0F, 5F, 10F, 15F, 20F, 25F, 30F, 35F, 40F, 45F, 50F,
                55F, 60F, 65F, 70F, 75F, 80F, 85F, 90F});//设置y轴刻度
        resultChart.getYAxis().setLabelPosition(1);
        resultChart.getXAxis().setValues(ChartConfig.X_AXIS_VALUES);
        chartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        chartAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                chartLayout.setVisibility(View.GONE);
                // Draws the chart layout into a new RGB_565 bitmap at its current width and
                // height. That size must be non-zero for the bitmap to be created.
                screenshot = captureView(chartLayout, chartLayout.getWidth(), chartLayout.getHeight());
                resultImage.setImageBitmap(screenshot);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                chartShown = false;
                dataLayout.setVisibility(View.VISIBLE);
                // Makes onPrepareOptionsMenu run again, so the history compare item can appear now
                // that chartShown is false.
                invalidateOptionsMenu();
            }
        });
    }

    public void shareResult() {
        // The share text holds the left and right score lines exactly as displayed, blank lines
        // between them.
        String mShareText = "我的听力测试结果：" + "\n" + "\n" + leftText.getText() + "\n" + "\n" + rightText.getText() + "\n";
        listParent.setDrawingCacheEnabled(true);
        listParent.buildDrawingCache();
        // Copies the view's drawing cache into a new bitmap, giving the share its own image of the
        // result list.
        Bitmap bm = Bitmap.createBitmap(listParent.getDrawingCache());
        ShareImage shareImage = new ShareImage(bm);
        ShareManager.with(this).setPlatform(ShareTarget.getDefault()).withText(mShareText).withMedia(shareImage)
                .share(new ShareCallback());
    }

    @Override
    public void setRecordButton() {
        ImageView barBtn = findViewById(R.id.test_result_f1_iv);
        TextView record = findViewById(R.id.test_result_f1_tv);
        barBtn.setImageResource(R.drawable.icon_record1);
        record.setText(R.string.test_result_f0);
    }

    @Override
    public void onClick(View v) {
        // Handlers are chosen by view id. Only the ids given this activity as listener reach here.
        super.onClick(v);
        if (v.getId() == R.id.test_result_f1) {
            getPresenter().onRecordClick();
        } else if (v.getId() == R.id.test_result_f2) {
            shareResult();
        } else if (v.getId() == R.id.test_result_f4) {
            new SaveImageTask().execute();
        } else if (v.getId() == R.id.test_result_f3) {
            // A null path is passed through as the ENTER_ID extra of the shop route.
            openShop(null);
        } else if (v.getId() == R.id.get_program_bt) {
            openShop(AppFileUtils.getBaseUrl() + "tmpl/Navigation.html");
        } else if (v.getId() == R.id.test_result_image) {
            // Tapping the snapshot image brings the live chart back over the data layout.
            chartLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.layout_chart) {
            // The chart can be dismissed by a tap only after the animation has ended and
            // chartShown is false.
            if (!chartShown) {
                chartLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.test_result_text_detail) {
            //详情
            getPresenter().onDetailClick();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test_result_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.history_compare) {
            //历史对比
            getPresenter().onHistoryCompareClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The history compare item shows only when scores exist and the chart animation has
        // finished. In every other case it is hidden.
        if (!chartShown && hasResults) {
            menu.findItem(R.id.history_compare).setVisible(true);
        } else {
            menu.findItem(R.id.history_compare).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showNoiseHint() {
        findViewById(R.id.test_noise_higher).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReady(String path) {
    }

    private void openShop(String path) {
        ARouter.getInstance().build("/shop/activity/e").withString("ENTER_ID", path).navigation();
    }

    @Override
    public void openHistory(String id) {
        ARouter.getInstance().build("/testing/activity/history")
                .withString("ENTER_ID", id)
                .navigation();
    }

    @Override
    public void showUpgradeDialog(final String id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(R.layout.dialog_upgrade_layout);
        alert.setPositiveButton(R.string.upgrade_now, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ARouter.getInstance().build("/pay/activity/fromUpgrade")
                        .withString("ENTER_ID", id)
                        .withInt("ENTER_TYPE", 18334)
                        .navigation();
            }
        });
        alert.show();
    }

    @Override
    public void openChat(String id) {
        ARouter.getInstance().build("/im/DtService")
                .withString("ENTER_ID", id)
                .navigation();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.test_record_simple);
        configureButtons();
        dataLayout = findViewById(R.id.layout_data);
        chartLayout = findViewById(R.id.layout_chart);
        chartLayout.setOnClickListener(this);
        findViewById(R.id.test_result_text_detail).setOnClickListener(this);
        listParent = findViewById(R.id.listView_parent);
        resultImage = findViewById(R.id.test_result_image);
        resultImage.setOnClickListener(this);
        leftText = findViewById(R.id.test_result_left);
        leftLight = findViewById(R.id.left_light);
        rightText = findViewById(R.id.test_result_right);
        rightLight = findViewById(R.id.right_light);
        // The chart and its animation are set up before the presenter is obtained, so results it
        // delivers can be drawn at once.
        initChart();
        // The presenter, made here, loads the record and fills the views.
        getPresenter();
    }

    @Override
    public void showResults(ResultDataSet rightResultData, ResultDataSet leftResultData) {
        resultChart.addDataSet(rightResultData);
        resultChart.addDataSet(leftResultData);
        resultChart.invalidate();
        // Marks the chart as still on show until the scheduled animation ends.
        chartShown = true;
        scheduleAnimation();
    }

    @Override
    public void showScores(int rightScore, int leftScore) {
        // Enables the history compare menu item on the next menu preparation.
        hasResults = true;
        findViewById(R.id.details_sv).setVisibility(View.VISIBLE);
        rightText.setText(buildScoreText(rightScore, true));
        leftText.setText(buildScoreText(leftScore, false));
    }

    /**
     * Builds one line of text: the ear label and " : " in red for the right ear or blue for the
     * left, then the score, " dB " and the level text in a band color. As a side effect it also
     * sets that ear's indicator light.
     */
    private SpannableStringBuilder buildScoreText(int score, boolean isRight) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = builder.length();
        builder.append(isRight ? mContext.getText(R.string.o_ear_right) : mContext.getText(R.string.x_ear_left));
        builder.append(" : ");

        //颜色
        int earColor;
        if (isRight) {
            earColor = Color.RED;
        } else {
            earColor = Color.BLUE;
        }
        builder.setSpan(new ForegroundColorSpan(earColor), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = builder.length();
        // The second span starts here, so only the score, unit and level text take the band color.
        builder.append(String.valueOf(score));
        builder.append(" dB ");
        builder.append(ScoreUtils.getLevelText(mContext, score, true));

        int level;
        int resultId;
        // -100 gets the same green color and light as the lowest band. The bands are up to 25, 26
        // to 40, 41 to 60, 61 to 80, and above 80. For example, a score of 45 falls in the third
        // band and gets the red light.
        if (score == -100) {
            level = Color.parseColor("#25bb57");
            resultId = R.drawable.green_light;
        } else if (score <= 25) {
            level = Color.parseColor("#25bb57");
            resultId = R.drawable.green_light;
        } else if (score <= 40) {
            level = Color.parseColor("#257dbb");
            resultId = R.drawable.yellow_light;
        } else if (score <= 60) {
            level = Color.parseColor("#ffb400");
            resultId = R.drawable.red_light;
        } else if (score <= 80) {
            level = Color.parseColor("#ff0c0c");
            resultId = R.drawable.red_light;
        } else {
            level = Color.parseColor("#bb256f");
            resultId = R.drawable.red_light;
        }

        builder.setSpan(new ForegroundColorSpan(level), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isRight) {
            rightLight.setImageResource(resultId);
        } else {
            leftLight.setImageResource(resultId);
        }

        return builder;
    }

    @Override
    public void openDetail(String id) {
        ARouter.getInstance().build("/testing/activity/detail")
                .withString("ENTER_ID", id)
                .navigation();
    }

    /**
     * Renders a view into a new RGB_565 bitmap of the given size. The caller owns the bitmap and
     * must recycle it.
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Writes the chart snapshot to the shared image store off the main thread and reports the
     * outcome with a toast. It returns the new content Uri as a string, or null on failure.
     */
    class SaveImageTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            ContentResolver cr = getContentResolver();
            long dateTaken = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, String.valueOf(dateTaken));
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken);
            values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken);
            values.put(MediaStore.Images.Media.DESCRIPTION, "");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri destination = null;
            try {
                // A MediaStore row is inserted first and the JPEG is then streamed into it. The
                // row is deleted again when there is no snapshot or a write fails, so no empty
                // entry is left behind.
                destination = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (destination != null) {
                    if (screenshot != null) {
                        OutputStream out = cr.openOutputStream(destination);
                        try {
                            if (out != null) {
                                // JPEG at quality 50, matching the MIME type set on the row.
                                screenshot.compress(Bitmap.CompressFormat.JPEG, 50, out);
                            }
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                        }
                    } else {//没有图片，删除已插入的记录
                        cr.delete(destination, null, null);
                        destination = null;
                    }
                }
            } catch (Exception e) {
                if (destination != null) {
                    cr.delete(destination, null, null);
                    destination = null;
                }
            }
            return destination != null ? destination.toString() : null;
        }

        @Override
        protected void onPostExecute(String path) {
            String msg;
            if (path != null) {
                // A non-null path means the image was written. The gallery is told about the new
                // Uri before the success message is shown.
                AppFileUtils.refreshGallery(mContext, Uri.parse(path));
                msg = getString(R.string.class_wonderful_pic_ok);
            } else {
                msg = getString(R.string.class_wonderful_pic_error);
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            super.onPostExecute(msg);
        }
    }
}
