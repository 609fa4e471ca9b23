/*
 * Runs a red-packet event screen. On open it plays the hand animation, and the get button posts a
 * prize request. showPrize puts the amount in the text, hides the start layout and shows the end
 * layout. The share button turns the end layout into a bitmap and shares it with a fixed message.
 * showPrize also sets result code 1, which the screen that started this one can read back.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.http.HttpClient;
import com.garratra.hearing.util.ImageUtils;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.media.UMImage;

public class TheEventActivity extends BaseActivity {

    Context context;

    private Button getPacketButton, shareButton; //领取红包按钮
    private TextView moneyText; //显示奖金的文本控件
    private LinearLayout startLayout, endLayout; //红包中间显示布局，结束显示布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startHandAnimation();
    }

    /** 初始化数据 */
    private void initViews() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.the_event_layout, null);
        setContentView(view);

        // Both buttons send their clicks to this activity's onClick, which tells them apart by
        // view id.
        getPacketButton = (Button)view.findViewById(R.id.get_packet_button);
        getPacketButton.setOnClickListener(this);
        shareButton = (Button)view.findViewById(R.id.red_packet_share);
        shareButton.setOnClickListener(this);
        moneyText = (TextView)view.findViewById(R.id.red_packet_money);
        endLayout = (LinearLayout)view.findViewById(R.id.red_packet_end);
        startLayout = (LinearLayout)view.findViewById(R.id.red_packet_start);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_packet_button:
                requestPrize();
                break;
            case R.id.red_packet_share:
                UMImage localImage = new UMImage(context, ImageUtils.getViewBitmap(context, endLayout));
                ShareHelper.getInstance(this).share("听力宝送红包，下载听力宝APP 百万红包大放送",null,null, localImage);
                break;
            default:
                break;
        }
    }

    // 开始手指点击动画
    ImageView handImage;

    public void startHandAnimation() {
        // The hand view comes from the content view set in initViews, so this must run after it,
        // as onCreate does.
        handImage = (ImageView) findViewById(R.id.hand);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.click_red_anim);
        handImage.startAnimation(animation);
        animation.setAnimationListener(new HandAnimationListener(this));
    }

    // 请求网络获取奖金数量
    public void requestPrize() {
        ak params = new ak();
        // Each tap posts a new request, and the reply goes to a PrizeRequestCallback that holds
        // this activity.
        HttpClient.post(context, params, "http://203.0.113.10:8080/tlyht/user/winPrize", new PrizeRequestCallback(this));
    }

    public void showPrize(String money) {
        // Result code 1 marks a win for the caller. The amount is shown as given with " 元"
        // appended, so "8.88" becomes "8.88 元".
        setResult(1); //中奖
        moneyText.setText(money + " 元");
        startLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.VISIBLE);
    }
}
