/*
 * Runs a red-packet promotion screen. A hand image plays a click animation and is hidden when it
 * ends. Tapping the get button asks the server for a packet; on success the amount is shown, the
 * start panel is replaced by the end panel, and result code 261 is set for the caller. The share
 * button captures the end panel view as an image and shares it with fixed promotional text.
 */
package com.garratra.hearing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseActivity;
import com.garratra.hearing.model.UserRepository;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.util.ImageSaveUtil;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.media.UMImage;

public class TheEventActivity extends BaseActivity
{

    private LinearLayout startLayout, endLayout;
    private Button handButton;
    private TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.the_event_layout;
    }

    @Override
    protected void initViews()
    {
        bindViews();
        startHandAnimation();
    }

    @Override
    protected void initListeners()
    {

    }

    /**
     * Both buttons route to this activity's onClick; moneyText and the two panels are kept for
     * showRedPacketResult.
     */
    private void bindViews()
    {
        findView(R.id.get_packet_button).setOnClickListener(this);
        findView(R.id.red_packet_share).setOnClickListener(this);
        moneyText = findView(R.id.red_packet_money);
        endLayout =  findView(R.id.red_packet_end);
        startLayout =  findView(R.id.red_packet_start);
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.get_packet_button:
                requestRedPacket();
                break;
            case R.id.red_packet_share:
                // The end panel is captured at click time, so the image shows whatever it displays
                // at that moment.
                UMImage media = new UMImage(context,
                        ImageSaveUtil.captureView(context, endLayout));
                ShareHelper.getInstance(this).share( "听力宝送红包，下载听力宝APP 百万红包大放送", null, null,media);
                break;
            default:
                break;

        }
    }

    public void startHandAnimation()
    {
        handButton = (Button) findViewById(R.id.hand);
        Animation clickAnim = AnimationUtils.loadAnimation(this, R.anim.click_red_anim);
        handButton.startAnimation(clickAnim);
        // 设置动画监听
        clickAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // 动画开始
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                //动画结束
                handButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                // 动画重复
            }
        });
    }

    /**
     * Only the success path is overridden here; the response's integer value is taken as the
     * amount.
     */
    public void requestRedPacket(){
        UserRepository.getInstance().getRedPacket(new SimpleCallback(){
            @Override
            public void onSuccess(SimpleResponse response)
            {
                super.onSuccess(response);
                showRedPacketResult(response.getIntValue());
            }
        });
    }

    public void showRedPacketResult(int money){
        // Reports result code 261 to the starting activity, then shows the amount with a yuan
        // suffix and swaps the panels.
        setResult(261);
        moneyText.setText(money+" 元");
        startLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.VISIBLE);
    }
}
