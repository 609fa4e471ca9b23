/*
 * A ViewPager that advances one page each interval after startAutoScroll(). At the last page it
 * wraps to the first only in mode 2; otherwise it stays put but keeps rescheduling.
 * stopAutoScroll() and detaching from the window remove the pending step.
 */
package com.garratra.hearing.ui.view.autoscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval once startAutoScroll() is called; after
 * the last page it goes back to the first (slide border mode 2) or stays (other modes).
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;
    private long interval = 1500;
    private double durationFactor = 1;
    private int slideBorderMode;
    private boolean autoScroll;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int item = getCurrentItem() + 1;
            // Nothing moves with fewer than two pages. For example, with count 3 on page 2, item 3
            // is not below 3, so only mode 2 moves, to 3 % 3 = 0.
            if (count > 1 && (item < count || slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT)) {
                setCurrentItem(item % count, true);
            }
            if (autoScroll) {
                // A later delay grows by 250 ms per unit of factor above 1. For example, interval
                // 1500 with factor 2 gives 1750 ms.
                postDelayed(this, interval + (long) ((durationFactor - 1) * 250));
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated starts from stacking several pending steps.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.durationFactor = factor;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int mode) {
        this.slideBorderMode = mode;
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays true after detaching, but nothing runs again until startAutoScroll()
        // posts a new step.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
