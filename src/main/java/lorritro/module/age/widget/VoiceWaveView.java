/*
 * Custom view that draws a pulsing circle with an optional round image, a text label and, once
 * created, a bar graph of waves. The ObjectAnimator drives setProgress from 0 to 1 every 1.5 s;
 * each step grows and fades the outer ring, updates every bar height and redraws. onSizeChanged
 * derives radius and centre from the view size, and both the circle image and createWaves read
 * those values, so they give useful results only after layout.
 */
package lorritro.module.age.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import lorritro.module.age.R2;

import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends View {

    private Paint circlePaint;
    private Paint progressPaint;
    private float centerX;
    private float centerY;
    private float progress = 0;
    private float radius = 0;
    private String text;
    private Paint textPaint;
    /**
     * Reused by onDraw to measure the label without allocating each frame.
     */
    private Rect textBounds = new Rect();

    private List<WaveBar> waves;
    private ObjectAnimator animator;
    private Bitmap circleBitmap;
    private RectF imageRect;
    /**
     * Drawable resource for the circle image; -1 means none, and release sets it so no image is
     * rebuilt on later size changes.
     */
    private int resId;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private Bitmap createCircleBitmap() {
        // Places the 2r square over the centre; with width 500 and radius 170 the image covers
        // 80..420 on both axes.
        imageRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales the image to the circle diameter on each axis: a 680-px-wide image with radius
        // 170 gets scaleX 0.5.
        float scaleX = radius * 2 / width;
        float scaleY = radius * 2 / height;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap output = Bitmap.createBitmap((int) (radius * 2), (int) (radius * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps image pixels only where the circle was drawn, giving a round crop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, matrix, paint);
        return output;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R2.Styleable.VoiceWaveView);
        int circleColor = ta.getColor(R2.Styleable.VoiceWaveView_waveColor, Color.BLUE);
        int textColor = ta.getColor(R2.Styleable.VoiceWaveView_textColor, Color.WHITE);
        // Without the image attribute resId stays -1 and no circle bitmap is made.
        resId = ta.getResourceId(R2.Styleable.VoiceWaveView_image, -1);
        ta.recycle();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        // The ring shares the circle colour and differs only by the alpha that setProgress fades.
        progressPaint.setColor(circleColor);
    }

    public void release() {
        if (circleBitmap != null) {
            circleBitmap.recycle();
        }
        circleBitmap = null;
        resId = -1;
    }

    public void clearWaves() {
        if (waves != null) {
            waves.clear();
            waves = null;
        }
    }

    /**
     * 创建雷达波形
     */
    public void createWaves() {
        // Repeated calls keep the existing bars; clearWaves resets this.
        if (waves != null) {
            return;
        }

        waves = new ArrayList<>();
        // Bars start at the circle's left edge; 49 bars spaced 0.04r end at 1.96r, just inside the
        // right edge.
        float x = centerX - radius;
        float y = getHeight() / 2.0f;

        //设置条形间距和宽度
        int count = 50;
        float interval = radius * 0.04f;
        float barWidth = interval * 0.7f;

        for (int i = 1; i < count; i++) {
            float posX = i * interval + x;
            WaveBar bar = new WaveBar();
            bar.setCenterX(posX);
            bar.setCenterY(y);
            bar.setWidth(barWidth);
            // Half a sine cycle over the bars: i=25 gives sin 90° = 1 at the centre, i=1 gives
            // about 0.063 at the edge.
            bar.setAmplitude(Math.sin(Math.toRadians(i * 3.6)));
            waves.add(bar);
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (animator == null) {
            // "progress" resolves to getProgress and setProgress by reflection; @Keep stops
            // shrinking from removing them.
            animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        animator.start();
    }

    @Keep
    public float getProgress() {
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a created animator that detaching cancelled.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画进度圈
        canvas.drawCircle(centerX, centerY, radius + progress * (centerX - radius), progressPaint);

        //画背景圈
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        //画底圈图片
        if (circleBitmap != null) {
            canvas.drawBitmap(circleBitmap, null, imageRect, null);
        }

        //画圈上的文字
        if (text != null) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            float textX = centerX - textBounds.width() * 0.5f;
            // Baseline sits 0.75r above the centre, lowered by half the text height.
            float textY = centerY - radius * 0.75f + textBounds.height() * 0.5f;
            canvas.drawText(text, textX, textY, textPaint);
        }

        //画雷达波形
        if (waves == null) {
            return;
        }

        for (WaveBar bar : waves) {
            // Bars use the text colour with 7-px corner radii.
            canvas.drawRoundRect(bar.getBounds(), 7.f, 7.f, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the smaller side so the view asks to be square, e.g. 600x400 measures as 400x400
        // before resolveSize applies the parent's limits.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w > h) {
            w = getMeasuredHeight();
        } else {
            h = getMeasuredWidth();
        }

        int width = View.resolveSize(w, widthMeasureSpec);
        int height = View.resolveSize(h, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Radius is 34% of the width, so width 500 gives radius 170, centre 250 and text size
        // 25.5.
        this.radius = getWidth() * 0.34f;
        this.centerX = getWidth() / 2.0f;
        this.centerY = getHeight() / 2.0f;

        textPaint.setTextSize(radius * 0.15f);
        if (resId != -1) {
            circleBitmap = createCircleBitmap();
        }
    }

    @Keep
    public void setProgress(float value) {
        progress = value;
        if (waves != null) {
            for (WaveBar bar : waves) {
                bar.updateForProgress(value);
            }
        }
        // Fades the ring as it grows: progress 0.5 gives alpha 128.
        progressPaint.setAlpha(255 - (int) (progress * 255));
        invalidate();
    }

    public void setText(int resourceId) {
        setText(getContext().getString(resourceId));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Inner class so setAmplitude can read the view's radius; phase and randomFactor, both in
     * [0,1), give each bar its own offset and scale.
     */
    private class WaveBar {

        private float centerX;
        private float centerY;
        private float width;
        private float height;
        private double phase, randomFactor;
        /**
         * Empty until the first updateForProgress call, so a new bar draws as a zero-size
         * rectangle.
         */
        private RectF bounds = new RectF();
        private float amplitude;

        public WaveBar() {
            phase = Math.random();
            randomFactor = Math.random();
        }

        public float getAmplitude() {
            return amplitude;
        }

        public RectF getBounds() {
            return bounds;
        }

        public void updateBounds() {
            bounds.left = centerX - width / 2;
            bounds.right = centerX + width / 2;
            bounds.top = centerY - height / 2;
            bounds.bottom = centerY + height / 2;
        }

        public void setAmplitude(double value) {
            // Reads radius at call time, so bars made before onSizeChanged get zero amplitude.
            amplitude = (float) (value * radius);
        }

        public void updateForProgress(float progress) {
            // Folds phase + 2p into a triangle wave in [0,1]: phase 0.3 gives 1.3 → 0.7 at p 0.5
            // and 2.1 → 0.1 at p 0.9.
            float relativeProgress = (float) (phase + progress * 2);
            if (relativeProgress > 1 && relativeProgress < 2) {
                relativeProgress = 2 - relativeProgress;
            } else if (relativeProgress >= 2) {
                relativeProgress -= 2;
            }

            height = (float) (amplitude * randomFactor * relativeProgress);
            updateBounds();
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }
    }
}
