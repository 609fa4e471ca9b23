/*
 * Shows text over one GradientDrawable it owns, so both setters restyle the background in place.
 */
package lorritro.module.im.messages.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view on a rounded, coloured background. */
public class RoundTextView extends AppCompatTextView {
    /**
     * Installed once in the constructor; setBgColor and setBgCornerRadius change this drawable
     * rather than replacing the background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }

    /**
     * The radius is in pixels, as GradientDrawable.setCornerRadius takes it.
     */
    public void setBgCornerRadius(int radius) {
        background.setCornerRadius(radius);
    }
}
