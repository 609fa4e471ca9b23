/*
 * Draws three circles from the view centre that grow, fade and start over, driven by a Handler
 * message that reposts itself about every 33 ms. onLayout computes the centre, a maximum radius of
 * half the diagonal and a per-frame step, then restarts the circles spaced a third of that radius
 * apart. Each tick expands all three and redraws, and attaching or detaching the view resumes or
 * stops the loop.
 */
package com.garratra.hearing.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class RippleView extends View {

    private static final int MSG_UPDATE = 0;
    /**
     * Milliseconds a circle takes to grow from 0 to maxRadius.
     */
    private static final int DURATION = 20000;
    /**
     * Integer division makes this 33 ms, about 30 frames per second.
     */
    private static final int FRAME_DELAY = 1000 / 30;
    private static final int CIRCLE_COUNT = 3;

    private int centerX;
    private int centerY;
    private RippleCircle firstCircle;
    private RippleCircle secondCircle;
    private RippleCircle thirdCircle;
    private float maxRadius;
    private float radiusStep;

    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    advanceRipples();
                    invalidate();
                    animHandler.sendEmptyMessageDelayed(MSG_UPDATE, FRAME_DELAY);
                    break;
            }
        }
    };

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = (right - left) / 2;
        centerY = (bottom - top) / 2;

        int width = getWidth();
        int height = getHeight();
        maxRadius = (float) Math.sqrt(width * width + height * height) / 2;
        // Example: a 300 by 400 view has a diagonal of 500, so maxRadius is 250 and the step is
        // 250 * 33 / 20000, about 0.41 px per frame, giving about 606 frames or 20 s per cycle.
        radiusStep = (maxRadius * FRAME_DELAY) / DURATION;

        // Every layout pass rebuilds the circles, so the ripple restarts from the beginning.
        startRipple();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas, firstCircle);
        drawCircle(canvas, secondCircle);
        drawCircle(canvas, thirdCircle);
    }

    private void startRipple() {
        firstCircle = new RippleCircle();

        secondCircle = new RippleCircle();
        float secondCircleRadius = maxRadius / CIRCLE_COUNT;
        // A negative start radius delays the circle, because drawCircle skips any radius of zero
        // or less; this circle appears a third of a cycle after the first.
        secondCircle.setRadius(-secondCircleRadius);

        thirdCircle = new RippleCircle();
        float thirdCircleRadius = 2 * (maxRadius / CIRCLE_COUNT);
        thirdCircle.setRadius(-thirdCircleRadius);

        animHandler.removeMessages(MSG_UPDATE);
        animHandler.sendEmptyMessageDelayed(MSG_UPDATE, FRAME_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop only after onLayout has built the circles, since advanceRipples needs
        // all three.
        if (firstCircle != null) {
            animHandler.removeMessages(MSG_UPDATE);
            animHandler.sendEmptyMessageDelayed(MSG_UPDATE, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animHandler.removeMessages(MSG_UPDATE);
        super.onDetachedFromWindow();
    }

    private void advanceRipples() {
        firstCircle.expand(radiusStep);
        secondCircle.expand(radiusStep);
        thirdCircle.expand(radiusStep);
    }

    private void drawCircle(Canvas canvas, RippleCircle circle) {
        if (circle.radius > 0) {
            canvas.drawCircle(centerX, centerY, circle.radius, circle.paint);
        }
    }

    class RippleCircle {
        public Paint paint = new Paint();
        public float radius;
        private int alpha;

        public RippleCircle() {
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#A8D4F5"));
            paint.setAlpha(0xFF);
            radius = 0;
        }

        public void setRadius(float r) {
            radius = r;
        }

        /**
         * Past maxRadius the radius wraps to 0. Alpha falls linearly with the radius, so at half
         * of maxRadius it is 127.
         */
        public void expand(float step) {
            radius += step;
            if (radius > maxRadius) {
                radius = 0;
            }
            if (radius > 0) {
                alpha = (int) (0xFF * (1 - radius / maxRadius));
            } else {
                alpha = 0xFF;
            }
            paint.setAlpha(alpha);
        }
    }
}
