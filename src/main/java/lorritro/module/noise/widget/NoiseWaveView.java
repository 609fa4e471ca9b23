/*
 * Draws a disc with centred text and, while the animator runs, a single ring that grows and fades.
 * startWave and stopWave drive the phase, and each change calls invalidate so that onDraw repaints
 * from phase, text and result. Detaching from the window stops the animation.
 */
package lorritro.module.noise.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * A disc with rings that spread outward while measuring; the disc shows the current level, and
 * the result once measuring ends.
 */
public class NoiseWaveView extends View {
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * phase runs from 0 to 1, and a value of 0 hides the ring.
     */
    private float phase;
    private String text = "";
    private boolean result;

    public NoiseWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        discPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        wavePaint.setColor(Color.rgb(0x90, 0xCA, 0xF9));
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(4);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startWave() {
        // The animator is created once and reused. Each cycle lasts 1.5s, runs linearly and
        // repeats until it is cancelled, and calling start again restarts it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
        }
        // Resetting to 0 removes the ring on the next draw, even if cancel left the last animated
        // value in place.
        phase = 0;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        result = false;
        invalidate();
    }

    /** The result, drawn larger than the running level when result is true. */
    public void setResultText(String text, boolean result) {
        this.text = text;
        this.result = result;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, max = Math.min(cx, cy);
        // The disc fills 60% of the smaller half-size. For a 200×300 view: cx 100, cy 150, max
        // 100, disc 60.
        float disc = max * 0.6f;
        if (phase > 0) {
            // The ring moves from the disc edge out to max while fading. At phase 0.5 in that
            // view, the radius is 80 and the alpha is 127.
            wavePaint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(cx, cy, disc + (max - disc) * phase, wavePaint);
        }
        canvas.drawCircle(cx, cy, disc, discPaint);
        // The text height follows the disc radius: 36px for a result and 24px otherwise, for a
        // disc of 60.
        textPaint.setTextSize(disc * (result ? 0.6f : 0.4f));
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // enough to centre the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
