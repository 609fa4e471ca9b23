/*
 * Built for a target view that already has a parent ViewGroup, since the constructor reads the
 * parent and needs it. The constructor swaps the target for a FrameLayout at the same index, with
 * the same layout params, and puts both the target and the badge inside it. The setters then only
 * style and position the badge.
 */
package lorritro.module.news.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count badge over the top end corner of a target view: the target is wrapped in a frame that
 * also holds the badge, which stays hidden until show().
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4dp becomes pixels for the current screen; at density 2 that is 8px of horizontal
        // padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The corner radius is three times the padding, which is 24px at density 2.
        background.setCornerRadius(pad * 3);
        setBackground(background);
        setVisibility(View.GONE);

        // The index and layout params are read before removal, because the frame has to take the
        // target's exact slot.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The size in pixels, as Resources.getDimension gives it. */
    @Override
    public void setTextSize(float size) {
        // Sizes are treated as pixels instead of sp, so values from Resources.getDimension are not
        // scaled again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // The params are the FrameLayout ones set in the constructor, so the cast holds. Margins
        // are applied to the top and right, not to the end.
        params.setMargins(0, vertical, horizontal, 0);
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
