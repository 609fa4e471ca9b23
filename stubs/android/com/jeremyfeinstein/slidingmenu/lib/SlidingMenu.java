// Stand-in for jfeinstein10's SlidingMenu library (not served by any registry): keeps the behind view and the menu
// settings the screens make; it does not slide: toggle() shows or hides the behind view over the content.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    /**
     * Mode, touch mode, scroll scale, widths, shadow and fade are stored but never read, so they
     * change nothing on screen; in the library they shape the slide.
     */
    private View behind;
    private OnOpenListener openListener;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private float behindScrollScale;
    private float fadeDegree;
    private boolean fadeEnabled = true;
    private int shadowWidth;
    private int behindWidth;
    private Drawable shadow;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setBehind(View view) {
        behind = view;
        behind.setVisibility(GONE);
        addView(view);
    }

    public boolean isMenuShowing() {
        return behind != null && behind.getVisibility() == VISIBLE;
    }

    public void toggle() {
        if (behind == null) {
            return;
        }
        boolean open = !isMenuShowing();
        behind.setVisibility(open ? VISIBLE : GONE);
        if (open && openListener != null) {
            openListener.onOpen();
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /**
     * The threshold is ignored in this stub.
     */
    public void setTouchmodeMarginThreshold(int threshold) {
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public void setBehindOffsetRes(int resId) {
        behindWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(resId);
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId, null);
    }

    public void setShadowDrawable(Drawable drawable) {
        shadow = drawable;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }
}
