/*
 * Shows a centered countdown label that pulses once per second, counting down from the count
 * attribute, then shows the start text with one last smaller scale animation and hides itself.
 * Attributes are read in the constructor, but the label and both animations are built in
 * onAttachedToWindow, so start() can only be called once the view is attached. The pulse
 * animation's repeat callback drives the count. When the count runs out it starts the final
 * animation, whose end hides the view and notifies the AuditionListener.
 */
package lorritro.module.testing.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorritro.module.testing.ResIds;

/**
 * 倒计时动画
 */
public class AuditionView extends RelativeLayout {
    private String startText;
    /**
     * Seconds remaining. It starts at the count attribute (default 5), is decremented on each
     * pulse repeat and is never reset.
     */
    private int countdown;
    private ColorStateList textColor;
    private AuditionListener listener;

    private TextView label;

    private Animation pulseAnimation;
    private Animation.AnimationListener countdownListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Fires once when the first pulse begins, not on each repeat.
            if (listener != null) {
                listener.onAuditionStart();
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // With count 5 the repeats show 4, 3, 2 and 1, and the fifth repeat reaches 0, so the
            // start text appears about five seconds after start().
            countdown--;
            if (countdown > 0) {
                label.setText(String.valueOf(countdown));
            } else {
                // The pulse repeats forever, so it has to be stopped here before the label
                // switches to the final animation.
                animation.cancel();
                // 显示开始文字, 播放结束动画
                label.setText(startText);
                label.startAnimation(finalAnimation);
            }
        }
    };
    private Animation finalAnimation;
    private Animation.AnimationListener finishListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 测听结束动画, 隐藏自己, 回调外部
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public AuditionView(Context context) {
        this(context, null);
    }

    public AuditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads count, textColor and startText from XML or the default style; the array must be
        // recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResIds.Styleable.AuditionView, defStyleAttr, 0);
        countdown = typedArray.getInt(ResIds.Styleable.AuditionView_count, 5);
        textColor = typedArray.getColorStateList(ResIds.Styleable.AuditionView_textColor);
        startText = typedArray.getString(ResIds.Styleable.AuditionView_startText);
        typedArray.recycle();
    }

    public void start() {
        // Throws a NullPointerException if called before the view is attached, because label and
        // pulseAnimation are still null then.
        label.startAnimation(pulseAnimation);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        label = new TextView(getContext());
        label.setText(String.valueOf(countdown));
        if (textColor != null) {
            label.setTextColor(textColor);
        }
        label.setLayoutParams(params);

        // Scales from 1x to 10x about the label's center each second; with infinite repeat, only
        // onAnimationRepeat advances the count.
        pulseAnimation = new ScaleAnimation(1, 10f, 1, 10f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(1000);
        pulseAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        pulseAnimation.setAnimationListener(countdownListener);

        // Plays once, scaling from 1x to 3x over one second while the start text is shown.
        finalAnimation = new ScaleAnimation(1, 3f, 1, 3f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        finalAnimation.setDuration(1000);
        finalAnimation.setAnimationListener(finishListener);
        addView(label);
    }

    public void setAuditionListener(AuditionListener listener) {
        this.listener = listener;
    }

    public interface AuditionListener {
        void onAuditionStart();

        void onAnimationEnd();
    }
}
