/*
 * A SeekBar whose onTouchEvent returns false for every event, so dragging never changes its
 * progress; only code that sets progress does.
 */
package lorritro.module.noise.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class NoTouchSeekBar extends AppCompatSeekBar {
    public NoTouchSeekBar(Context context) {
        super(context);
    }

    public NoTouchSeekBar(Context context, AttributeSet attrs) {
        // Passes the platform seekBarStyle attribute so an inflated bar gets the usual seek bar
        // look.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public NoTouchSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
