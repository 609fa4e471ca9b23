package lorritro.library.common.widget.autoscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval after startAutoScroll(), and from the
 * last page back to the first. Border modes: 0 none, 1 cycle, 2 to parent (a swipe past the
 * first or last page is left to the parent view).
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private double autoScrollDurationFactor = 1.0;
    private int slideBorderMode;
    private boolean autoScroll;

    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) {
                return;
            }
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= count ? 0 : next, next < count);
            }
            postDelayed(this, interval);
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
        removeCallbacks(scrollOnce);
        postDelayed(scrollOnce, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollOnce);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollOnce);
        super.onDetachedFromWindow();
    }
}
