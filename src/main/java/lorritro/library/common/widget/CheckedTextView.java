/*
 * Adds a checked flag to a text view and exposes it as the state_checked drawable state, so
 * state-list backgrounds and text colors can react to it. setChecked and toggle change the flag
 * and trigger a rebuild of the drawable state.
 */
package lorritro.library.common.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 实现 Checkable 接口的 TextView
 */

public class CheckedTextView extends AppCompatTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * Starts false; only setChecked changes it.
     */
    private boolean checked;

    public CheckedTextView(Context context) {
        this(context, null);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // 多预留一个位置给选中状态
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // mergeDrawableStates writes into the slot reserved above; without that extra space the
        // array could be too small.
        if (isChecked()) {
            TextView.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal values return early, so repeated calls cause no redraw.
        if (this.checked != checked) {
            this.checked = checked;
            // refreshDrawableState 最终会调用到 onCreateDrawableState
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
