/*
 * Draws a square gauge face: a filled black disc with a ring around it, where the left half of the
 * ring is black and the right half is blue. onMeasure squares the view, onSizeChanged derives the
 * centre, both radii and the arc bounds from the final size, and onDraw only reads them. onDraw
 * depends on onSizeChanged having set arcBounds first.
 */
package lorritro.module.noise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description 分贝多波形表
 */
public class MultiWaveView extends View {

    private RectF arcBounds;
    /**
     * One paint is shared by the disc and both arcs, so onDraw resets its style and colour on
     * every pass.
     */
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint labelPaint;
    private Paint titlePaint;
    private float radius, centerX, centerY, arcRadius;

    public MultiWaveView(Context context) {
        this(context, null);
    }

    public MultiWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Width 20 puts 10 px outside the arc radius, which 0.45 of the smaller side still fits.
        strokePaint.setStrokeWidth(20);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setFakeBoldText(true);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setStyle(Paint.Style.FILL);
        // The colour must be set back to black because the previous frame ended with it blue.
        strokePaint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        // Angles run clockwise from three o'clock, so starting at 90 and sweeping 180 traces the
        // left half, bottom to top.
        canvas.drawArc(arcBounds, 90, 180, false, strokePaint);
        strokePaint.setColor(Color.BLUE);
        // Starting at -90 traces the right half, top to bottom; the colour changes only after the
        // left half is drawn.
        canvas.drawArc(arcBounds, -90, 180, false, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 取宽高中较小者，使视图为正方形
        if (width > height) {
            width = getMeasuredHeight();
        } else {
            height = getMeasuredWidth();
        }


        // resolveSize still obeys the parent's spec: with 600 by 400 measured, both become 400,
        // but an EXACTLY width of 600 keeps 600.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        // For a 400 px smaller side: centre 200, arc radius 180, circle radius 156, leaving 14 px before
        // the arc stroke.
        arcRadius = Math.min(getWidth(), getHeight()) * 0.45f;
        radius = Math.min(getWidth(), getHeight()) * 0.39f;

        // The bounds form a square of side twice arcRadius around the centre, so each arc stays
        // circular.
        arcBounds = new RectF(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
    }
}
