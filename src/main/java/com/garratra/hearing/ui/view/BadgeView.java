/*
 * Builds a hidden red, rounded label. The first call to show() takes the target's place in its
 * parent by moving the target into a new FrameLayout at the same index with the same layout
 * params. It then adds the badge at the frame's top-right using the stored margins. Later calls to
 * show() only make the badge visible, so setBadgeMargin only affects placement if it is called
 * before the first show().
 */
package com.garratra.hearing.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count shown over the top-right corner of a target view. The target is wrapped in a
 * frame in its parent, at the same place, so the badge can sit on top of it.
 */
public class BadgeView extends TextView {

    private final View target;
    private int marginRight, marginTop;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius of 100 px is larger than half the height of a small badge, so its ends come out
        // fully rounded.
        background.setCornerRadius(100);
        setBackground(background);
        setVisibility(View.GONE);
    }

    @Override
    public void setTextSize(float px) {
        // The one-argument form is redirected so the value is taken as pixels instead of the
        // default scaled unit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setBadgeMargin(int right, int top) {
        marginRight = right;
        marginTop = top;
    }

    public void show() {
        // The badge has no parent only before its first show(), so the wrapping happens once. The
        // target must already sit in a ViewGroup, or the cast and indexOfChild fail.
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The index and params are read before removal, so the frame is inserted exactly where
            // the target was.
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            parent.addView(frame, index, params);
            frame.addView(target);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            // The margins are applied only here, at first show.
            badgeParams.setMargins(0, marginTop, marginRight, 0);
            frame.addView(this, badgeParams);
        }
        setVisibility(View.VISIBLE);
    }
}
