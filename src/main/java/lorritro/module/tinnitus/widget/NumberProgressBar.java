/*
 * Holds max, progress and suffix; each setter redraws, and onDraw lays the reached line, the label
 * and the remaining line along the vertical middle.
 */
package lorritro.module.tinnitus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The player's progress bar: a reached part, the rest, and the progress number with its suffix
 * ("%" while downloading, none while counting time).
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private String suffix = "%";

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 scaled pixels, so the label follows the user's font size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values outside 0 to max are ignored and the old progress stays.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or less is dropped, so onDraw never divides by zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + suffix;
        float textWidth = paint.measureText(text), mid = getHeight() / 2f;
        // The label's width is left out of the track: at width 200, label "40%" 24 wide and max
        // 100, reached is 176 * 40 / 100 = 70.4, the label starts there and the grey line runs
        // from 94.4 to 200.
        float reached = (getWidth() - textWidth) * progress / max;
        paint.setColor(Color.rgb(66, 165, 245));
        canvas.drawRect(0, mid - 2, reached, mid + 2, paint);
        // Subtracting half of descent plus ascent centres the text on mid.
        canvas.drawText(text, reached, mid - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.rgb(204, 204, 204));
        canvas.drawRect(reached + textWidth, mid - 1, getWidth(), mid + 1, paint);
    }
}
